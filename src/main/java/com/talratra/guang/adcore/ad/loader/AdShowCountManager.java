/*
 * Counts ad shows for each ad type, source type and position id, and keeps these counts in
 * AdConfigCache. Each cache object is loaded lazily through its getter. Each getter resets the
 * daily maps when the stored creationTime is not the same calendar day as now. recordAdShow
 * updates the type counters and then the source counters, and writes each back to the cache.
 * recordPositionShow keeps the per-position counts separately. The read methods return 0 for
 * unknown keys, and every caller shares the single instance.
 */
package com.talratra.guang.adcore.ad.loader;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.source.AdSource;
import com.talratra.guang.base.utils.TimeCompat;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告显示次数的管理器
 */
public class AdShowCountManager {
    
    public AdShowCountManager() {
    }
    
    /**
     * Holder idiom: INSTANCE is created when the holder class is first used, which happens through
     * getInstance.
     */
    public static class SingletonHolder {
        public static final AdShowCountManager INSTANCE = new AdShowCountManager();
        
        public static AdShowCountManager get() {
            return INSTANCE;
        }
    }
    
    public static AdShowCountManager getInstance() {
        return SingletonHolder.get();
    }
    
    /**
     * Loaded from AdConfigCache by getAdTypeCache on first access, then kept in memory for later
     * calls.
     */
    public AdConfigCache.TypeShowCount adTypeShowCount = null;
    
    public AdConfigCache.SourcesShowCount adSourceShowCount = null;
    
    public AdConfigCache.PositionShowCount adPositionShowCount = null;
    
    /**
     * On a day change, both daily maps are replaced with empty ones, but totalTypeShowCounts is
     * kept, so it holds counts across days. The reset is written back to the cache only when
     * refreshRecordAdTypeShowCount runs next.
     */
    public final AdConfigCache.TypeShowCount getAdTypeCache() {
        if (adTypeShowCount == null) {
            adTypeShowCount = AdConfigCache.getAdTypeShowCount();
        }
        long creationTime = adTypeShowCount.creationTime;
        long currentTime = System.currentTimeMillis();
        if (!TimeCompat.isSameDay(currentTime, creationTime)) {
            adTypeShowCount.creationTime = System.currentTimeMillis();
            adTypeShowCount.todayTypeShowCounts = new ConcurrentHashMap<>();
            adTypeShowCount.typeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "缓存信息[当前广告类型展示次数情况]已经隔天，清除缓存");
        }
        return adTypeShowCount;
    }
    
    public final AdConfigCache.SourcesShowCount getAdSourceCache() {
        if (adSourceShowCount == null) {
            adSourceShowCount = AdConfigCache.getAdSoucresShowCount();
        }
        long creationTime = adSourceShowCount.creationTime;
        long currentTime = System.currentTimeMillis();
        // Only the daily source map exists here, so a day change clears all source counts,
        // including the "ALL" entry.
        if (!TimeCompat.isSameDay(currentTime, creationTime)) {
            adSourceShowCount.creationTime = System.currentTimeMillis();
            adSourceShowCount.todaySourcesShowCounts = new ConcurrentHashMap<>();
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "缓存信息[当前广告源展示次数情况]已经隔天，清除缓存");
        }
        return adSourceShowCount;
    }
    
    @NonNull
    public final ConcurrentHashMap<String, Integer> getAdPositionCountMap() {
        if (adPositionShowCount == null) {
            adPositionShowCount = AdConfigCache.adPositionCurrentShowCount();
        }
        long creationTime = adPositionShowCount.creationTime;
        long currentTime = System.currentTimeMillis();
        if (!TimeCompat.isSameDay(currentTime, creationTime)) {
            adPositionShowCount.creationTime = System.currentTimeMillis();
            adPositionShowCount.adPositionCurrentShowCounts = new ConcurrentHashMap<>();
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "缓存信息[当前广告位展示次数情况]已经隔天，清除缓存");
        }
        // Also covers a cache object that was loaded with a null map on the same day, so callers
        // never get null.
        if (adPositionShowCount.adPositionCurrentShowCounts == null) {
            adPositionShowCount.adPositionCurrentShowCounts = new ConcurrentHashMap<>();
        }
        return adPositionShowCount.adPositionCurrentShowCounts;
    }
    
    /**
     * A single show adds one to the daily type count, the lifetime type count and, unless the
     * source is "bingomobi", the non-bingomobi type count. When a source exists, it also adds one
     * to that source's count and to "ALL".
     */
    public void recordAdShow(AdLoader adLoader) {
        int adType = adLoader.getPositionType();
        AdConfigCache.TypeShowCount adTypeCache = getAdTypeCache();
        // 广告类型-计数信息
        ConcurrentHashMap<Integer, Integer> typeShowCounts = adTypeCache.todayTypeShowCounts;
        // 广告类型-计数信息(不包含bingo平台展示次数)
        ConcurrentHashMap<Integer, Integer> todayTypeShowCountsExcludeBingomobi = adTypeCache.typeShowCountExcludeBingomobi;
        // 该类型原本的计数
        int show = 0;
        // A missing or null entry starts from 0, so the first show of a type stores 1.
        if (!typeShowCounts.isEmpty() && typeShowCounts.containsKey(adType)) {
            Integer showInteger = typeShowCounts.get(adType);
            if (showInteger != null) {
                show = showInteger;
            }
        }
        show++;
        typeShowCounts.put(adType, show);
        
        // A null source is treated as not "bingomobi", matching the null check in the source block
        // below.
        boolean bingomobi = adLoader.getSource() != null && "bingomobi".equals(adLoader.getSource().getSourceType());
        // A null source still counts here, because it is not "bingomobi".
        if (!bingomobi) {
            int showExcludeBingomobi = 0;
            if (!todayTypeShowCountsExcludeBingomobi.isEmpty() && todayTypeShowCountsExcludeBingomobi.containsKey(adType)) {
                Integer integer = todayTypeShowCountsExcludeBingomobi.get(adType);
                if (integer != null) {
                    showExcludeBingomobi = integer;
                }
            }
            showExcludeBingomobi++;
            todayTypeShowCountsExcludeBingomobi.put(adType, showExcludeBingomobi);
        }
        
        // 该类型累计展示次数
        int showCounts = 0;
        // This map is never reset by getAdTypeCache, so this counter keeps growing across days.
        ConcurrentHashMap<Integer, Integer> typeTotalShowCounts = adTypeCache.totalTypeShowCounts;
        if (!typeTotalShowCounts.isEmpty() && typeTotalShowCounts.containsKey(adType)) {
            Integer counts = typeTotalShowCounts.get(adType);
            if (counts != null) {
                showCounts = counts;
            }
        }
        showCounts++;
        typeTotalShowCounts.put(adType, showCounts);
        
        LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "广告类型：" + adType + "，当日更新展示次数：" + show);
        LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "广告类型：" + adType + "，累计更新展示次数：" + showCounts);
        // 写入缓存
        AdConfigCache.refreshRecordAdTypeShowCount(adTypeCache);
        
        AdSource source = adLoader.getSource();
        if (source != null) {
            String sourceType = source.getSourceType();
            AdConfigCache.SourcesShowCount adSourceCache = getAdSourceCache();
            // 广告源计数信息
            ConcurrentHashMap<String, Integer> adSourceShowCounts = adSourceCache.todaySourcesShowCounts;
            
            int allSource = 0;
            int sourceTypeInt = 0;
            if (!adSourceShowCounts.isEmpty()) {
                if (adSourceShowCounts.containsKey(sourceType)) {
                    Integer integer = adSourceShowCounts.get(sourceType);
                    if (integer != null) {
                        sourceTypeInt = integer;
                    }
                }
                
                // "ALL" holds the sum over all sources for the day. Example: shows from sources A,
                // A and B give ALL=3, A=2 and B=1.
                if (adSourceShowCounts.containsKey("ALL")) {
                    Integer integer = adSourceShowCounts.get("ALL");
                    if (integer != null) {
                        allSource = integer;
                    }
                }
            }
            // 全部
            allSource++;
            adSourceShowCounts.put("ALL", allSource);
            
            // 具体的广告源
            sourceTypeInt++;
            adSourceShowCounts.put(sourceType, sourceTypeInt);
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "广告源：总体，当日更新展示次数：" + allSource);
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "广告源：" + sourceType + "，当日更新展示次数：" + sourceTypeInt);
            AdConfigCache.refreshRecordAdSourcesShowCount(adSourceCache);
        }
    }
    
    /**
     * Goes through getAdSourceCache, so a call made after midnight sees the reset map and returns
     * 0.
     */
    public int getSourceShowCount(String sourceType) {
        ConcurrentHashMap<String, Integer> adSourceShowCounts = getAdSourceCache().todaySourcesShowCounts;
        int sourceTypeInt = 0;
        if (!adSourceShowCounts.isEmpty()) {
            if (adSourceShowCounts.containsKey(sourceType)) {
                Integer integer = adSourceShowCounts.get(sourceType);
                if (integer != null) {
                    sourceTypeInt = integer;
                }
            }
        }
        return sourceTypeInt;
    }
    
    /**
     * Reads the type map that skips shows whose source type was "bingomobi"; it returns 0 if the
     * type has no such shows today.
     */
    public int getNonBiddingShowCount(int adType) {
        int show = 0;
        ConcurrentHashMap<Integer, Integer> typeShowCountExcludeBingomobi = getAdTypeCache().typeShowCountExcludeBingomobi;
        if (!typeShowCountExcludeBingomobi.isEmpty() && typeShowCountExcludeBingomobi.containsKey(adType)) {
            Integer integer = typeShowCountExcludeBingomobi.get(adType);
            if (integer != null) {
                show = integer;
            }
        }
        return show;
    }
    
    /**
     * This is the lifetime count for the type, not the daily one, because the total map survives
     * day changes.
     */
    public int getTypeTotalShowCount(int adType) {
        int countInt = 0;
        ConcurrentHashMap<Integer, Integer> totalTypeShowCounts = getAdTypeCache().totalTypeShowCounts;
        if (!totalTypeShowCounts.isEmpty() && totalTypeShowCounts.containsKey(adType)) {
            Integer count = totalTypeShowCounts.get(adType);
            if (count != null) {
                countInt = count;
            }
        }
        return countInt;
    }
    
    public int getTypeShowCount(int adType) {
        int countInt = 0;
        ConcurrentHashMap<Integer, Integer> typeShowCounts = getAdTypeCache().todayTypeShowCounts;
        if (!typeShowCounts.isEmpty() && typeShowCounts.containsKey(adType)) {
            Integer count = typeShowCounts.get(adType);
            if (count != null) {
                countInt = count;
            }
        }
        return countInt;
    }
    
    /**
     * This is the day's count over every source, taken from the "ALL" entry that recordAdShow
     * keeps.
     */
    public int getTotalShowCount() {
        return getSourceShowCount("ALL");
    }
    
    /**
     * Each position with a non-null count becomes a line "positionId：count" followed by a blank
     * line, in the map's iteration order.
     */
    public String dumpShowCounts() {
        StringBuilder builder = new StringBuilder();
        ConcurrentHashMap<String, Integer> adPositionShowCounts = getAdPositionCountMap();
        Set<String> keySet = adPositionShowCounts.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String positionId = iterator.next();
            Integer integer = adPositionShowCounts.get(positionId);
            if (integer != null) {
                builder.append(positionId).append("：").append(integer).append("\n").append("\n");
            }
        }
        return builder.toString();
    }
    
    public int getPositionShowCount(String positionId) {
        ConcurrentHashMap<String, Integer> adPositionShowCounts = getAdPositionCountMap();
        int countInt = 0;
        if (!adPositionShowCounts.isEmpty() && adPositionShowCounts.containsKey(positionId)) {
            Integer count = adPositionShowCounts.get(positionId);
            if (count != null) {
                countInt = count;
            }
        }
        return countInt;
    }
    
    /**
     * A null id is ignored, because a ConcurrentHashMap rejects null keys. The whole position
     * object is saved after each increment.
     */
    public void recordPositionShow(String positionId) {
        if (positionId == null) {
            return;
        }
        ConcurrentHashMap<String, Integer> adPositionShowCounts = getAdPositionCountMap();
        int positionShowCount = 0;
        if (!adPositionShowCounts.isEmpty() && adPositionShowCounts.containsKey(positionId)) {
            Integer count = adPositionShowCounts.get(positionId);
            if (count != null) {
                positionShowCount = count;
            }
        }
        positionShowCount++;
        adPositionShowCounts.put(positionId, positionShowCount);
        LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", positionId + " 更新展示次数：" + positionShowCount);
        AdConfigCache.refreshRecordAdPositionCurrentShowCount(adPositionShowCount);
    }
}
