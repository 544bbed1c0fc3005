/*
 * Runs the splash start-up work as a Runnable: refreshes and schedules statistics, waits a second,
 * then resolves any Firebase dynamic link in the launching intent and leaves navigation to
 * SplashNavigationListener.
 */
package app.splash;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import com.obrorex.stepchallenge.splashscreen.SplashScreenActivity;

import app.challenge.ChallengeRepository;
import app.scheduling.StatisticsUpdateScheduler;

public final class SplashDelayTask implements Runnable {
    public final SplashScreenActivity activity;

    public SplashDelayTask(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public final void run() {
        SplashScreenActivity splashScreenActivity = this.activity;
        try {
            ((ChallengeRepository) splashScreenActivity.challengeRepositoryLazy.getValue()).refreshStatistics(splashScreenActivity, false);
            StatisticsUpdateScheduler.scheduleStatisticsUpdate(splashScreenActivity, true);
            // Blocks the thread running this task for one second; an interruption here, like any
            // other exception, ends run before the link lookup, so no navigation listener is
            // attached.
            Thread.sleep(1000);
            FirebaseDynamicLinks.getInstance().getDynamicLink(splashScreenActivity.getIntent()).addOnSuccessListener(new SplashNavigationListener(splashScreenActivity));
        } catch (Exception ignored) {
            // Errors during startup are ignored.
        }
    }
}
