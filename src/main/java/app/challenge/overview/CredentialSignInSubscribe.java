/*
 * Exchanges a Google sign-in account's ID token for a Firebase credential and signs in with it,
 * bridging the Firebase task into an RxJava Single whose result TaskSuccessEmitter sets once the
 * sign-in task completes.
 */
package app.challenge.overview;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.GoogleAuthProvider;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Does actual sign in
 */
public final class CredentialSignInSubscribe implements SingleOnSubscribe<Boolean> {
    public final GoogleSignInAccount account;
    public final AuthModel authModel;

    public CredentialSignInSubscribe(GoogleSignInAccount account,
                                     AuthModel authModel) {
        this.account = account;
        this.authModel = authModel;
    }

    @Override
    public final void subscribe(SingleEmitter<Boolean> emitter) {
        final String token = account.getIdToken();
        // Only the ID token is given; the access-token argument is null.
        final AuthCredential credential = GoogleAuthProvider.getCredential(token, null);

        authModel.firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(new TaskSuccessEmitter(emitter));

    }
}
