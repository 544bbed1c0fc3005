package app.login;

import androidx.lifecycle.Observer;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import io.reactivex.disposables.Disposable;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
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

/**
 * Reacts to login status changes. A googlemail account is turned away before the status is acted
 * on.
 */
public final class GoogleSignInObserver implements Observer {
    public final LoginActivity activity;

    @Override
    public final void onChanged(Object s) {
        LoginActivity activity = this.activity;
        LoginStatus loginStatus = (LoginStatus) s;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account != null) {
            String email = account.s;
            // A googlemail address replaces the incoming status with LOGGED_OUT, so the switch
            // below shows the failure toast instead of logging in.
            if (email != null && h.q.d_2.a(email, "googlemail.", false, 2)) {
                loginStatus = LoginStatus.LOGGED_OUT;
                // This sets the fit state that LoginStatusObserver turns into the googlemail
                // dialog.
                activity.getViewModel().fitPermissionState.postValue(GoogleFitStatus.GOOGLE_FIT_GOOGLEMAIL_ADDRESS);
            }
        }
        // A null status does nothing.
        if (loginStatus != null) {
            switch (loginStatus) {
                case LOGGED_IN:
                    LoginViewModel viewModel = activity.getViewModel();
                    String userId = (String) viewModel.authModel.userIdSingle().b();
                    ChallengeModel challengeModel = viewModel.challengeModel;
                    // Schedules notifications for the user's active challenges. Errors go to
                    // GoogleSignInErrorConsumer, which also continues to the fit check.
                    Disposable disposable = challengeModel.activeChallenges(userId).e(new ChallengeConsumer(viewModel), new GoogleSignInErrorConsumer(viewModel));
                    // The subscription is handed to the view model rather than kept here.
                    viewModel.addDisposable(disposable);

                    // Runs right after subscribing, without waiting for the challenges.
                    activity.getViewModel().checkGoogleFitPermission();
                    return;

                case LOGIN_FAILED:
                    LoginResultHandler handler = new LoginResultHandler(activity);
                    // Builds sign-in options from the defaults plus this app's web client id.
                    GoogleSignInOptions defaultOptions = GoogleSignInOptions.u;
                    new HashSet<>();
                    new HashMap<>();
                    Objects.requireNonNull(defaultOptions, "null reference");
                    Collection<Scope> baseScopes = defaultOptions.x;
                    HashSet scopes = new HashSet(baseScopes);
                    boolean firstFlag = defaultOptions.A;
                    boolean secondFlag = defaultOptions.B;
                    String existingClientId = defaultOptions.C;
                    Account baseAccount = defaultOptions.y;
                    String firstText = defaultOptions.D;
                    Map extensions = GoogleSignInOptions.M0(defaultOptions.E);
                    String secondText = defaultOptions.F;
                    String webClientId = activity.getString(R.string.default_web_client_id);
                    e.b.b.a.e_2.k(webClientId);
                    // This condition holds only when the defaults carry no server client id or the
                    // same one.
                    e.b.b.a.e_2.g(existingClientId == null || existingClientId.equals(webClientId), "two different server client ids provided");
                    scopes.add(GoogleSignInOptions.q);
                    // Scopes t and s are never both kept: when t is present, s is dropped.
                    if (scopes.contains(GoogleSignInOptions.t)) {
                        Scope scope = GoogleSignInOptions.s;
                        if (scopes.contains(scope)) {
                            scopes.remove(scope);
                        }
                    }
                    if (baseAccount == null || !scopes.isEmpty()) {
                        scopes.add(GoogleSignInOptions.r);
                    }
                    GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList(scopes), baseAccount, true, firstFlag, secondFlag, webClientId, firstText, extensions, secondText);
                    e.c.a.b.c.a.f.a signInClient = new e.c.a.b.c.a.f.a(activity, options);
                    // The handler is stored under 783 before the activity starts, and the same
                    // code must be used in both calls so the result finds it.
                    activity.activityResults.put(783, handler);
                    activity.startActivityForResult(signInClient.f(), 783);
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
