/*
 * A preload-only group that caches loaded ads and never shows them. addAdLoader rejects loaders
 * without cache support. Each successful load goes into the cache under cacheKey and becomes the
 * head of the chain, while isReady always returns false, show does nothing and
 * checkFromShareAdPool always returns false.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.base.utils.log.LogUtils;

/**
 * 转出预加载模式，永远不进入展示逻辑，加载成功的广告放入缓存
 */
public class PushCacheGroup extends AutoStrategyLoader {


    public PushCacheGroup(AdGroupParams strategy, PositionConfigBean configBean) {
        super(strategy, configBean);
        AD_STRATIFY_TAG = "自动策略-广告组[" + adPositionID + "]，策略ID["
                + strategy.getStgId() + "],分层["
                + priorityS + "]：";
    }

    @Override
    public void addAdLoader(AdLoader loader) {
        // Unsupported loaders are logged and never join the chain, so they are never loaded by
        // this group.
        if (!loader.isSupportCache()) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG
                    + loader + " 不支持缓存");
            return;
        }
        super.addAdLoader(loader);
    }

    @Override
    public void show(Activity activity, int logId) {
    }

    @Override
    public boolean checkFromShareAdPool(AdLoader loader) {
        return false;
    }

    @Override
    public void onLoadSucceed(AdLoader loader) {
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG +
                "AdLoaderAutoWtfGroupPushCache autoPutCache ", isWriteLog);
        // When the chain has no head yet, the loader is only cached. Otherwise it is removed with
        // the false flag, cached, and reinserted at the head.
        if (firstAdLoader == null) {
            autoPutCache(cacheKey, loader);
        } else {
            stackErrorTrackBuilder.append("call deleteAdLoader in " +
                    "AdLoaderAutoWtfGroupPushCache.onAdLoadedCompare(); ");
            deleteAdLoader(loader, false);
            autoPutCache(cacheKey, loader);
            insertFirstAdLoader(loader);
        }
        // The parent's success handling runs only after the ad is in the cache.
        super.onLoadSucceed(loader);
    }

    @Override
    public boolean isReady() {
        //应该走不到这里，因为只预缓存，不展示
        return false;
    }

    @Override
    public boolean checkConfigValid() {
        return true;
    }


}
