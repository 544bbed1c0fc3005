/*
 * Writes a profile's per-challenge step totals through one Firestore batch handed to a
 * LeaderboardStepsWriter; an empty map yields a Completable that completes without touching
 * Firestore.
 */
package app.challenge

import app.challenges.model.UserProfile
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Completable

open class ChallengeStatisticsUpdater(@JvmField val firestore: FirebaseFirestore){

    fun syncTotalSteps(profile: UserProfile, challengeStepsMap: Map<String, Int>, mostRecentTimeStamp: Long): Completable {
        val firestoreBatch = firestore.batch()
        return if(challengeStepsMap.isEmpty()){
            // nothing to write
            Completable.fromAction { }
        }else{
            // Nothing is written until the returned Completable is subscribed.
            Completable.create(LeaderboardStepsWriter(this, firestoreBatch, profile, challengeStepsMap, mostRecentTimeStamp))
        }
    }
}
