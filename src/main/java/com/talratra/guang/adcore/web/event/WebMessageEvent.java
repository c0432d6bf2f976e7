/*
 * Passes the caller's what code and the typed payload straight to BaseEvent.
 */
package com.talratra.guang.adcore.web.event;

import com.talratra.guang.base.common.BaseEvent;

/**
 * 通知网页容器的消息事件
 */
public class WebMessageEvent extends BaseEvent<WebMessagePayload> {

    public WebMessageEvent(int what, WebMessagePayload payload) {
        super(what, payload);
    }
}
