/*
 * Positive-button handler of the googlemail dialog: it opens the URL from the login_googlemail_url
 * string resource with a VIEW intent, then finishes the login activity.
 */
package app.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obrorex.stepchallenge.R;
import com.obrorex.stepchallenge.screens.login.LoginActivity;

public final class OpenGooglemailClickListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        Uri uri = Uri.parse(activity.getString(R.string.login_googlemail_url));
        activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        // Finishing right after the launch means the user does not come back to this screen or its
        // dialog.
        activity.finish();
    }

    public OpenGooglemailClickListener(LoginActivity activity) {
        this.activity = activity;
    }
}
