// Stand-in for Firebase Cloud Functions' HttpsCallableReference (see FirebaseFunctions).
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;

public class HttpsCallableReference {
    private final CloudBackend backend;
    private final String name;

    HttpsCallableReference(CloudBackend backend, String name) {
        this.backend = backend;
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        try {
            // Runs at once on the calling thread, and data that is not a Map fails the task.
            return Tasks.forResult(new HttpsCallableResult(backend.call(name, (Map<String, Object>) data)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
