package app.challenge.overview

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.obrorex.stepchallenge.StepChampApplication
import app.challenges.DynamicDeepLinks
import app.challenges.UserInfo
import app.challenges.model.UserProfile
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.KoinComponent

class AuthModel(
    private val profileRepository: UserInfo,
    private val dynamicLinkRepository: DynamicDeepLinks,
    private val mAuth: FirebaseAuth
) : KoinComponent {

    private val appContext: Context = StepChampApplication.getInstance()
    /**
     * Must stay below appContext, which resolveAccount() reads. signedInAccount is still null
     * here, so this always takes the last Google sign-in.
     */
    private var signedInAccount: GoogleSignInAccount? = resolveAccount()
    private val wasLoggedInBeforeKey = "wasLoggedInBeforeKey"

    fun userIdSingle(): Single<String> {
        return Single.just(currentUserId())
    }

    fun resolveAccount(): GoogleSignInAccount? {
        if (this.signedInAccount != null) {
            return signedInAccount
        } else {
            return GoogleSignIn.getLastSignedInAccount(appContext)
        }
    }

    /**
     * Empty string when no Firebase user is signed in. isUserSignedIn() and the profile reads
     * depend on that value.
     */
    fun currentUserId() = mAuth.currentUser?.uid ?: ""

    fun isUserSignedIn(): Single<Boolean> {
        return Single.just(currentUserId().isNotEmpty())
    }

    fun listenProfile(): Observable<UserProfile> {
        // The user id is read once, when this is called, and not again for later subscribers.
        return profileRepository.listen(userIdSingle().blockingGet())
    }

    fun readProfile(): Single<UserProfile> {
        return profileRepository.read(userIdSingle().blockingGet())
    }

}
