/*
 * Maps each confirmation request to its string resources, in constructor order: positive button,
 * negative button, title, message. Both requests use the same positive-button label.
 */
package app.challenge.leaderboard

import com.obrorex.stepchallenge.R

enum class ActionStatus(val positiveButton: Int, val negativeButton: Int, val titleRes: Int, val messageRes: Int) {
    LEAVE_CHALLENGE_REQUEST(R.string.challenge_leave_yes, R.string.challenge_stay,
            R.string.challenge_leave_title, R.string.challenge_leave_message),
    DELETE_ACCOUNT_REQUEST(R.string.challenge_leave_yes, R.string.challenge_leave_no,
            R.string.account_delete_title, R.string.account_delete_message)
}
