/*
 * Decides from the current user's profile whether to offer joining the active challenge.
 * LeaderboardLoadedAction subscribes it to the profile read, along with the user id it fetched
 * just before. When the check passes, it posts INVITATION_RECEIVED_REQUEST carrying the active
 * challenge, and InvitationStatusObserver acts on that status.
 */
package app.challenge.leaderboard;

import java.util.List;

import app.challenges.model.Challenge;
import app.challenges.model.ModelBase;
import app.challenges.model.UserProfile;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class JoinRequestAction implements Consumer<UserProfile> {
    public final LeaderboardViewModel viewModel;
    public final String userId;

    @Override
    public final void accept(UserProfile userProfile) {
        LeaderboardViewModel leaderboardViewModel = this.viewModel;
        String currentUserId = this.userId;
        Intrinsics.checkNotNullParameter(leaderboardViewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(userProfile, "profile");
        Intrinsics.checkNotNullExpressionValue(currentUserId, "userId");
        // The user may join when the profile is theirs and does not list the challenge yet
        Challenge activeChallenge = leaderboardViewModel.activeChallenge;
        boolean allowedToJoin = false;
        // Example: profile id "u1", userId "u1", profile challenges ["c1"], active challenge id
        // "c2" posts the request. An active id of "c1", a different profile id or a null active
        // challenge posts nothing.
        if (activeChallenge != null && Intrinsics.areEqual(userProfile.id, currentUserId)) {
            List<String> challengeIds = userProfile.challenges;
            ModelBase challenge = leaderboardViewModel.activeChallenge;
            Intrinsics.checkNotNull(challenge);
            if (!challengeIds.contains(challenge.id)) {
                allowedToJoin = true;
            }
        }
        if (allowedToJoin) {
            // The constant itself carries mutable fields, so this overwrites challengeData on the
            // shared enum value before posting it.
            InvitationStatus invitationStatus = InvitationStatus.INVITATION_RECEIVED_REQUEST;
            invitationStatus.challengeData = leaderboardViewModel.activeChallenge;
            leaderboardViewModel.getInvitationStatus().postValue(invitationStatus);
        }
    }

    public JoinRequestAction(LeaderboardViewModel leaderboardViewModel, String userId) {
        this.viewModel = leaderboardViewModel;
        this.userId = userId;
    }
}
