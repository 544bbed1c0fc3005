/*
 * Failure callback that reacts to a failed task by calling updateProfileStatistics on the owner
 * again, with the same context and profile and 0 as the last argument.
 */
package app.challenge;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.challenges.model.UserProfile;

public final class ProfileRetrySaver implements OnFailureListener {

    public final ChallengeRepository owner;

    public final Context context;

    public final UserProfile profile;

    public ProfileRetrySaver(ChallengeRepository owner, Context context, UserProfile profile) {
        this.owner = owner;
        this.context = context;
        this.profile = profile;
    }

    @Override
    public final void onFailure(Exception exception) {
        ChallengeRepository owner = this.owner;
        Context context = this.context;
        UserProfile profile = this.profile;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(profile, "$profile");
        Intrinsics.checkNotNullParameter(exception, "it");
        // The exception is checked for null but otherwise ignored, so every kind of failure leads
        // to this same call.
        owner.updateProfileStatistics(context, profile, 0);
    }
}
