package app.challenge.overview;

import app.challenges.model.Challenge;
import app.challenges.model.UserProfile;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile load consumer
 */
public final class ProfileLoadConsumer implements Consumer<UserProfile> {
    public final SingleChallengeOverviewModel model;
    public final SingleChallengeOverviewModel.Args args;

    public ProfileLoadConsumer(SingleChallengeOverviewModel model,
                               SingleChallengeOverviewModel.Args args) {
        this.model = model;
        this.args = args;
    }

    @Override
    public final void accept(UserProfile profile) {
        if (profile.statistics == null) {
            // Initialize empty
            profile.resetStatistics();
        }
        // With no challenges there is nothing to load, and the overview is emitted empty below.
        if (!profile.challenges.isEmpty()) {
            // At least one challenge

            // Set what we loaded...
            args.retryCount = profile.challenges.size();
            // The count stored just above is the number of entries both maps must hold before the
            // overview is emitted.
            args.profile = profile;

            // One Single per challenge id; merged below, so results arrive in completion order,
            // not list order.
            final List<Single<Challenge>> flowables = new ArrayList<>(profile.challenges.size());

            for (final String challengeId : profile.challenges) {
                // Singles for all challenge joined
                flowables.add(model.challengeRepository.read(challengeId));
            }

            // Ok, run it in parallel then
            final Flowable<Challenge> joinedChallenges = Single.merge(flowables);

            // Leaderboard load...
            final Disposable disposable = joinedChallenges.observeOn(args.newThreadScheduler)
                    .subscribe(new ChallengeLeaderboardLoader(model, args),
                            new ArgsErrorForwarder(args));
            // Kept in args so disposing the composite stops loads still in flight.
            args.compositeDisposable.add(disposable);
        }
        if (profile.challenges.isEmpty()) {
            args.emitter.onSuccess(new SingleChallengeOverviewModelDataHolder(profile, args.challengeMap,
                    args.leaderboardMap, new ArrayList<>()));
        }

    }
}
