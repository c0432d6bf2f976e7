/*
 * Talks to the attribution service: activation sends the blacklisted-app check result and the
 * store and scanned app lists, then stores the natural-traffic flag the platform returns;
 * prejudgement asks for that flag ahead of activation and caches it for the run; label and
 * behavior calls report events. Every request goes through post to the commerce host. State lives
 * in the singleton: prefs, created lazily by init, keeps the flag across runs, and natureChannel
 * mirrors it in memory. init must run before saveNature, because saveNature writes through prefs.
 */
package com.talratra.guang.deviceActivate;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.base.net.IServerFunName;
import com.talratra.guang.base.net.NetRequest;
import com.talratra.guang.base.net.NetSeverUtils;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.net.NetUtil;
import com.talratra.guang.base.utils.sp.SharePrefenceUtils;
import com.talratra.guang.common.JsonBeanParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备激活与归因：激活时带上命中的黑名单应用与扫描到的应用，平台返回归因结果（是否自然量、获客信息）；
 * 另有自然量预判、标签与行为回传
 */
public class DeviceActivateManagement {

    public static final String TAG = "ygsdk_USER";

    public static final DeviceActivateManagement INSTANCE = new DeviceActivateManagement();

    public static DeviceActivateManagement getInstance() {
        return INSTANCE;
    }

    public SharePrefenceUtils prefs;
    /** 最近一次激活或预判得到的是否自然量，默认自然量 */
    public volatile boolean natureChannel = true;
    public volatile PrejudgeNatureBean prejudgeBean;

    /**
     * Restores the last known attribution.
     */
    public void init() {
        // The null check loads the stored flag only once, so later calls keep whatever saveNature
        // has set since.
        if (prefs == null) {
            prefs = new SharePrefenceUtils(Utils.getApp(), "scenesdkother");
            natureChannel = prefs.getBoolean("key_is_nature_channel", true);
        }
    }

    public boolean isNatureChannel() {
        return natureChannel;
    }

    public void deviceActivate() {
        deviceActivate(0, null);
    }

    public void deviceActivate(int trigger) {
        deviceActivate(trigger, null);
    }

    /**
     * The callback gets the platform's attribution, or null when activation failed.
     */
    public void deviceActivate(int trigger, IDeviceAttributionCallback callback) {
        init();
        Context context = Utils.getApp();
        // Activation waits for the blacklist check; the request is built inside its callback, with
        // the matched package as installPkg.
        BlackPkgManager.getInstance().startCheckPkg(context, installPkg -> {
            JSONObject json = new JSONObject();
            try {
                json.put("trigger", trigger);
                json.put("installPkg", installPkg);
                json.put("marketPkgs", new JSONArray(BlackPkgManager.getInstance().getInstallStorePkg()));
                json.put("scanPkg", AttributionAppScanManager.getInstance().checkInstallApp());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            post(IServerFunName.COMMERCE_ATTRIBUTION_SERVICE, "/api/attribution/activate", json, response -> {
                DeviceActivateBean bean = JsonBeanParser.parseDeviceActivateBean(response);
                // The code is set to CODE_OK because any response reaching this listener counts as
                // success; saveNature then updates both the memory flag and prefs.
                bean.code = PrejudgeNatureBean.CODE.CODE_OK;
                saveNature(bean);
                // The package list returned with the attribution is handed to the app scan
                // manager.
                AttributionAppScanManager.getInstance().savePackageNameList(bean.packageNameList);
                LogUtils.logi(TAG, "激活成功，自然量：" + bean.isNature() + "，渠道：" + bean.activityChannel);
                if (callback != null) {
                    callback.attributionCallback(bean);
                }
            }, error -> {
                LogUtils.loge(TAG, "激活失败：" + error.getMessage());
                if (callback != null) {
                    callback.attributionCallback(null);
                }
            });
        });
    }

    /**
     * 预判是否为自然量。useCache 为 true 时，本次运行已有的预判结果直接返回
     */
    public void prejudgeNatureChannel(IPrejudgeNatureCallback callback, boolean useCache) {
        init();
        PrejudgeNatureBean cached = prejudgeBean;
        // The cache covers only this run: prejudgeBean is held in memory and set only on success,
        // so after a failure the next call goes to the network again.
        if (useCache && cached != null) {
            callback.attributionCallback(cached);
            return;
        }
        post(IServerFunName.COMMERCE_ATTRIBUTION_SERVICE, "/api/attribution/prejudge", new JSONObject(), response -> {
            PrejudgeNatureBean bean = JsonBeanParser.parsePrejudgeNatureBean(response);
            bean.code = PrejudgeNatureBean.CODE.CODE_OK;
            prejudgeBean = bean;
            saveNature(bean);
            callback.attributionCallback(bean);
        }, error -> {
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            // A failed prejudgement carries no attribution fields, only a code: CODE_NO_NETWORK
            // when the device is offline, otherwise CODE_FAIL; nothing is cached or saved.
            bean.code = NetUtil.isNetworkConnected(Utils.getApp()) ? PrejudgeNatureBean.CODE.CODE_FAIL
                    : PrejudgeNatureBean.CODE.CODE_NO_NETWORK;
            callback.attributionCallback(bean);
        });
    }

    /**
     * 回传标签（见 ILabelConstants），callback 可为空
     */
    public void requestCommonLabel(String label, ILabelCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("label", label);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(IServerFunName.COMMERCE_ATTRIBUTION_CALLBACK_SERVICE, "/api/attribution/label", json, response -> {
            if (callback != null) {
                // On success the result text is the response's msg, or the label itself when msg
                // is absent.
                callback.uploadResult(true, response.optString("msg", label));
            }
        }, error -> {
            if (callback != null) {
                callback.uploadResult(false, error.getMessage());
            }
        });
    }

    /**
     * 回传用户行为
     */
    public void requestCommonBehavior(int trigger, String adSign) {
        JSONObject json = new JSONObject();
        try {
            json.put("trigger", trigger);
            // adSign is optional and is left out of the body when null or empty.
            if (!TextUtils.isEmpty(adSign)) {
                json.put("adSign", adSign);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(IServerFunName.COMMERCE_ATTRIBUTION_CALLBACK_SERVICE, "/api/attribution/behavior", json,
                response -> LogUtils.logi("ygsdk_BEHAVIOR", "行为回传成功：" + trigger),
                error -> LogUtils.logi("ygsdk_BEHAVIOR", "行为回传失败：" + trigger + " " + error.getMessage()));
    }

    public void requestBehavior(int trigger) {
        requestCommonBehavior(trigger, null);
    }

    /**
     * Requires init to have run, since prefs is null before it.
     */
    public final void saveNature(PrejudgeNatureBean bean) {
        natureChannel = bean.isNature();
        prefs.putBoolean("key_is_nature_channel", natureChannel);
    }

    private static void post(String service, String path, JSONObject json, Response.Listener<JSONObject> success,
                             Response.ErrorListener fail) {
        // Builds the URL from the commerce host, the service name and the path, sends the JSON
        // body, and routes the result to the two listeners.
        NetRequest.requestBuilder(Utils.getApp())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), service, path))
                .Json(json)
                .Success(success)
                .Fail(fail)
                .build()
                .request();
    }
}
