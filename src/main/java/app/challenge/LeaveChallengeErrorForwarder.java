package app.challenge;

/**
 * Failure listener for the leaveChallenge call that passes the exception on to the emitter.
 */
public final class LeaveChallengeErrorForwarder implements e.c.a.b.o.e_2 {

    public final f.c.b emitter;

    public LeaveChallengeErrorForwarder(f.c.b emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void d(Exception exception) {
        f.c.b emitter = this.emitter;
        h.l.b.j_2.e(emitter, "$emitter");
        h.l.b.j_2.e(exception, "it");
        ((f.c.u.e.a.b.a) emitter).b(exception);
    }
}
