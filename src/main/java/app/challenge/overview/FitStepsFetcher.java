/*
 * Reads step counts from the Google Fit history API for the signed-in account and delivers the
 * response to an Rx Observable. The range runs from the "LastUpdate" time stored in the
 * "LastUpdateFile" shared preferences up to now. The request asks for step-count deltas summed
 * into one-hour buckets. The task's success and failure are handed to EmitFitResultOnSuccess and
 * FitFailureForwarder on the main thread.
 */
package app.challenge.overview;

import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataType;
import com.obrorex.stepchallenge.StepChampApplication;

import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class FitStepsFetcher implements ObservableOnSubscribe {

    public final TimeHelper timeHelper;
    public final GoogleFitStepsReader stepsReader;
    public final GoogleSignInAccount googleSignInAccount;

    public FitStepsFetcher(TimeHelper timeHelper, GoogleFitStepsReader googleFitStepsReader, GoogleSignInAccount googleSignInAccount) {
        this.timeHelper = timeHelper;
        stepsReader = googleFitStepsReader;
        this.googleSignInAccount = googleSignInAccount;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        TimeHelper timeHelper = this.timeHelper;
        GoogleFitStepsReader googleFitStepsReader = stepsReader;
        GoogleSignInAccount googleSignInAccount = this.googleSignInAccount;

        Intrinsics.checkNotNullParameter(timeHelper, "$timeHelper");
        Intrinsics.checkNotNullParameter(googleFitStepsReader, "this$0");
        Intrinsics.checkNotNullParameter(googleSignInAccount, "$googleSignInAccount");
        Intrinsics.checkNotNullParameter(emitter, "emitter");

        Context context = timeHelper.appContext;
        Intrinsics.checkNotNullParameter(context, "context");
        // If nothing is stored the start is 0, the epoch, so the first read covers the whole
        // history up to now.
        long lastUpdate = context.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE).getLong("LastUpdate", 0L);

        Calendar lastUpdateCalendar = Calendar.getInstance();
        lastUpdateCalendar.setTimeInMillis(lastUpdate);

        Calendar nowCalendar = Calendar.getInstance();
        long timeInMillis = nowCalendar.getTimeInMillis();

        StepChampApplication app = googleFitStepsReader.app;
        HistoryClient fitClient = Fitness.getHistoryClient(app, googleSignInAccount);

        DataReadRequest.Builder requestBuilder = new DataReadRequest.Builder();

        // Hourly buckets from the last update until now
        requestBuilder.setTimeRange(lastUpdate, timeInMillis, TimeUnit.MILLISECONDS);
        // Fit splits the range into consecutive one-hour buckets, so a longer gap since the last
        // update gives proportionally more buckets in the response.
        requestBuilder.bucketByTime(1, TimeUnit.HOURS);

        // Aggregating TYPE_STEP_COUNT_DELTA into AGGREGATE_STEP_COUNT_DELTA gives one summed step
        // total per bucket instead of raw step samples.
        requestBuilder.aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA);

        Task<DataReadResponse> task = fitClient.readData(requestBuilder.build());
        EmitFitResultOnSuccess emitFitResultOnSuccess = new EmitFitResultOnSuccess(emitter);

        Task taskImpl = task;
        Objects.requireNonNull(taskImpl);

        Executor executor = TaskExecutors.MAIN_THREAD;

        // Both listeners run on the main-thread executor, so the emitter is signalled from the
        // main thread whatever thread subscribe ran on.
        taskImpl.addOnSuccessListener(executor, emitFitResultOnSuccess);

        taskImpl.addOnFailureListener(executor, new FitFailureForwarder(emitter));
    }


}
