/*
 * Reacts to GoogleFitStatus changes on the login screen. Permission success moves on through
 * navigateAfterLogin, failure shows a toast, and a request starts the Google Fit permission flow.
 * For a googlemail address it signs out and shows a dialog offering either to visit a website or
 * to try another account.
 */
package app.login;

import androidx.lifecycle.Observer;

import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;
import com.firebase.ui.auth.AuthUI;

import com.google.firebase.auth.FirebaseAuth;
import com.obrorex.stepchallenge.R;
import com.obrorex.stepchallenge.screens.login.LoginActivity;

import app.base.BaseExtensionsKt;
import app.challenge.model.GoogleFitStatus;


public final class LoginStatusObserver implements Observer {
    public final LoginActivity activity;

    @Override
    public final void onChanged(Object value) {
        LoginActivity activity = this.activity;
        GoogleFitStatus googleFitStatusRes = (GoogleFitStatus) value;
        // Null values and any status without a case below are ignored.
        if (googleFitStatusRes != null) {
            switch (googleFitStatusRes) {
                case GOOGLE_FIT_PERMISSION_SUCCESS:
                    activity.navigateAfterLogin();
                    return;
                case GOOGLE_FIT_PERMISSION_FAIL:
                    String message = activity.getString(R.string.permission_google_fit_fail_msg);
                    BaseExtensionsKt.showToast(activity, message);
                    return;
                case GOOGLE_FIT_PERMISSION_REQUEST:
                    activity.startGoogleFitPermission();
                    return;
                case GOOGLE_FIT_GOOGLEMAIL_ADDRESS:
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                    // Both FirebaseUI and FirebaseAuth are signed out before the dialog appears,
                    // so the user is already signed out whichever button is pressed.
                    AuthUI.getInstance().signOut(activity.getApplication());
                    FirebaseAuth.getInstance().signOut();

                    builder.setTitle(activity.getString(R.string.dialog_googlemail_title));
                    builder.setMessage(activity.getString(R.string.login_googlemail_error));
                    // The positive button opens a web page and closes this activity; the negative
                    // one restarts LoginActivity.
                    builder.setPositiveButton(activity.getString(R.string.dialog_googlemail_visit_website), new OpenGooglemailClickListener(activity));
                    builder.setNegativeButton(activity.getString(R.string.dialog_googlemail_try_other_account), new RestartLoginClickListener(activity));
                    Dialog create = builder.create();
                    create.show();
                    return;

                default:
                    return;
            }
        }
    }

    public LoginStatusObserver(LoginActivity activity) {
        this.activity = activity;
    }
}
