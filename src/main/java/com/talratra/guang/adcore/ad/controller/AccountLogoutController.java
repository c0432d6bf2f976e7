/*
 * Tracks whether the current account has been deactivated and shows a tip screen when it has.
 * checkAccountStatus first asks AppOperationController whether the app is in a normal state, and
 * only when it is not does it call queryLogoutStatus. That method answers from the
 * "scene_adk_account" preferences when a logged-out flag is already stored, and otherwise asks the
 * server through AccountNetController, saves the reply and then reports it. The keys written by
 * saveLogoutStatus are the ones read by isLoggedOut and queryLogoutStatus, so once true is stored,
 * later checks skip the network.
 */
package com.talratra.guang.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.sp.SharePrefenceUtils;
import com.talratra.guang.deviceActivate.operation.AppOperationController;
import com.talratra.guang.deviceActivate.operation.AppOperationStatusCallBack;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

/**
 * @Desc 账号注销状态检查
 */
public class AccountLogoutController {
    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads never
     * see a half-built object.
     */
    public static volatile AccountLogoutController instance;

    public final AccountNetController netController;

    public AccountLogoutController(Context context) {
        // Keeps the application context so the long-lived singleton does not hold the caller's
        // Activity.
        this.netController = new AccountNetController(context.getApplicationContext());
    }

    /**
     * Only the first caller's context builds the instance; context arguments on later calls are
     * ignored.
     */
    public static AccountLogoutController getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountLogoutController.class) {
                if (instance == null) {
                    instance = new AccountLogoutController(context);
                }
            }
        }
        return instance;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 账号禁用检测
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 注销状态检测
     */
    public void checkAccountStatus(Activity activity) {
        AppOperationController.getInstance().appOperationStatus(new AppOperationStatusCallBack() {
            @Override
            public void appOperationStatus(boolean isNormal) {
                if (isNormal) {  // 正常状态不处理
                    return;
                }
                // Reached only for an abnormal operation status; the tip Activity opens only if
                // the stored or fetched status reports a restriction.
                queryLogoutStatus(hasRestrict -> showLogoutTip(activity, hasRestrict));
            }

            @Override
            public void revertUsable() {
            }

            private void showLogoutTip(Activity activity, boolean hasRestrict) {
                if (hasRestrict) {
                    LogoutTipActivity.start(activity);
                }
            }
        });
    }

    /**
     * 获取限制的状态
     *
     * @param callback 返回结果
     */
    public void queryLogoutStatus(@NonNull LogoutStatusCallback callback) {
        final SharePrefenceUtils prefs = new SharePrefenceUtils(YGSdk.getApplication(), "scene_adk_account");
        final boolean logoutStatus = prefs.getBoolean("ACCOUNT_IS_LOGOUT", false);
        // A stored true answers synchronously on the calling thread with no request; otherwise the
        // callback runs later from the network response.
        if (logoutStatus) {
            callback.onResult(true);
            return;
        }
        // No error listener is passed, so only the success path is wired to the callback.
        netController.requestCheckStatus((Response.Listener<JSONObject>) response -> handleStatusResponse(callback, response), null);
    }

    /**
     * 获取当前用户的注销状态，只返回是否注销状态
     */
    public boolean isLoggedOut() {
        final SharePrefenceUtils prefs = new SharePrefenceUtils(YGSdk.getApplication(), "scene_adk_account");
        // Reads the stored flag only; with nothing saved yet it returns false, and it never
        // contacts the server.
        return prefs.getBoolean("ACCOUNT_IS_LOGOUT", false);
    }

    /**
     * 保存是否被注销状态
     *
     * @param isLoggedOut             注销状态
     * @param isRestoreCondition      是否可以恢复
     * @param accountRestoreStartTime 恢复开始时间
     */
    public void saveLogoutStatus(boolean isLoggedOut, boolean isRestoreCondition, long accountRestoreStartTime) {
        // All three values are written together so the flag, the restorable state and the start
        // time always come from the same response.
        final SharePrefenceUtils prefs = new SharePrefenceUtils(YGSdk.getApplication(), "scene_adk_account");
        prefs.putBoolean("ACCOUNT_IS_LOGOUT", isLoggedOut);
        prefs.putBoolean("ACCOUNT_IS_CAN_CANCEL_LOGOUT", isRestoreCondition);
        prefs.putLong("ACCOUNT_CANCEL_TIME", accountRestoreStartTime);
    }

    /**
     * 请求恢复账号
     *
     * @param successListener 请求成功的状态监听
     * @param errorListener   请求报错的状态监听
     */
    public void requestLogoutStatus(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // Sends the restore request straight to the given listeners; the stored logout flag is not
        // changed here.
        netController.requestRestoreAccount(successListener, errorListener);
    }

    private void handleStatusResponse(@NonNull LogoutStatusCallback callback, JSONObject response) {
        // Missing fields default to false, so a reply without "status" counts as not logged out
        // and clears a stored flag; e.g. {"status":true,"isCanCancel":true,"applyCancelTime":123}
        // saves true, true, 123 and reports true.
        boolean isDisabled = response.optBoolean("status", false);
        boolean isRestoreCondition = response.optBoolean("isCanCancel", false);
        final long startRestoreTime;
        if (isDisabled) {
            startRestoreTime = response.optLong("applyCancelTime", 0L);
        } else {
            // The start time is zeroed when not disabled so an old value is not kept.
            startRestoreTime = 0;
        }
        // Saved before the callback runs so code inside the callback that calls isLoggedOut
        // already sees the new state.
        saveLogoutStatus(isDisabled, isRestoreCondition, startRestoreTime);
        callback.onResult(isDisabled);
    }

    /**
     * 账号注销状态检查结果
     */
    public interface LogoutStatusCallback {
        /**
         * 账号注销状态检查结果
         *
         * @param isLoggedOut 是否被注销
         */
        void onResult(boolean isLoggedOut);
    }
}
