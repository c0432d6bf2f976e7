/*
 * Acts as a comparison-group tier that only fills the cache. Loaders that do not support caching
 * are rejected, and each successful load is written into the cache under cacheKey before the event
 * goes on to the parent class. The group never reports itself ready and its show does nothing, so
 * it never displays an ad itself. The constructor builds the log tag from the first matching
 * targetWorker mode.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;

import com.talratra.guang.base.utils.log.LogUtils;

/**
 * Description 广告加载器-分层处理-纯cache广告源
 */
public class AdLoaderStratifyGroupPushCache extends BiddingWaterfallGroup {

    public AdLoaderStratifyGroupPushCache(AdGroupParams params) {
        super(params);
        String mode = "";
        String adGroupTag = "广告组";
        // The mode checks run in this order and the first true one wins; if none match, mode stays
        // empty and the tag keeps the plain "广告组" prefix.
        if (targetWorker.isPushCacheMode()) {
            mode = "对比组纯缓存模式";
        } else if (targetWorker.isFillHighEcpmMode()) {
            mode = "对比组缓存广告比价模式";
        } else if (targetWorker.isFillVAdPosIdCacheMode()) {
            mode = "对比组共享虚拟位纯缓存加载模式";
        } else if (targetWorker.isFillHighEcpmPoolMode()) {
            adGroupTag = "高价值广告组";
            mode = "对比组高价值广告池纯缓存加载模式";
        }
        this.AD_STRATIFY_TAG = adGroupTag + "[" + adPositionID + "]，策略ID[" + params.getStgId() + "],分层[" + priorityS + "]，[" + mode + "]：";
    }

    @Override
    public boolean isReady() {
        // Always false, whatever has loaded, so this tier is never offered as showable.
        return false;
    }

    @Override
    public void show(Activity activity, int widthDp) {
    }

    @Override
    public boolean checkFromShareAdPool(AdLoader ad) {
        return false;
    }

    @Override
    public void addAdLoader(AdLoader ad) {
        if (!ad.isSupportCache()) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + ad + " 不支持缓存");
            return;
        }
        super.addAdLoader(ad);
    }

    @Override
    public void onLoadSucceed(AdLoader adLoader) {
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "AdLoaderStratifyGroupPushCache autoPutCache ", isWriteLog);
        // When a bidding observable exists, the loader is removed from its current slot, cached,
        // then reinserted at the front, so it leads the list before the parent's onLoadSucceed
        // runs.
        if (biddingObservable == null) {
            autoPutCache(cacheKey, adLoader);
        } else {
            stackErrorTrackBuilder.append("call deleteAdLoader in AdLoaderStratifyGroupPushCache.onAdLoadedCompare(); ");
            deleteAdLoader(adLoader, false);
            autoPutCache(cacheKey, adLoader);
            insertFirstAdLoader(adLoader);
        }

        super.onLoadSucceed(adLoader);
    }
}
