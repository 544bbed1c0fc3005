package app.challenge.overview;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * On subscribe, reads the user's profile on args' scheduler and hands it to ProfileLoadConsumer.
 * Errors go to the emitter.
 */
public final class ProfileLoadSubscriber implements f.c.q {

    public final SingleChallengeOverviewModel model;
    public final f.c.s.a compositeDisposable;
    public final String userId;

    public ProfileLoadSubscriber(SingleChallengeOverviewModel singleChallengeOverviewModel, f.c.s.a compositeDisposable, String userId) {
        model = singleChallengeOverviewModel;
        this.compositeDisposable = compositeDisposable;
        this.userId = userId;
    }

    @Override
    public final void a(f.c.o emitter) {
        SingleChallengeOverviewModel singleChallengeOverviewModel = model;
        f.c.s.a compositeDisposable = this.compositeDisposable;
        String str = userId;


        Intrinsics.checkNotNullParameter(singleChallengeOverviewModel, "this$0");
        Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
        Intrinsics.checkNotNullParameter(str, "$userId");
        Intrinsics.checkNotNullParameter(emitter, "emitter");

        // Each subscription gets its own Args, tying this emitter, composite and userId together
        // for the consumers that follow.
        SingleChallengeOverviewModel.Args args = singleChallengeOverviewModel.new Args(emitter, compositeDisposable, str);

        f.c.n profile = singleChallengeOverviewModel.profileRepository.read(str);

        f.c.u.g.e_2 scheduler = args.newThreadScheduler;

        Objects.requireNonNull(scheduler, "scheduler is null");

        f.c.s.b disposable = new f.c.u.e.e.e_2(profile, scheduler).f(new ProfileLoadConsumer(singleChallengeOverviewModel, args), new StepsErrorForwarder(emitter));

        // Kept in the caller's composite, so disposing the composite also stops the profile read.
        compositeDisposable.c(disposable);
    }
}
