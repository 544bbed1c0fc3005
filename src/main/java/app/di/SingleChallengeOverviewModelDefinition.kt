/*
 * Creates a SingleChallengeOverviewModel, filling its three constructor parameters with instances
 * Koin resolves by their declared types.
 */
package app.di

import app.challenge.overview.SingleChallengeOverviewModel
import org.koin.core.definition.Definition

val SingleChallengeOverviewModelDefinition: Definition<SingleChallengeOverviewModel> = {
    SingleChallengeOverviewModel(
        get(),
        get(),
        get(),
    )
}
