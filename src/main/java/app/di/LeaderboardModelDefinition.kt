/*
 * Creates a LeaderboardModel from the single dependency Koin resolves by type.
 */
package app.di

import app.challenge.overview.LeaderboardModel
import org.koin.core.definition.Definition

val LeaderboardModelDefinition: Definition<LeaderboardModel> = {
    LeaderboardModel(
        get(),
    )
}
