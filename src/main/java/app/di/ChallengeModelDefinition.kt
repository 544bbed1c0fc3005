/*
 * Creates a ChallengeModel with all four constructor arguments resolved by type from Koin.
 */
package app.di

import app.challenge.overview.ChallengeModel
import org.koin.core.definition.Definition

val ChallengeModelDefinition: Definition<ChallengeModel> = {
    ChallengeModel(
        get(),
        get(),
        get(),
        get()
    )
}
