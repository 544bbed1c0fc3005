/*
 * Creates a MainViewModel with five constructor arguments, each resolved by its declared type from
 * Koin.
 */
package app.di

import app.challenge.overview.ui.MainViewModel
import org.koin.core.definition.Definition

val MainViewModelDefinition: Definition<MainViewModel> = {
    MainViewModel(
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
