/*
 * Implements the in-app purchase interface on top of CommerceOrderController: placing orders,
 * starting subscriptions, querying orders, order history and commodities, and resolving a global
 * user record. Each request's Volley reply is turned into a CallBackListener success or a
 * CommonResp error. The global user id, phone, last request time and a cache key are loaded from
 * the INNER_GLOBAL_USER MMKV store when the service is built. They are kept in fields and
 * rewritten by saveUserId, getGlobalUser and bindPhoneToGlobalUser. The cache key combines the
 * device signature, product id and net mode, so a change in any of them discards the cached user
 * in getGlobalUser.
 */
package com.talratra.guang.support;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.net.NetSeverUtils;
import com.talratra.guang.base.services.IAliSdkProvider;
import com.talratra.guang.base.services.IModuleSceneAdProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.base.services.function.FunctionInnerBuy;
import com.talratra.guang.base.services.function.common.CallBackErrorListener;
import com.talratra.guang.base.services.function.common.CallBackListener;
import com.talratra.guang.base.services.function.common.CommonResp;
import com.talratra.guang.base.utils.MMKVUtils;
import com.talratra.guang.base.utils.TimeCompat;
import com.talratra.guang.base.utils.device.AppUtils;
import com.talratra.guang.convert.ConvertA;
import com.talratra.guang.debug.LogMts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付费SDK接口功能实现
 */
public class InnerBuyService implements FunctionInnerBuy {
    /**
     * Sends every server request this class makes; created once in the constructor.
     */
    public CommerceOrderController api;
    /**
     * Caller-supplied id sent with addOrder, signOrder and getOrderList; separate from
     * globalUserId, which only comes from server responses.
     */
    public String userId;
    public Application application;
    /**
     * Server-assigned id; 0 means none is known, and getGlobalUser answers from memory only when
     * it is greater than 0.
     */
    public long globalUserId;
    public String phone;
    /**
     * Epoch millis of the last successful global-user request; while no id is known it limits
     * server calls to one per calendar day.
     */
    public long requestTime;
    /**
     * Key from buildCacheKey saved with the cached user; when empty, getGlobalUser skips the key
     * comparison.
     */
    public String cacheKey;

    public InnerBuyService(Application application) {
        this.application = application;
        api = new CommerceOrderController(application);
        //缓存全局用户核在本的数据
        MMKV mmkv = MMKVUtils.mmkvWithID("INNER_GLOBAL_USER");
        // Id defaults to 0 and phone to empty when nothing is stored; requestTime and cacheKey are
        // read without explicit defaults.
        globalUserId = mmkv.decodeLong("MMAP_KEY_USERID", 0);
        requestTime = mmkv.decodeLong("MMAP_KEY_REQUEST_TIME");
        phone = mmkv.decodeString("MMAP_KEY_PHONE", "");
        cacheKey = mmkv.decodeString("MMAP_KEY_CACHEKEY");
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUserId() {
        return this.userId;
    }


    @Override
    public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> orderListener, CallBackErrorListener error) {
        // Takes whatever activity is on top at call time and fixes payType to 1.
        Activity topActivity = ActivityUtils.getTopActivity();
        orderWithCommodity(topActivity, 1, orderConfig, orderListener, error);
    }

    @Override
    public void orderWithCommodity(Activity activity, int payType, OrderConfig orderConfig, CallBackListener<OrderResult> listener, CallBackErrorListener error) {
        // 支付方式：1 微信，2 支付宝，0 按微信处理
        if (payType != 1 && payType != 2 && payType != 0) {
            error.onError(new CommonResp(-1, "支付方式不对"));
            return;
        }

        // 0 is normalised to 1, so the order request, OrderResponseListener and the later pay
        // event all carry 1.
        if (payType == 0) {
            payType = 1;
        }

        // The lambda needs an effectively final copy because payType was reassigned above.
        int finalPayType = payType;
        // OrderResponseListener handles the server reply and launches the payment SDK; only errors
        // of the pre-order request itself reach the inline handler, which logs them and forwards
        // them as CommonResp.
        api.addOrder(getUserId(), orderConfig.getCommodityID(), orderConfig.getCommodityNum(), payType, orderConfig.getExtra(), new OrderResponseListener(this, error, finalPayType, listener, activity), volleyError -> {
            CommonResp resp = CommonResp.dealByVolleyError(volleyError);
            LogMts.innerBuyOrderFailure(resp.getCode(), "预下单接口失败：" + resp.getMessage());
            error.onError(resp);
        });
    }

    @Override
    public void subscribeCommodityByAlipay(OrderConfig orderConfig, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
        // Fails fast with -1 when package com.eg.android.AlipayGphone is not installed; no request
        // is sent.
        if (!AppUtils.isAppInstall(application, "com.eg.android.AlipayGphone")) {
            errorListener.onError(new CommonResp(-1, "订阅失败，没有安装支付宝"));
            return;
        }

        // 2：支付宝
        api.signOrder(getUserId(), orderConfig.getCommodityID(), 2, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    errorListener.onError(new CommonResp(-1, "订阅接口无返回"));
                    return;
                }
                String signs = response.optString("signs");
                String orderID = response.optString("innerNo");
                long userId = response.optLong("userId");
                // The user id is stored before decryption, so it is kept even when the signs later
                // turn out unusable.
                InnerBuyService.this.saveUserId(userId);
                try {
                    // Any exception from decryption or the subscribe call becomes a -1 error
                    // below; success is reported as soon as subscribe returns, with innerNo as the
                    // order id.
                    signs = ConvertA.decrypt(signs);
                    //调用阿里SDK订阅
                    ModuleProvider.getProvider(IAliSdkProvider.class).subscribe(YGSdk.getApplication(), signs);
                    OrderResult orderResult = new OrderResult();
                    orderResult.setOrderId(orderID);
                    listener.onSuccess(orderResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorListener.onError(new CommonResp(-1, "订阅接口返回订阅数据异常"));
                }
            }
        }, e -> {
            errorListener.onError(CommonResp.dealByVolleyError(e));
        });
    }

    @Override
    public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> listener, CallBackErrorListener errorListener) {
        api.queryOrder(orderId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // fastjson maps the whole response onto OrderStatus; a null result becomes a -1
                // error.
                OrderStatus status = JSON.parseObject(jsonObject.toString(), OrderStatus.class);
                if (status != null) {
                    listener.onSuccess(status);
                } else {
                    errorListener.onError(new CommonResp(-1, "下发数据异常"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onError(CommonResp.dealByVolleyError(error));
            }
        });
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> orderHistoryListListener, CallBackErrorListener errorListener) {
        // handleOrderHistory reads the purchaseOrders array; transport errors go through
        // dispatchVolleyError.
        api.getOrderList(getUserId(), response -> handleOrderHistory(orderHistoryListListener, errorListener, response), e -> dispatchVolleyError(errorListener, e));

    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener error) {
        // A null group is passed to getGoodsList unchanged.
        queryCommodityList(null, listener, error);
    }

    @Override
    public void queryCommodityList(String commodityGroup, CallBackListener<JSONArray> listener, CallBackErrorListener error) {
        api.getGoodsList(commodityGroup, response -> handleCommodityList(listener, error, response), e -> handleCommodityListError(error, e));
    }


    @Override
    public void getGlobalUser(CallBackListener<GlobalUser> listener) {
        //当变更过APP时，需要重新获取用户的识别ID
        if (!TextUtils.isEmpty(cacheKey) && !buildCacheKey().equals(cacheKey)) {
            //先清理缓存
            clearUserCache();
            // The fields are reset too, since clearUserCache only empties storage; cacheKey keeps
            // its old value until the next save.
            globalUserId = 0;
            phone = "";
            requestTime = 0;
        }
        // A known id is answered from memory with no request.
        if (globalUserId > 0) {
            GlobalUser user = new GlobalUser();
            user.setUserId(globalUserId);
            user.setPhone(phone);
            listener.onSuccess(user);
        } else if (requestTime > 0 && TimeCompat.isSameDay(System.currentTimeMillis(), requestTime)) {
            //一天只允许获取一次
            GlobalUser user = new GlobalUser();
            user.setUserId(globalUserId);
            user.setPhone(phone);
            listener.onSuccess(user);
        } else {
            //去请求服务器
            api.getGlobalUser(response -> {
                String ph = response.optString("phone");
                long uid = response.optLong("userId");
                // On Android, optString yields the text "null" for a JSON null field, which is
                // turned into an empty phone here.
                if ("null".equals(ph)) {
                    ph = "";
                }
                GlobalUser user = new GlobalUser();
                user.setUserId(uid);
                user.setPhone(ph);

                globalUserId = uid;
                phone = ph;
                requestTime = System.currentTimeMillis();

                // Id, phone, request time and a fresh cacheKey are written together, so the next
                // construction restores them and the key check passes.
                MMKV mmkv = MMKVUtils.mmkvWithID("INNER_GLOBAL_USER");
                mmkv.encode("MMAP_KEY_USERID", uid);
                mmkv.encode("MMAP_KEY_PHONE", ph);
                mmkv.encode("MMAP_KEY_REQUEST_TIME", requestTime);
                cacheKey = buildCacheKey();
                mmkv.encode("MMAP_KEY_CACHEKEY", cacheKey);

                listener.onSuccess(user);
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A request error is still reported as success, with id 0 and an empty phone;
                    // requestTime is left unchanged, so the next call asks the server again.
                    GlobalUser user = new GlobalUser();
                    user.setUserId(0);
                    user.setPhone("");
                    listener.onSuccess(user);
                }
            });
        }

    }

    @Override
    public void bindPhoneToGlobalUser(String phone, CallBackListener<String> listener, CallBackErrorListener errorListener) {
        // This is the only path that checks errorListener for null.
        if (TextUtils.isEmpty(phone)) {
            if (errorListener != null) {
                errorListener.onError(new CommonResp(-1, "手机号不能为空"));
            }
            return;
        }
        // When a phone is already bound locally, no request is made: the same number succeeds, and
        // a different one fails with code 2, the same code the server's bindResult 2 produces
        // below.
        if (!TextUtils.isEmpty(this.phone)) {
            if (this.phone.equals(phone)) {
                listener.onSuccess("绑定成功");
            } else {
                errorListener.onError(new CommonResp(2, "已绑定另一个手机号码"));
            }
            return;
        }
        //去绑定手机
        api.bindPhone(phone, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // 1 succeeds, and 2 and 3 become errors with the same code; any other value,
                // including a missing field read as 0, becomes code 0.
                int bindResult = response.optInt("bindResult");
                switch (bindResult) {
                    case 1:
                        //绑定成功
                        InnerBuyService.this.phone = phone;
                        // Only the phone key is written; the cached id and cacheKey stay as they
                        // were.
                        MMKVUtils.mmkvWithID("INNER_GLOBAL_USER").encode("MMAP_KEY_PHONE", phone);
                        listener.onSuccess("绑定成功");
                        break;
                    case 2:
                        //已绑定另一手机号
                        errorListener.onError(new CommonResp(2, "已绑定另一个手机号码"));
                        break;
                    case 3:
                        //手机号格式不合法
                        errorListener.onError(new CommonResp(3, "手机号格式不合法"));
                        break;
                    default:
                        //未知错误
                        errorListener.onError(new CommonResp(0, "未知错误"));
                        break;
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors use the fixed code 500 with the Volley message instead of
                // dealByVolleyError.
                errorListener.onError(new CommonResp(500, error.getMessage()));
            }
        });
    }

    /**
     * Succeeds only when purchaseCommodities holds a JSON array; a missing or non-array value
     * gives a -1 error.
     */
    private void handleCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener error, JSONObject response) {
        JSONArray list = response.optJSONArray("purchaseCommodities");
        if (list != null) {
            listener.onSuccess(list);
        } else {
            error.onError(new CommonResp(-1, "数据为空"));
        }
    }

    private void handleCommodityListError(CallBackErrorListener error, VolleyError volleyError) {
        error.onError(CommonResp.dealByVolleyError(volleyError));
    }

    private void handleOrderHistory(CallBackListener<JSONArray> orderHistoryListListener, CallBackErrorListener errorListener, JSONObject response) {
        JSONArray list = response.optJSONArray("purchaseOrders");
        if (list != null) {
            orderHistoryListListener.onSuccess(list);
        } else {
            errorListener.onError(new CommonResp(-1, "下发数据异常"));
        }
    }

    private void dispatchVolleyError(CallBackErrorListener errorListener, VolleyError volleyError) {
        errorListener.onError(CommonResp.dealByVolleyError(volleyError));
    }

    /**
     * Used by both payment callbacks; code 200 with an empty msg marks success. A JSONException is
     * only printed, and the event is still sent with the fields added before it.
     */
    public final void reportPayEvent(String orderID, int payedType, int code, String msg) {
        JSONObject params = new JSONObject();
        try {
            params.put("order_id", orderID);
            params.put("pay_type", payedType);
            params.put("result_code", code);
            params.put("result_info", msg);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        IModuleSceneAdProvider provider = ModuleProvider.getProvider(IModuleSceneAdProvider.class);
        provider.trackEvent("pay_sdk_callback", params);
    }

    /**
     * Called from both the order and subscription replies, so the cached id follows the latest
     * server answer, including 0 when userId is absent. cacheKey is refreshed here so
     * getGlobalUser's comparison passes.
     */
    public final void saveUserId(long userId) {
        this.globalUserId = userId;
        MMKV mmkv = MMKVUtils.mmkvWithID("INNER_GLOBAL_USER");
        mmkv.encode("MMAP_KEY_USERID", userId);
        cacheKey = buildCacheKey();
        mmkv.encode("MMAP_KEY_CACHEKEY", cacheKey);
    }

    public final void clearUserCache() {
        // Empties storage only; callers reset the in-memory fields themselves.
        MMKVUtils.mmkvWithID("INNER_GLOBAL_USER").clearAll();
    }

    public final String buildCacheKey() {
        //缓存了一些必要数据，这些数据有变化，需要清理缓存的用户ID
        // 1、用户的设备信息有变化，signatureD是用户身份的标志
        // 2、产品ID进行了变化
        // 3、正式／测试服务器有变换
        JSONObject params = NetSeverUtils.getPheadJson(application);
        String signatureD = params.optString("signatureD");

        // The parts are joined with no separator: signatureD "abc", product id "12" and net mode
        // "3" give "abc123".
        return signatureD + YGSdk.getPrdid() + YGSdk.getParams().getNetMode();
    }
}
