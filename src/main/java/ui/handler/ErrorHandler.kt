package ui.handler

import android.content.Context
import androidx.lifecycle.Observer
import ui.model.ErrorMessage

/**
 * The context is accepted but never stored.
 */
class ErrorHandler(context: Context) : Observer<ErrorMessage> {

    // Errors are received but not shown to the user
    override fun onChanged(errorMessage: ErrorMessage?) {
    }
}
