package app.challenge

import com.google.android.gms.fitness.result.DataReadResponse
import io.reactivex.Observable

import app.challenge.overview.TimeHelper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * Every fetch needs the user's Google sign-in account, and all three return the same result
 * wrapper type.
 */
interface FitnessRemoteSource {

  /**
   * Fetches steps between the given start and end dates.
   *
   * @param start start date
   * @param end end date
   * @param signInAccount the sign in account for this user
   */
  fun fetchStepsInRange(start: Long, end: Long, signInAccount: GoogleSignInAccount): Observable<DataReadResponse>

  /**
   * Fetches challenges for the given user account.
   *
   * @param signInAccount the sign in account for this user
   * @param timeHelper the timer helper
   */
  fun fetchChallenges(signInAccount: GoogleSignInAccount, timeHelper: TimeHelper): Observable<DataReadResponse>


  /**
   * Fetches steps since the given start date.
   *
   * @param signInAccount the sign in account for this user
   * @param start start date
   */
  fun fetchStepsSince(signInAccount: GoogleSignInAccount, start: Long): Observable<DataReadResponse>
}
