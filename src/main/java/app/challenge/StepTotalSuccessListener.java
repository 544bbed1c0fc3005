/*
 * Handles a successful step-history read. It takes the first bucket of the response and finds that
 * bucket's first data set of TYPE_STEP_COUNT_DELTA. It reads the steps field of that set's first
 * data point and hands the count, with the context and profile, to the repository's
 * updateProfileStatistics. When no such data set exists, or the set holds no points, 0 is passed
 * instead. A window without recorded steps therefore still updates the profile.
 */
package app.challenge;

import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.challenges.model.UserProfile;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.Iterator;


public final class StepTotalSuccessListener implements OnSuccessListener {
    public final ChallengeRepository owner;
    public final Context context;
    public final UserProfile profile;

    public StepTotalSuccessListener(ChallengeRepository owner, Context context, UserProfile profile) {
        this.owner = owner;
        this.context = context;
        this.profile = profile;
    }

    @Override
    public final void onSuccess(Object o) {
        ChallengeRepository owner = this.owner;
        Context context = this.context;
        UserProfile profile = this.profile;
        DataReadResponse response = (DataReadResponse) o;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(profile, "$profile");
        // Assumes the response holds at least one bucket; get(0) throws on an empty bucket list.
        Bucket bucket = (Bucket) response.getBuckets().get(0);
        DataType stepType = DataType.TYPE_STEP_COUNT_DELTA;
        Iterator<DataSet> iterator = bucket.getDataSets().iterator();

        // First data set of the step type, or null
        DataSet dataSet;
        // The loop stops at the first set whose type equals the step type, or sets null once the
        // iterator is exhausted.
        do {
            if (!iterator.hasNext()) {
                dataSet = null;
                break;
            }
            dataSet = iterator.next();
        } while (!dataSet.getDataType().equals(stepType));

        // Only the first data point is read, and any further points are ignored.
        if (dataSet != null && dataSet.getDataPoints().size() > 0) {
            int steps = ((DataPoint) dataSet.getDataPoints().get(0)).getValue(Field.FIELD_STEPS).asInt();
            owner.updateProfileStatistics(context, profile, steps);
        } else {
            owner.updateProfileStatistics(context, profile, 0);
        }
    }
}
