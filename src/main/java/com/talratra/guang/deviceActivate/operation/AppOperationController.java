/*
 * Asks the platform, over a POST request, whether the app has been switched off and stores the
 * answer in the "scenesdkother" preferences, so checkAppUnusableOffline can answer later without
 * the network. getInstance lazily builds one shared controller on the application context. getHost
 * and getFunName supply the pieces the base class's getUrl uses to build the request address. A
 * successful reply writes the flag before the callback hears it, so an offline check made from
 * inside the callback already sees the new value.
 */
package com.talratra.guang.deviceActivate.operation;

import android.content.Context;

import com.android.volley.Request;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.base.net.BaseNetController;
import com.talratra.guang.base.net.IServerFunName;
import com.talratra.guang.base.net.NetSeverUtils;
import com.talratra.guang.base.utils.sp.SharePrefenceUtils;

/**
 * 应用远程停用开关：向平台查询应用是否已被停用，结果保存在本地供离线判断
 */
public class AppOperationController extends BaseNetController {

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built
     * controller.
     */
    public static volatile AppOperationController instance;

    public final SharePrefenceUtils prefs;

    public AppOperationController(Context context) {
        super(context);
        // The same preferences name is used by AttributionCacheUtils and HeartbeatScheduler, so
        // the keys here share one store with theirs.
        prefs = new SharePrefenceUtils(mContext, "scenesdkother");
    }

    public static AppOperationController getInstance() {
        if (instance == null) {
            synchronized (AppOperationController.class) {
                if (instance == null) {
                    instance = new AppOperationController(Utils.getApp());
                }
            }
        }
        return instance;
    }

    @Override
    public String getHost() {
        return NetSeverUtils.getHostCommerceNew();
    }

    @Override
    public String getFunName() {
        return IServerFunName.COMMERCE_COMMON_SERVICE;
    }

    /**
     * The platform's answer is kept for checkAppUnusableOffline; when it can't be reached the
     * callback hears revertUsable and the last answer stays.
     */
    public void appOperationStatus(AppOperationStatusCallBack callBack) {
        requestBuilder()
                .Url(getUrl("/api/app/operationStatus"))
                .Success(response -> {
                    // A reply without an "unusable" field counts as usable and overwrites an
                    // earlier stored true.
                    boolean unusable = response.optBoolean("unusable", false);
                    prefs.putBoolean("key_app_unusable", unusable);
                    if (callBack != null) {
                        callBack.appOperationStatus(unusable);
                    }
                })
                .Fail(error -> {
                    if (callBack != null) {
                        // The failure path writes nothing, so the stored flag keeps whatever the
                        // last successful reply set.
                        callBack.revertUsable();
                    }
                })
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    public boolean checkAppUnusableOffline() {
        // Gives false until a successful reply has been stored.
        return prefs.getBoolean("key_app_unusable", false);
    }
}
