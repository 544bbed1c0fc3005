/*
 * Creates a ChallengeOverviewModel; each of its five constructor arguments is looked up by type in
 * Koin when the definition runs.
 */
package app.di

import app.challenge.overview.ChallengeOverviewModel
import org.koin.core.definition.Definition

val ChallengeOverviewModelDefinition: Definition<ChallengeOverviewModel> = {
    ChallengeOverviewModel(
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
