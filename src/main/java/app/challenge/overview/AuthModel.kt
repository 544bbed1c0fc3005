/*
 * Tracks who is signed in. currentUserId reads the Firebase user's uid, and isAuthenticated,
 * userIdSingle and both profile reads are built on it. signedInAccount holds the Google account;
 * resolveAccount returns it or falls back to the last account Google Sign-In remembers for the app
 * context.
 */
package app.challenge.overview

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.obrorex.stepchallenge.StepChampApplication
import app.challenge.DynamicLinkCreator
import app.challenge.ProfileRepository
import app.challenges.model.UserProfile
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.component.KoinComponent

class AuthModel(
    @JvmField val profileRepository: ProfileRepository,
    val inviteLinkProvider: DynamicLinkCreator,
    @JvmField val firebaseAuth: FirebaseAuth
) : KoinComponent {

    /**
     * Must be initialized before signedInAccount, because resolveAccount uses appContext while
     * signedInAccount is still being set up.
     */
    val appContext: Context = StepChampApplication.getInstance()
    /**
     * During construction this field is still null, so resolveAccount always takes the last
     * signed-in Google account here, which may itself be null.
     */
    var signedInAccount: GoogleSignInAccount? = resolveAccount()
    val wasLoggedInBeforeKey = "wasLoggedInBeforeKey"

    /**
     * Single.just captures the id when this method is called, not when the Single is subscribed.
     */
    fun userIdSingle(): Single<String> {
        return Single.just(currentUserId())
    }

    /**
     * Returns the stored account when there is one; otherwise it asks Google Sign-In on each call,
     * so the result can be null.
     */
    fun resolveAccount(): GoogleSignInAccount? {
        if (this.signedInAccount != null) {
            return signedInAccount
        } else {
            return GoogleSignIn.getLastSignedInAccount(appContext)
        }
    }

    /**
     * Empty string when no Firebase user is signed in. isAuthenticated and the profile reads
     * depend on that value.
     */
    fun currentUserId() = firebaseAuth.currentUser?.uid ?: ""

    val isAuthenticated: Single<Boolean> get() {
        return Single.just(currentUserId().isNotEmpty())
    }

    /**
     * blockingGet returns at once because userIdSingle wraps a value that already exists.
     */
    fun listenToCurrentProfileData(): Observable<UserProfile> {
        return profileRepository.listen(userIdSingle().blockingGet())
    }

    fun readCurrentProfileData(): Single<UserProfile> {
        return profileRepository.read(userIdSingle().blockingGet())
    }

}
