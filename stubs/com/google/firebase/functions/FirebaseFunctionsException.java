// Stand-in for Firebase Cloud Functions' FirebaseFunctionsException (see FirebaseFunctions).
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;

public class FirebaseFunctionsException extends FirebaseException {
    /**
     * Three codes only; the Cloud Functions enum has seventeen.
     */
    public enum Code { UNAUTHENTICATED, NOT_FOUND, INVALID_ARGUMENT }

    private final Code code;

    FirebaseFunctionsException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
