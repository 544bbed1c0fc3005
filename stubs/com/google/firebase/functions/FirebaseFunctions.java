// Stand-in for Firebase Cloud Functions (not served): the callable functions run here, against
// the Firestore stand-in, as the signed-in user (see CloudBackend).
package com.google.firebase.functions;

import com.google.firebase.StandInProcess;

public class FirebaseFunctions {
    final CloudBackend backend = new CloudBackend();

    public static FirebaseFunctions getInstance() {
        return StandInProcess.get(FirebaseFunctions.class, FirebaseFunctions::new);
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(backend, name);
    }
}
