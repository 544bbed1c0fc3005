/*
 * Function that copies per-bucket step counts from a fitness data read response into a TreeMap
 * supplied by the caller. Each entry is keyed by the bucket's start time in milliseconds, written
 * as a string. It returns Unit, so the map, not the return value, carries the output.
 */
package app.challenge;

import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.result.DataReadResponse;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public final class StepsMapper
  implements Function {
  public StepsMapper(TreeMap stepsMap) {
    this.stepsMap = stepsMap;
  }
  
  public final Object apply(Object response) {
    // Writes go into the shared map, so the caller sees them after apply returns, and entries from
    // earlier calls stay in place.
    Map stepsMap = this.stepsMap;
    DataReadResponse dataReadResponse = (DataReadResponse) response;
    Intrinsics.checkNotNullParameter(stepsMap, "$stepsMap");
    Intrinsics.checkNotNullParameter(dataReadResponse, "dataReadResponse");
    Iterator buckets = dataReadResponse.getBuckets().iterator();
    while (buckets.hasNext()) {
      Bucket bucket = (Bucket)buckets.next();
      long start = bucket.getStartTime(TimeUnit.MILLISECONDS);
      int stepsForBucket = 0;
      Iterator dataSets = bucket.getDataSets().iterator();
      while (dataSets.hasNext()) {
        DataSet dataSet = (DataSet)dataSets.next();
        for (DataPoint dataPoint : dataSet.getDataPoints()) {
          stepsForBucket = dataPoint.getValue(Field.FIELD_STEPS).asInt();
        }
      }
      // Only buckets with recorded steps are kept, keyed by their start time in milliseconds
      if (0 != stepsForBucket) {
        // String keys sort by character, which matches numeric order only while all keys have the
        // same number of digits; a later bucket with the same start replaces the earlier entry.
        String key = String.valueOf(start);
        stepsMap.put(key, Integer.valueOf(stepsForBucket));
      }
    }
    // Unit signals that the work was done through the side effect on stepsMap.
    return Unit.INSTANCE;
  }
  
  public final TreeMap stepsMap;
}
