/*
 * Bid-strategy stratify group that is ready when its found loader is live or an unshown cached
 * one; with no loader it defers to the next group in the chain. Showing is delegated to
 * CompareGroup3.showCompareGroup, and checkConfigValid returns false in every case.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.cache.CacheShowUtils;
import com.talratra.guang.base.utils.log.LogUtils;

public class CompareGroup2 extends RealtimeBidLoader {
    public CompareGroup2(AdGroupParams adGroupParams, PositionConfigBean positionConfigBean) {
        super(adGroupParams, positionConfigBean);
        // 广告组[xxx]，策略ID[xxx],分层[xxx]
        AD_STRATIFY_TAG = "Bid算法策略-广告组[" + adPositionID + "]，策略ID[" + adGroupParams.getStgId() + "],分层[" + priorityS + "]：";
    }

    @Override
    public boolean isReady() {
        // findSucceedLoader is called with true as it stands.
        AdLoader adLoader = findSucceedLoader(true);
        if (adLoader != null) {
            //广告是来自缓存池的或者是VAD补位的或者是VAD替换的
            if (adLoader.isCache() || adLoader.isVADPosIdRequest() || adLoader.isHighEcpmPoolCache()) {
                if (adLoader.isHasTransferShow() || CacheShowUtils.hasCacheShow(adLoader)) {
                    // A shown cached loader is replaced from the matching pool, and readiness is
                    // checked again on the new head.
                    AdLoader al = autoGetCache(adLoader.isHighEcpmPoolCache());
                    if (al != null) {
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "重新从缓存获取成功，" + al.getPositionId(), isWriteLog);
                        stackErrorTrackBuilder.append("call deleteAdLoader in CompareGroup.isReady(); ");
                        deleteAdLoader(adLoader);
                        insertFirstAdLoader(al);
                        return isReady();
                    }
                    return false;
                }
                return true;
            } else {
                return true;
            }
        } else {
            // With no loader here, readiness depends only on the next group; the chain ends with
            // false.
            if (nextAdLoaderStratifyGroup != null) {
                return nextAdLoaderStratifyGroup.isReady();
            }
        }
        return false;
    }

    @Override
    public void show(Activity activity, int orientation) {
        CompareGroup3.showCompareGroup(this, activity, orientation);
    }


    @Override
    public boolean checkConfigValid() {
        return false;
    }

}
