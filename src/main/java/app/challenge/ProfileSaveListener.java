/*
 * Completion handler for a profile save. It then recomputes profile statistics through the
 * repository, passing the captured context, the profile and 0. It runs on success and on failure
 * alike, since the task's result is never checked.
 */
package app.challenge;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.challenges.model.UserProfile;

public final class ProfileSaveListener implements OnCompleteListener {
    public final ChallengeRepository repository;
    public final Context context;
    public final UserProfile profile;

    public ProfileSaveListener(ChallengeRepository repository, Context context, UserProfile profile) {
        this.repository = repository;
        this.context = context;
        this.profile = profile;
    }

    @Override
    public final void onComplete(Task it) {
        Intrinsics.checkNotNullParameter(this.repository, "this$0");
        Intrinsics.checkNotNullParameter(this.context, "$context");
        Intrinsics.checkNotNullParameter(this.profile, "$profile");
        Intrinsics.checkNotNullParameter(it, "it");
        this.repository.updateProfileStatistics(this.context, this.profile, 0);
    }
}
