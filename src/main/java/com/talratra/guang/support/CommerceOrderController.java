/*
 * Builds JSON request bodies for the purchase, order, renewal and global-user endpoints, and sends
 * each one as a POST through a SecurityNetRequest built with the caller's success and failure
 * listeners. Every public request method follows the same path: resolve the endpoint through
 * getUrl, fill a JSONObject with only the fields that have values, then build and fire the
 * request. The instance keeps no state of its own beyond what the base class holds, so calls can
 * be made in any order and replies arrive only through the given listeners.
 */
package com.talratra.guang.support;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.talratra.guang.base.net.BaseNetController;
import com.talratra.guang.base.net.NetSeverUtils;
import com.talratra.guang.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CommerceOrderController extends BaseNetController {

    public CommerceOrderController(Context context) {
        super(context);
    }

    /**
     * Host and service name that this controller's endpoint paths are resolved against.
     */
    @Override
    public String getHost() {
        return NetSeverUtils.getHostCommerceNew();
    }

    @Override
    public String getFunName() {
        return "commerce_pay_service";
    }

    /**
     * 提交购买订单
     * @param appItemId 购买的商品
     */
    public void addOrder(String deviceId, String appItemId, int amount, int type, String extraParams, Response.Listener<JSONObject> success, Response.ErrorListener fail){
        // Posts a purchase order. Identifier and transferParameter are sent only when non-empty,
        // while commodityId, commoditNum and type are always written.
        String url = getUrl("/api/purchase/addOrder");
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(deviceId)) {
                jsonObject.put("identifier", deviceId);
            }
            jsonObject.put("commodityId", appItemId);
            jsonObject.put("commoditNum", amount);
            jsonObject.put("type", type);
            if (!TextUtils.isEmpty(extraParams)) {
                jsonObject.put("transferParameter", extraParams);
            }
        } catch (JSONException e) {
            //no handle
        }
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build();
        request.request();
    }

    /**
     * 查询所有商品
     */
    public void getGoodsList(String appName, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Lists goods, optionally filtered by commodityProperty.
        String url = getUrl("/api/purchase/goodsList");
        // Stays null when appName is empty, so the builder receives a null body rather than an
        // empty object.
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(appName)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("commodityProperty", appName);
            } catch (JSONException e) {
                //not handle
            }
        }

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build();
        request.request();
    }

    /**
     * 查询所有订单
     */
    public void getOrderList(String deviceId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Lists orders; with an empty deviceId the body is an empty object, not null.
        String url = getUrl("/api/purchase/orderList");
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(deviceId)) {
                jsonObject.put("identifier", deviceId);
            }
        } catch (JSONException e) {
            //不处理
        }

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build();
        request.request();
    }

    /**
     * 查询订单状态
     */
    public void queryOrder(String orderId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Queries one order's status; an empty orderId leaves the body null, as in getGoodsList.
        String url = getUrl("/api/purchase/orderquery");
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(orderId)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("orderId", orderId);
            } catch (JSONException e) {
                //no handle
            }
        }

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build();
        request.request();
    }

    /**
     * 提交续费订单
     * @param signId 续费商品
     */
    public void signOrder(String identity, String signId, int type,
                          Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Posts a renewal order, which differs from addOrder by sending no quantity and a signType
        // field.
        String url = getUrl("/api/purchase/signOrder");
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(identity)) {
                jsonObject.put("identifier", identity);
            }
            jsonObject.put("commodityId", signId);
            jsonObject.put("type", type);
            // signType is always 1 here; callers cannot choose another value.
            jsonObject.put("signType", 1);
        } catch (JSONException e) {
            //not be handled
        }

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build();
        request.request();
    }


    public void getGlobalUser(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Fetches the global user record; the body is always an empty object, never null.
        String url = getUrl("/api/globalUser/get");
        JSONObject jsonObject = new JSONObject();

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build();
        request.request();
    }


    public void bindPhone(String phone, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Binds a phone number to the global user.
        String url = getUrl("/api/globalUser/bindPhone");
        JSONObject jsonObject = new JSONObject();
        try {
            // Unlike the other fields, phone is written without an emptiness check.
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            //not be handled
        }

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build();
        request.request();
    }
}
