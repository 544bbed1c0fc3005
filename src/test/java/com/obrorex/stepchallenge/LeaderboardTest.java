/*
 * Robolectric tests of the challenge leaderboard screen: ranking, leaving, joining from the offer
 * dialog, sharing and trimming a long list. signedInMemberOf prepares a signed-in user who belongs
 * to a running challenge whose leaderboard document is Leaderboards/lb-<id>. openLeaderboard
 * rebuilds that Challenge from its stored document, passes it to the screen by intent and waits
 * for the screen to load. Tests edit the leaderboard's participants in Firestore before opening
 * the screen. They then inspect the ParticipantsAdapter rows, the header buttons or the intents
 * the screen starts.
 */
package com.obrorex.stepchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.challenge.leaderboard.ParticipantsAdapter;
import app.challenges.model.Challenge;

import com.google.firebase.firestore.FirebaseFirestore;
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;
import com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity;

import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The leaderboard ranks the participants; leaving removes the user and returns to the overview. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest extends AppTest {
    /** Signs a user in who takes part in the running challenge of the given id; returns the user's id. */
    static String signedInMemberOf(String id) {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        String uid = OverviewTest.signIn("token-" + id);
        long now = System.currentTimeMillis();
        // The challenge spans from a day before now to a day after, so it is under way when the
        // screen opens.
        OverviewTest.storeChallenge(uid, id, now - OverviewTest.DAY, now + OverviewTest.DAY);
        // The profile lists the challenge id, which ties the user to it; lastRecordedSteps starts
        // at 0.
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(ModelTest.map("name", "Ann Lee", "challenges", java.util.Arrays.asList(id), "lastRecordedSteps", 0L));
        return uid;
    }

    @Test
    public void leaderboardRanksParticipantsAndLeaving() throws Exception {
        String uid = signedInMemberOf("board");
        // Updating a dotted field path adds the single participant entry "rival" without replacing
        // the other entries of the participants map.
        FirebaseFirestore.getInstance().document("Leaderboards/lb-board").update("participants.rival",
                ModelTest.map("currentSteps", 9000L, "name", "Rita Roe", "lastUpdate", new Date()));
        ChallengeLeaderboardActivity activity = openLeaderboard("board");

        ParticipantsAdapter adapter = activity.participantAdapter;
        // The rival's 9000 steps put Rita Roe first, shown as first name plus last initial ("Rita
        // R."). The current user is second. Ranks are held as strings.
        assertEquals(2, adapter.participantCount);
        assertEquals("Rita R.", adapter.items.get(0).displayName);
        assertEquals("1", adapter.items.get(0).rank);
        assertTrue(adapter.items.get(1).isCurrentUser);
        assertEquals("2", adapter.items.get(1).rank);

        // toolbarInclude is cast to the leaderboard binding to reach its leave and share buttons,
        // both visible for a member.
        app.ui.binding.ChallengeLeaderboardBinding header = (app.ui.binding.ChallengeLeaderboardBinding) activity.getBinding().toolbarInclude;
        assertEquals(android.view.View.VISIBLE, header.leaveButton.getVisibility());
        assertEquals(android.view.View.VISIBLE, header.shareButton.getVisibility());

        // After leaving, once the looper drains, the user's uid is no longer a key of the
        // participants map and the overview activity is started.
        activity.onConfirm();
        OverviewTest.idle();
        Map<String, Object> participants = (Map<String, Object>) FirebaseFirestore.getInstance().document("Leaderboards/lb-board").get().getResult().getData().get("participants");
        assertFalse(participants.containsKey(uid));
        assertEquals(ChallengesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void signedInVisitorJoinsFromTheOffer() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        long now = System.currentTimeMillis();
        // Running since two days; the steps were walked on its first day.
        OverviewTest.storeChallenge("owner", "join", now - 2 * OverviewTest.DAY, now + 4 * OverviewTest.DAY);
        // The 9100 steps are dated 30 hours ago, 18 hours after the challenge began, so they fall
        // within its first day.
        com.google.android.gms.fitness.FitnessDevice.recordSteps(now - 30 * 60 * 60 * 1000L, 9100);
        // The visitor signs in after the challenge is stored under the uid "owner", and is not
        // among its members.
        String uid = OverviewTest.signIn("token-join");
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(ModelTest.map("name", "Jo Ng", "challenges", java.util.Arrays.asList(), "lastRecordedSteps", 0L));
        // The account Google sign-in leaves on the device, with the Fit permission.
        com.google.android.gms.auth.api.signin.internal.zbn.zbc(org.robolectric.RuntimeEnvironment.getApplication()).zbe(
                com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN,
                googleAccount("token-join", "jo@example.com", "Jo Ng", FIT_READ));

        ChallengeLeaderboardActivity activity = openLeaderboard("join");
        // The join offer is the latest dialog the screen showed; clicking btn_join and idling
        // completes the join.
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btn_join).performClick();
        OverviewTest.idle();

        Map<String, Object> participants = (Map<String, Object>) FirebaseFirestore.getInstance().document("Leaderboards/lb-join").get().getResult().getData().get("participants");
        assertTrue(participants.containsKey(uid));
        assertTrue(((java.util.List<?>) FirebaseFirestore.getInstance().document("Profiles/" + uid).get().getResult().getData().get("challenges")).contains("join"));
        // The joined participant's currentSteps is the 9100 recorded since the start, and the
        // user's row comes first with rank 1.
        assertEquals(9100L, ((Map<String, Object>) participants.get(uid)).get("currentSteps"));
        assertTrue(activity.participantAdapter.items.get(0).isCurrentUser);
        assertEquals("1", activity.participantAdapter.items.get(0).rank);
    }

    static ChallengeLeaderboardActivity openLeaderboard(String id) throws InterruptedException {
        Challenge challenge = new Challenge();
        // populate takes the id and the stored fields; writeToIntent then puts the challenge into
        // the intent that ChallengeLeaderboardActivity is built with.
        challenge.populate(id, FirebaseFirestore.getInstance().document("Challenges/" + id).get().getResult().getData());
        Intent intent = new Intent();
        challenge.writeToIntent(intent);
        ChallengeLeaderboardActivity activity = Robolectric.buildActivity(ChallengeLeaderboardActivity.class, intent).setup().get();
        // Idling after setup lets the store's callbacks fill the adapter before the caller reads
        // it.
        OverviewTest.idle();
        return activity;
    }

    @Test
    public void shareSendsTheInviteLinkWithAScreenshotToTheChooser() throws Exception {
        signedInMemberOf("share");
        ChallengeLeaderboardActivity activity = openLeaderboard("share");

        // The first share opens a chooser around a SEND intent. Its text holds the challenge id
        // "share" and an https link. Its stream is a URI under the app's provider authority,
        // naming a non-empty file in files/screenshots.
        activity.onShareClick(activity.getWindow().getDecorView());
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("share"));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("https://"));
        android.net.Uri screenshot = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obrorex.stepchallenge.provider", screenshot.getAuthority());
        assertTrue(new java.io.File(activity.getFilesDir(), "screenshots/" + screenshot.getLastPathSegment()).length() > 0);

        // A second share whose screenshot cannot be written sends the link alone, not the first image.
        java.io.File screenshots = new java.io.File(activity.getFilesDir(), "screenshots");
        // The screenshots folder is emptied, removed and replaced by a plain file of the same
        // name, so no screenshot can be written there. The second share then goes out as a bare
        // SEND without a chooser and without EXTRA_STREAM.
        for (java.io.File file : screenshots.listFiles()) {
            file.delete();
        }
        screenshots.delete();
        screenshots.createNewFile();
        activity.onShareClick(activity.getWindow().getDecorView());
        Intent linkOnly = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, linkOnly.getAction());
        assertTrue(linkOnly.getStringExtra(Intent.EXTRA_TEXT).contains("https://"));
        assertEquals(null, linkOnly.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void longLeaderboardShowsTheTopTenAndTheRowsAroundTheUser() throws Exception {
        signedInMemberOf("long");
        long now = System.currentTimeMillis();
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        // 44 others: 29 ahead of the user's 1500 steps, 15 behind, so the user is 30th of 45.
        for (int i = 1; i <= 44; i++) {
            // For i up to 29, steps are 100000 - i (99999 down to 99971), all ahead of the user.
            // For i of 30 and above they are 1000 - i (970 down to 956), all behind.
            long steps = i <= 29 ? 100000L - i : 1000L - i;
            store.document("Leaderboards/lb-long").update("participants.p" + i,
                    ModelTest.map("currentSteps", steps, "name", "P" + i + " Roe", "lastUpdate", new Date(now)));
        }
        ChallengeLeaderboardActivity activity = openLeaderboard("long");

        ParticipantsAdapter adapter = activity.participantAdapter;
        // participantCount counts all 45 participants, while items holds only the rows shown.
        assertEquals(45, adapter.participantCount);
        java.util.List<String> ranks = new java.util.ArrayList<>();
        for (ui.participant.ParticipantInfo item : adapter.items) {
            ranks.add(item.rank);
        }
        // top ten, a gap row, ranks 27 to 33 with the user in the middle, a gap row for the rest, the footer
        assertEquals(java.util.Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", null,
                "27", "28", "29", "30", "31", "32", "33", null, null), ranks);
        assertTrue(adapter.items.get(14).isCurrentUser);
        // the list scrolls to the user's row
        androidx.recyclerview.widget.LinearLayoutManager rows = (androidx.recyclerview.widget.LinearLayoutManager)
                activity.getBinding().recyclerView.getLayoutManager();
        // A first visible position above 0 shows the list has scrolled down from the top, and the
        // user's index 14 must lie within the visible range.
        assertTrue(rows.findFirstVisibleItemPosition() > 0);
        assertTrue(rows.findFirstVisibleItemPosition() <= 14 && 14 <= rows.findLastVisibleItemPosition());
    }
}
