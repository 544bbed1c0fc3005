/*
 * Creates a GoogleFitModel with its three constructor arguments resolved by type from Koin.
 */
package app.di

import app.challenge.overview.GoogleFitModel
import org.koin.core.definition.Definition

val GoogleFitModelDefinition: Definition<GoogleFitModel> = {
    GoogleFitModel(
        get(),
        get(),
        get()
    )
}
