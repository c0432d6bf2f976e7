/*
 * Builds the load chain for an auto-configured position. Each configured ad code is linked to its
 * platform's bid configuration and to a matching eCPM interval. collectConfigItems drops items
 * with no platform config, no matching interval, or an eCPM below the platform's highest bid.
 * bindLoader then passes the chosen config and interval to each loader it creates. The
 * per-platform results come from the group's autoConfigResultMap.
 */
package com.talratra.guang.adcore.ad.loader;

import com.talratra.guang.adcore.ad.data.AutoStrategyConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.manager.AutoConfigManager;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动配置的广告加载管理器
 */
public class AutoConfigLoader extends AdLoaderBuilder {
    
    /**
     * This is the same group object passed to super, kept with its concrete type so
     * autoConfigResultMap can be read.
     */
    public BiddingWaterfallGroup context;
    
    public AutoConfigLoader(BiddingWaterfallGroup context, PositionConfigBean positionConfig,
            AdGroupParams parameterAdLoaderStratifyGroup, boolean isEcpmBidding) {
        super(context, positionConfig, parameterAdLoaderStratifyGroup, isEcpmBidding);
        this.context = context;
    }
    
    @Override
    public void logChainBuilt(List<AdLoadState> chain) {
        // Sends the final chain size to the group's target worker for this session, after the base
        // logging.
        super.logChainBuilt(chain);
        group.getTargetWorker().updateUnitAutoConfigWtfCount(group.sessionId, chain.size());
    }
    
    @Override
    public List<AdLoadState> collectConfigItems() {
        List<AdLoadState> allLoadItems = new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfigItems = positionConfig.getAdConfig();
        if (adConfigItems != null && adConfigItems.size() > 0) {
            for (int i = 0; i < adConfigItems.size(); i++) {
                PositionConfigBean.PositionConfigItem adConfigItem = adConfigItems.get(i);
                double ecpmPrice = adConfigItem.getEcpmPrice();
                AutoConfigManager.AdSourceInfo2 manager = findBidConfigByPlatform(adConfigItem.getAdPlatform());
                // If no platform config is found, no interval is looked up, and the item goes to
                // the discard branch below.
                AutoStrategyConfig.EcpmInterval ecpmInterval = manager != null ? AutoConfigManager.matchEcpmInterval(ecpmPrice, manager) : null;
                if (ecpmInterval != null) {
                    double bidEcpmPriceMax = manager.maxEcpm;
                    // A positive maxEcpm sets a floor. Example: with maxEcpm 50, an item at ecpm
                    // 30 is dropped and one at 60 is kept. A maxEcpm of 0 or less turns the check
                    // off.
                    if (bidEcpmPriceMax > 0 && ecpmPrice < bidEcpmPriceMax) {
                        LogUtils.logw(logTag, logPrefix + "代码位[" + adConfigItem.getAdId() + "]" + ", bid Ecpm[" + manager.bidEcpm + "] " + ",代码位Ecpm[" + ecpmPrice + "]小于bid最高价Ecpm[" + bidEcpmPriceMax + "]，直接丢弃");
                        continue;
                    }
                    AdLoadState loadItem = new AdLoadState();
                    loadItem.manager = manager;
                    loadItem.positionItem = adConfigItem;
                    loadItem.ecpmInterval = ecpmInterval;
                    allLoadItems.add(loadItem);
                    if (LogUtils.isLogEnable()) {
                        LogUtils.logi(logTag, logPrefix + "代码位[" + adConfigItem.getAdId() + "],[" + adConfigItem.getAdPlatform() + "]"
                                + ", ecpm[" + ecpmPrice + "]" + ", bid Ecpm[" + manager.bidEcpm + "]" + ", 匹配到的瀑布流Ecpm分段为：[" + ecpmInterval.getEcpmGapLow() + "," + ecpmInterval.getEcpmGapHigh() + ")");
                    }
                } else {
                    if (manager == null) {
                        if (LogUtils.isLogEnable()) {
                            LogUtils.logw(logTag, logPrefix + "代码位[" + adConfigItem.getAdId() + "],[" + adConfigItem.getAdPlatform() + "]，ecpm["
                                    + ecpmPrice + "]" + ", AdSource[" + adConfigItem.getAdPlatform() + "] 没有匹配到有效的【Bid】Ecpm区段，该广告源不加载");
                        }
                        continue;
                    }
                    // 没有匹配到瀑布流Ecpm区段，丢弃该代码位
                    if (LogUtils.isLogEnable()) {
                        LogUtils.logw(logTag, logPrefix + "代码位[" + adConfigItem.getAdId() + "],[" + adConfigItem.getAdPlatform() + "]，ecpm["
                                + ecpmPrice + "]" + ", bid Ecpm[" + manager.bidEcpm + "] 没有匹配到有效的瀑布流Ecpm区段，直接丢弃");
                    }
                }
                
            }
        }
        return allLoadItems;
    }
    
    /**
     * An unknown platform falls back to the "EMPTY" entry; the result is null if that entry is
     * missing too.
     */
    public AutoConfigManager.AdSourceInfo2 findBidConfigByPlatform(String platform) {
        if (!context.autoConfigResultMap.containsKey(platform)) {
            platform = "EMPTY";
        }
        return context.autoConfigResultMap.get(platform);
    }
    
    @Override
    public void bindLoader(AdLoadState loadItem, AdLoader adLoader) {
        super.bindLoader(loadItem, adLoader);
        // The base class binds first; then the loader receives the platform config and interval
        // chosen in collectConfigItems.
        adLoader.setAutoConfigResult(loadItem.manager, loadItem.ecpmInterval);
    }
    
}
