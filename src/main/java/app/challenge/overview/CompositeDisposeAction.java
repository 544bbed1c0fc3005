package app.challenge.overview;

import kotlin.jvm.internal.Intrinsics;

/**
 * Teardown action: disposing the captured compositeDisposable ends all subscriptions gathered in
 * it.
 */
public final class CompositeDisposeAction implements f.c.t.a {

    public final f.c.s.a compositeDisposable;

    public CompositeDisposeAction(f.c.s.a compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public final void run() {
        f.c.s.a compositeDisposable = this.compositeDisposable;

        Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");

        compositeDisposable.dispose();
    }

}
