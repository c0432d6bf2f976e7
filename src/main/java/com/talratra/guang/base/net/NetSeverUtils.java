/*
 * Chooses server hosts by the net mode of the scene-ad provider, builds the common request header
 * from device, app and user data, and wraps or unwraps request bodies under a "data" key. Each
 * host getter maps mode 0 to a test host, mode 3 to a dev host, and mode 2 and any other value to
 * the regular host. NetRequest calls getPheadJson before signing the header, and
 * getParamJsonObject or getParamJsonArray to build the body.
 */
package com.talratra.guang.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.services.IModuleSceneAdProvider;
import com.talratra.guang.base.services.IUserProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.base.utils.device.AppUtils;
import com.talratra.guang.base.utils.device.Machine;
import com.talratra.guang.convert.Convert;
import com.talratra.guang.convert.ConvertA;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetSeverUtils {

    /**
     * The mode is read on every call, so a mode change takes effect on the next URL; a value such
     * as 1 falls to the else branch, the same host as mode 2.
     */
    public static String getHostCommerceNew() {
        IModuleSceneAdProvider provider = getSceneAdProvider();
        int currentMod = provider.getNetMode();
        if (currentMod == 0) {
            return "http://test.shop-service.example/";
        } else if (currentMod == 2) {
            return "https://common.sdk-platform.example/";
        } else if (currentMod == 3) {
            return "http://commerce-dev.share-platform.example/";
        } else {
            return "https://common.sdk-platform.example/";
        }
    }

    public static String getHostSdkYingzhong() {
        IModuleSceneAdProvider provider = getSceneAdProvider();
        int currentMod = provider.getNetMode();
        if (currentMod == 0) {
            return "http://test.shop-service.example/";
        } else if (currentMod == 2) {
            return "https://sdk.sdk-platform.example/";
        } else if (currentMod == 3) {
            return "http://commerce-dev.share-platform.example/";
        } else {
            return "https://sdk.sdk-platform.example/";
        }
    }

    /**
     * 统计上报
     */
    public static String getHostXmsensors() {
        IModuleSceneAdProvider provider = getSceneAdProvider();
        int currentMod = provider.getNetMode();
        if (currentMod == 0) {
            return "http://test.shop-service.example/";
        } else if (currentMod == 2) {
            return "https://stat.sdk-platform.example/";
        } else if (currentMod == 3) {
            return "http://commerce-dev.share-platform.example/";
        } else {
            return "https://stat.sdk-platform.example/";
        }
    }

    /**
     * Same mode mapping as the other host getters; only the host returned for each mode differs.
     */
    public static String getHost2() {
        IModuleSceneAdProvider provider = getSceneAdProvider();
        int currentMod = provider.getNetMode();
        if (currentMod == 0) {
            return "http://test.shop-service.example/";
        } else if (currentMod == 2) {
            return "https://commerce.shop-service.example/";
        } else if (currentMod == 3) {
            return "http://commerce-dev.share-platform.example/";
        } else {
            return "https://commerce.shop-service.example/";
        }
    }

    /**
     * Unlike the other getters, mode 0 here returns a host different from theirs.
     */
    public static String getHost3() {
        IModuleSceneAdProvider provider = getSceneAdProvider();
        int currentMod = provider.getNetMode();
        if (currentMod == 0) {
            return "http://commerce-test.share-platform.example/";
        } else if (currentMod == 2) {
            return "https://stg.sdk-platform.example/";
        } else if (currentMod == 3) {
            return "http://commerce-dev.share-platform.example/";
        } else {
            return "https://stg.sdk-platform.example/";
        }
    }

    /**
     * web 前端
     */
    public static String getWebHost() {
        // The only getter whose mode 2 host differs from its fallback, so mode 2 and mode 1 give
        // different web hosts.
        IModuleSceneAdProvider provider = getSceneAdProvider();
        int currentMod = provider.getNetMode();
        if (currentMod == 0) {
            return "http://test.shop-service.example/";
        } else if (currentMod == 2) {
            return "http://pre.shop-service.example/";
        } else if (currentMod == 3) {
            return "http://commerce-dev.share-platform.example/";
        } else {
            return "https://shop-service.example/";
        }
    }


    /**
     * 获得hearJson 的固定部分，需要加入其他字段后调用SecureVerifier.SecureVerifyAdHead()加密
     */

    public static JSONObject getPheadJson(Context context) {
        // The providers are looked up before the null-context check, and a null context returns an
        // empty header; a null scene-ad provider throws on its first use below, and the outer
        // catch returns whatever has been added so far.
        JSONObject jsonObject = new JSONObject();
        IModuleSceneAdProvider provider = ModuleProvider.getProvider(IModuleSceneAdProvider.class);
        IUserProvider userProvider = ModuleProvider.getProvider(IUserProvider.class);
        if (context == null) {
            return jsonObject;
        }

        try {
            try {
                String deviceId = "";
                // When Android ID use is disabled, a fixed constant replaces the device id;
                // otherwise the provider's id is used, falling back to the system Android ID when
                // that is empty.
                if (provider.isDisableAndroidId()) {
                    deviceId = "88888888";
                } else {
                    deviceId = provider.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = Machine.getAndroidId(context);
                    }
                }
                try {
                    // An empty id still writes both keys as empty strings; if encryption throws,
                    // the key being written and the ones after it in this block are left out.
                    jsonObject.put("signatureD", TextUtils.isEmpty(deviceId) ? "" : ConvertA.encrypt(deviceId));
                    jsonObject.put("signatureWebD", TextUtils.isEmpty(deviceId) ? "" : Convert.encryptAesWeb(deviceId));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                    String imei = Machine.getIMEI(context);
                    // A failure reading or encrypting the IMEI omits signatureI but does not stop
                    // the rest of the header.
                    jsonObject.put("signatureI", TextUtils.isEmpty(imei) ? "" : ConvertA.encrypt(imei));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Any exception from here on skips the remaining fields, and the partly filled
                // header is still returned.
                jsonObject.put("platform", "android");
                jsonObject.put("prdId", provider.getPrdId());
                jsonObject.put("activityChannel", provider.getActivityChannel());
                jsonObject.put("currentChannel", provider.getCurChannel());
                jsonObject.put("version", provider.getSDKVersionName());//sdk 版本
                jsonObject.put("versionCode", provider.getSDKVersionCode());//sdk 版本
                jsonObject.put("appVersion", AppUtils.getAppVersionName(context, context.getPackageName()));
                jsonObject.put("appVersionCode", provider.getAppVersionCode());
                jsonObject.put("pversion", provider.getAppPversionCode());
                try {
                    String oaId = provider.getOaId();
                    // Unlike signatureD and signatureI, signatureO is left out entirely when the
                    // value is empty, not written as "".
                    if (!TextUtils.isEmpty(oaId)) {
                        jsonObject.put("signatureO", ConvertA.encrypt(oaId));
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                String startFrom = provider.getStartFrom();
                // UTF-8 always exists, so the UnsupportedEncodingException catch below is never
                // reached in practice.
                jsonObject.put("startFrom", TextUtils.isEmpty(startFrom) ? "" : URLEncoder.encode(startFrom, "UTF-8"));
                jsonObject.put("phone", Build.BRAND);
                jsonObject.put("manufacturer", Build.MANUFACTURER);//生产厂商
                jsonObject.put("model", Build.MODEL);
                jsonObject.put("sysVersion", Build.VERSION.RELEASE);
                jsonObject.put("pkgName", context.getPackageName());
                if (!TextUtils.isEmpty(provider.getCdId())) {
                    jsonObject.put("digitalUnionId", provider.getCdId());
                }
                // With no user provider or no user info, the header has no userId key.
                if (userProvider != null) {
                    UserInfo userInfo = userProvider.getUserInfo();
                    if (userInfo != null) {
                        jsonObject.put("userId", userInfo.getUserId());
                    }
                }
                jsonObject.put("shumeiDeviceId", provider.getShumeiDeviceId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Same lookup as the header's device id, but it ignores isDisableAndroidId, so it can return
     * the real id when the header would carry the constant.
     */
    public static String getAndroidId(Context context) {
        IModuleSceneAdProvider provider = ModuleProvider.getProvider(IModuleSceneAdProvider.class);
        String deviceId = provider.getMidInfoDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Machine.getAndroidId(context);
        }
        return deviceId;
    }


    public static IModuleSceneAdProvider getSceneAdProvider() {
        return ModuleProvider.getProvider(IModuleSceneAdProvider.class);
    }

    /**
     * Example: {"a":1} becomes {"data":{"a":1}}; if the put throws, the caller's object comes back
     * unwrapped.
     */
    public static JSONObject getParamJsonObject(JSONObject object) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("data", object);
            object = requestData;
        } catch (Exception e) {

        }
        return object;
    }

    /**
     * Always returns the new wrapper, so on failure the result is an empty object rather than the
     * input.
     */
    public static JSONObject getParamJsonArray(JSONArray requestArray) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("data", requestArray);
        } catch (Exception e) {

        }
        return requestData;
    }

    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject object) {
        // Reverses getParamJsonObject; a null input, a missing "data" key or a "data" value that
        // is not an object all give null.
        JSONObject result = null;
        if (object == null) {
            return null;
        }
        result = object.optJSONObject("data");
        return result;
    }

    public static String getBaseHost() {
        IModuleSceneAdProvider provider = getSceneAdProvider();
        int currentMod = provider.getNetMode();
        if (currentMod == 0) {
            return "http://test.shop-service.example/";
        } else if (currentMod == 2) {
            return "https://shop-service.example/";
        } else if (currentMod == 3) {
            return "http://commerce-dev.share-platform.example/";
        } else {
            return "https://shop-service.example/";
        }
    }

    /**
     * The separator depends on any '?' already in the host, path or params; for example "h/" +
     * "api" + "?a=1" becomes "h/api?a=1&rd=<millis>", and empty params give "h/api?rd=<millis>";
     * the millisecond value gives each call a different URL.
     */
    public static String getUrl(String baseHost, String apiPath, String params) {
        StringBuilder builder = new StringBuilder();
        builder.append(baseHost);
        builder.append(apiPath);
        builder.append(params);
        String separator = builder.indexOf("?") != -1 ? "&" : "?";
        builder.append(separator);
        builder.append("rd=");
        builder.append(System.currentTimeMillis());
        return builder.toString();

    }
}
