/*
 * Repository for the "Leaderboards" collection that yields ParticipantChallenge models, and adds
 * readOnce to expose a single read as an Observable.
 */
package app.challenge

import app.challenges.model.ParticipantChallenge
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Observable

class LeaderboardRepository(
        firestore: FirebaseFirestore) : FirestoreCollectionBase<ParticipantChallenge>("Leaderboards", firestore) {

    @Override
    override fun createModel(): ParticipantChallenge {
        return ParticipantChallenge()
    }

    /**
     * Emits exactly one item or an error and then ends, because it comes from the Single returned
     * by read.
     */
    fun readOnce(id: String): Observable<ParticipantChallenge> = read(id).toObservable()
}
