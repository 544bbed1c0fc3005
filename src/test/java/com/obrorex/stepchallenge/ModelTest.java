/*
 * Robolectric tests of the model classes, each taken from the app's Koin graph with koin. startApp
 * sets up a throwaway activity and keeps the FirebaseFirestore instance. The helpers map,
 * storeChallenge and storeProfile write fixtures with the fixed user u1 and leaderboard ids
 * lb-<id>. Each test subscribes to an RxJava stream from a model and drives it to its end with
 * await. FitnessDevice.recordSteps supplies the step samples for the step-sync and statistics
 * tests.
 */
package com.obrorex.stepchallenge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.challenge.ChallengeRepository;
import app.challenge.ChallengeStatisticsUpdater;
import app.challenge.overview.AuthModel;
import app.challenge.overview.ChallengeModel;
import app.challenges.model.Challenge;
import app.challenges.model.UserProfile;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.FitnessDevice;
import com.google.firebase.firestore.FirebaseFirestore;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The model rules behind the start, the step sync and the statistics, through the app's own Koin graph. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest extends AppTest {
    /**
     * Milliseconds in a day: 24 x 60 x 60 x 1000 = 86400000; the L keeps the product long.
     */
    static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Set by startApp before each test and shared by the fixture helpers.
     */
    FirebaseFirestore store;

    @Before
    public void startApp() {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        store = FirebaseFirestore.getInstance();
    }

    /** Runs the main looper, where the store's tasks and listeners report, until the stream ends. */
    static void await(TestObserver<?> observer) throws InterruptedException {
        // Up to 400 rounds of idling plus a 10 ms sleep give the stream about 4 seconds to end.
        // The final idle flushes callbacks posted after the last round. The stream must then have
        // completed without error, so a timeout fails the test.
        for (int i = 0; i < 400 && !observer.isTerminated(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        observer.assertNoErrors();
        observer.assertComplete();
    }

    @Test
    public void finishedChallengeWithoutCachedLeaderboardGivesNoPodiumPlace() {
        app.challenge.overview.ChallengeOverviewModel model = koin(app.challenge.overview.ChallengeOverviewModel.class);
        Challenge finished = new Challenge();
        // A finishDate one day in the past makes the challenge finished, and no leaderboard for it
        // is cached in the model.
        finished.populate("ended", map("name", "ended", "finishDate", new Date(System.currentTimeMillis() - DAY)));
        model.challenges.put("ended", finished);
        model.challengeIds.add("ended");

        // Applied to an empty list, the mapper gives the finished challenge no detail row and sets
        // the podium map to an empty map, not null.
        List<?> details = (List<?>) new app.challenge.overview.UserChallengeMapper(model, "me").apply(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, details.size());
        assertEquals(Collections.emptyMap(), model.podiumPlacesLiveData.getValue());
    }

    @Test
    public void stepSyncOfAProfileWithoutStepsEndsOnceItsStepsAreInitialised() throws Exception {
        String uid = OverviewTest.signIn("token-init");
        store.document("Profiles/" + uid).set(map("name", "Al", "challenges", Collections.emptyList(), "lastRecordedSteps", 0L));
        // The stepsInit flag in LastUpdateFile is read inside doOnComplete, so the list records
        // its value at the moment the sync completes, and exactly one completion is expected.
        android.content.SharedPreferences prefs = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("LastUpdateFile", 0);
        List<Boolean> initialisedAtTheEnd = new ArrayList<>();
        GoogleSignInAccount account = googleAccount("token-init", "al@example.com", "Al", FIT_READ);
        koin(AuthModel.class).setSignedInAccount(account);
        TestObserver<Boolean> sync = koin(app.challenge.overview.GoogleFitModel.class).synchronizeStepCount(account)
                .doOnComplete(() -> initialisedAtTheEnd.add(prefs.getBoolean("stepsInit", false))).test();
        await(sync);
        assertEquals(Arrays.asList(true), initialisedAtTheEnd);
    }

    static <T> T koin(Class<T> type) {
        // cast throws ClassCastException if the graph yields an object of another type.
        return type.cast(KoinJavaComponent.get(type));
    }

    /**
     * Arguments alternate key and value: map("a", 1, "b", 2) gives {a=1, b=2}. An odd count throws
     * ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
     */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    void storeChallenge(String id, long start, long finish) {
        // The name equals the id, the leaderboard id is lb-<id> and the group admin is always u1.
        store.document("Challenges/" + id).set(map("name", id, "startDate", new Date(start), "finishDate", new Date(finish),
                "leaderboardId", "lb-" + id, "groupAdmin", "u1"));
    }

    UserProfile storeProfile(List<String> challenges) {
        UserProfile profile = new UserProfile();
        // The profile is always u1, the id the other fixtures and the tests refer to.
        profile.id = "u1";
        profile.name = "Ann";
        profile.challenges = new ArrayList<>(challenges);
        profile.resetStatistics();
        store.document("Profiles/u1").set(profile.toMap());
        return profile;
    }

    @Test
    public void activeChallengesLeaveOutFinishedOnes() throws Exception {
        long now = System.currentTimeMillis();
        storeChallenge("running", now - DAY, now + DAY);
        storeChallenge("upcoming", now + DAY, now + 5 * DAY);
        storeChallenge("over", now - 5 * DAY, now - DAY);
        storeProfile(Arrays.asList("running", "upcoming", "over"));

        // running spans -1d to +1d, upcoming +1d to +5d, and over -5d to -1d. Only the one whose
        // finish has passed is dropped. Names are sorted because the order of emission is not
        // checked.
        TestObserver<Challenge> active = koin(ChallengeModel.class).activeChallenges("u1").test();
        await(active);
        List<String> names = new ArrayList<>();
        for (Challenge c : active.values()) {
            names.add(c.challengeName);
        }
        Collections.sort(names);
        assertEquals(Arrays.asList("running", "upcoming"), names);
    }

    @Test
    public void leaderboardStepUploadWritesStepsAndTimeOfTheUser() throws Exception {
        UserProfile profile = storeProfile(Collections.singletonList("c1"));
        store.document("Leaderboards/lb-c1").set(map("challengeId", "c1",
                "participants", map("u1", map("currentSteps", 0L, "name", "Ann"))));

        Map<String, Integer> steps = new HashMap<>();
        steps.put("lb-c1", 4321);
        TestObserver<Void> upload = koin(ChallengeStatisticsUpdater.class)
                .syncTotalSteps(profile, steps, 777L).test();
        await(upload);
        upload.assertComplete();

        Map<String, Object> participant = (Map<String, Object>) ((Map<String, Object>)
                store.document("Leaderboards/lb-c1").get().getResult().getData().get("participants")).get("u1");
        assertEquals(4321L, participant.get("currentSteps"));
        assertEquals(true, participant.get("lastUpdate") != null);
        assertEquals(777L, store.document("Profiles/u1").get().getResult().getData().get("lastRecordedSteps"));
    }

    @Test
    public void statisticsReconstructionCountsChallengeDaysAndLeavesOutGaps() throws Exception {
        // t0 is 10 days and 2 hours ago, and each sample lies one hour into its day. So day 9's
        // sample falls at now minus 1 day minus 1 hour, still in the past.
        long t0 = System.currentTimeMillis() - 10 * DAY - 2 * 60 * 60 * 1000;
        for (int day = 0; day < 10; day++) {
            FitnessDevice.recordSteps(t0 + day * DAY + 60 * 60 * 1000, 1000);
        }
        // c1 covers t0 to t0 + 3 days, and c2 covers t0 + 6 to t0 + 8 days.
        storeChallenge("c1", t0, t0 + 3 * DAY);
        storeChallenge("c2", t0 + 6 * DAY, t0 + 8 * DAY);
        UserProfile profile = storeProfile(Arrays.asList("c1", "c2"));
        koin(AuthModel.class).setSignedInAccount(GoogleSignInAccount.createDefault());

        ArrayList<Challenge> challenges = new ArrayList<>();
        for (String id : Arrays.asList("c1", "c2")) {
            Challenge challenge = new Challenge();
            challenge.populate(id, store.document("Challenges/" + id).get().getResult().getData());
            challenges.add(challenge);
        }
        TestObserver<Void> rebuild = koin(ChallengeRepository.class)
                .initStepsData(profile, challenges, new TreeMap<>()).subscribeOn(Schedulers.io()).test();
        await(rebuild);
        rebuild.assertComplete();

        Map<String, Object> statistics = (Map<String, Object>) store.document("Profiles/u1").get().getResult().getData().get("statistics");
        // days 0..8 of the two challenges' span, less the gap days 3..6 between them
        assertEquals(5000L, statistics.get("totalSteps"));
        // Both challenges count in totalChallenges, and stepsInit holds t0, the start of the
        // earliest challenge.
        assertEquals(2L, statistics.get("totalChallenges"));
        assertEquals(t0, statistics.get("stepsInit"));
    }
}
