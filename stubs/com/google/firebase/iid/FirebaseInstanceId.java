// Stand-in for Firebase Instance ID (the served firebase-iid needs its server for a token): issues
// a token once and keeps it in the app's preferences.
package com.google.firebase.iid;

import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInProcess;
import java.util.UUID;

public class FirebaseInstanceId {
    public static FirebaseInstanceId getInstance() {
        return StandInProcess.get(FirebaseInstanceId.class, FirebaseInstanceId::new);
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = StandInProcess.application().getSharedPreferences("com.google.firebase.iid", 0);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).putString("token", id.replace("-", "") + ":" + UUID.randomUUID()).apply();
        }
        String finalId = id;
        String token = prefs.getString("token", null);
        // This task never fails; Firebase's fails when no token can be fetched.
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return finalId;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
