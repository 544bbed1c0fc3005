package app.challenge;

import android.content.Context;

import app.challenges.model.UserProfile;

/**
 * Failure listener that drops the exception and calls saveProfile again with 0 as its third
 * argument.
 */
public final class ProfileRetrySaver implements e.c.a.b.o.e_2 {

    public final ChallengeRepository owner;

    public final Context context;

    public final UserProfile profile;

    public ProfileRetrySaver(ChallengeRepository owner, Context context, UserProfile profile) {
        this.owner = owner;
        this.context = context;
        this.profile = profile;
    }

    @Override
    public final void d(Exception exception) {
        ChallengeRepository owner = this.owner;
        Context context = this.context;
        UserProfile profile = this.profile;

        h.l.b.j_2.e(owner, "this$0");
        h.l.b.j_2.e(context, "$context");
        h.l.b.j_2.e(profile, "$profile");
        h.l.b.j_2.e(exception, "it");
        // Retrying is the only reaction to the failure; the exception itself is not passed on.
        owner.saveProfile(context, profile, 0);
    }
}
