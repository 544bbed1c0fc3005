/*
 * Repository bound to the "Profiles" collection; its only addition is createModel, which returns a
 * fresh UserProfile for the base class.
 */
package app.challenge

import app.challenges.model.UserProfile
import com.google.firebase.firestore.FirebaseFirestore

class ProfileRepository(
        firestore: FirebaseFirestore) : FirestoreCollectionBase<UserProfile>("Profiles", firestore) {

    @Override
    override fun createModel(): UserProfile {
        return UserProfile()
    }
}
