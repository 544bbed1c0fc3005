// Stand-in for Firebase JobDispatcher's Job (see FirebaseJobDispatcher).
package com.firebase.jobdispatcher;

public final class Job implements JobParameters {
    private final Builder builder;

    private Job(Builder builder) {
        this.builder = builder;
    }

    @Override
    public String getTag() {
        return builder.tag;
    }

    public String getService() {
        return builder.service.getName();
    }

    public boolean isRecurring() {
        return builder.recurring;
    }

    public int getLifetime() {
        return builder.lifetime;
    }

    public boolean shouldReplaceCurrent() {
        return builder.replaceCurrent;
    }

    public JobTrigger.ExecutionWindowTrigger getTrigger() {
        return builder.trigger;
    }

    boolean hasConstraint(int constraint) {
        for (int c : builder.constraints) {
            if (c == constraint) {
                return true;
            }
        }
        return false;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private boolean recurring;
        private boolean replaceCurrent;
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        /**
         * Defaults to a 0 to 30 second window here; the library's default trigger is Trigger.NOW.
         */
        private JobTrigger.ExecutionWindowTrigger trigger = Trigger.executionWindow(0, 30);
        private int[] constraints = new int[0];

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            // Only execution-window triggers fit this cast, so other triggers throw
            // ClassCastException here, while the library accepts any JobTrigger.
            this.trigger = (JobTrigger.ExecutionWindowTrigger) trigger;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = constraints;
            return this;
        }

        public Job build() {
            if (service == null || tag == null) {
                throw new IllegalStateException("A job needs a service and a tag.");
            }
            return new Job(this);
        }
    }
}
