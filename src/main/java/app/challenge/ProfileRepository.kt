package app.challenge

import app.challenges.model.UserProfile
import com.google.firebase.firestore.FirebaseFirestore

internal class ProfileRepository(
        firestore: FirebaseFirestore) : ListenableRepository<UserProfile>("Profiles", firestore) {

    @Override
    override fun createModel(): UserProfile {
        // Return a new instance each call.
        return UserProfile()
    }
}
