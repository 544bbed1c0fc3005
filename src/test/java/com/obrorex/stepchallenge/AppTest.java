package com.obrorex.stepchallenge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.koin.core.context.GlobalContext;

/**
 * Base of the tests that start the app: every test gets a new application in the same JVM, so the
 * process-wide singletons the application sets up (Koin, Picasso, FileProvider's roots) are let go after each test.
 */
public abstract class AppTest {
    @After
    public void releaseProcessSingletons() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        java.lang.reflect.Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // FileProvider keeps each authority's roots, which lie in one test's data directory.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Google sign-in's account store lives as long as the process.
        com.google.android.gms.auth.api.signin.internal.zbn.zbc(org.robolectric.RuntimeEnvironment.getApplication()).zbd();
    }

    /** Runs the main looper, and waits for background work, until the activity starts another. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
