/*
 * Turns a Google Fit bucketed read into a sorted map from each bucket's start time, in
 * milliseconds as a string, to that bucket's step value. Buckets whose value comes out as zero are
 * left out, so days without steps produce no entry.
 */
package app.challenge.overview;

import com.google.android.gms.fitness.data.Field;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.result.DataReadResponse;

import java.util.Iterator;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class BucketStepsMapper implements Function {
    public final GoogleFitModel model;

    @Override
    public final Object apply(Object value) {
        GoogleFitModel model = this.model;
        DataReadResponse response = (DataReadResponse) value;
        Intrinsics.checkNotNullParameter(model, "this$0");
        Intrinsics.checkNotNullParameter(response, "it");
        TreeMap stepMap;
        // Keys are strings, so the TreeMap orders them as text: millisecond values of equal length
        // sort numerically, but "999" would sort after "1000".
        stepMap = new TreeMap();

        for (Bucket bucket : response.getBuckets()) {
            long startTime = bucket.getStartTime(TimeUnit.MILLISECONDS);
            int dayTotal = 0;
            Iterator iterator = bucket.getDataSets().iterator();

            while (iterator.hasNext()) {
                DataSet dataSet = (DataSet) iterator.next();
                Iterator dataPointsIterator = dataSet.getDataPoints().iterator();

                while (dataPointsIterator.hasNext()) {
                    DataPoint dataPoint = (DataPoint) dataPointsIterator.next();
                    // Each data point's step value replaces dayTotal rather than adding to it, so
                    // the entry holds the value read last in the bucket.
                    dayTotal = dataPoint.getValue(Field.FIELD_STEPS).asInt();
                }
            }

            if (dayTotal != 0) {
                stepMap.put(String.valueOf(startTime), dayTotal);
            }
        }

        return stepMap;
    }

    public BucketStepsMapper(GoogleFitModel model) {
        this.model = model;
    }
}
