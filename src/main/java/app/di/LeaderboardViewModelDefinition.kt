/*
 * Creates a LeaderboardViewModel; Koin resolves each of its five constructor arguments by type at
 * creation time.
 */
package app.di

import app.challenge.leaderboard.LeaderboardViewModel
import org.koin.core.definition.Definition

val LeaderboardViewModelDefinition: Definition<LeaderboardViewModel> = {
    LeaderboardViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
    )
}
