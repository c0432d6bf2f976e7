/*
 * Single-method contract: an implementation receives a context, an event type string and an extra
 * JSON object to upload.
 */
package com.talratra.guang.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * @Describe 第三方埋点能力接口
 */
public interface IThirdPartyStatistics {


    void execUpload(Context context, String eventType, JSONObject other);
}
