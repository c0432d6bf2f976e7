/*
 * Base for loaders that load a waterfall layer through a WaterfallController, which is told about
 * every loader result. load() resets that controller and asks the subclass whether to stop
 * (hasNoStrategy) or to skip an empty layer (onEmptyLoad, then loadNext). Otherwise it asks
 * reporter to build the loaders asynchronously, and onLoadersReady stores them and starts the
 * chain at firstAdLoader. Subclasses must assign reporter in their constructor, since initLoad and
 * load call it.
 */
package com.talratra.guang.adcore.ad.loader;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.List;

import unnamed.IAdLoaderBuilder;
import unnamed.WaterfallController;
import unnamed.WaterfallListener;

/**
 * 多通道加载器：自动策略、实时Bid算法的基类，
 * 由通道管理器控制同一层广告加载器的加载与结果判定。
 */
public abstract class MultiChannelLoader extends BiddingWaterfallGroup {

    public static final String MULTI_CHANNEL_TAG = "多通道";
    public final WaterfallListener channelManager;

    public String strategyName;
    public IAdLoaderBuilder reporter;
    /**
     * Null until the reporter delivers loaders and null again after destroy; adLoadersIsEmpty
     * treats null or empty as having no loaders.
     */
    public List<AdLoadState> loaderList;

    public MultiChannelLoader(AdGroupParams parentAdLoaderStratifyGroup, PositionConfigBean positionConfig) {
        super(parentAdLoaderStratifyGroup);
        isMultiChannelMode = true;
        this.channelManager = new WaterfallController(this);
    }

    private void onLoadersReady(List<AdLoadState> loaders) {
        //初始化AdLoader加载器列表
        this.loaderList = loaders;
        // The controller receives the same list before startFirstLayer, so it knows every loader
        // in the layer before the first one starts.
        this.channelManager.setWaterfallItems(loaders);
        startFirstLayer();
    }

    @Override
    public boolean isHigherWeight(AdLoader next, AdLoader higher) {
        return channelManager.isHigherPriority(next, higher);
    }

    @Override
    public boolean adLoadersIsEmpty() {
        return super.adLoadersIsEmpty() || loaderList == null || loaderList.size() == 0;
    }

    @Override
    public void checkFillProgress(AdLoader loader) {
        // Acts only once every loader's parent has processed. With configWtfFillCount 3, a fill of
        // 1 takes the first branch and the controller keeps going down, while a fill of 3 takes
        // the second. With a configured count of 1, a fill of 0 still takes the first branch and a
        // fill of 1 takes the third.
        if (groupCommonParam.getWtfFillCount() < configWtfFillCount && allAdLoaderParentHasProcess()) {
            LogUtils.logiArea(AD_LOG_TAG, AD_STRATIFY_TAG + "当前填充个数为：" + groupCommonParam.getWtfFillCount() + "，不满足服务器配置的填充个数：" + configWtfFillCount + "，继续下探");
            // 瀑布流填充个数不足，继续下探
            channelManager.warnMultiChannelUnsupported(loader, groupCommonParam.getWtfFillCount());
        } else if (allAdLoaderParentHasProcess() && configWtfFillCount > 1 && groupCommonParam.getWtfFillCount() >= configWtfFillCount) {
            LogUtils.logiArea(AD_LOG_TAG, AD_STRATIFY_TAG + "当前填充个数为：" + groupCommonParam.getWtfFillCount() + "，已满足服务器配置的填充个数：" + configWtfFillCount + "，【填充完成】");
        } else if (allAdLoaderParentHasProcess() && configWtfFillCount <= 1) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "当前广告位没有配置瀑布流填充多个缓存");
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // After the controller is reset and the list is dropped, adLoadersIsEmpty reports true.
        channelManager.reset();
        loaderList = null;
    }

    @Override
    public boolean hasPendingFill() {
        // Returns true only after the controller has decided the result, as onAllLoadFailed does,
        // and only when more than one fill is configured.
        return channelManager.isResultDecided() && configWtfFillCount > 1;
    }

    @Override
    public boolean isAdLoaderParentHasProcess(AdLoader adLoader) {
        // A loader also counts as processed when it has processed itself, even if the base check
        // says its parent has not.
        return super.isAdLoaderParentHasProcess(adLoader) || adLoader.hasProcessed();
    }

    @Override
    public void onAllLoadFailed() {
        channelManager.setResultDecided();
    }

    @Override
    public void load() {
        LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "使用" + strategyName + "功能，串行加载广告配置");
        initLoad();

        // hasNoStrategy is checked first so a subclass can stop this pass; AutoStrategyLoader does
        // this while waiting for config, and nothing is loaded in that case.
        if (hasNoStrategy()) {
            return;
        } else if (isEmptyLayer()) {
            LogUtils.logw(AD_LOG_TAG, strategyName + "功能，整一层的代码位为空，所有瀑布流都不触发加载");
            // onEmptyLoad runs before loadNext so the unit is updated before the next layer
            // starts.
            onEmptyLoad();
            loadNext();
        } else {
            // 构建本层加载器列表后开始加载
            reporter.loadAsync(this::onLoadersReady);
        }
    }

    @Override
    public void onAdFailed(AdLoader adLoader) {
        // The controller learns the outcome before the base handling and gets the loader added
        // only after it; onAdLoaded keeps the same order.
        channelManager.onLoadFinished(adLoader, false);
        super.onAdFailed(adLoader);
        channelManager.addLoader(adLoader, false);
    }

    @Override
    public void onAdLoaded(AdLoader adLoader) {
        channelManager.onLoadFinished(adLoader, true);
        super.onAdLoaded(adLoader);
        channelManager.addLoader(adLoader, true);
    }

    @Override
    public boolean preHasLoadNoSucceed(AdLoader adLoader) {
        return channelManager.checkEarlyWinner(adLoader);
    }

    public void startFirstLayer() {
        // Guards against the asynchronous loadAsync callback arriving after destroy.
        if (isDestroy) return;

        timeoutList.clear();
        // Because adLoadersIsEmpty also checks loaderList, an empty list from the reporter goes
        // straight to the next layer.
        if (adLoadersIsEmpty()) {
            // 表示当前层没有任何代码位数据，则直接进入下一层代码位请求的逻辑
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "整一层的代码位为空，直接开始下一层的请求");
            loadNext();
        } else {
            //开始加载广告配置中的第一层
            stackErrorTrackBuilder.append(this.strategyName).append("瀑布流-").append("第[1]层开始执行; ");
            this.channelManager.fillFailed();
            loaderChain.adLoader2 = firstAdLoader;
        }
    }

    public void initLoad() {
        // Runs at the start of every load pass, including the reload after AutoStrategyLoader's
        // wait. It clears pending state from an earlier pass and points the log tags at the
        // subclass getLogTag.
        this.channelManager.clearPending();
        this.channelManager.setLogInfo(AD_LOG_TAG, AD_STRATIFY_TAG, getLogTag());
        this.reporter.setLogInfo(getLogTag(), AD_STRATIFY_TAG);
    }

    public boolean isLogEnabled() {
        return LogUtils.isLogEnable();
    }

    @Override
    public void uploadAdUnitRequestEvent() {
        if (isLogEnabled()) {
            LogUtils.logd(getLogTag(), AD_STRATIFY_TAG + "开始检查当前Unit状态");
            // Walks the chain from firstAdLoader through getNextLoader until null. This logging
            // happens only when logging is on, but the superclass event is uploaded either way.
            for (AdLoader temp = firstAdLoader; temp != null; temp = temp.getNextLoader()) {
                String logMsg = this.channelManager.getStatusText(temp);
                LogUtils.logd(getLogTag(), AD_STRATIFY_TAG + "代码位[" + temp.getPositionId() + "],下标[" + temp.ecpmIndex + "]，" + logMsg);
            }
            if (filledLoader != null) {
                LogUtils.logi(getLogTag(), AD_STRATIFY_TAG + "当前加载成功的最高Ecpm代码位[" + filledLoader.getPositionId() + "],下标[" + filledLoader.ecpmIndex + "],ecpm[" + filledLoader.getEcpm() + "]");
            }
            LogUtils.logd(getLogTag(), AD_STRATIFY_TAG + "检查当前Unit状态结束");
        }
        super.uploadAdUnitRequestEvent();
    }

    public String getLogTag() {
        return MULTI_CHANNEL_TAG;
    }

    public abstract boolean checkConfigValid();

    public abstract boolean isEmptyLayer();

    @Override
    public void clearAdLoader(boolean needUploadEvent) {
        // do nothing
    }

    public void onEmptyLoad() {
    }

    @Override
    public void scheduleTimeout() {
        // do nothing
    }

    public boolean hasNoStrategy() {
        // This default lets load continue, and AutoStrategyLoader overrides it to pause for
        // config.
        return false;
    }
}
