/*
 * Singleton that builds statistics requests and sends them to StatisticsDispatcher. TRACK events
 * combine cached device preset properties, super properties persisted in SuperPropertiesSP and the
 * caller's properties, then add network and first-day flags; PROFILE_SET and PROFILE_SET_ONCE send
 * only the caller's properties. While PrivacyManager reports the Android ID as disabled, every
 * request is queued instead. disableAndroidId(false) then reads the ID, rebuilds the preset
 * properties and replays the queue in order. Super-property reads and read-modify-write updates
 * lock on superPropertiesSP.
 */
package com.talratra.guang.sensorsdata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.Response;
import com.blankj.utilcode.util.JsonUtils;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.services.IModuleSceneAdProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.base.utils.device.Machine;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.deviceActivate.PrivacyManager;
import com.talratra.guang.sensorsdata.sp.FirstDaySP;
import com.talratra.guang.sensorsdata.sp.SuperPropertiesSP;
import com.talratra.guang.sensorsdata.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatisticsDispatcher;

public class StatisticsDataApi {

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which happens once, so getInstance
         * always returns this one object.
         */
        public final static StatisticsDataApi instance = new StatisticsDataApi();

        public static StatisticsDataApi getInstance() {
            return instance;
        }
    }

    public static StatisticsDataApi getInstance() {
        return InstanceHolder.getInstance();
    }

    public String deviceId = null;
    /**
     * Unmodifiable map from buildPresetProperties, copied into a fresh JSONObject for each TRACK
     * event.
     */
    public Map<String, Object> presetProperties;
    public final SuperPropertiesSP superPropertiesSP;
    public final FirstDaySP firstDaySP;
    public List<PendingRequest> pendingEvents;

    public StatisticsDataApi() {
        // With the Android ID disabled, deviceId and presetProperties stay null until
        // disableAndroidId(false) fills them.
        if (!PrivacyManager.getInstance().isDisableAndroidId()) {
            deviceId = Machine.getDeviceAndroidId(YGSdk.getApplication());
            presetProperties = this.buildPresetProperties();
        }
        this.superPropertiesSP = new SuperPropertiesSP();
        this.firstDaySP = new FirstDaySP();
    }

    /**
     * 注册全局事件属性，对通过 track() 传入的事件，会加入这些事件属性
     *
     * @param json 事件属性
     */
    public void registerSuperProperties(JSONObject json) {
        if (json == null) {
            return;
        }
        // The lock makes the get, merge and commit one step with respect to the other
        // super-property methods, so concurrent updates do not overwrite each other. Keys that
        // differ only in case replace the stored ones.
        synchronized (superPropertiesSP) {
            JSONObject superProperties = superPropertiesSP.get();
            StatisticsDataAUtils.mergeSuperJSONObject(json, superProperties);
            superPropertiesSP.commit(superProperties);
        }
    }

    /**
     * 取消注册某个 Super 属性
     *
     * @param key 事件属性名称
     */
    public void unregisterSuperProperty(String key) {
        synchronized (superPropertiesSP) {
            JSONObject superProperties = superPropertiesSP.get();
            // Removal matches the exact key, unlike the case-insensitive replacement in
            // registerSuperProperties.
            superProperties.remove(key);
            superPropertiesSP.commit(superProperties);
        }
    }

    /**
     * 返回事件所有的 Super 属性
     *
     * @return Super 属性
     */
    public JSONObject getSuperProperties() {
        synchronized (superPropertiesSP) {
            return superPropertiesSP.get();
        }
    }

    /**
     * 清除事件所有的 Super 属性
     */
    public void clearSuperProperties() {
        synchronized (superPropertiesSP) {
            superPropertiesSP.commit(new JSONObject());
        }
    }

    /**
     * 建立事件（event）
     *
     * @param eventName 事件名称
     */
    public void track(String eventName) {
        this.sendWithoutCallback("TRACK", eventName, new JSONObject());
    }

    public void track(String eventName, JSONObject properties) {
        this.sendWithoutCallback("TRACK", eventName, properties);
    }

    /**
     * 为用户设置属性
     *
     * @param profile 需要设置的属性
     */
    public void profileSet(JSONObject profile) {
        this.sendWithoutCallback("PROFILE_SET", null, profile);
    }

    /**
     * 为用户设置属性
     *
     * @param profile 需要设置的属性
     */
    @SuppressWarnings("unused")
    public void profileSetOnce(JSONObject profile, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The only public entry point that passes listeners through; the other helpers send with
        // null listeners.
        this.sendRequest("PROFILE_SET_ONCE", null, profile, listener, errorListener);
    }

    public void disableAndroidId(boolean isDisableAndroidId) {
        // Passing true does nothing here. Queueing depends on PrivacyManager, which sendRequest
        // checks on every call.
        if (!isDisableAndroidId) {
            deviceId = Machine.getDeviceAndroidId(YGSdk.getApplication());
            presetProperties = this.buildPresetProperties();
            if (pendingEvents != null) {
                synchronized (pendingEvents) {
                    // Queued requests are replayed in insertion order through sendRequest, which
                    // checks PrivacyManager again. They are sent without listeners because
                    // PendingRequest keeps none, and the queue is cleared afterwards.
                    for (PendingRequest event : pendingEvents) {
                        this.sendWithoutCallback(event.requestType, event.eventName, event.properties);
                    }
                    pendingEvents.clear();
                }
            }
        }
    }

    public final void enqueueEvent(final String requestType, final String eventName, final JSONObject properties) {
        // The list is created on first use, so it stays null until a request is queued.
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        synchronized (pendingEvents) {
            pendingEvents.add(new PendingRequest(requestType, eventName, properties));
        }
    }

    public final void sendWithoutCallback(final String requestType, final String eventName, final JSONObject properties) {
        sendRequest(requestType, eventName, properties, null, null);
    }

    public final void sendRequest(final String requestType,
                             final String eventName,
                             final JSONObject properties,
                             Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        if (PrivacyManager.getInstance().isDisableAndroidId()) {
            enqueueEvent(requestType, eventName, properties);
            return;
        }
        try {
            // 如果是事件类型，处理 Super 属性
            if ("TRACK".equals(requestType)) {
                // Properties are layered so that later ones win: preset properties, then super
                // properties, then the caller's properties, then the network and first-day flags.
                // Example: a super s_channel of a and an event s_channel of b give b.
                JSONObject eventProperties = new JSONObject(presetProperties);

                synchronized (superPropertiesSP) {
                    JSONObject superProperties = superPropertiesSP.get();
                    //合并超级属性
                    StatisticsDataAUtils.mergeJSONObject(superProperties, eventProperties);
                }
                //合并额外属性
                StatisticsDataAUtils.mergeJSONObject(properties, eventProperties);
                String networkType = NetworkUtils.networkType(YGSdk.getApplication());
                // $wifi is true only when the network type string is exactly WIFI.
                eventProperties.put("$wifi", networkType.equals("WIFI"));
                eventProperties.put("$network_type", networkType);
                //是否是首次启动当天
                eventProperties.put("$is_first_day", isFirstDay(System.currentTimeMillis()));
                // A $device_id from super or event properties is put back to the preset value
                // whenever the preset has one. Without a preset ID, the other value stays.
                if (eventProperties.has("$device_id") && presetProperties.containsKey("$device_id")) {
                    eventProperties.put("$device_id", presetProperties.get("$device_id"));
                }
                // Debug builds log the event as formatted JSON, wrapped under its event name.
                if (YGSdk.isDebug()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(eventName, eventProperties);
                    LogUtils.logd("ygsdk_AD_STATIST", JsonUtils.formatJson(jsonObject.toString()));
                }
                StatisticsDispatcher.getInstance().trackEvent(eventName, eventProperties);
            } else {
                JSONObject jsonObject = new JSONObject();
                // Profile requests start from an empty object, so no preset or super properties
                // are added. A null properties object sends an empty profile, and request types
                // other than these two send nothing.
                StatisticsDataAUtils.mergeJSONObject(properties, jsonObject);
                if ("PROFILE_SET".equals(requestType)) {
                    StatisticsDispatcher.getInstance().setProfile(jsonObject, listener, errorListener);
                } else if ("PROFILE_SET_ONCE".equals(requestType)) {
                    StatisticsDispatcher.getInstance().setProfileOnce(jsonObject, listener, errorListener);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"ObsoleteSdkInt"})
    public final Map<String, Object> buildPresetProperties() {
        final Map<String, Object> deviceInfo = new HashMap<>();

        deviceInfo.put("$os", "Android");
        // If the provider lookup fails, the three SDK version keys are left out. sdk_version
        // repeats sdk_version_code.
        try {
            IModuleSceneAdProvider provider = ModuleProvider.getProvider(IModuleSceneAdProvider.class);
            deviceInfo.put("sdk_version_name", provider.getSDKVersionName());
            deviceInfo.put("sdk_version_code", provider.getSDKVersionCode());
            deviceInfo.put("sdk_version", provider.getSDKVersionCode());
        } catch (Exception e) {
        }
        deviceInfo.put("$os_version", android.os.Build.VERSION.RELEASE == null ? "UNKNOWN"
                : android.os.Build.VERSION.RELEASE);
        deviceInfo.put("$manufacturer", StatisticsDataAUtils.getManufacturer());
        final String model = android.os.Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            deviceInfo.put("$model", "UNKNOWN");
        } else {
            deviceInfo.put("$model", model.trim());
        }
        try {
            PackageManager manager = YGSdk.getApplication().getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(YGSdk.getApplication().getPackageName(), 0);
            deviceInfo.put("$app_version", packageInfo.versionName);
        } catch (final Exception e) {
            LogUtils.loge("StatisticsDataApi", "Exception getting app version name");
            LogUtils.loge("StatisticsDataApi", e);
        }

        // Display metrics give the starting size. On API 17 and up, getRealSize replaces it, and
        // the rotation maps it to the natural orientation. Any exception falls back to the sizes
        // read so far, without rotation mapping.
        final DisplayMetrics displayMetrics = YGSdk.getApplication().getResources().getDisplayMetrics();
        int realWidth = displayMetrics.widthPixels;
        int realHeight = displayMetrics.heightPixels;
        try {
            Display windowDisplay = ((WindowManager) YGSdk.getApplication().getSystemService(
                    Context.WINDOW_SERVICE)).getDefaultDisplay();
            int rotation = windowDisplay.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point largestSize = new Point();
                windowDisplay.getRealSize(largestSize);
                realWidth = largestSize.x;
                realHeight = largestSize.y;
            }
            deviceInfo.put("$screen_width", StatisticsDataAUtils.getNaturalWidth(rotation, realWidth, realHeight));
            deviceInfo.put("$screen_height", StatisticsDataAUtils.getNaturalHeight(rotation, realWidth, realHeight));
        } catch (Exception ex) {
            deviceInfo.put("$screen_width", realWidth);
            deviceInfo.put("$screen_height", realHeight);
        }
        // $device_id is set only for a non-empty ID, so the map may lack it.
        if (!TextUtils.isEmpty(deviceId)) {
            deviceInfo.put("$device_id", deviceId);
        }

        // Unmodifiable, so the shared map cannot be changed through an event; each event works on
        // its own copy.
        return Collections.unmodifiableMap(deviceInfo);
    }

    public final boolean isFirstDay(long firstStartTime) {
        String firstDay = firstDaySP.get();
        // Nothing stored yet counts as the first day. Otherwise the given time is formatted as
        // yyyy-MM-dd in the default locale and compared with the stored string: the same day gives
        // true, and any other day gives false.
        if (TextUtils.isEmpty(firstDay)) {
            return true;
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        return firstDay.equals(dateFormat.format(firstStartTime));
    }

    /**
     * Created lazily by isFirstDay and reused afterwards.
     */
    public SimpleDateFormat dateFormat;

    /**
     * Holds the caller's JSONObject reference, not a copy, so later changes to it show up when the
     * request is replayed.
     */
    public class PendingRequest {
        public String requestType;
        public String eventName;
        public JSONObject properties;

        public PendingRequest(String requestType, String eventName, JSONObject properties) {
            this.requestType = requestType;
            this.eventName = eventName;
            this.properties = properties;
        }
    }
}
