/*
 * Passes a challenge through a reactive filter only while its finish time has not yet passed,
 * using the device clock at the moment each item is tested.
 */
package app.challenge.overview;

import java.util.Date;

import app.challenge.ChallengeStatus;
import app.challenges.model.Challenge;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveChallengeFilter implements Predicate {
    public final ChallengeModel owner;

    @Override
    public final boolean test(Object value) {
        ChallengeModel owner = this.owner;
        Challenge challenge = (Challenge) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(challenge, "it");

        ChallengeStatus status = ChallengeStatus.ACTIVE;
        Intrinsics.checkNotNullParameter(challenge, "challenge");

        Date finishDate;
        finishDate = challenge.finishDate;

        long finishTime;

        // A missing finish date counts as time zero, so such a challenge always tests as finished.
        if (finishDate == null) {
            finishTime = 0L;
        } else {
            finishTime = finishDate.getTime();
        }

        long currentTimeMillis = System.currentTimeMillis();
        ChallengeStatus newStatus;
        // The comparison is strict, so a challenge whose finish time equals the current
        // millisecond still counts as active: finish 5000 and now 5000 gives ACTIVE.
        newStatus = currentTimeMillis > finishTime ? ChallengeStatus.FINISHED : ChallengeStatus.ACTIVE;
        return (status == newStatus);
    }

    public ActiveChallengeFilter(ChallengeModel owner) {
        this.owner = owner;
    }
}
