/*
 * Collects custom audience tags as string key/value pairs and writes them into a request JSON
 * object under the key customTagMap. Each setter converts its value to text, stores it, logs it,
 * and then warns if the global config request or the high-ecpm pool fill has already started. The
 * value is stored either way; the check only adds a log warning.
 */
package com.talratra.guang.adcore.core.bean;

import com.talratra.guang.adcore.ad.controller.GlobalConfigManager;
import com.talratra.guang.adcore.ad.loader.AdPreLoader;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomTagHolder {
    /**
     * ConcurrentHashMap rejects null keys and values, so a setter called with a null key, or a
     * null String value, throws NullPointerException before anything is logged.
     */
    public final Map<String, String> customTagMap = new ConcurrentHashMap<>();

    public void setCustomTag(String key, boolean value) {
        customTagMap.put(key, String.valueOf(value));
        LogUtils.logd("ygsdk_AD_LOAD", "设置自定义人群参数：" + key + " : " + value);
        warnIfSetAfterRequest(key, value);
    }

    public boolean hasCustomTags() {
        return customTagMap.size() > 0;
    }

    /**
     * Only logs; it never blocks or undoes the put that already happened.
     */
    public final void warnIfSetAfterRequest(String key, Object value) {
        if (GlobalConfigManager.isRequested()) {
            LogUtils.logwArea("YG_MTS", "设置自定义人群参数前，已发起过【全局接口】的请求，请注意是否需要【提前】设置时机，以应用人群参数到全局接口");
        }

        if (AdPreLoader.getInstance().isHighEcpmPoolFilling()) {
            LogUtils.logwArea("YG_MTS", "设置自定义人群参数前，已发起过【高价池接口】的请求，请注意是否需要【提前】设置时机，以应用人群参数到高价池接口");
        }
    }

    public void setCustomTag(String key, String value) {
        customTagMap.put(key, value);
        LogUtils.logd("ygsdk_AD_LOAD", "设置自定义人群参数：" + key + " : " + value);
        warnIfSetAfterRequest(key, value);
    }

    public void setCustomTag(String key, int value) {
        customTagMap.put(key, String.valueOf(value));
        LogUtils.logd("ygsdk_AD_LOAD", "设置自定义人群参数：" + key + " : " + value);
        warnIfSetAfterRequest(key, value);
    }

    public void removeCustomTag(String key) {
        customTagMap.remove(key);
    }

    /**
     * Returns the live map, so changes the caller makes show up in later calls to
     * putCustomTagsInto.
     */
    public Map<String, String> getCustomTagMap() {
        return customTagMap;
    }

    /**
     * Leaves jsonObject untouched when no tags are set, and a JSONException from put is swallowed,
     * so the tags are then left out without any error.
     */
    public void putCustomTagsInto(JSONObject jsonObject) {
        if (customTagMap.size() > 0) {
            try {
                jsonObject.put("customTagMap", new JSONObject(customTagMap));
            } catch (JSONException ignore) {
            }
        }
    }
}
