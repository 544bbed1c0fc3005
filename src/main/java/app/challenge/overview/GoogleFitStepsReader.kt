/*
 * Reads aggregated step counts from the Google Fit history client and turns each read into a
 * one-item Observable. fetchChallenges starts at the last shared update that TimeHelper stores,
 * ends now, and uses one-hour buckets. fetchStepsInRange uses one-day buckets over the given
 * range, and fetchStepsSince calls it with the current time as the end. Each Observable emits the
 * response once and completes, or fails with the read's error.
 */
package app.challenge.overview

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.obrorex.stepchallenge.StepChampApplication
import io.reactivex.Observable
import app.challenge.FitnessRemoteSource
import org.koin.core.component.KoinComponent
import java.util.Calendar
import java.util.concurrent.TimeUnit

class GoogleFitStepsReader : FitnessRemoteSource, KoinComponent {

    @JvmField val app: StepChampApplication = StepChampApplication.getInstance()

    override fun fetchChallenges(
        googleSignInAccount: GoogleSignInAccount, timeHelper: TimeHelper
    ): Observable<DataReadResponse> {
        // Observable.create runs this block for each subscriber, so every subscription issues its
        // own read and takes its own end time.
        return Observable.create { subscriber ->
            val timeStart = timeHelper.blockingGetLastSharedUpdate()
            val timeEnd = Calendar.getInstance().timeInMillis

            // Hourly buckets here, unlike the daily buckets in fetchStepsInRange.
            Fitness.getHistoryClient(app, googleSignInAccount).readData(
                DataReadRequest.Builder().setTimeRange(
                    timeStart, timeEnd, TimeUnit.MILLISECONDS
                ).bucketByTime(1, TimeUnit.HOURS).aggregate(
                    DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA
                ).build()
            ).addOnSuccessListener {
                // One response per read, followed at once by completion.
                subscriber.onNext(it)
                subscriber.onComplete()
            }.addOnFailureListener {
                // A failed read ends the stream with that exception and nothing is emitted.
                subscriber.onError(it)
            }
        }
    }

    override fun fetchStepsSince(
        googleSignInAccount: GoogleSignInAccount, timeStart: Long
    ): Observable<DataReadResponse> {
        // The end time is taken when this method is called, not when the result is subscribed.
        return fetchStepsInRange(
            timeStart, System.currentTimeMillis(), googleSignInAccount
        )
    }

    override fun fetchStepsInRange(
        timeStart: Long, timeEnd: Long, googleSignInAccount: GoogleSignInAccount
    ): Observable<DataReadResponse> {
        return Observable.create { subscriber ->
            Fitness.getHistoryClient(app, googleSignInAccount).readData(
                DataReadRequest.Builder().setTimeRange(timeStart, timeEnd, TimeUnit.MILLISECONDS)
                    .bucketByTime(1, TimeUnit.DAYS).aggregate(
                        DataType.TYPE_STEP_COUNT_DELTA, // "When using this data type, each step is only ever reported once"
                        DataType.AGGREGATE_STEP_COUNT_DELTA
                    ).build()
            ).addOnSuccessListener {
                subscriber.onNext(it)
                subscriber.onComplete()
            }.addOnFailureListener {
                subscriber.onError(it)
            }
        }
    }

}
