package app.challenge.overview;

import app.challenges.model.Challenge;

import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * For each challenge, records it in args.challengeMap, then subscribes to its leaderboard on args'
 * scheduler.
 */
public final class ChallengeLeaderboardLoader implements f.c.t.b {

    public final SingleChallengeOverviewModel model;
    public final SingleChallengeOverviewModel.Args args;

    public ChallengeLeaderboardLoader(SingleChallengeOverviewModel singleChallengeOverviewModel, SingleChallengeOverviewModel.Args args) {
        model = singleChallengeOverviewModel;
        this.args = args;
    }

    @Override
    public final void d(Object obj) {
        SingleChallengeOverviewModel singleChallengeOverviewModel = model;
        SingleChallengeOverviewModel.Args args = this.args;

        Challenge challenge = (Challenge) obj;
        Intrinsics.checkNotNullParameter(singleChallengeOverviewModel, "this$0");
        Intrinsics.checkNotNullParameter(args, "$args");

        Intrinsics.checkNotNullExpressionValue(challenge, "challenge");
        Map<String, Challenge> map = args.challengeMap;
        String str = challenge.id;
        // The challenge is stored before the leaderboard subscription starts, so the map already
        // holds it when the first update is handled.
        map.put(str, challenge);

        f.c.n leaderboard = singleChallengeOverviewModel.leaderboardRepository.read(challenge.leaderboardId);

        f.c.u.g.e_2 scheduler = args.newThreadScheduler;

        Objects.requireNonNull(scheduler, "scheduler is null");

        f.c.s.b disposable = new f.c.u.e.e.e_2(leaderboard, scheduler).f(new LeaderboardUpdateConsumer(singleChallengeOverviewModel, args), new ReportErrorConsumer(args));


        // Added to the shared composite, so disposing the composite also stops this subscription.
        // Each received challenge adds one subscription.
        args.compositeDisposable.c(disposable);
    }

}
