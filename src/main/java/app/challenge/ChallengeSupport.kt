package app.challenge

import app.challenges.model.ParticipantChallenge
import io.reactivex.Completable

/**
 * Calls the app's cloud functions. It is open so other classes can extend it.
 */
open class ChallengeSupport {
    fun joinChallenge(leaderboard: ParticipantChallenge): Completable {
        return Completable.create(JoinChallengeSource(leaderboard))
    }
}
