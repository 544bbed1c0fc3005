// Stand-in for Google Fit's DataReadRequest (see Fitness).
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;
import java.util.concurrent.TimeUnit;

public class DataReadRequest {
    private final DataType aggregateType;
    private final long start;
    private final long end;
    private final long bucketMillis;

    DataReadRequest(Builder builder) {
        this.aggregateType = builder.aggregateType;
        this.start = builder.start;
        this.end = builder.end;
        this.bucketMillis = builder.bucketMillis;
    }

    public DataType getAggregateType() {
        return aggregateType;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(start, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(end, TimeUnit.MILLISECONDS);
    }

    public long getBucketDurationMillis() {
        return bucketMillis;
    }

    public static class Builder {
        private DataType aggregateType;
        private long start;
        private long end;
        private long bucketMillis;

        /**
         * input is ignored and only output is kept, where the library reads input and aggregates
         * it into output.
         */
        public Builder aggregate(DataType input, DataType output) {
            this.aggregateType = output;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            this.bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            this.start = unit.toMillis(start);
            this.end = unit.toMillis(end);
            return this;
        }

        /**
         * No effect here, where the library also queries the server.
         */
        public Builder enableServerQueries() {
            return this;
        }

        public DataReadRequest build() {
            if (aggregateType == null) {
                throw new IllegalStateException("Must aggregate a data type.");
            }
            return new DataReadRequest(this);
        }
    }
}
