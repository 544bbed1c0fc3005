/*
 * Sends a toolbar click to the stored activity's onBackPressed(). A Kotlin null check runs first
 * and throws if the listener was built with a null activity.
 */
package app.base;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;


public final class ToolbarBackClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "$this_setupStandardToolbar");
        baseActivity.onBackPressed();
    }

    public ToolbarBackClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
