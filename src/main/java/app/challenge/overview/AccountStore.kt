package app.challenge.overview

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class AccountStore(applicationContext: Context) {
    val appContext: Context = applicationContext
    private val cache: LastUpdatePreferences = LastUpdatePreferences(applicationContext)
    /**
     * Starts null, and nothing in this class sets it.
     */
    var signedInAccount: GoogleSignInAccount? = null
}
