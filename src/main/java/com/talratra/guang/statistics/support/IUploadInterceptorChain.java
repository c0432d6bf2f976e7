package com.talratra.guang.statistics.support;

import org.json.JSONObject;

/**
 * Implementations return true to drop an event before it is uploaded.
 */
public interface IUploadInterceptorChain {

    /**
     * 是否需要屏蔽该条数据
     *
     * @param type  埋点的事件名
     * @param value 打点携带的属性
     * @return true:屏蔽打点上报
     */
    boolean shouldIntercept(String type, JSONObject value);
}
