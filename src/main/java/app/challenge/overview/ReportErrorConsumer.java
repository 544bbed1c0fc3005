/*
 * Forwards any upstream error to the overview emitter held in the shared Args, failing the single
 * overview result.
 */
package app.challenge.overview;

import io.reactivex.functions.Consumer;

/**
 * Report error
 */
public final class ReportErrorConsumer implements Consumer<Throwable> {
    public final SingleChallengeOverviewModel.Args args;

    public ReportErrorConsumer(SingleChallengeOverviewModel.Args args) {
        this.args = args;
    }

    @Override
    public final void accept(Throwable throwable) {
        args.emitter.onError(throwable);
    }
}
