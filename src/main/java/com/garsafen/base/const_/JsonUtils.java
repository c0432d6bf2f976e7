/*
 * Builds the common request parameters as a JSONObject holding a single "payload" object. That
 * payload carries the user and device identifiers along with the package, manufacturer, channel,
 * version and OS fields. The identifiers are cached in static fields; each one is reloaded from
 * MMKV storage only while it is null or empty. removeXid clears the xid in both places so the next
 * build does not restore the old value.
 */
package com.garsafen.base.const_;

import android.os.Build;

import com.garsafen.base.utils.DeviceUtilKt;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.base.utils.StringUtilsKt;
import com.talratra.guang.adcore.core.YGSdk;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class JsonUtils {

    /**
     * Every member shown is static, so this instance gives no separate state.
     */
    @NotNull
    public static final JsonUtils INSTANCE = new JsonUtils();

    /**
     * These static fields are shared by all callers, and a null or empty value makes the next
     * getCommonParamJSONObject read the stored copy again.
     */
    @Nullable
    public static String hkId;

    @Nullable
    public static String userId;

    @Nullable
    public static String deviceId;

    @Nullable
    public static String pushToken;

    @Nullable
    public static String userXid;

    /**
     * Both copies must be cleared: if only the field were emptied, the next build would reload the
     * old xid from storage.
     */
    public static void removeXid() {
        userXid = "";
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_user_xid", "");
    }

    @NotNull
    public static JSONObject getCommonParamJSONObject() {
        JSONObject params = new JSONObject();
        try {
            JSONObject payload = new JSONObject();
            // Once a field is non-empty it is kept, so a later change to the stored value is not
            // seen until the field is emptied again.
            if (StringUtilsKt.isNullOrEmpty(userId)) {
                userId = MMKVUtil.INSTANCE.getInformation("key_mm_kv_user_id", "");
            }
            if (StringUtilsKt.isNullOrEmpty(deviceId)) {
                deviceId = MMKVUtil.INSTANCE.getInformation("key_mm_kv_devices_id", "");
            }
            if (StringUtilsKt.isNullOrEmpty(hkId)) {
                hkId = MMKVUtil.INSTANCE.getInformation("key_mm_kv_hk_id", "");
            }
            if (StringUtilsKt.isNullOrEmpty(userXid)) {
                userXid = MMKVUtil.INSTANCE.getInformation("key_mm_kv_user_xid", "");
            }
            if (StringUtilsKt.isNullOrEmpty(pushToken)) {
                pushToken = MMKVUtil.INSTANCE.getInformation("key_mm_kv_push_token", "");
            }
            payload.put("user_id", userId);
            payload.put("user_xid", userXid);
            payload.put("device_id", deviceId);
            payload.put("hkid", hkId);
            payload.put("package_name", DeviceUtilKt.getPackageName());
            payload.put("cid", pushToken);
            payload.put("manufacturer", Build.MANUFACTURER);
            // The channel lookup has its own try, so if it throws, only "channel" is left out and
            // the remaining fields are still added.
            try {
                payload.put("channel", YGSdk.getCurChannel());
            } catch (Exception e) {
                e.printStackTrace();
            }
            payload.put("version_code", String.valueOf(DeviceUtilKt.getAppVersionCode()));
            payload.put("os", "android");
            // The payload is attached last, so if any earlier step throws, the caller receives an
            // empty object with no "payload" key.
            params.put("payload", payload);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return params;
    }

}
