/*
 * Feeds a leaderboard RecyclerView from a participant list and renders two kinds of row:
 * participant cards, and buffer rows at the indexes held in gapPositions. The row count equals the
 * list size, so buffer positions must point at entries inside that same list. A buffer row shows
 * an ellipsis, except in the last position, where it shows participantCount followed by a
 * localized word.
 */
package app.challenge.leaderboard

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding.ChallengeCardBinding
import app.ui.binding.NameBinding
import com.obrorex.stepchallenge.R
import ui.participant.ParticipantInfo

class ParticipantsAdapter : RecyclerView.Adapter<ViewHolder>() {

    @JvmField var items: List<ParticipantInfo>? = null
    /**
     * Property delegation makes participants read and write the same storage as items, so setting
     * either one changes both.
     */
    var participants by ::items
    @JvmField var participantCount = 0

    @JvmField var gapPositions = ArrayList<Int>()
    /**
     * A read-only alias that reads gapPositions on each access, so reassigning gapPositions
     * changes what this returns.
     */
    val bufferPositions by ::gapPositions

    /**
     * A null list yields zero rows.
     */
    override fun getItemCount(): Int {
        if (participants == null) {
            return 0
        }
        return participants?.size ?: 0
    }

    // view type 1 is a buffer row, 0 a participant row
    override fun getItemViewType(position: Int): Int {
        // Each call scans the position list from the start.
        return if (bufferPositions.contains(position)) 1 else 0
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The view type decides which holder class onCreateViewHolder built, so the casts below
        // match that type.
        if (viewHolder.itemViewType == 0) {
            participants?.let { participantList ->
                val item = participantList[position]
                (viewHolder as ParticipantViewHolder).binding.setItem(item)
                viewHolder.binding.executePendingBindings()
            }
        } else {
            participants?.let { participantList ->
                if (position + 1 == participantList.size) {
                    val participants = viewHolder.itemView.context.getString(R.string.participants)
                    // With participantCount at 42, the text is "42", a space, then the localized
                    // participants string.
                    val countBuilder = StringBuilder().append(participantCount).append(" ").append(participants)
                    (viewHolder as BufferViewHolder).binding.setText(countBuilder.toString())
                    viewHolder.binding.executePendingBindings()
                } else {
                    val countDots = viewHolder.itemView.context.getString(R.string.dots3_symbol)
                    (viewHolder as BufferViewHolder).binding.setText(countDots)
                    viewHolder.binding.executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

        // Type 0 inflates the participant card layout; any other type inflates the buffer layout.
        if (viewType == 0) {

            val layoutInflater: LayoutInflater = LayoutInflater.from(viewGroup.context)
            val binding: ChallengeCardBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_challenge_leaderboard, viewGroup, false)

            return ParticipantViewHolder(binding)
        } else {

            val layoutInflater: LayoutInflater = LayoutInflater.from(viewGroup.context)
            val binding: NameBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_challenge_leaderboard_buffer, viewGroup, false)

            return BufferViewHolder(binding)
        }
    }

    class ParticipantViewHolder(var binding: ChallengeCardBinding) : ViewHolder(binding.root)
    class BufferViewHolder(var binding: NameBinding) : ViewHolder(binding.root)
}
