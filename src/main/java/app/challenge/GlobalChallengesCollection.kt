/*
 * Binds the Firestore collection named GlobalChallenge to the LeaderboardChallenge model,
 * supplying a fresh LeaderboardChallenge whenever the base class asks for one.
 */
package app.challenge

import app.challenges.model.LeaderboardChallenge
import app.challenges.model.ModelBase
import com.google.firebase.firestore.FirebaseFirestore

class GlobalChallengesCollection(firestore: FirebaseFirestore): FirestoreCollectionBase<LeaderboardChallenge>("GlobalChallenge", firestore) {

    override fun createModel(): LeaderboardChallenge {
        return LeaderboardChallenge()
    }
}
