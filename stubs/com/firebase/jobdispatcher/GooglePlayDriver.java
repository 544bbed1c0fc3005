// Stand-in for Firebase JobDispatcher's GooglePlayDriver (see FirebaseJobDispatcher): schedules
// the job with Android's JobScheduler, for GooglePlayReceiver to run.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

public class GooglePlayDriver implements Driver {
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    static int jobId(String tag) {
        return ("jobdispatcher:" + tag).hashCode();
    }

    @Override
    public int schedule(Job job) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (!job.shouldReplaceCurrent() && scheduler.getPendingJob(jobId(job.getTag())) != null) {
            return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString("tag", job.getTag());
        extras.putString("service", job.getService());
        // Only the network constraints reach the JobInfo in this stub, so DEVICE_CHARGING and
        // DEVICE_IDLE have no effect, unlike the library, which holds the job until they are met.
        JobInfo.Builder info = new JobInfo.Builder(jobId(job.getTag()), new ComponentName(context, GooglePlayReceiver.class))
                .setExtras(extras)
                .setPersisted(job.getLifetime() == Lifetime.FOREVER)
                .setRequiredNetworkType(job.hasConstraint(Constraint.ON_UNMETERED_NETWORK)
                        ? JobInfo.NETWORK_TYPE_UNMETERED
                        : job.hasConstraint(Constraint.ON_ANY_NETWORK) ? JobInfo.NETWORK_TYPE_ANY : JobInfo.NETWORK_TYPE_NONE);
        JobTrigger.ExecutionWindowTrigger window = job.getTrigger();
        if (job.isRecurring()) {
            info.setPeriodic(window.getWindowEnd() * 1000L, (window.getWindowEnd() - window.getWindowStart()) * 1000L);
        } else {
            info.setMinimumLatency(window.getWindowStart() * 1000L).setOverrideDeadline(window.getWindowEnd() * 1000L);
        }
        return scheduler.schedule(info.build()) == JobScheduler.RESULT_SUCCESS ? FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS : 1;
    }

    @Override
    public int cancel(String tag) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.cancel(jobId(tag));
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }
}
