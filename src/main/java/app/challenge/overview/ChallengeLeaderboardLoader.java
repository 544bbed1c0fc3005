/*
 * When a Challenge arrives, records it in the shared Args challenge map and starts loading that
 * challenge's leaderboard on the Args' new-thread scheduler. Leaderboard results go to
 * LeaderboardUpdateConsumer and errors go to ReportErrorConsumer, both bound to the same Args. The
 * subscription is added to the Args' composite disposable so it is disposed together with the rest
 * of that chain.
 */
package app.challenge.overview;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.schedulers.NewThreadScheduler;

import app.challenges.model.Challenge;

import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeLeaderboardLoader implements Consumer {

    public final SingleChallengeOverviewModel model;
    public final SingleChallengeOverviewModel.Args args;

    public ChallengeLeaderboardLoader(SingleChallengeOverviewModel singleChallengeOverviewModel, SingleChallengeOverviewModel.Args args) {
        model = singleChallengeOverviewModel;
        this.args = args;
    }

    @Override
    public final void accept(Object value) {
        SingleChallengeOverviewModel singleChallengeOverviewModel = model;
        SingleChallengeOverviewModel.Args args = this.args;

        Challenge challenge = (Challenge) value;
        Intrinsics.checkNotNullParameter(singleChallengeOverviewModel, "this$0");
        Intrinsics.checkNotNullParameter(args, "$args");

        Intrinsics.checkNotNullExpressionValue(challenge, "challenge");
        Map<String, Challenge> map = args.challengeMap;
        String challengeId = challenge.id;
        // The map entry is written before the leaderboard request is subscribed; a later challenge
        // with the same id replaces this one.
        map.put(challengeId, challenge);

        Single leaderboard = singleChallengeOverviewModel.leaderboardRepository.read(challenge.leaderboardId);

        NewThreadScheduler scheduler = args.newThreadScheduler;

        Objects.requireNonNull(scheduler, "scheduler is null");

        Disposable disposable = leaderboard.subscribeOn(scheduler).subscribe(new LeaderboardUpdateConsumer(singleChallengeOverviewModel, args), new ReportErrorConsumer(args));


        // Without this the leaderboard subscription would outlive disposal of the Args' composite
        // and keep delivering results.
        args.compositeDisposable.add(disposable);
    }

}
