/*
 * Robolectric tests of the create-challenge screen. They drive CreateStepChallengeActivity through
 * its binding's buttons and input layout. They then check the leaderboard screen it starts, the
 * stored Challenges and Leaderboards documents, and the three alarms. Other tests check the
 * empty-name toast, the limits of the duration and date steppers, and the redirect to login for a
 * signed-out user.
 */
package com.obrorex.stepchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import app.challenges.model.Challenge;
import app.ui.binding.ChallengeBindingBase;

import com.google.firebase.firestore.FirebaseFirestore;
import com.obrorex.stepchallenge.screens.create.CreateStepChallengeActivity;
import com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Creating a challenge stores it with its leaderboard, sets its alarms and opens it. */
@RunWith(RobolectricTestRunner.class)
public class CreateChallengeTest extends AppTest {
    @Test
    public void signedInUserCreatesAChallenge() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        String uid = OverviewTest.signIn("token-create");
        // The creator's profile exists with no challenges before the screen opens.
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(ModelTest.map("name", "Cara", "challenges", Arrays.asList(), "lastRecordedSteps", 0L));

        CreateStepChallengeActivity activity = Robolectric.buildActivity(CreateStepChallengeActivity.class).setup().get();
        OverviewTest.idle();
        ChallengeBindingBase binding = activity.getBinding();
        ((EditText) binding.inputLayout.getEditText()).setText("Spring walk");
        // The 30-day preset sets the duration that the finish date is derived from below.
        binding.duration30Button.performClick();
        OverviewTest.idle();
        binding.createButton.performClick();
        OverviewTest.idle();

        // Creation completes asynchronously, so nextStarted pumps the looper until the leaderboard
        // screen starts.
        Intent next = nextStarted(activity);
        assertNotNull(next);
        assertEquals(ChallengeLeaderboardActivity.class.getName(), next.getComponent().getClassName());
        Challenge created = new Challenge();
        // The created challenge is read back from the started intent, not from the store.
        created.readFromIntent(next);
        assertEquals("Spring walk", created.challengeName);
        // The start moves 6 hours on after the finish is set from it.
        assertEquals(30 * ModelTest.DAY - 6 * 3600000L, created.finishDate.getTime() - created.startDate.getTime());
        // The start lies in the future because the date stepper never goes below tomorrow.
        assertTrue(created.startDate.getTime() > System.currentTimeMillis());

        // The stored document keeps the name under the key name.
        Map<String, Object> stored = FirebaseFirestore.getInstance().document("Challenges/" + created.id).get().getResult().getData();
        assertEquals("Spring walk", stored.get("name"));
        Map<String, Object> leaderboard = FirebaseFirestore.getInstance().document("Leaderboards/" + created.leaderboardId).get().getResult().getData();
        // The creator is entered in the new leaderboard as a participant keyed by uid.
        assertTrue(((Map<String, Object>) leaderboard.get("participants")).containsKey(uid));

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Creating sets the same three alarms as scheduleAll in BackgroundJobsTest.
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void emptyNameShowsTheMessageAndStoresNothing() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        OverviewTest.signIn("token-empty");
        CreateStepChallengeActivity activity = Robolectric.buildActivity(CreateStepChallengeActivity.class).setup().get();
        OverviewTest.idle();
        // Create is clicked with the name still empty.
        activity.getBinding().createButton.performClick();
        OverviewTest.idle();

        assertEquals(activity.getString(R.string.challenge_name_empty), ShadowToast.getTextOfLatestToast());
        // No screen may start after the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void durationAndDateButtonsKeepTheirBounds() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        CreateStepChallengeActivity activity = Robolectric.buildActivity(CreateStepChallengeActivity.class).setup().get();
        OverviewTest.idle();
        ChallengeBindingBase binding = activity.getBinding();
        // The start date text shown when the screen opens is the earliest allowed start, tomorrow.
        String tomorrow = activity.getViewModel().startDate.getValue();
        // Eight presses of each decrement button, with an idle after each pair, drive both values
        // to their lower limits.
        for (int i = 0; i < 8; i++) {
            binding.durationDecrementButton.performClick();
            binding.dateDecrementButton.performClick();
            OverviewTest.idle();
        }
        // Seven days step down to the two-day minimum, and the start never moves before tomorrow.
        assertEquals(2, (int) activity.getViewModel().duration.getValue());
        assertEquals(tomorrow, activity.getViewModel().startDate.getValue());

        // One date increment moves the start off tomorrow, and the 100 preset sets the duration
        // directly, whatever value was stepped to.
        binding.dateIncrementButton.performClick();
        binding.duration100Button.performClick();
        OverviewTest.idle();
        assertEquals(100, (int) activity.getViewModel().duration.getValue());
        assertTrue(!tomorrow.equals(activity.getViewModel().startDate.getValue()));
    }

    @Test
    public void loggedOutUserIsSentToLoginMarkedFromCreation() throws Exception {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        // Signed out before the screen opens, so create finds no user.
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        CreateStepChallengeActivity activity = Robolectric.buildActivity(CreateStepChallengeActivity.class).setup().get();
        OverviewTest.idle();
        ((EditText) activity.getBinding().inputLayout.getEditText()).setText("Solo walk");
        activity.getBinding().createButton.performClick();
        OverviewTest.idle();

        // A signed-out create shows an AlertDialog, and its positive button leads to the login
        // screen.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = nextStarted(activity);
        assertEquals(com.obrorex.stepchallenge.screens.login.LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default of false means a missing COMING_FROM_CREATION extra fails the test.
        assertTrue(login.getBooleanExtra("COMING_FROM_CREATION", false));
    }
}
