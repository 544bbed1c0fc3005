/*
 * Receives each update of a challenge that is being listened to after creation. Once an update
 * carries a non-empty leaderboard id, it schedules the challenge's notifications and posts
 * SUCCESS_CREATING, with the challenge attached, to the view model's create status.
 */
package app.challenges.create.observers;

import app.challenges.model.Challenge;
import app.challenge.model.CreateStatus;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeCreatedObserver implements Consumer {
    public final CreateChallengeViewModel viewModel;

    @Override
    public final void accept(Object value) {
        CreateChallengeViewModel viewModel = this.viewModel;
        Challenge createdChallenge = (Challenge) value;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        String leaderboardId = createdChallenge.leaderboardId;
        // Updates with a null or empty leaderboard id are skipped, so success is reported only
        // when a later update brings an id.
        if (!(leaderboardId == null || leaderboardId.length() == 0)) {
            Intrinsics.checkNotNullExpressionValue(createdChallenge, "createdChallenge");
            CreateStatus status = CreateStatus.SUCCESS_CREATING;
            // SUCCESS_CREATING is one static value, so the challenge stored here replaces any
            // challenge left by an earlier success.
            status.challenge = createdChallenge;
            viewModel.notificationScheduler.scheduleAll(createdChallenge);
            viewModel.getCreateStatus().postValue(status);
        }
    }

    public ChallengeCreatedObserver(CreateChallengeViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
