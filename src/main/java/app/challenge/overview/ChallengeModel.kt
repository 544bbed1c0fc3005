/*
 * Holds the challenge operations the overview uses. Creating a challenge and reading one go
 * through the challenges collection. Joining goes through the support repository. Active
 * challenges are found by reading the user's profile, turning it into a stream of challenges with
 * ChallengeIdsMapper, and keeping only those ActiveChallengeFilter accepts. Both helpers are given
 * this model. invitedChallenge is plain shared state that other code sets and reads.
 */
package app.challenge.overview

import app.challenge.ChallengeSupport
import app.challenge.ChallengesCollection
import app.challenge.DynamicLinkCreator
import app.challenge.ProfileRepository
import app.challenge.DocumentCreator
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import app.challenges.model.Challenge
import app.challenges.model.UserProfile
import app.challenges.model.ParticipantChallenge
import io.reactivex.Completable
import io.reactivex.Observable
import org.koin.core.component.KoinComponent

class ChallengeModel(
    @JvmField val challengeRepository: ChallengesCollection,
    @JvmField val dynamicLinkRepository: DynamicLinkCreator,
    private val cloudFunctionRepository: ChallengeSupport,
    private val profileRepository: ProfileRepository
) : KoinComponent {

    private var cachedUserId: String = ""

    /** The id of the challenge an invite link names, until the overview reads it. */
    var invitedChallenge: String? = null

    /** Stores the challenge in Challenges and emits it with its new id. */
    fun createChallenge(challenge: Challenge): Single<Challenge> {
        // Single.create runs DocumentCreator again for each subscriber, so each subscription
        // writes its own document.
        return Single.create(DocumentCreator(challengeRepository, challenge) as SingleOnSubscribe<Challenge>)
    }

    fun readChallenge(challengeId: String): Single<Challenge> = challengeRepository.read(challengeId)

    /**
     * The returned Completable completes or fails as the support repository's join does.
     */
    fun joinChallenge(leaderboard: ParticipantChallenge): Completable {
        return cloudFunctionRepository.joinChallenge(leaderboard)
    }

    /**
     * The profile is read once. Its result fans out into one emission per challenge, and the
     * filter drops the others.
     */
    fun activeChallenges(userId: String): Observable<Challenge> {
        return profileRepository.read(userId).flatMapObservable(ChallengeIdsMapper(this) as Function<UserProfile, Observable<Challenge>>)
            .filter(ActiveChallengeFilter(this) as Predicate<Challenge>)
    }

}
