/*
 * Static helpers for the statistics layer. They normalize the manufacturer name, copy JSON
 * properties and merge them case-insensitively, and register channel and version super properties
 * and user profile fields through StatisticsDataApi. They also map the screen size to the device's
 * natural orientation.
 */
package com.talratra.guang.sensorsdata;

import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.device.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsDataAUtils {

    public static String getManufacturer() {
        // A null manufacturer becomes UNKNOWN; otherwise it is trimmed. Only three brands are
        // rewritten to a fixed spelling: "Huawei " trims to Huawei and returns HUAWEI, while any
        // other name, including an empty one, comes back trimmed as given.
        String manufacturer = android.os.Build.MANUFACTURER == null ? "UNKNOWN"
                : android.os.Build.MANUFACTURER.trim();
        try {
            if (!TextUtils.isEmpty(manufacturer)) {
                if ("HUAWEI".equalsIgnoreCase(manufacturer)) {
                    return "HUAWEI";
                } else if ("OPPO".equalsIgnoreCase(manufacturer)) {
                    return "OPPO";
                } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                    return "vivo";
                }
            }
        } catch (Exception e) {
        }
        return manufacturer;
    }

    /**
     * 初始化用户属性
     */
    public static void initUserProperties() {
        try {
            JSONObject properties = new JSONObject();
            // Sent as a PROFILE_SET request, which skips preset and super properties and goes
            // straight to the dispatcher.
            properties.put("b_channel", YGSdk.getPrdid());
            properties.put("s_channel", YGSdk.getCurChannel());
            properties.put("b_channel_name", AppUtils.getAppNameSafe(YGSdk.getApplication()));
            StatisticsDataApi.getInstance().profileSet(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every key of source into dest, overwriting same-named keys of exactly the same case.
     * A null source does nothing, and an exception stops the copy silently, keeping the keys
     * already written.
     */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) {
        if (source == null) return;
        try {
            Iterator<String> superPropertiesIterator = source.keys();
            while (superPropertiesIterator.hasNext()) {
                String key = superPropertiesIterator.next();
                dest.put(key, source.get(key));
            }
        } catch (Exception ex) {
            // Ignore exceptions
        }
    }

    public static void mergeSuperJSONObject(JSONObject source, JSONObject dest) {
        try {
            Iterator<String> superPropertiesIterator = source.keys();
            while (superPropertiesIterator.hasNext()) {
                String key = superPropertiesIterator.next();

                // 移除大小写不同的同名属性后再写入
                Iterator<String> destPropertiesIterator = dest.keys();
                while (destPropertiesIterator.hasNext()) {
                    String destKey = destPropertiesIterator.next();
                    if (!TextUtils.isEmpty(key) && key.toLowerCase().equals(destKey.toLowerCase())) {
                        dest.remove(destKey);
                        break;
                    }
                }
                dest.put(key, source.get(key));
            }
        } catch (Exception ex) {
            // Ignore exceptions
        }
    }

    public static void registerSuperProperties() {
        JSONObject superProperties = new JSONObject();
        try {
            // prd_id repeats b_channel, and cur_channel repeats s_channel. A JSONException stops
            // the filling, but whatever was already added is still registered below.
            superProperties.put("b_channel", YGSdk.getPrdid());
            superProperties.put("prd_id", YGSdk.getPrdid());
            superProperties.put("s_channel", YGSdk.getCurChannel());
            superProperties.put("cur_channel", YGSdk.getCurChannel());
            superProperties.put("app_cversion", com.blankj.utilcode.util.AppUtils.getAppVersionCode());
            superProperties.put("sdk_int", android.os.Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        registerSuperProperties(superProperties);
    }

    public static void registerSuperProperties(JSONObject superProperties) {
        StatisticsDataApi.getInstance().registerSuperProperties(superProperties);
    }

    /**
     * Rotations 90 and 270 swap the two sides, so the values describe the unrotated screen.
     * ROTATION_90 with realWidth 2400 and realHeight 1080 gives a width of 1080, and
     * getNaturalHeight gives 2400.
     */
    public static int getNaturalWidth(int rotation, int realWidth, int realHeight) {
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            return realWidth;
        }
        return realHeight;
    }

    public static int getNaturalHeight(int rotation, int realWidth, int realHeight) {
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            return realHeight;
        }
        return realWidth;
    }
}
