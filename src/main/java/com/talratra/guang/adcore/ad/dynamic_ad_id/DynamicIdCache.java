/*
 * Process-wide singleton holding the per-source ID configs loaded from AdConfigCache. init or
 * reload must run before getInstance, which otherwise throws.
 */
package com.talratra.guang.adcore.ad.dynamic_ad_id;

import android.content.Context;

import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class DynamicIdCache {

    public static final String TAG = "ygsdk_AD_SOURCE";
    public static DynamicIdCache instance;

    public static DynamicIdCache getInstance() {
        if (null == instance) {
            throw new IllegalStateException("DynamicIdCache must init first");
        }
        return instance;
    }

    /**
     * 存储第三方广告源的id配置
     */
    public Map<String, AdSourceIDConfig> dynamicIdMap = new HashMap<>();

    public Map<String, AdSourceIDConfig> getDynamicIdMap() {
        if (null == dynamicIdMap) {
            // The fresh empty map is not stored, so anything written to it is lost.
            return new HashMap<>();
        }
        return dynamicIdMap;
    }

    public static void init() {
        init(null);
    }

    public static void reload() {
        if (instance != null){
            // Empties the old map in place before init replaces the reference with a newly loaded
            // one.
            instance.dynamicIdMap.clear();
        }
        init(null);
    }

    @Deprecated
    public static void init(Context context) {
        if (instance == null) {
            instance = new DynamicIdCache();
        }

        // Each call swaps in the map from AdConfigCache.getAppSourceConfigJson while keeping the
        // same instance.
        instance.dynamicIdMap = AdConfigCache.getAppSourceConfigJson();
        LogUtils.logd(TAG, "当前配置下发的ID：" + instance.dynamicIdMap.toString());
    }

    public AdSourceIDConfig getDynamicIdMap(String sourceKey) {
        if (null == dynamicIdMap) {
            return null;
        }
        // A missing key and a null map both give null, so callers must null-check the result.
        if (!dynamicIdMap.containsKey(sourceKey)) {
            return null;
        }
        return dynamicIdMap.get(sourceKey);
    }
}
