package app.challenge.action

import android.content.Intent
import app.base.BaseActivity
import app.challenge.leaderboard.InvitationStatus
import com.obrorex.stepchallenge.R
import e.c.c.q.e.q

class ShareChooserAction(private val baseActivity: BaseActivity, private val challengeInvitation: InvitationStatus) : ChallengeAction {

    override fun execute() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        val challengeData = challengeInvitation.challengeData
        // With challenge data the text names the challenge; otherwise it uses the profile
        // invitation code.
        if (challengeData != null) {
            sharingIntent.putExtra(
                Intent.EXTRA_TEXT,
                e.c.a.c.a.x0(baseActivity, R.string.sharing_text, listOf(challengeData.challengeName, (challengeInvitation.dynamicLink as q?)?.p.toString())))

        } else {
            sharingIntent.putExtra(
                Intent.EXTRA_TEXT,
                e.c.a.c.a.x0(baseActivity, R.string.profile_share_text, listOf(challengeInvitation.invitationCode, (challengeInvitation.dynamicLink as q?)?.p.toString())))
        }

        sharingIntent.putExtra(Intent.EXTRA_STREAM, challengeInvitation.invitationUri)
        sharingIntent.type = "text/plain"
        // Lets the receiving app read the attached invitation URI.
        sharingIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        // The chooser shows the app picker every time instead of a remembered default.
        baseActivity.startActivity(Intent.createChooser(sharingIntent, baseActivity.getString(R.string.share_with)))
    }

}
