/*
 * Adapts a Challenge callback for a leaderboard screen: index 1 opens the login screen, and index
 * 0 starts joining the challenge through the activity's view model. Joining posts a pending
 * invitation status, subscribes to the join request with success and failure handlers and
 * registers the subscription. Without a leaderboard participant, it shows a join-failed message
 * instead.
 */
package app.challenge.leaderboard;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity;

import app.base.BaseExtensionsKt;
import app.challenges.model.Challenge;
import app.challenges.model.ParticipantChallenge;

import kotlin.Unit;



public final class ChallengeJoinFunction extends Lambda implements Function1 {
    public final int index;
    /**
     * Cast to ChallengeLeaderboardActivity in both branches, so an object of another type fails
     * with ClassCastException on invoke.
     */
    public final Object activity;

    public ChallengeJoinFunction(int index, Object activity) {
        // Arity 1 for the Kotlin Lambda base class.
        super(1);
        this.index = index;
        this.activity = activity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 1:
                Challenge challenge = (Challenge) obj;
                Intrinsics.checkNotNullParameter(challenge, "challenge");
                ChallengeLeaderboardActivity challengeLeaderboardActivity = (ChallengeLeaderboardActivity) this.activity;
                challengeLeaderboardActivity.openLoginScreen(challenge);
                return Unit.INSTANCE;
            case 0:
                Challenge challengeToJoin = (Challenge) obj;
                Intrinsics.checkNotNullParameter(challengeToJoin, "challenge");
                LeaderboardViewModel leaderboardViewModel = ((ChallengeLeaderboardActivity) this.activity).getViewModel();
                Intrinsics.checkNotNullParameter(challengeToJoin, "challenge");
                // Posted before the participant check, so the pending status is posted even when
                // no join request is made.
                leaderboardViewModel.getInvitationStatus().postValue(InvitationStatus.INVITATION_PENDING);
                ParticipantChallenge participantChallenge = leaderboardViewModel.leaderboard;
                if (participantChallenge != null) {
                    Disposable disposable = leaderboardViewModel.challengeModel.joinChallenge(participantChallenge).subscribe(new ChallengeAcceptTask(leaderboardViewModel, challengeToJoin), new JoinFailedHandler(leaderboardViewModel));
                    leaderboardViewModel.addDisposable(disposable);
                    // obj is reused as a flag: Unit means the join started, and null triggers the
                    // failure message below.
                    obj = Unit.INSTANCE;
                } else {
                    obj = null;
                }
                // No participant to join with: report the failure
                if (obj == null) {
                    BaseExtensionsKt.showMessage(leaderboardViewModel, com.obrorex.stepchallenge.R.string.challenge_join_failed);
                }
                return Unit.INSTANCE;
            default:
                // Any index other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
