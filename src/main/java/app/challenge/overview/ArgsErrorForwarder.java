/*
 * Forwards an error from an Rx stream to the emitter held in a SingleChallengeOverviewModel.Args,
 * so a failure at this point of the chain ends the outer Single with that same error.
 */
package app.challenge.overview;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ArgsErrorForwarder implements Consumer {

    public final SingleChallengeOverviewModel.Args args;

    public ArgsErrorForwarder(SingleChallengeOverviewModel.Args args) {
        this.args = args;
    }

    @Override
    public final void accept(Object throwable) {
        SingleChallengeOverviewModel.Args args = this.args;
        Throwable error = (Throwable) throwable;
        Intrinsics.checkNotNullParameter(args, "$args");
        args.emitter.onError(error);
    }
}
