package app.challenge.overview;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

/**
 * Disposes the CompositeDisposable
 */
public final class DisposeAction2 implements Action {
    public final CompositeDisposable compositeDisposable;

    @Override
    public final void run() {
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
        // Cancels every subscription added so far; anything added to this CompositeDisposable
        // afterwards is disposed at once instead of kept.
        compositeDisposable.dispose();
    }

    public DisposeAction2(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }
}
