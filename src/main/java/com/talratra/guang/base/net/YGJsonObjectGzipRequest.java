/*
 * Sends the same request as YGJsonObjectRequest, but gzip-compresses the JSON body and marks it
 * with a "Content-Encoding: xmzip" header; response handling is inherited unchanged.
 */
package com.talratra.guang.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.talratra.guang.base.utils.FileUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class YGJsonObjectGzipRequest extends YGJsonObjectRequest {
    public YGJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String authorization, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, authorization, listener, errorListener);
    }

    public YGJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String authorization, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, authorization, listener, errorListener, successCode);
    }

    @Override
    public byte[] getBody() {
        // Compresses the bytes produced by the parent, so the declared content type stays JSON.
        return FileUtil.getGZIPBytes(super.getBody());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // copy, since the default header map may be immutable
        Map<String, String> map = new HashMap<>(super.getHeaders());
        // Added on top of whatever headers the parent returns, including Authorization.
        map.put("Content-Encoding", "xmzip");
        return map;
    }
}
