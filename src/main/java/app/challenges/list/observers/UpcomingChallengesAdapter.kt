/*
 * Shows a list of ChallengeDetails, inflating each row from the challenge overview item layout and
 * binding it through data binding. Every row shares one ChallengeSelectionListener that forwards
 * to the constructor's function. The items field is replaced from outside, and the adapter never
 * notifies itself.
 */
package app.challenges.list.observers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.challenge.model.ChallengeDetails
import app.challenge.ChallengeSelectionListener
import app.challenges.model.Challenge
import app.ui.binding.ItemChallengeOverviewBinding

class UpcomingChallengesAdapter(clickFunction: (Challenge) -> Unit) :
        RecyclerView.Adapter<UpcomingChallengesAdapter.UpcomingChallengeViewHolder>() {

    val clickListener = object : ChallengeSelectionListener {
        override fun onChallengeSelected(challenge: Challenge) {
            clickFunction(challenge)
        }
    }

    @JvmField var items: List<ChallengeDetails> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: UpcomingChallengeViewHolder, position: Int) {
        val item = items[position]
        val listener = clickListener

        viewHolder.binding.viewModel = item
        viewHolder.binding.listener = listener

        viewHolder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): UpcomingChallengeViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; passing the parent
        // still resolves the layout's params.
        val binding = ItemChallengeOverviewBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return UpcomingChallengeViewHolder(binding)
    }

    class UpcomingChallengeViewHolder(val binding: ItemChallengeOverviewBinding) :
            RecyclerView.ViewHolder(binding.root)

}
