package app.challenge

import app.challenges.model.LeaderboardChallenge
import app.challenges.model.ModelBase
import com.google.firebase.firestore.FirebaseFirestore

class GlobalChallengesCollection(firestore: FirebaseFirestore): FirestoreCollectionBase("GlobalChallenge", firestore) {

    override fun createModel(): ModelBase {
        // Returns a fresh LeaderboardChallenge on every call, so no instance is shared.
        return LeaderboardChallenge()
    }
}
