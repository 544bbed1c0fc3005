package com.obrorex.stepchallenge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;
import com.obrorex.stepchallenge.screens.login.LoginActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 3: Google sign-in signs in to Firebase, saves the new profile and opens the overview. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {
    @Test
    public void googleSignInSavesTheProfileAndOpensTheOverview() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        FirebaseAuth.getInstance().signOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        OverviewTest.idle();
        activity.binding.loginButton.performClick();
        OverviewTest.idle();

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(783, request.requestCode);
        // The account the sign-in screen hands back, with Fit's step read already granted.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-1", "token-login", "lena@example.com", "Lena Berg", "Lena", "Berg", null, Long.MAX_VALUE / 2000, "g-1",
                Collections.singleton(new Scope("https://www.googleapis.com/auth/fitness.activity.read")));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        OverviewTest.idle();

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> profile = FirebaseFirestore.getInstance().document("Profiles/" + uid).get().getResult().getData();
        assertEquals("Lena Berg", profile.get("name"));
        assertEquals("lena@example.com", profile.get("email"));
        assertEquals(ChallengesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void cancelledSignInFailsWithoutStartingAgain() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        FirebaseAuth.getInstance().signOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        OverviewTest.idle();
        activity.binding.loginButton.performClick();
        OverviewTest.idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        OverviewTest.idle();

        assertEquals(app.challenge.model.LoginStatus.LOGIN_FAILED, activity.viewModel.loginState.getValue());
        org.junit.Assert.assertNull(shadowOf(activity).getNextStartedActivityForResult());
        org.junit.Assert.assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void googlemailAccountIsSignedOutWithTheDialog() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        OverviewTest.signIn("token-gm");
        com.google.android.gms.auth.api.signin.internal.zbn.zbc(org.robolectric.RuntimeEnvironment.getApplication()).zbe(com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN,
                GoogleSignInAccount.zaa("g-6", "token-gm", "gus@googlemail.com", "Gus", "Gus", null, null, Long.MAX_VALUE / 2000, "g-6", Collections.emptySet()));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        OverviewTest.idle();

        org.junit.Assert.assertNull(FirebaseAuth.getInstance().getCurrentUser());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(dialog.isShowing());
        org.junit.Assert.assertNotNull(((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
    }
}
