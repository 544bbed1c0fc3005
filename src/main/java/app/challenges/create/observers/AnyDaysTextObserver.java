/*
 * Writes each observed day count into the create screen's duration label.
 */
package app.challenges.create.observers;

import androidx.lifecycle.Observer;

import com.obrorex.stepchallenge.R;
import com.obrorex.stepchallenge.screens.create.CreateStepChallengeActivity;

import app.text.resources.formatting.ResourceFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class AnyDaysTextObserver implements Observer {
    public final CreateStepChallengeActivity activity;

    @Override
    public final void onChanged(Object value) {
        CreateStepChallengeActivity activity = this.activity;
        Integer days = (Integer) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The count is the format argument of R.string._any_days, so each emission replaces the
        // whole label text. A null count is passed on without any check.
        activity.getBinding().durationText.setText(ResourceFormatter.format(activity, R.string._any_days, days));
    }

    public AnyDaysTextObserver(CreateStepChallengeActivity activity) {
        this.activity = activity;
    }
}
