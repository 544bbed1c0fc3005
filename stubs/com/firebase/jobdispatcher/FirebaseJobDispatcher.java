// Stand-in for Firebase JobDispatcher (not served): keeps the scheduled jobs and hands them to
// Android's own JobScheduler (through GooglePlayDriver), which starts GooglePlayReceiver, which
// starts the app's JobService with the job.
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {
    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int CANCEL_RESULT_SUCCESS = 0;

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /**
     * Skips the library's driver-availability check before scheduling.
     */
    public int schedule(Job job) {
        return driver.schedule(job);
    }

    public int cancel(String tag) {
        return driver.cancel(tag);
    }
}
