/*
 * Synchronizes Google Fit steps for a signed-in account. synchronizeStepCount reads step buckets
 * since the stored last-update time. It turns the response into a step map per bucket start with
 * computeDataReadResponse, then uploads the map with uploadStepsData, which emits the newest
 * uploaded bucket time. That time is saved in TimeHelper when it moves the mark forward, so the
 * next read starts from it. prepare must run first, because it stores the account in AccountStore
 * before AccountSyncAction runs.
 */
package app.challenge.overview

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obrorex.stepchallenge.StepChampApplication
import app.challenges.model.UserProfile
import io.reactivex.Observable
import io.reactivex.internal.schedulers.NewThreadScheduler
import app.challenge.FitnessRemoteSource
import org.koin.core.component.KoinComponent
import app.challenge.overview.StepsOverviewModel
import com.google.android.gms.fitness.result.DataReadResponse
import java.util.TreeMap

class GoogleFitModel(
    @JvmField val uploadStepsModel: StepsOverviewModel,
    @JvmField val authModel: AuthModel,
    @JvmField val stepsReader: FitnessRemoteSource
) : KoinComponent {

    @JvmField val appContext: Context = StepChampApplication.getInstance()
    val accountStore: AccountStore = AccountStore(appContext.applicationContext)
    @JvmField val timeHelper: TimeHelper = TimeHelper(appContext.applicationContext)

    /** The step map per bucket start, paired with the response it was read from. */
    fun computeDataReadResponse(response: DataReadResponse) =
        BucketStepsPairMapper(this).apply(response) as Pair<TreeMap<String, Int>, DataReadResponse>

    /** Uploads the steps; emits the newest bucket time that was uploaded. */
    fun uploadStepsData(stepMap: TreeMap<String, Int>, response: DataReadResponse) =
        StepsUploadMapper(this).apply(Pair(stepMap, response)) as Observable<Long>

    /**
     * Makes the account the one the steps are synchronized for: saves it for the upload job,
     * starts step recording and schedules the job.
     */
    fun prepare(account: GoogleSignInAccount) {
        // Set before the action runs, so the store already holds this account when
        // AccountSyncAction receives it.
        accountStore.googleSignInAccount = account
        AccountSyncAction(accountStore).run()
    }

    fun updateLastSharedUpdate(profile: UserProfile) {
        // The stored time only moves forward. With 5000 stored, a profile value of 3000 leaves it
        // at 5000.
        if (timeHelper.isNewerThanLastUpdate(profile.lastRecordedSteps)) {
            timeHelper.saveLastSharedUpdate(profile.lastRecordedSteps)
        }
    }

    fun synchronizeStepCount(account: GoogleSignInAccount): Observable<Boolean> {
        // Nothing is read until the result is subscribed. The whole chain then runs on a new
        // thread because of subscribeOn.
        return stepsReader.fetchChallenges(account, timeHelper).map {
            computeDataReadResponse(it)
        }.flatMap { uploadStepsData(it.first, it.second) }
            .map {
                // Saving only newer times keeps the next read window from moving backward.
                if (timeHelper.isNewerThanLastUpdate(it)) {
                    timeHelper.saveLastSharedUpdate(it)
                }
                // True when the emitted upload time is positive.
                it > 0
            }.doOnError {
                FirebaseCrashlytics.getInstance()
                    .log("synchronizeStepCount error for userId ${account.id}")
            }.subscribeOn(NewThreadScheduler())
    }
}
