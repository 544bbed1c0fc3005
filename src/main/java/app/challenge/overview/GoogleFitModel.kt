package app.challenge.overview

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obrorex.stepchallenge.StepChampApplication
import app.challenges.model.UserProfile
import io.reactivex.Observable
import io.reactivex.internal.schedulers.NewThreadScheduler
import app.challenge2.FitnessRemoteSource
import org.koin.core.KoinComponent

class GoogleFitModel(
    private val uploadStepsModel: UploadStepsRepository,
    private val authModel: AuthModel,
    private val stepsReader: FitnessRemoteSource
) : KoinComponent {

    val appContext: Context = StepChampApplication.getInstance()
    val accountStore: AccountStore = AccountStore(appContext.applicationContext)
    private val timeHelper: TimeHelper = TimeHelper(appContext.applicationContext)

    fun updateLastSharedUpdate(profile: UserProfile) {
        // The saved time only moves forward. An older profile timestamp is ignored.
        if (timeHelper.isNewerThanLastUpdate(profile.lastRecordedSteps)) {
            timeHelper.saveLastSharedUpdate(profile.lastRecordedSteps)
        }
    }

    fun synchronizeStepCount(account: GoogleSignInAccount): Observable<Boolean> {
        // Reads from the last saved update time, uploads the result, then advances that time.
        return stepsReader.fetchChallenges(account, timeHelper).map {
            computeDataReadResponse(it)
        }.flatMap { uploadStepsData(it.first, it.second) }
            .map {
                if (timeHelper.isNewerThanLastUpdate(it)) {
                    timeHelper.saveLastSharedUpdate(it)
                }
                // The uploaded result is stored as the new update time when it is newer, and true
                // is emitted when it is positive.
                it > 0
            }.doOnError {
                // Only logs the error. The error still reaches the subscriber.
                FirebaseCrashlytics.getInstance()
                    .log("synchronizeStepCount error for userId ${account.id}")
            }.subscribeOn(NewThreadScheduler())
    }
}
