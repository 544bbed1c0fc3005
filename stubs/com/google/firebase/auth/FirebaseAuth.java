// Stand-in for Firebase Auth (not served; a sign-in service is not rebuilt): signs in a user from
// a Google credential (the same ID token gives the same user), keeps the current user, signs out,
// reauthenticates and deletes.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInProcess;
import java.util.HashSet;
import java.util.Set;

public class FirebaseAuth {
    private FirebaseUser currentUser;
    private final Set<String> deletedUsers = new HashSet<>();

    public static FirebaseAuth getInstance() {
        return StandInProcess.get(FirebaseAuth.class, FirebaseAuth::new);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.idToken == null || credential.idToken.isEmpty()) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The credential has no ID token."));
        }
        FirebaseUser user = new FirebaseUser(this, credential.uid());
        deletedUsers.remove(user.getUid());
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    /**
     * Only the current user is cleared; there are no auth state listeners to notify, unlike the
     * library.
     */
    public void signOut() {
        currentUser = null;
    }

    Task<Void> reauthenticate(FirebaseUser user, AuthCredential credential) {
        if (deletedUsers.contains(user.getUid()) || !user.getUid().equals(credential.uid())) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_MISMATCH", "The credential is not this user's."));
        }
        return Tasks.forResult(null);
    }

    Task<Void> delete(FirebaseUser user) {
        deletedUsers.add(user.getUid());
        if (currentUser != null && currentUser.getUid().equals(user.getUid())) {
            currentUser = null;
        }
        return Tasks.forResult(null);
    }
}
