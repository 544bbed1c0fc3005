/*
 * Binds the Firestore collection named Challenges to the Challenge model, supplying a fresh
 * Challenge whenever the base class asks for one.
 */
package app.challenge

import app.challenges.model.Challenge
import app.challenges.model.ModelBase
import com.google.firebase.firestore.FirebaseFirestore

class ChallengesCollection(firestore: FirebaseFirestore): FirestoreCollectionBase<Challenge>("Challenges", firestore) {

    override fun createModel(): Challenge {
        return Challenge()
    }
}
