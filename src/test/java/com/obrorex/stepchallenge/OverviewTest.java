/*
 * Robolectric tests of the challenge overview screen, run against the Firebase auth and Firestore
 * instances the app uses under test. Each test signs in with a token and seeds Challenges,
 * Leaderboards and Profiles documents through storeChallenge and direct set calls. It then opens
 * ChallengesActivity and pumps the main looper with idle before reading lists, tabs, dialogs,
 * toasts and stored documents. The helpers are static so that ProfileTest can reuse them. The
 * signed-in user, the store's contents, preferences and the default night mode are app-wide, which
 * is why the display-mode test clears state before it starts.
 */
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

/** The overview lists the user's challenges from the store. */
@RunWith(RobolectricTestRunner.class)
public class OverviewTest extends AppTest {
    /**
     * Callers add and subtract multiples of this from System.currentTimeMillis, so it is used as a
     * span in milliseconds.
     */
    static final long DAY = ModelTest.DAY;

    /**
     * The sign-in task is not awaited, so the current user must already be set when the next line
     * runs; otherwise getUid throws a NullPointerException.
     */
    static String signIn(String token) {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /**
     * Writes a challenge and its leaderboard that point at each other, with the given uid as both
     * group admin and sole participant at 1500 steps. For example, id "ov-running" yields
     * Challenges/ov-running with leaderboardId "lb-ov-running" and Leaderboards/lb-ov-running with
     * challengeId "ov-running".
     */
    static void storeChallenge(String uid, String id, long start, long finish) {
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        store.document("Challenges/" + id).set(ModelTest.map("name", id, "startDate", new Date(start), "finishDate", new Date(finish),
                "leaderboardId", "lb-" + id, "groupAdmin", uid));
        store.document("Leaderboards/lb-" + id).set(ModelTest.map("challengeId", id, "participants",
                ModelTest.map(uid, ModelTest.map("currentSteps", 1500L, "name", "Ann Lee", "lastUpdate", new Date(start)))));
    }

    /** The overview's tab fragment of the given type. */
    static <T> T tab(ChallengesActivity activity, Class<T> type) {
        // Returns the first fragment in the activity's manager that matches the type. Callers
        // dereference the result directly, so a missing tab shows up as a NullPointerException
        // rather than a failed assertion.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Runs twenty rounds of draining the looper and sleeping 20 ms, about 400 ms in all. This lets
     * callbacks posted from other threads arrive and run; a single idle would miss work that lands
     * after it.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void overviewListsTheChallengesByTabAndOpensOne() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        String uid = signIn("token-overview");
        long now = System.currentTimeMillis();
        // The dates place one challenge in each state relative to now: running spans one day back
        // to one day ahead, upcoming starts tomorrow, and finished ended two days ago. That is why
        // the active list, the upcoming list and the archive each hold exactly one.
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
        app.ui.binding.ChallengeSheetsBaseBinding sheet = tab(activity, app.challenges.list.observers.ActiveChallengesFragment.class).getBinding();
        app.challenges.history.observers.ArchivedChallengesFragment archive = tab(activity, app.challenges.history.observers.ArchivedChallengesFragment.class);
        // The sheet's counters are text, so "1" is compared as a string, and the active label must
        // come from the challenge_active resource.
        assertEquals("1", sheet.activeCount.getText().toString());
        assertEquals(activity.getString(R.string.challenge_active), sheet.activeLabel.getText().toString());
        assertEquals("1", sheet.upcomingCount.getText().toString());
        assertEquals(1, archive.getAdapter().getItemCount());
        // the sheet opens expanded, with its Active/Archived tab row showing
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tablayout_challenges).getVisibility());

        // the card's clickable content
        ((android.view.ViewGroup) active.getChildAt(0)).getChildAt(0).performClick();
        android.content.Intent next = nextStarted(activity);
        assertEquals(com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity.class.getName(), next.getComponent().getClassName());
        app.challenges.model.Challenge opened = new app.challenges.model.Challenge();
        opened.readFromIntent(next);
        assertEquals("ov-running", opened.id);
    }

    @Test
    public void logoutSignsOutAndOpensLogin() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        String uid = signIn("token-logout");
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(ModelTest.map("name", "Bo", "challenges", Arrays.asList(), "lastRecordedSteps", 0L));
        // The Google account that login leaves behind.
        ModelTest.koin(app.challenge.overview.AuthModel.class).setSignedInAccount(googleAccount("token-logout", "bo@example.com", "Bo"));
        ChallengesActivity activity = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
        idle();
        // Logout first asks for confirmation; only the dialog's positive button performs the
        // sign-out.
        activity.onLogoutClick(activity.getWindow().getDecorView());
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        org.junit.Assert.assertNull(FirebaseAuth.getInstance().getCurrentUser());
        android.content.Intent next;
        // Other activities may have been queued before login, so intents are taken off the queue
        // until one whose class ends in LoginActivity appears. A null means none was started,
        // which fails the next assertion.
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
        ModelTest.koin(app.challenge.overview.AuthModel.class).setSignedInAccount(googleAccount("token-steps", "ann@example.com", "Ann Lee", FIT_READ));
        // 4321 steps are recorded one minute before now, inside today. With the FIT_READ account
        // set, opening the overview must store exactly that as totalSteps in the profile's
        // statistics.
        com.google.android.gms.fitness.FitnessDevice.recordSteps(now - 60000, 4321);

        Robolectric.buildActivity(ChallengesActivity.class).setup();
        idle();
        idle();
        // get().getResult() is read without waiting, so the read task must already be complete;
        // Tasks throw on getResult otherwise.
        java.util.Map<String, Object> statistics = (java.util.Map<String, Object>) FirebaseFirestore.getInstance()
                .document("Profiles/" + uid).get().getResult().getData().get("statistics");
        assertEquals(4321L, ((Number) statistics.get("totalSteps")).longValue());
    }

    @Test
    public void openingTheOverviewInitialisesTheStatisticsOfAUserWithoutChallenges() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        String uid = signIn("token-alone");
        // This profile lists no challenges, so there is no leaderboard to update, yet opening the
        // overview must still write a statistics map containing stepsInit.
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(ModelTest.map("name", "Al",
                "challenges", Arrays.asList(), "lastRecordedSteps", 0L));
        ModelTest.koin(app.challenge.overview.AuthModel.class).setSignedInAccount(googleAccount("token-alone", "al@example.com", "Al", FIT_READ));

        openOverview(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChallengesActivity.class));
        idle();
        java.util.Map<String, Object> statistics = (java.util.Map<String, Object>) FirebaseFirestore.getInstance()
                .document("Profiles/" + uid).get().getResult().getData().get("statistics");
        org.junit.Assert.assertTrue(statistics.containsKey("stepsInit"));
    }

    /**
     * Takes the intent as a parameter so tests can pass extras such as an invite link, and idles
     * before returning.
     */
    static ChallengesActivity openOverview(android.content.Intent intent) throws InterruptedException {
        ChallengesActivity activity = Robolectric.buildActivity(ChallengesActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void inviteLinkOpensItsLeaderboardAndAnUnknownOneShowsTheMessage() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        long now = System.currentTimeMillis();
        // The challenge belongs to another uid and starts now, running for seven days.
        storeChallenge("someone", "ov-invite", now, now + 7 * DAY);
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();

        // The link's id parameter names the challenge. A known id must start the leaderboard
        // activity carrying that challenge, whose leaderboardId follows storeChallenge's "lb-"
        // naming.
        ChallengesActivity invited = openOverview(new android.content.Intent(context, ChallengesActivity.class)
                .putExtra("link", "https://links.example/?id=ov-invite"));
        android.content.Intent next = nextStarted(invited);
        org.junit.Assert.assertEquals("com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity", next.getComponent().getClassName());
        app.challenges.model.Challenge challenge = new app.challenges.model.Challenge();
        challenge.readFromIntent(next);
        org.junit.Assert.assertEquals("lb-ov-invite", challenge.leaderboardId);

        // An id with no Challenges document must start nothing and show the invalid-invite toast
        // instead.
        ChallengesActivity unknown = openOverview(new android.content.Intent(context, ChallengesActivity.class)
                .putExtra("link", "https://links.example/?id=ov-no-such-challenge"));
        idle();
        org.junit.Assert.assertEquals(unknown.getString(R.string.challenge_invalid_invite_link),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.junit.Assert.assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    @Test
    public void displayModeChoiceIsStoredAndApplied() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        // A mode change recreates every running AppCompat activity, earlier tests' ones included:
        // only this test's overview, without a winner banner, is to follow it.
        java.lang.reflect.Field running = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        running.setAccessible(true);
        ((java.util.Collection<?>) running.get(null)).clear();
        FirebaseAuth.getInstance().signOut();
        ChallengesActivity activity = openOverview(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChallengesActivity.class));
        activity.onOpenDisplayModeAlertDialog(activity.getWindow().getDecorView());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Clicking position 1 picks the second entry. The assertions tie it to dark mode: "DARK"
        // is stored under DISPLAY_MODE in LastUpdateFile, MODE_NIGHT_YES becomes the default, and
        // the dialog closes.
        dialog.getListView().performItemClick(null, 1, 1);
        idle();

        assertEquals("DARK", activity.getSharedPreferences("LastUpdateFile", 0).getString("DISPLAY_MODE", null));
        assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES, androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode());
        org.junit.Assert.assertFalse(dialog.isShowing());
    }

    @Test
    public void userNotInTheGlobalChallengeJoinsItFromTheOverview() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        String uid = signIn("token-global");
        long now = System.currentTimeMillis();
        // The global challenge belongs to another uid, and the profile lists only ov-own, so the
        // user starts out not joined.
        storeChallenge("someone", "ov-global", now - DAY, now + 30 * DAY);
        storeChallenge(uid, "ov-own", now - DAY, now + DAY);
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        // The server names the current global challenge.
        store.document("GlobalChallenge/currentGlobalChallenge").set(ModelTest.map("challengeId", "ov-global", "leaderboardId", "lb-ov-global"));
        store.document("Profiles/" + uid).set(ModelTest.map("name", "Eve", "challenges", Arrays.asList("ov-own"), "lastRecordedSteps", 0L));

        ChallengesActivity activity = openOverview(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChallengesActivity.class));
        android.widget.Button join = tab(activity, app.challenges.list.observers.ActiveChallengesFragment.class).getBinding().joinButton;
        // The join button shows because the profile lacks the global challenge. Clicking it must
        // add the uid to the global leaderboard's participants, append ov-global to the profile's
        // challenges, and hide the button.
        assertEquals(android.view.View.VISIBLE, join.getVisibility());
        join.performClick();
        idle();

        java.util.Map<String, Object> participants = (java.util.Map<String, Object>) store.document("Leaderboards/lb-ov-global")
                .get().getResult().getData().get("participants");
        org.junit.Assert.assertTrue(participants.containsKey(uid));
        org.junit.Assert.assertTrue(((java.util.List<?>) store.document("Profiles/" + uid).get().getResult().getData().get("challenges")).contains("ov-global"));
        assertEquals(android.view.View.GONE, join.getVisibility());
    }

    @Test
    public void winnerBannerShowsOnceForARecentPodiumPlace() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        String uid = signIn("token-winner");
        long now = System.currentTimeMillis();
        // The challenge ran from nine to two days ago, and storeChallenge makes the user its only
        // participant, so they hold first place. The banner therefore has one page, using the
        // first-place text with the challenge and the profile name.
        storeChallenge(uid, "ov-won", now - 9 * DAY, now - 2 * DAY);
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(ModelTest.map("name", "Ann Lee",
                "challenges", Arrays.asList("ov-won"), "lastRecordedSteps", 0L));
        android.content.Intent start = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChallengesActivity.class);

        ChallengesActivity activity = openOverview(start);
        androidx.viewpager.widget.ViewPager banner = activity.getBinding().viewPager;
        assertEquals(1, banner.getAdapter().getCount());
        // The view that the banner's binding calls its title
        android.widget.TextView title = banner.findViewById(R.id.tv_challenge_description);
        assertEquals(activity.getString(R.string.banner_description_first_place, "ov-won", "Ann Lee"), title.getText().toString());
        // Clicking the banner page dismisses it and hides the pager.
        banner.getChildAt(0).performClick();
        idle();
        assertEquals(android.view.View.GONE, banner.getVisibility());

        // Opening the overview again with the same intent gives an empty banner adapter, so a win
        // is announced only once.
        assertEquals(0, openOverview(start).getBinding().viewPager.getAdapter().getCount());
    }
}
