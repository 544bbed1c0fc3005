/*
 * Holds the account deletion screen's state: a deletion status stream and an authentication flag
 * that is read once, at construction.
 */
package accountdeletion

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.challenge.overview.AuthModel
import app.challenge.overview.SignOutModel

class AccountDeletionViewModel(@JvmField val authModel: AuthModel, @JvmField val signOutModel: SignOutModel) : BaseViewModel() {

    @JvmField val deletionStatus = MutableLiveData<DeletionStatus>()
    val isAuthenticated = MutableLiveData<Boolean>()

    init {
        // This blocks the constructing thread until the authentication source yields a value.
        isAuthenticated.value = authModel.isAuthenticated.blockingGet()
    }
}
