// Stand-in for play-services-gcm's OneoffTask (not served): a job to run once within a time window.
package com.google.android.gms.gcm;

public class OneoffTask extends Task {

    private final long windowStart;
    private final long windowEnd;

    private OneoffTask(Builder b) {
        super(b.service == null ? null : b.service.getName(), b.tag);
        windowStart = b.windowStart;
        windowEnd = b.windowEnd;
    }

    public long getWindowStart() {
        return windowStart;
    }

    public long getWindowEnd() {
        return windowEnd;
    }

    public static class Builder {
        private Class<? extends GcmTaskService> service;
        private String tag;
        private long windowStart;
        private long windowEnd;

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return this;
        }

        public Builder setExecutionWindow(long windowStartDelaySeconds, long windowEndDelaySeconds) {
            windowStart = windowStartDelaySeconds;
            windowEnd = windowEndDelaySeconds;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * These three settings are ignored here.
         */
        public Builder setPersisted(boolean persisted) {
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetworkState) {
            return this;
        }

        public Builder setUpdateCurrent(boolean updateCurrent) {
            return this;
        }

        /**
         * Nothing is checked here, while Play services' build throws IllegalArgumentException for
         * a missing service or tag or a bad window.
         */
        public OneoffTask build() {
            return new OneoffTask(this);
        }
    }
}
