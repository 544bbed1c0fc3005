// Stand-in for Firebase Auth's AuthCredential (see FirebaseAuth).
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }

    /** The user id this credential signs in: derived from the ID token, so it is stable. */
    String uid() {
        return UUID.nameUUIDFromBytes(idToken.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 28);
    }
}
