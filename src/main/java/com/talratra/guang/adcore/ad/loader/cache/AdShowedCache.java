/*
 * Keeps an in-memory map from scene ad id to the statistics of the ad shown there, reached through
 * a lazily created singleton; nothing is written to storage.
 */
package com.talratra.guang.adcore.ad.loader.cache;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.talratra.guang.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 缓存已经展示过的广告
 */
public class AdShowedCache {
    public volatile static AdShowedCache instance;
    public LinkedTreeMap<String, StatisticsAdBean> showedAdRecords = new LinkedTreeMap<>();

    /**
     * 获取单例实例
     */
    public static AdShowedCache getInstance() {
        // Double-checked locking on the volatile field creates a single instance even when several
        // threads call this at once.
        if (instance == null) {
            synchronized (AdShowedCache.class) {
                if (instance == null) {
                    instance = new AdShowedCache();
                }
            }
        }
        return instance;
    }

    /**
     * 根据广告位ID获得对应的广告展示信息
     */
    public StatisticsAdBean getStatisticsAdBean(String scenesAdId) {
        if (TextUtils.isEmpty(scenesAdId)) {
            return null;
        }
        return showedAdRecords.get(scenesAdId);
    }

    /**
     * 保存广告位对应的广告信息到内存缓存
     */
    public void saveAdShowRecord(String scenesAdId, StatisticsAdBean statisticsAdShowBean) {
        // Saving under an id that already has a record replaces it.
        showedAdRecords.put(scenesAdId, statisticsAdShowBean);
    }

}
