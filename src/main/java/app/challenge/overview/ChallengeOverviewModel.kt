package app.challenge.overview

import app.challenges.ChallengeCallable
import app.challenges.ChallengesRepository
import app.challenges.GlobalUserStatsSource
import app.challenges.LeaderboardDatabaseSource
import app.challenges.UserInfo
import app.challenges.model.Challenge
import app.challenges.model.ParticipantChallenge
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData
import org.koin.core.KoinComponent

class ChallengeOverviewModel(
    private val leaderboardRepository: LeaderboardDatabaseSource,
    private val challengeRepository: ChallengesRepository,
    private val profileRepository: UserInfo,
    private val globalChallengeRepository: GlobalUserStatsSource,
    cloudFunctionRepository: ChallengeCallable
) : KoinComponent {

    private var disposables = CompositeDisposable()
    private val challengesById = HashMap<String, Challenge>()
    private val leaderboardsById = HashMap<String, ParticipantChallenge>()
    private val seenChallengeIds = HashSet<String>()
    val scoresLiveData = MutableLiveData<Map<Challenge, Int>>()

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
        this.challengesById.clear()
        this.leaderboardsById.clear()
        this.seenChallengeIds.clear()
    }

}
