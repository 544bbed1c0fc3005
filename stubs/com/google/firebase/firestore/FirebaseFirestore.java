// Stand-in for Firebase Firestore (not served): an in-memory document store, one per process,
// with the calls the app makes. Documents are nested maps under "collection/id" paths; values are
// stored as Firestore returns them (whole numbers as Long, dates as Timestamp). Tasks are
// play-services-tasks' own; listeners run on the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.firebase.StandInProcess;
import com.google.firebase.functions.CloudBackend;
import com.google.firebase.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {

    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();
    /**
     * Nothing reads these settings, so they change no behaviour, unlike Firestore's, which set
     * persistence and host.
     */
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    public static FirebaseFirestore getInstance() {
        return StandInProcess.get(FirebaseFirestore.class, FirebaseFirestore::new);
    }

    public DocumentReference document(String path) {
        checkPath(path, 0, "Invalid document reference. Document references must have an even number of segments, but ");
        return new DocumentReference(this, path);
    }

    public CollectionReference collection(String path) {
        checkPath(path, 1, "Invalid collection reference. Collection references must have an odd number of segments, but ");
        return new CollectionReference(this, path);
    }

    private static void checkPath(String path, int parity, String message) {
        String[] segments = path.split("/", -1);
        for (String segment : segments) {
            if (segment.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
            }
        }
        if (segments.length % 2 != parity) {
            throw new IllegalArgumentException(message + path + " has " + segments.length);
        }
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        // Always accepted here; Firestore throws IllegalStateException once the instance has been
        // used.
        this.settings = settings;
    }

    // ---- store ----

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : copyMap(data);
    }

    synchronized boolean exists(String path) {
        return documents.containsKey(path);
    }

    void put(String path, Map<String, Object> data) {
        synchronized (this) {
            documents.put(path, normalizeMap(data));
        }
        changed(path);
    }

    /** Applies field updates ("a.b.c" paths) to an existing document. */
    void apply(String path, Map<String, Object> updates) throws FirebaseFirestoreException {
        synchronized (this) {
            Map<String, Object> data = documents.get(path);
            if (data == null) {
                throw new FirebaseFirestoreException("No document to update: " + path,
                        FirebaseFirestoreException.Code.NOT_FOUND);
            }
            for (Map.Entry<String, Object> e : updates.entrySet()) {
                String[] keys = e.getKey().split("\\.");
                Map<String, Object> node = data;
                for (int i = 0; i < keys.length - 1; i++) {
                    Object child = node.get(keys[i]);
                    if (!(child instanceof Map)) {
                        child = new LinkedHashMap<String, Object>();
                        node.put(keys[i], child);
                    }
                    node = (Map<String, Object>) child;
                }
                String last = keys[keys.length - 1];
                Object value = e.getValue();
                if (value == FieldValue.DELETE) {
                    node.remove(last);
                } else {
                    node.put(last, resolve(value, node.get(last)));
                }
            }
        }
        changed(path);
    }

    synchronized void delete(String path) {
        // Listeners are not told here; Firestore sends them a snapshot whose exists() is false.
        documents.remove(path);
    }

    /** The server side reacts to added documents after the write, as its triggers do. */
    void added(DocumentReference document) {
        new Handler(Looper.getMainLooper()).post(() -> CloudBackend.documentAdded(this, document));
    }

    // ---- listeners ----

    ListenerRegistration listen(String path, EventListener<DocumentSnapshot> listener) {
        synchronized (this) {
            listeners.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(listener);
        }
        deliver(path, listener);
        return () -> {
            synchronized (FirebaseFirestore.this) {
                List<EventListener<DocumentSnapshot>> list = listeners.get(path);
                if (list != null) {
                    list.remove(listener);
                }
            }
        };
    }

    private void changed(String path) {
        List<EventListener<DocumentSnapshot>> list;
        synchronized (this) {
            list = listeners.get(path);
            list = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (EventListener<DocumentSnapshot> l : list) {
            deliver(path, l);
        }
    }

    private void deliver(String path, EventListener<DocumentSnapshot> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean active;
            synchronized (this) {
                List<EventListener<DocumentSnapshot>> list = listeners.get(path);
                active = list != null && list.contains(listener);
            }
            if (active) {
                listener.onEvent(new DocumentSnapshot(document(path), read(path)), null);
            }
        });
    }

    // ---- values as Firestore keeps them ----

    private static Object resolve(Object value, Object previous) {
        if (value instanceof FieldValue.Increment) {
            Number by = ((FieldValue.Increment) value).by;
            if (previous instanceof Double || by instanceof Double) {
                double base = previous instanceof Number ? ((Number) previous).doubleValue() : 0;
                return base + by.doubleValue();
            }
            long base = previous instanceof Number ? ((Number) previous).longValue() : 0;
            return base + by.longValue();
        }
        return normalize(value);
    }

    static Object normalize(Object value) {
        if (value == FieldValue.SERVER_TIMESTAMP) {
            // Filled from the device clock at write time; Firestore uses server time, and local
            // reads see null or an estimate until the write is confirmed.
            return Timestamp.now();
        } else if (value instanceof FieldValue.Increment) {
            return resolve(value, null);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        } else if (value instanceof Float) {
            return ((Float) value).doubleValue();
        } else if (value instanceof Date) {
            return new Timestamp((Date) value);
        } else if (value instanceof Map) {
            return normalizeMap((Map<String, Object>) value);
        } else if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value) {
                list.add(normalize(o));
            }
            return list;
        }
        return value;
    }

    private static Map<String, Object> normalizeMap(Map<String, Object> map) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            out.put(e.getKey(), normalize(e.getValue()));
        }
        return out;
    }

    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Map) {
                v = copyMap((Map<String, Object>) v);
            } else if (v instanceof List) {
                v = new ArrayList<>((List<?>) v);
            }
            out.put(e.getKey(), v);
        }
        return out;
    }
}
