/*
 * Fragment version of the base screen setup, run in onCreateView. The subclass inflates the view
 * first. The binding is then built from that inflated view, and the view model comes from the
 * subclass factory. After that, message and error observers are attached and the view is returned
 * to the framework.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import ui.handler.ErrorHandler
import ui.handler.MessageHandler
import ui.model.ErrorMessage
import ui.model.Message

abstract class BaseFragment : Fragment() {

    /**
     * Protected so subclasses can reach the view model and binding after onCreateView.
     */
    protected lateinit var baseViewModel: BaseViewModel

    protected lateinit var viewDataBinding: ViewDataBinding

    private lateinit var errorHandler: Observer<ErrorMessage>
    private lateinit var messageHandler: Observer<Message>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation comes first because createBinding needs the inflated view.
        val view = createView(inflater, container)
        baseViewModel = createViewModel()
        viewDataBinding = createBinding(view)
        viewDataBinding.lifecycleOwner = this
        // context is non-null here because the fragment is attached while onCreateView runs.
        errorHandler = ErrorHandler(context!!)
        messageHandler = MessageHandler(context!!)
        setupViews()

        // These observations are tied to the fragment's own lifecycle, which is passed as the
        // owner.
        baseViewModel.messageLiveData.observe(this, messageHandler)
        baseViewModel.errorLiveData.observe(this, errorHandler)
        return view
    }

    abstract fun setupViews()

    abstract fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View

    abstract fun createBinding(inflated: View): ViewDataBinding

    abstract fun createViewModel(): BaseViewModel
}
