/*
 * Negative-button handler of the googlemail dialog: it starts a fresh LoginActivity with
 * COMING_FROM_CREATION set to false and finishes the current one, so the user can sign in with
 * another account.
 */
package app.login;

import android.content.DialogInterface;
import android.content.Intent;

import com.obrorex.stepchallenge.screens.login.LoginActivity;

public final class RestartLoginClickListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LoginActivity activity = this.activity;
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(268468224);
        intent.putExtra("COMING_FROM_CREATION", false);
        activity.startActivity(intent);
        activity.finish();
    }

    public RestartLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }
}
