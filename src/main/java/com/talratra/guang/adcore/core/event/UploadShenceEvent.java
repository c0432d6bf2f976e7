/*
 * Event with only a status code and no data; the three constants are the what values passed in.
 */
package com.talratra.guang.adcore.core.event;

import com.talratra.guang.base.common.BaseEvent;

/**
 * 神策数据上报的状态：1 开始，2 成功，3 失败
 */
public class UploadShenceEvent extends BaseEvent<Object> {

    public static final int WHAT_START = 1;
    public static final int WHAT_SUCCESS = 2;
    public static final int WHAT_FAIL = 3;

    public UploadShenceEvent(int what) {
        super(what);
    }
}
