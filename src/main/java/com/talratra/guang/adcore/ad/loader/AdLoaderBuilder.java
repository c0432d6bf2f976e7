/*
 * Builds the waterfall chain of ad loaders for one stratify group from a position's config items.
 * loadAsync moves the work to a global worker thread, where preprocessAndDispatch wraps each
 * config item in an AdLoadState, sorts the states by descending eCPM, gives equal prices a shared
 * rank, and then asks AdLoaderFactory for one loader per state. Each built loader is registered
 * with the group and with an AdLoaderBinder, and the surviving states are handed to the callback
 * on the UI thread. setLogInfo should come before loadAsync, because every log line joins logTag
 * and logPrefix. positionConfig is read on the worker thread, not when loadAsync is called.
 */
package com.talratra.guang.adcore.ad.loader;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdConfigCenter;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;
import com.talratra.guang.base.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AdLoaderBinder;
import unnamed.AdDebugFilter;
import unnamed.IAdLoaderBuilder;
import unnamed.PositionFilter;

/**
 * 广告瀑布流链路构造者
 */
public class AdLoaderBuilder implements IAdLoaderBuilder {
    /**
     * Receives every built loader through addAdLoader, and supplies the position ID, the position
     * type, the session, the context, the target worker and the request parameters used to build
     * loaders.
     */
    public AbstractAdLoaderStratifyGroup group;

    /**
     * 广告位策略信息
     */
    public AdGroupParams strategy;

    /**
     * 是否建立日志
     */
    public boolean writeLog;

    /**
     * 需要构造AdLoader的配置数据集合
     */
    public PositionConfigBean positionConfig;

    /**
     * Both stay null until setLogInfo is called, and string concatenation would then print "null"
     * in every message.
     */
    public String logTag;
    public String logPrefix;

    public AdLoaderBuilder(
            AbstractAdLoaderStratifyGroup builder,
            PositionConfigBean positionConfig,
            AdGroupParams strategy,
            boolean isWriteLog) {

        // Copied into LoaderParams.preLoad by createLoaderParams.
        writeLog = isWriteLog;
        this.positionConfig = positionConfig;
        this.group = builder;
        this.strategy = strategy;
    }

    @Override
    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }

    @Override
    public void loadAsync(@MainThread final ICallback<List<AdLoadState>> callback) {
        // Sorting and loader construction run off the main thread, and only the callback comes
        // back to the UI thread.
        ThreadUtils.runInGlobalWorkThread(() -> preprocessAndDispatch(callback));
    }

    @Override
    public void setLogInfo(String logTag, String logPrefix) {
        this.logTag = logTag;
        this.logPrefix = logPrefix;
    }

    private void preprocessAndDispatch(final ICallback<List<AdLoadState>> callback) {
        LogUtils.logd(logTag, logPrefix + "开始预处理瀑布流数据");

        // 排序并赋予序号
        List<AdLoadState> itemStates = collectConfigItems();
        itemStates = sortByEcpm(itemStates, new EcpmComparator());
        // Ranking must follow sorting, because assignEcpmIndex only compares each price with the
        // one before it.
        itemStates = assignEcpmIndex(itemStates);

        LogUtils.logd(logTag, logPrefix + "预处理瀑布流数据完成，当前可加载列表项：" + itemStates.size());

        final List<AdLoadState> result = buildLoaders(itemStates);

        ThreadUtils.runInUIThread(() -> dispatchResult(callback, result));
    }

    /**
     * Orders prices from highest to lowest: for prices 30 and 50, Double.compare(50, 30) is
     * positive, so the 50 item sorts first.
     */
    public static final class EcpmComparator implements Comparator<AdLoadState> {
        @Override
        public int compare(AdLoadState o1, AdLoadState o2) {
            double ecpmPrice1 = o1.positionItem.getEcpmPrice();
            double ecpmPrice2 = o2.positionItem.getEcpmPrice();
            if (o1 == o2) {
                return 0;
            }
            // Equal prices return 0, so ties keep their config order in the stable sort.
            return Double.compare(ecpmPrice2, ecpmPrice1);
        }
    }

    public static void dispatchResult(ICallback<List<AdLoadState>> callback, List<AdLoadState> result) {
        callback.onResult(result);
    }

    /**
     * A null or empty getAdConfig gives an empty list, and the rest of the pipeline then builds no
     * loaders. positionConfig itself must be non-null.
     */
    public List<AdLoadState> collectConfigItems() {
        List<AdLoadState> itemStates = new ArrayList<>();
        PositionConfigBean data = positionConfig;
        ArrayList<PositionConfigBean.PositionConfigItem> items = data.getAdConfig();
        if (items != null && items.size() > 0) {
            for (PositionConfigBean.PositionConfigItem item : items) {
                AdLoadState itemState = new AdLoadState();
                itemState.positionItem = item;
                itemStates.add(itemState);
            }
        }
        return itemStates;
    }

    public List<AdLoadState> sortByEcpm(List<AdLoadState> configItems, Comparator<AdLoadState> comparator) {
        // Sorts the given list in place with a new EcpmComparator and returns that same list.
        Collections.sort(configItems, new EcpmComparator());
        return configItems;
    }

    /**
     * Assigns dense ranks in sorted order, so sorted prices 80, 50, 50, 20 get ranks 1, 2, 2, 3.
     * The -999 start value makes the first item open rank 1.
     */
    public List<AdLoadState> assignEcpmIndex(List<AdLoadState> configItems) {
        int count = 0;
        double preEcpm = -999;
        for (AdLoadState itemState : configItems) {
            double ecpmPrice = itemState.positionItem.getEcpmPrice();
            if (preEcpm != ecpmPrice) {
                ++count;
            }
            itemState.count = count;
            preEcpm = ecpmPrice;
            if (LogUtils.isLogEnable()) {
                LogUtils.logd(logTag, logPrefix + "代码位["
                        + itemState.positionItem.getAdId() + "]，ecpm["
                        + ecpmPrice + "]，生成序号：" + count);
            }
        }
        return configItems;
    }

    /**
     * Items whose factory result has no loader are dropped, but the ranks they held are not
     * reused. If the only rank-2 item is dropped, the survivors keep ranks 1 and 3.
     */
    public List<AdLoadState> buildLoaders(List<AdLoadState> itemStates) {
        LogUtils.logd(logTag, logPrefix + "开始构建瀑布流AdLoader");
        List<AdLoadState> resultItems = new ArrayList<>();
        GlobalConfigBean.ConfigsBean globalConfig = AdConfigCenter.getInstance()
                .getGlobalConfigByAdType(group.getAdPositionType());
        PositionFilter filterCallback = null;
        // Only debug builds pass an AdDebugFilter to the factory. Otherwise the filter argument is
        // null.
        if (YGSdk.isDebug()) {
            filterCallback = new AdDebugFilter();
        }
        AdLoaderBinder filter = new AdLoaderBinder(group.getAdPositionID());
        // One LoaderParams instance is shared by every loader built in this loop.
        AdLoaderFactory.LoaderParams loaderParams = createLoaderParams();
        boolean isFilter = false;
        for (AdLoadState config : itemStates) {
            AdLoaderFactory.LoadResult loadResult = createLoader(config.positionItem, globalConfig, loaderParams, filterCallback);
            // The filtered flags are OR-ed together, so one toast covers any number of filtered
            // items.
            isFilter |= loadResult.filtered;
            AdLoader loader = loadResult.loader;
            if (loader == null) {
                continue;
            }
            // Binding must come before the logging loop below, which reads item.loader.ecpmIndex.
            bindLoader(config, loader);
            resultItems.add(config);
            filter.addLoader(loader);
            group.addAdLoader(loader);
        }

        if (isFilter) {
            ToastUtils.showSingleToast(YGSdk.getApplication(),
                    "注意！已过滤指定广告源");
        }

        if (LogUtils.isLogEnable() && resultItems.size() > 0) {
            for (AdLoadState item : resultItems) {
                LogUtils.logi(logTag, logPrefix + "AdLoader 代码位["
                        + item.positionItem.getAdId() + "]，ecpm["
                        + item.loader.getEcpm() + "]，序号："
                        + item.loader.ecpmIndex + "，构建成功");
            }
        }

        // The caller gets a read-only view, so the chain cannot be changed through the callback's
        // list.
        List<AdLoadState> result = Collections.unmodifiableList(resultItems);
        logChainBuilt(result);
        return result;
    }

    /**
     * Copies the item's rank into the loader and links the loader back to its state.
     */
    public void bindLoader(AdLoadState adItem, AdLoader adLoader) {
        adLoader.ecpmIndex = adItem.count;
        adItem.loader = adLoader;
    }

    public AdLoaderFactory.LoadResult createLoader(PositionConfigBean.PositionConfigItem configItem, GlobalConfigBean.ConfigsBean globalConfig, AdLoaderFactory.LoaderParams loaderParam, @Nullable PositionFilter filter) {
        AdLoaderFactory.LoadResult loadResult = AdLoaderFactory.buildSingleLoader(loaderParam, configItem, globalConfig, filter);
        // The factory's reason is logged only when no loader was built and the reason is
        // non-empty.
        if (loadResult.loader == null && !TextUtils.isEmpty(loadResult.reason)) {
            LogUtils.logd(logTag, logPrefix + loadResult.reason);
        }
        return loadResult;
    }

    public AdLoaderFactory.LoaderParams createLoaderParams() {
        AdLoaderFactory.LoaderParams loaderParams = new AdLoaderFactory.LoaderParams();
        loaderParams.sessionId = group.sessionId;
        loaderParams.preLoad = writeLog;
        loaderParams.context = group.context;
        loaderParams.positionConfig = positionConfig;
        loaderParams.adHolder = group.targetWorker;
        loaderParams.adRequest = group.groupCommonParam.getSceneAdRequest();
        loaderParams.requestTime = group.groupCommonParam.getConfigTimeCost();
        return loaderParams;
    }

    public void logChainBuilt(List<AdLoadState> chain) {
        LogUtils.logd(logTag, logPrefix + "构建瀑布流链路 完成");
    }
}
