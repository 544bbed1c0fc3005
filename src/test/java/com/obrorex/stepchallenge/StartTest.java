/*
 * Robolectric tests that launch the splash activity and check the next activity it starts, read
 * through nextStarted from AppTest: a plain launch leads to onboarding, while a view intent whose
 * link parameter holds an encoded inner link leads to the challenge overview, carrying that inner
 * link as the "link" extra.
 */
package com.obrorex.stepchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import com.obrorex.stepchallenge.onboarding.OnboardingActivity;
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;
import com.obrorex.stepchallenge.splashscreen.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts at the splash, which hands over to onboarding or, with a link, the overview. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {
    @Test
    public void freshInstallShowsOnboarding() throws Exception {
        // setup() takes the activity through create, start and resume before nextStarted is asked.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertNotNull(next);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void inviteLinkOpensOverviewWithTheLink() throws Exception {
        String deepLink = "https://links.example/?id=challenge42";
        // Uri.encode keeps the inner link's ? and = from splitting the outer query, and the last
        // assertion expects the inner link back unescaped.
        Intent launch = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://links.example/?link=" + Uri.encode(deepLink) + "&apn=com.obrorex.stepchallenge"));
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Intent next = nextStarted(splash);
        assertNotNull(next);
        assertEquals(ChallengesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(deepLink, next.getStringExtra("link"));
    }
}
