/*
 * Gives each source type a named AdChannel and keeps one per name, so all loaders of a source
 * share one concurrency cap.
 */
package com.talratra.guang;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 为一个瀑布流提供各广告源的加载通道：穿山甲、优量汇、百度、快手各一个通道，其它广告源共用一个通道。
 * 全局配置未下发并发数（小于等于 0）的通道不限制并发
 */
public class ChannelProvider {

    public static final String CHANNEL_COMMON = "通用";

    public final Map<String, AdChannel> channels = new HashMap<>();

    /**
     * Synchronized so two callers cannot create two channels for the same name.
     */
    public synchronized AdChannel getChannel(AdLoader loader) {
        // A loader without a source falls into the common channel.
        String sourceType = loader.getSource() != null ? loader.getSource().getSourceType() : "";
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfigBean();
        GlobalConfigBean.WaterfallParallel parallel = globalConfigBean != null ? globalConfigBean.channelConcurrentConfig : null;
        String name;
        int maxConcurrency;
        // CSJ and CSJMediation share the "CSJ" channel.
        if ("CSJ".equals(sourceType) || "CSJMediation".equals(sourceType)) {
            name = "CSJ";
            maxConcurrency = parallel != null ? parallel.csjConcurrentCount : 0;
        } else if ("GDT".equals(sourceType)) {
            name = "GDT";
            maxConcurrency = parallel != null ? parallel.gdtConcurrentCount : 0;
        } else if ("baidu".equals(sourceType)) {
            name = "baidu";
            maxConcurrency = parallel != null ? parallel.baiduConcurrentCount : 0;
        } else if ("KuaiShou".equals(sourceType)) {
            name = "KuaiShou";
            maxConcurrency = parallel != null ? parallel.kuaiShouConcurrentCount : 0;
        } else {
            name = CHANNEL_COMMON;
            maxConcurrency = parallel != null ? parallel.commonConcurrentCount : 0;
        }
        // The cap is read only when a channel is first made; later config values do not change an
        // existing channel.
        AdChannel channel = channels.get(name);
        if (channel == null) {
            // Example: a count of 3 caps the channel at 3, while 0 or a negative count gives
            // Integer.MAX_VALUE.
            channel = new AdChannel(name, maxConcurrency > 0 ? maxConcurrency : Integer.MAX_VALUE);
            channels.put(name, channel);
        }
        return channel;
    }
}
