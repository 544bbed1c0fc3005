/*
 * Walks the app's screen flow under Robolectric on a fixed 360x640dp xhdpi screen, with native
 * graphics so views really draw. launch resolves the launcher activity from the manifest, then
 * loops over screens. show idles the looper, renders the current activity and saves it.
 * nextStarted takes the intent that activity started, and the next activity is built from that
 * intent. The shot counter runs across the whole walk, so the saved files sort in the order the
 * screens were visited.
 */
package com.obrorex.stepchallenge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric (not a test): creates the app from its manifest, starts the
 * launcher activity and follows the activities the app itself starts, printing each and saving a
 * screenshot of it under target/screens/. On onboarding it presses Next like a user.
 * Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp extends AppTest {
    /**
     * Count of screenshots taken so far; it is incremented before each file is named, so the first
     * file is numbered 01.
     */
    private int shot;

    @Test
    public void launch() throws Exception {
        Intent launcher = ManifestLauncher.launcherIntent();
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().visible().get();
        // At most six screens are followed, which bounds the walk if activities keep starting one
        // another.
        for (int step = 0; step < 6 && activity != null; step++) {
            show(activity);
            Intent next = nextStarted(activity);
            // A screen that started nothing but has a btn_next is paged through. btn_next is
            // clicked up to four times, with a screenshot after each click, until a click starts
            // an activity.
            if (next == null && activity.findViewById(R.id.btn_next) != null) {
                for (int page = 0; page < 4 && next == null; page++) {
                    ((Button) activity.findViewById(R.id.btn_next)).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    show(activity);
                    next = shadowOf(activity).getNextStartedActivity();
                }
            }
            if (next == null) {
                break;
            }
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
        }
    }

    private void show(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView().getRootView();
        // Before layout a view can report a zero size, and Bitmap.createBitmap rejects a zero
        // width or height, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists; the result is ignored.
        dir.mkdirs();
        // Example: the third shot, taken on LoginActivity, is saved as 03-LoginActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getName() + " -> " + file);
    }

    /** The launcher intent the app's manifest declares. */
    static final class ManifestLauncher {
        static Intent launcherIntent() {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
            // get(0) takes the first matching launcher activity and throws
            // IndexOutOfBoundsException if the package declares none.
            android.content.pm.ResolveInfo info = org.robolectric.RuntimeEnvironment.getApplication()
                    .getPackageManager().queryIntentActivities(main, 0).get(0);
            // The intent keeps ACTION_MAIN and CATEGORY_LAUNCHER and gains an explicit component;
            // launch uses it both to pick the class and as the activity's starting intent.
            return main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
    }
}
