// Stand-in for Firebase JobDispatcher's JobParameters (see FirebaseJobDispatcher).
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getTag();
}
