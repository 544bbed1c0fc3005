/*
 * Turns a list of challenges into one Observable that emits the list of their leaderboards. Each
 * challenge's leaderboard is read once from the model's repository, the reads are combined with
 * zip, and LeaderboardArrayMapper turns the result into a list.
 */
package app.challenge.overview;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import app.challenges.model.Challenge;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeLeaderboardZipper implements Function {

    public final ChallengeOverviewModel model;

    public ChallengeLeaderboardZipper(ChallengeOverviewModel challengeOverviewModel) {
        model = challengeOverviewModel;
    }

    @Override
    public final Object apply(Object value) {
        ChallengeOverviewModel challengeOverviewModel = model;
        List list = (List) value;
        Intrinsics.checkNotNullParameter(challengeOverviewModel, "this$0");
        Intrinsics.checkNotNullParameter(list, "challenges");

        Observable result;
        // An empty input gives an empty Observable, so downstream sees completion without any
        // item.
        if (list.isEmpty()) {
            result = Observable.empty();
            Intrinsics.checkNotNullExpressionValue(result, "empty()");
        } else {
            ArrayList challengeObservables = new ArrayList<>(list.size());

            for (Challenge next : (List<Challenge>) list) {
                Observable leaderboard = challengeOverviewModel.leaderboardRepository.readOnce(next.leaderboardId);

                // Each leaderboard passes through ChallengeCacheConsumer as it arrives.
                ChallengeCacheConsumer challengeCacheConsumer = new ChallengeCacheConsumer(challengeOverviewModel);

                challengeObservables.add(leaderboard.doOnNext(challengeCacheConsumer));
            }

            // zip emits only after every leaderboard source has emitted and pairs items by
            // position; e.g. three challenges give one list of three leaderboards in input order.
            result = Observable.zip(challengeObservables, LeaderboardArrayMapper.INSTANCE);
        }
        return result;
    }
}
