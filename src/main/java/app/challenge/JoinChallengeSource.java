package app.challenge;

import app.challenges.model.ParticipantChallenge;

import java.util.HashMap;

/**
 * Calls the "joinChallenge" cloud function for the participant challenge and reports the outcome
 * to the emitter.
 */
public final class JoinChallengeSource implements f.c.d_2 {
    public JoinChallengeSource(ParticipantChallenge leaderboard) {
        super();
        this.leaderboard = leaderboard;
    }

    public final void a(f.c.b emitter) {
        ParticipantChallenge leaderboard = this.leaderboard;
        h.l.b.j_2.e(leaderboard, "$leaderboard");
        h.l.b.j_2.e(emitter, "emitter");
        HashMap userInformation = new HashMap();
        String challengeId = leaderboard.challengeId;
        h.l.b.j_2.d(challengeId, "leaderboard.challengeId");
        // Only challengeId is sent; unlike leaving, joining passes no leaderboard id.
        userInformation.put("challengeId", challengeId);
        e.c.c.v.o functions = e.c.c.v.o.a();
        e.c.c.v.q options = new e.c.c.v.q();

        e.c.c.v.o.a.a.k(new e.c.c.v.g_2(functions)).k(new e.c.c.v.f_2(functions, "joinChallenge", userInformation, options)).g(new JoinChallengeSuccessForwarder(emitter)).e(new JoinChallengeErrorForwarder(emitter));
    }

    public final ParticipantChallenge leaderboard;
}
