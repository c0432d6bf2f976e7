/*
 * Event reporter whose upload URL is the event path passed to getHostXmsensors; all caching and
 * batching come from BaseStatReporter.
 */
package com.talratra.guang.statistics;

import android.content.Context;

/**
 * 神策事件上报
 */
public final class SensorEventReporter extends BaseStatReporter {
    public SensorEventReporter(Context context) {
        super(context);
    }

    @Override
    public String getUploadUrl() {
        return getHostXmsensors("/api/sensor/event");
    }

}
