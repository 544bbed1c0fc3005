package app.challenge;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import app.challenges.model.ParticipantChallenge;

import java.util.HashMap;

/**
 * Calls the "joinChallenge" cloud function for the participant challenge and reports the outcome
 * to the emitter.
 */
public final class JoinChallengeSource implements CompletableOnSubscribe {
    public JoinChallengeSource(ParticipantChallenge leaderboard) {
        super();
        this.leaderboard = leaderboard;
    }

    public final void subscribe(CompletableEmitter emitter) {
        ParticipantChallenge leaderboard = this.leaderboard;
        Intrinsics.checkNotNullParameter(leaderboard, "$leaderboard");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        HashMap userInformation = new HashMap();
        String challengeId = leaderboard.challengeId;
        Intrinsics.checkNotNullExpressionValue(challengeId, "leaderboard.challengeId");
        // Only challengeId is sent; unlike leaving, joining passes no leaderboard id.
        userInformation.put("challengeId", challengeId);
        e.c.c.v.o functions = e.c.c.v.o.a();
        e.c.c.v.q options = new e.c.c.v.q();

        e.c.c.v.o.a.a.k(new e.c.c.v.g_2(functions)).k(new e.c.c.v.f_2(functions, "joinChallenge", userInformation, options)).g(new JoinChallengeSuccessForwarder(emitter)).e(new JoinChallengeErrorForwarder(emitter));
    }

    public final ParticipantChallenge leaderboard;
}
