/*
 * A competing-mode stratify group whose readiness check refreshes cached ads that were already
 * shown. isReady looks for a succeeded loader, accepts it directly unless it came from a cache or
 * pool, and otherwise swaps an already-shown loader for a fresh cached one. When no loader has
 * succeeded, the question passes to the next stratify group. Showing is delegated to
 * CompareGroup3.showCompareGroup.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.cache.CacheShowUtils;
import com.talratra.guang.base.utils.log.LogUtils;

/**
 * 竞争模式的广告组
 */
public class CompareGroup extends AutoStrategyLoader {

    public CompareGroup(AdGroupParams strategy, PositionConfigBean configBean) {
        super(strategy, configBean);
        AD_STRATIFY_TAG = "自动策略-广告组[" + adPositionID + "]，策略ID["
                + strategy.getStgId() + "],分层["
                + priorityS + "]：";
    }

    @Override
    public boolean isReady() {
        AdLoader loader = findSucceedLoader(true);
        if (loader != null) {
            // Loaders that did not come from a cache, a VAD position-ID request or the high-eCPM
            // pool are ready as they are.
            boolean needRefresh = loader.isCache()
                    || loader.isVADPosIdRequest()
                    || loader.isHighEcpmPoolCache();
            if (!needRefresh) {
                return true;
            }
            // A cached loader that has not yet been shown, by transfer or by a recorded cache
            // show, can still be used.
            boolean isShow = loader.isHasTransferShow()
                    || CacheShowUtils.hasCacheShow(loader);
            if (!isShow) {
                return true;
            }

            // Takes a replacement from the same kind of cache, puts it at the head of the chain in
            // place of the shown loader, and checks again. The recursion ends when the new head is
            // unshown or the cache is empty. A cache miss returns false without asking the next
            // group.
            AdLoader cache = autoGetCache(loader.isHighEcpmPoolCache());
            if (cache != null) {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "重新从缓存获取成功，" +
                        cache.getPositionId(), isWriteLog);
                stackErrorTrackBuilder.append("call deleteAdLoader in CompareGroup.isReady(); ");
                deleteAdLoader(loader);
                insertFirstAdLoader(cache);
                return isReady();
            } else {
                return false;
            }
        } else {
            if (nextAdLoaderStratifyGroup != null) {
                return nextAdLoaderStratifyGroup.isReady();
            }
        }
        return false;
    }

    @Override
    public void show(Activity activity, int logId) {
        CompareGroup3.showCompareGroup(this, activity, logId);
    }

    @Override
    public boolean checkConfigValid() {
        return false;
    }

}
