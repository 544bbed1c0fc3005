/*
 * Leaderboard participant model, converted between a Firestore field map and typed fields under
 * the same key names; the id comes from the caller's key and is not stored in the map.
 */
package app.challenges.model;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Participant extends ModelBase {
    public long currentSteps;
    public int rank;
    public Date lastUpdate;
    public String name;
    public String status;
    public String profilePictureUrl;

    public Participant() {
    }

    @Override
    public void populate(String pushIdOrUid, Map<String, Object> map) {
        this.id = pushIdOrUid;
        // currentSteps must be present and a Long: null fails unboxing and any other number type
        // fails the cast, and both throw. The map itself must be non-null.
        this.currentSteps = (long) map.get("currentSteps");
        this.lastUpdate = this.toDate(map.get("lastUpdate"));
        this.name = (String) map.get("name");
        this.status = (String) map.get("status");
        this.profilePictureUrl = (String) map.get("profilePictureUrl");
    }

    @Override
    public Map<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();

        map.put("currentSteps", this.currentSteps);
        map.put("lastUpdate", this.lastUpdate);
        map.put("name", this.name);
        map.put("profilePictureUrl", this.profilePictureUrl);
        map.put("status", this.status);

        return map;
    }
}
