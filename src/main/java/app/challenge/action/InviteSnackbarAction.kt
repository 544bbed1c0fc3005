/*
 * Shows a bottom sheet asking the user to respond to a challenge invitation, with title and
 * join-button text taken from the resource ids passed in. The join and decline buttons each get a
 * listener object that receives this action and the dialog, so those listeners decide what each
 * choice does and when the sheet closes.
 */
package app.challenge.action

import com.google.android.material.bottomsheet.BottomSheetDialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import app.challenges.model.Challenge
import com.obrorex.stepchallenge.R

class InviteSnackbarAction(@JvmField val context: Context, @JvmField val challenge: Challenge, private val titleResId: Int, private val buttonResId: Int, @JvmField val onConfirmAction: (Challenge) -> Unit) : ChallengeAction {

    override fun execute() {
        val dialog = BottomSheetDialog(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.invite_snackbar, null)

        val joinText = layout.findViewById<TextView>(R.id.tv_joint_text)
        // The title resource must accept the challenge name as its format argument.
        joinText.text = context.getString(titleResId, challenge.challengeName)

        val btnJoin = layout.findViewById<Button>(R.id.btn_join)
        btnJoin.text = context.getString(buttonResId)
        btnJoin.setOnClickListener(DismissDialogListener(this, dialog))

        val btnDecline = layout.findViewById<Button>(R.id.btn_decline)
        btnDecline.setOnClickListener(OpenChallengesListener(dialog, this))

        dialog.setContentView(layout, null)
        // Back presses and outside taps leave the sheet open, so it closes only when code
        // dismisses it.
        dialog.setCancelable(false)
        dialog.show()
    }

}
