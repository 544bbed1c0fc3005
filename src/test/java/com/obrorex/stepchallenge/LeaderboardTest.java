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

/** Job 6: the leaderboard ranks the participants; leaving removes the user and returns to the overview. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest extends AppTest {
    @Test
    public void leaderboardRanksParticipantsAndLeaving() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        String uid = OverviewTest.signIn("token-board");
        long now = System.currentTimeMillis();
        OverviewTest.storeChallenge(uid, "board", now - OverviewTest.DAY, now + OverviewTest.DAY);
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(ModelTest.map("name", "Ann Lee", "challenges", java.util.Arrays.asList("board"), "lastRecordedSteps", 0L));
        FirebaseFirestore.getInstance().document("Leaderboards/lb-board").update("participants.rival",
                ModelTest.map("currentSteps", 9000L, "name", "Rita Roe", "lastUpdate", new Date(now)));

        Challenge challenge = new Challenge();
        challenge.populate("board", FirebaseFirestore.getInstance().document("Challenges/board").get().getResult().getData());
        Intent intent = new Intent();
        challenge.writeToIntent(intent);
        ChallengeLeaderboardActivity activity = Robolectric.buildActivity(ChallengeLeaderboardActivity.class, intent).setup().get();
        OverviewTest.idle();

        ParticipantsAdapter adapter = activity.participantAdapter;
        assertEquals(2, adapter.participantCount);
        assertEquals("Rita R.", adapter.items.get(0).displayName);
        assertEquals("1", adapter.items.get(0).rank);
        assertTrue(adapter.items.get(1).isCurrentUser);
        assertEquals("2", adapter.items.get(1).rank);

        app.ui.binding.ChallengeLeaderboardBinding header = (app.ui.binding.ChallengeLeaderboardBinding) activity.getBinding().toolbarInclude;
        assertEquals(android.view.View.VISIBLE, header.leaveButton.getVisibility());
        assertEquals(android.view.View.VISIBLE, header.shareButton.getVisibility());

        activity.onDismiss();
        OverviewTest.idle();
        Map<String, Object> participants = (Map<String, Object>) FirebaseFirestore.getInstance().document("Leaderboards/lb-board").get().getResult().getData().get("participants");
        assertFalse(participants.containsKey(uid));
        assertEquals(ChallengesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void signedInVisitorJoinsFromTheOffer() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        long now = System.currentTimeMillis();
        OverviewTest.storeChallenge("owner", "join", now - OverviewTest.DAY, now + OverviewTest.DAY);
        String uid = OverviewTest.signIn("token-join");
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(ModelTest.map("name", "Jo Ng", "challenges", java.util.Arrays.asList(), "lastRecordedSteps", 0L));
        // The account Google sign-in leaves on the device.
        com.google.android.gms.auth.api.signin.internal.zbn.zbc(org.robolectric.RuntimeEnvironment.getApplication()).zbe(
                com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN,
                com.google.android.gms.auth.api.signin.GoogleSignInAccount.zaa("g-5", "token-join", "jo@example.com", "Jo Ng", "Jo", "Ng", null, Long.MAX_VALUE / 2000, "g-5", java.util.Collections.emptySet()));

        Challenge challenge = new Challenge();
        challenge.populate("join", FirebaseFirestore.getInstance().document("Challenges/join").get().getResult().getData());
        Intent intent = new Intent();
        challenge.writeToIntent(intent);
        Robolectric.buildActivity(ChallengeLeaderboardActivity.class, intent).setup();
        OverviewTest.idle();
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btn_join).performClick();
        OverviewTest.idle();

        Map<String, Object> participants = (Map<String, Object>) FirebaseFirestore.getInstance().document("Leaderboards/lb-join").get().getResult().getData().get("participants");
        assertTrue(participants.containsKey(uid));
        assertTrue(((java.util.List<?>) FirebaseFirestore.getInstance().document("Profiles/" + uid).get().getResult().getData().get("challenges")).contains("join"));
    }
}
