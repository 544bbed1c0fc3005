/*
 * Base screen that wires a view model, data binding and message and error observers together in
 * onCreate, then calls setupViews. Subclasses supply the view model and binding through the
 * abstract factories. Toasts for messages come from the view model's LiveData. Activity results
 * are sent to callbacks stored in activityResults under their request code.
 */
package app.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.google.firebase.analytics.FirebaseAnalytics
import ui.handler.ErrorHandler
import ui.handler.MessageHandler
import ui.model.ErrorMessage
import ui.model.Message
import ui.model.ResultCallback

abstract class BaseActivity : AppCompatActivity() {

    private lateinit var baseViewModel: BaseViewModel

    private lateinit var viewDataBinding: ViewDataBinding

    private lateinit var errorHandler: Observer<ErrorMessage>
    private lateinit var messageHandler: Observer<Message>

    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Holds pending callbacks keyed by request code. Each callback runs once and is then removed
     * in onActivityResult.
     */
    @JvmField val activityResults = SparseArray<ResultCallback>()

    /**
     * Sends the event with an empty parameter bundle. It needs onCreate to have run first, because
     * firebaseAnalytics is only set there.
     */
    fun logEvent(eventKey: String) {
        var bundle = Bundle()
        firebaseAnalytics.logEvent(eventKey, bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes with no stored callback are ignored.
        val callback = activityResults[requestCode] ?: return
        if (resultCode == Activity.RESULT_OK) {
            callback.onResult(data)
        } else {
            callback.onCancelled()
        }
        // Removing the entry makes each registration one-shot, so a repeated request code needs a
        // new callback.
        activityResults.remove(requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The view model and binding are built before setupViews, so subclasses can use both
        // inside it.
        baseViewModel = createViewModel()
        viewDataBinding = createBinding()
        // Binding expressions that read LiveData only refresh once a lifecycle owner is set.
        viewDataBinding.lifecycleOwner = this
        errorHandler = ErrorHandler(this)
        messageHandler = MessageHandler(this)
        setupViews()

        // Observers are attached after setupViews, and they deliver only while this activity is at
        // least started.
        baseViewModel.messageLiveData.observe(this, messageHandler)
        baseViewModel.errorLiveData.observe(this, errorHandler)
    }

    abstract fun setupViews()

    abstract fun createBinding(): ViewDataBinding

    abstract fun createViewModel(): BaseViewModel
}
