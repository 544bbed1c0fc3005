/*
 * Sends a plain-text challenge invitation straight through ACTION_SEND, with no chooser shown.
 */
package app.challenge.action

import android.content.Context
import android.content.Intent
import app.challenge.leaderboard.InvitationStatus
import com.obrorex.stepchallenge.R

class ShareIntentAction(private val context: Context, private val challengeInvitation: InvitationStatus) : ChallengeAction {

    override fun execute() {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(
            Intent.EXTRA_TEXT,
            context.getString(R.string.sharing_text, *arrayOf(challengeInvitation.challengeData?.challengeName, challengeInvitation.dynamicLink?.shortLink.toString())))
        share.type = "text/plain"
        // NEW_TASK lets this start an activity even when the context is not an Activity.
        share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(share)
    }

}
