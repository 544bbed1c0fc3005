// Stand-in for Firebase Firestore's FieldValue sentinels (see FirebaseFirestore).
package com.google.firebase.firestore;

public abstract class FieldValue {
    static final FieldValue SERVER_TIMESTAMP = new FieldValue() { };
    static final FieldValue DELETE = new FieldValue() { };

    static final class Increment extends FieldValue {
        final Number by;

        Increment(Number by) {
            this.by = by;
        }
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }

    public static FieldValue delete() {
        return DELETE;
    }

    public static FieldValue increment(long delta) {
        return new Increment(delta);
    }

    public static FieldValue increment(double d) {
        return new Increment(d);
    }
}
