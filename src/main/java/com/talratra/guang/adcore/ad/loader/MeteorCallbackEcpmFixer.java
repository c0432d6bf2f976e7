package com.talratra.guang.adcore.ad.loader;

import com.talratra.guang.adcore.ad.loader.cache.TempAdCachePool;
import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.log.LogUtils;

import java.math.BigDecimal;

/**
 * 回调流星盘广告的ecpm修正处理
 */
public class MeteorCallbackEcpmFixer {

    /**
     * Expects a non-null loader, because the null check lives in tryFixMeteorCallbackEcpm. Each
     * early return leaves the loader's existing callback eCPM untouched.
     */
    public static void fixMeteorCallbackEcpm(YGAdHolder adHolder, AdLoader loader) {
        if (adHolder == null) {
            return;
        }
        //当前回调的流星盘已被替换为其他广告，不做处理
        if (loader.isExchangedAdLoader()) {
            LogUtils.logi("ygsdk_AD_LOAD", "流星盘-当前回调的流星盘广告是已替换广告，无需修正ecpm");
            return;
        }
        String position = adHolder.getPosition();
        String workerSessionId = adHolder.getSessionId();

        logMeteorLoader("当前回调的流星盘", loader, workerSessionId);
        // Slots 0 and 1 are used as the highest and second-highest entries, and a null slot 0
        // means no cache candidate at all.
        AdLoader[] cacheTop2Loader = CachePoolSelector.selectCacheCandidates(position, adHolder, null, true, true);
        AdLoader cacheFirst;
        AdLoader tempFirst;
        AdLoader secondBigLoader = null;
        if (cacheTop2Loader != null && cacheTop2Loader[0] != null) {
            cacheFirst = cacheTop2Loader[0];
            logMeteorLoader("缓存池最高", cacheFirst, workerSessionId);
            logMeteorLoader("缓存池二高", cacheTop2Loader[1], workerSessionId);
            //缓存池最高的ecpm高于当前回调的广告，无需修正
            if (cacheFirst.getEcpm() > loader.getEcpm()) {
                LogUtils.logi("ygsdk_AD_LOAD", "流星盘-当前回调的流星盘广告ecpm低于缓存池最高的，无需修正ecpm");
                return;
            }
            // A strictly higher entry means the loader is not the winner, so the method returns
            // above. When the top entry is the loader itself, the second entry is the rival.
            // Otherwise the top entry is, so a different loader with an equal eCPM still counts as
            // the rival.
            if (!cacheFirst.equals(loader) ) {
                secondBigLoader = cacheFirst;
            } else {
                secondBigLoader = cacheTop2Loader[1];
            }
        }
        if(adHolder.getAdCachePool() instanceof TempAdCachePool) {
            AdLoader[] tempTop2Loader = adHolder.getAdCachePool().getCacheCandidates(adHolder.getCacheKey(), null, true);
            if (tempTop2Loader != null && tempTop2Loader[0] != null) {
                tempFirst = tempTop2Loader[0];
                logMeteorLoader("临时池最高", tempFirst, workerSessionId);
                logMeteorLoader("临时池二高", tempTop2Loader[1], workerSessionId);
                //临时池最高的ecpm高于当前回调的广告，无需修正
                if (tempFirst.getEcpm() > loader.getEcpm()) {
                    LogUtils.logi("ygsdk_AD_LOAD", "流星盘-当前回调的流星盘广告ecpm低于临时池最高的，无需修正ecpm");
                    return;
                }
                if (!tempFirst.equals(loader)) {
                    //临时池最高的ecpm大于当前二价，修正
                    if (secondBigLoader == null || secondBigLoader.getEcpm() < tempFirst.getEcpm()) {
                        secondBigLoader = tempFirst;
                    }
                } else {
                    //临时池二高的ecpm大于当前二价，修正
                    if (tempTop2Loader[1] != null) {
                        if(secondBigLoader == null || secondBigLoader.getEcpm() < tempTop2Loader[1].getEcpm()) {
                            secondBigLoader = tempTop2Loader[1];
                        }
                    }
                }
            }
        }
        //修正自身回调广告ecpm
        if (secondBigLoader == null) {
            //没有二价广告，回调价与出价保持一致
            LogUtils.logi("ygsdk_AD_LOAD", "流星盘-无二价AdLoader，回调价修正为自身出价" + loader.getEcpm());
            // With no rival, the loader is reported at its own bid.
            loader.setMeteorCallbackEcpm(loader.getEcpm());
        } else {
            //修正为二价+1，且不超过自身出价
            double callbackEcpm = BigDecimal.valueOf(secondBigLoader.getEcpmByProperty()).add(BigDecimal.valueOf(1)).doubleValue();
            callbackEcpm = Math.min(loader.getEcpm(), callbackEcpm);
            LogUtils.logi("ygsdk_AD_LOAD", "流星盘-有二价AdLoader，回调价修正为" + callbackEcpm);
            loader.setMeteorCallbackEcpm(callbackEcpm);
        }
    }

    public static void tryFixMeteorCallbackEcpm(YGAdHolder adHolder, AdLoader loader) {
        //非流星盘不修正
        if (loader == null || loader.getSource() == null || !"meteor".equals(loader.getSource().getSourceType())) {
            return;
        }
        //流星盘：判断是否标记为需要修正流星盘回调价
        if (loader.isNeedModifyMeteorCallbackEcpm()) {
            fixMeteorCallbackEcpm(adHolder, loader);
        } else {
            logMeteorLoader("当前回调的流星盘广告已修正回调价，不重复修正", loader, "");
        }
    }

    public static void logMeteorLoader(String key, AdLoader loader, String workerSessionId) {
        if (loader == null) {
            return;
        }
        // Output appears only in debug mode. A null loader, such as an absent second candidate, is
        // skipped silently.
        if (YGSdk.isDebug()) {
            LogUtils.logi("ygsdk_AD_LOAD", "流星盘-" + key + ", " +
                    "source=" + (loader.getSource() != null ? loader.getSource().getSourceType() : "null") + ", " +
                    "ecpm=" + loader.getEcpm() + ", " +
                    "meteorCallbackEcpm=" + loader.getMeteorCallbackEcpm() + ", " +
                    "adPosId=" + loader.getSceneAdId() + ", " +
                    "adPositionId=" + loader.getPositionId() + ", " +
                    "vPosId=" + loader.getAdPosId() + ", " +
                    "isBid=" + loader.isBiddingMode() + ", " +
                    "sessionId=" + loader.getSessionId() + ", " +
                    "workerSessionId=" + workerSessionId
            );
        }
    }
}
