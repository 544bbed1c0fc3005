/*
 * Disposes a captured CompositeDisposable when run, which disposes every subscription already
 * added to it and makes the composite dispose any subscription added afterwards.
 */
package app.challenge.overview;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class CompositeDisposeAction implements Action {

    public final CompositeDisposable compositeDisposable;

    public CompositeDisposeAction(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public final void run() {
        CompositeDisposable compositeDisposable = this.compositeDisposable;

        Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");

        compositeDisposable.dispose();
    }

}
