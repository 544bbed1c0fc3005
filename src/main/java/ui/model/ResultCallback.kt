/*
 * Callback pair stored in BaseActivity.activityResults, which picks one method by result code.
 */
package ui.model

import android.content.Intent

interface ResultCallback {

    fun onResult(data: Intent?)
    fun onCancelled()
}
