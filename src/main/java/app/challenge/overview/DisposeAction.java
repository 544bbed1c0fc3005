package app.challenge.overview;

public final class DisposeAction implements f.c.t.a {
    public final f.c.s.a compositeDisposable;

    public DisposeAction(final f.c.s.a compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * Disposes the whole composite, so every subscription added to it is disposed.
     */
    @Override
    public final void run() {
        f.c.s.a compositeDisposable = this.compositeDisposable;
        compositeDisposable.dispose();
    }
}
