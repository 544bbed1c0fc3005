/*
 * Given a non-empty list, queries Google Fit history for the aggregated step count of either
 * yesterday or today so far, and hands the response to StepTotalSuccessListener. The window starts
 * at local midnight of the chosen day; yesterday spans exactly 24 hours, and today ends at the
 * current time. Nothing is requested when the list is empty or no Google account is signed in.
 * Read failures go to ProfileRetrySaver, and both listeners run on the main thread.
 */
package app.challenge;

import com.google.android.gms.fitness.Fitness;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.challenges.model.UserProfile;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataType;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;


public final class SyncStepsConsumer implements Consumer {
    public final ChallengeRepository owner;
    public final UserProfile profile;
    public final Context context;
    public final boolean useYesterday;

    public SyncStepsConsumer(ChallengeRepository owner, UserProfile profile, Context context, boolean useYesterday) {
        this.owner = owner;
        this.profile = profile;
        this.context = context;
        this.useYesterday = useYesterday;
    }

    @Override
    public final void accept(Object value) {
        ChallengeRepository owner = this.owner;
        UserProfile profile = this.profile;
        Context context = this.context;
        boolean useYesterday = this.useYesterday;
        // The value must be a List; only its size is used, as a gate for the whole read.
        List steps = (List) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        if (steps.size() > 0) {
            Intrinsics.checkNotNullExpressionValue(profile, "profile");

            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);

            // Start of yesterday or of today
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
            long startTime;
            if (useYesterday) {
                // Calendar field 5 is DAY_OF_MONTH, so this steps back one day before the time
                // fields are cleared.
                calendar.add(5, -1);
                // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; zeroing them
                // gives local midnight.
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                startTime = calendar.getTimeInMillis();
            } else {
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                startTime = calendar.getTimeInMillis();
            }

            // 86400000 ms is 24 × 60 × 60 × 1000, so the yesterday window ends one day after its
            // start.
            long endTime = useYesterday ? startTime + 86400000L : System.currentTimeMillis();
            // Without a signed-in account no read happens, and the consumer returns without any
            // callback.
            if (account != null) {
                DataReadRequest.Builder builder = new DataReadRequest.Builder();
                // Step deltas are aggregated into one-day buckets, so either window yields the
                // single bucket the listener reads; server queries let history not held on the
                // device be included.
                builder.aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA);
                builder.bucketByTime(1, TimeUnit.DAYS);
                builder.enableServerQueries();
                builder.setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS);
                DataReadRequest request = builder.build();
                Task<DataReadResponse> task = Fitness.getHistoryClient(context, account).readData(request);
                StepTotalSuccessListener successListener = new StepTotalSuccessListener(owner, context, profile);
                Task typed = task;
                Objects.requireNonNull(typed);
                Executor executor = TaskExecutors.MAIN_THREAD;
                typed.addOnSuccessListener(executor, successListener);
                typed.addOnFailureListener(executor, new ProfileRetrySaver(owner, context, profile));
            }

        }

    }
}
