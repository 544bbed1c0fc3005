/*
 * Success callback for the leaderboard load. It stores the loaded ParticipantChallenge and sorts
 * its participants with ParticipantPointsComparator. It numbers them from 1 and rebuilds the view
 * model's participantList as ParticipantInfo rows. It posts that list, and while isLoaded is false
 * it decides whether to offer joining the active challenge.
 */
package app.challenge.leaderboard;

import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.List;

import app.challenges.model.ParticipantChallenge;
import app.challenges.model.Participant;
import ui.participant.ParticipantInfo;
import app.challenge.ParticipantPointsComparator;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LeaderboardLoadedAction implements Consumer<ParticipantChallenge> {
    public final LeaderboardViewModel viewModel;

    @Override
    public final void accept(ParticipantChallenge leaderboard) {
        LeaderboardViewModel leaderboardViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(leaderboardViewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(leaderboard, "it");
        leaderboardViewModel.leaderboard = leaderboard;
        List<Participant> participants = leaderboard.participants;
        Intrinsics.checkNotNullExpressionValue(participants, "leaderboard.participants");
        // Clearing first leaves only this load's rows in participantList, not those of an earlier
        // emission.
        leaderboardViewModel.participantList.clear();
        // The sort runs in place on leaderboard.participants, before ranks are set, so each rank
        // follows the comparator's order.
        Collections.sort(participants, new ParticipantPointsComparator());
        Intrinsics.checkNotNullParameter(participants, "participants");
        Collections.sort(participants, new ParticipantPointsComparator());
        // Ranks follow list position: after sorting, the first participant gets 1, the second 2,
        // and so on, and ties still get distinct ranks. The index < 0 check throws if the counter
        // overflows.
        int index = 0;
        for (Object participant : participants) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((Participant) participant).rank = nextIndex;
            index = nextIndex;
        }
        for (Participant participant : participants) {
            ParticipantInfo info = new ParticipantInfo();
            info.update(participant);
            leaderboardViewModel.participantList.add(info);
        }
        MutableLiveData<List<ParticipantInfo>> mutableLiveData = leaderboardViewModel.participantInfoListMutableLiveData;
        // If this LiveData was never created, the call throws, after leaderboard and
        // participantList have already been updated.
        if (mutableLiveData != null) {
            mutableLiveData.postValue(leaderboardViewModel.participantList);
            // While isLoaded is false, signed-out users get INVITATION_RECEIVED_REQUEST with the
            // active challenge at once. Signed-in users go through JoinRequestAction, which posts
            // it only when their profile lacks the challenge. Once isLoaded is true, nothing is
            // posted.
            if (leaderboardViewModel.isLoaded || !leaderboardViewModel.isAuthenticated()) {
                if (!leaderboardViewModel.isLoaded) {
                    InvitationStatus invitationStatus = InvitationStatus.INVITATION_RECEIVED_REQUEST;
                    invitationStatus.challengeData = leaderboardViewModel.activeChallenge;
                    leaderboardViewModel.getInvitationStatus().postValue(invitationStatus);
                }
            } else {
                // blockingGet waits on the calling thread until the user-id Single emits, and
                // throws if it fails.
                String userId = (String) leaderboardViewModel.authModel.userIdSingle().blockingGet();
                Disposable disposable = leaderboardViewModel.authModel.readCurrentProfileData()
                        .subscribe(new JoinRequestAction(leaderboardViewModel, userId), new ErrorHandler(leaderboardViewModel));
                leaderboardViewModel.addDisposable(disposable);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("participantInfoListMutableLiveData");
            throw null;
        }
    }

    public LeaderboardLoadedAction(LeaderboardViewModel leaderboardViewModel) {
        this.viewModel = leaderboardViewModel;
    }
}
