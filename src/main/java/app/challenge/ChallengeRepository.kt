/*
 * Keeps step statistics on a user's Firestore profile in step with fitness data and the user's
 * challenges. Steps travel as a TreeMap from day timestamps in milliseconds, stored as strings, to
 * step counts. reconstructStatistics fetches the days before the earliest key, and
 * updateStatistics sums a range of the map into statistics fields on the profile. initStepsData
 * and refreshStatistics hand the repository to subscriber objects that drive this work, and writes
 * are committed without waiting for their results.
 */
package app.challenge

import android.content.Context
import android.text.format.DateUtils
import app.challenge.overview.AuthModel
import app.challenge.overview.ChallengeModel
import app.challenges.model.Challenge
import app.challenges.model.UserProfile
import app.scheduling.StatisticsUpdateScheduler
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

class ChallengeRepository(@JvmField val authModel: AuthModel, @JvmField val firestore: FirebaseFirestore,
                          private val stepsReader: FitnessRemoteSource, @JvmField val challengeModel: ChallengeModel): KoinComponent {

    private val disposables = CompositeDisposable()

    /**
     * Returns the gaps between consecutive challenges sorted by start date, each running from the
     * earlier challenge's finish to the next one's start; fewer than two challenges give an empty
     * list. Example: A 1–15, B 2–5 and C 10–12 give a gap from 5 to 10 after B, but A ends at 15,
     * after 10, so that gap is dropped; with A ending at 8 instead, the gap becomes 8 to 10.
     */
    fun getDateRanges(challenges: List<Challenge>): List<@JvmSuppressWildcards Pair<Date, Date>> {
        val result = ArrayList<@JvmSuppressWildcards Pair<Date, Date>>()
        val ranges = challenges.sortedWith(ChallengeDateComparator())
        ranges.zip(ranges.drop(1)).forEach { challengeNew ->
            var onlySteps = true
            var challenge = challengeNew.first
            val challengePrevious = challengeNew.second
            if(challenge.finishDate < challengePrevious.startDate){
                // gap between two challenges: extend its start over earlier challenges ending inside it,
                // drop it when one of them ends after the next challenge starts
                if(ranges.isNotEmpty()){
                    val rangeIntersections = ranges.filter { it.startDate.before(challenge.finishDate) }.filter { it != challenge }
                    loop@ for (rangeIntersection in rangeIntersections){
                        // When the next challenge still lies in the future, the scan stops before
                        // any candidate can drop the gap, so the gap is added.
                        if(challengePrevious.startDate.time > System.currentTimeMillis()){
                            break@loop
                        }
                        if(rangeIntersection.finishDate < challengePrevious.startDate && rangeIntersection.finishDate >= challenge.finishDate){
                            challenge = rangeIntersection
                        }
                        if(rangeIntersection.finishDate > challengePrevious.startDate){
                            onlySteps = false
                            break@loop
                        }
                    }
                }
                if(onlySteps) {
                    result.add(Pair(challenge.finishDate, Date(challengePrevious.startDate.time)))
                }
            }
        }
        return result
    }

    fun reconstructStatistics(stepsMap: TreeMap<String, Int>, dailyChallengeUpdateMillis: Long, signInAccount: GoogleSignInAccount) {
        // An empty map falls back to now, so the fetch then runs from the last daily update to the
        // present.
        val minStepsDate = stepsMap.keys.minByOrNull { it.toLong() }?.toLong() ?: System.currentTimeMillis()
        if(dailyChallengeUpdateMillis >= minStepsDate){
            return
        }
        // blockingSubscribe holds the calling thread until the fetch and mapping finish.
        stepsReader.fetchStepsInRange(dailyChallengeUpdateMillis, minStepsDate, signInAccount).map(StepsMapper(stepsMap)).blockingSubscribe()
    }

    fun initStepsData(profile: UserProfile, allChallenges: ArrayList<Challenge>, stepsMap: TreeMap<String, Int>): Completable {
        // Completable.create runs ChallengeSyncSubscriber again on each subscription, not at this
        // call.
        return Completable.create(ChallengeSyncSubscriber(this, profile, allChallenges, stepsMap))
    }

    fun updateStatistics(startIncluded: Long, endIncluded: Long, profileRef: DocumentReference, steps: TreeMap<String, Int>, DAY_IN_MILLIS_UTC: Long) {
        // Keys keep the TreeMap's string order, which matches numeric day order only while all
        // keys have the same number of digits.
        val includedStepsMap = LinkedHashMap<String, Int>()
        for ((key, value) in steps){
            val date = key.toLong()
            if (startIncluded <= date && date <= endIncluded) {
                includedStepsMap[key] = value
            }
        }
        // check stays true until the first day with steps is found. Example: {1000:0, 2000:300,
        // 3000:500} over the range 1000..3000 with DAY_IN_MILLIS_UTC 2500 sets stepsInit to 2000
        // and adds 800; with 1500 instead, stepsInit is not written, because check is already
        // false.
        var check = true
        var sum = 0
        for ((key, value) in includedStepsMap){
            if(check && value > 0){
                val date = key.toLong()
                if(date < DAY_IN_MILLIS_UTC) {
                    val batch = firestore.batch()
                    batch.update(profileRef, "statistics.stepsInit", date)
                    batch.commit()
                }
                check = false
            }
            sum += value
        }
        // no day with steps in the range
        if(check){
            // With no positive day in the range, the range start is used, without the
            // DAY_IN_MILLIS_UTC test.
            val date = startIncluded
            val batch = firestore.batch()
            batch.update(profileRef, "statistics.stepsInit", date)
            batch.commit()
        }
        if(sum != 0){
            val batch = firestore.batch()
            batch.update(profileRef, "statistics.totalSteps", FieldValue.increment(sum.toLong()))
            batch.commit()
        }
    }

    fun updateProfileStatistics(context: Context, profile: UserProfile, dailyHigh: Int) {
        val profileRef = firestore.document("Profiles/" + profile.id)
        val firestoreStatisticsBatch = firestore.batch()
        val challengeDate: Long
        // A missing or non-Long value counts as 0, which is never today, so the day is counted.
        challengeDate = try {
            if (profile.statistics["dateDaysInChallenge"] == null) {
                0L
            } else {
                profile.statistics["dateDaysInChallenge"] as Long
            }
        } catch (_: Exception) {
            // an unreadable value counts as never increased
            0L
        }
        // isToday uses the device's time zone; the stamp written below stops a second count on the
        // same local day once the profile carries it.
        if (!DateUtils.isToday(challengeDate)) {
            firestoreStatisticsBatch.update(profileRef, "statistics.daysInChallenge", FieldValue.increment(1))
            firestoreStatisticsBatch.update(profileRef, "statistics.dateDaysInChallenge", Calendar.getInstance().timeInMillis)
        }
        if (dailyHigh.toLong() > profile.dailyHigh.toLong()) {
            firestoreStatisticsBatch.update(profileRef, "statistics.dailyHigh", dailyHigh)
        }
        firestoreStatisticsBatch.commit()
        StatisticsUpdateScheduler.scheduleStatisticsUpdate(context, true)
    }

    fun refreshStatistics(context: Context, useYesterday: Boolean) {
        // Profile emissions go to ProfilePollingSource, which is given this repository, and errors
        // go to SyncErrorConsumer; the subscription is kept in disposables.
        val refreshStatistics = authModel.listenToCurrentProfileData()
                .subscribe(ProfilePollingSource(this, context, useYesterday), SyncErrorConsumer(context))
        disposables.add(refreshStatistics)
    }

    /**
     * Orders by ascending start date only; sortedWith is stable, so challenges with equal starts
     * keep their input order.
     */
    class ChallengeDateComparator : Comparator<Challenge> {
        override fun compare(challengeOne: Challenge, challengeTwo: Challenge): Int {
            return challengeOne.startDate.compareTo(challengeTwo.startDate)
        }
    }
}
