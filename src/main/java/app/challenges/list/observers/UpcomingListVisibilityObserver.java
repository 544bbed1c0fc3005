/*
 * Drives the progress bar of the active-challenges fragment from a Boolean stream. Hiding uses
 * GONE, so the hidden bar takes no layout space.
 */
package app.challenges.list.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows progressBar for a TRUE emission and hides it for FALSE.
 */
public final class UpcomingListVisibilityObserver implements Observer {
    public final ActiveChallengesFragment fragment;

    @Override
    public final void onChanged(Object value) {
        ActiveChallengesFragment fragment = this.fragment;
        Boolean visible = (Boolean) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // areEqual accepts null, so a null emission matches neither branch and leaves the progress
        // bar's visibility as it was.
        if (Intrinsics.areEqual(visible, Boolean.TRUE)) {
            fragment.getBinding().progressBar.setVisibility(View.VISIBLE);
        } else if (Intrinsics.areEqual(visible, Boolean.FALSE)) {
            fragment.getBinding().progressBar.setVisibility(View.GONE);
        }
    }

    public UpcomingListVisibilityObserver(ActiveChallengesFragment fragment) {
        this.fragment = fragment;
    }
}
