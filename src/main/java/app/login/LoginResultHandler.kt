/*
 * Turns the Google sign-in activity result into a login outcome on the activity's view model. A
 * null intent or a cancellation marks login failed at once. Otherwise the account read from the
 * intent is stored on the auth model and wrapped in a Single built by CredentialSignInSubscribe,
 * or replaced by Single.just(false) when no account is available. LoginResultConsumer and
 * LoginErrorConsumer receive the Single's value and error, and the subscription goes to the view
 * model's addDisposable.
 */
package app.login

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.obrorex.stepchallenge.screens.login.LoginActivity
import ui.model.ResultCallback
import app.challenge.overview.CredentialSignInSubscribe
import io.reactivex.Single

class LoginResultHandler(private val activity: LoginActivity) : ResultCallback {

    override fun onResult(intent: Intent?) {

        val loginViewModel = activity.viewModel
        if (intent == null) {
            loginViewModel.setLoginFailed()
            return
        }

        val authModel = loginViewModel.authModel
        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
        var credentialSignInSubscriber: Single<Boolean>

        try {
            // getResult throws ApiException when sign-in failed, and the catch then falls back to
            // a false result, the same as a null account.
            val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
            // Assigned before the null check, so a null account is stored on the auth model too.
            authModel.signedInAccount = account
            if (account == null) {
                credentialSignInSubscriber = Single.just(false)
            } else {
                credentialSignInSubscriber =
                    Single.create(CredentialSignInSubscribe(account, authModel))
            }
        } catch (e: ApiException) {
            e.printStackTrace()
            credentialSignInSubscriber = Single.just(false)
        }

        val loginSubscription = credentialSignInSubscriber.subscribe(
            LoginResultConsumer(loginViewModel),
            LoginErrorConsumer(loginViewModel)
        )
        // Passing the subscription to addDisposable keeps it with the view model rather than
        // leaving it unreferenced.
        loginViewModel.addDisposable(loginSubscription)
    }

    override fun onCancelled() {
        activity.viewModel.setLoginFailed()
    }
}
