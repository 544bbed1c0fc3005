/*
 * Holds the leaderboard repository for callers that take it from this model.
 */
package app.challenge.overview

import app.challenge.LeaderboardRepository
import org.koin.core.component.KoinComponent

class LeaderboardModel(
    val leaderboardRepository: LeaderboardRepository
) : KoinComponent {

}
