// Stand-in for FirebaseUI's AuthUI (its sign-in service is not rebuilt): signOut leaves Firebase
// Auth and Google Sign-In's local account.
package com.firebase.ui.auth;

import android.content.Context;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

public class AuthUI {
    private static final AuthUI instance = new AuthUI();

    public static AuthUI getInstance() {
        return instance;
    }

    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        // The library's own sign-out needs the Play services app; its stored and cached account
        // (the store behind GoogleSignIn.getLastSignedInAccount) is cleared here.
        zbn.zbc(context).zbd();
        // This task is already complete, where the library's task completes after its asynchronous
        // sign-outs.
        return Tasks.forResult(null);
    }
}
