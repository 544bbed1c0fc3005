/*
 * Shared view model base with two LiveData channels, one for user messages and one for errors.
 * Base screens observe both. A CompositeDisposable collects Rx subscriptions so they end when the
 * view model is cleared. KoinComponent lets subclasses inject dependencies.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import ui.model.ErrorMessage
import ui.model.Message

abstract class BaseViewModel : ViewModel(),
    KoinComponent {

    @JvmField val disposables = CompositeDisposable()

    val messageLiveData = MutableLiveData<Message>()
    val errorLiveData = MutableLiveData<ErrorMessage>()

    override fun onCleared() {
        // Disposing ends every subscription that was added, and any later add is disposed at once.
        disposables.dispose()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun postError(errorMessage: ErrorMessage) {
        // This sets the value synchronously, so it must run on the main thread.
        errorLiveData.value = errorMessage
    }
}
