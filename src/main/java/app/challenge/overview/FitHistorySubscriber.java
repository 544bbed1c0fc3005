package app.challenge.overview;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class FitHistorySubscriber implements SingleOnSubscribe {
    public final FitHistoryModel owner;

    public FitHistorySubscriber(final FitHistoryModel fitHistoryModel) {
        owner = fitHistoryModel;
    }

    /**
     * Each subscription starts a new read of owner.fitHistory, and both success and failure reach
     * the emitter.
     */
    @Override
    public final void subscribe(final SingleEmitter emitter) {
        FitHistoryModel owner = this.owner;

        e.b.b.a.c_2.a().d(owner.fitHistory).g(new HistorySuccessListener(emitter)).addOnFailureListener(new EmitterFailureListener(emitter));
    }
}
