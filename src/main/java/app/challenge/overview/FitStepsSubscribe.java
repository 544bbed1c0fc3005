/*
 * Reads aggregated step counts for one account over a time range from the Google Fit history and
 * emits the response through an RxJava Observable. Each subscription builds a new history client
 * and request, and the task's listeners push either one response followed by completion or an
 * error.
 */
package app.challenge.overview;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.concurrent.TimeUnit;

/**
 * Subscribes to read summary steps data from Googlefit
 */
public final class FitStepsSubscribe implements ObservableOnSubscribe<DataReadResponse> {
    public final GoogleFitStepsReader model;
    public final GoogleSignInAccount googleSignInAccount;
    /**
     * Bounds of the read range, in milliseconds as passed to setTimeRange.
     */
    public final long startTime;
    public final long endTime;

    public FitStepsSubscribe(GoogleFitStepsReader model,
                             GoogleSignInAccount googleSignInAccount,
                             long startTime, long endTime) {
        this.model = model;
        this.googleSignInAccount = googleSignInAccount;
        this.startTime = startTime;
        this.endTime = endTime;
    }


    @Override
    public final void subscribe(ObservableEmitter<DataReadResponse> emitter) {

        final Context context = model.app;

        final HistoryClient historyClient =
                Fitness.getHistoryClient(context, googleSignInAccount);

        // The specification of the read request
        final DataReadRequest readRequest = new DataReadRequest.Builder()
                .bucketByTime(1, TimeUnit.DAYS)
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        // With one-day buckets, a range of exactly 72 hours gives three buckets, each holding one
        // aggregated step total.
        final Task<DataReadResponse> responseTask = historyClient.readData(readRequest);

        // The read is asynchronous; the emitter is driven only from these two listeners.
        responseTask.addOnSuccessListener(new EmitFitResultOnSuccess(emitter))
                .addOnFailureListener(new EmitErrorOnFailure(emitter));

    }
}
