package app.challenge;

import app.challenges.model.ModelBase;

/**
 * Writes the model's map to the document at collectionPath/id. Emits the same model once the write
 * succeeds, or the error.
 */
public final class ProfileSaveSource implements f.c.q {

    public final BaseRepository owner;

    public final ModelBase profile;

    public ProfileSaveSource(BaseRepository owner, ModelBase profile) {
        this.owner = owner;
        this.profile = profile;
    }

    @Override
    public final void a(f.c.o emitter) {
        BaseRepository owner = this.owner;
        ModelBase profile = this.profile;
        h.l.b.j_2.e(owner, "this$0");
        h.l.b.j_2.e(profile, "$anyType");
        h.l.b.j_2.e(emitter, "emitter");
        // The document path is collectionPath + "/" + profile.id.
        owner.firestore.b(owner.collectionPath + "/" + profile.id)
                .c(profile.toMap())
                .e(new ProfileWriteErrorForwarder(emitter))
                .g(new ProfileWriteSuccessForwarder(emitter, profile));
    }
}
