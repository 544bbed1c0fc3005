// Stand-in for Firebase Storage's StorageException (see FirebaseStorage).
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {
    /**
     * No error or HTTP codes here, unlike Firebase's StorageException.
     */
    StorageException(String message, Throwable cause) {
        super(message == null ? "Storage failure" : message, cause);
    }
}
