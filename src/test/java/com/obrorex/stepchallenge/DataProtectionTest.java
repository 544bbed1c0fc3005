/*
 * Robolectric tests of the account-deletion screen and of the imprint's support link. Each
 * deletion test sets up a plain Activity first, signs a user in with OverviewTest.signIn, and
 * builds DataProtectionActivity. It then drains the main looper with OverviewTest.idle, calls
 * onConfirm and drains again. Only then does it read the Firebase auth state, the toasts or the
 * intents started, because onConfirm's results arrive on the looper only after it has run.
 */
package com.obrorex.stepchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import app.challenge.overview.AuthModel;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.obrorex.stepchallenge.screens.dataprotection.DataProtectionActivity;
import com.obrorex.stepchallenge.screens.login.LoginActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Deleting the account reauthenticates, signs out everywhere, deletes the user and opens login. */
@RunWith(RobolectricTestRunner.class)
public class DataProtectionTest extends AppTest {
    @Test
    public void deletingTheAccountEndsAtLogin() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        String uid = OverviewTest.signIn("token-delete");
        // Stores a minimal profile for the signed-in uid: a name, an empty challenge list and zero
        // lastRecordedSteps.
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(ModelTest.map("name", "Dee", "challenges", Arrays.asList(), "lastRecordedSteps", 0L));
        // The Google account given to AuthModel carries the same token as the Firebase sign-in.
        // The second test leaves this step out and expects deletion to fail, so this account is
        // what lets deletion go through.
        ModelTest.koin(AuthModel.class).setSignedInAccount(googleAccount("token-delete", "dee@example.com", "Dee"));

        DataProtectionActivity activity = Robolectric.buildActivity(DataProtectionActivity.class).setup().get();
        OverviewTest.idle();
        activity.onConfirm();
        OverviewTest.idle();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Deletion may start other activities before login, so intents are drained one by one
        // until a LoginActivity intent or the end of the queue. If none matches, next is null and
        // the assertion fails with a NullPointerException.
        android.content.Intent next;
        do {
            next = nextStarted(activity);
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deletionWithoutAGoogleAccountFailsAndKeepsTheUser() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        String uid = OverviewTest.signIn("token-keep");
        DataProtectionActivity activity = Robolectric.buildActivity(DataProtectionActivity.class).setup().get();
        OverviewTest.idle();
        activity.onConfirm();
        OverviewTest.idle();

        // Without a Google account the same uid stays signed in, and the latest toast shows the
        // account_delete_error string.
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(activity.getString(R.string.account_delete_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imprintSupportOpensAMailIntent() throws Exception {
        com.obrorex.stepchallenge.screens.imprint.ImprintActivity activity =
                Robolectric.buildActivity(com.obrorex.stepchallenge.screens.imprint.ImprintActivity.class).setup().get();
        // onSupportClick is called directly, with the window's decor view as its View argument.
        activity.onSupportClick(activity.getWindow().getDecorView());

        android.content.Intent mail = nextStarted(activity);
        // The support intent must be a SENDTO with a mailto URI, and its EXTRA_EMAIL extra, read
        // back as one string, must equal support_email.
        assertEquals(android.content.Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(activity.getString(R.string.support_email), mail.getStringExtra(android.content.Intent.EXTRA_EMAIL));
    }
}
