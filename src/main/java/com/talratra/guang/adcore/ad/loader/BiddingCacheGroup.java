/*
 * Bidding ad group that filters loaded ad sources against an eCPM threshold chosen by the worker's
 * cache mode. isEcpmBelowThreshold is the one rule behind applyBiddingResult,
 * addAdLoadedSuccessCount and autoPutCache. Sources that fail it are dropped, and bidding or
 * multilevel ones are also left out of fill_count and the cache pool. Passing sources are cached
 * and handed to insertFirstAdLoader. The group reports itself not ready and its show does nothing.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;

import com.talratra.guang.base.utils.log.LogUtils;

public class BiddingCacheGroup extends BiddingStratifyGroup {

    /**
     * 竞价缓存组构造器
     *
     * @param args 参数类
     */
    public BiddingCacheGroup(AdGroupParams args) {
        super(args);
        // The mode checks run in order and the first match sets the label. When no mode matches,
        // the description stays empty and the tag ends with an empty bracket pair.
        String groupType = "广告组";
        String groupTypeDesc = "";
        if (targetWorker.isPushCacheMode()) {
            groupTypeDesc = "竞价组纯缓存模式";
        } else if (targetWorker.isFillHighEcpmMode()) {
            groupTypeDesc = "竞价组缓存广告比价模式";
        } else if (targetWorker.isFillVAdPosIdCacheMode()) {
            groupTypeDesc = "竞价组共享虚拟位纯缓存加载模式";
        } else if (targetWorker.isFillHighEcpmPoolMode()) {
            groupType = "高价值广告组";
            groupTypeDesc = "竞价组高价值广告池纯缓存加载模式";
        }
        AD_STRATIFY_TAG = groupType + "[" + adPositionID + "]，策略ID[" + args.getStgId() + "],分层[" + priorityS + "]，[" + groupTypeDesc + "]：";
    }

    /**
     * 竞价组广告是否分层阈值不满足 回调流程中参与的比价ecpm阈值
     * @param loader 广告源封装类
     */
    public final boolean isEcpmBelowThreshold(AdLoader loader) {
        double ecpm = loader.getEcpm();
        LogUtils.logi(AD_LOG_TAG,AD_STRATIFY_TAG + "竟价组广告源ecpm，" + ecpm);
        if (targetWorker.isFillHighEcpmMode()) {//缓存竞价模式的比较阈值
            // A missing lowest eCPM falls back to 0, and equality counts as below. With threshold
            // 10, an ecpm of 10 returns true, so only strictly higher bids pass.
            double ecpmThreshold = targetWorker.getLowestEcmp() != null ? targetWorker.getLowestEcmp() : 0f;
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "缓存竟价Ecpm阈值：" + ecpmThreshold);
            return ecpm <= ecpmThreshold;
        } else if (targetWorker.isFillHighEcpmPoolMode()){//高阶竞价组单独配置的拉取高价池的阈值
            Double ecpmThreshold = targetWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            // Unlike the mode above, this comparison is strict: with threshold 10, an ecpm of 10
            // passes and 9.9 fails.
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "高价池Ecpm阈值：" + ecpmThreshold);
            //阈值为空时，任何ecpm都可以进来
            return ecpmThreshold != null && ecpm < ecpmThreshold;
        }
        // Any other mode never filters by eCPM.
        return false;
    }

    /**
     * 按阈值判断加载成功的广告源是丢弃还是放入缓存
     *
     * @param loader       当前广告源
     * @param compareloader 比对的广告源
     */
    @Override
    public void applyBiddingResult(AdLoader loader, AdLoader compareloader) {
        // A null loader is ignored. This check applies to every source type, not only to bidding
        // or multilevel ones.
        if (loader != null) {
            //消息回调出去之前，做最终检查处理
            double ecpm = loader.getEcpm();
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "回调出去前的最终处理");
            if (isEcpmBelowThreshold(loader)) {
                if (targetWorker.isFillHighEcpmMode()) {
                    stackErrorTrackBuilder.append("call deleteAdLoader in BiddingCacheGroup.biddingEcpmMoreThanTheCompare(); 1 ");
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "缓存竟价模式，竟价组广告源ecpm比缓存ecpm低，丢弃");
                } else if (targetWorker.isFillHighEcpmPoolMode()) {
                    stackErrorTrackBuilder.append("call deleteAdLoader in BiddingCacheGroup.biddingEcpmMoreThanTheCompare(); 2 ");
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "高阶竟价组广告源:" + loader.positionId + " ecpm " + ecpm + " 比阈值Ecpm低，丢弃");
                }
                // A failing source is only possible in the two modes above, and both end in this
                // same removal. The branches differ only in what they log and record.
                deleteAdLoader(loader);
            } else {
                stackErrorTrackBuilder.append("call deleteAdLoader in BiddingCacheGroup.biddingEcpmMoreThanTheCompare(); 3 ");
                // A passing source is removed and then offered to the cache through the overridden
                // autoPutCache, whose threshold check it has already passed. It is then handed to
                // insertFirstAdLoader.
                deleteAdLoader(loader);
                autoPutCache(cacheKey, loader);
                insertFirstAdLoader(loader);
            }
        }
    }

    /**
     * 竞价组广告不满足阈值条件时不计入fill_count
     *
     * @param loader 广告源封装类
     */
    @Override
    public void addAdLoadedSuccessCount(AdLoader loader) {
        //检查fill_count计数
        LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "检查fill_count计数");
        // Only bidding or multilevel sources below the threshold go uncounted. Every other source,
        // including null, goes to the superclass count.
        if (isBiddingOrMultilevel(loader) && isEcpmBelowThreshold(loader)) {
            LogUtils.logw(AD_LOG_TAG, AD_STRATIFY_TAG + "竟价组广告[" + loader.getSceneAdId() + ", " + loader.getPositionId() + ", " + loader.getEcpm() + "]不满足阈值条件，不计入[fill_count]");
        } else {
            super.addAdLoadedSuccessCount(loader);
        }
    }

    @Override
    public void autoPutCache(String cacheKey, AdLoader loader) {
        //检查是否放缓存池
        LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "检查是否放缓存池");
        // Same filter as the fill_count check, so a source that is not counted is also not cached
        // through this path.
        if (isBiddingOrMultilevel(loader) && isEcpmBelowThreshold(loader)) {
            LogUtils.logw(AD_LOG_TAG, AD_STRATIFY_TAG + "竟价组广告[" + loader.getSceneAdId() + ", " + loader.getPositionId() + ", " + loader.getEcpm() + "]不满足阈值条件，不放缓存池");
        } else {
            super.autoPutCache(cacheKey, loader);
        }
    }

    /**
     * 判断广告源是否是竞价或者多层广告
     */
    public final boolean isBiddingOrMultilevel(AdLoader loader) {
        return loader != null && (loader.isBiddingMode() || loader.isMultilevelMode());
    }

    @Override
    public boolean checkFromShareAdPool(AdLoader loader) {
        return false;
    }

    /**
     * Reports not ready unconditionally, and show below does nothing, just as checkFromShareAdPool
     * above always refuses the shared pool.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void show(Activity activity, int adAssetId) {

    }
}
