/*
 * Static shortcuts to the default EventBus. setEvent posts a MessageEvent built from an int code.
 */
package com.talratra.guang.base.common;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    /**
     * 注册
     */
    public static void register(Object subscriber) {
        // EventBus throws if the subscriber has no @Subscribe methods or is already registered.
        EventBus.getDefault().register(subscriber);
    }

    /**
     * 取消注册
     */
    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void setEvent(int what) {
        MessageEvent event = new MessageEvent(what);
        EventBus.getDefault().post(event);
    }
}
