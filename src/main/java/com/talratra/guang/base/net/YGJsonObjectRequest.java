/*
 * A Volley JSON-object request that adds an Authorization header and unwraps the server's
 * code/data/msg envelope. Each response is first decompressed with FileUtil and parsed into a
 * JSONObject. deliverResponse then compares "code" with successCode and either passes on only the
 * data object or reports a YGServerError carrying the code and message.
 */
package com.talratra.guang.base.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talratra.guang.base.utils.FileUtil;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YGJsonObjectRequest extends JsonObjectRequest {
    public int successCode = 0;
    public String authorization;
    /**
     * Named server status codes; 0 matches the default successCode.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;
    //账号过期
    public static final int STATUS_OVERDUE = -3;
    //未注册
    public static final int STATUS_REGISTER = -4;


    public YGJsonObjectRequest(int method, String url, JSONObject jsonRequest, String authorization, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, authorization, listener, errorListener, 0);
    }

    public YGJsonObjectRequest(int method, String url, JSONObject jsonRequest, String authorization, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        this.authorization = authorization;
        // A null header skips the rewrite. A JSON header with signatureD loses its deviceId key,
        // and a non-JSON header is kept as given.
        if (authorization != null) {
            try {
                JSONObject jsonObject = new JSONObject(authorization);
                if (jsonObject.has("signatureD")) {
                    jsonObject.remove("deviceId");
                    this.authorization = jsonObject.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.successCode = successCode;
    }

    /** {@inheritDoc} */
    @Override
    public void deliverResponse(JSONObject result) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logi("ygsdk_NET_REQUEST", "NetResponse : " + result);
        }

        try {
            // A missing code reads as 0, which matches the default success code.
            int code = result.optInt("code");
            if (code == successCode) {
                String tmpStr = result.optString("data");
                // Missing, empty or JSON-null data is replaced with an empty object. If data is an
                // array or a string, optJSONObject gives null and the listener receives null.
                if (!"null".equals(tmpStr) && !"".equals(tmpStr)) {
                    super.deliverResponse(result.optJSONObject("data"));
                } else {
                    super.deliverResponse(new JSONObject());
                }
                return;
            }
            // Any other code becomes a YGServerError whose code and msg the error listener can
            // read; RequestUtil checks for this type to build a failed model.
            String msg = result.optString("msg");

            YGServerError error = new YGServerError();
            error.setErrorCode(code);
            error.setMessage(msg);
            deliverError(error);
        } catch (Exception e) {
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            ParseError error = new ParseError(e);
            error.setStackTrace(e.getStackTrace());
            deliverError(error);
        }

    }

    @Override
    public byte[] getBody() {
        return super.getBody();
    }

    @Override
    public String getBodyContentType() {
        return "application/json;charset=UTF-8";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // When set, this map replaces the default headers rather than adding to them.
        if (!TextUtils.isEmpty(authorization)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("Authorization", authorization);
            return map;
        }

        return super.getHeaders();
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Every response goes through FileUtil.getUnZipString before parsing, and any failure
            // there or in the JSON parse becomes a ParseError.
            String jsonString = FileUtil.getUnZipString(response.data);
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }


}
