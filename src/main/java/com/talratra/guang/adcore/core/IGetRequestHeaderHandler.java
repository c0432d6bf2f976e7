/*
 * Supplies the request header as a JSONObject when asked.
 */
package com.talratra.guang.adcore.core;

import org.json.JSONObject;

/**
 * <p>提供请求头</p>
 */
public interface IGetRequestHeaderHandler {
    JSONObject getRequestHeader();
}
