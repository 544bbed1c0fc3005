/*
 * Robolectric tests of LoginActivity's Google sign-in flow. openLoginAndTap signs Firebase out,
 * opens login and clicks its button. signInThroughTheScreen then takes the for-result request that
 * click started and answers it with RESULT_OK and an account extra, as the sign-in screen would.
 * Tests pass accounts built by googleAccount, with or without FIT_READ. They check the Firestore
 * profile, scheduled alarms, toasts, the view model's login state and the activities started
 * afterwards. Every step is followed by OverviewTest.idle so the asynchronous sign-in and store
 * work has finished before the next check.
 */
package com.obrorex.stepchallenge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;
import com.obrorex.stepchallenge.screens.login.LoginActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Google sign-in signs in to Firebase, saves a new profile or keeps a stored one, and opens the overview. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {
    /** Opens login signed out and taps its button, which asks Google's sign-in screen. */
    static LoginActivity openLoginAndTap() throws Exception {
        // Signing out first means login always opens with no current user, whatever earlier setup
        // left signed in.
        FirebaseAuth.getInstance().signOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        OverviewTest.idle();
        activity.binding.loginButton.performClick();
        OverviewTest.idle();
        return activity;
    }

    /** Hands back the account to the login's request as Google's sign-in screen does. */
    static LoginActivity signInThroughTheScreen(GoogleSignInAccount account) throws Exception {
        LoginActivity activity = openLoginAndTap();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in request must carry request code 783. The result is delivered through
        // receiveResult on that same request intent.
        assertEquals(783, request.requestCode);
        // The account is handed back under the extra key "googleSignInAccount".
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        OverviewTest.idle();
        return activity;
    }

    @Test
    public void googleSignInSavesTheProfileAndOpensTheOverview() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        // Fit's step read already granted
        LoginActivity activity = signInThroughTheScreen(googleAccount("token-login", "lena@example.com", "Lena Berg", FIT_READ));

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> profile = FirebaseFirestore.getInstance().document("Profiles/" + uid).get().getResult().getData();
        assertEquals("Lena Berg", profile.get("name"));
        assertEquals("lena@example.com", profile.get("email"));
        // A new profile takes its name and email from the Google account, gets a notification
        // token and starts with statistics totalSteps 0.
        org.junit.Assert.assertNotNull(profile.get("notificationToken"));
        assertEquals(0, ((Number) ((Map<String, Object>) profile.get("statistics")).get("totalSteps")).intValue());
        assertEquals(ChallengesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void returningUserKeepsTheStoredProfile() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        // The user is already signed in with a stored profile before login runs, so login meets an
        // existing profile.
        String uid = OverviewTest.signIn("token-return");
        long now = System.currentTimeMillis();
        // The kept challenge starts in one day and finishes in three.
        OverviewTest.storeChallenge(uid, "c-kept", now + OverviewTest.DAY, now + 3 * OverviewTest.DAY);
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(ModelTest.map("name", "Rita Old", "email", "rita@example.com",
                "challenges", java.util.Arrays.asList("c-kept"), "lastRecordedSteps", 0L, "statistics", ModelTest.map("totalSteps", 4242L)));
        LoginActivity activity = signInThroughTheScreen(googleAccount("token-return", "rita@example.com", "Rita New", FIT_READ));

        Map<String, Object> profile = FirebaseFirestore.getInstance().document("Profiles/" + uid).get().getResult().getData();
        // The stored name "Rita Old" wins over the account's "Rita New", and the challenge list
        // and the 4242 total are left as they were.
        assertEquals("Rita Old", profile.get("name"));
        assertEquals(java.util.Arrays.asList("c-kept"), profile.get("challenges"));
        assertEquals(4242L, ((Map<String, Object>) profile.get("statistics")).get("totalSteps"));
        // the alarms of the user's coming challenge: start, a day before the finish, finish
        android.app.AlarmManager alarms = (android.app.AlarmManager) activity.getSystemService(android.content.Context.ALARM_SERVICE);
        // Exactly three alarms are scheduled, one per point listed above.
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(ChallengesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void refusedFitPermissionSignsOutWithItsMessage() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        // This account has no FIT_READ, so after sign-in the activity asks for the Fit permission
        // with a second for-result request, code 421.
        LoginActivity activity = signInThroughTheScreen(googleAccount("token-nofit", "nils@example.com", "Nils Ek"));

        ShadowActivity.IntentForResult permission = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(421, permission.requestCode);
        // Cancelling that request, with no data intent, shows the Fit failure toast and signs
        // Firebase out.
        shadowOf(activity).receiveResult(permission.intent, Activity.RESULT_CANCELED, null);
        OverviewTest.idle();

        assertEquals(activity.getString(R.string.permission_google_fit_fail_msg), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.junit.Assert.assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // it stays on the login screen
        org.junit.Assert.assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelledSignInFailsWithoutStartingAgain() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        LoginActivity activity = openLoginAndTap();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled sign-in sets LOGIN_FAILED, starts no new for-result request and leaves no
        // Firebase user.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        OverviewTest.idle();

        assertEquals(app.challenge.model.LoginStatus.LOGIN_FAILED, activity.viewModel.loginState.getValue());
        org.junit.Assert.assertNull(shadowOf(activity).getNextStartedActivityForResult());
        org.junit.Assert.assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void googlemailAccountIsSignedOutWithTheDialog() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        // A Firebase user exists and a googlemail.com account is registered before login opens, so
        // the check runs when the screen starts, without any tap.
        OverviewTest.signIn("token-gm");
        com.google.android.gms.auth.api.signin.internal.zbn.zbc(org.robolectric.RuntimeEnvironment.getApplication()).zbe(com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN,
                googleAccount("token-gm", "gus@googlemail.com", "Gus"));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        OverviewTest.idle();

        // Opening login alone signs the user out and shows an AlertDialog that has a negative
        // button.
        org.junit.Assert.assertNull(FirebaseAuth.getInstance().getCurrentUser());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(dialog.isShowing());
        org.junit.Assert.assertNotNull(((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
    }
}
