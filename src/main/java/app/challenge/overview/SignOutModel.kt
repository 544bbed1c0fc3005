/*
 * Builds the sign-out sequence. It cancels notifications for the user's active challenges, cancels
 * the background upload job and disables Google Fit recording, then clears the overview caches.
 * Only a failure to stop step counting is swallowed. A failure in the notification step ends the
 * sequence before the caches are cleared. Stopping step counting needs a resolved Google account,
 * so without one signOut returns an error at once.
 */
package app.challenge.overview

import com.google.android.gms.fitness.Fitness
import io.reactivex.Completable
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import app.challenge.notification.ChallengeNotificationScheduler
import app.challenges.model.Challenge
import org.koin.core.component.KoinComponent

class SignOutModel(
    private val authModel: AuthModel,
    private val challengeModel: ChallengeModel,
    private val googleFitModel: GoogleFitModel,
    private val challengeOverviewModel: ChallengeOverviewModel,
    @JvmField val notificationScheduler: ChallengeNotificationScheduler
) : KoinComponent {

    fun signOut(currentUserId: String): Completable {
        // Fails before any step is built when neither a stored nor a last signed-in account
        // exists.
        val account = authModel.resolveAccount() ?: return Completable.error(
            Exception("Cannot sign out a non-existing account.")
        )

        // Completes once every active challenge's Single from CancelNotificationsMapper has
        // finished.
        val stopNotifications = Completable.fromObservable(
            challengeModel.activeChallenges(currentUserId).flatMapSingle(
                CancelNotificationsMapper(this) as Function<Challenge, SingleSource<Boolean>>))

        val accountStore = googleFitModel.accountStore
        val cancelBackgroundJobSync =
            Completable.fromAction(CancelUploadAction(accountStore))

        // Runs disableFit only on subscription, and completes or fails with its listeners.
        val stopRecording = Completable.create { subscriber ->
            Fitness
                .getConfigClient(googleFitModel.appContext, account)
                .disableFit()
                .addOnSuccessListener {
                    subscriber.onComplete()
                }.addOnFailureListener {
                    subscriber.onError(it)
                }
        }

        // The upload job is cancelled before recording is disabled, and recording is disabled only
        // if that cancellation succeeds.
        val stopLastRecordingSession = cancelBackgroundJobSync.andThen(stopRecording)

        // Failing to stop the recording does not abort the sign-out
        val stopCountingSteps = Completable.fromSingle(
            stopLastRecordingSession
                .toSingleDefault(true)
                .onErrorReturnItem(false)
        )

        // The caches are cleared last, and only after notifications were handled without error.
        return stopNotifications.andThen(stopCountingSteps).andThen(
            Completable.fromAction { challengeOverviewModel.clearCachedData() }
        )
    }

}
