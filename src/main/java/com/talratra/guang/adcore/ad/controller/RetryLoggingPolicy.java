/*
 * Volley retry policy that behaves like DefaultRetryPolicy and logs the retry count each time a
 * retry is allowed.
 */
package com.talratra.guang.adcore.ad.controller;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.talratra.guang.base.utils.log.LogUtils;

/**
 * <pre>
 *     desc   : 请求重试日志 DefaultRetryPolicy
 * </pre>
 */
public class RetryLoggingPolicy extends DefaultRetryPolicy {

    private static final String TAG = "ygsdk_NET_REQUEST";

    public RetryLoggingPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        // The log line runs only if super.retry returns. Once retries are used up it throws first,
        // so with 0 retries, as fetchPositionConfig sets, nothing is logged.
        super.retry(error);
        LogUtils.logd(TAG, "接口开始重试，次数：" + getCurrentRetryCount());
    }

}
