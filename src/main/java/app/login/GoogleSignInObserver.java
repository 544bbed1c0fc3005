/*
 * Reacts to each LoginStatus change on the login screen and drives Google sign-in. Before acting
 * it checks the last signed-in Google account: an email containing "googlemail." forces LOGGED_OUT
 * and posts GOOGLE_FIT_GOOGLEMAIL_ADDRESS to the view model's fit permission state. LOGGED_IN
 * subscribes to the user's active challenges and then checks Google Fit permission, LOGIN_REQUEST
 * launches the sign-in screen, and LOGGED_OUT shows a failure toast.
 */
package app.login;

import androidx.lifecycle.Observer;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import io.reactivex.disposables.Disposable;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.obrorex.stepchallenge.R;
import com.obrorex.stepchallenge.screens.login.LoginActivity;

import app.base.BaseExtensionsKt;
import app.challenge.overview.ChallengeModel;
import app.challenge.model.GoogleFitStatus;
import app.challenge.model.LoginStatus;


import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public final class GoogleSignInObserver implements Observer {
    public final LoginActivity activity;

    @Override
    public final void onChanged(Object value) {
        LoginActivity activity = this.activity;
        LoginStatus loginStatus = (LoginStatus) value;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account != null) {
            String email = account.getEmail();
            // This override beats even LOGGED_IN, so such an account gets the failure toast
            // instead of loading challenges.
            if (email != null && email.contains("googlemail.")) {
                loginStatus = LoginStatus.LOGGED_OUT;
                activity.getViewModel().fitPermissionState.postValue(GoogleFitStatus.GOOGLE_FIT_GOOGLEMAIL_ADDRESS);
            }
        }
        // A null status is ignored, as is any status without a case below.
        if (loginStatus != null) {
            switch (loginStatus) {
                case LOGGED_IN:
                    LoginViewModel viewModel = activity.getViewModel();
                    // blockingGet waits on the calling thread until the user id Single emits, and
                    // throws if that Single fails.
                    String userId = (String) viewModel.authModel.userIdSingle().blockingGet();
                    ChallengeModel challengeModel = viewModel.challengeModel;
                    // Challenges go to ChallengeConsumer for notification scheduling and errors to
                    // GoogleSignInErrorConsumer; the subscription is registered with the view
                    // model through addDisposable.
                    Disposable disposable = challengeModel.activeChallenges(userId).subscribe(new ChallengeConsumer(viewModel), new GoogleSignInErrorConsumer(viewModel));
                    viewModel.addDisposable(disposable);

                    // Runs right after subscribing, without waiting for any challenge to be
                    // emitted.
                    activity.getViewModel().checkGoogleFitPermission();
                    return;

                case LOGIN_REQUEST:
                    LoginResultHandler handler = new LoginResultHandler(activity);
                    // Requests an ID token for the configured web client id, plus the user's
                    // email.
                    GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(activity.getString(R.string.default_web_client_id)).requestEmail().build();
                    GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, options);
                    // The handler is registered under request code 783 before the sign-in screen
                    // starts, and the same code goes to startActivityForResult so the returned
                    // result can be matched to it.
                    activity.activityResults.put(783, handler);
                    activity.startActivityForResult(signInClient.getSignInIntent(), 783);
                    return;

                case LOGGED_OUT:
                    String message = activity.getString(R.string.login_google_fail);
                    BaseExtensionsKt.showToast(activity, message);
                    return;

                default:
                    return;
            }
        }
    }

    public GoogleSignInObserver(LoginActivity activity) {
        this.activity = activity;
    }
}
