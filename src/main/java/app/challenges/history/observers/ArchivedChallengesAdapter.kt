/*
 * Shows a list of ChallengeDetails. Each row is inflated from the challenge overview item layout
 * and filled through data binding. The constructor's function is wrapped once in a
 * ChallengeSelectionListener that every row shares, so each row's selection reaches that function.
 * The items field is replaced from outside, and the adapter never notifies itself, so whoever
 * assigns it must announce the change.
 */
package app.challenges.history.observers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.challenge.model.ChallengeDetails
import app.challenge.ChallengeSelectionListener
import app.challenges.model.Challenge
import app.ui.binding.ItemChallengeOverviewBinding

class ArchivedChallengesAdapter(clickFunction: (Challenge) -> Unit) :
        RecyclerView.Adapter<ArchivedChallengesAdapter.ArchivedChallengeViewHolder>() {

    val clickListener = object : ChallengeSelectionListener {
        override fun onChallengeSelected(challenge: Challenge) {
            clickFunction(challenge)
        }
    }

    @JvmField var items: List<ChallengeDetails> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: ArchivedChallengeViewHolder, position: Int) {
        val item = items[position]
        val listener = clickListener

        viewHolder.binding.viewModel = item
        viewHolder.binding.listener = listener

        viewHolder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ArchivedChallengeViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; the parent is still
        // passed so that the layout's params are resolved against it.
        val binding = ItemChallengeOverviewBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ArchivedChallengeViewHolder(binding)
    }

    class ArchivedChallengeViewHolder(val binding: ItemChallengeOverviewBinding) :
            RecyclerView.ViewHolder(binding.root)

}
