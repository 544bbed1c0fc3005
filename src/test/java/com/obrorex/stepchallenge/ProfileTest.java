/*
 * Robolectric tests of the profile screen, built on OverviewTest's sign-in, seeding and idle
 * helpers. openProfile seeds one running challenge named "prof-" plus the token, its leaderboard
 * and a profile with the given statistics, then opens ProfileActivity. Tests edit the name or
 * picture and press save, then check that the new value reached both the Profiles document and the
 * user's entry in that leaderboard's participants. choosePicture, writePicture and
 * assertSavedPicture cover a picture coming back from a gallery or camera app as an activity
 * result. The last test checks the share intent.
 */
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

/** The profile shows its statistics; a new name or picture is saved everywhere; share. */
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
        // The new name is entered into the field's EditText and the looper idled before save, so
        // save works from the edited value.
        activity.getBinding().tilProfileName.getEditText().setText("Ann Berg");
        OverviewTest.idle();
        // Save must write the name both to the profile and to the participant entry in
        // Leaderboards/lb-prof, which storeChallenge created with the old name.
        activity.onSaveProfileClick(activity.getBinding().getRoot());
        OverviewTest.idle();

        assertEquals("Ann Berg", FirebaseFirestore.getInstance().document("Profiles/" + uid).get().getResult().getData().get("name"));
        Map<String, Object> participants = (Map<String, Object>) FirebaseFirestore.getInstance().document("Leaderboards/lb-prof").get().getResult().getData().get("participants");
        assertEquals("Ann Berg", ((Map<String, Object>) participants.get(uid)).get("name"));
    }

    static ProfileActivity openProfile(String token, Map<String, Object> statistics) throws InterruptedException {
        Robolectric.buildActivity(Activity.class).setup();
        String uid = OverviewTest.signIn(token);
        long now = System.currentTimeMillis();
        OverviewTest.storeChallenge(uid, "prof-" + token, now - OverviewTest.DAY, now + OverviewTest.DAY);
        FirebaseFirestore.getInstance().document("Profiles/" + uid).set(ModelTest.map("name", "Ann Lee", "email", "ann@example.com",
                "profilePictureUrl", "", "challenges", Arrays.asList("prof-" + token), "lastRecordedSteps", 0L, "statistics", statistics));
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        OverviewTest.idle();
        return activity;
    }

    @Test
    public void profileShowsTheStoredStatistics() throws Exception {
        // stepsInit lies four days and one hour back. The expected average 30,864 equals 123456 /
        // 4, so the extra hour does not count as a day.
        ProfileActivity activity = openProfile("token-stats", ModelTest.map("totalSteps", 123456L,
                "stepsInit", System.currentTimeMillis() - 4 * OverviewTest.DAY - 3600000L, "totalChallenges", 1200L,
                "daysInChallenge", 12L, "dailyHigh", 15000L));

        // totalSteps is expected with a thousands separator, while dailyHigh is expected as plain
        // "15000".
        assertEquals("123,456", activity.getBinding().tvStepsTotal.getText().toString());
        // the daily average over the four days since the first steps
        assertEquals("30,864", activity.getBinding().tvStepsDaily.getText().toString());
        assertEquals("15000", activity.getBinding().tvDailyHigh.getText().toString());
        assertEquals("12", activity.getBinding().tvDaysInChallenge.getText().toString());
        assertEquals("1200 challenges finished", activity.getBinding().tvFinished.getText().toString());
        // nothing changed, so nothing is saved and the screen stays open
        org.junit.Assert.assertFalse(activity.isFinishing());
    }

    @Test
    public void initialsPictureIsUploadedAndBackWaitsForTheUpload() throws Exception {
        ProfileActivity activity = openProfile("token-avatar", ModelTest.map("totalSteps", 0L));
        String uid = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid();
        activity.onEditProfilePictureClick(activity.getBinding().getRoot());
        android.app.AlertDialog choice = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Item 2 leads to an upload without any picker result, unlike items 0 and 1, which
        // choosePicture uses for gallery and camera.
        choice.getListView().performItemClick(null, 2, 2);
        OverviewTest.idle();

        activity.onSaveProfileClick(activity.getBinding().getRoot());
        // the upload has started, not finished
        for (int i = 0; i < 10 && !Boolean.TRUE.equals(activity.getViewModel().hasPendingUpload.getValue()); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        activity.onBackPressed();
        org.junit.Assert.assertFalse(activity.isFinishing());
        // Once idle lets the upload finish, the URL must end in images/uid.jpg and point at a
        // nonempty local file. The same URL must also appear on the leaderboard entry.
        OverviewTest.idle();

        String url = (String) FirebaseFirestore.getInstance().document("Profiles/" + uid).get().getResult().getData().get("profilePictureUrl");
        org.junit.Assert.assertTrue(url, url.endsWith("images/" + uid + ".jpg"));
        org.junit.Assert.assertTrue(new java.io.File(android.net.Uri.parse(url).getPath()).length() > 0);
        Map<String, Object> participants = (Map<String, Object>) FirebaseFirestore.getInstance()
                .document("Leaderboards/lb-prof-token-avatar").get().getResult().getData().get("participants");
        assertEquals(url, ((Map<String, Object>) participants.get(uid)).get("profilePictureUrl"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void avatarBoundWithoutAddressKeepsTheDefaultWhileAnEarlierLoadEnds() throws Exception {
        ProfileActivity activity = openProfile("token-rebind", ModelTest.map("totalSteps", 0L));
        java.io.File earlier = new java.io.File(activity.getCacheDir(), "earlier.png");
        writePicture(new java.io.FileOutputStream(earlier));
        android.widget.ImageView avatar = new android.widget.ImageView(activity);
        // Starting a load of a real file and then rebinding the same view with null must leave the
        // default avatar showing after the earlier load completes, not the earlier picture.
        app.ui.binding.ImageBindingAdapters.loadAvatar(avatar, android.net.Uri.fromFile(earlier).toString());
        app.ui.binding.ImageBindingAdapters.loadAvatar(avatar, null);
        // Picasso hands finished loads on in batches, after a delay on the app's clock.
        Thread.sleep(500);
        // idleFor moves the looper clock one second forward so the delayed batch is delivered. The
        // sleeps around it give the loading threads real time to decode and post.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Thread.sleep(500);
        OverviewTest.idle();
        assertEquals(R.drawable.ic_defaultavatar, org.robolectric.Shadows.shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    /** Chooses the dialog's given source; an app on the device answers the intent it starts. */
    static android.content.Intent choosePicture(ProfileActivity activity, int choice, android.content.Intent answered) {
        // Registering a ResolveInfo for the answered intent makes the package manager resolve it
        // to an app. The method returns the intent the activity started for result, which the
        // caller answers with receiveResult.
        android.content.pm.ResolveInfo app = new android.content.pm.ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "com.example.pictures";
        app.activityInfo.name = "Pick";
        org.robolectric.Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(answered, app);
        activity.onEditProfilePictureClick(activity.getBinding().getRoot());
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, choice, choice);
        return org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** A small picture as a gallery or camera app writes it. */
    static void writePicture(java.io.OutputStream out) throws java.io.IOException {
        // Produces a 400 by 300 solid blue PNG at quality 100. The stream is closed here, so
        // callers pass one they do not reuse.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.BLUE);
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Save uploads the chosen picture; its URL lands on the profile and the user's leaderboard row. */
    static void assertSavedPicture(ProfileActivity activity, String token) throws InterruptedException {
        String uid = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Save uploads the chosen picture, and after idle the URL must end in images/uid.jpg and
        // name a nonempty file by its path. The same URL must land on the participant entry in
        // Leaderboards/lb-prof plus the token.
        activity.onSaveProfileClick(activity.getBinding().getRoot());
        OverviewTest.idle();
        String url = (String) FirebaseFirestore.getInstance().document("Profiles/" + uid).get().getResult().getData().get("profilePictureUrl");
        org.junit.Assert.assertTrue(url, url.endsWith("images/" + uid + ".jpg"));
        org.junit.Assert.assertTrue(new java.io.File(android.net.Uri.parse(url).getPath()).length() > 0);
        Map<String, Object> participants = (Map<String, Object>) FirebaseFirestore.getInstance()
                .document("Leaderboards/lb-prof-" + token).get().getResult().getData().get("participants");
        assertEquals(url, ((Map<String, Object>) participants.get(uid)).get("profilePictureUrl"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void galleryPictureIsSaved() throws Exception {
        ProfileActivity activity = openProfile("token-gallery", ModelTest.map("totalSteps", 0L));
        // Read access to storage is granted before choosing, so the gallery choice goes on to
        // start its picker intent.
        org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        android.content.Intent pick = choosePicture(activity, 0, new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("image/*"));

        java.io.File picked = new java.io.File(activity.getCacheDir(), "picked.png");
        writePicture(new java.io.FileOutputStream(picked));
        // The result data carries the file Uri of the PNG just written to the cache, as a gallery
        // app would return it.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
        assertSavedPicture(activity, "token-gallery");
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void cameraPictureIsSaved() throws Exception {
        ProfileActivity activity = openProfile("token-camera", ModelTest.map("totalSteps", 0L));
        android.content.Intent capture = choosePicture(activity, 1, new android.content.Intent("android.media.action.IMAGE_CAPTURE"));

        // The camera intent carries an EXTRA_OUTPUT Uri chosen by the activity. The picture is
        // written there through the content resolver, and the result therefore carries no data.
        android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        writePicture(activity.getContentResolver().openOutputStream(output));
        org.robolectric.Shadows.shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertSavedPicture(activity, "token-camera");
    }

    @Test
    public void shareSendsTheInviteLinkWithTheProfileCard() throws Exception {
        ProfileActivity activity = openProfile("token-invite", ModelTest.map("totalSteps", 0L));
        // an earlier share from a leaderboard in the same session
        com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity board = LeaderboardTest.openLeaderboard("prof-token-invite");
        board.onShareClick(board.getWindow().getDecorView());
        AppTest.nextStarted(board);
        activity.onShareProfileClick(activity.getBinding().getRoot());

        android.content.Intent chooser = AppTest.nextStarted(activity);
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT. Its text must contain an https link
        // and open with the profile name followed by "invites you".
        android.content.Intent shared = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        org.junit.Assert.assertTrue(shared.getStringExtra(android.content.Intent.EXTRA_TEXT).contains("https://"));
        org.junit.Assert.assertTrue(shared.getStringExtra(android.content.Intent.EXTRA_TEXT).startsWith("Ann Lee invites you"));
        // The attached stream's last path segment names a file under files/screenshots. That file
        // must be nonempty, proving the profile card was drawn and saved before sharing.
        android.net.Uri screenshot = shared.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        org.junit.Assert.assertTrue(new java.io.File(activity.getFilesDir(), "screenshots/" + screenshot.getLastPathSegment()).length() > 0);
    }
}
