// Stand-in for Firebase Firestore's CollectionReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;
import java.util.Map;

public class CollectionReference {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        }
        return document(id.toString());
    }

    public DocumentReference document(String id) {
        return firestore.document(path + "/" + id);
    }

    public Task<DocumentReference> add(Object data) {
        // Only maps are accepted here; the library also maps plain objects to fields.
        if (!(data instanceof Map)) {
            return Tasks.forException(new IllegalArgumentException("Provided data must be a map."));
        }
        DocumentReference document = document();
        firestore.put(document.getPath(), (Map<String, Object>) data);
        firestore.added(document);
        return Tasks.forResult(document);
    }
}
