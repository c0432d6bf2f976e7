/*
 * Decides whether a shown creative counts as a repeat. A process-wide map keeps a set of request
 * IDs for each position ID. isShowRepeat checks and records in one step under the class lock.
 * needCheckShowRepeat reads the global config to decide whether the check applies to a source,
 * position type and bid flag.
 */
package com.talratra.guang;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 素材重复展示的检测：全局配置 adRepeatLimits 指定哪些广告源、广告位类型要检测，
 * 已展示过的素材请求号按代码位记录，同一素材再次展示时判为重复
 */
public class AdDebugConfig {

    /**
     * 调试时指定的素材请求号，用于模拟素材重复
     */
    public static String debugPlacementRequestId;

    public static final Map<String, Set<String>> shownRequestIds = new HashMap<>();

    /**
     * 该素材在该代码位上是否已展示过；未展示过的记为已展示
     */
    public static synchronized boolean isShowRepeat(String positionId, String placementRequestId) {
        Set<String> shown = shownRequestIds.get(positionId);
        if (shown == null) {
            shown = new HashSet<>();
            shownRequestIds.put(positionId, shown);
        }
        // Set.add returns false when the ID is already present. So the first call for a position
        // and request ID returns false, and every later call for that pair returns true.
        return !shown.add(placementRequestId);
    }

    /**
     * 全局配置中有匹配的重复展示限制时需要检测
     *
     * @param isBid 是否为 Bidding 代码位，Bidding 代码位只在限制配置了 limitBid 时检测
     */
    public static boolean needCheckShowRepeat(String sourceType, int positionType, boolean isBid) {
        // Without a global config or frequency section, no check is made.
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfigBean();
        if (globalConfigBean == null || globalConfigBean.adFrequencyConfig == null) {
            return false;
        }
        List<GlobalConfigBean.AdRepeatLimit> limits = globalConfigBean.adFrequencyConfig.adRepeatLimits;
        if (limits == null) {
            return false;
        }
        for (GlobalConfigBean.AdRepeatLimit limit : limits) {
            // A limit matches only on the same source, a listed position type and, for bidding
            // positions, limitBid set. The first match decides.
            if (TextUtils.equals(limit.sourceId, sourceType)
                    && limit.adPositionTypeList != null && limit.adPositionTypeList.contains(positionType)
                    && (!isBid || limit.limitBid)) {
                return true;
            }
        }
        return false;
    }
}
