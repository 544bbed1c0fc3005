/*
 * Builds a two-button alert dialog whose title, message and button labels all come from
 * actionStatus, which must be assigned before the dialog is created. The click handlers are built
 * from this fragment, and actionListener holds the callbacks they can reach. If actionStatus is
 * still unset, the fragment asks to be dismissed.
 */
package app.challenge.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.challenge.leaderboard.ActionListener
import app.challenge.leaderboard.ActionStatus
import kotlin.UninitializedPropertyAccessException

class ActionConfirmDialog : DialogFragment() {

    companion object {
        const val DEFAULT_ACTION = 0
    }

    @JvmField var actionListener : ActionListener? = null
    lateinit var actionStatus : ActionStatus

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! throws if the fragment is not attached to an activity when the dialog is created.
        val builder = AlertDialog.Builder(activity!!)

        try {
            builder.setTitle(actionStatus.titleRes)
            builder.setMessage(actionStatus.messageRes)
            builder.setNegativeButton(actionStatus.negativeButton, NegativeClickListener(this))
            builder.setPositiveButton(actionStatus.positiveButton, PositiveClickListener(this))
        }catch (e : UninitializedPropertyAccessException) {
            // no action status was set before the dialog was shown
            dismiss()
        }

        // On the catch path, any builder calls made before the exception stay in place, and the
        // builder is still returned as a dialog.
        return builder.create()
    }
}
