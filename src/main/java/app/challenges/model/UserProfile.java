/*
 * User profile model mapped to and from Firestore fields, with a statistics map of named counters.
 * populate reads each field under the same key that toMap writes, and the statistics helpers read
 * or replace that map.
 */
package app.challenges.model;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfile extends ModelBase {
    public List<String> challenges = new ArrayList<>();
    public String name;
    public String email;
    public String profilePictureUrl;
    public String notificationToken;
    public long lastRecordedSteps;
    public Map<String, Number> statistics;

    public UserProfile() {

    }

    @Override
    public void populate(String uid, Map<String, Object> map) {
        this.id = uid;
        // A missing or non-list "challenges" value leaves challenges null, not empty.
        this.challenges = map.get("challenges") instanceof List ? (List<String>) map.get("challenges") : null;
        this.name = (String) map.get("name");
        this.email = (String) map.get("email");
        this.profilePictureUrl = (String) map.get("profilePictureUrl");
        this.notificationToken = (String) map.get("notificationToken");
        this.statistics = (HashMap<String, Number>) map.get("statistics");
        try {
            // A missing or non-Long value throws. The exception is recorded in Crashlytics, and
            // lastRecordedSteps keeps its previous value, 0 on a fresh object.
            this.lastRecordedSteps = (long) map.get("lastRecordedSteps");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public Map<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("challenges", this.challenges);
        map.put("name", this.name);
        map.put("email", this.email);
        map.put("profilePictureUrl", this.profilePictureUrl);
        map.put("notificationToken", this.notificationToken);
        map.put("lastRecordedSteps", this.lastRecordedSteps);
        map.put("statistics", this.statistics);

        return map;
    }


    public Long getDailyHigh() {
        try {
            // A null statistics map, or a value not held as a Long, makes the lookup or cast
            // throw, and the catch turns that into 0L; a missing key also gives 0.
            return this.statistics.get("dailyHigh") == null ? 0 : (long) this.statistics.get("dailyHigh");
        } catch (Exception e) {
            return 0L;
        }
    }

    public void resetStatistics() {
        // Replaces the map rather than clearing it, so any other holder of the old map keeps its
        // counters.
        Map<String, Number> statistics = new HashMap<>();
        statistics.put("totalSteps", 0);
        statistics.put("stepsInit", 0);
        statistics.put("totalChallenges", 0);
        statistics.put("daysInChallenge", 0);
        statistics.put("dailyHigh", 0);
        statistics.put("dateDaysInChallenge", 0);
        this.statistics = statistics;
    }

    public boolean isStepsInitUnset() {
        // Both 0 and 0L are listed because Integer and Long zeros are not equal. A missing
        // stepsInit also counts as unset, while 0.0 does not. statistics must be non-null.
        return Arrays.asList(0, 0L, null).contains(this.statistics.get("stepsInit"));
    }
}
