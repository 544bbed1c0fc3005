// Stand-in for Google Fit's HistoryClient (see Fitness): sums the device's step samples into the
// request's time buckets.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    /**
     * Any aggregate type is answered with summed step samples, unlike the library, which reads the
     * requested type.
     */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long size = request.getBucketDurationMillis();
        if (size <= 0 || end < start) {
            return Tasks.forException(new IllegalArgumentException("Invalid time range or bucket."));
        }
        List<long[]> samples;
        synchronized (FitnessDevice.class) {
            samples = new ArrayList<>(FitnessDevice.get().samples);
        }
        List<Bucket> buckets = new ArrayList<>();
        for (long from = start; from < end; from += size) {
            long to = Math.min(from + size, end);
            long sum = 0;
            boolean any = false;
            for (long[] sample : samples) {
                if (sample[0] >= from && sample[0] < to) {
                    sum += sample[1];
                    any = true;
                }
            }
            List<DataPoint> points = any
                    ? Collections.singletonList(new DataPoint(request.getAggregateType(), from, to, (int) sum))
                    : Collections.emptyList();
            buckets.add(new Bucket(from, to, Collections.singletonList(new DataSet(request.getAggregateType(), points))));
        }
        return Tasks.forResult(new DataReadResponse(buckets));
    }
}
