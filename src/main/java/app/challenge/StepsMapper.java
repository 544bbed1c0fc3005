package app.challenge;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Fills stepsMap in place with one entry per fitness bucket that has steps; the caller's TreeMap
 * is changed directly.
 */
public final class StepsMapper
  implements f.c.t.c_2 {
  public StepsMapper(TreeMap stepsMap) {
    this.stepsMap = stepsMap;
  }
  
  public final Object apply(Object response) {
    Map stepsMap = this.stepsMap;
    e.c.a.b.h.h.a dataReadResponse = (e.c.a.b.h.h.a) response;
    h.l.b.j_2.e(stepsMap, "$stepsMap");
    h.l.b.j_2.e(dataReadResponse, "dataReadResponse");
    Iterator buckets = dataReadResponse.a().iterator();
    while (buckets.hasNext()) {
      Bucket bucket = (Bucket)buckets.next();
      long start = bucket.K0(TimeUnit.MILLISECONDS);
      int stepsForBucket = 0;
      Iterator dataSets = bucket.t.iterator();
      while (dataSets.hasNext()) {
        DataSet dataSet = (DataSet)dataSets.next();
        for (DataPoint dataPoint : dataSet.K0()) {
          stepsForBucket = dataPoint.L0(e.c.a.b.h.f.c_2.r).K0();
        }
      }
      // Only buckets with recorded steps are kept, keyed by their start time in milliseconds
      if (0 != stepsForBucket) {
        // Keys are strings, so the TreeMap orders them as text. That matches time order only while
        // every start has the same digit count: "999" sorts after "1000".
        String key = String.valueOf(start);
        stepsMap.put(key, Integer.valueOf(stepsForBucket));
      }
    }
    return h.g_2.a;
  }
  
  public final TreeMap stepsMap;
}
