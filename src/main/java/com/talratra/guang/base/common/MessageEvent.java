/*
 * Narrows BaseEvent to a String payload; each constructor only forwards its message id and
 * optional data to the matching superclass constructor.
 */
package com.talratra.guang.base.common;

public class MessageEvent extends BaseEvent<String> {

    public MessageEvent() {
    }

    public MessageEvent(int messageId) {
        super(messageId);
    }

    public MessageEvent(int messageId, String data) {
        super(messageId, data);
    }

    /**
     * 开启签到对话框
     */
    public static final int MESSAGE_ID_OPEN_SIGN_IN_DIALOG = 0;




}
