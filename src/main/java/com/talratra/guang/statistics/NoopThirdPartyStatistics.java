/*
 * Supplies an IThirdPartyStatistics whose upload does nothing, so any event handed to it is
 * discarded without error.
 */
package com.talratra.guang.statistics;

import android.content.Context;

import com.talratra.guang.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * 三方统计平台上报的空实现
 */
public class NoopThirdPartyStatistics implements IThirdPartyStatistics {

    @Override
    public void execUpload(Context context, String eventName, JSONObject params) {
    }
}
