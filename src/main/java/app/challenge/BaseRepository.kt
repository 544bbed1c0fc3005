/*
 * Base for collection-backed repositories. The constructor applies default-built settings to the
 * given Firestore instance. read wraps a DocumentSnapshotSubscriber, given this repository and the
 * push id, in a Single, and subclasses supply empty models through createModel.
 */
package app.challenge

import app.challenges.model.ModelBase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

abstract class BaseRepository<AnyType : ModelBase>(
        @JvmField var collectionPath: String,
        @JvmField var firestore: FirebaseFirestore
) {
    init {
        val settings = FirebaseFirestoreSettings.Builder()
                .build()
        firestore.firestoreSettings = settings
    }

    fun read(pushId: String): Single<AnyType> {
        return Single.create(DocumentSnapshotSubscriber(this, pushId) as SingleOnSubscribe<AnyType>)
    }

    abstract fun createModel(): AnyType
}
