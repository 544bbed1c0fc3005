package accountdeletion

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.challenge.overview.AuthModel
import app.challenge.overview.SignOutModel

class AccountDeletionViewModel(private val authModel: AuthModel, private val signOutModel: SignOutModel) : BaseViewModel() {

    val deletionStatus = MutableLiveData<DeletionStatus>()
    val isAuthenticated = MutableLiveData<Boolean>()

    init {
        // blockingGet holds the constructing thread until the auth state is known.
        isAuthenticated.value = authModel.isAuthenticated.blockingGet()
    }
}
