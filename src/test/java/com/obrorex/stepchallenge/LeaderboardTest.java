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
}
