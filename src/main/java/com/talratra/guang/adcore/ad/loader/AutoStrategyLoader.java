/*
 * Holds back the first waterfall layer until the automatic strategy config is available, then
 * builds the Ecpm level map and continues with the normal multi-channel load. load() reaches
 * hasNoStrategy(), which calls requestAutoConfig(). When no cached config exists and the
 * controller has not finished loading, it registers a handler chain with AutoStrategyController
 * and stops this pass. When that chain fires, the config callback runs and load() is called again.
 * The ecpmLevelGenerated flag makes that second pass skip the wait, so each loader waits at most
 * once.
 */
package com.talratra.guang.adcore.ad.loader;

import com.talratra.guang.adcore.ad.controller.AutoStrategyController;
import com.talratra.guang.adcore.ad.data.AutoStrategyConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.manager.AutoConfigManager;
import com.talratra.guang.adcore.core.ISimpleHandler;
import com.talratra.guang.adcore.core.listeners.DelayedHandler;
import com.talratra.guang.adcore.core.listeners.SingleShotHandler;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 自动策略加载器：没有配置Bidding时，在瀑布流首层执行前根据自动化配置生成Ecpm分段。
 */
public abstract class AutoStrategyLoader extends MultiChannelLoader {
    /**
     * Read by buildEcpmLevelMap to list this position's ad platforms; it may be null, and that
     * method checks for it.
     */
    public final PositionConfigBean positionConfig;
    // 没有可用自动化配置时写入Unit的空结果
    public AutoConfigManager.AdSourceInfo2 autoConfigResult;
    /**
     * Field initializers run after the superclass constructor returns, so this uses the
     * adPositionID held at that point; getLogTag returns it.
     */
    public final String autoStrategyKey = "ygsdk_AUTO_STG_" + adPositionID;
    // 首层的Ecpm分段已生成，避免重复执行
    public boolean ecpmLevelGenerated;

    public AutoStrategyLoader(AdGroupParams parentAdLoaderStratifyGroup, PositionConfigBean positionConfig) {
        super(parentAdLoaderStratifyGroup, positionConfig);
        strategyName = "自动策略";
        this.positionConfig = positionConfig;
        channelManager.setWaterfallName("自动策略");
        // The reporter built here is what MultiChannelLoader.load uses through loadAsync to build
        // this layer's loaders; checkConfigValid() is evaluated once, at construction.
        reporter = new AutoConfigLoader(this, positionConfig, parentAdLoaderStratifyGroup, checkConfigValid());
    }

    /**
     * 完成自动化策略配置处理
     *
     * @param b 是否已加载自动化配置
     */
    private void onAutoConfigReady(Boolean b) {
        // 为Unit设置是否包含自动化配置标记；
        boolean hasAutoConfig = AutoConfigManager.hasAutoConfig(autoStratetyType, autoStrategyId, getAdPositionType());
        setHasAutoConfig(hasAutoConfig);

        // Every platform enters generateEcpmLevel with a starting value of 0.0, taken from
        // buildEcpmLevelMap.
        Map<String, Double> autoMap = buildEcpmLevelMap();

        // 生成Ecpm分段
        generateEcpmLevel(autoMap, this);

        // 标记已完成处理，避免重复执行
        ecpmLevelGenerated = true;
    }

    /**
     * Registered as the follow-up of the timeout handler in requestAutoConfig, so the controller
     * drops that pending handler.
     */
    public static void removeTimeoutListener(DelayedHandler timeoutListener) {
        AutoStrategyController.getInstance().removePendingHandler(timeoutListener);
    }

    // 先回调配置结果，再重新执行加载
    private void handleAutoConfigResult(ISimpleHandler wrappedCallback, Boolean b) {
        // The callback must run first because it sets ecpmLevelGenerated; the load() that follows
        // then passes requestAutoConfig without waiting again.
        wrappedCallback.onResult(b);
        load();
    }

    public final void setHasAutoConfig(boolean hasAutoConfig) {
        // With no target worker attached, the flag is not recorded anywhere.
        if (getTargetWorker() != null) {
            getTargetWorker().updateUnitHasAutoConfig(sessionId, hasAutoConfig);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public final Map<String, Double> buildEcpmLevelMap() {
        // Each platform maps to 0.0 and duplicate platforms collapse to one key, so items A, B, A
        // give {A=0.0, B=0.0}; a null config or a null item list gives an empty map.
        Map<String, Double> ecpmLevelMap = new HashMap<>();
        if (positionConfig != null && positionConfig.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem config : this.positionConfig.getAdConfig()) {
                String platform = config.getAdPlatform();
                ecpmLevelMap.put(platform, 0D);
            }
        }
        return ecpmLevelMap;
    }

    @Override
    public void load() {
        super.load();
    }

    @Override
    public String getLogTag() {
        return autoStrategyKey;
    }

    @Override
    public boolean isEmptyLayer() {
        // The layer is empty when the map is null, has no entries, or every value is null; one
        // non-null result is enough to load. For example, {x=null, y=null} is empty and {x=null,
        // y=r} is not.
        Map<String, AutoConfigManager.AdSourceInfo2> autoConfigResultMap = this.autoConfigResultMap;
        if (this.autoConfigResultMap == null || autoConfigResultMap.size() == 0) {
            return true;
        }
        boolean isEmpty = true;
        for (AutoConfigManager.AdSourceInfo2 result : autoConfigResultMap.values()) {
            if (result != null) {
                isEmpty = false;
                break;
            }
        }
        // true 为空配置
        if (isEmpty) {
            LogUtils.logw(AD_LOG_TAG, "自动化策略功能，获取Ecpm分段失败，所有瀑布流都不触发加载");
        }
        return isEmpty;
    }

    @Override
    public boolean hasNoStrategy() {
        if (requestAutoConfig()) {
            // Returning true makes MultiChannelLoader.load stop early. This zero-valued EMPTY
            // placeholder is what onEmptyLoad writes to the unit if a later pass finds the layer
            // empty.
            this.autoConfigResult = AutoConfigManager.AdSourceInfo2.createDefault(this.autoStrategyId, 0.0, 0.0, "EMPTY");
            return true;
        }
        return super.hasNoStrategy();
    }

    @Override
    public void onEmptyLoad() {
        if (getTargetWorker() != null) {
            // autoConfigResult is assigned only in hasNoStrategy, so it is still null here when no
            // wait took place.
            getTargetWorker().updateUnitBeanByAutoConfig(sessionId, this.autoConfigResult);
        }
    }

    public boolean requestAutoConfig() {
        //没有配置Bidding且处于首层时，先等待自动化配置，再生成Ecpm分段
        if (!hasBiddingObservers() && priorityS == 1 && !ecpmLevelGenerated) {
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "该广告位没有配置Bidding，需要在【瀑布流首层】执行前才生成Ecpm分段");
            //监听自动化策略配置加载完成
            ISimpleHandler<Boolean> listener = b -> onAutoConfigReady(b);
            AutoStrategyConfig autoStrategyConfigBean = AdConfigCache.getAutoStrategyConfigBean();
            // A cached config or an already loaded controller means no wait; the callback then
            // runs synchronously below.
            if (autoStrategyConfigBean == null && !AutoStrategyController.getInstance().isLoaded()) {
                ISimpleHandler<Boolean> wrappedCallback = b -> handleAutoConfigResult(listener, b);
                // The chain is timeout handler, then single-shot wrapper, then
                // handleAutoConfigResult, which calls onAutoConfigReady and then load().
                SingleShotHandler<Boolean> singleShotListener = new SingleShotHandler<>(wrappedCallback);
                //超时时间60
                DelayedHandler<Boolean> timeoutListener = new DelayedHandler<>(singleShotListener, 60, false);
                timeoutListener.setFollowUp(() -> removeTimeoutListener(timeoutListener));
                AutoStrategyController.getInstance().whenLoaded(timeoutListener);
                // The caller stops this load pass, and the registered chain restarts it later.
                return true;
            }
            // The callback runs synchronously here, and returning false lets load continue in the
            // same pass with the levels already generated.
            listener.onResult(autoStrategyConfigBean != null);
        }
        return false;
    }
}
