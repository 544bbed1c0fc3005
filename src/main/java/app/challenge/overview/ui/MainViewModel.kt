package app.challenge.overview.ui

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.challenge.model.LogoutStatus
import app.challenge.overview.AuthModel
import app.challenge.overview.ChallengeModel
import app.challenge.overview.ChallengeOverviewModel
import app.challenge.overview.GoogleFitModel
import app.challenge.overview.SignOutModel
import app.challenges.model.Challenge
import app.challenges.model.UserProfile
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MainViewModel(
    private val authModel: AuthModel,
    private val googleFitModel: GoogleFitModel,
    private val challengeModel: ChallengeModel,
    private val signOutModel: SignOutModel,
    private val challengeOverviewModel: ChallengeOverviewModel
) : BaseViewModel() {

    protected var signOutDialog: AlertDialog? = null

    lateinit var loggingOutStatusLiveData: MutableLiveData<LogoutStatus>

    lateinit var profileMutableLiveData: MutableLiveData<UserProfile>

    lateinit var invitedChallengeMutableLiveData: MutableLiveData<Challenge>

    val isAuthenticated: Boolean
        get() = authModel.isAuthenticated.blockingGet()

    lateinit var stopStepSynchronizationLiveData: MutableLiveData<Boolean>

    /**
     * This is the model's own LiveData object, not a copy, so values set there show up here.
     */
    var challengeCounts: MutableLiveData<Map<Challenge, Int>> = challengeOverviewModel.scoresLiveData


    init {

        // Created before the authentication check, so these are always set once construction
        // finishes, even for signed-out users.
        loggingOutStatusLiveData = MutableLiveData()
        profileMutableLiveData = MutableLiveData()
        invitedChallengeMutableLiveData = MutableLiveData()
        stopStepSynchronizationLiveData = MutableLiveData()

        if (isAuthenticated) {
            // The Crashlytics user id and the profile listener are set up only for an
            // authenticated user. This blocks until the id arrives.
            FirebaseCrashlytics.getInstance().setUserId(authModel.userIdSingle().blockingGet())

            addDisposable(
                authModel.listenToCurrentProfileData()
                    .subscribe(ProfileLoadedConsumer(this), ProfileViewModelErrorConsumer(this))
            )
        }
    }
}
