package app.challenge.overview

import app.challenges.ChallengeCallable
import app.challenges.ChallengesRepository
import app.challenges.DynamicDeepLinks
import app.challenges.UserInfo
import app.challenges.model.Challenge
import app.challenges.model.ParticipantChallenge
import io.reactivex.Completable
import io.reactivex.Observable
import org.koin.core.KoinComponent

class ChallengeModel(
    private val challengeRepository: ChallengesRepository,
    private val dynamicLinkRepository: DynamicDeepLinks,
    private val cloudFunctionRepository: ChallengeCallable,
    private val profileRepository: UserInfo
) : KoinComponent {

    private var cachedUserId: String = ""

    fun joinChallenge(leaderboard: ParticipantChallenge): Completable {
        return cloudFunctionRepository.joinChallenge(leaderboard)
    }

    /**
     * Reads the profile once and emits only challenges that are not finished. An error reading the
     * profile ends the stream with that error.
     */
    fun activeChallenges(userId: String): Observable<Challenge> {
        return profileRepository.read(userId).flatMapObservable { profile ->
            challengeRepository.readChallenges(profile)
        }
            .filter { !it.finished }
    }

}
