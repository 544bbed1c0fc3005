/*
 * Creates an AuthModel from two Koin-resolved dependencies plus the shared FirebaseAuth instance.
 */
package app.di

import app.challenge.overview.AuthModel
import org.koin.core.definition.Definition

val AuthModelDefinition: Definition<AuthModel> = {
    AuthModel(
        get(),
        get(),
        FirebaseServices.auth
    )
}
