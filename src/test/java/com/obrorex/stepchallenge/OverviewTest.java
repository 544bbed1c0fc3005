package com.obrorex.stepchallenge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 4: the overview lists the user's challenges from the store. */
@RunWith(RobolectricTestRunner.class)
public class OverviewTest extends AppTest {
    static final long DAY = ModelTest.DAY;

    static String signIn(String token) {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    static void storeChallenge(String uid, String id, long start, long finish) {
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        store.document("Challenges/" + id).set(ModelTest.map("name", id, "startDate", new Date(start), "finishDate", new Date(finish),
                "leaderboardId", "lb-" + id, "groupAdmin", uid));
        store.document("Leaderboards/lb-" + id).set(ModelTest.map("challengeId", id, "participants",
                ModelTest.map(uid, ModelTest.map("currentSteps", 1500L, "name", "Ann Lee", "lastUpdate", new Date(start)))));
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void activeTabListsRunningAndUpcomingChallenges() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        String uid = signIn("token-overview");
        long now = System.currentTimeMillis();
        storeChallenge(uid, "ov-running", now - DAY, now + DAY);
        storeChallenge(uid, "ov-upcoming", now + DAY, now + 3 * DAY);
        storeChallenge(uid, "ov-finished", now - 5 * DAY, now - 2 * DAY);
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(ModelTest.map("name", "Ann Lee",
                "challenges", Arrays.asList("ov-running", "ov-upcoming", "ov-finished"), "lastRecordedSteps", 0L));

        ActivityController<ChallengesActivity> controller = Robolectric.buildActivity(ChallengesActivity.class).setup();
        idle();
        ChallengesActivity activity = controller.get();
        RecyclerView active = activity.findViewById(R.id.recyclerViewActive);
        RecyclerView upcoming = activity.findViewById(R.id.recyclerViewUpcoming);
        assertEquals(1, active.getAdapter().getItemCount());
        assertEquals(1, upcoming.getAdapter().getItemCount());
    }

    @Test
    public void logoutSignsOutAndOpensLogin() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        String uid = signIn("token-logout");
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(ModelTest.map("name", "Bo", "challenges", Arrays.asList(), "lastRecordedSteps", 0L));
        // The Google account that login leaves behind.
        ModelTest.koin(app.challenge.overview.AuthModel.class).setSignedInAccount(com.google.android.gms.auth.api.signin.GoogleSignInAccount.zaa(
                "g-2", "token-logout", "bo@example.com", "Bo", "Bo", null, null, Long.MAX_VALUE / 2000, "g-2", java.util.Collections.emptySet()));
        ChallengesActivity activity = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
        idle();
        activity.onLogoutClick(activity.getWindow().getDecorView());
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        org.junit.Assert.assertNull(FirebaseAuth.getInstance().getCurrentUser());
        android.content.Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().endsWith("LoginActivity"));
        org.junit.Assert.assertNotNull(next);
    }

    @Test
    public void openingTheOverviewUploadsTheDaysSteps() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        String uid = signIn("token-steps");
        long now = System.currentTimeMillis();
        storeChallenge(uid, "ov-steps", now - DAY, now + DAY);
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(ModelTest.map("name", "Ann Lee",
                "challenges", Arrays.asList("ov-steps"), "lastRecordedSteps", 0L));
        ModelTest.koin(app.challenge.overview.AuthModel.class).setSignedInAccount(com.google.android.gms.auth.api.signin.GoogleSignInAccount.zaa(
                "g-3", "token-steps", "ann@example.com", "Ann Lee", "Ann", "Lee", null, Long.MAX_VALUE / 2000, "g-3",
                java.util.Collections.singleton(new com.google.android.gms.common.api.Scope("https://www.googleapis.com/auth/fitness.activity.read"))));
        com.google.android.gms.fitness.FitnessDevice.recordSteps(now - 60000, 4321);

        Robolectric.buildActivity(ChallengesActivity.class).setup();
        idle();
        idle();
        java.util.Map<String, Object> statistics = (java.util.Map<String, Object>) FirebaseFirestore.getInstance()
                .document("Profiles/" + uid).get().getResult().getData().get("statistics");
        assertEquals(4321L, ((Number) statistics.get("totalSteps")).longValue());
    }
}
