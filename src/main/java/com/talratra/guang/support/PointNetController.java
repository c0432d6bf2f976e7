/*
 * Posts an empty JSON body to the hasPoint endpoint on the commerce host through
 * SecurityNetRequest instead of the inherited request builder, passing the outcome to the caller's
 * listeners.
 */
package com.talratra.guang.support;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.net.BaseNetController;
import com.talratra.guang.base.net.NetSeverUtils;
import com.talratra.guang.base.net.SecurityNetRequest;
import com.talratra.guang.base.utils.log.LogUtils;

import org.json.JSONObject;

public class PointNetController extends BaseNetController {
    @Override
    public String getHost() {
        return NetSeverUtils.getHostCommerceNew();
    }

    @Override
    public String getFunName() {
        return "commerce_pay_service";
    }

    public PointNetController(Context context) {
        super(context);
    }

    public void fetchHasPoint(Response.Listener<JSONObject> response, Response.ErrorListener error) {
        String urlHas = getUrl("/api/internalMessage/hasPoint");
        try {
            JSONObject json = new JSONObject();//设置请求参数json
            // Uses the application context from YGSdk rather than the one given to the
            // constructor; the retry policy sets a 30-second initial timeout, one retry and a
            // backoff multiplier of 1.0.
            SecurityNetRequest requestPointList = (SecurityNetRequest)
                    SecurityNetRequest
                            .requestBuilder(YGSdk.getApplication())
                            .Url(urlHas).Json(json)
                            .Success(response).Fail(error)//监听事件
                            .Method(Request.Method.POST)
                            .retryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0F))
                            .build();
            requestPointList.request();
        } catch (Exception e) {
            LogUtils.loge("WithdrawNetController", e);
            e.printStackTrace();
            if (error != null) {
                error.onErrorResponse(new VolleyError(e));
            }
        }
    }
}
