/*
 * Compares a live (real-time) ad against ads held in the cache pool and shows the better one,
 * falling back along a chain of groups. isReady and show both start from the group's succeeded
 * loader. A cached ad that was already shown (transfer or cache-show) is swapped for a fresh one
 * from the cache. When nothing succeeded, control passes to nextAdLoaderStratifyGroup.
 * showCompareGroup is static and takes the group as a parameter, so any BiddingWaterfallGroup can
 * run this show logic; pickBestLoader ranks loaders by ecpm, then priorityS, then weightL.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;

import com.talratra.guang.AdDebugConfig;
import com.talratra.guang.adcore.ad.loader.cache.CacheShowUtils;
import com.talratra.guang.adcore.ad.statistics.StatisticsHelp;
import com.talratra.guang.adcore.core.bean.ErrorInfo;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.List;

public class CompareGroup3 extends BiddingWaterfallGroup {

    public CompareGroup3(AdGroupParams params) {
        super(params);
        this.AD_STRATIFY_TAG = "广告组[" + adPositionID + "]，策略ID[" + params.getStgId() + "],分层[" + priorityS + "]：";
    }

    @Override
    public boolean isReady() {
        AdLoader ad = this.findSucceedLoader(true);
        boolean isReady = false;
        if (ad != null) {
            // A real-time ad (not cached, not a shared virtual-position request, not from the
            // high-ecpm pool) is ready as soon as it has loaded.
            if (!ad.isCache() && !ad.isVADPosIdRequest() && !ad.isHighEcpmPoolCache()) {
                isReady = true;
            } else if (!(ad.isHasTransferShow() || CacheShowUtils.hasCacheShow(ad))) {
                isReady = true;
            } else {
                // Otherwise the used ad is replaced by a fresh cache entry at the front, and
                // isReady re-runs all of these checks against it; if the cache has nothing, the
                // result stays false.
                AdLoader autoGetCache = this.autoGetCache((ad.isHighEcpmPoolCache()));
                if (autoGetCache != null) {
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "重新从缓存获取成功，" + autoGetCache.getPositionId(), this.isWriteLog);
                    this.stackErrorTrackBuilder.append("call deleteAdLoader in CompareGroup.isReady(); ");
                    this.deleteAdLoader(ad);
                    this.insertFirstAdLoader(autoGetCache);
                    isReady = isReady();
                }
            }
        } else if (this.nextAdLoaderStratifyGroup != null) {
            isReady = this.nextAdLoaderStratifyGroup.isReady();
        }
        return isReady;
    }

    @Override
    public void show(final Activity activity, final int widthDp) {
        showCompareGroup(this, activity, widthDp);
    }

    public static void showCompareGroup(BiddingWaterfallGroup group, final Activity activity, final int widthDp) {
        LogUtils.logi(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "调用show");
        AdLoader ad = group.getSucceedLoader(true);
        // The best timed-out bidder is picked before any list changes, so it can later replace an
        // ad that was already shown.
        AdLoader fillBidAd = pickBestLoader(group.timeoutList);
        if (group.timeoutList.size() > 0) {
            group.getTargetWorker().refreshCacheToAdCachePool(group.cacheKey);
        }
        // With no succeeded loader, the first cache-pool candidate for this position is adopted
        // and the group is marked as loaded.
        if (ad == null) {
            AdLoader[] loaders = CachePoolSelector.selectCacheCandidates(group.adPositionID, group.targetWorker, null, true, false);
            if (loaders.length > 0) {
                ad = loaders[0];
            }
            if (ad != null) {
                group.loadSucceed = true;
                group.insertFirstAdLoader(ad);
            } else {
                LogUtils.logi(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "缓存池无可用广告");
            }
        }

        if (ad != null) {
            ad.setParentAdLoaderStratifyGroup(group);
            LogUtils.logi(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "加载成功，调用AdLoader.show");
            boolean isHasTransferShow = ad.isHasTransferShow();
            boolean isHasCacheShow = CacheShowUtils.hasCacheShow(ad);
            // The repeat-show check runs only when the ad is not already flagged and the debug
            // config asks for it for this source type, position type and priority-0 status.
            boolean needCheckRepeat = !isHasTransferShow && !isHasCacheShow
                    && AdDebugConfig.needCheckShowRepeat(ad.getSource().getSourceType(), ad.getPositionType(), ad.getPriorityS() == 0);
            if (needCheckRepeat && group.checkAdShowRepeat(ad)) {
                // A detected repeat is handled exactly like a transfer show, so it takes the
                // replacement path below.
                isHasTransferShow = true;
            }
            if (isHasTransferShow || isHasCacheShow) {
                ErrorInfo errorInfo = group.generateErrorInfo(ad, isHasTransferShow, isHasCacheShow);
                LogUtils.logi(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + errorInfo.getMessage() + "，" + ad.getPositionId());
                // Replacements are tried in order: first the timed-out bidder, then a new cache
                // fetch. If the cache returns the same instance that was just deleted, it counts
                // as no replacement.
                if (fillBidAd != null) {
                    group.timeoutList.remove(fillBidAd);
                    LogUtils.logi(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "从超时列表获取Bidding广告成功，" + fillBidAd.getPositionId(), group.isWriteLog);
                } else {
                    group.deleteAdLoader(ad);

                    fillBidAd = group.autoGetCache(ad.isHighEcpmPoolCache(), true);
                    if (fillBidAd == ad) {
                        fillBidAd = null;
                    }
                    if (fillBidAd != null) {
                        LogUtils.logi(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "重新从缓存获取成功，" + fillBidAd.getPositionId(), group.isWriteLog);
                    }
                }
                if (fillBidAd != null) { //尝试从缓存池获取，获取到展示，获取不到返回失败
                    LogUtils.logi(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "重新从缓存获取成功，" + fillBidAd.getPositionId());
                    group.stackErrorTrackBuilder.append("call deleteAdLoader in CompareGroup.show(); 1 ");
                    group.deleteAdLoader(ad, false);
                    group.insertFirstAdLoader(fillBidAd);
                    // The recursive show runs the whole flow again with the replacement at the
                    // front.
                    group.show(activity, widthDp);
                } else {
                    LogUtils.logi(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "获取不到缓存的AdLoader返回展示失败");
                    String errInfo = errorInfo.getCode() + "-" + errorInfo.getMessage();
                    // Failure statistics are recorded before the listener hears of the failure.
                    ad.showFailStatMaybeMultiple(group.getTargetWorker(), errInfo);
                    if (group.listener != null) {
                        group.listener.onAdShowFailed(errorInfo);
                    }
                }
                return;
            }
            LogUtils.logd(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "展示本次实时请求的广告，尝试从缓存池拿更高ecpm的广告 " + ad.getPositionId());
            boolean limitEnabled = AdImpressionLimiter.hasImpressionLimit(ad);
            AdLoader showAd;
            // Both branches replace the live ad with a higher-ecpm cached ad when one exists. The
            // second branch also fetches the runner-up for second-price reporting.
            if (!group.isAllBidAdPutCacheEnable) {
                showAd = group.getHigherEcpmAdInCachePool(ad, limitEnabled);
                if (showAd != null) {
                    // A cached ad that is being displaced gives back its reference, because it
                    // will no longer be shown from this slot.
                    if (ad.isCache()) {
                        ad.decreaseRefCount();
                    }
                    group.stackErrorTrackBuilder.append("call deleteAdLoader in CompareGroup.show(); 2 ");
                    group.deleteAdLoader(ad);
                    group.insertFirstAdLoader(showAd);
                    // A displaced real-time ad is put into the cache and the pool is refreshed, so
                    // it stays available for later shows.
                    if (!ad.isCache()) {
                        group.autoPutCache(group.cacheKey, ad);
                        group.getTargetWorker().refreshCacheToAdCachePool(group.cacheKey);
                    }
                    LogUtils.logd(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "检测到缓存池的广告，ecpm: " + showAd.getEcpm()
                            + " 比当前广告ecpm: " + ad.getEcpm() + " 高，优先展示缓存的广告");
                } else {
                    // An impression-limited ad with no cached alternative fails with code -500. A
                    // real-time ad goes back to the cache; a cached one only has its reference
                    // count decreased.
                    if (AdImpressionLimiter.isImpressionLimited(ad)) {
                        LogUtils.logw(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "实时请求，触发展示限制行为，又没找到可用的缓存，回调为失败");
                        StatisticsHelp.adShowDurationLimit(ad.getStatisticsAdBean(), 1);
                        if (!ad.isCache()) {
                            group.stackErrorTrackBuilder.append("call deleteAdLoader in CompareGroup.show(); 3 ");
                            group.deleteAdLoader(ad);
                            group.autoPutCache(group.cacheKey, ad);
                            group.getTargetWorker().refreshCacheToAdCachePool(group.cacheKey);
                        } else {
                            LogUtils.logd(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "修正引用计数，减一");
                            ad.decreaseRefCount();
                        }
                        group.loadSucceed = false;
                        if (group.listener != null) {
                            group.listener.onAdShowFailed(new ErrorInfo(-500, "实时请求，触发展示限制行为，又没找到可用的缓存，回调为失败"));
                        }
                        return;
                    }
                    LogUtils.logd(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "继续展示本次实时请求的广告，缓存池没有更高ecpm的广告");
                    showAd = ad;
                }
            } else {
                // Slot 0 is the ad to show and slot 1 the runner-up. Either may be null.
                AdLoader[] topTwoAds = group.getTopTwoEcpmAdInCachePool(ad, limitEnabled);
                showAd = topTwoAds[0];
                AdLoader secondAd = topTwoAds[1];
                if (showAd != null) {
                    if (ad.isCache()) {
                        ad.decreaseRefCount();
                    }
                    group.stackErrorTrackBuilder.append("call deleteAdLoader in CompareGroup.show(); 4 ");
                    group.deleteAdLoader(ad);
                    group.insertFirstAdLoader(showAd);
                    if (!ad.isCache()) {
                        group.autoPutCache(group.cacheKey, ad);
                        group.getTargetWorker().refreshCacheToAdCachePool(group.cacheKey);
                    }
                    // In this branch the duration-limit statistic is recorded even though a cached
                    // ad is replacing the limited one.
                    if (AdImpressionLimiter.isImpressionLimited(ad)) {
                        StatisticsHelp.adShowDurationLimit(ad.getStatisticsAdBean(), 1);
                    }
                    LogUtils.logd(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "检测到缓存池的广告，ecpm: " + showAd.getEcpm()
                            + " 比当前广告ecpm: " + ad.getEcpm() + " 高，优先展示缓存的广告");
                } else {
                    if (AdImpressionLimiter.isImpressionLimited(ad)) {
                        LogUtils.logw(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "实时请求，触发展示限制行为，又没找到可用的缓存，回调为失败");
                        StatisticsHelp.adShowDurationLimit(ad.getStatisticsAdBean(), 1);
                        if (!ad.isCache()) {
                            group.stackErrorTrackBuilder.append("call deleteAdLoader in CompareGroup.show(); 5 ");
                            group.deleteAdLoader(ad);
                            group.autoPutCache(group.cacheKey, ad);
                            group.getTargetWorker().refreshCacheToAdCachePool(group.cacheKey);
                        } else {
                            LogUtils.logd(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "修正引用计数，减一");
                            ad.decreaseRefCount();
                        }
                        group.loadSucceed = false;
                        if (group.listener != null) {
                            group.listener.onAdShowFailed(new ErrorInfo(-500, "实时请求，触发展示限制行为，又没找到可用的缓存，回调为失败"));
                        }
                        return;
                    }
                    LogUtils.logd(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "继续展示本次实时请求的广告，缓存池没有更高ecpm的广告");
                    showAd = ad;
                }
                // The second-price win report compares the shown ad, the original live ad and the
                // runner-up. It is skipped when the bid-ecpm limit applies.
                if (group.getTargetWorker() != null && !group.getTargetWorker().isBidEcpmLimit(null, showAd)) {
                    SecondPriceReturnControl.reportWinReturnForShow(showAd, ad, secondAd);
                }
            }
            // The chosen loader is turned into a showable entity bound to this group's context,
            // session and listener. If the bid-ecpm limit blocks it, the limit callback runs
            // instead.
            if (group.getTargetWorker() != null && !group.getTargetWorker().isBidEcpmLimit(null, showAd)) {
                AdLoader showLoader = showAd.toEntity(group.context, group.getTargetWorker(), group.params, group.sessionId, group.listener);
                showLoader.setParentAdLoaderStratifyGroup(group);
                showLoader.show(activity, widthDp);
            } else {
                group.callbackWhenBidEcpmLimit(showAd);
            }
        } else if (group.nextAdLoaderStratifyGroup != null) {
            LogUtils.logi(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "加载失败，调用下一个AdLoaderStratifyGroup.show");
            group.nextAdLoaderStratifyGroup.show(activity, widthDp);
        } else {
            LogUtils.logi(group.AD_LOG_TAG, group.AD_STRATIFY_TAG + "加载失败，回调");
            group.loadSucceed = false;
            // Defaults to a timeout (500); if the worker has uploaded a unit for this session, the
            // failure is reported as no fill (509).
            int code = 500;
            String message = "广告源加载超时";
            if (group.getTargetWorker().hasUploadUnit(group.sessionId)) {
                code = 509;
                message = "没有广告填充";
            }
            if (group.listener != null) {
                group.listener.onAdShowFailed(new ErrorInfo(code, message));
            }
        }
    }

    /**
     * Returns the loader with the highest ecpm, breaking ties by higher priorityS and then higher
     * weightL; full ties keep the earlier loader, and an empty list gives null. For example,
     * A(ecpm 10, p1, w5), B(10, p1, w8), C(10, p2, w1): B replaces A on weight, then C replaces B
     * on priority, so C is returned.
     */
    public static AdLoader pickBestLoader(List<AdLoader> adLoaderList) {
        AdLoader fillBidAd = null;
        for (AdLoader adLoader : adLoaderList) {
            if (fillBidAd == null) {
                fillBidAd = adLoader;
            } else {
                if (fillBidAd.getEcpm() == adLoader.getEcpm()) {
                    if (fillBidAd.getPriorityS() == adLoader.getPriorityS()) {
                        if (fillBidAd.getWeightL() < adLoader.getWeightL()) {
                            fillBidAd = adLoader;
                        }
                    } else if (fillBidAd.getPriorityS() < adLoader.getPriorityS()) {
                        fillBidAd = adLoader;
                    }
                } else if (fillBidAd.getEcpm() < adLoader.getEcpm()) {
                    fillBidAd = adLoader;
                }
            }
        }
        return fillBidAd;
    }
}
