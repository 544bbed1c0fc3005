// Stand-in for Firebase JobDispatcher's GooglePlayReceiver (see FirebaseJobDispatcher): the
// Android job service that JobScheduler runs; it starts the app's JobService for the job.
package com.firebase.jobdispatcher;

import android.app.job.JobParameters;
import android.content.Intent;

public class GooglePlayReceiver extends android.app.job.JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        Intent intent = new Intent(JobService.ACTION_EXECUTE)
                .setClassName(this, params.getExtras().getString("service"))
                .putExtra("tag", params.getExtras().getString("tag"));
        startService(intent);
        // Ends the platform job at once; the library awaits the job's result.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
