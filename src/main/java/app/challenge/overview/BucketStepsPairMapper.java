/*
 * Builds a start-time-to-steps map from a Google Fit bucketed read and returns it paired with the
 * response it came from, so later stages can still reach the raw read. Zero-valued buckets get no
 * entry.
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
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class BucketStepsPairMapper implements Function {
    public final GoogleFitModel model;

    @Override
    public final Object apply(Object o) {
        GoogleFitModel model = this.model;
        DataReadResponse response = (DataReadResponse) o;
        Intrinsics.checkNotNullParameter(model, "this$0");
        Intrinsics.checkNotNullParameter(response, "it");
        TreeMap stepMap;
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
                    // This is an assignment, not a sum: when a bucket holds several data points,
                    // only the last one read sets dayTotal.
                    dayTotal = dataPoint.getValue(Field.FIELD_STEPS).asInt();
                }
            }

            if (dayTotal != 0) {
                stepMap.put(String.valueOf(startTime), dayTotal);
            }
        }

        // The pair's first value is the TreeMap keyed by start-time strings in text order, and its
        // second is the unchanged response passed in.
        return new Pair(stepMap, response);
    }

    public BucketStepsPairMapper(GoogleFitModel model) {
        this.model = model;
    }
}
