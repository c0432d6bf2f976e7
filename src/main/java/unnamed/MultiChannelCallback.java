/*
 * Moves a bidding stratify group on to its automated waterfall. Every trigger the handler receives
 * ends in onTaskStart, and waterfallStarted lets only one of those calls through: the timeout
 * Runnable from createTask, an empty group seen in isTaskDone, completion, cancel and reset. When
 * the group has no parent, that call marks the group's comparison as failed and finished and posts
 * it. Otherwise it turns the per-source prices from collectEcpmMap into the parent's ecpm levels
 * and then loads the parent. Cancel and reset first settle loadSucceed, then start the waterfall,
 * then also post a comparison.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.AdTaskHandler;
import com.talratra.guang.adcore.ad.loader.BiddingStratifyGroup;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 自动策略的竞价策略：Bidding 组先拿价格，按各广告源的 Bidding 价格生成自动化瀑布流的 Ecpm 分段，
 * 再串行加载瀑布流
 */
public class MultiChannelCallback implements AdTaskHandler {

    public final BiddingStratifyGroup stratifyGroup;
    /**
     * Set by the first onTaskStart and never cleared here, so every later call to onTaskStart
     * returns at once.
     */
    public final AtomicBoolean waterfallStarted = new AtomicBoolean(false);

    public MultiChannelCallback(BiddingStratifyGroup stratifyGroup) {
        this.stratifyGroup = stratifyGroup;
    }

    /**
     * Bidding 分层超时，用已有价格开始瀑布流
     */
    @Override
    public Runnable createTask() {
        return this::onTimeout;
    }

    private void onTimeout() {
        // Set before onTaskStart, so the flag is recorded even when an earlier trigger already
        // started the waterfall.
        stratifyGroup.timeout = true;
        LogUtils.logi(stratifyGroup.AD_LOG_TAG, stratifyGroup.AD_STRATIFY_TAG + "当前Bid层触发【超时】，开始加载自动化瀑布流");
        onTaskStart();
    }

    /**
     * Bidding 组为空时直接开始瀑布流
     */
    @Override
    public boolean isTaskDone() {
        if (stratifyGroup.adLoadersIsEmpty()) {
            LogUtils.logi(stratifyGroup.AD_LOG_TAG, stratifyGroup.AD_STRATIFY_TAG + "当前Bid配置为空，直接加载自动化瀑布流");
            onTaskStart();
            return false;
        }
        return true;
    }

    /**
     * 生成 Ecpm 分段并开始瀑布流，只执行一次
     */
    @Override
    public void onTaskStart() {
        // compareAndSet is atomic, so if timeout and completion race on different threads only one
        // of them proceeds.
        if (!waterfallStarted.compareAndSet(false, true)) {
            return;
        }
        if (stratifyGroup.parentGroup == null) {
            stratifyGroup.compareGroupFailed = true;
            stratifyGroup.compareGroupFinished = true;
            stratifyGroup.postCompareBiddingEcpm();
            return;
        }
        stratifyGroup.generateEcpmLevel(collectEcpmMap(), stratifyGroup.parentGroup);
        stratifyGroup.parentGroup.load();
    }

    @Override
    public void onTaskFinish() {
        LogUtils.logd(stratifyGroup.AD_LOG_TAG, stratifyGroup.AD_STRATIFY_TAG + "全部Bidding拿到价格，开始加载自动化瀑布流");
        onTaskStart();
    }

    @Override
    public void onTaskCancel() {
        AdLoader highestLoader = stratifyGroup.findHighestSucceedLoader();
        // With no succeeded loader, the group's loaders are cleared before the waterfall starts.
        stratifyGroup.loadSucceed = highestLoader != null;
        if (!stratifyGroup.loadSucceed) {
            stratifyGroup.clearAdLoader(true);
        }
        onTaskStart();
        stratifyGroup.postCompareBiddingEcpm();
    }

    @Override
    public void onTaskReset() {
        stratifyGroup.loadSucceed = false;
        onTaskStart();
        if (stratifyGroup.isAllBidAdPutCacheEnable) {
            stratifyGroup.postCompareBiddingEcpm();
        } else {
            stratifyGroup.postCompareGroupEcpm();
        }
    }

    /**
     * 每个广告源的最高 Bidding 价格；没有拿到价格的记为 -1
     */
    public final Map<String, Double> collectEcpmMap() {
        Map<String, Double> ecpmMap = new HashMap<>();
        for (AdLoader loader = stratifyGroup.firstAdLoader; loader != null; loader = loader.getNextLoader()) {
            if (!loader.isBiddingMode() && !loader.isMultilevelMode()) {
                continue;
            }
            String source = loader.getSource().getSourceType();
            // A loader with neither a load success nor a server-side price counts as -1, and per
            // source the highest value wins: 8.0 and -1 for one source give 8.0, and a source
            // whose loaders all failed stays at -1.
            double ecpm = loader.loadSucceed || loader.isBiddingStatusS2sGetPriceSuccess() ? loader.getEcpmByProperty() : -1;
            Double known = ecpmMap.get(source);
            if (known == null || ecpm > known) {
                ecpmMap.put(source, ecpm);
            }
        }
        return ecpmMap;
    }
}
