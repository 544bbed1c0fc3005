/*
 * Holds the main screen's auth-dependent state. Construction creates empty LiveData holders. When
 * the user is authenticated, it also tags crash reports with the user id and subscribes to the
 * current profile, sending results to ProfileLoadedConsumer and failures to
 * ProfileViewModelErrorConsumer.
 */
package app.challenge.overview.ui

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.challenge.model.status.LoggingOutStatus
import app.challenge.overview.AuthModel
import app.challenge.overview.ChallengeModel
import app.challenge.overview.ChallengeOverviewModel
import app.challenge.overview.GoogleFitModel
import app.challenge.overview.SignOutModel
import app.challenges.model.Challenge
import app.challenges.model.UserProfile
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MainViewModel(
    @JvmField val authModel: AuthModel,
    @JvmField val googleFitModel: GoogleFitModel,
    @JvmField val challengeModel: ChallengeModel,
    @JvmField val signOutModel: SignOutModel,
    private val challengeOverviewModel: ChallengeOverviewModel
) : BaseViewModel() {

    var signOutDialog: AlertDialog? = null

    lateinit var loggingOutStatusLiveData: MutableLiveData<LoggingOutStatus>

    lateinit var profileLiveData: MutableLiveData<UserProfile>

    lateinit var invitedChallengeLiveData: MutableLiveData<Challenge>

    /**
     * Not cached: each read blocks the caller until the auth model's Single emits.
     */
    val isAuthenticated: Boolean
        get() = authModel.isAuthenticated.blockingGet()

    lateinit var stopStepSyncLiveData: MutableLiveData<Boolean>

    /**
     * Refers to the same LiveData instance as challengeOverviewModel, so podium values posted
     * there reach observers of this property; reassigning it replaces only this reference.
     */
    var podiumPlaces: MutableLiveData<Map<Challenge, Int>> = challengeOverviewModel.podiumPlacesLiveData


    init {

        // The lateinit holders are filled first, so none is uninitialized when the profile
        // subscription below starts and calls its consumers.
        loggingOutStatusLiveData = MutableLiveData()
        profileLiveData = MutableLiveData()
        invitedChallengeLiveData = MutableLiveData()
        stopStepSyncLiveData = MutableLiveData()

        if (isAuthenticated) {
            // Blocks again for the user id so crash reports carry it; this runs only for
            // authenticated users.
            FirebaseCrashlytics.getInstance().setUserId(authModel.userIdSingle().blockingGet())

            addDisposable(
                authModel.listenToCurrentProfileData()
                    .subscribe(ProfileLoadedConsumer(this), ProfileViewModelErrorConsumer(this))
            )
        }
    }
}
