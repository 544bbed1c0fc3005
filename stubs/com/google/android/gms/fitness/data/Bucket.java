// Stand-in for Google Fit's Bucket (see Fitness).
package com.google.android.gms.fitness.data;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Bucket {
    private final long start;
    private final long end;
    private final List<DataSet> dataSets;

    public Bucket(long start, long end, List<DataSet> dataSets) {
        this.start = start;
        this.end = end;
        this.dataSets = dataSets;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(start, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(end, TimeUnit.MILLISECONDS);
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }

    public DataSet getDataSet(DataType dataType) {
        for (DataSet set : dataSets) {
            if (set.getDataType().getName().equals(dataType.getName())) {
                return set;
            }
        }
        return null;
    }
}
