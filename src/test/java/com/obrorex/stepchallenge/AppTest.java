/*
 * Shared base for the Robolectric tests. After each test, it clears process-wide state by
 * reflection so that the next test's application starts fresh. It also offers two helpers for
 * subclasses. googleAccount builds a signed-in Google account with the chosen scopes. nextStarted
 * pumps the main looper until an activity has started another one, which the tests use after
 * clicks that launch screens asynchronously.
 */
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
        // Koin refuses a second start in the same process, so it is stopped here before the next
        // test's application starts it.
        GlobalContext.INSTANCE.stopKoin();
        // Picasso keeps its instance in a private static field; setting it to null makes the next
        // Picasso.get build a new instance for the next application.
        java.lang.reflect.Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // FileProvider keeps each authority's roots, which lie in one test's data directory.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Google sign-in's account store lives as long as the process.
        com.google.android.gms.auth.api.signin.internal.zbn.zbc(org.robolectric.RuntimeEnvironment.getApplication()).zbd();
        // So does the Fit device's stand-in: each test walks its own steps.
        java.lang.reflect.Field standIns = com.google.firebase.StandInProcess.class.getDeclaredField("instances");
        // Only the FitnessDevice entry is removed, so any other instances in the map stay in
        // place.
        standIns.setAccessible(true);
        ((java.util.Map<?, ?>) standIns.get(null)).remove(com.google.android.gms.fitness.FitnessDevice.class);
    }

    /**
     * Scope passed to googleAccount to grant reading of step activity, as fitAccount in
     * BackgroundJobsTest does.
     */
    static final String FIT_READ = "https://www.googleapis.com/auth/fitness.activity.read";

    /** A Google account as Google's sign-in hands it back, with the given scopes granted. */
    static com.google.android.gms.auth.api.signin.GoogleSignInAccount googleAccount(String token, String email, String name, String... scopes) {
        // The scopes go into a HashSet, so a scope given twice counts once.
        java.util.Set<com.google.android.gms.common.api.Scope> granted = new java.util.HashSet<>();
        for (String scope : scopes) {
            granted.add(new com.google.android.gms.common.api.Scope(scope));
        }
        // The first word of name goes in as its own argument, for example Dan from Dan Roe, and an
        // empty name gives an empty string; the token is passed both bare and with a g- prefix.
        return com.google.android.gms.auth.api.signin.GoogleSignInAccount.zaa("g-" + token, token, email, name, name.split(" ")[0], null, null,
                Long.MAX_VALUE / 2000, "g-" + token, granted);
    }

    /** Runs the main looper, and waits for background work, until the activity starts another. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds, before giving up with null; callers
        // assert on the result.
        for (int i = 0; i < 100; i++) {
            // Idling first runs posted main-thread work, such as a click handler's startActivity,
            // before the check.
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
