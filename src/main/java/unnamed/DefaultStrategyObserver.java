/*
 * Drives one bidding stratify group through the AdTaskHandler callbacks: starting the group also
 * starts its parent waterfall, and each outcome ends in a comparison posted on the group. The
 * timeout task and a reset choose between bidding comparison and group comparison by
 * isAllBidAdPutCacheEnable. Finish and cancel always compare bidding eCPM.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.AdTaskHandler;
import com.talratra.guang.adcore.ad.loader.BiddingStratifyGroup;
import com.talratra.guang.base.utils.log.LogUtils;

/**
 * 默认的竞价策略：Bidding 组与瀑布流同时加载，分层超时或都有结果后比价
 */
public class DefaultStrategyObserver implements AdTaskHandler {

    public final BiddingStratifyGroup stratifyGroup;

    public DefaultStrategyObserver(BiddingStratifyGroup stratifyGroup) {
        this.stratifyGroup = stratifyGroup;
    }

    /**
     * 分层超时：用已有结果比价
     */
    @Override
    public Runnable createTask() {
        // The returned task runs onTimeout, which marks the group timed out before comparing.
        return this::onTimeout;
    }

    private void onTimeout() {
        stratifyGroup.timeout = true;
        LogUtils.logi(stratifyGroup.AD_LOG_TAG, stratifyGroup.AD_STRATIFY_TAG + "竞价组分层超时，使用已有结果比价");
        postCompare();
    }

    /**
     * Bidding 组开始加载时同时启动瀑布流
     */
    @Override
    public boolean isTaskDone() {
        if (stratifyGroup.parentGroup != null) {
            LogUtils.logd(stratifyGroup.AD_LOG_TAG, stratifyGroup.AD_STRATIFY_TAG + "Bidding组与瀑布流同时加载");
            stratifyGroup.parentGroup.load();
        }
        // Returns true whether or not a parent waterfall exists.
        return true;
    }

    @Override
    public void onTaskStart() {
        // 瀑布流已在 isTaskDone 时启动
    }

    /**
     * 所有 Bidding 源都有价格
     */
    @Override
    public void onTaskFinish() {
        stratifyGroup.postCompareBiddingEcpm();
    }

    /**
     * 所有 Bidding 源都加载失败：保留已加载成功的最高价，否则清空本层后比价
     */
    @Override
    public void onTaskCancel() {
        AdLoader highestLoader = stratifyGroup.findHighestSucceedLoader();
        // loadSucceed follows whether any loader succeeded. With none, the layer is cleared before
        // the comparison, so it offers no ad.
        stratifyGroup.loadSucceed = highestLoader != null;
        if (!stratifyGroup.loadSucceed) {
            stratifyGroup.clearAdLoader(true);
        }
        stratifyGroup.postCompareBiddingEcpm();
    }

    /**
     * Bidding 组加载失败，等待瀑布流的结果
     */
    @Override
    public void onTaskReset() {
        stratifyGroup.loadSucceed = false;
        postCompare();
    }

    private void postCompare() {
        if (stratifyGroup.isAllBidAdPutCacheEnable) {
            stratifyGroup.postCompareBiddingEcpm();
        } else {
            stratifyGroup.postCompareGroupEcpm();
        }
    }
}
