package app.challenge

import app.challenges.model.ParticipantChallenge
import com.google.firebase.firestore.FirebaseFirestore

internal class LeaderboardRepository(
        firestore: FirebaseFirestore) : ListenableRepository<ParticipantChallenge>("Leaderboards", firestore) {

    @Override
    override fun createModel(): ParticipantChallenge {
        // Return a new instance each call so results share no state.
        return ParticipantChallenge()
    }
}
