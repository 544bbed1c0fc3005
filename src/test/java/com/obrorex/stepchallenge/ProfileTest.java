package com.obrorex.stepchallenge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.obrorex.stepchallenge.screens.profile.ProfileActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: a renamed profile is saved to the profile and to the user's leaderboard rows. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {
    @Test
    public void renameIsSavedEverywhere() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        String uid = OverviewTest.signIn("token-profile");
        long now = System.currentTimeMillis();
        OverviewTest.storeChallenge(uid, "prof", now - OverviewTest.DAY, now + OverviewTest.DAY);
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(ModelTest.map("name", "Ann Lee", "email", "ann@example.com",
                "profilePictureUrl", "", "challenges", Arrays.asList("prof"), "lastRecordedSteps", 0L));

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        OverviewTest.idle();
        activity.getBinding().tilProfileName.getEditText().setText("Ann Berg");
        OverviewTest.idle();
        activity.onSaveProfileClick(activity.getBinding().getRoot());
        OverviewTest.idle();

        assertEquals("Ann Berg", FirebaseFirestore.getInstance().document("Profiles/" + uid).get().getResult().getData().get("name"));
        Map<String, Object> participants = (Map<String, Object>) FirebaseFirestore.getInstance().document("Leaderboards/lb-prof").get().getResult().getData().get("participants");
        assertEquals("Ann Berg", ((Map<String, Object>) participants.get(uid)).get("name"));
    }
}
