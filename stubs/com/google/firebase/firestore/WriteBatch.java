// Stand-in for Firebase Firestore's WriteBatch (see FirebaseFirestore): the updates are kept
// and applied together on commit; a batch that names a missing document fails whole.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<DocumentReference> documents = new ArrayList<>();
    private final List<Map<String, Object>> updates = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch update(DocumentReference document, String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> update = new LinkedHashMap<>();
        update.put(field, value);
        // A trailing field without a value is dropped; Firestore throws for an odd count.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            update.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        documents.add(document);
        updates.add(update);
        return this;
    }

    /**
     * Returns a finished task and allows recommitting; Firestore completes later and rejects a
     * second commit.
     */
    public Task<Void> commit() {
        synchronized (firestore) {
            for (DocumentReference document : documents) {
                if (!firestore.exists(document.getPath())) {
                    return Tasks.forException(new FirebaseFirestoreException(
                            "No document to update: " + document.getPath(), FirebaseFirestoreException.Code.NOT_FOUND));
                }
            }
            try {
                for (int i = 0; i < documents.size(); i++) {
                    firestore.apply(documents.get(i).getPath(), updates.get(i));
                }
            } catch (FirebaseFirestoreException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(null);
    }
}
