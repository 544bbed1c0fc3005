package app.challenges.model;

import com.google.firebase.Timestamp;

import java.util.Date;
import java.util.Map;

public abstract class ModelBase {
    public String id;

    /**
     * Implementations set id from pushId and fill fields from map.
     */
    public abstract void populate(String pushId, Map<String, Object> map);

    public abstract Map<String, Object> toMap();

    /**
     * Returns a Date unchanged and converts a Timestamp. Anything else, including null, gives null; e.g.
     * 10 s and 500000000 ns gives 10500 ms.
     */
    public Date toDate(Object timestamp) {

        if (timestamp instanceof java.util.Date) {
            return (Date) timestamp;
        } else if (timestamp instanceof Timestamp) {
            Timestamp firestoreTimestamp = (Timestamp) timestamp;
            // seconds and nanoseconds to milliseconds
            return new Date(firestoreTimestamp.getSeconds() * 1000L + firestoreTimestamp.getNanoseconds() / 1000000);
        } else {
            return null;
        }
    }
}
