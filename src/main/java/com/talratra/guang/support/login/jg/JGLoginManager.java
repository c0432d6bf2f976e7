/*
 * Wraps the verification SDK's one-click login in three stages: init, pre-login (number prefetch)
 * and login. Each stage has in-progress and done flags and a list of callbacks that are answered
 * together when the SDK reports back. Callers that arrive while a stage is running are queued
 * instead of starting a second SDK call. The WithWait methods chain the stages so that init runs
 * first when needed. A login that succeeds hands the SDK token to JGLoginController, and the
 * server's mobileNum reply becomes the callback message. getToken can also cache the last good
 * token and reuse it.
 */
package com.talratra.guang.support.login.jg;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.JVerificationConfig;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.android.volley.VolleyError;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.services.IModuleSceneAdProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class JGLoginManager {

    public static final String TAG_LOG = "ygsdk_USER_JGLogin";
    /**
     * Holds the token from the last getToken call that returned 2000, kept only when the caller
     * enabled caching. getToken and getTokenWithWait may return it without calling the SDK.
     */
    public String lastSuccessToken;

    /**
     * 初始化
     */
    public final AtomicBoolean initInProgress = new AtomicBoolean(false);
    /**
     * Set once the SDK reports any init result, success or failure. The WithWait methods test it
     * to decide whether to call init, so they do not retry a failed init.
     */
    public final AtomicBoolean initDone = new AtomicBoolean(false);
    /**
     * Holds callers waiting for the current init; onInitFinished answers them all and then clears
     * the list.
     */
    public final CopyOnWriteArrayList<JGLoginCallback> initCallbacks = new CopyOnWriteArrayList<>();

    /**
     * 预取号
     */
    public final AtomicBoolean preLoginInProgress = new AtomicBoolean(false);
    /**
     * loginWithWait waits for a prefetch only while this flag is unset and preLoginInProgress is
     * set.
     */
    public final AtomicBoolean preLoginDone = new AtomicBoolean(false);
    public final CopyOnWriteArrayList<JGLoginCallback> preLoginCallbacks = new CopyOnWriteArrayList<>();

    /**
     * 登录
     */
    public final AtomicBoolean loginInProgress = new AtomicBoolean(false);
    /**
     * Together with loginSuccess, this decides whether login reuses an earlier result: a login
     * that is done and succeeded is answered at once unless forced.
     */
    public final AtomicBoolean loginDone = new AtomicBoolean(false);
    public final AtomicBoolean loginSuccess = new AtomicBoolean(false);

    /**
     * onLoginFinished copies and clears this list before it runs the callbacks. A callback added
     * during that dispatch, including by a re-entrant login, is therefore neither answered with
     * this result nor removed by the clear.
     */
    public final CopyOnWriteArrayList<JGLoginCallback> loginCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Returns the holder's shared instance. The constructor is public, so other instances with
     * their own separate state can still be created.
     */
    public static JGLoginManager getInstance() {
        return JGLoginManager.InstanceHolder.getInstance();
    }

    public JGLoginManager() {
    }

    /**
     * Only the SDK cache is cleared; preLoginDone stays set, so loginWithWait will not wait for a
     * new prefetch.
     */
    public void clearPreLoginCache(Context context) {
        JVerificationInterface.clearPreLoginCache(context);
    }

    /**
     * Used as a gate by getToken, login and preLogin. It fails the callback with 3001 when the SDK
     * is not initialized successfully and with 2016 when the SDK rejects the current network, then
     * returns false so the caller stops.
     */
    public static boolean checkVerifyAvailable(Context context, JGLoginCallback callback) {
        if (!JVerificationInterface.isInitSuccess()) {
            dispatchResult(callback, false, 3001, "没有初始化或初始化失败");
            return false;
        }
        if (!JVerificationInterface.checkVerifyEnable(context)) {
            dispatchResult(callback, false, 2016, "当前网络环境不支持认证");
            return false;
        }
        return true;
    }

    /**
     * 获取Token
     */
    public void getToken(Context context, JGLoginCallback callback, boolean useLastSuccessTokenEnable,
                         boolean lastSuccessTokenEnable) {
        // With reuse enabled and a token cached, the call is answered at once with code 2000 and
        // never reaches the SDK availability check.
        if (useLastSuccessTokenEnable && !TextUtils.isEmpty(lastSuccessToken)) {
            LogUtils.logi(TAG_LOG, "获取Token优先使用上次缓存");
            dispatchResult(callback, true, 2000, lastSuccessToken);
            return;
        }
        if (!checkVerifyAvailable(context, callback)) {
            return;
        }
        LogUtils.logi(TAG_LOG, "获取Token开始");
        // 5秒
        JVerificationInterface.getToken(context, 5000, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator, JSONObject originalInfo) {
                if (YGSdk.isDebug()) {
                    LogUtils.logi(TAG_LOG, "获取Token结果: code=" + code + ", content=" + content + ", operator=" + operator + ", json=" + originalInfo.toString());
                }

                // Only 2000 counts as success. With caching on, a success refreshes
                // lastSuccessToken, and a failure turns into success with the cached token while
                // keeping the SDK's code: cached "t1" and failing code c give onResult(true, c,
                // "t1").
                boolean result = (code == 2000);
                if (lastSuccessTokenEnable) {
                    if (result) {
                        lastSuccessToken = content;
                    } else {
                        if (!TextUtils.isEmpty(lastSuccessToken)) {
                            LogUtils.logi(TAG_LOG, "获取Token失败使用上次缓存");
                            content = lastSuccessToken;
                            result = true;
                        }
                    }
                }
                boolean finalResult = result;
                String finalContent = content;
                notifyResult(callback, finalResult, code, finalContent);
            }
        });
    }

    /**
     * 获取Token
     */
    public void getTokenWithWait(Context context, JGLoginCallback callback, String appKey,
                                 boolean useLastSuccessTokenEnable, boolean lastSuccessTokenEnable) {
        if (useLastSuccessTokenEnable && !TextUtils.isEmpty(lastSuccessToken)) {
            LogUtils.logi(TAG_LOG, "获取Token优先使用上次缓存");
            dispatchResult(callback, true, 2000, lastSuccessToken);
            return;
        }

        // Once any login has finished, whether it succeeded or not, the token is requested
        // directly with no new login round.
        if (loginDone.get()) {
            getToken(context, callback, useLastSuccessTokenEnable, lastSuccessTokenEnable);
            return;
        }

        // Otherwise this runs init if needed, waits for a prefetch already running, and logs in
        // without forcing. The token is fetched only after login succeeds, so a failed step's code
        // and message reach the callback unchanged.
        loginWithWait(context, (success, code, msg) -> {
            if (success) {
                getToken(context, callback, useLastSuccessTokenEnable, lastSuccessTokenEnable);
            } else {
                dispatchResult(callback, false, code, msg);
            }
        }, true, appKey, true, false);

    }

    /**
     * 初始化接口
     */
    public void init(Context context, String appKey, JGLoginCallback callback) {
        // A second call while init is running only joins the callback list. Init is not guarded by
        // initDone, so calling it after completion starts a new SDK init.
        if (initInProgress.get()) {
            initCallbacks.add(callback);
            return;
        }
        LogUtils.logi(TAG_LOG, "初始化开始");
        initInProgress.set(true);
        initCallbacks.add(callback);
        JVerificationConfig config = new JVerificationConfig();
        config.setjAppKey(appKey);
        // The SDK is given 10 seconds, and 8000 is the only code treated as success. The result
        // goes through forwardInitResult to onInitFinished.
        JVerificationInterface.init(context, 10000, config, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String msg) {
                LogUtils.logi(TAG_LOG, "初始化结果: code=" + code + ", msg=" + msg);
                forwardInitResult(JGLoginManager.this, code == 8000, code, msg);
            }
        });
    }

    /**
     * 初始化完毕后续处理
     */
    public final void onInitFinished(boolean success, int code, String msg) {
        // The in-progress flag is cleared and initDone is set before any callback runs, whatever
        // the outcome.
        initInProgress.set(false);
        initDone.set(true);
        if (initCallbacks.size() > 0) {
            for (JGLoginCallback callback : initCallbacks) {
                if (callback == null) {
                    continue;
                }
                callback.onResult(success, code, msg);
            }
            initCallbacks.clear();
        }
    }

    /**
     * Continues a login that was waiting on init and passes forceLogin through; an init failure
     * goes straight to the callback with the SDK's code and message.
     */
    private void loginAfterInit(Context context, JGLoginCallback callback, boolean forceLogin, boolean success, int code, String msg) {
        if (success) {
            login(context, callback, forceLogin);
        } else {
            dispatchResult(callback, false, code, msg);
        }
    }

    /**
     * 登录事件结果上报
     */
    public final void trackLoginEvent(boolean success) {
        // Reports the outcome as event sdk_app_login with method and state fields. Nothing is sent
        // when no provider is registered, though the debug log still prints.
        JSONObject pushParam = new JSONObject();
        try {
            pushParam.put("sdk_login_method", "一键登录");
            pushParam.put("sdk_login_state", success ? "成功" : "失败");

            final IModuleSceneAdProvider provider = ModuleProvider.getProvider(IModuleSceneAdProvider.class);
            if (provider != null) {
                provider.trackEvent("sdk_app_login", pushParam);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (YGSdk.isDebug()) {
            LogUtils.logi(TAG_LOG, "登录结果埋点eventName=app_login : " + pushParam.toString());
        }
    }

    /**
     * 登录完毕之后续处理
     */
    public final void onLoginFinished(boolean success, int code, String msg) {
        // The flags are set before the callbacks, so a callback already sees this login as done.
        // loginInProgress stays true here and is reset only when a later login call decides to run
        // again.
        loginSuccess.set(success);
        loginDone.set(true);
        if (loginCallbacks.size() > 0) {
            JGLoginCallback[] pending = loginCallbacks.toArray(new JGLoginCallback[0]);
            loginCallbacks.clear();
            for (JGLoginCallback callback : pending) {
                if (callback == null) {
                    continue;
                }
                callback.onResult(success, code, msg);
            }
        }

        // The event is tracked after the callbacks, for every result, including server upload
        // failures.
        trackLoginEvent(success);
    }

    /**
     * 拉起授权页并成功获取loginToken
     */
    public void login(Context context, JGLoginCallback callback, boolean forceLogin) {
        // Availability is checked first, so neither a queued nor a reused result is given while
        // the SDK is unusable.
        if (!checkVerifyAvailable(context, callback)) {
            return;
        }
        // A finished login is reused only if it succeeded and forceLogin is false; the callback
        // then gets code 6000 with an empty message, not the mobile number. Otherwise the flags
        // are reset so a fresh authorization starts.
        if (loginDone.get()) {
            if (forceLogin || !loginSuccess.get()) {
                loginInProgress.set(false);
                loginDone.set(false);
            } else {
                LogUtils.logi(TAG_LOG, "登录: 已登录成功，且不重新登录");
                dispatchResult(callback, true, 6000, "");
                return;
            }
        }
        // A caller arriving during a running login is queued and answered by onLoginFinished.
        if (loginInProgress.get()) {
            loginCallbacks.add(callback);
            return;
        }
        loginInProgress.set(true);
        loginCallbacks.add(callback);

        LogUtils.logi(TAG_LOG, "登录开始");
        // 5秒
        JVerificationInterface.loginAuth(context, 5000, new VerifyListener() {
            // The server's mobileNum field, or an empty string when it is absent, becomes the
            // success message, paired with the SDK's code.
            private void uploadSucceeded(int code, JSONObject jsonObject) {
                if (YGSdk.isDebug()) {
                    LogUtils.logi(TAG_LOG, "登录结果上传成功" + jsonObject.toString());
                }
                //上传loginToken成功
                String token = jsonObject.optString("mobileNum", "");
                forwardLoginResult(JGLoginManager.this, true, code, token);
            }

            // Takes the server's code and message when the error is a YGServerError, else -1 and a
            // fixed text. The token is then appended, so message "bad" and token "x" give
            // "badLoginToken=x".
            private void uploadFailed(String content, VolleyError error) {
                int code = -1;
                String msg;
                if (error instanceof YGServerError) {
                    code = ((YGServerError) error).getErrorCode();
                    msg = error.getMessage();
                } else {
                    msg = "LoginToken上报异常";
                }
                LogUtils.logi(TAG_LOG, "登录结果上传失败：" + msg);
                msg = msg + "LoginToken=" + content;
                forwardLoginResult(JGLoginManager.this, false, code, msg);
            }

            @Override
            public void onResult(int code, String content, String operator, JSONObject originalInfo) {
                if (YGSdk.isDebug()) {
                    LogUtils.logi(TAG_LOG, "登录结果: code=" + code + ", content=" + content + ", operator=" + operator + ", json=" + originalInfo.toString());
                }
                // Code 6000 means the SDK returned a token, and the login completes only when the
                // server upload answers, so callbacks also wait on that network call. Any other
                // code ends the login as a failure carrying the SDK's content.
                if (code == 6000) {
                    // 登录成功，content: loginToken
                    JGLoginController.uploadLoginToken(content,
                        v -> uploadSucceeded(code, v),
                        v -> uploadFailed(content, v));
                } else {
                    forwardLoginResult(JGLoginManager.this, false, code, content);
                }
            }
        });
    }

    /**
     * 登录
     *
     * @param callback        回调
     * @param needInit        是否初始化
     * @param appKey          appKey
     * @param needPreLogin    是否预获取
     * @param ignoreLoginDone 是否忽略上次登录结果
     */
    public void loginWithWait(Context context, JGLoginCallback callback,
                              boolean needInit, String appKey, boolean needPreLogin, boolean ignoreLoginDone) {
        // Init runs first when requested and not yet done, and its callback resumes with login.
        // Pre-login is never started here; it is only waited on when one is already running and
        // unfinished.
        if (needInit && !initDone.get()) {
            init(context, appKey, (success, code, msg) -> loginAfterInit(context, callback, ignoreLoginDone, success, code, msg));
            return;
        }
        if (needPreLogin && preLoginInProgress.get() && !preLoginDone.get()) {
            // Because a prefetch is in progress, preLogin just queues this continuation into
            // preLoginCallbacks.
            preLogin(context, (success, code, msg) -> loginAfterPreLogin(context, callback, ignoreLoginDone, success, code, msg));
            return;
        }
        login(context, callback, ignoreLoginDone);
    }

    /**
     * 预登录
     */
    public void preLogin(Context context, JGLoginCallback callback) {
        if (!checkVerifyAvailable(context, callback)) {
            return;
        }
        // Queues while a prefetch is running. Unlike login there is no done check, so calling
        // again after completion starts a new SDK prefetch.
        if (preLoginInProgress.get()) {
            preLoginCallbacks.add(callback);
            return;
        }
        preLoginInProgress.set(true);
        LogUtils.logi(TAG_LOG, "预取号开始");
        preLoginCallbacks.add(callback);
        // 5秒
        JVerificationInterface.preLogin(context, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content, String operator, String securityNum, JSONObject originalInfo) {
                if (YGSdk.isDebug()) {
                    LogUtils.logi(TAG_LOG, "预取号结果: code=" + code + ", content=" + content + ", operator=" + operator + ", securityNum=" + securityNum + ", json=" + originalInfo.toString());
                }
                // 预取号成功的code是7000，其余都为失败，失败结果都会返回 content
                boolean success = code == 7000;
                String msg = content;
                if (success) {
                    //成功时返回脱敏手机号码
                    msg = securityNum;
                }
                // Goes through forwardPreLoginResult to onPreLoginFinished, which answers every
                // queued caller with this same result.
                forwardPreLoginResult(JGLoginManager.this, success, code, msg);
            }
        });
    }

    /**
     * 预登录完毕之后续处理
     */
    public final void onPreLoginFinished(boolean success, int code, String msg) {
        // The flags are updated before the callbacks run, so a waiting loginWithWait continuation
        // no longer sees a prefetch in progress.
        preLoginInProgress.set(false);
        preLoginDone.set(true);
        if (preLoginCallbacks.size() > 0) {
            for (JGLoginCallback callback : preLoginCallbacks) {
                if (callback == null) {
                    continue;
                }
                callback.onResult(success, code, msg);
            }
            preLoginCallbacks.clear();
        }
    }

    /**
     * Continues a login that waited on a prefetch; a failed prefetch ends it with the prefetch's
     * code and message.
     */
    private void loginAfterPreLogin(Context context, JGLoginCallback callback, boolean forceLogin, boolean success, int code, String msg) {
        if (success) {
            login(context, callback, forceLogin);
        } else {
            dispatchResult(callback, false, code, msg);
        }
    }

    /**
     * 预登录
     *
     * @param callback 回调
     * @param needInit 是否初始化
     * @param appKey   appKey
     */
    public void preLoginWithWait(Context context, JGLoginCallback callback, boolean needInit, String appKey) {
        // Only init is awaited here; the prefetch then starts even if an earlier one already
        // finished.
        if (needInit && !initDone.get()) {
            init(context, appKey, (success, code, msg) -> preLoginAfterWait(context, callback, success, code, msg));
            return;
        }
        preLogin(context, callback);
    }

    private void preLoginAfterWait(Context context, JGLoginCallback callback, boolean success, int code, String msg) {
        if (success) {
            preLogin(context, callback);
        } else {
            dispatchResult(callback, false, code, msg);
        }
    }

    /**
     * 设置调试模式
     */
    public void setDebugMode(boolean enable) {
        JVerificationInterface.setDebugMode(enable);
    }

    /**
     * Delivery used by every early exit, tolerating a null callback. The forward and notify
     * helpers below only route to the matching finish method or to this method.
     */
    public static void dispatchResult(JGLoginCallback callback, boolean success, int code, String msg) {
        if (callback != null) {
            callback.onResult(success, code, msg);
        }
    }

    public static void forwardLoginResult(JGLoginManager instance, boolean success, int code, String msg) {
        instance.onLoginFinished(success, code, msg);
    }

    public static void forwardPreLoginResult(JGLoginManager instance, boolean success, int code, String msg) {
        instance.onPreLoginFinished(success, code, msg);
    }

    public static void forwardInitResult(JGLoginManager instance, boolean success, int code, String msg) {
        instance.onInitFinished(success, code, msg);
    }

    public static void notifyResult(JGLoginCallback callback, boolean success, int code, String msg) {
        dispatchResult(callback, success, code, msg);
    }

    /**
     * The instance is created when the holder class is first used and is shared by every
     * getInstance caller.
     */
    public static final class InstanceHolder {
        public static final JGLoginManager instance = new JGLoginManager();

        public static JGLoginManager getInstance() {
            return instance;
        }
    }

    /**
     * 极光一键登录协议url
     *
     * @return String
     */
    public String getJGAgreementUrl() {
        // Returns a fixed address that is not built from the host settings used elsewhere.
        return "https://www.jiguang.cn/license/privacy";
    }
}
