// Stand-in for Firebase JobDispatcher's Trigger (see FirebaseJobDispatcher).
package com.firebase.jobdispatcher;

public final class Trigger {
    public static JobTrigger.ExecutionWindowTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("Invalid execution window.");
        }
        return new JobTrigger.ExecutionWindowTrigger(windowStart, windowEnd);
    }
}
