/*
 * Handles create-status changes on the create-challenge screen, and only SUCCESS_CREATING causes
 * any action. On that status it logs a challengeDuration analytics event with the chosen duration.
 * It then opens the leaderboard screen for the attached challenge, if there is one, and finishes
 * the create screen. The analytics instance must be assigned before success arrives.
 */
package app.challenges.create.observers;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrorex.stepchallenge.screens.create.CreateStepChallengeActivity;
import com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity;

import androidx.lifecycle.Observer;

import app.challenges.model.Challenge;
import app.challenge.model.CreateStatus;

import kotlin.jvm.internal.Intrinsics;

public final class CreateChallengeStatusObserver implements Observer {
    public final CreateStepChallengeActivity activity;

    @Override
    public final void onChanged(Object value) {
        CreateStepChallengeActivity activity = this.activity;
        CreateStatus createStatus = (CreateStatus) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null status throws NullPointerException here instead of being ignored.
        Intrinsics.checkNotNull(createStatus);
        CreateStatus successCreating = CreateStatus.SUCCESS_CREATING;
        if (createStatus == successCreating) {
            Bundle bundle = new Bundle();
            // String.valueOf turns the duration into text, so an unset duration is logged as the
            // string "null".
            bundle.putString("duration", String.valueOf(activity.getViewModel().getDuration().getValue()));
            Intrinsics.checkNotNullParameter("challengeDuration", "eventKey");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
            // If firebaseAnalytics was never assigned, the code below throws
            // UninitializedPropertyAccessException, so the screen neither navigates nor finishes.
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("challengeDuration", bundle);
                Challenge challenge = createStatus.challenge;
                if (challenge != null) {
                    // Open the leaderboard of the newly created challenge
                    Intrinsics.checkNotNullParameter(activity, "baseActivity");
                    Intrinsics.checkNotNullParameter(challenge, "challenge");
                    Intrinsics.checkNotNullParameter(createStatus, "createChallengeStatus");
                    Intent intent = new Intent(activity, ChallengeLeaderboardActivity.class);
                    // Inside the outer success branch this test always holds, so the extra is
                    // always created_successful.
                    if (createStatus == successCreating) {
                        intent.putExtra("createChallengeStatus", "created_successful");
                    }
                    challenge.writeToIntent(intent);
                    activity.startActivity(intent);
                }
                // The create screen finishes even when no challenge is attached, and in that case
                // no leaderboard opens.
                activity.finish();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    public CreateChallengeStatusObserver(CreateStepChallengeActivity activity) {
        this.activity = activity;
    }
}
