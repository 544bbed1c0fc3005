package app.challenge.overview;

import app.challenges.model.Challenge;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleCreate;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a challenge to a Single that cancels its start and end notifications.
 */
public final class CancelNotificationsMapper implements Function {
    public final SignOutModel owner;

    /**
     * Nothing is cancelled when apply runs. The returned SingleCreate runs
     * ChallengeStartSubscriber only on subscription, and again on every
     * resubscription.
     */
    @Override
    public final Object apply(Object value) {
        SignOutModel owner = this.owner;
        Challenge challenge = (Challenge) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(challenge, "it");
        ChallengeStartSubscriber subscriber;
        subscriber = new ChallengeStartSubscriber(owner, challenge);
        SingleCreate result;
        result = new SingleCreate(subscriber);
        return result;
    }

    public CancelNotificationsMapper(SignOutModel owner) {
        this.owner = owner;
    }
}
