/*
 * Holds login status and Google Fit permission status as LiveData for the login screen.
 * Construction blocks on the auth model to set the initial status. If the stored flag is unset and
 * the user is not authenticated, construction also deletes the app cache, and it writes the flag
 * only after that deletion fully succeeds. Sign-in outcomes arrive through setLoginFailed and
 * onLoginError. checkGoogleFitPermission reports whether the resolved account may read cumulative
 * step counts.
 */
package app.login

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.showError
import app.challenge.model.GoogleFitStatus
import app.challenge.model.LoginStatus
import app.challenge.notification.ChallengeNotificationScheduler
import app.challenge.overview.AuthModel
import app.challenge.overview.ChallengeModel
import app.challenge.overview.GoogleFitModel
import app.challenge.ProfileRepository
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType

class LoginViewModel(
    @JvmField val authModel: AuthModel,
    val googleFitModel: GoogleFitModel,
    @JvmField val challengeModel: ChallengeModel,
    @JvmField val notificationScheduler: ChallengeNotificationScheduler,
    profileRepository: ProfileRepository
) : BaseViewModel() {

    @JvmField val loginState = MutableLiveData<LoginStatus>()
    @JvmField val fitPermissionState = MutableLiveData<GoogleFitStatus>()

    init {
        // Check if User logged in
        loginState.value = LoginStatus.CHECKING
        // blockingGet holds the constructing thread until the auth check completes, and value is
        // then set directly, which LiveData allows only on the main thread.
        val loggedIn = authModel.isAuthenticated.blockingGet()
        loginState.value = if (loggedIn) LoginStatus.LOGGED_IN else LoginStatus.LOGGED_OUT


        // getBoolean defaults to false, so a missing key and a stored false both let the cleanup
        // run, and it repeats on every construction until one deletion succeeds.
        val firstRun = authModel.appContext.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE)
            .getBoolean(authModel.wasLoggedInBeforeKey, false)

        if (!firstRun && !authModel.isAuthenticated.blockingGet()) {
            // The flag is only stored once the cache was fully deleted
            if (authModel.appContext.cacheDir.deleteRecursively()) {
                authModel.appContext.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE).edit()
                    .putBoolean(authModel.wasLoggedInBeforeKey, true)
                    .apply()
            }
        }
    }

    fun onLoginError(throwable: Throwable) {
        showError(throwable)
        loginState.value = LoginStatus.LOGIN_FAILED
    }

    fun checkGoogleFitPermission() {
        val account = authModel.resolveAccount()
        // Only read access to cumulative step counts is checked, and a missing permission yields a
        // request status rather than an error.
        val requiredDataType = DataType.TYPE_STEP_COUNT_CUMULATIVE
        val fitnessOptions = FitnessOptions.builder()
            .addDataType(requiredDataType, FitnessOptions.ACCESS_READ)
            .build()
        val hasPermission = GoogleSignIn.hasPermissions(account, fitnessOptions)
        fitPermissionState.value = if (hasPermission) GoogleFitStatus.GOOGLE_FIT_PERMISSION_SUCCESS
        else GoogleFitStatus.GOOGLE_FIT_PERMISSION_REQUEST
    }

    fun setLoginFailed() {
        loginState.value = LoginStatus.LOGIN_FAILED
    }
}
