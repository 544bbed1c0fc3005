package app.base;

import android.view.View;

import h.l.b.j_2;

/**
 * Every click runs onBackPressed on the activity that owns the toolbar, whatever view was tapped.
 */
public final class ToolbarBackClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        j_2.e(baseActivity, "$this_setupStandardToolbar");
        baseActivity.onBackPressed();
    }

    public ToolbarBackClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
