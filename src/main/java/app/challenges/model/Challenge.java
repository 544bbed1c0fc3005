/*
 * Challenge model mapped both to Firestore fields and to Intent extras. populate and toMap use the
 * same keys, with challengeName stored under "name". Dates go to Firestore as Date and come back
 * through toDate, while Intents carry them as epoch milliseconds. readFromIntent and writeToIntent
 * also carry the id as "pushId".
 */
package app.challenges.model;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.firestore.Exclude;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Challenge extends ModelBase {
    public Date startDate;
    public Date finishDate;
    public String leaderboardId;
    public String challengeName;
    public String groupAdmin;

    /**
     * The empty constructor lets a model exist before populate or readFromIntent fills it.
     */
    public Challenge() {

    }

    @Override
    public void populate(String pushId, Map<String, Object> map) {
        this.id = pushId;
        this.startDate = this.toDate(map.get("startDate"));
        this.finishDate = this.toDate(map.get("finishDate"));
        this.leaderboardId = (String) map.get("leaderboardId");
        this.challengeName = (String) map.get("name");
        this.groupAdmin = (String) map.get("groupAdmin");
    }

    @Override
    public Map<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();

        map.put("startDate", this.startDate);
        map.put("finishDate", this.finishDate);
        map.put("leaderboardId", this.leaderboardId);
        map.put("name", this.challengeName);
        map.put("groupAdmin", this.groupAdmin);

        return map;
    }

    @Exclude
    public void readFromIntent(Intent intent) {
        // Without a "name" extra, the Intent is treated as holding no challenge, and every field
        // keeps its current value.
        if (intent.getStringExtra("name") == null) {
            return;
        }

        Bundle bundle = intent.getExtras();

        // getLong gives 0 for a missing or null extra, so an absent date becomes the epoch.
        this.startDate = new Date(bundle.getLong("startDate"));
        this.finishDate = new Date(bundle.getLong("finishDate"));
        this.leaderboardId = bundle.getString("leaderboardId");
        this.challengeName = bundle.getString("name");
        this.groupAdmin = bundle.getString("groupAdmin");
        this.id = bundle.getString("pushId");
    }

    @Exclude
    public void writeToIntent(Intent intent) {
        intent.putExtra("startDate", this.startDate == null ? null : this.startDate.getTime());
        intent.putExtra("finishDate", this.finishDate == null ? null : this.finishDate.getTime());
        intent.putExtra("leaderboardId", this.leaderboardId);
        intent.putExtra("name", this.challengeName);
        intent.putExtra("groupAdmin", this.groupAdmin);
        intent.putExtra("pushId", this.id);
    }

    @Override
    public String toString() {
        // Prints day and month only; e.g. 5 March to 12 March gives "[Challenge: 05.03. -
        // 12.03.]".
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.");
        return String.format("[Challenge: %s - %s]", dateFormat.format(this.startDate), dateFormat.format(this.finishDate));
    }
}
