/*
 * Ends onboarding on click: it starts ChallengesActivity, has the activity record the app version
 * through saveAppVersion, and finishes the onboarding activity so it leaves the back stack.
 * NextPageListener runs the same sequence on the last page.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obrorex.stepchallenge.onboarding.OnboardingActivity;
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;


public final class FinishOnboardingListener implements View.OnClickListener {

    public final OnboardingActivity activity;

    public FinishOnboardingListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OnboardingActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        Context context = activity;
        Intrinsics.checkNotNullParameter(context, "context");
        activity.startActivity(new Intent(context, ChallengesActivity.class));
        activity.saveAppVersion();
        activity.finish();
    }
}
