/*
 * Creates a SignOutModel, resolving each of its five constructor arguments by type through Koin.
 */
package app.di

import app.challenge.overview.SignOutModel
import org.koin.core.definition.Definition

val SignOutModelDefinition: Definition<SignOutModel> = {
    SignOutModel(
        get(),
        get(),
        get(),
        get(),
        get(),
    )
}
