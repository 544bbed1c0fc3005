/*
 * Robolectric tests that drive the onboarding activity: start builds it and drains the main
 * looper, then the tests click its buttons and read which activity it launched. Next moves through
 * four slides without leaving, and one more click starts the challenge overview, finishes
 * onboarding and leaves a nonzero APP_VERSION in default shared preferences. Skip jumps there at
 * once. The second test depends on that stored version, because a fresh onboarding started
 * afterwards forwards to the overview and finishes itself.
 */
package com.obrorex.stepchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.obrorex.stepchallenge.onboarding.OnboardingActivity;
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The onboarding slides, Next and Skip, and the stored app version that skips them. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends AppTest {
    /**
     * setup runs create, start and resume, and idling the main looper afterwards runs work posted
     * during those steps, so the assertions see the settled screen.
     */
    private OnboardingActivity start() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads the same default preferences the activity writes to, falling back to 0 when the key is
     * absent, so a nonzero result proves a version was saved.
     */
    private static int storedVersion() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("APP_VERSION", 0);
    }

    @Test
    public void nextWalksThroughTheSlidesToTheOverview() {
        OnboardingActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewPager_onboarding);
        Button next = activity.findViewById(R.id.btn_next);
        assertEquals(4, pager.getAdapter().getCount());
        // Clicks one to three each advance the pager by one slide and must start nothing. For
        // example, after the first click the current item is 1.
        for (int page = 1; page < 4; page++) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            // getNextStartedActivity removes what it returns, so each round checks only intents
            // started since the previous round.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        }
        // This fourth click comes on the last slide, index 3, and is the one that leaves.
        next.performClick();
        Intent overview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengesActivity.class.getName(), overview.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNotEquals(0, storedVersion());
    }

    @Test
    public void skipGoesStraightToTheOverviewAndIsRemembered() {
        OnboardingActivity activity = start();
        ((Button) activity.findViewById(R.id.btn_skip)).performClick();
        assertEquals(ChallengesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals(0, storedVersion());

        // No click is needed on this second launch: the version stored by Skip alone makes it
        // start the overview.
        OnboardingActivity again = start();
        assertEquals(ChallengesActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
