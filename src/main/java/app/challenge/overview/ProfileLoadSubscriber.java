/*
 * On subscription, builds a new SingleChallengeOverviewModel.Args from the emitter, the composite
 * disposable and the user id, then reads that user's profile on the Args' new-thread scheduler.
 * The profile goes to ProfileLoadConsumer, which is bound to the same Args. A read error ends the
 * Single at once through StepsErrorForwarder.
 */
package app.challenge.overview;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.schedulers.NewThreadScheduler;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileLoadSubscriber implements SingleOnSubscribe {

    public final SingleChallengeOverviewModel model;
    public final CompositeDisposable compositeDisposable;
    public final String userId;

    public ProfileLoadSubscriber(SingleChallengeOverviewModel singleChallengeOverviewModel, CompositeDisposable compositeDisposable, String userId) {
        model = singleChallengeOverviewModel;
        this.compositeDisposable = compositeDisposable;
        this.userId = userId;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        SingleChallengeOverviewModel singleChallengeOverviewModel = model;
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        String currentUserId = userId;


        Intrinsics.checkNotNullParameter(singleChallengeOverviewModel, "this$0");
        Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
        Intrinsics.checkNotNullParameter(currentUserId, "$userId");
        Intrinsics.checkNotNullParameter(emitter, "emitter");

        // A new Args instance is built for every subscription, bound to that subscription's own
        // emitter.
        SingleChallengeOverviewModel.Args args = singleChallengeOverviewModel.new Args(emitter, compositeDisposable, currentUserId);

        Single profile = singleChallengeOverviewModel.profileRepository.read(currentUserId);

        NewThreadScheduler scheduler = args.newThreadScheduler;

        Objects.requireNonNull(scheduler, "scheduler is null");

        Disposable disposable = profile.subscribeOn(scheduler).subscribe(new ProfileLoadConsumer(singleChallengeOverviewModel, args), new StepsErrorForwarder(emitter));

        // Adding the subscription to the caller's composite lets disposing that composite cancel
        // the profile read.
        compositeDisposable.add(disposable);
    }
}
