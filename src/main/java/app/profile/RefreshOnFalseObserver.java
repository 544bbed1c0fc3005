/*
 * Saves the profile through the view model each time the observed flag becomes false; true and
 * null are ignored, so a save waits until the flag clears.
 */
package app.profile;

import androidx.lifecycle.Observer;

import com.obrorex.stepchallenge.screens.profile.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshOnFalseObserver implements Observer {
    public final ProfileActivity activity;

    public RefreshOnFalseObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean pending = (Boolean) value;
        if (Intrinsics.areEqual(pending, Boolean.FALSE)) {
            this.activity.getViewModel().saveProfile();
        }
    }
}
