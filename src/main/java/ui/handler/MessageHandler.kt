/*
 * Shows a long toast for each Message posted to a view model's message LiveData.
 */
package ui.handler

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Observer
import ui.model.Message

class MessageHandler(private val context: Context) : Observer<Message> {

    override fun onChanged(message: Message?) {
        message?.apply {
            // The resource is formatted with args, or with no arguments when args is null. For
            // example, "%1$s steps" with ["5"] gives "5 steps".
            val messageText = context.getString(textResourceId, *(args ?: emptyList()).toTypedArray())
            Toast.makeText(context, messageText, Toast.LENGTH_LONG).show()
        }
    }
}
