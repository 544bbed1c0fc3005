/*
 * Caches challenge data for the overview screen and exposes podium places as LiveData. The three
 * collections and the disposables are shared state that clearCachedData resets together, for
 * example at sign-out.
 */
package app.challenge.overview

import app.challenge.ChallengeSupport
import app.challenge.ChallengesCollection
import app.challenge.GlobalChallengesCollection
import app.challenge.LeaderboardRepository
import app.challenge.ProfileRepository
import app.challenges.model.Challenge
import app.challenges.model.ParticipantChallenge
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData
import org.koin.core.component.KoinComponent

class ChallengeOverviewModel(
    @JvmField val leaderboardRepository: LeaderboardRepository,
    @JvmField val challengeSource: ChallengesCollection,
    @JvmField val profileRepository: ProfileRepository,
    @JvmField val globalChallengeRepository: GlobalChallengesCollection,
    cloudFunctionRepository: ChallengeSupport
) : KoinComponent {

    private var disposables = CompositeDisposable()
    @JvmField val challenges = HashMap<String, Challenge>()
    @JvmField val participantChallenges = HashMap<String, ParticipantChallenge>()
    @JvmField val challengeIds = HashSet<String>()
    @JvmField val podiumPlacesLiveData = MutableLiveData<Map<Challenge, Int>>()

    init {
        // Setting null gives the LiveData a value, so observers receive null before any podium
        // places arrive.
        podiumPlacesLiveData.value = null
    }

    /**
     * Synchronized so two callers cannot interleave the dispose, the replacement and the clears.
     */
    @Synchronized
    fun clearCachedData() {
        disposables.dispose()
        // A disposed CompositeDisposable disposes anything added to it later, so a new one is
        // needed before subscriptions can be kept again.
        disposables = CompositeDisposable()
        this.challenges.clear()
        this.participantChallenges.clear()
        this.challengeIds.clear()
    }

}
