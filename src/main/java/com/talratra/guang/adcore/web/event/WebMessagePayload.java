/*
 * Immutable pair of strings, each set once in the constructor; either may be null.
 */
package com.talratra.guang.adcore.web.event;

/**
 * 发给网页的消息：类型和数据
 */
public class WebMessagePayload {
    public final String type;
    public final String data;

    public WebMessagePayload(String type, String data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
