/*
 * Moves the onboarding pager forward one page per click, and on the last page ends onboarding the
 * same way FinishOnboardingListener does. A missing pager or adapter raises Kotlin's
 * uninitialized-property exception instead of being skipped.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obrorex.stepchallenge.onboarding.OnboardingActivity;
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;


public final class NextPageListener implements View.OnClickListener {

    public final OnboardingActivity activity;

    public NextPageListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OnboardingActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        ViewPager viewPager;
        if ((viewPager = activity.viewPager) != null) {
            // Page indexes are zero-based; with an adapter of 4 pages, index 3 is the last and
            // ends onboarding, while index 1 moves to 2.
            int currentPos = viewPager.getCurrentItem();
            SlidesPagerAdapter adapter = activity.viewPagerAdapter;
            if (adapter != null) {
                // On the last page the onboarding ends, otherwise go to the next page.
                if (currentPos == adapter.getCount() - 1) {
                    Context context = activity;
                    Intrinsics.checkNotNullParameter(context, "context");
                    context.startActivity(new Intent(context, ChallengesActivity.class));
                    activity.saveAppVersion();
                    activity.finish();
                } else {
                    ViewPager pager = activity.viewPager;
                    if (pager != null) {
                        // Smooth-scrolls to the next page, reading the pager from the activity
                        // again instead of reusing the earlier reference.
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                        // Never reached, because the call above always throws.
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
    }
}
