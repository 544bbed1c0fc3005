/*
 * Shows the data protection text and lets the user delete their account after confirming in a
 * dialog. On confirm it posts DELETING to deletionStatus, which AccountDeleteObserver watches. It
 * then builds a chain that signs the Firebase user in again with a Google credential, signs out
 * through the sign-out model and deletes the Firebase user. Success goes to DeletedStateAction and
 * any failure to DeleteErrorObserver, and both are given the view model.
 */
package com.obrorex.stepchallenge.screens.dataprotection

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.BaseActivity
import app.base.BaseViewModel
import app.base.setupToolbar
import app.main.ui.binding.DataProtectionBinding
import app.step.core.model.UserDeleteSubscribe
import app.challenge.overview.UserReauthSubscribe
import accountdeletion.AccountDeleteObserver
import accountdeletion.DeletionStatus
import accountdeletion.AccountDeletionViewModel
import accountdeletion.DeleteErrorObserver
import accountdeletion.DeletedStateAction
import app.challenge.dialog.ActionConfirmDialog
import app.challenge.leaderboard.ActionListener
import app.challenge.leaderboard.ActionStatus
import com.google.firebase.auth.GoogleAuthProvider
import com.obrorex.stepchallenge.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The account deletion runs from onConfirm, the callback this listener gets from the confirmation
 * dialog. onDismiss is left empty.
 */
class DataProtectionActivity : BaseActivity(), ActionListener {

    override fun onDismiss() {
    }

    lateinit var viewModel: AccountDeletionViewModel

    lateinit var binding: DataProtectionBinding

    override fun setupViews() {
        binding.setViewModel(viewModel)
    }

    override fun createBinding(): ViewDataBinding {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_data_protection)
        return binding
    }

    override fun createViewModel(): BaseViewModel {
        viewModel = getViewModel()
        return viewModel
    }


    override fun onBackPressed() = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("Data protection open")
        val toolbar = binding.toolbarDataProtection.appToolbar
        setupToolbar(toolbar)
        viewModel.deletionStatus.observe(this, AccountDeleteObserver(this))
        // The string resource holds HTML, so it is parsed into styled text rather than shown raw.
        binding.dataProtectionText.text =
            HtmlCompat.fromHtml(getString(R.string.data_protection_text), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }


    /**
     * Nothing is deleted here; the dialog only calls onConfirm if the user agrees.
     */
    fun onDeleteAccountClicked(view: View) {
        val actionStatus = ActionStatus.DELETE_ACCOUNT_REQUEST
        val ft = supportFragmentManager.beginTransaction()
        val dialog = ActionConfirmDialog()
        dialog.actionStatus = actionStatus
        // This activity is the listener, so the dialog's onConfirm below starts the deletion.
        dialog.actionListener = this
        dialog.show(ft, "DELETE_ACCOUNT_REQUEST")

    }

    override fun onConfirm() {
        viewModel.deletionStatus.postValue(DeletionStatus.DELETING)
        // blockingGet waits on the calling thread until the id arrives, and throws straight out of
        // onConfirm if the Single fails.
        val currentUserId = viewModel.authModel.userIdSingle().blockingGet()
        val signOutFromStepChallenge = viewModel.signOutModel.signOut(currentUserId)

        // The Firebase user has to sign in again with the Google token before it may be deleted
        val authModel = viewModel.authModel
        val account = authModel.resolveAccount()
        val user = authModel.firebaseAuth.currentUser
        // With no signed-in user the chain fails at its first step, so neither sign-out nor
        // deletion runs and the error reaches DeleteErrorObserver.
        val reauthenticateWithGoogle = if (user == null) {
            Completable.error(Exception("There is no current firestore user."))
        } else {
            // If resolveAccount returns null, a null id token is passed into the credential.
            val credential = GoogleAuthProvider.getCredential(account?.idToken, null)
            val authSingle = Single.create(UserReauthSubscribe(user, credential))
            Completable.fromSingle(authSingle)
        }

        // The user is read when the chain is built, not after reauthentication, so the deletion
        // targets whoever is signed in now.
        val currentUser = authModel.firebaseAuth.currentUser
        val deleteAuthenticatedUser = if (currentUser == null) {
            Completable.error(Exception("There is no current user."))
        } else {
            val deleteSingle = Single.create(UserDeleteSubscribe(currentUser))
            Completable.fromSingle(deleteSingle)
        }

        // Order matters: a failure in any step skips the steps after it. For example, a failed
        // reauthentication means the user is neither signed out nor deleted.
        val disposable = reauthenticateWithGoogle
            .andThen(signOutFromStepChallenge)
            .andThen(deleteAuthenticatedUser)
            .subscribe(DeletedStateAction(viewModel),
                DeleteErrorObserver(viewModel));

        // The view model keeps the subscription together with its other disposables.
        viewModel.addDisposable(disposable)
    }
}
