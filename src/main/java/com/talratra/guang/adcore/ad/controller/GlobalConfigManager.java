/*
 * Process-wide holder of a GlobalConfigNetController that loads the global ad config in two ways
 * and reports to an ICommonRequestListener. refreshGlobalConfig uses the protobuf endpoint and
 * sets the static requested flag. loadGlobalConfig uses the combined JSON endpoint and parses the
 * reply into GlobalConfigBean with fastjson. Failures pass only the VolleyError message to onFail.
 */
package com.talratra.guang.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.base.net.ICommonRequestListener;

import org.json.JSONObject;

public class GlobalConfigManager {

    /**
     * Volatile, and paired with the double-checked lock in getInstance, so that only one instance
     * is created across threads. The context from the first call is the one kept.
     */
    public static volatile GlobalConfigManager instance;

    // 标记接口请求策略配置是否请求过
    public static boolean requested = false;

    public final GlobalConfigNetController netController;

    public GlobalConfigManager(Context context) {
        // The controller is given the application context rather than the caller's context.
        Context applicationContext = context.getApplicationContext();
        netController = new GlobalConfigNetController(applicationContext);
    }

    public static GlobalConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalConfigManager.class) {
                if (instance == null) {
                    instance = new GlobalConfigManager(context);
                }
            }
        }
        return instance;
    }

    public void refreshGlobalConfig(ICommonRequestListener<GlobalConfigBean> listener) {
        requested = true;
        netController.fetchGlobalConfigPb(listener::onSuccess,
                it -> notifyFailure(listener, it));
    }

    public static void notifyFailure(ICommonRequestListener listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }

    public void loadGlobalConfig(ICommonRequestListener<GlobalConfigBean> listener) {
        netController.fetchCombinedConfig(
                response -> notifyConfigSuccess(listener, response),
                it -> notifyLoadFailure(listener, it)
        );
    }

    public static void notifyConfigSuccess(ICommonRequestListener listener, JSONObject response) {
        // Turns the JSONObject back into a string and binds it to GlobalConfigBean by field name.
        GlobalConfigBean globalConfig = JSON.parseObject(response.toString(), GlobalConfigBean.class);
        listener.onSuccess(globalConfig);
    }

    public static void notifyLoadFailure(ICommonRequestListener listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }

    public static boolean isRequested() {
        return requested;
    }
}
