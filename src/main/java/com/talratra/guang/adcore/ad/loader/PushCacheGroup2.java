/*
 * Bid-strategy group that only fills the cache. It rejects loaders that cannot be cached, puts
 * each loaded one into the cache under cacheKey, never reports ready, never claims the share pool
 * and shows nothing.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.base.utils.log.LogUtils;

public class PushCacheGroup2 extends RealtimeBidLoader {
    public PushCacheGroup2(AdGroupParams adGroupParams, PositionConfigBean positionConfigBean) {
        super(adGroupParams, positionConfigBean);
        AD_STRATIFY_TAG = "Bid算法策略-广告组[" + adPositionID + "]，策略ID[" + adGroupParams.getStgId() + "],分层[" + priorityS + "]：";
    }

    @Override
    public void addAdLoader(AdLoader adLoader) {
        // Loaders without cache support are logged and never added, so none of them reach
        // onLoadSucceed's caching.
        if (!adLoader.isSupportCache()) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + adLoader + " 不支持缓存");
            return;
        }
        super.addAdLoader(adLoader);
    }

    @Override
    public void onLoadSucceed(AdLoader adLoader) {
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "AdLoaderBStgGroupPushCache autoPutCache ", isWriteLog);
        // With no head loader the loader is only cached. Otherwise it is removed, cached and
        // inserted first, in that order, so it is not listed twice.
        if (firstAdLoader == null) {
            autoPutCache(cacheKey, adLoader);
        } else {
            stackErrorTrackBuilder.append("call deleteAdLoader in AdLoaderBStgGroupPushCache.onAdLoadedCompare(); ");
            //先删，再放入缓存，并插到首位
            deleteAdLoader(adLoader, false);
            autoPutCache(cacheKey, adLoader);
            insertFirstAdLoader(adLoader);
        }
        // The parent callback runs only after the loader is already in the cache.
        super.onLoadSucceed(adLoader);
    }


    /**
     * Returns false in every case, so readiness never rests on this group.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean checkFromShareAdPool(AdLoader succeedLoader) {
        return false;
    }

    @Override
    public boolean checkConfigValid() {
        return true;
    }

    /**
     * Empty, so a show request on this group has no effect.
     */
    @Override
    public void show(Activity activity, int orientation) {
    }


}
