// Stand-in for Google Fit's DataPoint (see Fitness): one summed step count over a time span.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class DataPoint {
    private final DataType dataType;
    private final long start;
    private final long end;
    private final int steps;

    public DataPoint(DataType dataType, long start, long end, int steps) {
        this.dataType = dataType;
        this.start = start;
        this.end = end;
        this.steps = steps;
    }

    public DataType getDataType() {
        return dataType;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(start, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(end, TimeUnit.MILLISECONDS);
    }

    public Value getValue(Field field) {
        if (field != Field.FIELD_STEPS) {
            throw new IllegalArgumentException("No field " + field.getName());
        }
        return new Value(steps);
    }
}
