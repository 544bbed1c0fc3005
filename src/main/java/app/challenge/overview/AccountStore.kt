package app.challenge.overview

import android.content.Context
import app.scheduling.prefs.LastUpdatePreferences
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class AccountStore(applicationContext: Context) {
    val appContext: Context = applicationContext
    val preferences: LastUpdatePreferences = LastUpdatePreferences(applicationContext)
    /**
     * The account the steps are synchronized for; GoogleFitModel.prepare sets it.
     */
    lateinit var googleSignInAccount: GoogleSignInAccount
}
