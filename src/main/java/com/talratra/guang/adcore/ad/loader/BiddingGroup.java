/*
 * Bidding-tier stratify group that picks which loaded ad loader to show, putting a cached loader
 * in its place when the current one was already shown or repeated, when a timeout-list loader
 * outranks it, or when the cache pool offers a higher ecpm. applyBiddingResult moves the compared
 * loader and a non-cached bid winner into the cache under cacheKey, and puts the winner at the
 * head of this group's list. isReady and show both re-check the head loader and swap it from
 * cache, calling themselves again on the new head. show ends by showing an entity built from the
 * chosen loader, by calling callbackWhenBidEcpmLimit, or by reporting a show failure.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;

import com.talratra.guang.AdDebugConfig;
import com.talratra.guang.adcore.ad.loader.cache.CacheShowUtils;
import com.talratra.guang.adcore.ad.statistics.StatisticsHelp;
import com.talratra.guang.adcore.core.bean.ErrorInfo;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.Iterator;

public class BiddingGroup extends BiddingStratifyGroup {
    /**
     * The tag reads adPositionID and priorityS, so it can only be built after the parent
     * constructor has run.
     */
    public BiddingGroup(AdGroupParams adGroupParams) {
        super(adGroupParams);
        // 广告组[xxx]，策略ID[xxx],分层[xxx]
        AD_STRATIFY_TAG = "广告组[" + adPositionID + "]，策略ID[" + adGroupParams.getStgId() + "],分层[" + priorityS + "]，[竞价ECPM]：";
    }

    /**
     * cacheLoader may be null and is skipped then; bidLoader is used without a null check.
     */
    @Override
    public void applyBiddingResult(AdLoader bidLoader, AdLoader cacheLoader) {
        if (cacheLoader != null) {
            // The loader is first detached from whichever group owns it, if any, and only then
            // cached.
            if (cacheLoader.getParentAdLoaderStratifyGroup() != null) {
                // Breadcrumb added before each deleteAdLoader call, so the code path that removed
                // a loader can be traced.
                stackErrorTrackBuilder.append("call deleteAdLoader in BiddingGroup.biddingEcpmMoreThanTheCompare() 1; ");
                cacheLoader.getParentAdLoaderStratifyGroup().deleteAdLoader(cacheLoader);
            }
            //cacheLoader 不是从缓存拿的，把它放到缓存里面
            if (!cacheLoader.isCache()) {
                autoPutCache(cacheKey, cacheLoader);
            }
        }
        // A bidLoader that already came from cache stays where it is. Otherwise it is deleted
        // before insertFirstAdLoader so it ends up at the head and is not listed twice.
        if (!bidLoader.isCache()) {
            stackErrorTrackBuilder.append("call deleteAdLoader in BiddingGroup.biddingEcpmMoreThanTheCompare() 2; ");
            //删除bidLoader 添加到缓存池 并且做成是第一个展示
            deleteAdLoader(bidLoader);
            autoPutCache(cacheKey, bidLoader);
            insertFirstAdLoader(bidLoader);
        }
    }

    /**
     * False with no succeed loader. A loader from a live request is ready at once. A cached, VAD
     * or high-ecpm-pool loader is ready only while it has not been shown.
     */
    @Override
    public boolean isReady() {
        AdLoader succeedLoader = getSucceedLoader();
        if (succeedLoader != null) {
            //广告是来自缓存池的或者是VAD补位的或者是VAD替换的
            if (succeedLoader.isCache() || succeedLoader.isVADPosIdRequest() || succeedLoader.isHighEcpmPoolCache()) {
                //判断加载是否已经被展示
                if (succeedLoader.isHasTransferShow() || CacheShowUtils.hasCacheShow(succeedLoader)) {
                    // The replacement comes from the same kind of pool as the shown loader: the
                    // high-ecpm pool or the normal cache.
                    AdLoader al = autoGetCache(succeedLoader.isHighEcpmPoolCache());
                    if (al != null) {
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "重新从缓存获取成功，" + al.getPositionId(), isWriteLog);
                        stackErrorTrackBuilder.append("call deleteAdLoader in BiddingGroup.isReady(); ");
                        deleteAdLoader(succeedLoader);
                        insertFirstAdLoader(al);
                        // The new head goes through the same checks: true once it is unshown or
                        // live, false once the cache yields nothing.
                        return isReady();
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            } else {//非缓存的广告直接返回true
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first timeoutList loader not yet shown. Null when the list is null or empty, or
     * when every entry was already shown.
     */
    public final AdLoader getTimeoutLoader() {
        if (timeoutList == null || timeoutList.size() == 0) {
            return null;
        }
        //判断加载是否已经被展示
        Iterator<AdLoader> adLoaderIterator = timeoutList.iterator();
        // Any exception during the scan is swallowed, and the method then returns null.
        try {
            while (adLoaderIterator.hasNext()) {
                AdLoader al = adLoaderIterator.next();
                //未被展示的直接返回，已展示的移除
                if (al.isHasTransferShow() || CacheShowUtils.hasCacheShow(al)) {
                    // Shown loaders are removed through the iterator, so later calls no longer
                    // meet them.
                    adLoaderIterator.remove();
                } else {
                    return al;
                }
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Picks the loader to show in this order: the group's own succeed loader or the first cache
     * candidate, then a replacement if that one was already shown, then a timeout or cache-pool
     * rival with higher priority or ecpm.
     */
    @Override
    public void show(Activity activity, int orientation) {
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "调用show", isWriteLog);
        AdLoader succeedLoader = getSucceedLoader();
        if (succeedLoader == null) {
            // The head of the cache candidates for this position becomes the loader, and
            // loadSucceed is set as though it had loaded here.
            AdLoader[] cacheCandidates = CachePoolSelector.selectCacheCandidates(adPositionID, targetWorker, null, true, false);
            if (cacheCandidates.length > 0) {
                succeedLoader = cacheCandidates[0];
            }
            if (succeedLoader != null) {
                loadSucceed = true;
                insertFirstAdLoader(succeedLoader);
            } else {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "缓存池无可用广告");
            }
        }
        //获取超时列表中有无可用的广告加载
        AdLoader timeoutLoader = getTimeoutLoader();
        if (succeedLoader != null) {
            // Later code that reaches the owner through getParentAdLoaderStratifyGroup, as
            // applyBiddingResult does, then finds this group.
            succeedLoader.setParentAdLoaderStratifyGroup(this);
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "加载成功，调用AdLoader.show", isWriteLog);
            boolean isFusionShow = succeedLoader.isHasTransferShow();
            boolean isCacheBlock = CacheShowUtils.hasCacheShow(succeedLoader);
            //开启展示穿透AB时，重复展示的广告按已展示处理
            if (!isFusionShow && !isCacheBlock
                    && AdDebugConfig.needCheckShowRepeat(succeedLoader.getSource().getSourceType(), succeedLoader.getPositionType(), succeedLoader.getPriorityS() == 0)
                    && checkAdShowRepeat(succeedLoader)) {
                // A repeat found by checkAdShowRepeat is treated like an already-shown loader. It
                // is checked only when neither flag is set and AdDebugConfig allows it for this
                // source type, position type and whether priorityS is 0.
                isFusionShow = true;
            }
            if (isFusionShow || isCacheBlock) {
                ErrorInfo errorInfo = generateErrorInfo(succeedLoader, isFusionShow, isCacheBlock);
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + errorInfo.getMessage() + "，" + succeedLoader.getPositionId(), isWriteLog);
                // The timeout loader is tried first. Only when there is none is succeedLoader
                // deleted and the cache queried.
                AdLoader al = timeoutLoader;
                //超时列表有可用的广告加载
                if (al != null) {
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "从超时列表获取Bidding广告成功，" + al.getPositionId(), isWriteLog);
                } else {
                    deleteAdLoader(succeedLoader);
                    al = autoGetCache(succeedLoader.isHighEcpmPoolCache(), true);
                    // autoGetCache may hand back the loader just rejected; that is treated as no
                    // result rather than swapped in again.
                    if (al == succeedLoader) al = null;
                    if (al != null) {
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "重新从缓存获取成功，" + al.getPositionId(), isWriteLog);
                    }
                }
                if (al != null) {
                    stackErrorTrackBuilder.append("call deleteAdLoader in CacheGroup.show() 1; ");
                    deleteAdLoader(succeedLoader, false);
                    insertFirstAdLoader(al);
                    // The recursive call runs every check again on the newly inserted head.
                    show(activity, orientation);
                } else {
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "获取不到缓存的AdLoader返回展示失败", isWriteLog);
                    //上报展示失败埋点，标记为增量上报
                    String showErrorMsg = errorInfo.getCode() + "-" + errorInfo.getMessage();
                    // The stat gets the code-message string built from errorInfo, while the
                    // listener path below always gets code 503 with errorInfo's message only.
                    succeedLoader.showFailStatMaybeMultiple(getTargetWorker(), showErrorMsg);
                    onAdShowFailed(new ErrorInfo(503, errorInfo.getMessage()));
                }
                return;
            }
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "展示本次[Bidding组]的广告，尝试从缓存池拿更高ecpm的广告 " + succeedLoader.getPositionId());
            // Taken before any swap to timeoutLoader, so the cache-pool lookup uses the limit
            // state of the original loader.
            boolean isLimitOn = AdImpressionLimiter.hasImpressionLimit(succeedLoader);
            AdLoader adLoader;
            // With the flag off, only one higher-ecpm cache ad is looked up and timeoutLoader may
            // win on priority. With it on, the top two are fetched and a second-price report
            // follows.
            if (!isAllBidAdPutCacheEnable) {
                //超时列表中的广告优先级更高时，改为展示它
                int result = compareWithPriority(succeedLoader, timeoutLoader);
                // A negative result means timeoutLoader outranks the current loader: it moves to
                // the head and is the loader compared from here on.
                if (result < 0) {
                    stackErrorTrackBuilder.append("call deleteAdLoader in CacheGroup.show() 2; ");
                    deleteAdLoader(timeoutLoader);
                    insertFirstAdLoader(timeoutLoader);
                    succeedLoader = timeoutLoader;
                }
                //从缓存池拿一个更高ecpm的广告对比
                adLoader = getHigherEcpmAdInCachePool(succeedLoader, isLimitOn);
                //有广告加载到了，并且ecpm比成功的广告ecpm高
                if (adLoader != null) {
                    //判断这个广告是否从缓存拿的，是的话就要修正引用计数
                    if (succeedLoader.isCache()) {
                        // A cached loader gives back its reference before it is dropped from the
                        // group, since it is not shown now.
                        succeedLoader.decreaseRefCount();
                    }
                    stackErrorTrackBuilder.append("call deleteAdLoader in CacheGroup.show() 3; ");
                    deleteAdLoader(succeedLoader);
                    insertFirstAdLoader(adLoader);
                    // Only a live-request loader needs caching and a pool refresh; a cached one is
                    // already in the pool.
                    if (!succeedLoader.isCache()) {
                        autoPutCache(cacheKey, succeedLoader);
                        getTargetWorker().refreshCacheToAdCachePool(cacheKey);
                    }
                    LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "检测到缓存池的广告，ecpm: " + adLoader.getEcpm() + " 比当前广告ecpm: " + succeedLoader.getEcpm() + " 高，优先展示缓存的广告");
                } else {
                    // The limit is checked only when no better cache ad was found to replace the
                    // loader.
                    boolean limited = AdImpressionLimiter.isImpressionLimited(succeedLoader);
                    //被限制了，但是缓存池里没有可用的，回调错误
                    if (limited) {
                        LogUtils.logw(AD_LOG_TAG, AD_STRATIFY_TAG + "竟价组 触发展示限制行为，又没找到可用的缓存，回调为失败");
                        // On this failure path, a live loader is kept in the cache for later,
                        // while a cached one only gives back its reference. The failure goes
                        // straight to listener with -500, not through onAdShowFailed.
                        loadSucceed = false;
                        StatisticsHelp.adShowDurationLimit(succeedLoader.getStatisticsAdBean(), 1);
                        if (!succeedLoader.isCache()) {
                            autoPutCache(cacheKey, succeedLoader);
                            getTargetWorker().refreshCacheToAdCachePool(cacheKey);
                        } else {
                            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "修正引用计数，减一");
                            succeedLoader.decreaseRefCount();
                        }
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, "竟价组 触发展示限制行为，又没找到可用的缓存，回调为失败"));
                        }
                        return;
                    }
                    LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "继续展示本次实时请求的广告，缓存池没有更高ecpm的广告");
                    adLoader = succeedLoader;
                }
            } else {
                //从缓存池拿ecpm最高的两个广告
                AdLoader[] adLoaders = getTopTwoEcpmAdInCachePool(succeedLoader, isLimitOn);
                //有广告加载到了，并且ecpm比成功的广告ecpm高
                adLoader = adLoaders[0];
                AdLoader secondLoader = adLoaders[1];
                if (adLoader != null) {
                    //判断这个广告是否从缓存拿的，是的话就要修正引用计数
                    if (succeedLoader.isCache()) {
                        succeedLoader.decreaseRefCount();
                    }
                    stackErrorTrackBuilder.append("call deleteAdLoader in CacheGroup.show() 4; ");
                    deleteAdLoader(succeedLoader);
                    insertFirstAdLoader(adLoader);
                    if (!succeedLoader.isCache()) {
                        autoPutCache(cacheKey, succeedLoader);
                        getTargetWorker().refreshCacheToAdCachePool(cacheKey);
                    }
                    // Here a limited loader only records the stat, because the cache ad is shown
                    // in its place.
                    boolean limited = AdImpressionLimiter.isImpressionLimited(succeedLoader);
                    if (limited) {
                        StatisticsHelp.adShowDurationLimit(succeedLoader.getStatisticsAdBean(), 1);
                    }
                    LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "检测到缓存池的广告，ecpm: " + adLoader.getEcpm() + " 比当前广告ecpm: " + succeedLoader.getEcpm() + " 高，优先展示缓存的广告");
                } else {
                    boolean limited = AdImpressionLimiter.isImpressionLimited(succeedLoader);
                    //被限制了，但是缓存池里没有可用的，回调错误
                    if (limited) {
                        LogUtils.logw(AD_LOG_TAG, AD_STRATIFY_TAG + "竟价组 触发展示限制行为，又没找到可用的缓存，回调为失败");
                        loadSucceed = false;
                        StatisticsHelp.adShowDurationLimit(succeedLoader.getStatisticsAdBean(), 1);
                        if (!succeedLoader.isCache()) {
                            autoPutCache(cacheKey, succeedLoader);
                            getTargetWorker().refreshCacheToAdCachePool(cacheKey);
                        } else {
                            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "修正引用计数，减一");
                            succeedLoader.decreaseRefCount();
                        }
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, "竟价组 触发展示限制行为，又没找到可用的缓存，回调为失败"));
                        }
                        return;
                    }
                    LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "继续展示本次实时请求的广告，缓存池没有更高ecpm的广告");
                    adLoader = succeedLoader;
                }
                // The report gets the shown loader, the original loader and the second-best. It is
                // skipped when targetWorker is null or the bid-ecpm limit applies to the shown
                // loader.
                if (targetWorker != null && !targetWorker.isBidEcpmLimit(null, adLoader)) {
                    SecondPriceReturnControl.reportWinReturnForShow(adLoader, succeedLoader, secondLoader);
                }
            }
            // The shown object is a fresh entity built from adLoader with this group's context,
            // params, session and listener, not adLoader itself.
            if (targetWorker != null && !targetWorker.isBidEcpmLimit(null, adLoader)) {
                AdLoader entity = adLoader.toEntity(context, getTargetWorker(), params, sessionId, listener);
                entity.setParentAdLoaderStratifyGroup(this);
                entity.show(activity, orientation);
            } else {
                // Reached when targetWorker is null or isBidEcpmLimit holds for adLoader.
                callbackWhenBidEcpmLimit(adLoader);
            }
        } else {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "加载失败，回调", isWriteLog);
            loadSucceed = false;
            // Defaults to code 500, load timeout; if the worker reports an uploaded unit for this
            // session it becomes 509, no fill.
            int errorType = 500;
            String errorMsg = "广告源加载超时";
            if (getTargetWorker().hasUploadUnit(sessionId)) {
                errorType = 509;
                errorMsg = "没有广告填充";
            }
            onAdShowFailed(new ErrorInfo(errorType, errorMsg));
        }
    }

}
