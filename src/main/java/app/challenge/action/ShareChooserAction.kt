/*
 * Opens the system share chooser with an invitation message. If the invitation carries challenge
 * data, the message is a challenge invite; otherwise it is a profile invite built from the
 * invitation code.
 */
package app.challenge.action

import android.content.Intent
import app.base.BaseActivity
import app.challenge.leaderboard.InvitationStatus
import com.obrorex.stepchallenge.R

class ShareChooserAction(private val baseActivity: BaseActivity, private val challengeInvitation: InvitationStatus) : ChallengeAction {

    override fun execute() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        val challengeData = challengeInvitation.challengeData
        if (challengeData != null) {
            // When dynamicLink is null, the safe call yields null, and toString turns that into
            // the literal text "null" in the message.
            sharingIntent.putExtra(
                Intent.EXTRA_TEXT,
                baseActivity.getString(R.string.sharing_text, *arrayOf(challengeData.challengeName, challengeInvitation.dynamicLink?.shortLink.toString())))

        } else {
            sharingIntent.putExtra(
                Intent.EXTRA_TEXT,
                baseActivity.getString(R.string.profile_share_text, *arrayOf(challengeInvitation.invitationCode, challengeInvitation.dynamicLink?.shortLink.toString())))
        }

        // The invitation URI goes along as a stream. The read-permission flag set below lets the
        // chosen app open it.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, challengeInvitation.invitationUri)
        sharingIntent.type = "text/plain"
        // Assigning flags replaces any earlier flags rather than adding to them.
        sharingIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        baseActivity.startActivity(Intent.createChooser(sharingIntent, baseActivity.getString(R.string.share_with)))
    }

}
