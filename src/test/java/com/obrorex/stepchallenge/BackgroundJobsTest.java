/*
 * Robolectric tests that run the app's background work the way the system starts it. Challenge
 * alarms fire through their PendingIntents. The step upload goes from JobScheduler to the
 * dispatcher's receiver and on to UploadStepsService. The nightly statistics work runs through
 * WorkManager's SystemJobService. Each test signs in, seeds Firestore documents, triggers the
 * work, and then reads back profile statistics, leaderboard entries or posted notifications.
 * OverviewTest.idle is called between steps to let main-thread and background work settle.
 */
package com.obrorex.stepchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;

import app.challenge.notification.ChallengeNotificationScheduler;
import app.challenge.notification.NotificationStatus;
import app.challenges.model.Challenge;
import app.scheduling.StatisticsUpdateScheduler;

import com.firebase.jobdispatcher.GooglePlayReceiver;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.FitnessDevice;
import com.google.firebase.firestore.FirebaseFirestore;
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;
import com.obrorex.stepchallenge.service.UploadStepsService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Challenge alarms, the step upload job and the nightly statistics work, started as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends AppTest {
    /**
     * Uses ModelTest's day length so that dates built here match the fixtures made by the other
     * tests.
     */
    static final long DAY = ModelTest.DAY;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * WorkManager is one per process: listeners left by earlier tests may have set it up with their
     * application, whose JobScheduler this test's does not see.
     */
    @Before
    public void useThisApplicationsWorkManager() throws Exception {
        // Both static holders are cleared; otherwise getInstance would return an instance bound to
        // another test's application.
        for (String name : Arrays.asList("sDefaultInstance", "sDelegatedInstance")) {
            java.lang.reflect.Field instance = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Builds the instance right away from this test's application, so later scheduling goes to
        // this application's JobScheduler.
        androidx.work.WorkManager.getInstance(app());
    }

    /** Runs each job that JobScheduler holds for the given job service, as the system starts it. */
    static void runScheduledJobs(Class<? extends JobService> service) throws InterruptedException {
        List<JobInfo> pending = new ArrayList<>();
        // Scheduling may still be under way on a background thread.
        for (int i = 0; i < 100 && pending.isEmpty(); i++) {
            OverviewTest.idle();
            for (JobInfo info : app().getSystemService(JobScheduler.class).getAllPendingJobs()) {
                // Jobs are matched by the service's class name, so jobs of other services are left
                // untouched.
                if (info.getService().getClassName().equals(service.getName())) {
                    pending.add(info);
                }
            }
        }
        // The message is the service name, so a failure shows which service had no pending job.
        assertTrue(service.getName(), !pending.isEmpty());
        for (JobInfo info : pending) {
            // Each job runs on a freshly created service, with JobParameters built from the
            // JobInfo's id and extras and the remaining arguments null, 0 or false. The return
            // value of onStartJob is ignored, so the idle that follows has to let any work the job
            // left running finish.
            Robolectric.buildService(service).create().get().onStartJob(new JobParameters(null, null, info.getId(),
                    info.getExtras(), info.getTransientExtras(), null, 0, false, false, false, null, null, null));
        }
        OverviewTest.idle();
    }

    /** The scheduled upload: JobScheduler starts the dispatcher's receiver, which starts the app's job service. */
    static void runUploadJob() throws InterruptedException {
        runScheduledJobs(GooglePlayReceiver.class);
        Intent start = shadowOf(app()).getNextStartedService();
        assertNotNull(start);
        // startCommand(0, 1) passes flags 0 and start id 1, as the system would for a first start.
        UploadStepsService service = Robolectric.buildService(UploadStepsService.class, start).create().startCommand(0, 1).get();
        // the job is not done while its upload runs
        org.junit.Assert.assertFalse(shadowOf(service).isStoppedBySelf());
        // Two idle rounds give the upload time to complete; the job counts as done only once the
        // service has stopped itself.
        OverviewTest.idle();
        OverviewTest.idle();
        org.junit.Assert.assertTrue(shadowOf(service).isStoppedBySelf());
    }

    static Map<String, Object> statistics(String uid) {
        // getResult throws IllegalStateException if the read task has not completed, and the
        // result is null when the profile has no statistics map.
        return (Map<String, Object>) FirebaseFirestore.getInstance().document("Profiles/" + uid).get().getResult().getData().get("statistics");
    }

    /**
     * Grants only the Fit read scope with a fixed email and name; the token keeps each test's
     * account distinct.
     */
    static GoogleSignInAccount fitAccount(String token) {
        return googleAccount(token, "dan@example.com", "Dan Roe", FIT_READ);
    }

    @Test
    public void eachChallengeAlarmPostsItsNotificationAndTheFinishCountsTheChallenge() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        String uid = OverviewTest.signIn("token-alarms");
        // The profile starts with totalChallenges at 2 so that one added challenge can be seen
        // below.
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(ModelTest.map("name", "Dan",
                "statistics", ModelTest.map("totalChallenges", 2L)));
        Challenge challenge = new Challenge();
        challenge.id = "bg-alarms";
        challenge.challengeName = "Autumn walk";
        long now = System.currentTimeMillis();
        challenge.startDate = new Date(now + DAY);
        challenge.finishDate = new Date(now + 5 * DAY);
        // Three alarms are expected, one each for the starting, will-finish and finishing statuses
        // checked below.
        ModelTest.koin(ChallengeNotificationScheduler.class).scheduleAll(challenge);

        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Each alarm's PendingIntent is sent at once instead of waiting for its time, so all
            // three fire within this test.
            alarm.operation.send();
        }
        OverviewTest.idle();

        for (NotificationStatus status : Arrays.asList(NotificationStatus.CHALLENGE_STARTING,
                NotificationStatus.CHALLENGE_WILL_FINISH, NotificationStatus.CHALLENGE_FINISHING)) {
            Notification posted = shadowOf(notifications()).getNotification(status.getNotificationId());
            assertNotNull(status.name(), posted);
            // The title is formatted with the challenge name, so a wrong name or a mixed-up status
            // fails here.
            assertEquals(app().getString(status.getTitleResId(), "Autumn walk"), posted.extras.getString(Notification.EXTRA_TITLE));
        }
        // Seeded with 2, so 3 shows that the finishing alarm counted the challenge exactly once.
        assertEquals(3L, statistics(uid).get("totalChallenges"));
    }

    @Test
    public void uploadJobNotifiesOnlyWhenTheUsersRankChanged() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        String uid = OverviewTest.signIn("token-upload");
        long now = System.currentTimeMillis();
        // The challenge runs from a day ago to a day ahead, so it is active when the upload runs.
        OverviewTest.storeChallenge(uid, "bg-upload", now - DAY, now + DAY);
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        // A rival with 0 steps is added, so the user leads at first.
        store.document("Leaderboards/lb-bg-upload").update("participants.rival",
                ModelTest.map("currentSteps", 0L, "name", "Rita", "lastUpdate", new Date(now - DAY)));
        store.document("Profiles/" + uid).set(ModelTest.map("name", "Dan", "challenges", Arrays.asList("bg-upload"), "lastRecordedSteps", 0L));
        ModelTest.koin(app.challenge.overview.AuthModel.class).setSignedInAccount(fitAccount("token-upload"));
        // The overview saves the account, starts counting from now and schedules the upload job.
        Robolectric.buildActivity(ChallengesActivity.class).setup();
        OverviewTest.idle();
        FitnessDevice.recordSteps(System.currentTimeMillis(), 2500);
        Thread.sleep(5);

        runUploadJob();
        Map<String, Object> user = (Map<String, Object>) ((Map<String, Object>) store.document("Leaderboards/lb-bg-upload")
                .get().getResult().getData().get("participants")).get(uid);
        // The expected 1500 plus 2500 adds the recorded steps to the count the user's entry
        // already holds, so 4000 shows they were added once.
        assertEquals(1500L + 2500L, ((Number) user.get("currentSteps")).longValue());
        // The user is still ahead of the rival, so the rank has not changed and nothing is posted.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        // A billion steps for the rival drops the user to second place before the next upload.
        store.document("Leaderboards/lb-bg-upload").update("participants.rival.currentSteps", 1000000000L);
        runUploadJob();
        // The notification id is the challenge id's hashCode, and the title is formatted with the
        // id itself.
        Notification posted = shadowOf(notifications()).getNotification("bg-upload".hashCode());
        assertNotNull(posted);
        assertEquals(app().getString(R.string.notification_challenge_ranking_title_downgrade, "bg-upload"),
                posted.extras.getString(Notification.EXTRA_TITLE));

        notifications().cancelAll();
        // With ranks unchanged since the second run, a third run must post nothing.
        runUploadJob();
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void nightlyWorkSetsDailyHighAndCountsTheDayOnce() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        // The framework's clock (which "today" is read from) starts at the epoch here; it is set to now.
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        String uid = OverviewTest.signIn("token-nightly");
        long now = System.currentTimeMillis();
        // The challenge began three days ago, so yesterday lies inside it.
        OverviewTest.storeChallenge(uid, "bg-nightly", now - 3 * DAY, now + DAY);
        app.challenges.model.UserProfile profile = new app.challenges.model.UserProfile();
        profile.id = uid;
        profile.name = "Dan";
        profile.challenges = new java.util.ArrayList<>(Arrays.asList("bg-nightly"));
        // The profile is stored with reset statistics, so the 1 expected below comes from this run
        // alone.
        profile.resetStatistics();
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(profile.toMap());
        com.google.android.gms.auth.api.signin.internal.zbn.zbc(app()).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, fitAccount("token-nightly"));
        // Noon yesterday lies inside yesterday whatever the current hour, and the dailyHigh check
        // below expects those steps to count.
        java.util.Calendar yesterdayNoon = java.util.Calendar.getInstance();
        yesterdayNoon.add(java.util.Calendar.DAY_OF_MONTH, -1);
        yesterdayNoon.set(java.util.Calendar.HOUR_OF_DAY, 12);
        FitnessDevice.recordSteps(yesterdayNoon.getTimeInMillis(), 7000);

        StatisticsUpdateScheduler.scheduleStatisticsUpdate(app(), true);
        // The WorkManager work is started through SystemJobService's pending jobs, the way
        // JobScheduler would start it.
        runScheduledJobs(androidx.work.impl.background.systemjob.SystemJobService.class);
        // The update finishes in the background, so the loop idles up to 100 times until
        // daysInChallenge reads 1; Long.valueOf(1L).equals also handles a missing value.
        for (int i = 0; i < 100 && !Long.valueOf(1L).equals(statistics(uid).get("daysInChallenge")); i++) {
            OverviewTest.idle();
        }
        assertEquals(1L, statistics(uid).get("daysInChallenge"));
        // Other tests' samples of the same day may add to it.
        assertTrue(((Number) statistics(uid).get("dailyHigh")).longValue() >= 7000);

        // The work schedules itself for the next night; a second run on the same day counts no day.
        runScheduledJobs(androidx.work.impl.background.systemjob.SystemJobService.class);
        OverviewTest.idle();
        // The value is still 1, which shows the second run on the same day counted nothing.
        assertEquals(1L, statistics(uid).get("daysInChallenge"));
    }
}
