/*
 * Builds ad loaders for one ad position and wires them into linked groups that decide how and in
 * what order ads are requested. createLoader picks a loader for a single source, and makeAdLoader
 * adds the request and session settings, returning null when the platform has no usable source.
 * createLoaderStratifyGroup puts bid config items into one bidding group, or its cache variant
 * when preloading, and waterfall items into a chain of groups split by priority. buildSingleLoader
 * screens each waterfall item in a fixed order and reports either a loader or the reason it was
 * dropped. The bidding group is returned with the waterfall head as its parent when it exists;
 * otherwise the waterfall head is returned.
 */
package com.talratra.guang.adcore.ad.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.ExtraAdLoaderFactory;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdConfigCenter;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.adcore.ad.source.AdSource;
import com.talratra.guang.adcore.ad.source.EmptyComponentAdSource;
import com.talratra.guang.adcore.ad.statistics.StatisticsHelp;
import com.talratra.guang.adcore.core.IAdListener;
import com.talratra.guang.adcore.core.IAdListener2;
import com.talratra.guang.adcore.core.SourceManager;
import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.adcore.core.YGAdHolderParams;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.common.ad.YGAdRequest;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.ArrayList;

import unnamed.AdDebugFilter;
import unnamed.AdLoaderBinder;
import unnamed.BidSerialLoadStrategy;
import unnamed.DefaultStrategyObserver;
import unnamed.MultiChannelCallback;
import unnamed.PositionFilter;

public class AdLoaderFactory {
    /**
     * The first non-null loader wins: the extra factory first, then AdSourceHelper, then an
     * EmptyComponentLoader, so this method never returns null.
     */
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener callback, YGAdHolderParams param, String position) {
        AdLoader adLoader;
        AdLoader loader;
        // The nested ternary only yields the extra factory's loader, which lets that factory take
        // over creation for any source before the default helper is asked.
        if ((adLoader = (loader = ExtraAdLoaderFactory.createLoader(context, source, positionConfig, callback, param, position)) != null?loader:null) != null){
            return adLoader;
        }
        if ((adLoader = AdSourceHelper.createLoader(context, source, positionConfig, callback, param, position)) != null )
            return adLoader;

        // The fallback keeps callers free of null checks; makeAdLoader detects it with instanceof
        // and reports the source SDK as missing.
        return new EmptyComponentLoader(context, source, positionConfig, callback, param, position);
    }

    /**
     * Inputs for one group build; adHolder must be non-null because position, listener and holder
     * params are all read from it, and preLoad selects the cache variant of every group type.
     */
    public static final class LoaderParams {
        public String sessionId;
        public boolean preLoad;
        public Context context;
        public PositionConfigBean positionConfig;
        public YGAdHolder adHolder;
        public YGAdRequest adRequest;
        public long requestTime;
        public String positionTag;
    }

    /**
     * Outcome of screening one waterfall item: filtered is set only by the debug filter, and
     * loader stays null on every other early return, with reason saying why.
     */
    public static final class LoadResult {
        public boolean filtered;
        public AdLoader loader;
        public String reason;
    }

    /**
     * Builds the bid group and the waterfall chain for one request and returns the entry group, or
     * null when neither loop produced a group.
     */
    public static AbstractAdLoaderStratifyGroup createLoaderStratifyGroup(LoaderParams params) {
        final String sessionId = params.sessionId;
        final boolean preLoad = params.preLoad;
        final Context context = params.context;
        final PositionConfigBean positionConfig = params.positionConfig;
        final YGAdHolder adHolder = params.adHolder;
        final String position = adHolder.getPosition();
        final String positionTag = params.positionTag;
        final IAdListener2 callback = adHolder.getADListener();
        final YGAdHolderParams param = adHolder.getParams();
        final YGAdRequest adRequest = params.adRequest;
        final long requestTime = params.requestTime;

        // 配置中心开关
        final int autoStrategyType = positionConfig.getAutoStrategyType();
        final boolean autoStrategy = positionConfig.isAutoStrategy();
        final boolean bidStrategy = positionConfig.isBidStrategy();// 代码位bind的Loader的实时算法开关
        // 只有下发了Bid配置且不是缓存配置时，才走Bid分段请求
        final boolean isBidSerialRequest = bidStrategy && !positionConfig.isConfigFromCache() && positionConfig.getBidConfigs() != null && positionConfig.getBidConfigs().size() > 0;

        // These warnings only explain why bid mode is on but the serial bid path is not taken;
        // they do not change the flow.
        if (LogUtils.isLogEnable() && bidStrategy) {
            if (!isBidSerialRequest) {
                if (positionConfig.isConfigFromCache()) {
                    LogUtils.logw("ygsdk_AD_LOAD", "广告位[" + position + "]开了Bid实时算法，但实时配置请求失败，使用缓存配置时，不走分段请求");
                } else {
                    LogUtils.logw("ygsdk_AD_LOAD", "广告位[" + position + "]开了Bid实时算法，但没下发Bid配置，走默认的请求流程");
                }
            }
        }
        final String autoStrategyId = positionConfig.getAutoStrategyId();
        final AdLoaderBinder adLoaderBinder = new AdLoaderBinder(position);
        final int adPositionType = positionConfig.getAdPositionType();
        // The global config for this position type must be non-null, since its fields are read
        // straight away.
        final GlobalConfigBean.ConfigsBean globalConfig = AdConfigCenter.getInstance().getGlobalConfigByAdType(adPositionType);

        // expireTime becomes each loader's cache expiry, and overTime becomes the best-waiting
        // time of every group and the value written to loader statistics.
        final int expireTime = globalConfig.expireTime;
        final int overTime = globalConfig.overTime;

        // The bid loop below iterates this list directly, so it must be non-null here even when it
        // is empty.
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigItemList = positionConfig.getBidConfigs();

        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
        // In serial bid mode the waterfall is replaced by one blank item, so the second loop opens
        // exactly one priority-1 group that holds no loaders.
        if (isBidSerialRequest) {
            adConfig = new ArrayList<>();
            adConfig.add(new PositionConfigBean.PositionConfigItem());
        }

        // The debug filter exists only in debug builds; in release every item passes this step.
        @Nullable PositionFilter adFilter = YGSdk.isDebug() ? new AdDebugFilter() : null;

        // Set by either loop when the debug filter drops an item, and used only to show the toast
        // at the end.
        boolean isFilterBid = false;

        BiddingGroup biddingGroup = null;
        BiddingCacheGroup biddingCacheGroup = null;

        // One CommonParams instance is shared by every group built in this call, so request-wide
        // values are held in one place.
        AdGroupParams.CommonParams commonParam = new AdGroupParams.CommonParams();
        commonParam.setSceneAdRequest(adRequest);
        commonParam.setConfigTimeCost(requestTime);

        for (PositionConfigBean.PositionConfigItem configItem : bidConfigItemList) {
            if (adFilter != null) {
                if (adFilter.shouldFilter(configItem)) {
                    isFilterBid = true;
                    continue;
                }
            }

            AdLoader loader = makeAdLoader(sessionId, context, configItem, callback, param, adRequest, requestTime, position, adHolder, expireTime);

            // Null means the platform has no registered source or only an empty component loader;
            // the item is skipped without stopping the loop.
            if (loader == null) {
                String adpos = configItem.getAdPlatform();
                LogUtils.loge(null, "getAdSource return null : " + adpos);
                LogUtils.loge(null, adpos + " 未依赖，或者未配置AppId");
                continue;
            }

            loader.setLimitConfig(positionConfig);

            boolean needLoad = true;

            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "---------------------------------");
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "---BID层开始判断代码位是否要加载---");

            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", configItem.getAdId());

            // The stat codes 1, 2 and 3 record which limit stopped the item; as shown below, each
            // check returns false, so needLoad stays true.
            LimitChecker limitChecker = new LimitChecker();
            if (limitChecker.checkProductLimit(configItem)) {
                needLoad = false;
                StatisticsHelp.adLimit(loader.getStatisticsAdBean(), 1);
            } else if (limitChecker.checkAdTypeLimit(configItem)) {
                needLoad = false;
                StatisticsHelp.adLimit(loader.getStatisticsAdBean(), 2);
            } else if (limitChecker.checkPlatformLimit(configItem)) {
                needLoad = false;
                StatisticsHelp.adLimit(loader.getStatisticsAdBean(), 3);
            }
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "---BID层结束判断代码位是否要加载---");
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "---------------------------------");

            if (needLoad) {
                // Bid loaders that cannot calculate ECPM are dropped here without any statistic or
                // log.
                if (loader.isSupportCalculateECPM()) {
                    AdGroupParams adGroupParams = new AdGroupParams();
                    adGroupParams.setTargetWorker(adHolder);
                    // Priority 0 marks the bid layer, ahead of the waterfall groups, whose
                    // priorities come from config or are fixed at 1.
                    adGroupParams.setPriorityS(0);
                    adGroupParams.setAdPositionID(position);
                    adGroupParams.setAdProductID(positionTag);
                    adGroupParams.setListener(callback);
                    adGroupParams.setContext(context);
                    adGroupParams.setAdWorkerParams(param);
                    adGroupParams.setStgId(positionConfig.getStgId());
                    adGroupParams.setAdPositionType(adPositionType);
                    adGroupParams.setSessionId(sessionId);
                    adGroupParams.setConfigFillCount(positionConfig.getFillAdTargetNum());
                    adGroupParams.setCommonParams(commonParam);
                    adGroupParams.setAutoStrategy(autoStrategy);
                    adGroupParams.setAutoStrategyType(autoStrategyType);
                    adGroupParams.setAutoStrategyId(autoStrategyId);
                    adGroupParams.setBidStrategy(bidStrategy);
                    // Every accepted bid loader shares one group, created lazily on the first one,
                    // so the group is null when no bid item survives.
                    if (!preLoad) {
                        if (biddingGroup == null) {
                            biddingGroup = new BiddingGroup(adGroupParams);
                            biddingGroup.setBestWaiting(overTime);
                            // The observer is chosen from autoStrategy and isBidSerialRequest; see
                            // createStrategyObserver.
                            biddingGroup.setGroupCallback(createStrategyObserver(biddingGroup, autoStrategy, isBidSerialRequest));
                        }
                        biddingGroup.addAdLoader(loader);
                        loader.getStatisticsAdBean().setStratifyBestWaiting(biddingGroup.getBestWaiting());
                    } else {
                        // When preloading, only loaders that support preload join the cache group;
                        // the rest have caching disabled and are reported with code 508.
                        if (loader.isSupportPreLoad()) {
                            if (biddingCacheGroup == null) {
                                biddingCacheGroup = new BiddingCacheGroup(adGroupParams);
                                biddingCacheGroup.setBestWaiting(overTime);
                                biddingCacheGroup.setGroupCallback(createStrategyObserver(biddingCacheGroup, autoStrategy, isBidSerialRequest));
                            }
                            biddingCacheGroup.addAdLoader(loader);
                            loader.getStatisticsAdBean().setStratifyBestWaiting(biddingCacheGroup.getBestWaiting());
                        } else {
                            loader.setCacheEnabled(false);
                            StatisticsHelp.adSourceRequestStatistic(loader.getStatisticsAdBean(), 508, "代码位不支持缓存");
                            LogUtils.loge(null, "getAdSource don't support preLoad : " + configItem.getAdPlatform());
                        }
                    }
                }
            }


        }

        // compareGroup is the head of the waterfall chain and lowerGroup its tail; priorityS
        // starts at -1 so the first accepted item opens a new group unless its own priority equals
        // -1.
        AbstractAdLoaderStratifyGroup compareGroup = null;
        AbstractAdLoaderStratifyGroup lowerGroup = null;
        int priorityS = -1;
        for (PositionConfigBean.PositionConfigItem configItem : adConfig) {
            // In auto-strategy or serial bid mode no waterfall loaders are built here; every item
            // maps to priority 1, so all items fall into a single empty group.
            final boolean intercept = autoStrategy || isBidSerialRequest;
            AdLoader loader = null;
            if (!intercept) {
                LoadResult loadResult = buildSingleLoader(params, configItem, globalConfig, adFilter);
                // A filtered waterfall item flags the toast just as a filtered bid item does.
                isFilterBid |= loadResult.filtered;
                if ((loader = loadResult.loader) == null) continue;
                // Only waterfall loaders are registered with the binder; bid loaders never reach
                // it.
                adLoaderBinder.addLoader(loader);
            }

            // Items are expected in priority order: for priorities 1, 1, 2 the first two share one
            // group and the third opens a second group linked after it.
            int currentPriority = intercept ? 1 : configItem.getPriorityS();
            AbstractAdLoaderStratifyGroup stratifyGroup = null;

            // Skipped items do not update priorityS, so the next accepted item is compared with
            // the last accepted priority.
            if (priorityS != currentPriority) {
                AdGroupParams adGroupParams = new AdGroupParams();
                adGroupParams.setTargetWorker(adHolder);
                adGroupParams.setPriorityS(currentPriority);
                adGroupParams.setAdPositionID(position);
                adGroupParams.setAdProductID(positionTag);
                adGroupParams.setListener(callback);
                adGroupParams.setContext(context);
                adGroupParams.setAdWorkerParams(param);
                adGroupParams.setStgId(positionConfig.getStgId());
                adGroupParams.setSessionId(sessionId);
                adGroupParams.setCommonParams(commonParam);
                adGroupParams.setAdPositionType(adPositionType);
                adGroupParams.setConfigFillCount(positionConfig.getFillAdTargetNum());
                adGroupParams.setCommonParams(commonParam);
                adGroupParams.setAutoStrategy(autoStrategy);
                adGroupParams.setAutoStrategyType(autoStrategyType);
                adGroupParams.setAutoStrategyId(autoStrategyId);
                adGroupParams.setBidStrategy(bidStrategy);
                // Group type follows the mode: auto strategy uses PushCacheGroup or CompareGroup,
                // serial bid uses PushCacheGroup2 or CompareGroup2, and otherwise
                // AdLoaderStratifyGroupPushCache or CompareGroup3, each first choice being the
                // preload variant.
                if (autoStrategy) {
                    if (preLoad) {
                        stratifyGroup = new PushCacheGroup(adGroupParams, positionConfig);
                    } else {
                        stratifyGroup = new CompareGroup(adGroupParams, positionConfig);
                    }
                } else {
                    if (isBidSerialRequest) {
                        if (preLoad) {
                            stratifyGroup = new PushCacheGroup2(adGroupParams, positionConfig);
                        } else {
                            stratifyGroup = new CompareGroup2(adGroupParams, positionConfig);
                        }
                    } else {
                        if (preLoad) {
                            stratifyGroup = new AdLoaderStratifyGroupPushCache(adGroupParams);
                        } else {
                            stratifyGroup = new CompareGroup3(adGroupParams);
                        }
                    }
                }
                // Each new waterfall group observes the bidding group of the current mode, when
                // one was built, so the two layers can react to each other.
                final BiddingStratifyGroup observerGroup = preLoad ? biddingCacheGroup : biddingGroup;
                if (observerGroup != null) {
                    stratifyGroup.addObserverForBiddingStratifyGroup(observerGroup);
                }
                stratifyGroup.setBestWaiting(overTime);
                // The first group becomes the head; each later one is appended after the current
                // tail, keeping the chain in config order.
                if (compareGroup == null) {
                    compareGroup = stratifyGroup;
                } else {
                    lowerGroup.setNextLoaderGroup(stratifyGroup);
                }
                priorityS = currentPriority;
            } else {
                // Same priority as the previous accepted item, so its loader joins the existing
                // tail group.
                stratifyGroup = lowerGroup;
            }
            if (!intercept) {
                if (loader != null) stratifyGroup.addAdLoader(loader);
            }
            lowerGroup = stratifyGroup;
        }

        // The toast appears once per build no matter how many items were filtered.
        if (isFilterBid)
            ToastUtils.showShort("注意！已过滤指定广告源");

        final BiddingStratifyGroup stratifyGroup = preLoad ? biddingCacheGroup : biddingGroup;
        // The binder is given the bid group only outside auto strategy; that group can be null
        // when no bid loader was accepted.
        if (!autoStrategy) {
            adLoaderBinder.bindLoader(stratifyGroup, position);
        }

        // With a bid group the waterfall head becomes its parent and the bid group is the entry
        // point; otherwise the head is returned.
        if (stratifyGroup != null) {
            if (compareGroup != null) {
                stratifyGroup.setParentGroup(compareGroup);
            }

            return stratifyGroup;
        }

        return compareGroup;
    }

    /**
     * Screens one waterfall item in a fixed order: debug filter, cached ECPM floor, source lookup,
     * preload support, the three limit checks, then the show-count cap; the first failing step
     * returns with a null loader.
     */
    public static LoadResult buildSingleLoader(LoaderParams params, PositionConfigBean.PositionConfigItem configItem, GlobalConfigBean.ConfigsBean globalConfig, @Nullable PositionFilter adFilter) {
        LoadResult result = new LoadResult();
        final String sessionId = params.sessionId;
        final boolean preLoad = params.preLoad;
        final Context context = params.context;
        final PositionConfigBean positionConfig = params.positionConfig;
        final YGAdHolder adHolder = params.adHolder;
        final String position = adHolder.getPosition();
        final IAdListener2 callback = adHolder.getADListener();
        final YGAdHolderParams param = adHolder.getParams();
        final YGAdRequest adRequest = params.adRequest;
        final long requestTime = params.requestTime;

        final int expireTime = globalConfig.expireTime;
        final int overTime = globalConfig.overTime;

        if (adFilter != null) {
            if (adFilter.shouldFilter(configItem)) {
                result.filtered = true;
                result.reason = "已过滤指定广告源";
                return result;
            }
        }

        final Double thirdEcpm = configItem.getThirdEcpm();
        // In fill-high-ECPM mode an item is dropped when the holder's lowest cached ECPM is at or
        // above its own; with a lowest of 50, an item at 40 or 50 is dropped and one at 60 goes
        // on. A null on either side skips this check.
        if (adHolder.isFillHighEcpmMode() && adHolder.getLowestEcmp() != null && thirdEcpm != null && adHolder.getLowestEcmp() >= thirdEcpm) {
            result.reason = "缓存比价模式，代码位[" + configItem.getAdId() + "]，ecpm[" + thirdEcpm + "]，低于缓存阈值：" + adHolder.getLowestEcmp() + "，丢弃";
            return result;
        }

        // A null loader here has already been reported by makeAdLoader; the reason is recorded so
        // the caller can see it.
        final AdLoader loader = makeAdLoader(sessionId, context, configItem, callback, param, adRequest, requestTime, position, adHolder, expireTime);
        if (loader == null) {
            LogUtils.loge(null, result.reason = "getAdSource return null : " + configItem.getAdPlatform());
            return result;
        }

        loader.setLimitConfig(positionConfig);
        // Unlike the bid path, which only disables caching, an item that cannot preload is dropped
        // from a preload waterfall.
        if (preLoad && !loader.isSupportPreLoad()) {
            loader.setCacheEnabled(false);
            StatisticsHelp.adSourceRequestStatistic(loader.getStatisticsAdBean(), 508, "代码位不支持缓存");
            LogUtils.loge(null, result.reason = "getAdSource don't support preLoad : " + configItem.getAdPlatform());
            return result;
        }

        LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "---------------------------------");
        LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "---瀑布流开始判断代码位是否要加载---");

        LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", configItem.getAdId());

        LimitChecker limitChecker = new LimitChecker();
        if (limitChecker.checkProductLimit(configItem)) {
            StatisticsHelp.adLimit(loader.getStatisticsAdBean(), 1);
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "---瀑布流结束判断代码位是否要加载---");
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "---------------------------------");
            result.reason = "代码位展示限制";
            return result;
        }
        if (limitChecker.checkAdTypeLimit(configItem)) {
            StatisticsHelp.adLimit(loader.getStatisticsAdBean(), 2);
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "---瀑布流结束判断代码位是否要加载---");
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "---------------------------------");
            result.reason = "代码位展示限制";
            return result;
        }
        if (limitChecker.checkPlatformLimit(configItem)) {
            StatisticsHelp.adLimit(loader.getStatisticsAdBean(), 3);
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "---瀑布流结束判断代码位是否要加载---");
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "---------------------------------");
            result.reason = "代码位展示限制";
            return result;
        }

        // Cleared first so show counting is turned on only when the cap below actually applies to
        // this item.
        loader.setNeedRecordShowCount(false);

        LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "开始执行代码位展示次数限制");
        // A null key means no show cap is configured, and the item passes.
        final String adId = configItem.getRecordShowCountKey();
        if (adId == null) {
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "当前代码位未配置限制次数限制");
        } else {
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "人群ID-物理位/虚拟位ID-代码位：" + adId);
            int ecpmLimit = positionConfig.getEcpmLimit();
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "当前代码位展示限制的价格ecpm：" + ecpmLimit);
            // Integer.MAX_VALUE means no ECPM threshold was sent, so no cap applies.
            if (ecpmLimit == Integer.MAX_VALUE) {
                LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "当前代码位ecpm未下发");
            } else {
                LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "开始过滤展示次数超过上限的代码位");
                LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "当前代码位设置的ecpm：" + thirdEcpm);
                // An item without its own ECPM is treated as below the threshold and is not
                // capped.
                if (thirdEcpm == null) {
                    LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "‘代码位设置的ecpm’ 小于 ‘当前代码位展示限制的价格ecpm’");
                } else {
                    // Only items priced at or above the threshold are capped: with threshold 30,
                    // item ECPM 35, maxShowCount 5 and 5 recorded shows it is dropped with stat
                    // code 4; with 4 shows it loads and counts its shows.
                    if (thirdEcpm >= ecpmLimit) {
                        LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "‘代码位设置的ecpm’ 大于或者等于 ‘当前代码位展示限制的价格ecpm’");

                        int maxShowCount = configItem.getMaxShowCount();
                        LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "当前代码位展示限制的次数：" + maxShowCount);

                        // 设置开关，记录了展示次数则开启
                        int showCount = AdShowCountManager.getInstance().getPositionShowCount(adId);
                        LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "当前代码位已经展示次数：" + showCount);

                        loader.setNeedRecordShowCount(true);
                        if (showCount >= maxShowCount) {
                            StatisticsHelp.adLimit(loader.getStatisticsAdBean(), 4);
                            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "当前代码位已经超过展示次数限制");
                            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "此代码位限制请求");
                            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "---瀑布流结束判断代码位是否要加载---");
                            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "---------------------------------");
                            result.reason = "代码位展示限制";
                            return result;
                        }
                    } else {
                        LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "‘代码位设置的ecpm’ 小于 ‘当前代码位展示限制的价格ecpm’");
                        LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "此代码位不限制请求次数");
                    }
                }
            }
        }
        LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "结束执行代码位展示次数限制");
        LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "---瀑布流结束判断代码位是否要加载---");
        LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "---------------------------------");

        // Surviving loaders record the global best-waiting time in their statistics.
        loader.getStatisticsAdBean().setStratifyBestWaiting(overTime);

        result.loader = loader;
        return result;
    }

    /**
     * Creates a fully set-up loader for a config item, or returns null when no source is
     * registered for its platform (code 501) or only an empty component loader results (code 502).
     */
    public static AdLoader makeAdLoader(String sessionId, Context context, PositionConfigBean.PositionConfigItem configItem, IAdListener2 callback, YGAdHolderParams param, YGAdRequest adRequest, long requestTime, String position, YGAdHolder adHolder, int expireTime) {
        final String adPlatformType = configItem.getAdPlatform();
        final AdSource adSource = SourceManager.getInstance().getAdSource(adPlatformType);
        if (adSource == null) {// 未找到该平台的AdSource
            LogUtils.loge(null, "getAdSource return null : " + adPlatformType);
            // The empty loader carries the 501 statistic and is not returned; callers get null.
            AdLoader emptyLoader = new EmptyComponentLoader(context, new EmptyComponentAdSource(adPlatformType), configItem, callback, param, position);
            StatisticsHelp.adSourceRequestStatistic(emptyLoader.getStatisticsAdBean(), 501, "未配置媒体ID等相关初始化配置");
            return null;
        }

        // createLoader never returns null, so the setters below can run without a check.
        AdLoader loader = createLoader(context, adSource, configItem, callback, param, position);

        loader.setSceneAdRequest(adRequest);
        loader.setRequestConfigTimeCost(requestTime);
        // The session id goes to the loader, to its target worker and to its statistics bean, so
        // all three report under one session.
        loader.setTargetWorker(adHolder, sessionId);
        loader.setSessionId(sessionId);
        loader.setCacheExpireTime(expireTime);
        loader.getStatisticsAdBean().setSessionId(sessionId);

        if (loader instanceof EmptyComponentLoader) {
            StatisticsHelp.adSourceRequestStatistic(loader.getStatisticsAdBean(), 502, "未依赖广告源sdk");
            return null;
        }
        return loader;
    }

    public static AdTaskHandler createStrategyObserver(BiddingStratifyGroup group, boolean multi_request, boolean 首个) {
        // multi_request wins over 首个: callers pass autoStrategy and isBidSerialRequest, giving
        // MultiChannelCallback in auto strategy, BidSerialLoadStrategy in serial bid mode and
        // DefaultStrategyObserver otherwise.
        return multi_request ? new MultiChannelCallback(group) : 首个 ? new BidSerialLoadStrategy(group) : new DefaultStrategyObserver(group);
    }

    /**
     * Each check returns false in every case, so none of them stops a loader; the platform match
     * inside only adds a log line.
     */
    public static final class LimitChecker {
        public boolean checkProductLimit(PositionConfigBean.PositionConfigItem positionConfigItem) {
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "开始产品纬度总体限制检测");

            // equals is called on the platform value, so every item reaching the checks needs a
            // non-null platform.
            if (positionConfigItem.getAdPlatform().equals("bingomobi")) {
                LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "广告源为缤果，不检测");
            }

            return false;
        }

        public boolean checkAdTypeLimit(PositionConfigBean.PositionConfigItem positionConfigItem) {
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "开始广告类型总体限制检测");

            final String adPlatform = positionConfigItem.getAdPlatform();
            final int adPositionType = positionConfigItem.getAdPositionType();

            if (adPlatform.equals("bingomobi")) {
                LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "广告源为缤果，不检测");
            }

            return false;
        }

        /**
         * Logs the check and returns false, so no platform limit is applied.
         */
        public boolean checkPlatformLimit(PositionConfigBean.PositionConfigItem positionConfigItem) {
            LogUtils.logi("ygsdk_RECORD_AD_SHOW_COUNT", "开始广告平台限制检测");

            return false;
        }
    }
}
