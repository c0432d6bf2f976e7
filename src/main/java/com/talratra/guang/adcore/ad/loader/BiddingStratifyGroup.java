/*
 * Runs one bidding layer of an ad load. It starts every ad source loader, collects their prices
 * and fills, and decides whether a bidding source or the winning ad of a companion waterfall group
 * becomes the result reported to the listener. Loader results arrive through onAdLoaded,
 * onAdFailed and finishLoader, which route to handleLoadResult or handleBiddingLoadResult
 * depending on isAllBidAdPutCacheEnable; those post compareGroupEcpm or compareBiddingEcpm, the
 * matching comparison paths for the two modes. The waterfall side reports through update(), whose
 * CompareEvent sets biddingLoader, the finished and failed flags and the previous layer's lowest
 * eCPM. Flags shared across all of these decide what runs next: callbackDone locks a reported
 * result and also blocks re-comparison while an S2S fill is in flight, discardBiddingLoader clears
 * it to force a new comparison, and timers on the two main-looper handlers bound the whole group
 * and each S2S fill.
 */
package com.talratra.guang.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.statistics.StatisticsHelp;
import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import unnamed.BidSerialLoadStrategy;
import unnamed.CompareEvent;
import unnamed.CompareResult;
import unnamed.MultiChannelCallback;

public abstract class BiddingStratifyGroup extends AbstractAdLoaderStratifyGroup implements Observer {
    public static final int UNSET = -1;
    /**
     * Message code for a per-loader S2S fill timeout; scheduleS2sTimeout sends it with the loader
     * as msg.obj, and handleBiddingLoadResult cancels it by the same code and object.
     */
    public static final int MSG_S2S_TIMEOUT = 1;

    /**
     * Group set by setParentGroup. Before the compare group has finished, compareGroupEcpm asks it
     * for findHasResultAdLoaderEcpm, destroy destroys it along with this group, and
     * uploadUnitIfReady treats a null value as having no waterfall to wait for.
     */
    public AbstractAdLoaderStratifyGroup parentGroup;

    /**
     * The waterfall group last delivered by onCompareGroupResult; it is null after a result event
     * that carried no group. Both unit-upload checks read its isTimeOut and
     * allAdLoaderParentHasProcess to decide whether the waterfall side is done.
     */
    public BiddingWaterfallGroup compareGroup;

    /**
     * Task owner for this group: load only runs when it reports isTaskDone, its createTask
     * supplies the whole-group timeout runnable, and it is told onTaskFinish when every loader is
     * processed, onTaskCancel when all failed, and onTaskReset from loadNext.
     */
    public AdTaskHandler groupCallback;

    /**
     * bidding 是否超时
     */
    public boolean timeout;
    /**
     * Set when the fill of an S2S winner ran past bestWaiting. After that, handleLoadResult keeps
     * a late fill from s2sFillLoader in timeoutList instead of making it the result, and
     * compareGroupEcpm stops waiting for unfinished loaders.
     */
    public boolean s2sTimeout;

    /**
     * 当前层是否已回调出去
     */
    public boolean callbackDone;

    /**
     * Winning ad of the compare group, set by onCompareGroupResult from group.getSucceedLoader();
     * it is the price the bidding side must match. When the waterfall wins, it is deleted from its
     * own group and inserted at the head of this one so getSucceedLoader returns it.
     */
    public AdLoader biddingLoader;
    /**
     * S2S loader that lost to the waterfall but reached the high-pool threshold, and whose fill is
     * forced only to put it into the cache. handleLoadResult caches it on success and then clears
     * this field; after a failure the field stays set.
     */
    public AdLoader highPoolBiddingLoader;

    /**
     * S2S winner whose real fill was requested after its price won. handleLoadResult recognises
     * its callback by identity, and onS2sTimeout discards it if the fill takes longer than
     * bestWaiting.
     */
    public AdLoader s2sFillLoader;

    /**
     * Set by discardBiddingLoader once a winning bid could not be filled. compareGroupEcpm then
     * treats the bidding side as having no candidate, so the next comparison falls back to the
     * waterfall or the shared pool, and uploadAdUnitRequestEvent stops holding the upload for the
     * fill.
     */
    public boolean fillPending;

    /**
     * Guards notifyMediaOnce so loss notices go out at most once; it is only set after a run that
     * found an S2S winner.
     */
    public boolean mediaNotified = false;
    /**
     * True when the chosen winner is an S2S bid. compareGroupEcpm uses it to start that bid's
     * fill, uploadAdUnitRequestEvent holds back the unit upload while the fill is pending, and
     * clearLosersAndSetResult resets it.
     */
    public boolean biddingSucceed;

    /**
     * 对比广告组已有结果
     */
    public boolean compareGroupFinished;

    /**
     * 对比广告组加载失败
     */
    public boolean compareGroupFailed;

    /**
     * Main-looper handler holding the whole-group timeout posted in load and the S2S fill
     * timeouts. Several paths call removeCallbacksAndMessages(null) on it, which cancels every
     * pending task here at once, not just one of them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Separate main-looper handler for per-loader S2S fill timeouts in cache-all mode, kept apart
     * from mainHandler so these messages can be removed one loader at a time with removeMessages.
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_S2S_TIMEOUT) {
                AdLoader loader = (AdLoader) msg.obj;
                // True means this loader's fill timed out: isAllAdHasResult then counts it as
                // finished, and if the fill later succeeds handleBiddingLoadResult sends it
                // straight to the cache instead of into the comparison.
                loaderStateMap.put(loader, true);
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "S2S竞胜" + loader.getSource().getSourceType() + "广告位 " + loader.getPositionId() + "，获取广告源加载失败，失败原因：超时", isWriteLog);
            }
        }
    };

    /**
     * S2S fill state per loader in cache-all mode: false while a fill started by
     * handleBiddingLoadResult is pending, true once its timeout message fired, absent otherwise.
     * Entries are removed when a late success is cached or when the loader reports its final
     * result.
     */
    public final Map<AdLoader, Boolean> loaderStateMap = new HashMap<>();

    /**
     * 上一层瀑布流的最低价格
     */
    public double lowestPrevEcpm = -1;

    public boolean reserved = false;

    public BiddingStratifyGroup(AdGroupParams adParams) {
        super(adParams);
    }

    /**
     * Also derives isMultiChannelMode from the concrete callback type, so the callback must be set
     * before that mode is read; a callback of any other type turns the mode off.
     */
    public void setGroupCallback(AdTaskHandler adTaskHandler) {
        this.groupCallback = adTaskHandler;
        this.isMultiChannelMode = adTaskHandler instanceof MultiChannelCallback || adTaskHandler instanceof BidSerialLoadStrategy;
    }

    /**
     * Posted from compareGroupEcpm when the S2S winner's fill starts. It flags the timeout, then
     * discardBiddingLoader removes the loader, unlocks callbackDone and re-runs the comparison
     * with fillPending set, so the waterfall or shared pool is used instead.
     */
    private void onS2sTimeout() {
        s2sTimeout = true;
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "S2S竞胜广告位，获取广告源加载失败，失败原因：超时", isWriteLog);
        discardBiddingLoader(s2sFillLoader);
    }

    /**
     * 整个瀑布流组加载失败，回调出去
     */
    private void notifyAllGroupsFailed() {
        // The debug trail is only written when a target worker is attached; the listener call is
        // null-checked separately, so a group with neither does nothing here.
        if (targetWorker != null) {
            targetWorker.appendDebugMessage("瀑布流所有广告组加载失败");
        }
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "回调无填充，触发监听", isWriteLog);
        if (listener != null) {
            listener.onAdFailed("瀑布流所有广告组加载失败");
        }
    }

    /**
     * 回调有填充
     */
    private void notifyLoaded2() {
        // Reads the winner when this runs on the UI thread, after any swap done by
        // checkFromShareAdPool before it was posted.
        AdLoader temp = getSucceedLoader();
        if (targetWorker != null) {
            if (temp != null) {
                targetWorker.appendDebugMessage("广告源：" + temp.getSource().getSourceType());
                targetWorker.appendDebugMessage("策略中的优先级：" + temp.getPriorityS());
                targetWorker.appendDebugMessage("优先级中的权重：" + temp.getWeightL());
                targetWorker.appendDebugMessage("是否从缓存获取：" + targetWorker.isCacheMode());
                targetWorker.appendDebugMessage("广告源ID：" + temp.getPositionId());
            }
        }

        String temp2 = "";
        if (temp != null) {
            temp2 = temp.getPositionId();
        }
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "回调有填充[" + temp2 + "]，触发监听", isWriteLog);

        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Like onS2sTimeout, for the high-pool source whose fill was started from compareGroupEcpm.
     * Once the layer result has been reported, the layer is left as it is.
     */
    private void onS2sLoaderTimeout(AdLoader loader) {
        // Shares the s2sTimeout flag with onS2sTimeout, so once this fires handleLoadResult also
        // treats a late callback from s2sFillLoader as timed out.
        s2sTimeout = true;
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "S2S竞胜广告位，获取广告源加载失败，失败原因：超时", isWriteLog);
        if (!callbackDone) {
            discardBiddingLoader(loader);
        }
    }

    /**
     * Reports success for an ad taken from the shared or fallback pool by fillFromShareOrFail;
     * unlike the other notify methods it writes no debug trail and logs the id of the loader
     * passed in.
     */
    private void notifyLoadedFromCache(AdLoader cacheLoader) {
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "回调有填充[" + cacheLoader.getPositionId() + "]，触发监听", isWriteLog);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Runs on the UI thread for a COMPARE_GROUP_LOAD_NEXT event and hands the event's lowest eCPM
     * to onPrevLayerLoaded.
     */
    private void onPrevLayerComplete(CompareEvent event) {
        onPrevLayerLoaded(event.lowestEcpm);
    }

    /**
     * 查询除了 [except] 以外的最高ECPM的广告
     *
     * @param except 排除的广告
     */
    public final AdLoader findOtherBestLoader(AdLoader except) {
        if (firstAdLoader == null) {
            return null;
        }
        AdLoader temp = null;
        // Walks the whole list skipping only except. S2S loaders count as soon as they have a
        // price, others only once loaded. A loader with a null price never becomes the best, and
        // on equal prices the earlier one is kept, e.g. prices 4.0, 6.0, 6.0 return the second
        // loader.
        for (AdLoader loader = firstAdLoader; loader != null; loader = loader.getNextLoader()) {
            if (loader != except) {
                // S2S 只看是否有价格
                if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                    if (temp == null && loader.curADSourceEcpmPrice != null) {
                        temp = loader;
                    } else {
                        if (loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > temp.curADSourceEcpmPrice) {
                            temp = loader;
                        }
                    }
                    continue;
                }
                // 其他的只需要判断是否加载成功
                if (loader.mHasLoadResult && loader.loadSucceed) {
                    if (temp == null && loader.curADSourceEcpmPrice != null) {
                        temp = loader;
                    } else {
                        if (loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > temp.curADSourceEcpmPrice) {
                            temp = loader;
                        }
                    }
                }
            }
        }
        return temp;
    }

    /**
     * Decision path for the normal mode: wait until every loader is processed or a timeout hit,
     * pick the best ready loader, check it against the waterfall, send win and loss notices, start
     * the S2S fill if the winner needs one, and otherwise report the result and lock it with
     * callbackDone. It is only run through postCompareGroupEcpm and may run many times; each early
     * return leaves the flags ready for the next trigger.
     */
    private void compareGroupEcpm() {
        if (callbackDone) {
            // 已经回调出去了，瀑布流的广告放回缓存
            if (biddingLoader != null) {
                AdLoader temp = getSucceedLoader();
                // Once a result is out, a waterfall ad that is not the reported winner is put back
                // into its own group's cache and the worker pool refreshed, so it stays usable.
                if (temp == null || temp != biddingLoader) {
                    if (biddingLoader.getParentAdLoaderStratifyGroup() != null) {
                        biddingLoader.getParentAdLoaderStratifyGroup().autoPutCache(cacheKey, biddingLoader);
                        if (biddingLoader.getTargetWorker() != null) {
                            biddingLoader.getTargetWorker().refreshCacheToAdCachePool(cacheKey);
                        }
                    }
                }
            }
            return;
        }
        // Either timeout flag lets the comparison go ahead with whatever has arrived; without one,
        // it waits for every loader's parent to be processed.
        if (!timeout && !s2sTimeout && !allAdLoaderParentHasProcess()) {
            // 未超时，但当前分层竞价广告组还没全部加载完，等待广告加载
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "竞价广告组所有源还未全部加载", isWriteLog);
            return;
        }
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "开始获取当前分层最高的ecpm代码位");
        AdLoader highestEcpmLoader;
        // After a fill was discarded the bidding side is treated as empty, which sends control to
        // checkFallbackToBidding further down.
        if (fillPending) {
            highestEcpmLoader = null;
        } else {
            highestEcpmLoader = findHighestEcpmLoader2();
        }
        if (highestEcpmLoader == null) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "当前分层ecpm最高代码位为 null");
        } else {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "当前分层ecpm最高的代码位 " + highestEcpmLoader.getPositionId() + "，ecpm " + highestEcpmLoader.getEcpmByProperty());
        }
        // 广告组对比价格
        boolean compareResult = false;
        AdLoader waterFallLoader = null;
        // Before the waterfall has its final result, the best bid is checked against the
        // waterfall's finished highest source and the next source. Example: bid 5.0, highest 6.0
        // not yet loaded, next 4.0: the bid beats the next one, so compareResult is true and
        // waterFallLoader becomes that source. Had the 6.0 source loaded, the method would return
        // and wait.
        if (!compareGroupFinished) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "瀑布流还未有所有代码位填充完回调", isWriteLog);
            if (highestEcpmLoader != null && parentGroup != null) {
                CompareResult hasResultEcpm = parentGroup.findHasResultAdLoaderEcpm();
                waterFallLoader = hasResultEcpm.adLoader1;
                AdLoader waterFallLoader2 = hasResultEcpm.adLoader2;
                double ecpm = highestEcpmLoader.getEcpm();
                if (waterFallLoader != null) {
                    double ecpmWaterFallFirst = waterFallLoader.getEcpm();
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "当前瀑布流已完成加载最高源 " + waterFallLoader.getPositionId() + "，ecpm " + ecpmWaterFallFirst);
                    if (ecpm >= ecpmWaterFallFirst) {
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + " 竞价组广告源ECPM价值 大于或等于 瀑布流已完成加载最高源ecpm");
                        compareResult = true;
                    } else if (waterFallLoader.loadSucceed) {
                        compareResult = false;
                        waterFallLoader = null;
                    } else if (waterFallLoader2 == null) {
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + " 瀑布流已完成加载最高源ecpm无下个源ecpm");
                        compareResult = true;
                        waterFallLoader = null;
                    } else {
                        double ecpmWaterFallSecond = waterFallLoader2.getEcpm();
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "瀑布流已完成加载最高源ecpm下个源ecpm " + waterFallLoader2.getPositionId() + "，ecpm " + ecpmWaterFallSecond);
                        if (ecpm >= ecpmWaterFallSecond) {
                            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "竞价组广告源ECPM价值 大于或等于 瀑布流已加载最高源ecpm下个源ecpm");
                            compareResult = true;
                            waterFallLoader = waterFallLoader2;
                        } else {
                            // 比价失败
                            compareResult = false;
                            waterFallLoader = null;
                        }
                    }
                } else if (waterFallLoader2 != null) {
                    double ecpmWaterFallSecond = waterFallLoader2.getEcpm();
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "瀑布流首个源ecpm " + waterFallLoader2.getPositionId() + "，ecpm " + ecpmWaterFallSecond);
                    if (ecpm >= ecpmWaterFallSecond) {
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + " 竞价组广告源ECPM价值 大于或等于 瀑布流首个源ecpm");
                        waterFallLoader = waterFallLoader2;
                        compareResult = true;
                    }
                }
            }
            if (!compareResult) {
                // 瀑布流价格比竞价价格高，等待下次比价
                return;
            }
        }

        if (highestEcpmLoader != null) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "竞价广告组加载成功", isWriteLog);
            // In high-pool mode the bid only counts if it reaches the threshold; outside that mode
            // win starts true, and a null threshold also counts as reached. Example: threshold
            // 3.0, bid 2.5: loaders from the bid onward get loss notices, the waterfall ad is put
            // in place, and checkFallbackToBidding decides whether to stop; if it does not, win
            // stays false and reporting continues.
            boolean win = !this.targetWorker.isFillHighEcpmPoolMode();
            boolean fillHighEcpmPoolMode = this.targetWorker.isFillHighEcpmPoolMode();
            Double bidLimitEcpm = this.targetWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            if (fillHighEcpmPoolMode) {
                if (bidLimitEcpm != null
                        && highestEcpmLoader.getEcpmByProperty() < bidLimitEcpm) {
                    LogUtils.logw(AD_LOG_TAG, AD_STRATIFY_TAG + "竞价广告组-高价池bidding " + highestEcpmLoader.positionId + " ecpm 比阈值 " + this.targetWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode() + " 低，当作失败并丢弃");
                    clearLosersAndSetResult(highestEcpmLoader, highestEcpmLoader, false);
                    if (checkFallbackToBidding()) {
                        return;
                    }
                } else {
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "竞价广告组-高价池bidding ECPM价值大于阈值：" + this.targetWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode(), isWriteLog);
                    win = true;
                }
            }
            if (win) {
                // Neither the early check passed nor did the waterfall fail, so the bid faces
                // biddingLoader directly. On a win the reference passed to biddingECPMWin is the
                // higher of biddingLoader and the best other bid: bids 7.0 and 5.5 against a 6.0
                // waterfall ad pass the 6.0 ad.
                if (!compareResult && !(compareGroupFinished && compareGroupFailed)) {
                    // 开始竞争ECPM
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "开始对比ECPM -> 竞价组广告源ECPM：" + highestEcpmLoader.getEcpmByProperty()
                            + ",瀑布流广告源ECPM：" + biddingLoader.getEcpmByProperty(), isWriteLog);
                    if (highestEcpmLoader.getEcpmByProperty() >= biddingLoader.getEcpmByProperty()) {
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "竞价组广告源ECPM价值大于或等于瀑布流广告源", isWriteLog);
                        // 竞价组广告获胜，再查询竞价广告中，还有没有别家的
                        AdLoader otherBiddingLoader = findOtherBestLoader(highestEcpmLoader);

                        AdLoader currentBiddingLoader;
                        if (otherBiddingLoader == null) {
                            currentBiddingLoader = biddingLoader;
                        } else {
                            if (otherBiddingLoader.getEcpmByProperty() > biddingLoader.getEcpmByProperty()) {
                                currentBiddingLoader = otherBiddingLoader;
                            } else {
                                currentBiddingLoader = biddingLoader;
                            }
                        }

                        highestEcpmLoader.biddingECPMWin(currentBiddingLoader);
                        if (highestEcpmLoader.isBiddingMode() && highestEcpmLoader.isBiddingModeS2s()) {
                            biddingSucceed = true;
                        }
                        insertFirstAdLoader(highestEcpmLoader);
                    } else {
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "竞价组广告源ECPM价值小于瀑布流广告源", isWriteLog);
                        // The waterfall wins, so this group reports success with biddingLoader at
                        // its head.
                        loadSucceed = true;
                        if (this.targetWorker.isFillHighEcpmPoolMode() && this.targetWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode() != null) {
                            // 高价池模式下，竞价组广告源价格不低于阈值时仍要拉填充放入缓存
                            if (highestEcpmLoader.getEcpm() >= this.targetWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode()) {
                                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "竞价组广告源ECPM价值大于阈值：" + this.targetWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode(), isWriteLog);
                                stackErrorTrackBuilder.append("call deleteAdLoader in compareCompareGroupECPM() 2; ");
                                // The losing bid leaves the list and biddingECPMWin gets no
                                // reference ad. An S2S bid with no ad gets a forced fill tracked
                                // by highPoolBiddingLoader and bounded by bestWaiting; a loaded
                                // C2S bid goes straight into the cache.
                                deleteAdLoader(highestEcpmLoader, false);
                                highestEcpmLoader.biddingECPMWin(null);
                                if (highestEcpmLoader.isBiddingModeS2s()) {
                                    if (!highestEcpmLoader.loadSucceed) {
                                        // 还没有填充，则需要走填充流程
                                        callbackDone = true;
                                        highPoolBiddingLoader = highestEcpmLoader;
                                        // bestWaiting bounds the cache-only fill. If it runs out
                                        // after the result was reported, onS2sLoaderTimeout
                                        // leaves the layer as it is.
                                        mainHandler.postDelayed(() -> onS2sLoaderTimeout(highestEcpmLoader), bestWaiting);
                                        ((ABIDAdLoader) highestEcpmLoader).loadADWhenS2SSuccess();
                                    }
                                } else {
                                    if (highestEcpmLoader.loadSucceed) {
                                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "C2S竞胜广告位，直接添加到缓存池", isWriteLog);
                                        autoPutCache(cacheKey, highestEcpmLoader);
                                        addAdLoadedSuccessCount(highestEcpmLoader);
                                    }
                                }
                            }
                        }

                        // biddingLoader is deleted from its own group before insertion, so only
                        // this list holds it.
                        if (biddingLoader != null) {
                            AbstractAdLoaderStratifyGroup parentGroup = biddingLoader.getParentAdLoaderStratifyGroup();
                            if (parentGroup != null) {
                                stackErrorTrackBuilder.append("call deleteAdLoader in compareCompareGroupECPM() 3; ");
                                parentGroup.deleteAdLoader(biddingLoader, false);
                            }
                        }
                        insertFirstAdLoader(biddingLoader);
                    }
                } else {
                    // Reached when the early check passed or the waterfall failed. The reference
                    // given to biddingECPMWin is the waterfall ad if it loaded and beats every
                    // other bid, otherwise the best other bid, which may be null.
                    if (compareResult) {
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "竞价广告组比价成功", isWriteLog);
                    }
                    if (compareGroupFinished && compareGroupFailed) {
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "对比广告组加载失败", isWriteLog);
                    }
                    AdLoader otherBiddingLoader = findOtherBestLoader(highestEcpmLoader);
                    highestEcpmLoader.biddingECPMWin(waterFallLoader != null && waterFallLoader.mHasLoadResult && waterFallLoader.loadSucceed
                            && (otherBiddingLoader == null || (waterFallLoader.getEcpmByProperty() > otherBiddingLoader.getEcpmByProperty())) ? waterFallLoader : otherBiddingLoader);
                    if (highestEcpmLoader.isBiddingMode() && highestEcpmLoader.isBiddingModeS2s()) {
                        biddingSucceed = true;
                    }
                    insertFirstAdLoader(highestEcpmLoader);
                }
            }
        } else {
            if (checkFallbackToBidding()) {
                return;
            }
        }

        // 通知竞价失败的源
        notifyMediaOnce();

        // An S2S winner may still have no ad. Its fill is started here and the method returns with
        // callbackDone set, so later comparisons take the already-reported branch;
        // handleLoadResult reports once the fill arrives, and onS2sTimeout reopens the decision if
        // it takes longer than bestWaiting.
        if (biddingSucceed) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "S2S竞胜广告位，开始检查拉填充", isWriteLog);
            AdLoader loader = getS2sSucceedLoader();
            if (loader == null) {
                // With no S2S winner and loadSucceed false nothing is filled, and the method still
                // goes on to report whatever getSucceedLoader returns.
                if (!loadSucceed) {
                    LogUtils.logw(AD_LOG_TAG, AD_STRATIFY_TAG + "S2S竞胜广告位，超时不去请求填充");
                }
            } else {
                // 标记最高价格，用作上报胜利广告源
                loader.markPriceHighest();
            }
            if (loader instanceof ABIDAdLoader) {
                if (loader.isBiddingMode() && loader.isBiddingModeS2s()
                        && !loader.loadSucceed) {
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "S2S竞胜广告位，开始真正拉填充", isWriteLog);
                    s2sFillLoader = loader;
                    callbackDone = true;
                    mainHandler.postDelayed(this::onS2sTimeout, bestWaiting);
                    ((ABIDAdLoader) s2sFillLoader).loadADWhenS2SSuccess();
                    s2sFillLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
                    return;
                }
            }
        }

        // Reporting step: the bidding result is applied to the winner, then checkFromShareAdPool
        // may replace it with a higher cached ad, so the winner is read again before logging and
        // once more when the UI notification runs.
        AdLoader temp = getSucceedLoader();
        if (temp != null) {
            if (temp.isBiddingMode() || temp.isMultilevelMode()) {
                applyBiddingResult(temp, biddingLoader);
            }

            // 统计胜利广告源
            temp.markPriceHighest();
        }

        uploadAdUnitRequestEvent();

        String tempStr = "";
        if (temp != null) {
            tempStr = "广告[" + temp.getSceneAdId() + ", " + temp.getPositionId() + ", " + temp.getEcpmByProperty() + "]";
        }
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "实时请求竟胜" + tempStr, isWriteLog);

        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "开始检查缓存池是否有更高价的缓存", isWriteLog);
        checkFromShareAdPool(temp);

        temp = getSucceedLoader();
        String tempStr2 = "";
        if (temp != null) {
            tempStr2 = "广告[" + temp.getSceneAdId() + ", " + temp.getPositionId() + ", " + temp.getEcpmByProperty() + "]";
        }
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "回调有填充, " + tempStr2, isWriteLog);

        ThreadUtils.runInUIThread(this::notifyLoaded2);

        // 然后锁定这个结果
        this.callbackDone = true;

        if (this.targetWorker != null) {
            this.targetWorker.refreshCacheToAdCachePool(cacheKey);
        }
    }

    /**
     * Used when the bidding side has nothing to report. It returns true when the layer was
     * finished from the shared pool or reported as failed, or when the waterfall has no result
     * yet, and the caller must then stop. It
     * returns false after making the waterfall ad the layer's result, and the caller goes on to
     * report it.
     */
    public final boolean checkFallbackToBidding() {
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "竞价组所有广告组加载失败", isWriteLog);
        // A failed waterfall leaves nothing to compare, so the shared pool is tried and the
        // outcome, success or failure, is reported.
        if (compareGroupFailed) {
            fillFromShareOrFail();
            return true;
        }
        if (!compareGroupFinished) {
            // 瀑布流还没有结果，等待瀑布流
            return true;
        }
        // 使用瀑布流
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "使用瀑布流源 PositionID:" + this.adPositionID, isWriteLog);
        // onCompareGroupResult only marks the waterfall as not failed when it has set a non-null
        // biddingLoader, which is the ad moved into this list here.
        this.loadSucceed = true;

        if (biddingLoader != null) {
            AbstractAdLoaderStratifyGroup parentGroup = biddingLoader.getParentAdLoaderStratifyGroup();
            if (parentGroup != null) {
                stackErrorTrackBuilder.append("call deleteAdLoader in compareCompareGroupECPM_B() 3; ");
                parentGroup.deleteAdLoader(biddingLoader, false);
            }
        }
        this.insertFirstAdLoader(this.biddingLoader);
        return false;
    }

    /**
     * Runs compareGroupEcpm through ThreadUtils.runInUIThread with false as its flag; every call
     * to compareGroupEcpm goes through here.
     */
    public void postCompareGroupEcpm() {
        ThreadUtils.runInUIThread(this::compareGroupEcpm, false);
    }

    /**
     * Destroys the waterfall parent group as well and drops every pending timeout and S2S message
     * on both handlers, so no timer fires into a destroyed group.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (parentGroup != null) {
            parentGroup.destroy();
        }
        mainHandler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Subclass hook applied to the winner before it is reported when it is in bidding or
     * multilevel mode, with the waterfall ad biddingLoader as the second argument;
     * handleLoadResult also calls it for a filled S2S winner.
     */
    public abstract void applyBiddingResult(AdLoader loader, AdLoader biddingLoader);

    /**
     * Cache-all counterpart of postCompareGroupEcpm: runs compareBiddingEcpm the same way.
     */
    public void postCompareBiddingEcpm() {
        ThreadUtils.runInUIThread(this::compareBiddingEcpm, false);
    }

    /**
     * Normal-mode handler for one loader's result. The checks run in a fixed order: the S2S
     * winner's fill, the forced high-pool fill, the group timeout, a loader that is ready, every
     * loader processed with something loadable, and finally total failure, which clears the list
     * and moves on through loadNext. Most branches return, so an earlier match hides the later
     * ones.
     */
    public void handleLoadResult(AdLoader adLoader) {
        if (adLoadersIsEmpty()) {
            // 如果当前层已经没有ad源广告加载则直接返回,不再处理
            return;
        }

        // Only the callback of the loader whose fill compareGroupEcpm started is handled here. A
        // fill that lands after onS2sTimeout is kept in timeoutList, which load clears, and never
        // becomes the result.
        if (s2sFillLoader != null && adLoader == s2sFillLoader) {
            if (s2sTimeout) {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "分层S2S拉取填充超时，临时保存一下，不放缓存池", isWriteLog);
                if (adLoader.isBiddingMode() && adLoader.isBiddingModeS2s() && adLoader.loadSucceed) {
                    timeoutList.add(adLoader);
                }
                return;
            }

            if (adLoader.isBiddingMode() && adLoader.isBiddingModeS2s()) {
                // Cancels every pending mainHandler task, this fill's timeout included, whether
                // the fill succeeded or not.
                mainHandler.removeCallbacksAndMessages(null);
                if (adLoader.loadSucceed) {
                    addAdLoadedSuccessCount(adLoader);

                    // 表示填充成功
                    applyBiddingResult(adLoader, biddingLoader);

                    AdLoader temp = getSucceedLoader();
                    String tempStr = "";
                    if (temp != null) {
                        tempStr = "广告[" + temp.getSceneAdId() + ", " + temp.getPositionId() + ", " + temp.getEcpmByProperty() + "]";
                    }
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "实时请求竟胜" + tempStr, isWriteLog);

                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "开始检查缓存池是否有更高价的缓存", isWriteLog);

                    checkFromShareAdPool(temp);

                    temp = getSucceedLoader();
                    String tempStr2 = "";
                    if (temp != null) {
                        tempStr2 = "广告[" + temp.getSceneAdId() + ", " + temp.getPositionId() + ", " + temp.getEcpmByProperty() + "]";
                    }
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "回调有填充 " + tempStr2, isWriteLog);

                    // 填充完成，进行回调
                    ThreadUtils.runInUIThread(this::notifyLoadedInUi);

                    // 然后锁定这个结果
                    this.callbackDone = true;

                    if (this.targetWorker != null) {
                        this.targetWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                    return;
                }
                // A failed fill is treated like a timeout: the loader is discarded and the
                // comparison reruns with fillPending set; control then continues into the checks
                // below.
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "S2S竞胜广告位，获取广告源加载失败，positionId：" + s2sFillLoader.getPositionId());
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "positionId：" + s2sFillLoader.getPositionId(), isWriteLog);
                discardBiddingLoader(s2sFillLoader);
            }
        }

        if (highPoolBiddingLoader != null && adLoader == highPoolBiddingLoader) {
            // 高价池 Bidding 广告：加载成功时放入缓存，失败时忽略
            if (adLoader.loadSucceed) {
                // Only a success cancels the timers and clears the field; after a failure it stays
                // set, so a later callback from the same loader still lands in this branch.
                mainHandler.removeCallbacksAndMessages(null);
                autoPutCache(cacheKey, adLoader);
                highPoolBiddingLoader = null;
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "高价池Bidding 竟价失败，但高于阈值，强制拉填充成功", isWriteLog);
            } else {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "高价池Bidding 竟价失败，但高于阈值，强制拉填充【失败】", isWriteLog);
            }
            return;
        }

        // After the group timeout results only feed statistics: an S2S loader that got a price but
        // never loaded has its finish and price times stamped and a request statistic recorded.
        // The unit upload is only tried once the waterfall has finished.
        if (timeout) {
            // 分层已超时
            if (adLoader.isBiddingModeS2s() && adLoader.isBiddingStatusS2sGetPriceSuccess() && !adLoader.mHasLoadResult) {
                long finishRequestMaterialTimestamp = SystemClock.uptimeMillis();
                adLoader.getStatisticsAdBean().setFinishRequestTime(finishRequestMaterialTimestamp);
                if (adLoader.isBiddingModeS2s()) {
                    adLoader.getStatisticsAdBean().setS2sRequestPriceTime(finishRequestMaterialTimestamp);
                }
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "S2S获取价格成功但超时，不处理", isWriteLog);
                StatisticsHelp.adSourceRequestStatistic(adLoader.getStatisticsAdBean(), 500, "S2S获取价格超时");
            } else {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "分层超时，不处理", isWriteLog);
            }
            if (compareGroupFinished) {
                checkAndUploadUnitWhenFail();
            }
            return;
        }

        if (isLoaderReady(adLoader)) {
            // 当前分层这个广告源填充回来了，将结果保存
            if (adLoader.loadSucceed) {
                addAdLoadedSuccessCount(adLoader);
            }
            // Each ready result moves the best ready loader to the head of the list; the
            // comparison only starts once every loader's parent is processed, and that also
            // cancels the group timeout.
            AdLoader highestEcpmAdLoader = findHighestEcpmLoader2();
            if (highestEcpmAdLoader != null) {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "当前已加载完的 代码位 中挑选出ecpm最高的 代码位", isWriteLog);
                stackErrorTrackBuilder.append("call deleteAdLoader in checkStatus(); ");
                deleteAdLoader(highestEcpmAdLoader, false);
                insertFirstAdLoader(highestEcpmAdLoader);
            }
            //所有层的广告源都加载返回了，开始进行对比ecpm
            if (allAdLoaderParentHasProcess()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (highestEcpmAdLoader != null) {
                    loadSucceed = true;
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + highestEcpmAdLoader.getPositionId() + "，" + highestEcpmAdLoader.getSource().getSourceType(), isWriteLog);
                }
                postCompareGroupEcpm();
            } else {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "分层当中所有价值ecpm广告还未加载成功", isWriteLog);
            }
            return;
        }

        // A loader that is not ready itself can still complete the set: if all are processed and
        // some other loader is ready, the comparison starts.
        if (allAdLoaderParentHasProcess() && hasLoadableLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            loadSucceed = true;
            postCompareGroupEcpm();
            return;
        }

        // allLoadFailed counts an S2S loader that already has a price as not failed, so a group
        // holding a price-only bid does not give up here.
        if (allLoadFailed()) {
            mainHandler.removeCallbacksAndMessages(null);
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "全部加载失败", isWriteLog);
            clearAdLoader(true);
            loadNext();
        }
    }

    /**
     * Cache-all counterpart of handleLoadResult. Each filled bid is cached as it arrives, an S2S
     * bid is sent for its fill as soon as it has a price, each such fill gets its own
     * messageHandler timeout, and compareBiddingEcpm runs once isAllAdHasResult holds. Successes
     * that arrive after either timeout go only to the cache.
     */
    public void handleBiddingLoadResult(AdLoader adLoader) {
        if (adLoadersIsEmpty()) {
            // 如果当前层已经没有ad源广告加载则直接返回,不再处理
            return;
        }

        Boolean ret = loaderStateMap.get(adLoader);

        if (adLoader.loadSucceed) {
            boolean done;
            // A map value of true is only set by the fill-timeout message, so this catches an S2S
            // fill that arrived too late; the second case covers bidding and multilevel loaders
            // that load after the group timeout. Either way the pool is refreshed if a result is
            // already out.
            if (adLoader.isBiddingModeS2s() && Boolean.TRUE.equals(ret)) {
                loaderStateMap.remove(adLoader);
                done = true;
            } else {
                done = (adLoader.isBiddingMode() || adLoader.isMultilevelMode()) && timeout;
            }
            if (done) {
                // 超时后才填充成功的广告直接放入缓存
                LogUtils.logw(AD_LOG_TAG, AD_LOG_TAG + "，单个广告加载超时：" + adLoader.getPositionId());
                stackErrorTrackBuilder.append("call deleteAdLoader in checkStatusB() 1; ");
                deleteAdLoader(adLoader);
                autoPutCache(cacheKey, adLoader);

                if (callbackDone) {
                    if (targetWorker != null) {
                        targetWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                }
                return;
            }
        }

        // After the group timeout nothing is compared. The timing statistic is only recorded for
        // an S2S loader that has a price and never started a fill here, since one with a map entry
        // is already tracked.
        if (timeout) {
            if (adLoader.isBiddingModeS2s() && adLoader.isBiddingStatusS2sGetPriceSuccess() && !loaderStateMap.containsKey(adLoader)) {
                long finishRequestMaterialTimestamp = SystemClock.uptimeMillis();
                adLoader.getStatisticsAdBean().setFinishRequestTime(finishRequestMaterialTimestamp);
                if (adLoader.isBiddingModeS2s()) {
                    adLoader.getStatisticsAdBean().setS2sRequestPriceTime(finishRequestMaterialTimestamp);
                }
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "S2S获取价格成功但超时，不处理", isWriteLog);
                StatisticsHelp.adSourceRequestStatistic(adLoader.getStatisticsAdBean(), 500, "S2S获取价格超时");
            } else {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "分层超时，不处理", isWriteLog);
            }

            checkAndUploadUnitWhenFail();
            return;
        }
        // In high-pool mode a bid under the threshold is closed as a failure, and the fill check
        // below then skips it because hasCallBackADLoadORADFailed is true. Example: threshold 3.0
        // and bid 2.0 mark it failed; a null threshold never does.
        if (targetWorker.isFillHighEcpmPoolMode() && adLoader.isBiddingMode()) {
            Double bidLimitEcpmWhenFillHighEcpmPoolMode = targetWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            double ecpmByProperty = adLoader.getEcpmByProperty();
            if (bidLimitEcpmWhenFillHighEcpmPoolMode != null && ecpmByProperty < bidLimitEcpmWhenFillHighEcpmPoolMode) {
                // 低于高价池阈值，当作失败
                adLoader.mHasLoadResult = true;
                adLoader.loadSucceed = false;
                adLoader.hasCallBackADLoadORADFailed = true;
                LogUtils.logw(AD_LOG_TAG, "高价池[" + getAdPositionID() + "]Bidding代码位[" + adLoader.getPositionId() + "],ecpm："
                        + ecpmByProperty + ", 小于服务器阈值：" + bidLimitEcpmWhenFillHighEcpmPoolMode + ", 直接丢弃，不请求填充");
                adLoader.loadFailStat(515, "bid竟胜但低于门槛值");
            }
        }

        // 检查是否所有代码位 bidding 都结束了
        if (allAdLoaderParentHasProcess()) {
            // Every loader processed: the group timeout is cancelled and groupCallback gets
            // onTaskFinish on each call where this holds. There is no return, so the loader is
            // still handled below.
            mainHandler.removeCallbacksAndMessages(null);
            groupCallback.onTaskFinish();
        }

        // An S2S bid with a price, no ad and no fill started gets its fill now: the map entry
        // false marks it pending, and only the timeout message flips it to true. The method
        // returns because the fill's own callback brings the loader back here.
        if (!loaderStateMap.containsKey(adLoader)
                && adLoader instanceof ABIDAdLoader
                && adLoader.isBiddingMode()
                && adLoader.isBiddingModeS2s()
                && !adLoader.loadSucceed
                && !adLoader.hasCallBackADLoadORADFailed) {
            // S2S 拿到价格后开始拉填充
            loaderStateMap.put(adLoader, false);
            scheduleS2sTimeout(adLoader);
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + " 竟价组广告：" + adLoader.getSceneAdId() + ", 代码位：" + adLoader.getPositionId() + "开始拉填充");
            ((ABIDAdLoader) adLoader).loadADWhenS2SSuccess();
            adLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
            return;
        }
        LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + " 竟价组广告：" + adLoader.getSceneAdId() + ", 代码位：" + adLoader.getPositionId() + " 填充有结果(成功、失败或超时)");

        // The loader has a final result, so its pending timeout message and map entry are dropped;
        // otherwise the timeout could later mark an already-settled loader.
        messageHandler.removeMessages(MSG_S2S_TIMEOUT, adLoader);
        loaderStateMap.remove(adLoader);

        if (isLoaderReady(adLoader)) {
            // 当前分层这个广告源填充回来了，将结果保存
            if (adLoader.loadSucceed) {
                addAdLoadedSuccessCount(adLoader);

                // A filled loader is cached at once but added back to this list, so it still takes
                // part in choosing the best.
                stackErrorTrackBuilder.append("call deleteAdLoader in checkStatusB() 2; ");
                deleteAdLoader(adLoader, false);
                autoPutCache(cacheKey, adLoader);
                stackErrorTrackBuilder.append("call addAdLoader in checkStatusB() 1; ");
                addAdLoader(adLoader);
            }
            // Only loaded ads compete here. The best one is re-parented to this group and, while
            // no result is out, moved to the head of the list.
            AdLoader temp = findHighestSucceedLoader();
            if (temp != null) {
                temp.setParentAdLoaderStratifyGroup(this);
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "当前已加载完的 代码位 中挑选出ecpm最高的 代码位 " + temp.getPositionId() + ", ecpm : " + temp.getEcpmByProperty(), isWriteLog);

                if (!callbackDone) {
                    stackErrorTrackBuilder.append("call deleteAdLoader in checkStatusB() 3; ");
                    deleteAdLoader(temp, false);
                    insertFirstAdLoader(temp);
                }
            }
            //所有层的广告源都有结果了，开始进行对比ecpm
            if (isAllAdHasResult()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (temp != null) {
                    loadSucceed = true;
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + temp.getPositionId() + "，" + temp.getSource().getSourceType() + " 竟价组内部胜利，开始比价，parentGroup = " + temp.getParentAdLoaderStratifyGroup(), isWriteLog);
                }
                postCompareBiddingEcpm();
            } else {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "分层当中所有价值ecpm广告还未加载成功", isWriteLog);
            }
            return;
        }

        // Same completion check for when this loader is not ready itself but others have loaded.
        if (isAllAdHasResult() && findHighestSucceedLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            loadSucceed = true;
            postCompareBiddingEcpm();
            return;
        }

        // Needs every loader to have a result and none loaded; an empty list also passes, and the
        // group task is then cancelled.
        if (allLoadersFailed()) {
            mainHandler.removeCallbacksAndMessages(null);
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "全部加载失败", isWriteLog);
            groupCallback.onTaskCancel();
        }
    }

    /**
     * UI-thread report used after a successful S2S fill in handleLoadResult; the winner is read
     * again when it runs.
     */
    private void notifyLoadedInUi() {
        if (targetWorker != null) {
            AdLoader temp = getSucceedLoader();
            if (temp != null) {
                targetWorker.appendDebugMessage("广告源：" + temp.getSource().getSourceType());
                targetWorker.appendDebugMessage("策略中的优先级：" + temp.getPriorityS());
                targetWorker.appendDebugMessage("优先级中的权重：" + temp.getWeightL());
                targetWorker.appendDebugMessage("是否从缓存获取：" + targetWorker.isCacheMode());
                targetWorker.appendDebugMessage("广告源ID：" + temp.getPositionId());
            }
        }

        if (listener != null) {
            AdLoader temp2 = getSucceedLoader();
            String tempStr = "";
            if (temp2 != null) {
                tempStr = temp2.getPositionId();
            }
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "回调有填充[" + tempStr + "]，触发监听", isWriteLog);

            listener.onAdLoaded();
        }
    }

    /**
     * 获取 Bidding 加载成功的且价格最高的广告
     *
     * @return 成功且价格最高的广告
     */
    public AdLoader findHighestSucceedLoader() {
        if (firstAdLoader == null) {
            return null;
        }
        AdLoader target = null;
        AdLoader temp = firstAdLoader;
        // The walk stops after 25 loaders, guarding against a cycle in the next links, and loaders
        // past that are not examined. The log fires whenever the count reaches zero, which also
        // happens with exactly 25 loaders.
        int i = 25;
        while (temp != null && i > 0) {
            // Only ready, loaded loaders with a price count; ties keep the earlier loader, e.g.
            // loaded prices 2.0, 3.5, 3.5 pick the second.
            if (isLoaderReady(temp) && temp.mHasLoadResult && temp.loadSucceed) {
                if (target == null && temp.curADSourceEcpmPrice != null) {
                    target = temp;
                } else {
                    if (temp.curADSourceEcpmPrice != null && temp.curADSourceEcpmPrice > target.curADSourceEcpmPrice) {
                        target = temp;
                    }
                }
            }
            i--;
            temp = temp.getNextLoader();
        }

        if (i == 0 && LogUtils.isLogEnable()) {
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "findHighestEcpmAdLoaderB 出现死循环：", new Throwable());
        }

        return target;
    }

    /**
     * 所有广告源是否都有结果（S2S 填充超时的也算有结果）
     *
     * @return true 所有广告源都有结果
     */
    public boolean isAllAdHasResult() {
        AdLoader temp = firstAdLoader;
        int i = 25;
        while (temp != null && i > 0) {
            Boolean ret = loaderStateMap.get(temp);
            // An S2S fill marked true in loaderStateMap counts as finished even without a load
            // result; any other loader lacking one makes the answer false. An empty list gives
            // true.
            boolean done = temp.isBiddingModeS2s() && Boolean.TRUE.equals(ret);
            if (!temp.mHasLoadResult && !done) {
                return false;
            }
            i--;
            temp = temp.getNextLoader();
        }

        if (i == 0 && LogUtils.isLogEnable()) {
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "isAllAdHasResult 出现死循环：", new Throwable());
        }

        return true;
    }

    /**
     * 是否有可填充的广告
     *
     * @return 有可填充的广告
     */
    public boolean hasLoadableLoader() {
        // Ready includes an S2S bid that only has a price, so this can be true before any ad has
        // loaded.
        return findHighestEcpmLoader2() != null;
    }

    /**
     * Returns null unless loadSucceed is set. With a list, the head's getSucceedLoader answers;
     * with an empty list and refresh true, an ad is taken from the cache, inserted, and the lookup
     * repeated; with refresh false, null.
     */
    @Override
    public AdLoader getSucceedLoader(boolean refresh) {
        if (loadSucceed) {
            if (firstAdLoader != null) {
                return firstAdLoader.getSucceedLoader();
            }
            if (!refresh) {
                return null;
            }
            AdLoader autoCache = autoGetCache(false);
            if (autoCache != null) {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "重新从缓存获取成功，" + autoCache.getPositionId(), isWriteLog);
                this.insertFirstAdLoader(autoCache);
                // 重新找一次
                return getSucceedLoader();
            }
        }
        return null;
    }

    public AbstractAdLoaderStratifyGroup getParentGroup() {
        return parentGroup;
    }

    /**
     * Asks the head for getSucceedLoaderConsiderS2S instead; it is used where the S2S winner may
     * not have loaded yet. Null unless loadSucceed is set and the list is non-empty.
     */
    public AdLoader getS2sSucceedLoader() {
        if (!loadSucceed || firstAdLoader == null) {
            return null;
        }
        return firstAdLoader.getSucceedLoaderConsiderS2S();
    }

    /**
     * 所有广告源都有结果且都加载失败
     *
     * @return true 全部加载失败
     */
    public final boolean allLoadersFailed() {
        // Capped at 25 loaders like findHighestSucceedLoader; any loader without a result, or with
        // a success, makes it false, and an empty list gives true.
        int i = 25;
        AdLoader temp = firstAdLoader;
        while (temp != null && i > 0) {
            if (!temp.mHasLoadResult) {
                return false;
            }
            if (temp.loadSucceed) {
                return false;
            }
            i--;
            temp = temp.getNextLoader();
        }
        if (i == 0 && LogUtils.isLogEnable()) {
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "allAdLoaderLoadErrorConsiderS2SB 出现死循环：", new Throwable());
        }
        return true;
    }

    /**
     * Uncapped variant used by handleLoadResult. It returns false for any S2S bid that has a
     * price, even one that already has a failed result; an empty list gives true.
     */
    public final boolean allLoadFailed() {
        AdLoader temp = firstAdLoader;
        while (temp != null) {
            if (temp.isBiddingMode() && temp.isBiddingModeS2s()) {
                if (temp.isBiddingStatusS2sGetPriceSuccess()) {
                    // S2S 已拿到价格，不能当失败
                    return false;
                }
            }
            if (!temp.mHasLoadResult) {
                return false;
            }
            if (temp.loadSucceed) {
                return false;
            }
            temp = temp.getNextLoader();
        }
        return true;
    }

    /**
     * Starts every loader in list order and counts one unit request each, then schedules the
     * whole-group timeout task from groupCallback after bestWaiting. It does nothing unless
     * groupCallback reports its task done, though timeoutList is cleared either way.
     */
    @Override
    public void load() {
        timeoutList.clear();
        if (!groupCallback.isTaskDone()) {
            return;
        }
        AdLoader temp = firstAdLoader;
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "所有竟价组广告，全部拉填充功能 "
                + (isAllBidAdPutCacheEnable ? "[开启]" : "[未启用]"));
        while (temp != null) {
            String type = "";
            if (temp.isMultilevelMode()) {
                type = "多阶";
            } else if (temp.isBiddingModeS2s()) {
                type = "S2S";
            } else if (temp.isBiddingMode()) {
                type = "C2S";
            } else {
                type = "未知";
            }
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "子位置[" + temp.getIndex() + "]，" + temp.getPositionId() + "，" + temp.getSource().getSourceType() + "，竟价类型：【" + type + "】 开始加载", isWriteLog);
            temp.load();
            getTargetWorker().addUnitRequestNum(sessionId);
            temp = temp.getNextLoader();
        }
        // 分层超时任务
        mainHandler.postDelayed(groupCallback.createTask(), bestWaiting);
        new YGAdHolder.CrowdParamBridge(targetWorker).refreshFromTracker();

    }

    /**
     * Moving on is left to groupCallback.onTaskReset; handleLoadResult calls this after clearing
     * the list on total failure.
     */
    @Override
    public void loadNext() {
        groupCallback.onTaskReset();
    }

    /**
     * Gives loss notices starting at winner and following the next links, so loaders before it get
     * none: S2S bids always, C2S bids only if loaded. It then clears the list, sets loadSucceed to
     * result, resets biddingSucceed, and moves biddingLoader into this group when it exists.
     */
    public final void clearLosersAndSetResult(AdLoader winner, AdLoader callerLoader, boolean result) {
        AdLoader temp = winner;
        while (temp != null) {
            if (temp.isBiddingMode()) {
                if (temp.isBiddingModeS2s()) {
                    temp.biddingECPMLoss(callerLoader);
                } else {
                    if (temp.mHasLoadResult && temp.loadSucceed) {
                        temp.biddingECPMLoss(callerLoader);
                    }
                }
            }
            temp = temp.getNextLoader();
        }
        clearAdLoader(false);
        loadSucceed = result;
        biddingSucceed = false;
        if (biddingLoader != null) {
            AbstractAdLoaderStratifyGroup parentGroup = biddingLoader.getParentAdLoaderStratifyGroup();
            if (parentGroup != null) {
                stackErrorTrackBuilder.append("call deleteAdLoader in compareCompareGroupECPM() 1; ");
                parentGroup.deleteAdLoader(biddingLoader, false);
            }
            insertFirstAdLoader(biddingLoader);
        }
    }

    /**
     * Failure callback from a loader, routed by mode like onAdLoaded. The unit upload is attempted
     * unless the group has timed out while the waterfall has not finished.
     */
    @Override
    public void onAdFailed(AdLoader adLoader) {
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "子位置[" + adLoader.getIndex() + "]，" + adLoader.getPositionId() + " 加载失败", isWriteLog);
        stackErrorTrackBuilder.append("Bidding.onAdFailed([").append(adLoader.getPositionId()).append(", ").append(adLoader.getWeightL()).append("]); ");
        if (isAllBidAdPutCacheEnable) {
            handleBiddingLoadResult(adLoader);
        } else {
            handleLoadResult(adLoader);
        }
        if (!timeout || compareGroupFinished) {
            uploadAdUnitRequestEvent();
        }
    }

    /**
     * Success callback; after routing and the upload attempt it marks the loader's result as
     * handled, which onAdFailed does not do.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onAdLoaded(AdLoader adLoader) {
        LogUtils.logi(AD_LOG_TAG, String.format("%s子位置[%d]，ecpm：%s，id：%s，type：%s 加载成功", AD_STRATIFY_TAG, adLoader.getIndex(), adLoader.curADSourceEcpmPrice, adLoader.getPositionId(), adLoader.getSource().getSourceType()), isWriteLog);
        stackErrorTrackBuilder.append("Bidding.onAdLoaded([").append(adLoader.getPositionId()).append(", ").append(adLoader.getWeightL()).append("]); ");
        if (isAllBidAdPutCacheEnable) {
            handleBiddingLoadResult(adLoader);
        } else {
            handleLoadResult(adLoader);
        }
        if (!timeout || compareGroupFinished) {
            uploadAdUnitRequestEvent();
        }
        markLoaderCallbackDone(adLoader);
    }

    public final void markLoaderCallbackDone(AdLoader adLoader) {
        adLoader.setLoadResultHandled(true);
    }

    /**
     * Used when neither side produced an ad. checkFromShareAdPool(null) may place a pooled ad,
     * which getSucceedLoader then returns; either way a success or a failure is posted to the UI,
     * callbackDone locks the outcome, and the pool is refreshed.
     */
    public void fillFromShareOrFail() {
        uploadAdUnitRequestEvent();

        checkFromShareAdPool(null);

        AdLoader success = getSucceedLoader();

        if (success != null) {
            isFillFailAndGetFromCachePool = true;
            // 实时加载失败，但从共享池或兜底池获取到一个
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "实时加载无广告返回，从共享池/兜底池补充了一个", isWriteLog);
            final AdLoader temp = success;
            ThreadUtils.runInUIThread(() -> notifyLoadedFromCache(temp));
        } else {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "瀑布流所有广告组加载失败 PositionID:" + this.adPositionID, isWriteLog);
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "所有分层加载失败，回调无填充", isWriteLog);
            // 回调出去，没有填充
            ThreadUtils.runInUIThread(this::notifyAllGroupsFailed);
        }

        this.callbackDone = true;

        if (this.targetWorker != null) {
            this.targetWorker.refreshCacheToAdCachePool(cacheKey);
        }
    }

    /**
     * Observer entry for the waterfall side; anything that is not a CompareEvent, or has an
     * unknown type, is ignored. The four types trigger a comparison plus unit upload, deliver the
     * waterfall result, pass the previous layer's lowest eCPM, or just request a comparison.
     */
    @Override
    public void update(Observable observable, Object arg) {
        if (!(arg instanceof CompareEvent)) {
            return;
        }
        CompareEvent event = (CompareEvent) arg;
        String type = event.type;
        if ("UPLOAD_AD_UNIT_REQUEST_EVENT_TYPE".equals(type)) {
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "收到瀑布流发过来的Unit上报事件");
            if (isAllBidAdPutCacheEnable) {
                postCompareBiddingEcpm();
            } else {
                postCompareGroupEcpm();
            }
            uploadAdUnitRequestEvent();
        } else if ("COMPARE_BIDDING_GROUP_ECPM_TYPE".equals(type)) {
            mergeCallStack(event.waterfallGroup);
            onCompareGroupResult(event.waterfallGroup);
        } else if ("COMPARE_GROUP_LOAD_NEXT".equals(type)) {
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "收到瀑布流开始加载下一层的事件，当前最低Ecpm为：" + event.lowestEcpm);
            ThreadUtils.runInUIThread(() -> onPrevLayerComplete(event));
        } else if ("COMPARE_GROUP_COMPARE_ECPM".equals(type)) {
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "收到瀑布流发过来的比价请求");
            if (isAllBidAdPutCacheEnable) {
                postCompareBiddingEcpm();
            } else {
                postCompareGroupEcpm();
            }
        }
    }

    /**
     * The lowest eCPM is stored even when the method then returns, so a later compareBiddingEcpm
     * still uses it. The early win needs a non-negative value, so the initial -1 never qualifies.
     * Example: best loaded bid 8.0 against 6.5 wins and is reported at once through
     * notifyBiddingResult; against 9.0 it keeps waiting.
     */
    public final void onPrevLayerLoaded(double lowestEcpm) {
        this.lowestPrevEcpm = lowestEcpm;
        if (this.callbackDone) {
            // 之前已经回调出去了，不需要再关心
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "瀑布流上一层加载完，最低Ecpm[" + lowestEcpm + "]，之前已回调出去了，不需要再关心竟价");
            return;
        }
        if (timeout) {
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "瀑布流上一层加载完，最低Ecpm[" + lowestEcpm + "]，但Bidding组已超时，继续等待瀑布流出结果");
            return;
        }
        if (!isAllAdHasResult()) {
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "瀑布流上一层加载完，最低Ecpm[" + lowestEcpm + "]，但Bidding组还没填充完，继续等待Bidding组出结果");
            return;
        }
        // 用 Bidding 组已填充的最高价和瀑布流上一层的最低价比较
        AdLoader highestLoader = findHighestSucceedLoader();
        if (highestLoader != null) {
            if (highestLoader.getEcpmByProperty() >= lowestEcpm
                    && lowestEcpm >= 0) {
                // Bidding 组的最高ECPM不低于瀑布流上一层的最低ECPM，Bidding 提前胜利
                LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "瀑布流上一层加载完，最低Ecpm[" + lowestEcpm + "]，Bidding组已填充的最高Ecpm[" + highestLoader.getEcpmByProperty() + "]，Bidding组提前竟胜");
                insertFirstAdLoader(highestLoader);
                notifyBiddingResult();
            } else {
                LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "瀑布流上一层加载完，最低Ecpm[" + lowestEcpm + "]，Bidding组已填充的最高Ecpm[" + highestLoader.getEcpmByProperty() + "]，Bidding组[无法]提前竟胜，继续等待瀑布流");
            }
        } else {
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "瀑布流上一层加载完，最低Ecpm[" + lowestEcpm + "]，Bidding组[无]已填充的广告，Bidding组[无法]提前竟胜，继续等待瀑布流");
        }
    }

    /**
     * 获取分层中 ecpm 最高的可用广告源
     */
    public final AdLoader findHighestEcpmLoader2() {
        if (firstAdLoader == null) {
            // 当前层级已经没有广告代码位
            return null;
        }
        AdLoader temp = firstAdLoader;
        AdLoader highEcpmAdLoader = null;
        while (temp != null) {
            // Loaders that are not ready are skipped; an S2S bid with only a price is ready, so
            // the loader returned may still need a fill. Ties keep the earlier loader and null
            // prices are ignored.
            if (!isLoaderReady(temp)) {
                temp = temp.getNextLoader();
                continue;
            }
            if (highEcpmAdLoader == null && temp.curADSourceEcpmPrice != null) {
                highEcpmAdLoader = temp;
            } else {
                if (temp.curADSourceEcpmPrice != null
                        && temp.curADSourceEcpmPrice > highEcpmAdLoader.curADSourceEcpmPrice) {
                    highEcpmAdLoader = temp;
                }
            }
            temp = temp.getNextLoader();
        }
        return highEcpmAdLoader;
    }

    /**
     * Cache-all test for the unit upload: the bidding side is done on timeout or when every loader
     * has a result, and the waterfall side is done when there is no parent group, when it finished
     * without a group, or when the compare group processed all loaders or timed out. The worker
     * upload runs only when both hold.
     */
    public final void uploadUnitIfReady() {
        LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "uploadAdUnitRequestEventB");
        // Bidding 组是否已完成
        boolean temp1 = timeout || isAllAdHasResult();
        // 没有瀑布流、对比组为空或对比组已完成，都算瀑布流已完成
        boolean noWaterfall = parentGroup == null;
        boolean compareGroupEmpty = compareGroupFinished && compareGroup == null;
        boolean compareGroupDone = compareGroup != null
                && (compareGroup.allAdLoaderParentHasProcess() || compareGroup.isTimeOut);
        boolean temp2 = noWaterfall || compareGroupEmpty || compareGroupDone;
        LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "检查是否可以上报Unit，Bidding组是否已完成：" + temp1 + ", 瀑布流是否已完成：" + temp2);
        if (temp1 && temp2) {
            getTargetWorker().uploadAdUnitRequestEvent(this.sessionId);
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "上报Unit埋点完成");
        }
    }

    /**
     * Cache-all comparison. waterBest is the best ready loader, S2S prices included, while bidBest
     * is the best loaded one. Before the waterfall finishes, only an early win against
     * lowestPrevEcpm can decide; after it, the waterfall wins at once if its ad beats even
     * waterBest, and otherwise the outcome waits until every bid has a result or the group timed
     * out.
     */
    private void compareBiddingEcpm() {
        if (callbackDone) {
            // 之前已经回调出去了，直接刷新临时池
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "之前已回调出去过了，这里直接返回并刷新临时池");
            if (this.getTargetWorker() != null) {
                this.getTargetWorker().refreshCacheToAdCachePool(this.cacheKey);
            }
            return;
        }
        if (!timeout && !allAdLoaderParentHasProcess()) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "竞价广告组所有源还未全部拿到价格，等待竟价组继续执行", isWriteLog);
            return;
        }
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "开始获取当前分层最高的ecpm代码位");
        AdLoader waterBest = findHighestEcpmLoader2();
        // 已填充的最高价
        AdLoader bidBest = findHighestSucceedLoader();
        if (bidBest == null) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "当前分层ecpm最高代码位为 null");
        } else {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "当前分层ecpm最高的代码位 " + bidBest.getPositionId() + "，ecpm " + bidBest.getEcpmByProperty());
        }
        boolean result = false;
        boolean waterfallWin = false;
        if (!compareGroupFinished) {
            // 瀑布流还没有结果，看看 Bidding 组是不是可以提前胜利
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "瀑布流还没有结果，开始检查Bidding组是否可以提前竟胜");
            double prevLowestEcpm = this.lowestPrevEcpm;
            // Example: previous lowest 4.0 and best loaded bid 4.0 decide for the bid now; with
            // the initial -1 or no loaded bid, the method returns to wait.
            if (prevLowestEcpm >= 0 && bidBest != null) {
                double bidBestEcpm = bidBest.getEcpmByProperty();
                if (bidBestEcpm >= prevLowestEcpm) {
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "Bidding广告Ecpm[" + bidBestEcpm + "] 大于上一层瀑布流的最低Ecpm[" + prevLowestEcpm + "]，Bidding提前竟胜");
                    result = true;
                }
            }
            if (!result) {
                LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + " 瀑布流还没有结果，Bidding组也不能提前竟胜，那么需要继续等待瀑布流出结果");
                return;
            }
        } else {
            boolean hasBest = waterBest != null;
            // The waterfall ad must be strictly above the best bid price, S2S prices included, and
            // the waterfall must not have failed. Example: 10.0 against a best bid of 7.5 wins
            // even with bids still pending; 7.5 against 7.5 does not.
            waterfallWin = hasBest && !compareGroupFailed && biddingLoader.getEcpm() > waterBest.getEcpmByProperty();
            if (waterfallWin) {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "瀑布流价格[" + biddingLoader.getEcpm() + "]大于Bidding整组的价格[" + waterBest.getEcpmByProperty() + "]，直接提前竟胜", isWriteLog);
            } else if (!hasBest) {
                LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + " Bidding组还没有拿完价格，瀑布流不能提前竟胜，需要继续等待Bidding组出结果");
            }
        }
        if (waterfallWin) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "瀑布流价格[" + biddingLoader.getEcpm() + "]大于Bidding整组的价格[" + waterBest.getEcpmByProperty() + "]，直接提前竟胜", isWriteLog);
            loadSucceed = true;
            AbstractAdLoaderStratifyGroup parentGroup = biddingLoader.getParentAdLoaderStratifyGroup();
            if (parentGroup != null) {
                stackErrorTrackBuilder.append("call deleteAdLoader in compareCompareGroupECPM_B() 1; ");
                parentGroup.deleteAdLoader(biddingLoader, false);
            }

            insertFirstAdLoader(biddingLoader);
        } else if (result) {
            // An S2S winner still needs its fill, so biddingSucceed is set for the step after this
            // branch.
            if (bidBest.isBiddingMode() && bidBest.isBiddingModeS2s()) {
                biddingSucceed = true;
            }
            insertFirstAdLoader(bidBest);
        } else {
            // No early decision was made, so every bid must have a result first unless the group
            // timed out.
            if (!isAllAdHasResult() && !timeout) {
                // 有广告源没加载完，需要等待
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "竞价广告组所有源还未全部拿到价格，等待竟价组继续执行", isWriteLog);
                return;
            }
            if (bidBest != null) {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "竞价广告组加载成功", isWriteLog);
                if (compareGroupFinished && compareGroupFailed) {
                    // 瀑布流加载失败，那么 Bidding 组成功了即可
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "对比广告组加载失败", isWriteLog);
                    if (bidBest.isBiddingMode() && bidBest.isBiddingModeS2s()) {
                        biddingSucceed = true;
                    }
                    insertFirstAdLoader(bidBest);
                } else {
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "开始对比ECPM -> 竞价组广告源ECPM：" + bidBest.getEcpmByProperty()
                            + ",瀑布流广告源ECPM：" + biddingLoader.getEcpmByProperty(), isWriteLog);
                    // Ties go to the bid: a 6.0 bid against a 6.0 waterfall ad picks the bid.
                    if (bidBest.getEcpmByProperty() >= biddingLoader.getEcpmByProperty()) {
                        // bidding
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "竞价组广告源ECPM价值大于或等于瀑布流广告源", isWriteLog);
                        if (bidBest.isBiddingMode() && bidBest.isBiddingModeS2s()) {
                            biddingSucceed = true;
                        }
                        insertFirstAdLoader(bidBest);
                    } else {
                        // waterfall
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "竞价组广告源ECPM价值小于瀑布流广告源", isWriteLog);
                        loadSucceed = true;
                        if (biddingLoader != null) {
                            AbstractAdLoaderStratifyGroup parentGroup = biddingLoader.getParentAdLoaderStratifyGroup();
                            if (parentGroup != null) {
                                stackErrorTrackBuilder.append("call deleteAdLoader in compareCompareGroupECPM_B() 2; ");
                                parentGroup.deleteAdLoader(biddingLoader, false);
                            }
                        }
                        insertFirstAdLoader(biddingLoader);
                    }
                }
            } else {
                if (checkFallbackToBidding()) {
                    return;
                }
            }
        }

        // After an S2S win, loadSucceed follows whether any bid has loaded, and s2sFillLoader
        // records the S2S winner.
        if (biddingSucceed) {
            loadSucceed = findHighestSucceedLoader() != null;
            AdLoader temp = getS2sSucceedLoader();
            if (temp instanceof ABIDAdLoader) {
                if (temp.isBiddingMode() && temp.isBiddingModeS2s()) {
                    s2sFillLoader = temp;
                }
            }
        }

        notifyBiddingResult();
    }

    /**
     * 回调 Bidding 广告信息
     */
    public final void notifyBiddingResult() {
        // Same reporting sequence as the end of compareGroupEcpm, used by both cache-all decision
        // paths; the winner is read again after checkFromShareAdPool because that call may replace
        // it.
        AdLoader temp = getSucceedLoader();
        if (temp != null) {
            if (temp.isBiddingMode() || temp.isMultilevelMode()) {
                applyBiddingResult(temp, biddingLoader);
            }

            // 统计胜利广告源
            temp.markPriceHighest();
        }

        String tempStr = "";
        if (temp != null) {
            tempStr = "广告[" + temp.getSceneAdId() + ", " + temp.getPositionId() + ", " + temp.getEcpmByProperty() + "]";
        }
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "实时请求竟胜" + tempStr, isWriteLog);

        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "开始检查缓存池是否有更高价的缓存", isWriteLog);

        uploadAdUnitRequestEvent();

        checkFromShareAdPool(temp);

        temp = getSucceedLoader();
        String tempStr2 = "";
        if (temp != null) {
            tempStr2 = "广告[" + temp.getSceneAdId() + ", " + temp.getPositionId() + ", " + temp.getEcpmByProperty() + "]";
        }
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "回调有填充, " + tempStr2, isWriteLog);

        ThreadUtils.runInUIThread(this::notifyLoadedWithStats);

        // 然后锁定这个结果
        this.callbackDone = true;

        if (this.targetWorker != null) {
            this.targetWorker.refreshCacheToAdCachePool(cacheKey);
        }

        // Read a third time only for the final log line.
        temp = getSucceedLoader();

        String tempStr3 = "";
        if (temp != null) {
            tempStr3 = temp.getPositionId();
        }
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "回调有填充[" + tempStr3 + "]，触发监听", isWriteLog);
    }

    /**
     * UI-thread report for the cache-all paths; unlike the other notify methods it also calls
     * addRealTimeRequestCacheQuoteCount, even when the winner is null.
     */
    private void notifyLoadedWithStats() {
        AdLoader temp = getSucceedLoader();
        if (targetWorker != null) {
            if (temp != null) {
                targetWorker.appendDebugMessage("广告源：" + temp.getSource().getSourceType());
                targetWorker.appendDebugMessage("策略中的优先级：" + temp.getPriorityS());
                targetWorker.appendDebugMessage("优先级中的权重：" + temp.getWeightL());
                targetWorker.appendDebugMessage("是否从缓存获取：" + targetWorker.isCacheMode());
                targetWorker.appendDebugMessage("广告源ID：" + temp.getPositionId());
            }
        }

        String temp2 = "";
        if (temp != null) {
            temp2 = temp.getPositionId();
        }
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "回调有填充[" + temp2 + "]，触发监听", isWriteLog);
        addRealTimeRequestCacheQuoteCount(temp);

        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Appends the waterfall group's error-trace buffer between marker lines, so one trace holds
     * both groups' calls; nothing is appended for a null group or buffer.
     */
    public final void mergeCallStack(final BiddingWaterfallGroup waterfallGroup) {
        StringBuffer buffer;
        if (waterfallGroup != null) {
            buffer = waterfallGroup.getStackErrorTrackBuilder();
        } else {
            buffer = null;
        }
        if (buffer != null) {
            stackErrorTrackBuilder.append("=====合并瀑布流调用栈=======");
            stackErrorTrackBuilder.append(buffer);
            stackErrorTrackBuilder.append("=====合并瀑布流调用栈===完成====");
        }
    }

    /**
     * Records the waterfall outcome: a null group, or one with no succeeding loader, marks it
     * failed, and otherwise its ad becomes biddingLoader. The comparison is posted only when every
     * loader here is processed or the group timed out; otherwise it is left to the loader-result
     * handlers.
     */
    public final void onCompareGroupResult(BiddingWaterfallGroup group) {
        this.compareGroup = group;
        this.compareGroupFinished = true;
        if (group == null) {
            this.compareGroupFailed = true;
        } else {
            biddingLoader = group.getSucceedLoader();
            if (biddingLoader != null) {
                compareGroupFailed = false;
            } else {
                compareGroupFailed = true;
            }
        }
        if (allAdLoaderParentHasProcess() || timeout) {
            if (isAllBidAdPutCacheEnable) {
                postCompareBiddingEcpm();
            } else {
                postCompareGroupEcpm();
            }
        } else {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "竞价广告组所有源还未全部拿到价格", isWriteLog);
        }
    }

    /**
     * Normal-mode rules for the unit upload: wait until the waterfall has finished, then for an
     * S2S win upload only once the result is out, holding while the fill is still pending.
     * Otherwise upload once every bid is processed or the group timed out.
     */
    @Override
    public void uploadAdUnitRequestEvent() {
        if (isAllBidAdPutCacheEnable) {
            uploadUnitIfReady();
            return;
        }
        if (compareGroup != null) {
            if (!compareGroupFinished) {
                LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "对比广告组还未有结果，先不上报Unit");
                return;
            }
            if (!compareGroup.isTimeOut && !compareGroup.allAdLoaderParentHasProcess()) {
                LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "对比广告组还未全部加载完，先不上报Unit");
                return;
            }
        } else {
            if (!compareGroupFinished && !timeout) {
                LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "对比组为空且还没加载完，不上报Unit");
                return;
            }
        }
        // A set fillPending means the fill was discarded, so the check falls through to the
        // general rule instead of holding.
        if (biddingSucceed) {
            if (callbackDone && getSucceedLoader() != null) {
                // 如果回调出去了，上报即可
                LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "回调出去后，上报Unit");
                getTargetWorker().uploadAdUnitRequestEvent(this.sessionId);
                return;
            } else {
                if (!fillPending) {
                    LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "s2s竞价成功，还在获取填充中，不上报Unit");
                    return;
                }
            }
        }
        if (!timeout && !allAdLoaderParentHasProcess()) {
            // 如果不是超时,要等待 bidding 全部执行完成
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "Bidding 还有价格正在获取中，不上报Unit");
            return;
        }
        LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "保底逻辑，上报Unit");
        getTargetWorker().uploadAdUnitRequestEvent(this.sessionId);
    }

    /**
     * Reopens a decision after an S2S fill failed or timed out: removes the loader if one is
     * given, unlocks callbackDone and loadSucceed, sets fillPending, and posts the comparison for
     * the current mode. A null loader only skips the removal.
     */
    public final void discardBiddingLoader(AdLoader loader) {
        if (loader != null) {
            stackErrorTrackBuilder.append("call deleteAdLoader in biddingAdLoaderS2SSuccessNoADForceCompare(); ");
            deleteAdLoader(loader);
        }
        this.callbackDone = false;
        this.loadSucceed = false;
        this.fillPending = true;
        if (isAllBidAdPutCacheEnable) {
            postCompareBiddingEcpm();
        } else {
            postCompareGroupEcpm();
        }
    }

    /**
     * Closes a loader from outside its own callbacks. On group timeout its price is set to 0.0
     * before handling; it is marked processed and handled, then routed like a normal result.
     */
    public void finishLoader(AdLoader adLoader) {
        if (timeout) {
            adLoader.setCurADSourceEcpmPrice(0.0);
        }
        adLoader.markParentHasProcess();
        markLoaderCallbackDone(adLoader);
        if (isAllBidAdPutCacheEnable) {
            handleBiddingLoadResult(adLoader);
        } else {
            handleLoadResult(adLoader);
        }
        if (timeout) {
            adLoader.removeLoadMode(2);
        }
    }

    public void setParentGroup(AbstractAdLoaderStratifyGroup abstractAdLoaderStratifyGroup) {
        this.parentGroup = abstractAdLoaderStratifyGroup;
    }

    /**
     * Sends MSG_S2S_TIMEOUT with the loader as msg.obj after bestWaiting; the handler marks the
     * loader's map entry true, and removeMessages with the same loader cancels it.
     */
    public final void scheduleS2sTimeout(AdLoader adLoader) {
        Message msg = Message.obtain(messageHandler, MSG_S2S_TIMEOUT, adLoader);
        messageHandler.sendMessageDelayed(msg, bestWaiting);
    }

    /**
     * 广告源是否可参与比价：S2S 已拿到价格且未回调，或者已加载成功
     *
     * @param adLoader 广告源
     * @return true 可参与比价
     */
    public boolean isLoaderReady(AdLoader adLoader) {
        // hasCallBackADLoadORADFailed stops a priced S2S bid from staying ready once it was
        // closed, for example by the high-pool threshold check in handleBiddingLoadResult.
        if (adLoader.isBiddingMode() && adLoader.isBiddingModeS2s()
                && adLoader.isBiddingStatusS2sGetPriceSuccess() && !adLoader.hasCallBackADLoadORADFailed) {
            return true;
        }
        return adLoader.mHasLoadResult && adLoader.loadSucceed;
    }

    /**
     * 通知竞价失败的源，只执行一次
     */
    public final void notifyMediaOnce() {
        if (mediaNotified) {
            return;
        }
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "分层开始通知源执行回调媒体");
        // Returns without setting mediaNotified when the list is empty or no S2S-aware winner
        // exists, so a later call can still send the notices.
        if (firstAdLoader == null) {
            return;
        }
        AdLoader temp = getS2sSucceedLoader();
        if (temp == null) {
            return;
        }
        // Loss notices go to every other bidding loader with the winner as reference, S2S bids
        // always and C2S bids only if loaded; the list is then cleared and only the winner put
        // back.
        AdLoader adLoader = firstAdLoader;
        while (adLoader != null) {
            if (adLoader != temp) {
                if (adLoader.isBiddingMode()) {
                    if (adLoader.isBiddingModeS2s()) {
                        adLoader.biddingECPMLoss(temp);
                    } else {
                        if (adLoader.mHasLoadResult && adLoader.loadSucceed) {
                            adLoader.biddingECPMLoss(temp);
                        }
                    }
                }
            }
            adLoader = adLoader.getNextLoader();
        }

        clearAdLoader(false);
        insertFirstAdLoader(temp);
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "分层通知源执行回调媒体结束");
        mediaNotified = true;
    }
}
