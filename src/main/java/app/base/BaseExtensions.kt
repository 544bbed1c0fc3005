/*
 * Helpers that feed the base view model's LiveData and set up screens built on BaseActivity.
 */
package app.base

import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.obrorex.stepchallenge.R
import ui.model.ErrorMessage
import ui.model.Message

fun BaseViewModel.showError(throwable: Throwable) {
    // Every error uses the app name resource as its text and carries the throwable along.
    var errorMessage = ErrorMessage(R.string.app_name, throwable)
    postError(errorMessage)
}

fun BaseViewModel.showMessage(messageId: Int) {
    val message = Message(textResourceId = messageId)
    // This assigns value directly, so it must be called on the main thread. MessageHandler turns
    // the resource id into a toast.
    messageLiveData.value = message
}

fun BaseActivity.setupToolbar(toolbar: Toolbar) {
    setSupportActionBar(toolbar)
    supportActionBar?.apply {
        // Enables the up arrow and titles the bar with the app name.
        setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.app_name)
    }
    toolbar.setNavigationOnClickListener(ToolbarBackClickListener(this))
}

fun BaseActivity.showToast(toastMessage: String) {
    Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show()
}
