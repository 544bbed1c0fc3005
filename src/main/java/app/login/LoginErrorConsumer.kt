/*
 * Forwards each error from the sign-in Single to the login view model's onLoginError.
 */
package app.login

import io.reactivex.functions.Consumer

class LoginErrorConsumer(private val viewModel: LoginViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        viewModel.onLoginError(throwable!!)
    }

}
