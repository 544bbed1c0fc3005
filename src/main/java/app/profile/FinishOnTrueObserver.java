/*
 * Closes the profile activity once the observed Boolean becomes true; areEqual compares
 * null-safely, so false or null keeps the screen open.
 */
package app.profile;

import androidx.lifecycle.Observer;

import com.obrorex.stepchallenge.screens.profile.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishOnTrueObserver implements Observer {
    public final ProfileActivity activity;

    public FinishOnTrueObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean saved = (Boolean) value;
        if (Intrinsics.areEqual(saved, Boolean.TRUE)) {
            this.activity.finish();
        }
    }
}
