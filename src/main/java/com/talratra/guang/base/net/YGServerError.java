/*
 * VolleyError that carries a server code and message, both set after construction. getMessage
 * returns this class's message field, not the one Throwable holds, so it is null until setMessage
 * runs.
 */
package com.talratra.guang.base.net;

import com.android.volley.VolleyError;

/**
 * 服务端返回的业务错误：code 不是成功码时携带 code 与 msg
 */
public class YGServerError extends VolleyError {

    public int errorCode;
    public String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
