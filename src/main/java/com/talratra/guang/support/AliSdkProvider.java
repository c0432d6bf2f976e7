/*
 * Connects the app to the Alipay SDK for login authorization and in-app payment, and records each
 * step as a tracking event. Login runs callAliLoginAuthorize, startAuthorize, helper.getSign,
 * onSignObtained, authInBackground and then doAuth. The SDK result is handled on the UI thread,
 * and a "9000" status is bound on the server through helper.bindAli. Payment runs pay and then
 * doPay on a worker thread, and hands results back on the UI thread. init must run first because
 * it creates helper, which the sign request, server binding and payment verification all use.
 */
package com.talratra.guang.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.beans.ali.AliLoginResult;
import com.talratra.guang.base.beans.ali.IAliCallback;
import com.talratra.guang.base.beans.ali.IAliPayCallBack;
import com.talratra.guang.base.services.IAliSdkProvider;
import com.talratra.guang.base.services.IUserProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.base.services.base.BaseModuleProvider;
import com.talratra.guang.base.utils.device.AppUtils;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.CommonCachedExecutors;
import com.talratra.guang.base.utils.thread.ThreadUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝sdk提供者
 */
public class AliSdkProvider extends BaseModuleProvider implements IAliSdkProvider {

    /**
     * Stays null until init runs.
     */
    public AliPayNetController helper;

    @Override
    public void init(Application application) {
        super.init(application);
        // Built from the application set up by the base init call just above.
        helper = new AliPayNetController(mApplication);
    }

    //上次发起授权的时间，用于限制频繁授权
    public long lastAuthTime;

    /**
     * A user who already has a bound Alipay ID succeeds at once with the stored ID and no SDK or
     * network call; every other user goes through full authorization.
     */
    @Override
    public void callAliLoginAuthorize(final Activity activityContent, final boolean halfScreen, final IAliCallback callback) {
        final IUserProvider userProvider = ModuleProvider.getProvider(IUserProvider.class);
        if (userProvider.hasBindAliInfo()) {
            reportBinding(true, "已绑定过支付宝，直接返回成功", userProvider.getUserInfo().getAliUserId(), null);
            AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(userProvider.getUserInfo().getAliUserId());
            //如果绑定过就发送通知
            callback.onLoginSuccessful(aliLoginResult);
        } else {
            startAuthorize(activityContent, halfScreen, callback);
        }
    }

    /**
     * 开始登录授权
     */
    public final void startAuthorize(final Activity activity, final boolean halfScreen, IAliCallback callback) {
        // Throttles repeated starts: with a start at 5000 ms and another at 5600 ms, 600 < 1000,
        // so the second returns without invoking the callback. A value of 0 means no start has
        // happened yet.
        if (lastAuthTime != 0 && System.currentTimeMillis() - lastAuthTime < 1000) {
            LogUtils.logi("xm_AliLoginService", "请不要过于频繁登录");
            return;
        }
        // The time is stamped before the sign request, so taps made while the request is in flight
        // are also throttled.
        lastAuthTime = System.currentTimeMillis();
        // A sign response goes to onSignObtained and a network error goes to onParamFetchError, so
        // each failure reaches the callback as a login failure.
        helper.getSign(jsonObject -> onSignObtained(halfScreen, activity, callback, jsonObject),
                error -> onParamFetchError(callback, error));
    }

    /**
     * 异步授权获取授权码
     *
     * @param info     给支付宝的参数
     * @param callback 授权之后的状态通知
     */
    public final void authInBackground(final Activity activity, final String info, final IAliCallback callback) {
        // The SDK authorization call blocks, so it runs on a worker thread; doAuth posts its
        // outcome back to the UI thread.
        CommonCachedExecutors.runInThread(() -> doAuth(activity, info, callback));
    }

    /**
     * 执行授权
     *
     * @param activity 宿主Activity
     * @param info     调用支付宝的串
     * @param callback 回调
     */
    private void doAuth(final Activity activity, final String info, final IAliCallback callback) {
        try {
            // 保留未携带支付宝sdk时的 ClassNotFoundException 分支
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Touching AuthTask loads the class. A build without the SDK therefore fails here with
            // NoClassDefFoundError, before any event is reported.
            Object atcLoader = AuthTask.c;
            // Event state 1 records the launch and tells the installed-app path from the H5 path.
            if (AppUtils.isInstallAlipay(activity.getApplicationContext())) {
                reportAuthorize(1, "拉起支付宝授权API-app版本", null, null);
            } else {
                reportAuthorize(1, "拉起支付宝授权API-H5版本", null, null);
            }
            // Blocks this worker thread until Alipay returns; the captured map is then read on the
            // UI thread.
            Map<String, String> authResult = new AuthTask(activity).authV2(info, true);
            ThreadUtils.runInUIThread(new Runnable() {
                /**
                 * 服务器绑定成功回调
                 */
                private void onAuthSuccess(String aliUserId, final IAliCallback callback, String alipayOpenId, JSONObject jsonObject) {
                    // The ID is saved to the account first, so later callAliLoginAuthorize calls
                    // take the already-bound shortcut.
                    ModuleProvider.getProvider(IUserProvider.class).saveAliInfoToAccount(aliUserId);
                    AliLoginResult aliLoginResult = new AliLoginResult();
                    aliLoginResult.setAliUserId(aliUserId);
                    callback.onLoginSuccessful(aliLoginResult);
                    LogUtils.logi("xm_AliLoginService", "服务器绑定成功");
                    reportBinding(true, "服务器绑定成功", aliUserId, alipayOpenId);
                }

                /**
                 *  服务器绑定失败
                 */
                private void onAuthFailure(IAliCallback callback, String aliUserId, String alipayOpenId, VolleyError error) {
                    // The same message goes to the callback and to the binding event with
                    // Is_Binding false.
                    String msg = "服务器绑定支付宝失败原因 " + error.toString();
                    LogUtils.logi("xm_AliLoginService", msg);
                    callback.onLoginFailure(msg);
                    reportBinding(false, msg, aliUserId, alipayOpenId);
                }

                @Override
                public void run() {
                    AliAuthResult aliAuthResult = new AliAuthResult(authResult, true);
                    String resultStatus = aliAuthResult.getResultStatus();
                    LogUtils.logi("xm_AliLoginService", "收到支付宝回调 " + resultStatus);
                    // Only "9000" counts as success. Any other status, including null, goes to the
                    // failure branch and is reported as state 3.
                    if ("9000".equals(resultStatus)) {
                        final String alipayOpenId = aliAuthResult.getAlipayOpenId();//支付宝开放id
                        final String aliUserId = aliAuthResult.getAliUserId();//支付宝用户id
                        reportAuthorize(2, "支付宝授权成功，进行服务器绑定", aliUserId, alipayOpenId);
                        // Server binding completes asynchronously; its result reaches the caller
                        // only through onAuthSuccess or onAuthFailure.
                        helper.bindAli(alipayOpenId, aliUserId,
                                jsonObject -> {
                                    onAuthSuccess(aliUserId, callback, alipayOpenId, jsonObject);
                                },
                                error -> {
                                    onAuthFailure(callback, aliUserId, alipayOpenId, error);
                                });
                    } else {
                        String msg = "支付宝授权失败 resultStatus = " + resultStatus;
                        // The callback gets only the status, while the event also carries the SDK
                        // memo.
                        String msg2 = String.format("支付宝授权失败 resultStatus = %s  memo = %s", resultStatus, aliAuthResult.getMemo());
                        callback.onLoginFailure(msg);
                        reportAuthorize(3, msg2, null, null);
                    }
                }
            });
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            //没打包
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    // Reached when the SDK classes are absent; the failure is still posted to the
                    // UI thread, as a normal result is.
                    final String msg = "没有携带支付宝sdk";
                    callback.onLoginFailure(msg);
                    reportAuthorize(3, msg, null, null);
                }
            });
        }
    }

    /**
     * 网络回调
     */
    private void onParamFetchError(IAliCallback callback, VolleyError error) {
        // The network error detail is dropped, so the caller sees only this fixed message.
        notifyLoginFailure("获取指定参数失败", callback);
    }

    /**
     * 网络回调
     */
    private void onSignObtained(boolean halfScreen, Activity activity, IAliCallback callback, JSONObject jsonObject) {
        // A null response, or one without "sign", fails with the null-pointer message, and a parse
        // error fails with the JSON message; authorization proceeds only with a sign string.
        if (jsonObject != null && jsonObject.has("sign")) {
            try {
                String s = jsonObject.getString("sign");
                s = AliSignUtil.format(s);
                // The flag is appended only when the formatted sign lacks it. For example, "x=1"
                // with halfScreen false becomes "x=1&halfScreenAuth=false", while a sign that
                // already has "halfScreenAuth=" keeps its own value.
                if (!s.contains("halfScreenAuth=")) {
                    if (halfScreen) {
                        s = s + "&halfScreenAuth=true";
                    } else {
                        s = s + "&halfScreenAuth=false";
                    }
                }
                authInBackground(activity, s, callback);
            } catch (JSONException e) {
                e.printStackTrace();
                notifyLoginFailure("获取指定参数失败，解析json出现异常", callback);
            }
        } else {
            notifyLoginFailure("获取指定参数失败，出现空指针", callback);
        }
    }

    /**
     * 通知统计登录失败
     */
    public final void notifyLoginFailure(String msg, IAliCallback callback) {
        // The callback runs first, then the failure is recorded as state 3 with the same message.
        callback.onLoginFailure(msg);
        reportAuthorize(3, msg, null, null);
    }

    /**
     * The states used here are 1 when the SDK is launched, 2 when the SDK succeeds before server
     * binding, and 3 for any failure. A null or empty ID is left out of the event instead of being
     * sent blank.
     */
    public final void reportAuthorize(int state, String reason, String aliUserId, String alipayOpenId) {
        JSONObject json = new JSONObject();
        try {
            json.put("Authorize_State", state);
            json.put("Authorize_Reason", reason);
            json.put("Authorize_Platform", "支付宝");
            if (!TextUtils.isEmpty(aliUserId)) {
                json.put("Aliuserid", aliUserId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                json.put("Alipayopenid", alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Still sent if a put threw, carrying only the fields added before the exception.
        YGSdk.track("withdraw_Authorize", json);
    }

    /**
     * Is_Binding is true for an already-bound user or a server bind success, and false for a
     * server bind failure.
     */
    public final void reportBinding(boolean isBinding, String reason, String aliUserId, String alipayOpenId) {
        JSONObject json = new JSONObject();
        try {
            json.put("Is_Binding", isBinding);
            json.put("Binding_Reason", reason);
            if (!TextUtils.isEmpty(aliUserId)) {
                json.put("Aliuserid", aliUserId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                json.put("Alipayopenid", alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YGSdk.track("withdraw_binding", json);
    }

    /**
     * 支付宝应用内支付
     *
     * @param activity  支付的Activity
     * @param outTradeNo 订单号
     * @param callBack  回调
     */
    @Override
    public void pay(final Activity activity, final String orderInfo, final String outTradeNo, final IAliPayCallBack callBack) {
        // The SDK payment call blocks, so doPay runs on a worker thread.
        CommonCachedExecutors.runInThread(() -> doPay(activity, orderInfo, callBack, outTradeNo));
    }

    /**
     * 实际执行支付
     *
     * @param activity  支付的Activity
     * @param outTradeNo 订单号
     * @param callBack  回调
     */
    private void doPay(Activity activity, String orderInfo, final IAliPayCallBack callBack, String outTradeNo) {
        try {
            // 保留未携带支付宝sdk时的 ClassNotFoundException 分支
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Loads AuthTask so that a missing SDK is caught as NoClassDefFoundError, the same way
            // as in doAuth.
            Object atcLoader = AuthTask.c;
            PayTask alipay = new PayTask(activity);
            final Map<String, String> payResult = alipay.payV2(orderInfo, true);
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    // A null result map fails with code 502.
                    if (payResult != null) {
                        String resultStatus = payResult.get("resultStatus");
                        String memo = payResult.get("memo");
                        if ("9000".equals(resultStatus)) {
                            callBack.paySuccess();
                        } else {
                            try {
                                // A non-success status becomes the failure code: "6001" gives
                                // payFail(6001, memo). A null or non-numeric status throws and
                                // gives 500 instead.
                                int code = Integer.parseInt(resultStatus);
                                callBack.payFail(code, memo);
                            } catch (Exception e) {
                                callBack.payFail(500, "支付宝其他错误");
                            }
                            //支付结果验证
                            try {
                                // Only failed payments are checked. Errors here are swallowed, so
                                // the failure callback already delivered stands.
                                verifyPayResult(payResult.get("result"), outTradeNo);
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        callBack.payFail(502, "支付宝返回结果为null");
                    }
                }
            });
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            // Unlike the other outcomes, this callback is made on the worker thread, because
            // nothing is posted to the UI thread here.
            callBack.payFail(501, "没有携带支付宝sdk");
        }
    }

    /**
     * 验证支付结果，失败的上报服务器验证
     *
     * @param payResult  支付宝返回的支付结果串
     * @param outTradeNo 商户生成的订单号
     */
    public final void verifyPayResult(String payResult, String outTradeNo) {
        // An empty result string sends nothing to the server.
        if (TextUtils.isEmpty(payResult)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(payResult);
            JSONObject payJson = json.getJSONObject("alipay_trade_app_pay_response");
            String code = payJson.getString("code");
            // Any response code other than "10000" sends the raw result and the merchant trade
            // number to the server. A missing response object or code throws JSONException, which
            // is logged, and nothing is reported.
            if (!"10000".equals(code)) {
                helper.reportAlipayResult(payResult, outTradeNo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转订阅
     *
     * @param url 跳转地址
     */
    @Override
    public void subscribe(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets a non-Activity context, such as the application, start the viewer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
