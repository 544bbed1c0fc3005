/*
 * Action that disposes a shared CompositeDisposable, which cancels every subscription added to it.
 * Anything added later is disposed as soon as it is added.
 */
package app.challenge.overview;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

public final class DisposeAction implements Action {
    public final CompositeDisposable compositeDisposable;

    public DisposeAction(final CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public final void run() {
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        compositeDisposable.dispose();
    }
}
