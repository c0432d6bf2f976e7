/*
 * Runs one layer of a layered ad waterfall and hands control to the next layer when this one
 * cannot finish the request. load() calls load() on every loader in the layer's chain and
 * schedules a timeout on the main looper. Each result returns through onAdLoaded or onAdFailed
 * into checkLoaderStatus, which caches successful loaders and either reports one through
 * onLoadSucceed or keeps it in filledLoader, while failures go to handleLoadFailure. loadNext
 * moves to nextAdLoaderStratifyGroup, and on the last layer finishLayerLoad reports a fill from
 * the pools or a total failure. When bidding observers are registered, outcomes go out as
 * CompareEvent notifications instead of direct listener calls, and the flags loadSucceed,
 * isTimeOut and stratifyFinished plus the fill count and success priority in groupCommonParam
 * steer each branch.
 */
package com.talratra.guang.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;

import java.util.Observer;

import unnamed.BiddingObservable;
import unnamed.CompareEvent;
import unnamed.CompareResult;

public abstract class BiddingWaterfallGroup extends AbstractAdLoaderStratifyGroup {

    /**
     * Pair of loaders describing this layer's outcome: updateLoaderChain sets adLoader1 from
     * loaders that have a result and adLoader2 from what follows it, while load() resets adLoader2
     * to the chain head.
     */
    public final CompareResult loaderChain;
    /**
     * Created lazily by addObserverForBiddingStratifyGroup; while it is null or has no observers,
     * hasBiddingObservers is false and results go straight to the listener.
     */
    public BiddingObservable biddingObservable;
    /**
     * Carries the layer timeout posted by scheduleTimeout; removeCallbacksAndMessages(null)
     * cancels it once a success or total failure is settled, and in destroy.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once this layer has reported a success through onLoadSucceed or handleLoadFailure, or
     * when loadNext finds no further layer; while true, later successes are cached instead of
     * being reported again.
     */
    public boolean stratifyFinished;
    /**
     * Successful loader kept for this layer; in the plain caching branch it is replaced only when
     * its getWeightL is larger than the newcomer's, so weights 5 then 3 leave the weight-3 loader
     * here.
     */
    public AdLoader filledLoader;
    public volatile boolean loadFinished = false;

    public BiddingWaterfallGroup(AdGroupParams groupParams) {
        super(groupParams);
        loaderChain = new CompareResult();
    }

    /**
     * Exposes the trace buffer that the callbacks append steps to and that loadNext empties before
     * moving to the next layer.
     */
    public StringBuffer getStackErrorTrackBuilder() {
        return stackErrorTrackBuilder;
    }

    /**
     * 获取当前分组有效的广告源
     */
    public AdLoader findSucceedLoader(boolean isCache) {
        // Returns null unless loadSucceed is set. With an empty chain and isCache true, a loader
        // is pulled back from the cache with autoGetCache(false), put at the chain head, and the
        // method calls itself to look it up again.
        if (loadSucceed) {
            if (firstAdLoader != null) {
                return firstAdLoader.getSucceedLoader();
            } else {
                if (isCache) {
                    AdLoader cacheAdLoaderSeparateGroup = autoGetCache(false);
                    if (cacheAdLoaderSeparateGroup != null) {
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "重新从缓存获取成功，" + cacheAdLoaderSeparateGroup.getPositionId(), isWriteLog);
                        loadSucceed = true;
                        insertFirstAdLoader(cacheAdLoaderSeparateGroup);
                        return findSucceedLoader(isCache);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void addObserverForBiddingStratifyGroup(Observer observer) {
        if (biddingObservable == null) {
            biddingObservable = new BiddingObservable();
        }
        biddingObservable.addObserver(observer);
    }

    /**
     * 检测填充进度
     */
    public void checkFillProgress(AdLoader checkAdLoader) {
        // Nothing happens until allAdLoaderParentHasProcess() is true. Then a fill count below
        // configWtfFillCount moves on, e.g. configured 3 with 1 filled calls loadNext; a met
        // count, whether the config is above 1 or at most 1, only logs.
        if ((groupCommonParam.getWtfFillCount() < configWtfFillCount) && allAdLoaderParentHasProcess()) {
            LogUtils.logiArea(AD_LOG_TAG, AD_STRATIFY_TAG + "当前填充个数为：" + groupCommonParam.getWtfFillCount() + "，不满足服务器配置的填充个数：" + configWtfFillCount + "，继续下一层填充");
            loadNext();
        } else if (allAdLoaderParentHasProcess() && configWtfFillCount > 1 && groupCommonParam.getWtfFillCount() >= configWtfFillCount) {
            LogUtils.logiArea(AD_LOG_TAG, AD_STRATIFY_TAG + "当前填充个数为：" + groupCommonParam.getWtfFillCount() + "，已满足服务器配置的填充个数：" + configWtfFillCount + "，【填充完成】");
        } else if (allAdLoaderParentHasProcess() && configWtfFillCount <= 1) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "当前广告位没有配置瀑布流填充多个缓存");
        }
    }

    /**
     * Handles a loader that succeeded after the layer timed out: it is removed, cached and
     * re-added to the chain, flagged through hasWaterfallTimeoutFill, and appended to timeoutList,
     * which onLoadTimeout scans on a last layer that found nothing in the cache.
     * checkAndUploadUnitWhenFail runs even when the loader is null.
     */
    public void handleLayerTimeout(AdLoader timeoutAdLoader) {
        if (timeoutAdLoader != null) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "子位置[" + timeoutAdLoader.getIndex() + "]，" + timeoutAdLoader.getPositionId() + " 分层已超时，放缓存池，id是： " + timeoutAdLoader.getPositionId(), isWriteLog);
            stackErrorTrackBuilder.append("call deleteAdLoader in checkIsLoadTimeout(); ");
            deleteAdLoader(timeoutAdLoader);
            autoPutCache(cacheKey, timeoutAdLoader);
            stackErrorTrackBuilder.append("call addAdLoader in checkIsLoadTimeout(); ");
            addAdLoader(timeoutAdLoader);
            hasWaterfallTimeoutFill = true;
            timeoutList.add(timeoutAdLoader);
            if (hasUploadUnit()) {
                targetWorker.refreshCacheToAdCachePool(cacheKey);
            }
        } else {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "分层超时，不处理", isWriteLog);
        }
        checkAndUploadUnitWhenFail();
    }

    @Override
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        if (biddingObservable != null) {
            biddingObservable.deleteObservers();
        }
        super.destroy();
    }

    /**
     * Central handler for each loader result. With an empty chain, only a successful non-cache
     * loader is moved to the cache. Otherwise a success first bumps the success and fill counts,
     * then one branch applies: after a timeout it goes to handleLayerTimeout and returns; if
     * another layer already reported, it is cached and made head without a new report; if this
     * layer has not reported and preHasLoadNoSucceed holds, it is reported; else it is only
     * cached. Failures are ignored after a timeout and otherwise go to handleLoadFailure.
     */
    public void checkLoaderStatus(AdLoader adLoader) {
        if (adLoadersIsEmpty()) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "adLoadersIsEmpty", isWriteLog);
            if (adLoader.loadSucceed && !adLoader.isCache()) {
                deleteAdLoader(adLoader);
                autoPutCache(cacheKey, adLoader);
                if (hasUploadUnit()) {
                    targetWorker.refreshCacheToAdCachePool(cacheKey);
                }
            }
        } else {
            updateLoaderChain();
            stackErrorTrackBuilder.append("on checkStatus: [").append(adLoader.getPositionId()).append(", ").append(adLoader.getWeightL()).append("]; ");

            if (adLoader.loadSucceed) {
                addAdLoadedSuccessCount(adLoader);
                // Counted before the branches so that checkFillProgress at the end of this branch
                // sees this fill; the timeout branch returns before that check.
                groupCommonParam.incrementWtfFillCount();
                if (isTimeOut) {
                    handleLayerTimeout(adLoader);
                    return;
                } else if (hasPendingFill()) {
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "配置了多个填充[" + configWtfFillCount + "]，后续有填充直接放缓存池，当前已填充个数：" + groupCommonParam.getWtfFillCount());
                    // Stops the layer timeout because another layer already reported success and
                    // this fill only tops up the cache.
                    mainHandler.removeCallbacksAndMessages(null);
                    loadSucceed = true;
                    deleteAdLoader(adLoader);
                    autoPutCache(cacheKey, adLoader);
                    insertFirstAdLoader(adLoader);
                    filledLoader = adLoader;
                    if (hasUploadUnit()) {
                        targetWorker.refreshCacheToAdCachePool(cacheKey);
                    }

                } else if (!stratifyFinished && preHasLoadNoSucceed(adLoader)) {
                    mainHandler.removeCallbacksAndMessages(null);
                    loadSucceed = true;
                    stackErrorTrackBuilder.append("call deleteAdLoader in checkStatus() 1; ");
                    deleteAdLoader(adLoader);
                    autoPutCache(cacheKey, adLoader);
                    insertFirstAdLoader(adLoader);
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "子位置[" + adLoader.getIndex() + "]，" + adLoader.getPositionId() + " 回调加载成功，id是： " + adLoader.getPositionId(), isWriteLog);
                    filledLoader = adLoader;
                    onLoadSucceed(adLoader);
                    stratifyFinished = true;
                    // Recording this layer's priority makes hasPendingFill true in layers with a
                    // different priorityS and, when above zero, isMultiFillLayer true in layers
                    // whose priorityS is at least this one.
                    groupCommonParam.setWtfCallSuccessPriority(priorityS);
                } else {
                    // isHigherWeight(filledLoader, adLoader) is true only when the kept loader's
                    // weight is strictly larger, so a tie keeps the earlier loader.
                    if (filledLoader == null || isHigherWeight(filledLoader, adLoader)) {
                        filledLoader = adLoader;
                    }
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "子位置[" + adLoader.getIndex() + "]，" + adLoader.getPositionId() + " 放缓存池，id是： " + adLoader.getPositionId(), isWriteLog);
                    stackErrorTrackBuilder.append("call deleteAdLoader in checkStatus() 2; ");
                    deleteAdLoader(adLoader);
                    autoPutCache(cacheKey, adLoader);
                }
                // Runs for each success that did not time out, so a layer configured for several
                // fills keeps asking for the next layer until the count is met.
                checkFillProgress(adLoader);
            } else {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "子位置[" + adLoader.getIndex() + "]，" + adLoader.getPositionId() + " 广告加载失败，id是： " + adLoader.getPositionId(), isWriteLog);
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "配置了多个填充[" + configWtfFillCount + "]，代码位[" + adLoader.getPositionId() + "]加载失败，当前已填充个数：" + groupCommonParam.getWtfFillCount());
                if (isTimeOut) {
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "分层超时，不处理", isWriteLog);
                    return;
                }
                handleLoadFailure(adLoader);
            }
        }
    }

    /**
     * Resolves a failure in one of three ways. If a success was only kept in filledLoader and
     * preHasLoadNoSucceed now holds for it, it is reported here and the method returns before the
     * unit upload check. If every loader failed and nothing was filled, the timeout is cancelled,
     * the layer is cleared and, unless timed out, the next layer loads. Otherwise, with any
     * filledLoader, only the fill progress is checked.
     */
    public void handleLoadFailure(AdLoader adLoader) {
        if (filledLoader != null && !stratifyFinished && preHasLoadNoSucceed(filledLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            loadSucceed = true;
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "子位置[" + filledLoader.getIndex() + "]，" + filledLoader.getPositionId() + " 回调加载成功，id是： " + filledLoader.getPositionId(), isWriteLog);
            insertFirstAdLoader(filledLoader);
            onLoadSucceed(filledLoader);
            stratifyFinished = true;
            groupCommonParam.setWtfCallSuccessPriority(priorityS);
            checkFillProgress(adLoader);
            return;
        } else if (allAdLoaderLoadError() && filledLoader == null) {
            mainHandler.removeCallbacksAndMessages(null);
            loadSucceed = false;
            onAllLoadFailed();
            clearAdLoader(true);
            if (!isTimeOut) {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "当前分层已完成加载，准备加载下一分层广告", isWriteLog);
                loadNext();
            }
        } else if (filledLoader != null) {
            checkFillProgress(adLoader);
        }
        checkAndUploadUnitWhenFail();
    }

    /**
     * Empty hook that handleLoadFailure calls, before clearAdLoader(true), when every loader
     * failed and nothing was filled.
     */
    public void onAllLoadFailed() {
    }

    @Override
    public CompareResult findHasResultAdLoaderEcpm() {
        return getResultChain();
    }

    @Override
    public AdLoader getSucceedLoader(boolean isCache) {
        final AdLoader succeedLoader = findSucceedLoader(isCache);
        if (succeedLoader != null) {
            return succeedLoader;
        } else if (nextAdLoaderStratifyGroup != null) {
            return nextAdLoaderStratifyGroup.getSucceedLoader(isCache);
        }
        return null;
    }

    /**
     * With observers, they get a COMPARE_BIDDING_GROUP_ECPM_TYPE event carrying this group;
     * without them the group itself marks the found loader as highest price, consults the share
     * pool, posts the listener callback to the UI thread and refreshes the cache pool.
     * onRequestFinished runs in both cases.
     */
    public void onLoadSucceed(AdLoader adLoader) {
        if (hasBiddingObservers()) {
            if (configWtfFillCount > 1) {
                LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "服务器配置填充个数：" + configWtfFillCount + ", 当前瀑布流填充个数为：" + groupCommonParam.getWtfFillCount());
            }
            CompareEvent compareEvent = new CompareEvent("COMPARE_BIDDING_GROUP_ECPM_TYPE");
            compareEvent.waterfallGroup = this;
            biddingObservable.notifyObservers(compareEvent);
        } else {
            AdLoader succeedLoader = getSucceedLoader();
            if (succeedLoader != null) {
                succeedLoader.markPriceHighest();
            }
            checkFromShareAdPool(succeedLoader);
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "回调有填充 CB_NoBid", isWriteLog);
            ThreadUtils.runInUIThread(this::notifyAdLoaded);
            // Read into a local so the null check and the call use the same reference.
            YGAdHolder targetWorker = this.targetWorker;
            if (targetWorker != null) {
                targetWorker.refreshCacheToAdCachePool(cacheKey);
            }
        }
        onRequestFinished();
    }

    /**
     * Empty hook called at the end of onLoadSucceed and finishLayerLoad.
     */
    public void onRequestFinished() {

    }

    /**
     * Runs when loadNext finds no next layer. Without observers, checkFromShareAdPool may set
     * loadSucceed, then if getSucceedLoader() returns a loader the request is marked as served
     * from the cache pool and reported as loaded; otherwise a failure is posted to the UI thread.
     * Unlike onLoadSucceed, the event sent to observers here has no waterfallGroup set.
     */
    public void finishLayerLoad() {
        if (hasBiddingObservers()) {
            CompareEvent compareEvent = new CompareEvent("COMPARE_BIDDING_GROUP_ECPM_TYPE");
            biddingObservable.notifyObservers(compareEvent);
        } else {
            final boolean isCheckFromShareAdPool = checkFromShareAdPool(null);
            if (isCheckFromShareAdPool) {
                loadSucceed = true;
            }
            final AdLoader succeedLoader = getSucceedLoader();
            if (succeedLoader != null) {
                isFillFailAndGetFromCachePool = true;
                loadSucceed = true;
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "实时加载无广告返回，从共享池/兜底池补充了一个", isWriteLog);
                ThreadUtils.runInUIThread(() -> notifyAdLoadedForLoader(succeedLoader));
            } else {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "所有分层加载失败，回调无填充", isWriteLog);
                ThreadUtils.runInUIThread(this::notifyAllLoadFailed);
            }
            YGAdHolder targetWorker = this.targetWorker;
            if (targetWorker != null) {
                targetWorker.refreshCacheToAdCachePool(cacheKey);
            }
        }
        onRequestFinished();
    }

    /**
     * Runs on the UI thread; the debug lines need both a worker and a succeed loader, while the
     * log, the quote count and the listener call happen even when no loader is found, using an
     * empty position id then.
     */
    private void notifyAdLoaded() {
        if (targetWorker != null) {
            AdLoader succeedLoader = getSucceedLoader();
            if (succeedLoader != null) {
                targetWorker.appendDebugMessage("广告源：" + succeedLoader.getSource().getSourceType());
                targetWorker.appendDebugMessage("策略中的优先级：" + priorityS);
                targetWorker.appendDebugMessage("优先级中的权重：" + succeedLoader.getWeightL());
                targetWorker.appendDebugMessage("是否从缓存获取：" + targetWorker.isCacheMode());
                targetWorker.appendDebugMessage("广告源ID：" + succeedLoader.getPositionId());
            }
        }
        AdLoader succeedLoader = getSucceedLoader();
        final String adPositionId = succeedLoader != null ? succeedLoader.getPositionId() : "";
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "11回调有填充[" + adPositionId + "]，触发监听", isWriteLog);
        addRealTimeRequestCacheQuoteCount(succeedLoader);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Lighter variant used by finishLayerLoad: it reports the given loader without debug lines or
     * the quote count.
     */
    private void notifyAdLoadedForLoader(AdLoader adLoader) {
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "回调有填充[" + adLoader.getPositionId() + "]，触发监听", isWriteLog);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Reports the total failure with one fixed message to both the debug log and the listener.
     */
    private void notifyAllLoadFailed() {
        if (targetWorker != null) {
            targetWorker.appendDebugMessage("所有广告源加载失败");
        }
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "回调无填充，触发监听", isWriteLog);
        if (listener != null) {
            listener.onAdFailed("所有广告源加载失败");
        }
    }

    /**
     * Fires on the main looper bestWaiting ms after load(). Setting isTimeOut makes later
     * successes go through handleLayerTimeout and later failures be ignored. It still tries to
     * serve: first the cache entry at index 0, replaced by the worker's show-cache loader when
     * that has this sessionId; failing that, and only on the last layer, the highest-eCPM loader
     * of the first layer, walking from the worker's head group, whose timeoutList yields one.
     */
    private void onLoadTimeout() {
        isTimeOut = true;
        loadSucceed = false;
        AdLoader adLoader = getCache(cacheKey, 0);
        AdLoader cacheAdLoader = targetWorker.getShowCacheAdLoader();
        if (cacheAdLoader != null && cacheAdLoader.getSessionId().equals(sessionId)) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "showCache已使用实时加载的广告", isWriteLog);
            adLoader = cacheAdLoader;
        }
        if (adLoader != null) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "从缓存获取成功，" + adLoader.getPositionId(), isWriteLog);
            insertFirstAdLoader(adLoader);
            loadSucceed = true;
            onLoadSucceed(adLoader);
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "瀑布流超时，保底调用一次Unit上报");
            uploadAdUnitRequestEvent();
        } else {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "加载失败，失败原因：超时 & 从缓存获取失败", isWriteLog);
            if (nextAdLoaderStratifyGroup == null) {
                AbstractAdLoaderStratifyGroup masterGroup = getTargetWorker().getAdLoaderStratifyGroup();
                while (masterGroup != null) {
                    if (masterGroup.timeoutList.size() > 0) {
                        AdLoader bestAdLoader = findHighestEcpmLoader(masterGroup.timeoutList);
                        if (bestAdLoader != null) {
                            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "从超时列表获取成功，" + bestAdLoader.getPositionId(), isWriteLog);
                            insertFirstAdLoader(bestAdLoader);
                            loadSucceed = true;
                            timeoutList.clear();
                            onLoadSucceed(bestAdLoader);
                            break;
                        }
                    }
                    masterGroup = masterGroup.getNextAdLoaderStratifyGroup();
                }
                LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "最后一层瀑布流超时，保底调用一次Unit上报");
                uploadAdUnitRequestEvent();
            }
        }

        // Continues when nothing was served or more fills are wanted, e.g. configured 2 with 1
        // filled calls loadNext even after serving from the cache.
        if (!loadSucceed || (groupCommonParam.getWtfFillCount() < configWtfFillCount)) {
            loadNext();
        }
    }

    /**
     * Posts onLoadTimeout after bestWaiting ms; any removeCallbacksAndMessages(null) on
     * mainHandler cancels it.
     */
    public void scheduleTimeout() {
        mainHandler.postDelayed(this::onLoadTimeout, bestWaiting);
    }

    /**
     * True once a success priority above zero is recorded and this layer's priorityS is at or
     * beyond it; e.g. with success priority 2, a layer with priorityS 3 qualifies and one with 1
     * does not. load() sets no timeout for such layers.
     */
    public final boolean isMultiFillLayer() {
        return groupCommonParam.getWtfCallSuccessPriority() > 0 && groupCommonParam.getWtfCallSuccessPriority() <= priorityS;
    }

    /**
     * Clears the previous run's timeoutList first, and an empty chain skips straight to loadNext.
     * Each loader is started in chain order and counted as one unit request for sessionId, and the
     * last loader's eCPM becomes lastEcpm, which loadNext sends as lowestEcpm.
     */
    @Override
    public void load() {
        timeoutList.clear();
        if (adLoadersIsEmpty()) {
            loadNext();
            return;
        }
        AdLoader loader = this.firstAdLoader;
        while (loader != null) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "子位置[" + loader.getIndex() + "]，" + loader.getPositionId() + "，" + loader.getSource().getSourceType() + " 开始加载", isWriteLog);
            stackErrorTrackBuilder.append("第[").append(getPriorityS()).append("]层开始执行; ");
            loader.load();
            getTargetWorker().addUnitRequestNum(sessionId);
            AdLoader nextLoader = loader.getNextLoader();
            if (nextLoader == null) {
                lastEcpm = loader.getEcpm();
            }
            loader = nextLoader;
        }
        if (!isMultiFillLayer()) {
            scheduleTimeout();
        } else {
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "瀑布流需要填充多个，当前组不需要设置组内超时");
        }
        loaderChain.adLoader2 = firstAdLoader;
    }

    @Override
    public void loadNext() {
        if (hasBiddingObservers() && lastEcpm >= 0) {
            CompareEvent compareGroupLoadNext = new CompareEvent("COMPARE_GROUP_LOAD_NEXT");
            compareGroupLoadNext.lowestEcpm = lastEcpm;
            biddingObservable.notifyObservers(compareGroupLoadNext);
        }
        if (nextAdLoaderStratifyGroup != null) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "开始下一分层加载", isWriteLog);
            stackErrorTrackBuilder.setLength(0);
            nextAdLoaderStratifyGroup.load();
        } else {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "当前分层为最后分层，无下一分层", isWriteLog);
            finishLayerLoad();
            stratifyFinished = true;
        }
    }


    /**
     * Walks the loaders that already have a result from the chain head. An unset adLoader1 takes
     * the first one, then moves to each later non-excluded loader only while it points at a loader
     * that did not succeed, so it sticks on the first success. adLoader2 then becomes
     * filledLoader, or the loader after adLoader1, or the next layer's head when adLoader1 is
     * last.
     */
    public void updateLoaderChain() {
        AdLoader loader = firstAdLoader;
        while (loader != null && loader.mHasLoadResult) {
            if (loaderChain.adLoader1 != null) {
                if (!loaderChain.adLoader1.loadSucceed && !loader.isExcludedFromResult()) {
                    loaderChain.adLoader1 = loader;
                }
            } else {
                loaderChain.adLoader1 = loader;
            }
            loader = loader.getNextLoader();
        }
        if (loaderChain.adLoader1 != null) {
            if (filledLoader != null) {
                loaderChain.adLoader2 = filledLoader;
            } else {
                AdLoader nextLoader1 = loaderChain.adLoader1.getNextLoader();
                if (nextLoader1 != null) {
                    loaderChain.adLoader2 = nextLoader1;
                } else if (nextAdLoaderStratifyGroup != null && nextAdLoaderStratifyGroup.firstAdLoader != null) {
                    loaderChain.adLoader2 = nextAdLoaderStratifyGroup.firstAdLoader;
                }
            }
        }
    }

    @Override
    public void onAdFailed(AdLoader adLoader) {
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "子位置[" + adLoader.getIndex() + "]，" + adLoader.getPositionId() + " 加载失败", isWriteLog);
        stackErrorTrackBuilder.append("第[").append(adLoader.getPriorityS()).append("]层.")
                .append("onAdFailed([").append(adLoader.getPositionId())
                .append(", ").append(adLoader.getWeightL()).append("]); ");
        checkLoaderStatus(adLoader);
        if (!isTimeOut) {
            if (firstAdLoader == null) {
                if (hasBiddingObservers()) {
                    CompareEvent compareEvent = new CompareEvent("COMPARE_GROUP_COMPARE_ECPM");
                    biddingObservable.notifyObservers(compareEvent);
                }
            } else {
                uploadAdUnitRequestEvent();
            }
        }
    }

    @Override
    public void onAdLoaded(AdLoader adLoader) {
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "子位置[" + adLoader.getIndex() + "]，" + adLoader.getPositionId() + " 加载成功，ecpm：" + adLoader.getEcpm(), isWriteLog);
        stackErrorTrackBuilder.append("第[").append(adLoader.getPriorityS()).append("]层.")
                .append("onAdLoaded([").append(adLoader.getPositionId())
                .append(", ").append(adLoader.getWeightL()).append("]); ");
        checkLoaderStatus(adLoader);
        if (!isTimeOut) {
            if (firstAdLoader == null) {
                if (hasBiddingObservers()) {
                    CompareEvent compareEvent = new CompareEvent("COMPARE_GROUP_COMPARE_ECPM");
                    biddingObservable.notifyObservers(compareEvent);
                }
            } else {
                uploadAdUnitRequestEvent();
            }
        }
    }

    @Override
    public void uploadAdUnitRequestEvent() {
        if (hasBiddingObservers()) {
            final CompareEvent compareEvent = new CompareEvent("UPLOAD_AD_UNIT_REQUEST_EVENT_TYPE");
            biddingObservable.notifyObservers(compareEvent);
        } else {
            if (allAdLoaderLoadError()) {
                if (nextAdLoaderStratifyGroup == null) {
                    getTargetWorker().uploadAdUnitRequestEvent(sessionId);
                }
            } else {
                if (allAdLoaderParentHasProcess() && !loadSucceed) {
                    if (nextAdLoaderStratifyGroup == null) {
                        getTargetWorker().uploadAdUnitRequestEvent(sessionId);
                    }
                } else {
                    if (isTimeOut) {
                        if (getSucceedLoader() != null) {
                            getTargetWorker().uploadAdUnitRequestEvent(sessionId);
                            return;
                        } else if (nextAdLoaderStratifyGroup == null) {
                            getTargetWorker().uploadAdUnitRequestEvent(sessionId);
                            return;
                        }
                    }
                    if (allAdLoaderParentHasProcess()) {
                        getTargetWorker().uploadAdUnitRequestEvent(sessionId);
                    }
                }
            }
        }
    }

    /**
     * Gate used throughout to choose between sending CompareEvents and acting directly.
     */
    public boolean hasBiddingObservers() {
        return (biddingObservable != null && biddingObservable.countObservers() > 0);
    }

    public boolean isHigherWeight(AdLoader source, AdLoader target) {
        return source.getWeightL() > target.getWeightL();
    }


    /**
     * Recurses down the following layers while they are BiddingWaterfallGroups and returns the
     * deepest chain whose adLoader1 is set; e.g. for layers A, B, C where only A and B have
     * adLoader1, B's chain is returned. A next layer of another type stops the search here.
     */
    public CompareResult getResultChain() {
        if (nextAdLoaderStratifyGroup != null && nextAdLoaderStratifyGroup instanceof BiddingWaterfallGroup) {
            final CompareResult chain = ((BiddingWaterfallGroup) nextAdLoaderStratifyGroup).getResultChain();
            if (chain.adLoader1 != null) {
                return chain;
            }
        }
        return loaderChain;
    }

    /**
     * -1 marks that load() has not yet walked a non-empty chain; loadNext sends its price event
     * only for values of 0 or more.
     */
    public double lastEcpm = -1.0;

    /**
     * True when another layer recorded a success priority; e.g. success priority 1 with this
     * priorityS 2 gives true, so checkLoaderStatus only caches new fills here.
     */
    public boolean hasPendingFill() {
        return groupCommonParam.getWtfCallSuccessPriority() > 0 && groupCommonParam.getWtfCallSuccessPriority() != priorityS;
    }
}
