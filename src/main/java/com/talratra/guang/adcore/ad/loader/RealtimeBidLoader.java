/*
 * Multi-channel loader whose layer comes straight from a PositionConfigBean: AdLoaderBuilder
 * builds the loaders, and the layer counts as empty when the config is null or empty.
 */
package com.talratra.guang.adcore.ad.loader;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 实时Bid算法加载器：按策略配置构建本层广告加载器。
 */
public abstract class RealtimeBidLoader extends MultiChannelLoader {
    public PositionConfigBean positionConfig;
    public final String realtimeBidKey = "ygsdk_AD_LOAD算法_" + adPositionID;
    public AdGroupParams adLoaderParent;

    public RealtimeBidLoader(AdGroupParams parentAdLoaderStratifyGroup, PositionConfigBean positionConfig) {
        super(parentAdLoaderStratifyGroup, positionConfig);
        this.positionConfig = positionConfig;
        strategyName = "实时Bid算法";
        adLoaderParent = parentAdLoaderStratifyGroup;
        channelManager.setWaterfallName("实时Bid算法");
        // updateConfig must reach this builder as well, because load builds the layer through it.
        this.reporter = new AdLoaderBuilder(this, positionConfig, parentAdLoaderStratifyGroup, checkConfigValid());
    }

    public void updateConfig(PositionConfigBean strategyConfigBean) {
        // Both places are updated so that isEmptyLayer and the builder see the same config on the
        // next load.
        this.positionConfig = strategyConfigBean;
        // 更新策略配置
        this.reporter.setPositionConfig(strategyConfigBean);
    }

    public void setCommonParamId(long commonBeanId) {
        groupCommonParam.setConfigTimeCost(commonBeanId);
    }

    @Override
    public void load() {
        super.load();
    }

    @Override
    public String getLogTag() {
        return realtimeBidKey;
    }

    @Override
    public boolean isEmptyLayer() {
        return this.positionConfig == null || this.positionConfig.isEmpty();
    }
}
