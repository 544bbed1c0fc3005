// Stand-in for Firebase Firestore's FirebaseFirestoreSettings (see FirebaseFirestore).
package com.google.firebase.firestore;

public class FirebaseFirestoreSettings {
    /**
     * This Builder has no setters, unlike Firestore's.
     */
    public static class Builder {
        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
