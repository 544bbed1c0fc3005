package app.challenge;

import android.content.Context;

import app.challenges.model.UserProfile;

/**
 * The task's result is never inspected. Statistics are recomputed whether the save succeeded or
 * failed.
 */
public final class ProfileSaveListener implements e.c.a.b.o.d_2 {
    public final ChallengeRepository repository;
    public final Context context;
    public final UserProfile profile;

    public ProfileSaveListener(ChallengeRepository repository, Context context, UserProfile profile) {
        this.repository = repository;
        this.context = context;
        this.profile = profile;
    }

    @Override
    public final void a(e.c.a.b.o.h_2 it) {
        h.l.b.j_2.e(this.repository, "this$0");
        h.l.b.j_2.e(this.context, "$context");
        h.l.b.j_2.e(this.profile, "$profile");
        h.l.b.j_2.e(it, "it");
        // 0 is passed as the last argument on every call.
        this.repository.updateProfileStatistics(this.context, this.profile, 0);
    }
}
