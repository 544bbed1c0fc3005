/*
 * Runs as an RxJava Action once a challenge has been accepted: it schedules the challenge's
 * notifications through the owner's scheduler, then posts INVITATION_ACCEPTED to the invitation
 * status.
 */
package app.challenge.leaderboard;

import io.reactivex.functions.Action;

import app.challenges.model.Challenge;

public final class ChallengeAcceptTask implements Action {
    public final LeaderboardViewModel owner;
    public final Challenge challenge;

    @Override
    public final void run() {
        LeaderboardViewModel owner = this.owner;
        Challenge challenge = this.challenge;
        // Scheduling comes first; if scheduleAll throws, the accepted status is never posted.
        owner.notificationScheduler.scheduleAll(challenge);
        owner.getInvitationStatus().postValue(InvitationStatus.INVITATION_ACCEPTED);
    }

    public ChallengeAcceptTask(LeaderboardViewModel owner, Challenge challenge) {
        this.owner = owner;
        this.challenge = challenge;
    }
}
