package app.onboarding;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obrorex.stepchallenge.onboarding.OnboardingActivity;
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;

import h.l.b.j_2;

/**
 * Advances the onboarding pager, or ends onboarding when the current item is the last one.
 */
public final class NextPageListener implements View.OnClickListener {

    public final OnboardingActivity activity;

    public NextPageListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OnboardingActivity activity = this.activity;
        j_2.e(activity, "this$0");

        ViewPager viewPager;
        if ((viewPager = activity.viewPager) != null) {
            int currentPos = viewPager.getCurrentItem();
            SlidesPagerAdapter adapter = activity.viewPagerAdapter;
            if (adapter != null) {
                // On the last page the onboarding ends, otherwise go to the next page.
                if (currentPos == adapter.c() - 1) {
                    // Same finish sequence as FinishOnboardingListener: start the challenges
                    // screen, save the app version, then finish.
                    Context context = activity;
                    j_2.e(context, "context");
                    context.startActivity(new Intent(context, ChallengesActivity.class));
                    activity.saveAppVersion();
                    activity.finish();
                } else {
                    ViewPager pager = activity.viewPager;
                    if (pager != null) {
                        // Reads the pager's current item again instead of reusing currentPos.
                        pager.w(pager.getCurrentItem() + 1, true);
                    } else {
                        j_2.l("viewPager");
                        throw null;
                    }
                }
            } else {
                // Every missing-field branch ends in throw null, so reaching it throws
                // NullPointerException.
                j_2.l("viewPagerAdapter");
                throw null;
            }
        } else {
            j_2.l("viewPager");
            throw null;
        }
    }
}
