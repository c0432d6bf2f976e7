package com.talratra.guang.base.services.function.common;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

/**
 * 接口失败时回调给调用方的结果码与信息
 */
public class CommonResp {

    public final int code;
    public final String message;

    public CommonResp(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * A server error keeps the server's code and message; any other failure carries the HTTP
     * status when there was a response, else -1.
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof YGServerError) {
            return new CommonResp(((YGServerError) error).getErrorCode(), error.getMessage());
        }
        // Example: an HTTP 404 gives the code 404. A timeout with no response, or a null error,
        // gives -1.
        int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
        // A null error also gives a null message.
        return new CommonResp(code, error == null ? null : error.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
