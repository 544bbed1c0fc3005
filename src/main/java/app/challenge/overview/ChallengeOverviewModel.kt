package app.challenge.overview

import app.challenge.ChallengeSupport as ChallengeCallable
import app.challenge.ChallengesCollection as ChallengesRepository
import app.challenge.GlobalChallengesCollection as GlobalUserStatsSource
import app.challenge.LeaderboardRepository as LeaderboardDatabaseSource
import app.challenge.ProfileRepository as UserInfo
import app.challenges.model.Challenge
import app.challenges.model.ParticipantChallenge
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData
import org.koin.core.component.KoinComponent

class ChallengeOverviewModel(
    @JvmField val leaderboardRepository: LeaderboardDatabaseSource,
    @JvmField val challengeSource: ChallengesRepository,
    @JvmField val profileRepository: UserInfo,
    @JvmField val globalChallengeRepository: GlobalUserStatsSource,
    cloudFunctionRepository: ChallengeCallable
) : KoinComponent {

    private var disposables = CompositeDisposable()
    @JvmField val challenges = HashMap<String, Challenge>()
    @JvmField val participantChallenges = HashMap<String, ParticipantChallenge>()
    @JvmField val challengeIds = HashSet<String>()
    @JvmField val scoresLiveData = MutableLiveData<Map<Challenge, Int>>()

    init {
        // Starts as null so observers can tell that no scores are loaded. Setting value like this
        // requires the main thread.
        scoresLiveData.value = null
    }

    @Synchronized
    fun clearCachedData() {
        // A disposed CompositeDisposable also disposes anything added to it later, so a fresh one
        // replaces it.
        disposables.dispose()
        disposables = CompositeDisposable()
        this.challenges.clear()
        this.participantChallenges.clear()
        this.challengeIds.clear()
    }

}
