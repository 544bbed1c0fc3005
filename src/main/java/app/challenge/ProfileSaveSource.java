/*
 * Writes a model to its document in the owner's collection when a Single is subscribed, and emits
 * the same model once the write succeeds; failures go to SetFailureForwarder.
 */
package app.challenge;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import app.challenges.model.ModelBase;

public final class ProfileSaveSource implements SingleOnSubscribe {

    public final BaseRepository owner;

    public final ModelBase profile;

    public ProfileSaveSource(BaseRepository owner, ModelBase profile) {
        this.owner = owner;
        this.profile = profile;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        BaseRepository owner = this.owner;
        ModelBase profile = this.profile;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(profile, "$anyType");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // set replaces the whole document with the content of toMap, so fields missing from the
        // map are removed; the path is collectionPath, "/", then the model's id.
        owner.firestore.document(owner.collectionPath + "/" + profile.id)
                .set(profile.toMap())
                .addOnFailureListener(new SetFailureForwarder(emitter))
                .addOnSuccessListener(new ProfileWriteSuccessForwarder(emitter, profile));
    }
}
