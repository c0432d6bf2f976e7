/*
 * Builds and sends the M_prepare, M_get and M_show statistics events for one ad position, using a
 * single StatisticsEventBean that the methods fill in place and that is sent again for every
 * event. The M_track session id lives in the bean's requestId: autoPrepare creates it, trackMGet
 * can renew it, and a completed show report clears both flags so the next M_get starts a new
 * session. Before a show, prepareSessionForShow sends any missing M_get. onAdShowSuccess and
 * onAdShowFailed both end in finishShowReport, which may hold M_show back; reportShowAfterTimeout
 * sends it without that check. Level numbers in the events come from walking the chain of stratify
 * groups linked by getNextAdLoaderStratifyGroup.
 */
package com.talratra.guang.adcore.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AbstractAdLoaderStratifyGroup;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.BiddingStratifyGroup;
import com.talratra.guang.adcore.ad.loader.CacheAdLoaderStratifyGroup;
import com.talratra.guang.adcore.ad.loader.RealtimeBidLoader;
import com.talratra.guang.adcore.ad.loader.manager.AutoConfigManager;
import com.talratra.guang.adcore.ad.statistics.StatisticsHelp;
import com.talratra.guang.adcore.ad.statistics.bean.StatisticsAdBean;
import com.talratra.guang.adcore.ad.statistics.bean.AdWorkerStatisticsBean;
import com.talratra.guang.adcore.ad.statistics.bean.StatisticsEventBean;
import com.talratra.guang.adcore.core.bean.ErrorInfo;
import com.talratra.guang.base.utils.SceneUtil;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MTrackReporter - 负责 M_track 统计事件（M_prepare、M_get、M_show）的生成与上报，
 * 并结合广告配置与加载状态填充事件属性。
 */
public class MTrackReporter {

    /**
     * sessionId 是否已刷新（上报 M_show 时重置为 false）
     * 与 M_get 是否已上报（上报 M_show 时重置为 false）
     */
    public final AtomicBoolean sessionUsed;
    /**
     * getTracked turns true once trackMGet gets past its checks, and sessionUsed turns true
     * whenever refreshSessionId runs. finishShowReport sets both back to false before sending
     * M_show. prepareSessionForShow uses the pair to decide whether a show needs a new id plus an
     * M_get, just an M_get, or nothing.
     */
    public final AtomicBoolean getTracked;

    /**
     * 广告位 ID 以及 M_track 统计事件的参数对象
     */
    public final String adPosId;
    /**
     * Created once per reporter and never replaced, so every event carries the values left by
     * earlier calls unless a method or reset overwrites them.
     */
    public final StatisticsEventBean statisticsBean;

    /**
     * The given adType serves both as adPosId and as the bean's adType, and both flags start
     * false.
     */
    public MTrackReporter(String adType) {
        adPosId = adType;
        statisticsBean = new StatisticsEventBean();
        statisticsBean.setAdType(adType);
        this.sessionUsed = new AtomicBoolean(false);
        this.getTracked = new AtomicBoolean(false);
    }

    public StatisticsEventBean getStatisticsBean() {
        return statisticsBean;
    }

    /**
     * 更新 sourceId，仅在与当前值不同时写入
     */
    public void updateSourceId(AutoConfigManager.AdSourceInfo2 sourceInfo2) {
        // A null info or empty source leaves the bean untouched, and an equal existing value is
        // not rewritten; applyAutoStrategy and applyAutoStrategyOnGet write the same adTypeName
        // field with the strategy id.
        String sourceId = sourceInfo2 != null ? sourceInfo2.source : null;
        if (TextUtils.isEmpty(sourceId)) {
            return;
        }

        String existingSourceId = statisticsBean.getAdTypeName();
        if (!TextUtils.isEmpty(existingSourceId) && sourceId.equals(existingSourceId)) {
            return;
        }
        statisticsBean.setAdTypeName(sourceId);
    }

    /**
     * 超时失败延迟上报的情况，执行 M_show 上报
     */
    public void reportShowAfterTimeout(AbstractAdLoaderStratifyGroup adLoaderStratifyGroup) {
        LogUtils.logd("M_track", "超时失败延迟上报的情况，开始上报MShow");
        // Goes straight to reportMShow: unlike finishShowReport, it does not check the 500 case,
        // does not set errorCode and does not clear getTracked or sessionUsed.
        reportMShow(adLoaderStratifyGroup);
    }

    /**
     * 首次调用展示的时间
     */
    public Long firstShowTime;
    /**
     * Does nothing unless M_track is enabled. Otherwise it first makes sure the session has an id
     * and an M_get, then keeps only the earliest uptime, and later calls just log. firstShowTime
     * stays set until reset clears it. The adPosId and sessionId arguments are used only in the
     * log lines.
     */
    public void recordShowTime(YGAdHolder holder, String adPosId, String sessionId) {
        if (!YGSdk.getParams().isEnableMTrack()) {
            return;
        }
        // 调用MShow，如果前面没有触发mGet，需要补发
        prepareSessionForShow(holder);
        if (this.firstShowTime == null) {
            long currentUptime = SystemClock.uptimeMillis();
            LogUtils.logd("M_track", "记录广告位[" + adPosId + "], SessionId[" + sessionId + "]首次调用展示的时间：" + currentUptime);
            this.firstShowTime = currentUptime;
        } else {
            long currentTime = SystemClock.uptimeMillis();
            LogUtils.logd("M_track", "广告位[" + adPosId + "], SessionId[" + sessionId + "]多次调用展示，当前时间为："
                    + currentTime + "，首次调用时间为：" + firstShowTime);
        }
    }

    /**
     * 触发M_show
     */
    public final void reportMShow(AbstractAdLoaderStratifyGroup adLoaderStratifyGroup) {
        // adCount is computed from the stratify groups at send time, while every other field is
        // sent as it was last written.
        statisticsBean.setAdCount(getFillStgLevel(adLoaderStratifyGroup));
        LogUtils.logd("M_track", "上报M_show");
        StatisticsHelp.trackMShow(statisticsBean);
    }

    /**
     * 如果 sessionId 未刷新则刷新 sessionId，并补发 M_get；
     * 二者都已完成时不做处理
     */
    public final void prepareSessionForShow(YGAdHolder holder) {
        // Both flags are read once, and the decision below uses these snapshots even if they
        // change meanwhile.
        final boolean sessionUsedLoc = sessionUsed.get();
        final boolean getTrackedLoc = getTracked.get();
        if (sessionUsedLoc && getTrackedLoc) {
            return;
        }
        // With sessionUsed false, for example after a finished show cleared it, the id is
        // refreshed and then M_get is sent. With sessionUsed true and getTracked false, only M_get
        // is sent. Because refreshSessionId sets sessionUsed to true, the compareAndSet in
        // trackMGet does not refresh the id a second time in the same chain.
        if (!sessionUsedLoc) {
            LogUtils.logd("M_track", "触发M_show时，当前sessionId，已被使用过，补充一个M_get，并刷新sessionId");
            refreshSessionId();
        } else {
            LogUtils.logd("M_track", "触发M_show时，没有配套调用mGet，补一个M_get 事件");
        }
        delegateTrackGet(holder);
    }

    /**
     * 在此处应用 AutoStrategy 的赋值操作。
     */
    public void applyAutoStrategy(PositionConfigBean configBean) {
        // retryCount is 1 here, 0 in applyAutoStrategyOnGet and 2 after reset, so the event shows
        // which of these last set it.
        statisticsBean.setRetryCount(1);
        statisticsBean.setAdTypeName(configBean.getAutoStrategyId());
        statisticsBean.positionType = configBean.getAutoStrategyType();

        // sourceLevel becomes 1 when there is at least one ad config and 2 when the list is null
        // or empty; trackMGet later checks for 1 when no bidding data exists.
        boolean hasAdConfig = configBean.getAdConfig() != null && configBean.getAdConfig().size() > 0;
        if (hasAdConfig) {
            markStrategyWithAds();
        } else {
            markStrategyWithoutAds();
        }
    }

    /**
     * 广告展示失败：701 错误不上报，否则填充价格与错误信息后触发M_show
     */
    public void onAdShowFailed(YGAdHolder holder, AdLoader adLoader, ErrorInfo errorInfo) {
        // Code 701 is dropped before any check or field change, so such a failure produces no
        // M_show and leaves both flags as they were.
        if (errorInfo != null && errorInfo.getCode() == 701) {
            return;
        }

        // Without a session id or with M_track disabled, nothing is sent and no field changes.
        if (statisticsBean.getRequestId() == null || !YGSdk.getParams().isEnableMTrack()) {
            LogUtils.logd("M_track", "M_get/M_show 功能未启用，不上报trackMShow fail");
            return;
        }

        // Price and ecpm come from the given loader and overwrite any values trackMGet took from
        // bidding data; with a null loader the earlier values remain.
        if (adLoader != null) {
            statisticsBean.setPrice(adLoader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setEcpm(adLoader.getStatisticsAdBean().getAdEcpmReveal());
        }

        // delayUpload is false for failures and true for successes.
        statisticsBean.setDelayUpload(false);
        // Only a 701 result returns earlier, so a null errorInfo can reach this point. It is then
        // reported with code 0 and no message, so no earlier show's result is carried over.
        statisticsBean.setResultCodeAndErrorLevel(errorInfo != null ? errorInfo.getCode() : 0);
        statisticsBean.setAdUnitId(errorInfo != null ? errorInfo.getMessage() : null);
        LogUtils.logd("M_track", "updateOnAdShowFail");
        finishShowReport(holder);
    }

    /**
     * 广告展示成功：填充价格与结果信息后触发M_show
     */
    public void onAdShowSuccess(YGAdHolder holder, AdLoader adLoader) {
        if (statisticsBean.getRequestId() == null || !YGSdk.getParams().isEnableMTrack()) {
            LogUtils.logd("M_track", "M_get/M_show 功能未启用，不上报trackMShow");
            return;
        }

        if (adLoader != null) {
            statisticsBean.setPrice(adLoader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setEcpm(adLoader.getStatisticsAdBean().getAdEcpmReveal());
        }

        // Success uses result 200, error level 0 and an empty adUnitId, which clears a message
        // left by an earlier failure. Because resultCode is 200, finishShowReport sends M_show at
        // once on this path.
        statisticsBean.setDelayUpload(true);
        statisticsBean.setErrorLevel(0);
        statisticsBean.setResultCode(200);
        statisticsBean.setAdUnitId("");

        LogUtils.logd("M_track", "updateOnAdShow");
        finishShowReport(holder);
    }

    /**
     * 结果码为 500 且对应请求事件尚未上报时，M_show 延后上报；否则立即上报
     */
    public final void finishShowReport(YGAdHolder holder) {

        // isFinished stays true unless the result is 500 for a known key whose unit request event
        // has not been uploaded yet.
        boolean isFinished = true;
        if (statisticsBean.getResultCode() == 500) {
            // resultInfo holds the adWorkerKey stored by fillStatisticsFromConfig, used here as
            // the key for the holder's per-unit statistics.
            String key = statisticsBean.getResultInfo();
            if (!TextUtils.isEmpty(key)) {
                // This local shadows the field: inside this block statisticsBean is the holder's
                // AdWorkerStatisticsBean for the key, so the delay mark goes on that bean, not on
                // the M_track event.
                AdWorkerStatisticsBean statisticsBean = holder.getUnitStatistic(key);
                if (!statisticsBean.isHasUploadAdUnitRequestEvent()) {
                    // 标记延时上报 M_show
                    statisticsBean.setDelayUploadMShow(true);
                    isFinished = false;
                }
            }
        }
        // errorCode is written in both cases, so a deferred M_show sent later carries the level
        // computed now unless something rewrites it first.
        statisticsBean.setErrorCode(getRequestingLevel(holder.getAdLoaderStratifyGroup()));
        if (isFinished) {
            // Clearing both flags before sending means the next show or M_get gets a new session
            // id; the deferred branch leaves them set.
            getTracked.set(false);
            sessionUsed.set(false);
            reportMShow(holder.getAdLoaderStratifyGroup());
        } else {
            LogUtils.logd("M_track", "超时失败的情况，MShow延时上报");
        }
    }

    /**
     * 返回当前正在请求的广告层级
     */
    public final int getRequestingLevel(AbstractAdLoaderStratifyGroup adLoaderStratifyGroup) {
        // Returns -1 for a null group; a priority or ecpm index while a group is still loading; 0
        // for an empty group in multi-channel mode or a RealtimeBidLoader; and -2 in every other
        // case. This includes a group whose load already succeeded, because requestingStgLevel is
        // reassigned only just before the level returns.
        LogUtils.logv("M_track", "getRequestingStgLevel ");
        if (adLoaderStratifyGroup == null) {
            LogUtils.logv("M_track", "getRequestingStgLevel adLoaderStratifyGroup == null");
            return -1;
        }

        //获取这次请求的adLoaderStratifyGroup
        AbstractAdLoaderStratifyGroup group = resolveFirstWaterfallGroup(adLoaderStratifyGroup);
        if (group == null) {
            LogUtils.logv("M_track", "getRequestingStgLevel firstWaterfallGroup == null");
            return -2;
        }

        int requestingStgLevel = -2;
        do {
            LogUtils.logv("M_track", "check adConfigs level : " + group.getPriorityS());
            // isTimeout holds isLoadSucceed() and isLoadOutTime holds isGroupTimeout(); a
            // succeeded group ends the walk with the initial -2.
            boolean isTimeout = group.isLoadSucceed();
            boolean isLoadOutTime = group.isGroupTimeout();
            if (isTimeout) {
                LogUtils.logv("M_track", "getRequestingStgLevel isLoadDone level : " + group.getPriorityS());
                return requestingStgLevel;
            }

            //超时了，查找是否还有下一层的广告请求
            if (isLoadOutTime) {
                // A timed-out group that has a next group moves on through the assignment at the
                // bottom of the loop; a timed-out last group gives -2.
                if (group.getNextAdLoaderStratifyGroup() != null) {
                } else {
                    LogUtils.logd("M_track", "timeout and no next group, finish!");
                    return -2;
                }
                //没有超时
            } else {
                //广告加载器为空且为多渠道模式或实时竞价分层时，层级为0
                boolean isLoading = !group.allAdLoaderParentHasProcess();
                // The empty-loader check uses the multi-channel mode of the group passed in, while
                // the loading branch below uses the current group's mode.
                if (group.adLoadersIsEmpty() && (adLoaderStratifyGroup.isMultiChannelMode() || ((group instanceof RealtimeBidLoader)))) {
                    requestingStgLevel = 0;
                    LogUtils.logv("M_track", "getRequestingStgLevel channel mode : " + requestingStgLevel);
                    return requestingStgLevel;
                }
                // isLoading is true while some loader parent of the group has not been processed.
                // Example: group 1 is done without success and not timed out, and group 2 has
                // priority 2, is not multi-channel and is still loading. The walk passes group 1
                // and returns 2.
                if (isLoading) {
                    if (!group.isMultiChannelMode()) {
                        requestingStgLevel = group.getPriorityS();
                        LogUtils.logv("M_track", "getRequestingStgLevel isLoading level : " + requestingStgLevel);
                        return requestingStgLevel;
                    } else {
                        //多渠道模式下，取当前加载中最高的一个
                        AdLoader loader = group.getCurrentLoadingHighestAdLoader();
                        requestingStgLevel = loader != null ? loader.getEcpmIndex() : -2;
                        LogUtils.logv("M_track", "getRequestingStgLevel loading ecpmIndex : " + requestingStgLevel);
                        return requestingStgLevel;
                    }
                } else {
                    // A last group that is done, unsuccessful and not timed out gives -2;
                    // otherwise the walk continues with the next group.
                    if (group.getNextAdLoaderStratifyGroup() == null) {
                        LogUtils.logd("M_track", "No next group, finish!");
                        return requestingStgLevel;
                    }
                }
            }
            group = group.getNextAdLoaderStratifyGroup();

        } while (group != null);
        return requestingStgLevel;
    }

    /**
     * 层级为 0 的竞价分层取其第一个瀑布流分层，否则返回自身
     */
    public final AbstractAdLoaderStratifyGroup resolveFirstWaterfallGroup(AbstractAdLoaderStratifyGroup adLoaderStratifyGroup) {
        // Only a BiddingStratifyGroup with priority 0 is swapped for its parent group. The result
        // can be null, which both level methods turn into -2.
        return adLoaderStratifyGroup.getPriorityS() == 0 && adLoaderStratifyGroup instanceof BiddingStratifyGroup
                ? ((BiddingStratifyGroup) adLoaderStratifyGroup).getParentGroup() : adLoaderStratifyGroup;
    }

    /**
     * 刷新 sessionId
     */
    public final void refreshSessionId() {
        // The new id goes into requestId, the same field that getSessionId2 returns and that
        // trackMGet and the show paths test for null. Setting sessionUsed stops
        // prepareSessionForShow and trackMGet from refreshing again before the next finished show.
        statisticsBean.setRequestId(SceneUtil.newSessionId());
        LogUtils.logd("M_track", "设置新的SessionId " + statisticsBean.getRequestId());
        this.sessionUsed.set(true);
    }

    /**
     * 标记策略没有广告配置
     */
    public void markStrategyWithoutAds() {
        statisticsBean.setSourceLevel(2);
    }

    /**
     * 手动调用 M_prepare，打开 M_track 功能
     */
    public void prepareManually(String adSourceType) {
        // Mode 0 only switches M_track on when the SDK is initialized and sends no M_prepare
        // itself; that is sent later, when trackMGet finds no session id.
        enableTrackAndPrepare(0,adSourceType);
        LogUtils.logd("M_track", "手动调用M_prepare，设置MTrack功能为开");
    }

    /**
     * 自动调用 M_prepare
     */
    public void autoPrepare(String adSourceType) {
        // adSourceType is stored even when M_track is off and the method returns right after.
        if (!TextUtils.isEmpty(adSourceType)) {
            statisticsBean.setAdSourceType(adSourceType);
        }

        if (!YGSdk.getParams().isEnableMTrack()) {
            LogUtils.logd("M_track", "M_get/M_show 功能未启用，不调用M_prepare");
            return;
        }

        // startTimeMillis is the base of the preTake time that trackMGet logs, and it is renewed
        // together with the session id on every M_prepare.
        statisticsBean.setStartTimeMillis(SystemClock.uptimeMillis());
        LogUtils.logd("M_track", "自动调用M_prepare");
        refreshSessionId();
        StatisticsHelp.trackMPrepare(statisticsBean);
    }

    /**
     * 计算填充广告层级（fillStgLevel）
     */
    public int getFillStgLevel(AbstractAdLoaderStratifyGroup adLoaderStratifyGroup) {
        // Returns -1 for a null group, a cache group, a last group that failed but got its ad from
        // the cache pool, or no success at all, and -2 when the resolved group is null. Otherwise
        // it returns the priority of the first group, walking forward, that filled after a
        // waterfall timeout or loaded successfully. Example: with priorities 1, 2, 3 where only
        // group 2 succeeded, the result is 2.
        LogUtils.logv("M_track", "getFillStgLevel ");
        if (adLoaderStratifyGroup == null) {
            LogUtils.logv("M_track", "getFillStgLevel adLoaderStratifyGroup == null");
            return -1;
        }

        //获取这次请求的adLoaderStratifyGroup
        AbstractAdLoaderStratifyGroup group = resolveFirstWaterfallGroup(adLoaderStratifyGroup);
        if (group == null) {
            LogUtils.logv("M_track", "getFillStgLevel firstWaterfallGroup == null");
            return -2;
        }

        //直接使用缓存，返回-1
        if (group instanceof CacheAdLoaderStratifyGroup) {
            LogUtils.logv("M_track", "直接使用缓存的情况，不算填充");
            return -1;
        }

        int requestingStgLevel = -1;
        do {
            LogUtils.logv("M_track", "check adConfigs level : " + group.getPriorityS());
            //瀑布流超时后有填充，直接返回该层级
            if (group.hasWaterfallTimeoutFill()) {
                requestingStgLevel = group.getPriorityS();
                LogUtils.logv("M_track", "getFillStgLevel timeout fill level : " + requestingStgLevel);
                return requestingStgLevel;
            }

            // The cache-pool rule applies only to the last group; earlier groups go on to the
            // success check.
            boolean noNext = group.getNextAdLoaderStratifyGroup() == null;
            boolean fillFailAndCacheSucceed = group.isFillFailAndGetFromCachePool();
            if (noNext && fillFailAndCacheSucceed) {
                LogUtils.logv("M_track", "getFillStgLevel 搜索到最后一层自身加载失败，由缓存池捞到广告，这里算按无填充来埋点");
                return -1;
            }

            //这里判断是广告真正加载成功的情况
            boolean isLoadDone = group.isLoadSucceed();
            if (isLoadDone) {
                requestingStgLevel = group.getPriorityS();
                LogUtils.logv("M_track", "getFillStgLevel isLoadDone level : " + requestingStgLevel);
                return requestingStgLevel;
            }
            group = group.getNextAdLoaderStratifyGroup();
        } while (group != null);
        return requestingStgLevel;
    }


    /**
     * 重置 M_show 上报相关的状态，供后续重新走 get 流程使用
     */
    public void reset() {
        // Clears the per-get values so the next trackMGet records them again. A null endTimeMillis
        // lets it store a new first-call time, and a null cached lets it recompute cached from
        // success. A bidPrice of -1 with empty names matches the no-bid case for sourceLevel 1.
        // The session id and both flags are left as they are.
        statisticsBean.setLoadEndTimeMillis(0L);
        this.firstShowTime = null;
        statisticsBean.setRetryCount(2);
        statisticsBean.setCached((Boolean) null);
        statisticsBean.setEndTimeMillis((Long) null);
        statisticsBean.setErrorCode(-1);
        statisticsBean.setPrice(0.0);
        statisticsBean.setEcpm(0.0);
        statisticsBean.setBidPrice(-1.0);
        statisticsBean.setVAdPosId("");
        statisticsBean.setAdPosName("");

        statisticsBean.setSourceLevel(0);
    }

    /**
     * 补发 M_get
     */
    public final void delegateTrackGet(YGAdHolder holder) {
        LogUtils.logd("M_track", "调用 trackMGetInner");
        trackMGet(holder);
    }

    /**
     * 上报M_get事件：打开功能并在需要时自动调用 M_prepare，
     * 填充竞价与请求层级信息，必要时刷新 sessionId 后上报。
     */
    public void trackMGet(YGAdHolder holder) {
        // The group's session id only gates the call and keys the unit statistics; the events
        // themselves use the bean's requestId.
        AdLoader adLoader = holder.getSucceedLoader();
        YGAdHolderParams ygAdHolderParams = holder.getParams();
        String sessionId = holder.getAdLoaderStratifyGroup() != null ?
                holder.getAdLoaderStratifyGroup().getSessionId() : "";

        // Switches M_track on and, when no id exists yet, sends M_prepare first, which also sets
        // sessionUsed to true.
        enableTrackAndPrepare(1, extractAdScene(ygAdHolderParams));

        // 只有 M_track 功能开启时，执行这个逻辑
        if (statisticsBean.getRequestId() == null) {
            LogUtils.logd("M_track", "MGet功能未启用，不需要上报M_get");
            LogUtils.logd("M_track", "手动调用M_get，设置MTrack功能为开");
            return;
        }
        // An empty group session id stops the call before getTracked is set.
        if (TextUtils.isEmpty(sessionId)) {
            LogUtils.logd("M_track", "先调用AdWorker.load()，再调用trackMGet()");
            return;
        }

        getTracked.set(true);

        // loadStartTimeMillis is renewed on every M_get, while endTimeMillis keeps the first M_get
        // time until reset clears it, which is why two preTake values are logged.
        long startTimeMillis = SystemClock.uptimeMillis();
        statisticsBean.setLoadStartTimeMillis(startTimeMillis);
        if (statisticsBean.getEndTimeMillis() == null) {
            statisticsBean.setEndTimeMillis(Long.valueOf(startTimeMillis));
        }
        LogUtils.logd("M_track", "本次调用MGet的preTake耗时：" + (statisticsBean.getLoadStartTimeMillis() - statisticsBean.getStartTimeMillis())
                + "，真实按第一次调用的preTake：" + statisticsBean.getDurationMillis());

        StatisticsAdBean unitRequestStatisticBean = holder.getUnitStatistic(sessionId).getAdUnitRequestBean();
        // Bidding data from the unit request is used only when it names a top bid source.
        // Otherwise, sourceLevel 1 resets the bid fields to -1 and empty, and any other level sets
        // bidPrice to 0 and keeps the old names.
        if (unitRequestStatisticBean != null && !TextUtils.isEmpty(unitRequestStatisticBean.getBidSourceIdMax())) {
            statisticsBean.setPrice(unitRequestStatisticBean.getAdEcpm());
            statisticsBean.setEcpm(unitRequestStatisticBean.getAdEcpmReveal());
            statisticsBean.setBidPrice(unitRequestStatisticBean.getBidPriceMax());
            statisticsBean.setAdPosName(unitRequestStatisticBean.getBidSourceIdMax());
            statisticsBean.setVAdPosId(unitRequestStatisticBean.getBidRange());
        } else {
            if (statisticsBean.getSourceLevel() == 1) {
                statisticsBean.setBidPrice(-1.0);
                statisticsBean.setAdPosName("");
                statisticsBean.setVAdPosId("");
            } else {
                statisticsBean.setBidPrice(0.0);
            }
        }

        statisticsBean.setSuccess(false);
        YGAdHolder.CrowdParamBridge paramBridge = new YGAdHolder.CrowdParamBridge(holder);
        // After a load callback, sourceLevel is replaced by 4 when there is a succeeded loader and
        // by 3 when there is not, and requestCount is -2. Before that callback, requestCount is
        // the level getRequestingLevel finds, and sourceLevel keeps its strategy value.
        if (paramBridge.isLoadCallback()) {
            if (adLoader != null) {
                statisticsBean.setSuccess(true);
                statisticsBean.setSourceLevel(4);
            } else {
                statisticsBean.setSourceLevel(3);
            }
            statisticsBean.setRequestCount(-2);
        } else {
            long setMGetRequestingLevelTime = System.currentTimeMillis();
            int levelMGetRequestingLevel = getRequestingLevel(holder.getAdLoaderStratifyGroup());
            statisticsBean.setRequestCount(levelMGetRequestingLevel);
            long setMGetRequestingLevelTime2 = System.currentTimeMillis();
            long consumptionTime = setMGetRequestingLevelTime2 - setMGetRequestingLevelTime;
            LogUtils.logd("M_track", "setMGetRequestingLevel：" + statisticsBean.getRequestCount() + "，调用耗时：" + consumptionTime + "ms");
        }

        // cached is set only on the first M_get after reset, from that call's success value.
        if (statisticsBean.getCached() == null) {
            statisticsBean.setCached(Boolean.valueOf(statisticsBean.isSuccess()));
        }

        // compareAndSet tests and sets in one step. If sessionUsed was false, meaning no refresh
        // since the last finished show, the id is refreshed before sending. If autoPrepare or
        // prepareSessionForShow already refreshed it, the flag is true and the id is kept.
        boolean usedSessionId = sessionUsed.compareAndSet(false, true);
        if (usedSessionId) {
            // 上一次sessionId已有展示，刷新sessionId
            LogUtils.logd("M_track", "上一次sessionId，已有展示，刷新sessionId");
            refreshSessionId();
        }

        LogUtils.logd("M_track", "上报M_get");
        StatisticsHelp.trackMGet(statisticsBean);
    }

    public final String extractAdScene(YGAdHolderParams params) {
        return params != null ? params.getAdScene() : null;
    }

    /**
     * 在此处应用 AutoStrategyOnGet 的赋值操作。
     */
    public void applyAutoStrategyOnGet(PositionConfigBean cacheConfigBean) {
        statisticsBean.setRetryCount(0);
        statisticsBean.setAdTypeName(cacheConfigBean.getAutoStrategyId());
        statisticsBean.positionType = cacheConfigBean.getAutoStrategyType();

        boolean hasAdConfig = cacheConfigBean.getAdConfig() != null && cacheConfigBean.getAdConfig().size() > 0;
        if (hasAdConfig) {
            markStrategyWithAds();
        } else {
            markStrategyWithoutAds();
        }
    }

    /**
     * 标记策略有广告配置
     */
    public void markStrategyWithAds() {
        statisticsBean.setSourceLevel(1);
    }


    /**
     * 用PositionConfigBean填充统计参数
     */
    public void fillStatisticsFromConfig(PositionConfigBean configBean, String adWorkerKey) {
        // The bean's setter names do not match the config getters that feed them, so read each
        // pair as it stands. resultInfo receives adWorkerKey, which finishShowReport later uses as
        // the key for the holder's unit statistics.
        statisticsBean.setAdType(adPosId); // 统计广告位
        statisticsBean.setSourceId(configBean.getAdPosName());
        statisticsBean.setStatusCode(configBean.getAdPositionType());
        statisticsBean.setAdSourceName(configBean.getAdPositionTypeName());
        statisticsBean.setPositionName(configBean.getVAdPosId());
        statisticsBean.setReqSessionId(configBean.getVadPosName());
        statisticsBean.setSessionId(configBean.getStgId());
        statisticsBean.setAdPosDbId(configBean.getStgName());
        statisticsBean.setLoadMode(configBean.getCrowdId());
        statisticsBean.setResultInfo(adWorkerKey);

        // 取最后一个配置项的层级
        PositionConfigBean.PositionConfigItem configItem;
        // sdkVersion takes the priority of the last config item, not the highest: items with
        // priorities 1, 3, 2 give 2, and a null or empty list gives 0.
        if (configBean.getAdConfig() != null && configBean.getAdConfig().size() > 0) {
            configItem = (PositionConfigBean.PositionConfigItem) configBean.getAdConfig().get(configBean.getAdConfig().size() - 1);
        } else {
            configItem = null;
        }
        int tmpSdk = 0;
        if (configItem != null) {
            tmpSdk = configItem.getPriorityS();
        }
        statisticsBean.setSdkVersion(tmpSdk);
    }

    /**
     * 设置统计中的加载结束时间
     */
    public void setAdShowTime(long time) {
        statisticsBean.setLoadEndTimeMillis(time);
    }

    public long getFirstShowTime(String adWorkerKey) {
        long displayTime;
        // Without a recorded show, the current uptime is returned but not stored, so repeated
        // calls give different values; adWorkerKey is used only in the log.
        if (this.firstShowTime != null) {
            displayTime = this.firstShowTime;
        } else {
            displayTime = SystemClock.uptimeMillis();
        }
        LogUtils.logd("M_track", "返回广告位[" + adPosId + "], SessionId[" + adWorkerKey + "]获取首次调用展示的时间：" + displayTime);
        return displayTime;
    }

    /**
     * 返回当前 M_track 的 sessionId
     */
    public String getSessionId2() {
        return statisticsBean.getRequestId();
    }

    /**
     * mode 0  m_prepare
     * mode 1  m_get
     */
    public final void enableTrackAndPrepare(int mode,String adSourceType) {
        // If params are missing or the SDK is not initialized, M_track is not switched on and no
        // M_prepare is sent.
        YGSdkParams params = YGSdk.getParams();
        if (params == null || !YGSdk.hasSdkInit()) {
            return;
        } else {
            params.setEnableMTrack(true);
        }

        // M_get 时若尚未调用过 M_prepare，则自动调用
        if (mode == 1 && TextUtils.isEmpty(statisticsBean.getRequestId())) {
            autoPrepare(adSourceType);
        }
    }


}
