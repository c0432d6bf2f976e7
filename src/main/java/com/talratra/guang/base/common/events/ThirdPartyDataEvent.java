/*
 * Event whose type is one of the three int constants below, passed on to BaseEvent, with an
 * optional tag object as its payload.
 */
package com.talratra.guang.base.common.events;

import com.talratra.guang.base.common.BaseEvent;

/**
 * @Describe 第三方数据获取事件
 */
public class ThirdPartyDataEvent extends BaseEvent<Object> {

    public static final int START = 0;
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;

    public ThirdPartyDataEvent(int type) {
        super(type);
    }

    public ThirdPartyDataEvent(int type, Object tag) {
        super(type, tag);
    }
}
