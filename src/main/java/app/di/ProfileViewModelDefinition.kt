/*
 * Creates a ProfileViewModel whose three constructor arguments are resolved by type through Koin.
 */
package app.di

import app.profile.ProfileViewModel
import org.koin.core.definition.Definition

val ProfileViewModelDefinition: Definition<ProfileViewModel> = {
    ProfileViewModel(
        get(),
        get(),
        get()
    )
}
