package app.challenges.model;

import e.c.c.j_2;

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
     * Returns a Date unchanged and converts j_2. Anything else, including null, gives null; e.g.
     * p=10, q=500000000 gives 10500 ms.
     */
    public Date toDate(Object timestamp) {

        if (timestamp instanceof java.util.Date) {
            return (Date) timestamp;
        } else if (timestamp instanceof j_2) {
            j_2 ts = (j_2) timestamp;
            // seconds and nanoseconds to milliseconds
            return new Date(ts.p * 1000L + ts.q / 1000000);
        } else {
            return null;
        }
    }
}
