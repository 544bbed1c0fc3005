package app.challenge.overview;

import app.challenges.model.Challenge;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads each challenge's leaderboard once and zips the results into one list, in the same order as
 * the challenges.
 */
public final class ChallengeLeaderboardZipper implements f.c.t.c_2 {

    public final ChallengeOverviewModel model;

    public ChallengeLeaderboardZipper(ChallengeOverviewModel challengeOverviewModel) {
        model = challengeOverviewModel;
    }

    @Override
    public final Object apply(Object obj) {
        ChallengeOverviewModel challengeOverviewModel = model;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(challengeOverviewModel, "this$0");
        Intrinsics.checkNotNullParameter(list, "challenges");

        f.c.h_2 result;
        // An empty challenge list gives the empty stream rather than a zip over no sources.
        if (list.isEmpty()) {
            result = f.c.u.e.d.f_2.p;
            Intrinsics.checkNotNullExpressionValue(result, "empty()");
        } else {
            ArrayList challengeObservables = new ArrayList<>(list.size());

            for (Challenge next : (List<Challenge>) list) {
                f.c.h_2 leaderboard = challengeOverviewModel.leaderboardRepository.readOnce(next.leaderboardId);

                // Each leaderboard passes through ChallengeCacheConsumer as it arrives. The other
                // callbacks are the no-op defaults.
                ChallengeCacheConsumer challengeCacheConsumer = new ChallengeCacheConsumer(challengeOverviewModel);
                f.c.t.b<Object> emptyConsumer = f.c.u.b.a.c;

                f.c.t.a emptyAction = f.c.u.b.a.b;

                challengeObservables.add(leaderboard.b(challengeCacheConsumer, emptyConsumer, emptyAction, emptyAction));
            }

            // Zip waits for one item from every source, so a leaderboard that never emits holds
            // back the whole result.
            result = f.c.h_2.g(challengeObservables, LeaderboardArrayMapper.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(result, "zip(challengeObservables) { leaderboards ->\n            leaderboards.toList() as List<Leaderboard>\n        }");
        }
        return result;
    }
}
