package app.challenge.overview

import app.challenges.LeaderboardDatabaseSource
import org.koin.core.KoinComponent

/**
 * Declares no members and only receives the leaderboard source.
 */
class LeaderboardModel(
    private val leaderboardRepository: LeaderboardDatabaseSource
) : KoinComponent {

}
