/*
 * Shows a list of ChallengeDetails, with each row inflated from the challenge overview item layout
 * and filled through data binding. The constructor's function is wrapped once in a
 * ChallengeSelectionListener that every row shares. The items field is swapped from outside, and
 * the adapter never notifies itself of the change.
 */
package app.challenges.list.observers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.challenge.model.ChallengeDetails
import app.challenge.ChallengeSelectionListener
import app.challenges.model.Challenge
import app.ui.binding.ItemChallengeOverviewBinding

class ActiveChallengesAdapter(clickFunction: (Challenge) -> Unit) :
        RecyclerView.Adapter<ActiveChallengesAdapter.ActiveChallengeViewHolder>() {

    val clickListener = object : ChallengeSelectionListener {
        override fun onChallengeSelected(challenge: Challenge) {
            clickFunction(challenge)
        }
    }

    @JvmField var items: List<ChallengeDetails> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: ActiveChallengeViewHolder, position: Int) {
        val item = items[position]
        val listener = clickListener

        viewHolder.binding.viewModel = item
        viewHolder.binding.listener = listener

        // Applies the bindings now instead of on the next frame, so a recycled row shows its new
        // item before it is measured.
        viewHolder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ActiveChallengeViewHolder {
        val binding = ItemChallengeOverviewBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ActiveChallengeViewHolder(binding)
    }

    class ActiveChallengeViewHolder(val binding: ItemChallengeOverviewBinding) :
            RecyclerView.ViewHolder(binding.root)

}
