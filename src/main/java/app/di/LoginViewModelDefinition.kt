/*
 * Creates a LoginViewModel, resolving all five of its constructor arguments by type through Koin.
 */
package app.di

import app.login.LoginViewModel
import org.koin.core.definition.Definition

val LoginViewModelDefinition: Definition<LoginViewModel> = {
    LoginViewModel(
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
