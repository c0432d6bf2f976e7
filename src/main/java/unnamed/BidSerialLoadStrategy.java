/*
 * Runs a second, real-time bid round for one bidding layer. Once the layer's bids finish or its
 * timer fires, it collects the best eCPM per ad source, reports the top price, and asks the
 * position config service for a new waterfall. Control then comes back through the
 * IPositionConfigListener callbacks. These either hand the received config to the parent
 * RealtimeBidLoader and load it, or mark the layer failed and post the group's eCPM comparison.
 * The requestStarted flag lets the request run at most once, a 5 s timer on the group's message
 * handler turns a slow reply into a failure, and timedOut makes later replies be ignored.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.controller.AdPositionParams;
import com.talratra.guang.adcore.ad.controller.PositionConfigController;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.listener.IPositionConfigListener;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.AdTaskHandler;
import com.talratra.guang.adcore.ad.loader.BiddingStratifyGroup;
import com.talratra.guang.adcore.ad.loader.RealtimeBidLoader;
import com.talratra.guang.adcore.ad.statistics.StatisticsHelp;
import com.talratra.guang.adcore.ad.statistics.bean.StatisticsAdBean;
import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 算法实时 BID 串行加载策略
 */
public class BidSerialLoadStrategy implements AdTaskHandler, IPositionConfigListener {

    public final String logTag;
    public final BiddingStratifyGroup stratifyGroup;
    public String stratifyTag;
    public final YGAdHolder adHolder;
    /**
     * Guards onTaskStart with compareAndSet so the bid-timeout task and onTaskFinish cannot both
     * send the config request; nothing here sets it back to false.
     */
    public final AtomicBoolean requestStarted;
    /**
     * Set just before the config request is sent; onGetConfigSuccess subtracts it from the reply
     * time to get the cost passed to the parent loader, and the failure statistics report it as
     * the start time.
     */
    public long requestStartTime;

    /**
     * volatile because the timeout task and the config callbacks may run on different threads;
     * once it is true, config replies return early.
     */
    public volatile boolean timedOut;
    // 配置端请求最大超时时间为 5s
    private static final int MAX_POSITION_CONFIG_TIME_OUT_MS = 5000;
    /**
     * Posted with a 5000 ms delay in onTaskStart and removed at the start of both config
     * callbacks, so it runs only when no reply arrived within that time.
     */
    public final Runnable timeoutTask = () -> onTimeout();
    /**
     * Becomes true only when a non-empty config was handed to a RealtimeBidLoader parent;
     * onTaskReset reads it through isConfigReady to choose between loading the parent and failing
     * the layer.
     */
    public volatile boolean configLoaded;

    public BidSerialLoadStrategy(BiddingStratifyGroup stratifyGroup) {
        this.stratifyGroup = stratifyGroup;
        this.logTag = stratifyGroup.AD_LOG_TAG;
        this.adHolder = stratifyGroup.targetWorker;
        requestStarted = new AtomicBoolean(false);
        timedOut = false;
    }

    private void onTimeout() {
        // The failure is handled before timedOut is set, so this path still records statistics and
        // calls onTaskReset; only replies that arrive afterwards are skipped.
        onGetConfigFail(500, "BID算法策略获取瀑布流超时");
        timedOut = true;
    }

    /**
     * 当前Bid层触发超时，尝试串行加载下一层
     */
    private void onBidTimeout() {
        // Flags the group as timed out before starting the request; if the request has already
        // started, onTaskStart returns without doing anything.
        stratifyGroup.timeout = true;
        LogUtils.logi(logTag, stratifyTag + "当前Bid层触发【超时】，尝试串行加载下一层");
        onTaskStart();
    }

    /**
     * Sets both flags together, so the layer counts as finished and failed at the same time.
     */
    public final void markStratifyFailed() {
        stratifyGroup.compareGroupFailed = true;
        stratifyGroup.compareGroupFinished = true;
    }

    /**
     * Walks the loader chain from firstAdLoader, keeping only bidding or multilevel loaders, and
     * maps each source type to the highest eCPM seen for it; a loader with neither an S2S price
     * nor a successful load counts as -1. For example, loaders (x, 3), (x, no price) and (y, 5)
     * give {x=3.0, y=5.0}, and y with 5 is reported as the top bid. If no loader has a positive
     * eCPM, the report is 0 with source "EMPTY".
     */
    public final Map<String, Double> collectEcpmMap() {
        Map<String, Double> ecpmMap = new HashMap<>();
        AdLoader adLoader = stratifyGroup.firstAdLoader;
        double highestEcpm = 0;
        String highestSource = "EMPTY";
        while (adLoader != null) {
            if (!adLoader.isBiddingMode() && !adLoader.isMultilevelMode()) {
                adLoader = adLoader.getNextLoader();
                continue;
            }
            double ecpm;
            String ecpmSource = adLoader.getSource().getSourceType();
            if (adLoader.isBiddingStatusS2sGetPriceSuccess() || adLoader.loadSucceed) {
                ecpm = adLoader.getEcpmByProperty();
            } else {
                ecpm = -1f;
            }
            // A later loader of the same source replaces the stored value only when its eCPM is
            // higher; a null entry is compared as -1.
            if (!ecpmMap.containsKey(ecpmSource)) {
                ecpmMap.put(ecpmSource, ecpm);
            } else {
                Double e = ecpmMap.get(ecpmSource);
                if (e == null) {
                    e = -1D;
                }
                if (ecpm > e) {
                    ecpmMap.put(ecpmSource, ecpm);
                }
            }
            // Strictly greater than the running best, which starts at 0, so on a tie the first
            // source is kept and a -1 price never wins.
            if (ecpm > highestEcpm) {
                highestEcpm = ecpm;
                highestSource = ecpmSource;
            }
            adLoader = adLoader.getNextLoader();
        }
        reportBidResult(highestEcpm, highestSource, stratifyGroup.sessionId);
        return ecpmMap;
    }

    // ========================================== 实时算法瀑布流相关逻辑 ↓ ========================================

    @Override
    public Runnable createTask() {
        // The task run when the bid layer times out; it falls through to the serial config
        // request.
        return () -> onBidTimeout();
    }

    @Override
    public boolean isTaskDone() {
        // Refreshes the tag used in every later log line before anything else runs.
        stratifyTag = stratifyGroup.AD_STRATIFY_TAG;

        // 没有 parentGroup 时，直接把整个分层标记为失败
        if (stratifyGroup.parentGroup == null) {
            // Marking the layer failed here does not end the method; with loaders present it still
            // returns true.
            markStratifyFailed();
        }

        LogUtils.logd(logTag, stratifyTag + "使用Bid实时算法策略，串行加载广告配置");

        // With no loaders there is nothing to bid on, so the layer is failed, and onTaskReset,
        // with no config loaded, goes straight to its failure branch and posts the eCPM
        // comparison.
        if (stratifyGroup.adLoadersIsEmpty()) {
            LogUtils.logi(logTag, stratifyTag + "当前Bid配置为空，尝试加载下一层");
            markStratifyFailed();
            onTaskReset();
            return false;
        }
        return true;
    }

    @Override
    public void onTaskStart() {
        // 如果已经开始过当前算法策略的请求，则不允许再次请求
        if (!requestStarted.compareAndSet(false, true)) {
            return;
        }
        // Prices are read at this moment, so a loader that has no price yet goes in as -1.
        Map<String, Double> ecpmMap = collectEcpmMap();
        new YGAdHolder.CrowdParamBridge(stratifyGroup.targetWorker).resumeTracking();
        // Starts the 5 s limit for the config reply; whichever callback runs first removes it.
        stratifyGroup.messageHandler.postDelayed(timeoutTask, MAX_POSITION_CONFIG_TIME_OUT_MS);
        // This object is passed as the listener, so the reply arrives in onGetConfigSuccess or
        // onGetConfigFail.
        fetchBidConfig(ecpmMap, this);
    }

    @Override
    public void onTaskFinish() {
        // Starts the request only if the bid-timeout task has not already done so.
        if (!requestStarted.get()) {
            LogUtils.logd(logTag, stratifyTag + "全部Bidding拿到价格，开始瀑布流的串行请求");
            onTaskStart();
        }
    }

    @Override
    public void onTaskCancel() {
        // The layer counts as succeeded if any loader loaded; otherwise its loaders are cleared
        // before the bidding comparison is posted.
        AdLoader highestLoader = stratifyGroup.findHighestSucceedLoader();
        stratifyGroup.loadSucceed = highestLoader != null;
        if (!stratifyGroup.loadSucceed) {
            stratifyGroup.clearAdLoader(true);
        }
        stratifyGroup.postCompareBiddingEcpm();
    }

    @Override
    public void onTaskReset() {
        // Loads the parent waterfall only when a parent exists and a valid config was received;
        // every other case fails this layer.
        if (stratifyGroup.parentGroup != null && isConfigReady()) {
            LogUtils.logd(logTag, stratifyTag + "开始执行瀑布流填充逻辑");
            stratifyGroup.parentGroup.load();
        } else {
            if (!isConfigReady()) {
                LogUtils.logi(logTag, stratifyTag + "没有拿到有效的瀑布流配置");
            } else {
                LogUtils.logi(logTag, stratifyTag + "当前分层为最后分层，无下一分层");
            }
            stratifyGroup.loadSucceed = false;
            markStratifyFailed();
            // Which comparison is posted depends on the group's isAllBidAdPutCacheEnable setting.
            if (stratifyGroup.isAllBidAdPutCacheEnable) {
                stratifyGroup.postCompareBiddingEcpm();
            } else {
                stratifyGroup.postCompareGroupEcpm();
            }
        }
    }

    /**
     * 配置端瀑布流请求逻辑
     */
    public void fetchBidConfig(Map<String, Double> ecpm, IPositionConfigListener buildRequestListener) {
        // The JSON is built only in debug mode, and toJsonString also returns an empty string when
        // logging is off.
        if (YGSdk.isDebug()) {
            LogUtils.logd(logTag, stratifyTag + "开始请求Bid实时算法 瀑布流配置，ecpm参数：" + toJsonString(ecpm));
        }
        // Sends the fixed realTimeBidType 1 and the per-source eCPM map, with the worker's lowest
        // eCPM as cachePrice and this layer's product, position and session identifiers.
        AdPositionParams params = AdPositionParams
                .builder()
                .requestTag(stratifyGroup.adProductId)
                .position(stratifyGroup.adPositionID)
                .sessionId(stratifyGroup.sessionId)
                .positionType(stratifyGroup.getAdPositionType())
                .cachePrice(stratifyGroup.targetWorker.getLowestEcmp())
                .stgType(stratifyGroup.targetWorker.getRequestStgType())
                .realTimeBidType(1)
                .maxBidEcpmMap(ecpm)
                .listener(buildRequestListener)
                .build();
        // Uses the uptime clock, so the cost measured in onGetConfigSuccess is not affected by
        // wall-clock changes.
        requestStartTime = SystemClock.uptimeMillis();
        PositionConfigController.getInstance(stratifyGroup.context).fetchPositionConfig(params);
    }

    public final boolean isConfigReady() {
        return configLoaded;
    }

    public final void reportBidResult(double ecpm, String source, String sessionId) {
        new YGAdHolder.CrowdParamBridge(adHolder).setBidPriceInfo(ecpm, source, sessionId);
    }

    public final String toJsonString(Map<?, ?> ecpmMap) {
        if (ecpmMap == null || !LogUtils.isLogEnable()) {
            return "";
        }
        return JSON.toJSONString(ecpmMap);
    }

    //region IPositionConfigListener

    @Override
    public void onGetConfigFail(int code, String message) {
        LogUtils.logd(logTag, stratifyTag + "获取瀑布流配置，失败：" + code + "-" + message);
        // Removing the timer first keeps it from firing a second failure after this one.
        stratifyGroup.messageHandler.removeCallbacks(timeoutTask);

        // A timed-out request was already handled when onTimeout called this method, so a later
        // failure does nothing more.
        if (timedOut) {
            return;
        }
        // When the holder is gone, the method returns without statistics and without onTaskReset.
        if (adHolder == null || adHolder.isDestroy()) {
            return;
        }
        long endTime = SystemClock.uptimeMillis();

        // Records the failed config request with its timing, result code and message; stgType and
        // autoStrategyType are fixed values.
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        statisticsAdBean.setTargetAdWorkerHashCode(adHolder.hashCode());
        statisticsAdBean.setSessionId(stratifyGroup.sessionId);
        statisticsAdBean.setAdPosId(adHolder.getPosition());

        statisticsAdBean.setStartRequestTime(requestStartTime);
        statisticsAdBean.setFinishRequestTime(endTime);
        statisticsAdBean.setStgType("1");
        statisticsAdBean.setConfigResultCode(code);
        statisticsAdBean.setConfigResultMessage(message);
        statisticsAdBean.setAdError("算法实时bid二次请求");
        statisticsAdBean.setLoadMode(adHolder.getLoadMode());
        statisticsAdBean.setAutoStrategyType(4);
        StatisticsHelp.doAdErrorStatistic(statisticsAdBean);
        // 填充配置端返回错误，代表填充失败
        onTaskReset();
    }

    @Override
    public void onGetConfigSuccess(PositionConfigBean result) {
        LogUtils.logd(logTag, stratifyTag + "获取瀑布流配置，收到返回信息");
        stratifyGroup.messageHandler.removeCallbacks(timeoutTask);

        if (timedOut) {
            LogUtils.logd(logTag, stratifyTag + "获取瀑布流配置成功，但已超时，跳过");
            return;
        }
        // A reply counts as usable only if it holds a non-empty ad config list; anything else goes
        // through onGetConfigFail with code -500.
        if (result != null && result.getAdConfig() != null && result.getAdConfig().size() != 0) {
            // The config can only be applied to a RealtimeBidLoader parent; a null parent or any
            // other type turns the reply into a failure.
            if (!(stratifyGroup.parentGroup instanceof RealtimeBidLoader)) {
                LogUtils.logd(logTag, stratifyTag + "获取瀑布流配置成功，但构建异常，没有使用实时Bid算法策略组");
                onGetConfigFail(-500, "BID算法策略不能使用普通瀑布流组");
                return;
            }
            LogUtils.logd(logTag, stratifyTag + "获取瀑布流配置，解析成功");
            // Set before onTaskReset so that isConfigReady lets it call the parent's load.
            configLoaded = true;
            long endTime = SystemClock.uptimeMillis();
            long costTime = endTime - requestStartTime;
            ((RealtimeBidLoader) stratifyGroup.parentGroup).setCommonParamId(costTime);
            ((RealtimeBidLoader) stratifyGroup.parentGroup).updateConfig(result);
            onTaskReset();
        } else {
            LogUtils.logd(logTag, stratifyTag + "获取瀑布流配置成功，但没有返回瀑布流配置信息，当作失败来处理");
            onGetConfigFail(-500, "BID算法策略没有下发瀑布流配置");
        }
    }
    //endregion
}
