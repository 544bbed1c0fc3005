/*
 * Backs one challenge list tab, with subclasses picking the tab's status through getStatus. On
 * creation it listens to the current global challenge for selectedLeaderboard. For a user with an
 * id, it also chains the profile listener through the challenge and leaderboard zippers, the id
 * collector and the user mapper, sending results to ChallengesListConsumer and errors to
 * ChallengesErrorConsumer. Assigning overviewItems sorts the list and publishes only matching
 * challenges, and updateJoinedStatus compares that published list with selectedLeaderboard.
 */
package app.challenge.overview.ui

import io.reactivex.functions.Function
import io.reactivex.Observable
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.challenge.model.ChallengeDetails
import app.challenge.overview.AuthModel
import app.challenge.overview.ChallengeLeaderboardZipper
import app.challenge.overview.ChallengeModel
import app.challenge.overview.ChallengeOverviewModel
import app.challenge.overview.ChallengesZipMapper
import app.challenge.overview.LeaderboardIdsCollector
import app.challenge.overview.UserChallengeMapper
import app.challenge.ChallengeStartDateOrderComparator
import app.challenge.ChallengeStatus
import app.challenges.model.LeaderboardChallenge

public abstract class ChallengeOverviewViewModel(@JvmField val overviewModel: ChallengeOverviewModel, private val authModel: AuthModel, @JvmField val challengeModel: ChallengeModel) : BaseViewModel() {

    abstract fun getStatus(): ChallengeStatus

    @JvmField var selectedLeaderboard: LeaderboardChallenge? = null

    @JvmField var overviewItemsLiveData = MutableLiveData<List<ChallengeDetails>>()

    /**
     * The setter sorts the given list in place by start date, so the caller's list is reordered
     * too. It then stores the list and posts the status-filtered subset, setting value directly,
     * so it must run on the main thread.
     */
    var overviewItems = mutableListOf<ChallengeDetails>()
            set(value) {
                value.sortWith(ChallengeStartDateOrderComparator())
                field = value

                // A challenge counts as finished once its end date has passed
                val filteredChallenges = value.filter {
                    // Example: an end date one millisecond ago gives FINISHED, while an end date
                    // equal to now still gives ACTIVE, because the comparison is strict.
                    val status = if (System.currentTimeMillis() > it.endDate.toDate().time) ChallengeStatus.FINISHED else ChallengeStatus.ACTIVE
                    status == this.getStatus()
                }

                overviewItemsLiveData.value = filteredChallenges
            }

    val challengeJoinedLiveData = MutableLiveData<Boolean>(false)

    @JvmField val loadingLiveData = MutableLiveData<Boolean>(false)

    init {
        // Leaderboard updates go to SelectedLeaderboardConsumer and failures to
        // ChallengesErrorReportConsumer; the subscription is tracked through addDisposable.
        addDisposable(overviewModel.globalChallengeRepository.listen("currentGlobalChallenge")
                .subscribe(SelectedLeaderboardConsumer(this), ChallengesErrorReportConsumer(this)))

        // Blocks the constructing thread until the auth model yields an id; a blank id skips the
        // challenge request and only resets challengeJoinedLiveData.
        val userId = authModel.userIdSingle().blockingGet()
        if (userId.isBlank()) {
            challengeJoinedLiveData.value = false
        } else {

            // Clearing cached data and building the chain happen under the overviewModel lock, so
            // another holder of the same model cannot interleave its own clear and setup; the
            // subscription starts after the lock is released.
            val request = synchronized(overviewModel) {
                overviewModel.clearCachedData()
                // flatMap keeps earlier inner streams alive when the profile emits again, so each
                // profile emission adds a new branch. The casts to Function<Any, Observable<Any>>
                // bridge the mappers' declared types.
                overviewModel.profileRepository
                        .listen(userId)
                        .flatMap(ChallengesZipMapper(overviewModel) as Function<Any, Observable<Any>>)
                        .flatMap(ChallengeLeaderboardZipper(overviewModel) as Function<Any, Observable<Any>>)
                        .doOnNext(LeaderboardIdsCollector(overviewModel))
                        .map(UserChallengeMapper(overviewModel, userId))
            }

            addDisposable(request
                    .subscribe(ChallengesListConsumer(this), ChallengesErrorConsumer(this)))
        }
    }

    /**
     * Does nothing until both the published list and selectedLeaderboard exist. It then sets the
     * flag to false when the list holds the selected leaderboard's challenge id, and to true
     * otherwise, including for an empty list.
     */
    fun updateJoinedStatus() {
        if (overviewItemsLiveData.value != null && selectedLeaderboard != null) {
            val joinedChallengeExists = overviewItemsLiveData.value?.any {
                it.challenge.id == selectedLeaderboard!!.challengeId
            }
            if (joinedChallengeExists == true) {
                challengeJoinedLiveData.value = false
            } else {
                challengeJoinedLiveData.value = true
            }
        }
    }


}
