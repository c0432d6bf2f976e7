/*
 * Wraps one ad loader already taken from the cache, so load() makes no new request and only posts
 * that loader's result on the UI thread. handleLoaderResult copies the loader's loadSucceed into
 * the group and notifies the parent listener. getSucceedLoader and isReady check whether the held
 * loader can still be used, and swap in another cached loader through autoGetCache and
 * insertFirstAdLoader when it has already been shown. show() checks again for a repeat show, may
 * replace the loader with a higher-eCPM pooled ad, applies the impression and bid eCPM limits, and
 * shows an entity copy of the chosen loader. A loader must be attached through create() or
 * addCacheAdLoader before load(), and show() only proceeds once loadSucceed is set.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;

import com.talratra.guang.AdDebugConfig;
import com.talratra.guang.adcore.ad.loader.cache.CacheShowUtils;
import com.talratra.guang.adcore.ad.statistics.StatisticsHelp;
import com.talratra.guang.adcore.core.bean.ErrorInfo;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;

/**
 * 直接使用缓存中广告的分层
 */
@SuppressWarnings("deprecation")
public class CacheAdLoaderStratifyGroup extends AbstractAdLoaderStratifyGroup {


    /**
     * Builds AD_STRATIFY_TAG, the prefix of every log line in this group. It relies on the
     * superclass constructor having set targetWorker, adPositionID and priorityS.
     */
    public CacheAdLoaderStratifyGroup(AdGroupParams parameter) {
        super(parameter);
        //默认的分层TAG
        String requestMode = "[纯缓存加载模式]";
        if (targetWorker.isVAdPosIdRequestMode()) {
            //共享虚拟位加载模式
            requestMode = "[共享虚拟位加载模式]";
        }
        // For example, position "123", strategy "s1" and layer 0 give
        // "广告组[123]，策略ID[s1],分层[0]，[纯缓存加载模式]：".
        AD_STRATIFY_TAG = "广告组["  + adPositionID + "]，策略ID[" + parameter.getStgId() + "],分层[" + priorityS + "]，" + requestMode + "：";
    }

    /**
     * Runs on the UI thread through handleLoaderResult; without a listener only the log line
     * remains.
     */
    private void notifyAdLoaded() {
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "回调有填充，触发监听", isWriteLog);
        //向上一级回调，广告加载成功
        if (listener != null)
            listener.onAdLoaded();
    }

    /**
     * The failure text is fixed to "无广告" (no ad) whatever caused the loader to fail.
     */
    private void notifyAdFailed() {
        //向上一级回调，广告加载失败
        if (listener != null)
            listener.onAdFailed("无广告");
    }

    /**
     * 创建AdLoaderStratifyGroup
     */
    public static CacheAdLoaderStratifyGroup create(AdGroupParams parameter, AdLoader adLoader) {
        // The group is built first and the loader attached second, so firstAdLoader is set before
        // any load() call.
        CacheAdLoaderStratifyGroup group = new CacheAdLoaderStratifyGroup(parameter);
        group.addCacheAdLoader(adLoader);
        return group;
    }

    /**
     * The group holds a single loader, so there is no further layer to try.
     */
    @Override
    public void loadNext() {

    }

    /**
     * Routes through onAdLoaded and handleLoaderResult, so the cached loader's own loadSucceed
     * flag decides between the success and failure callbacks.
     */
    private void dispatchCachedLoaded() {
        //直接回调结果
        onAdLoaded(firstAdLoader);
    }

    @Override
    public void load() {
        // With no loader attached, no callback is sent, and the listener hears neither success nor
        // failure.
        if (adLoadersIsEmpty()) {
            return;
        }
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "从缓存获取成功，" + firstAdLoader.getPositionId());
        ThreadUtils.runInUIThread(this::dispatchCachedLoaded, false);
    }

    /**
     * Makes the loader both head and tail. If it is not already owned by a cache group, it is
     * removed from its previous group and re-parented here. first and last are assigned again
     * after deleteAdLoader so that they still point at this loader whatever that call changed.
     */
    public final void addCacheAdLoader(AdLoader adLoader) {
        firstAdLoader = adLoader;
        lastAdLoader = adLoader;
        if (adLoader.getParentAdLoaderStratifyGroup() == null || !(adLoader.getParentAdLoaderStratifyGroup() instanceof CacheAdLoaderStratifyGroup)) {
            // stackErrorTrackBuilder records which path triggered each delete, so a later error
            // trace can show the sequence.
            stackErrorTrackBuilder.append("call deleteAdLoader in CacheGroup.addCacheAdLoader(); ");
            deleteAdLoader(adLoader);
            firstAdLoader = adLoader;
            lastAdLoader = adLoader;
            adLoader.setParentAdLoaderStratifyGroup(this);
        }
    }

    /**
     * Returns null until loadSucceed is set. With a head loader it delegates to that loader. With
     * no head and isReeatCache true, it pulls a fresh loader from the normal pool (false means not
     * the high-eCPM pool), puts it first, and asks the no-argument getSucceedLoader again.
     */
    @Override
    public AdLoader getSucceedLoader(boolean isReeatCache) {
        if (!loadSucceed) {
            return null;
        }
        if (null != firstAdLoader) {
            return firstAdLoader.getSucceedLoader();
        }
        if (!isReeatCache) {
            return null;
        }
        AdLoader reCacheAdLoader = autoGetCache(false);
        if (null != reCacheAdLoader) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "重新从缓存获取成功，" + reCacheAdLoader.getPositionId(), isWriteLog);
            insertFirstAdLoader(reCacheAdLoader);
            return getSucceedLoader();
        }
        return null;
    }

    @Override
    public boolean isReady() {
        AdLoader adLoader = getSucceedLoader();
        if (adLoader == null) {
            return false;
        }
        // A loader counts as cache-type when it comes from the plain cache, a virtual position
        // request or the high-eCPM pool.
        boolean isCacheLoader = adLoader.isCache() || adLoader.isVADPosIdRequest()
                || adLoader.isHighEcpmPoolCache();
        // Only a cache-type loader that was already shown needs replacing; a live loader that has
        // not been shown is ready at once.
        boolean needCache = isCacheLoader && ((adLoader.isHasTransferShow()
                || CacheShowUtils.hasCacheShow(adLoader)));
        if (!needCache) {
            return true;
        }
        // The replacement comes from the same kind of pool. The recursive isReady repeats the
        // check on the new head until it finds a loader that has not been shown or the cache runs
        // out, which returns false.
        AdLoader reCacheAdLoader = autoGetCache(adLoader.isHighEcpmPoolCache());
        if (null != reCacheAdLoader) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "重新从缓存获取成功，" + reCacheAdLoader.getPositionId(), isWriteLog);
            stackErrorTrackBuilder.append("call deleteAdLoader in CacheGroup.isReady(); ");
            deleteAdLoader(adLoader);
            insertFirstAdLoader(reCacheAdLoader);
            return isReady();
        }
        return false;
    }

    @Override
    public void uploadAdUnitRequestEvent() {
        // 纯缓存的返回请求就不再上报请求事件
    }

    @Override
    public void onAdFailed(AdLoader adLoader) {
        // Failure and success both funnel into handleLoaderResult, which reads the loader's own
        // loadSucceed flag.
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "子位置[" + adLoader.getIndex() + "]，" + adLoader.getPositionId() + " 加载失败", isWriteLog);
        handleLoaderResult(adLoader);
    }

    @Override
    public void onAdLoaded(AdLoader adLoader) {
        // A null loader, which can come through dispatchCachedLoaded when firstAdLoader is empty,
        // is ignored.
        if (adLoader == null) {
            return;
        }
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "子位置[" + adLoader.getIndex() + "]，" + adLoader.getPositionId() + " 加载成功", isWriteLog);
        handleLoaderResult(adLoader);
    }

    @Override
    public void show(Activity activity, int index) {
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "调用show", isWriteLog);
        // A failed load reports -500 at once, without touching the cache.
        if (!loadSucceed) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "加载失败", isWriteLog);
            onAdShowFailed(new ErrorInfo(-500, "加载失败"));
            return;
        }
        AdLoader requestLoader = getSucceedLoader();
        // Loaded but with no usable loader: in virtual-position mode with a listener, 506 ("still
        // loading") goes straight to the listener; otherwise 509 goes through onAdShowFailed.
        if (requestLoader == null) {
            if (getTargetWorker() != null) {
                if(getTargetWorker().isVAdPosIdRequestMode()) {
                    if(listener != null) {
                        listener.onAdShowFailed(new ErrorInfo(506, "该虚拟位广告正在加载中"));
                        return;
                    }
                }
            }
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "加载失败，回调", isWriteLog);
            onAdShowFailed(new ErrorInfo(509, "没有广告填充"));
            return;
        }
        // Re-parents the loader so that its show callbacks reach this group.
        requestLoader.setParentAdLoaderStratifyGroup(this);
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "加载成功，调用AdLoader.show", isWriteLog);
        //检查素材是否已经播放过
        boolean hasTransferShow = requestLoader.isHasTransferShow();
        boolean hasCacheShow = CacheShowUtils.hasCacheShow(requestLoader);
        // The extra repeat check runs only when neither flag is already set and the debug config
        // asks for it for this source, position type and first layer (priorityS == 0).
        boolean isCheck = !hasTransferShow && !hasCacheShow && AdDebugConfig.needCheckShowRepeat(requestLoader.getSource().getSourceType(),
                requestLoader.getPositionType(), requestLoader.getPriorityS() == 0);
        if (isCheck) {
            hasTransferShow = checkAdShowRepeat(requestLoader);
        }
        // The ad was already shown, so it is dropped and a replacement is looked for with forced
        // retrieval (the second argument true).
        if (hasTransferShow || hasCacheShow) {
            ErrorInfo errorInfo = generateErrorInfo(requestLoader, hasTransferShow, hasCacheShow);
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + errorInfo.getMessage() + "，" + requestLoader.getPositionId(), isWriteLog);
            deleteAdLoader(requestLoader);
            //假如正在展示的素材，又重新从缓存池获取了一条，那么就尝试再次展示
            AdLoader reCacheAdLoader = autoGetCache(requestLoader.isHighEcpmPoolCache(), true);
            //取到的仍是同一个广告时视为没有取到，避免重复回调展示
            if (reCacheAdLoader == requestLoader) {
                reCacheAdLoader = null;
            }
            // On a replacement, the recursive show() runs every check again against the new head
            // loader.
            if (null != reCacheAdLoader) {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "重新从缓存获取成功，" + reCacheAdLoader.getPositionId(), isWriteLog);
                stackErrorTrackBuilder.append("call deleteAdLoader in CacheGroup.show(); 1 ");
                deleteAdLoader(requestLoader, false);
                insertFirstAdLoader(reCacheAdLoader);
                //再次展示
                show(activity, index);
            } else {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "获取不到缓存的AdLoader返回展示失败", isWriteLog);
                // The original error is kept as code, hyphen, message, so code 509 with message
                // "x" becomes "509-x".
                String originErrorData = errorInfo.getCode() + "-" + errorInfo.getMessage();
                requestLoader.showFailStatMaybeMultiple(getTargetWorker(), originErrorData);
                onAdShowFailed(errorInfo);
            }
        } else {
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "展示本次[纯缓存]的广告，尝试从缓存池拿更高ecpm的广告 " + requestLoader.getPositionId());
            AdLoader showLoader = requestLoader;
            //获取缓存池中更高的ecpm的广告
            boolean isLimit = AdImpressionLimiter.hasImpressionLimit(requestLoader);
            // Without all-bid caching only the best pooled ad is needed; with it, the top two are
            // fetched so that a win-return report can use the runner-up.
            if (!isAllBidAdPutCacheEnable) {
                AdLoader highEcpmLoader = getHigherEcpmAdInCachePool(requestLoader, isLimit);//获取更高ecpm的广告
                if (null != highEcpmLoader) {
                    showLoader = highEcpmLoader;
                    // A pooled loader that is being replaced goes unshown, so its reference count
                    // is lowered before the delete.
                    if (requestLoader.isCache()) {
                        requestLoader.decreaseRefCount();
                    }
                    stackErrorTrackBuilder.append("call deleteAdLoader in CacheGroup.show(); 2 ");
                    //删除第一个加载的数据
                    deleteAdLoader(requestLoader);
                    //将缓存池中更高ecpm的广告插入到最前面
                    insertFirstAdLoader(highEcpmLoader);
                    //将没失败的广告丢回缓存池
                    if (!requestLoader.isCache()) {
                        // A live loader that lost to a pooled ad is returned to the pool under
                        // cacheKey, and the pool is refreshed so it can serve a later show.
                        autoPutCache(cacheKey, requestLoader);
                        getTargetWorker().refreshCacheToAdCachePool(cacheKey);
                    }
                    LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "检测到缓存池的广告，ecpm: " + highEcpmLoader.getEcpm() + " 比当前广告ecpm: " + requestLoader.getEcpm() + " 高，优先展示缓存的广告");
                } else {
                    // No better ad and the impression limit is hit: the show fails with -500.
                    // loadSucceed is cleared so that later show() calls stop at the first check.
                    if (AdImpressionLimiter.isImpressionLimited(requestLoader)) {
                        LogUtils.logw(AD_LOG_TAG, AD_STRATIFY_TAG + "纯缓存触发展示限制行为，又没找到可用的缓存，回调为失败 ");
                        if (requestLoader.isCache()) {
                            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "修正引用计数，减一");
                            requestLoader.decreaseRefCount();
                        }
                        StatisticsHelp.adShowDurationLimit(requestLoader.getStatisticsAdBean(), 1);
                        loadSucceed = false;
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, "纯缓存触发展示限制行为，又没找到可用的缓存，回调为失败 "));
                        }
                        return;
                    }
                    LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "继续展示本次实时请求的广告，缓存池没有更高ecpm的广告");
                }
            } else {
                AdLoader[] highEcpmAndsecondEcpm = getTopTwoEcpmAdInCachePool(requestLoader, isLimit);//获取更高ecpm的广告
                // Index 0 holds the best pooled ad and index 1 the runner-up.
                AdLoader highEcpmLoader = highEcpmAndsecondEcpm[0];
                AdLoader secondEcpmLoader = highEcpmAndsecondEcpm[1];
                if (null != highEcpmLoader) {
                    showLoader = highEcpmLoader;
                    // A pooled loader that is replaced goes unshown, so its reference count is
                    // dropped before the delete, as in the other branch.
                    if (requestLoader.isCache()) {
                        //如果来的是缓存池的数据
                        requestLoader.decreaseRefCount();
                    }
                    stackErrorTrackBuilder.append("call deleteAdLoader in CacheGroup.show(); 3 ");
                    //删除第一个加载的数据
                    deleteAdLoader(requestLoader);
                    //将缓存池中更高ecpm的广告插入到最前面
                    insertFirstAdLoader(highEcpmLoader);
                    //将没失败的广告丢回缓存池
                    if (!requestLoader.isCache()) {
                        autoPutCache(cacheKey, requestLoader);
                        getTargetWorker().refreshCacheToAdCachePool(cacheKey);
                    }
                    // In this branch the limit statistic is still recorded even though the pooled
                    // ad goes on to be shown.
                    if (AdImpressionLimiter.isImpressionLimited(requestLoader)) {
                        StatisticsHelp.adShowDurationLimit(requestLoader.getStatisticsAdBean(), 1);
                    }
                    LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "检测到缓存池的广告，ecpm: " + highEcpmLoader.getEcpm() + " 比当前广告ecpm: " + requestLoader.getEcpm() + " 高，优先展示缓存的广告");
                } else {
                    if (AdImpressionLimiter.isImpressionLimited(requestLoader)) {
                        LogUtils.logw(AD_LOG_TAG, AD_STRATIFY_TAG + "纯缓存触发展示限制行为，又没找到可用的缓存，回调为失败 ");
                        //判断是否是缓存展示，是的话减一修正引用计数
                        if (requestLoader.isCache()) {
                            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "修正引用计数，减一");
                            requestLoader.decreaseRefCount();
                        }
                        StatisticsHelp.adShowDurationLimit(requestLoader.getStatisticsAdBean(), 1);
                        loadSucceed = false;
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, "纯缓存触发展示限制行为，又没找到可用的缓存，回调为失败 "));
                        }
                        return;
                    }
                    LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "继续展示本次实时请求的广告，缓存池没有更高ecpm的广告");
                }
                // The win-return report is sent only when the chosen ad is not held back by the
                // bid eCPM limit.
                if (getTargetWorker() != null && !getTargetWorker().isBidEcpmLimit(null, showLoader)) {
                    // 赢回流逻辑
                    SecondPriceReturnControl.reportWinReturnForShow(showLoader, requestLoader, secondEcpmLoader);
                }
            }
            // This is the last gate: with no target worker or a bid eCPM limit, the limit callback
            // is sent and nothing is shown.
            if (null == getTargetWorker() || getTargetWorker().isBidEcpmLimit(null, showLoader)) {
                callbackWhenBidEcpmLimit(showLoader);
                return;
            }
            // toEntity builds the loader that is actually shown, bound to this group's context,
            // params, session and listener; it is re-parented so that its callbacks come back
            // here.
            AdLoader callShowLoader = showLoader.toEntity(context, getTargetWorker(), params, sessionId, listener);
            callShowLoader.setParentAdLoaderStratifyGroup(this);
            callShowLoader.show(activity, index);
        }
    }

    /**
     * Sets the group's loadSucceed from the given loader and notifies the listener on the UI
     * thread. With no loader attached, it does nothing.
     */
    public final void handleLoaderResult(AdLoader adLoader) {
        if (adLoadersIsEmpty()) {
            return;
        }
        if (adLoader.loadSucceed) {
            loadSucceed = true;
            AdLoader reqLoader = getSucceedLoader();
            // If no succeeded loader is found, the description stays empty and only the first log
            // line carries ids.
            String reqIds = "";
            if (reqLoader != null) {
                reqIds = "广告[" + reqLoader.getSceneAdId() + ", " + reqLoader.getPositionId() + ", " + reqLoader.getEcpmByProperty() + "]";
            }
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "子位置[" + adLoader.getIndex() + "]，" + adLoader.getPositionId() + " 回调加载成功，id是： " + adLoader.getPositionId(), isWriteLog);
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "回调有填充, " + reqIds, isWriteLog);
            ThreadUtils.runInUIThread(this::notifyAdLoaded);
        } else {
            loadSucceed = false;
            ThreadUtils.runInUIThread(this::notifyAdFailed);
        }
    }
}
