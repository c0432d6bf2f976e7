/*
 * Keeps one tier of an ad placement's loading as a hand-linked doubly linked list of AdLoader
 * nodes, with firstAdLoader as head and lastAdLoader as tail, and chains tiers through
 * nextAdLoaderStratifyGroup. Subclasses supply load, show and the per-result handlers. Child
 * loaders report back through parentOnAdLoaded and parentOnAdFailed, which pass each child to
 * onAdLoaded or onAdFailed at most once. Most list edits append to stackErrorTrackBuilder, so that
 * a cycle found later can be reported together with the edit trace. Around the list sit helpers
 * that rank loaders by ecpm, priority and weight, swap in ads from the shared or bottom cache
 * pools, and spread automatic-waterfall ecpm segment results to later tiers.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.AdDebugConfig;
import com.talratra.guang.adcore.ad.loader.cache.AdCachePoolManager;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.config.AdConfigCenter;
import com.talratra.guang.adcore.ad.loader.manager.AutoConfigManager;
import com.talratra.guang.adcore.ad.statistics.StatisticsHelp;
import com.talratra.guang.adcore.ad.statistics.bean.StatisticsAdBean;
import com.talratra.guang.adcore.core.IAdListener2;
import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.adcore.core.YGAdHolderParams;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.adcore.core.bean.ErrorInfo;
import com.talratra.guang.adcore.core.managers.BidRecordManager;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

import unnamed.CompareResult;

/**
 * 广告位加载分层组 抽象类
 */
public abstract class AbstractAdLoaderStratifyGroup {


    public final int priorityS;//优先级
    /**
     * sid
     */
    public String sessionId;
    /**
     * 当前链表头
     */
    public AdLoader firstAdLoader;
    /**
     * 加载完成
     */
    public boolean loadSucceed;
    /**
     * 当前加载组是否超时
     */
    public boolean isTimeOut;

    /**
     * Position id that the cache pool selectors and the automatic config refresh are keyed on.
     */
    public final String adPositionID;
    public final String adProductId;
    /**
     * Copied from the holder at construction; checkFromShareAdPool uses it as the key when a
     * displaced live loader is put back into the cache.
     */
    public final String cacheKey;
    /**
     * Set to null by destroy, after which onAdShowFailed returns without calling anything;
     * subclasses reading it must allow for null.
     */
    @Nullable
    public IAdListener2 listener;
    public final Context context;
    public final YGAdHolderParams params;
    public final YGAdHolder targetWorker;
    public final int adPositionType;//广告位类型
    /**
     * Not assigned in the constructor, so it stays null until a subclass sets it, and log lines
     * built before that contain "null".
     */
    public String AD_STRATIFY_TAG; //辅助日志
    /**
     * Built from the holder's log tag with a _GROUP suffix.
     */
    public String AD_LOG_TAG;
    public boolean isWriteLog;

    /**
     * Set by destroy, which also clears the listener and destroys every later tier.
     */
    public boolean isDestroy;
    public AdGroupParams.CommonParams groupCommonParam;//分层组通用参数
    public long bestWaiting;//最优解等待时间
    /**
     * Next tier in the chain; setNextLoaderGroup only accepts a group of exactly the same runtime
     * class, and both destroy and generateEcpmLevel walk this chain.
     */
    public AbstractAdLoaderStratifyGroup nextAdLoaderStratifyGroup;//下一层级
    /**
     * Kept in step with firstAdLoader by addAdLoader, removeAdLoader and insertFirstAdLoader, so
     * that appends do not need to walk the list.
     */
    public AdLoader lastAdLoader;//当前链表尾结点
    /**
     * Created empty here; this class only allocates it and never adds to it.
     */
    public List<AdLoader> timeoutList;//超时的任务
    /**
     * Read once from AdConfigCenter at construction, so later config changes do not affect a tier
     * that is already built.
     */
    public boolean isAllBidAdPutCacheEnable;//是否所有bid广告都能放入缓存池

    /**
     * Accumulates a text trace of list operations; allAdLoaderParentHasProcess sends it through
     * StatisticsHelp.onCommonError when it finds a loop. Appends to a StringBuffer are
     * synchronized.
     */
    public StringBuffer stackErrorTrackBuilder;//逻辑校验异常堆栈信息，进行错误上报

    public int configWtfFillCount;
    public boolean isFillFailAndGetFromCachePool;//填充失败且从缓存池取取到标记位
    public boolean hasWaterfallTimeoutFill;
    public boolean isUseAutoWaterfall; //是否使用自动化瀑布流

    public boolean isBidStrategy;//是否bid策略
    /**
     * May be null; it is passed unchanged to AutoConfigManager.matchEcpmSegment and
     * AdSourceInfo2.createDefault.
     */
    @Nullable
    public final String autoStrategyId;//自动化瀑布流id
    public final int autoStratetyType;//自动化瀑布流策略类型
    /**
     * Starts false and this class never sets it to true.
     */
    public boolean isMultiChannelMode;//是否多渠道模式

    //自动化配置的Ecpm分层处理结果对象
    public Map<String, AutoConfigManager.AdSourceInfo2> autoConfigResultMap;

    /**
     * Copies everything from the AdGroupParams once. The holder must be non-null because its cache
     * key and log tag are read here, and the final fields cannot change afterwards.
     */
    public AbstractAdLoaderStratifyGroup(AdGroupParams adGroupParams) {
        targetWorker = adGroupParams.getTargetWorker();
        sessionId = adGroupParams.getSessionId();
        priorityS = adGroupParams.getPriorityS();
        adPositionID = adGroupParams.getAdPositionID();
        adProductId = adGroupParams.getAdProductID();
        cacheKey = targetWorker.getCacheKey();
        listener = adGroupParams.getListener();
        params = adGroupParams.getAdWorkerParams();
        context = adGroupParams.getContext();
        adPositionType = adGroupParams.getAdPositionType();
        groupCommonParam = adGroupParams.getCommonParams();
        configWtfFillCount = adGroupParams.getConfigFillCount();
        isFillFailAndGetFromCachePool = false;
        AD_LOG_TAG = targetWorker.getAdWorkerLog() + "_GROUP";
        timeoutList = new ArrayList<>();
        isAllBidAdPutCacheEnable = AdConfigCenter.getInstance().isAllBidAdPutCache();
        stackErrorTrackBuilder = new StringBuffer();
        isUseAutoWaterfall = adGroupParams.isAutoStrategy();
        isBidStrategy = adGroupParams.isBidStrategy();
        autoStrategyId = adGroupParams.getAutoStrategyId();
        autoStratetyType = adGroupParams.getAutoStrategyType();

        isMultiChannelMode = false;
    }

    /**
     * Marks this tier destroyed and drops its listener, then recurses so every later tier in the
     * chain is destroyed too; earlier tiers are left untouched.
     */
    public void destroy() {
        isDestroy = true;
        listener = null;
        if (nextAdLoaderStratifyGroup != null) {
            nextAdLoaderStratifyGroup.destroy();
        }
    }

    public abstract boolean isReady();

    /**
     * Ranks two loaders by ecpm, then priority, then weight, returning 1 when the first ranks
     * higher and -1 otherwise. A non-null loader beats null, and two nulls give 0. Example: ecpm 5
     * and 5 with priority 2 and 1 gives 1. When ecpm and priority both tie, the weight test is a
     * strict greater-than, so equal weights also give -1.
     */
    public int compareWithPriority(AdLoader adLoader, AdLoader adLoader1) {
        if (adLoader != null && adLoader1 != null) {
            if (adLoader.getEcpm() == adLoader1.getEcpm()) {
                if (adLoader.getPriorityS() != adLoader1.getPriorityS()) {
                    return adLoader.getPriorityS() > adLoader1.getPriorityS() ? 1 : -1;
                } else {
                    // Ecpm跟优先级都相同的情况下，比较权重
                    return adLoader.getWeightL() > adLoader1.getWeightL() ? 1 : -1;
                }
            } else {
                return adLoader.getEcpm() > adLoader1.getEcpm() ? 1 : -1;
            }
        } else if (adLoader != null && adLoader1 == null) {
            return 1;
        } else if (adLoader == null && adLoader1 != null) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Allows a cached reward-video ad to count as the result; isSuccessLoader uses the false
     * variant instead.
     */
    public AdLoader getSucceedLoader() {
        return getSucceedLoader(true);
    }

    public abstract AdLoader getSucceedLoader(boolean canReturnRewardVideoCache);

    public abstract void show(Activity activity, int i);

    public abstract void load();

    public abstract void loadNext();


    public void addAdLoadedSuccessCount(AdLoader adLoader) {
        // Records the success on the holder under this tier's sessionId.
        getTargetWorker().addAdLoadedSuccessCount(sessionId);
    }

    /**
     * 在链表尾部添加结点
     *
     * @param adLoaderStratifyGroup
     */
    public void addAdLoader(AdLoader adLoaderStratifyGroup) {
        // Appends at the tail. On an empty list the node becomes the head; otherwise it is linked
        // after lastAdLoader in both directions. The node then becomes the tail, gets this tier as
        // its parent, and stores its position from getAdLoaderIndex, for example 2 when two nodes
        // were already present.
        stackErrorTrackBuilder.append("-> addAdLoader([").append(adLoaderStratifyGroup.getPositionId()).append(", ").append(adLoaderStratifyGroup.getWeightL()).append("]); ");
        if (firstAdLoader == null) {
            firstAdLoader = adLoaderStratifyGroup;
        } else {
            lastAdLoader.setNextLoader(adLoaderStratifyGroup);
            adLoaderStratifyGroup.setPreLoader(lastAdLoader);
        }
        lastAdLoader = adLoaderStratifyGroup;
        adLoaderStratifyGroup.setParentAdLoaderStratifyGroup(this);
        adLoaderStratifyGroup.setCurrentIndex(getAdLoaderIndex(adLoaderStratifyGroup));
    }

    //检测链表内所有广告是否都已被父级处理过err或loaded，出现闭环时断开并上报
    public boolean allAdLoaderParentHasProcess() {
        // Walks from the head and returns false at the first node whose parent has not yet handled
        // a load result; handleAdLoaded and handleAdFailed set that mark. A set of visited nodes
        // detects a loop in the next pointers.
        AdLoader adNode = firstAdLoader;
        Set<AdLoader> adNodes = new HashSet<>();
        while (adNode != null) {
            // The processed check runs before the loop check, so an unprocessed node on a loop
            // returns false and the loop is left as it is.
            if (!isAdLoaderParentHasProcess(adNode)) {
                return false;
            }
            // On a repeated node, the trace gets the ids from the head up to that node, the node's
            // recorded predecessor has its next pointer cleared, and the trace is reported. The
            // method then returns true, because every node reached so far was processed.
            if (adNodes.contains(adNode)) {
                stackErrorTrackBuilder.append("==============\uff01\uff01allAdLoaderParentHasProcess\u3010\u5f02\u5e38\u3011\uff1a\u94fe\u8868\u51fa\u73b0\u95ed\u73af\uff0c\u5173\u952e\u8282\u70b9\uff1a ");
                printLinkList(firstAdLoader, adNode);
                stackErrorTrackBuilder.append(" =================");
                AdLoader preAdNode = adNode.getPreLoader();
                if (preAdNode != null) {
                    preAdNode.setNextLoader(null);
                }
                StatisticsHelp.onCommonError(1, stackErrorTrackBuilder.toString());
                adNode = null;
                break;
            }
            adNodes.add(adNode);

            adNode = adNode.getNextLoader();
        }
        return true;
    }

    /**
     * Only loaders with loadSucceed set take part, so a null list, an empty list or a list with no
     * success gives null. Ties on ecpm go to the higher priority, then to the higher weight, and a
     * full tie keeps the earlier loader. Example: A (ecpm 10, priority 1) followed by B (ecpm 10,
     * priority 2) picks B.
     */
    public AdLoader findHighestEcpmLoader(List<AdLoader> list) {
        AdLoader mostEcpmLoader = null;
        if (list != null && list.size() != 0) {
            for (AdLoader adLoader : list) {
                if (adLoader.loadSucceed) {
                    if (mostEcpmLoader == null) {
                        mostEcpmLoader = adLoader;
                    } else if (mostEcpmLoader.getEcpm() < adLoader.getEcpm()
                            || mostEcpmLoader.getEcpm() == adLoader.getEcpm() && mostEcpmLoader.getPriorityS() < adLoader.getPriorityS()
                            || mostEcpmLoader.getEcpm() == adLoader.getEcpm() && mostEcpmLoader.getPriorityS() == adLoader.getPriorityS() && mostEcpmLoader.getWeightL() < adLoader.getWeightL()) {
                        mostEcpmLoader = adLoader;
                    }
                }

            }
        }
        return mostEcpmLoader;
    }

    public void parentOnAdLoaded(final AdLoader adLoader) {
        // Passes the child to handleAdLoaded through ThreadUtils.runInUIThread. The duplicate
        // guard lives in the handler, so calling this again for the same child has no further
        // effect.
        ThreadUtils.runInUIThread(() -> handleAdLoaded(adLoader), false);
    }

    public void parentOnAdFailed(final AdLoader adLoader) {
        ThreadUtils.runInUIThread(() -> handleAdFailed(adLoader), false);
    }


    private void handleAdLoaded(AdLoader childAdLoad) {
        // The hasCallBackADLoadORADFailed flag lets the first of loaded or failed win for a child,
        // and any later callback of either kind is dropped. The flag and the parent-processed mark
        // are set before onAdLoaded runs, so allAdLoaderParentHasProcess already sees the child as
        // handled.
        if (childAdLoad.hasCallBackADLoadORADFailed) return;
        childAdLoad.markParentHasProcess();
        childAdLoad.hasCallBackADLoadORADFailed = true;
        onAdLoaded(childAdLoad);
        // After the tier has timed out, a late success is still recorded with BidRecordManager,
        // using the child's session ids, position, ecpm and source, stamped with the current time.
        if (isTimeOut) {
            //回调广告加载成功
            BidRecordManager.getInstance().notifyLoaded(false, childAdLoad.getStatisticsAdBean().getSessionId(), childAdLoad.getSourceSessionId(), childAdLoad.getStatisticsAdBean().getAdPosId(), childAdLoad.getPositionId(), childAdLoad.getPositionType(), childAdLoad.getStatisticsAdBean().getTrueEcpm(), childAdLoad.getStatisticsAdBean().getSourceId(), false, System.currentTimeMillis());
        }
    }

    private void handleAdFailed(AdLoader childAdLoad) {
        // Uses the same one-time guard as handleAdLoaded through the shared flag, so a loader that
        // already reported success is never handled as failed.
        if (childAdLoad.hasCallBackADLoadORADFailed) return;
        childAdLoad.markParentHasProcess();
        childAdLoad.hasCallBackADLoadORADFailed = true;
        onAdFailed(childAdLoad);
    }

    public abstract void onAdLoaded(AdLoader adLoader);

    public abstract void onAdFailed(AdLoader adLoader);

    /**
     * Reports a show failure with code 515 to the listener. When a winning loader is given, it
     * also records an impression statistic for it with the same code and message; without a
     * holder, the prepare bean is passed as null.
     */
    public void callbackWhenBidEcpmLimit(AdLoader bestLoader) {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(515);
        errorInfo.setMessage("bid\u7adf\u80dc\u4f46\u4f4e\u4e8e\u95e8\u69db\u503c");
        onAdShowFailed(errorInfo);
        if (bestLoader == null) {
            return;
        }
        //统计曝光
        StatisticsAdBean statisticsAdBean = bestLoader.getStatisticsAdBean();
        StatisticsHelp.adImpressionStatistic(statisticsAdBean, targetWorker != null ? targetWorker.getAdPrepareGetStatisticsBean() : null, 515, "bid\u7adf\u80dc\u4f46\u4f4e\u4e8e\u95e8\u69db\u503c");
    }

    public void onAdShowFailed(ErrorInfo errorInfo) {
        if (listener == null) {
            return;
        }
        // Reached only while the tier is not destroyed, because destroy clears the listener.
        listener.onAdShowFailed(errorInfo);
    }

    public void printLinkList(AdLoader adLoaderStratifyGroup, AdLoader endAdLoader) {
        // Appends each position id followed by an arrow, from the start node up to and including
        // endAdLoader, or to the end of the list if endAdLoader is never reached.
        while (adLoaderStratifyGroup != null) {
            stackErrorTrackBuilder.append(adLoaderStratifyGroup.getPositionId());
            stackErrorTrackBuilder.append("->");
            if (adLoaderStratifyGroup == endAdLoader) {
                break;
            }
            adLoaderStratifyGroup = adLoaderStratifyGroup.getNextLoader();
        }
    }

    public boolean isAdLoaderParentHasProcess(AdLoader AdLoader) {
        return AdLoader.isParentHasProcess();
    }

    public boolean isSuccessLoader(AdLoader adLoader) {
        // True only when the given loader is the exact instance that getSucceedLoader(false)
        // picks, so a cached reward-video result returned by the default variant does not count.
        AdLoader realSuccessLoader = getSucceedLoader(false);
        return realSuccessLoader != null && realSuccessLoader == adLoader;
    }

    /**
     * 从链表中删除结点
     *
     * @param adLoader
     * @param isPre
     */
    public void deleteAdLoader(AdLoader adLoader, boolean isPre) {
        // Records the deletion in the trace before unlinking; isPre decides whether removeAdLoader
        // also calls disconnect on the node.
        stackErrorTrackBuilder.append("-> deleteAdLoader([").append(adLoader.getPositionId()).append(", ").append(adLoader.getWeightL()).append("]); ");
        removeAdLoader(adLoader, isPre);
    }

    public final void removeAdLoader(AdLoader adLoader, boolean isPre) {
        // Unlinks a node from the list of the tier that owns it. A null node is ignored. A node
        // owned by another tier is forwarded to that tier, and a node with no owner that still has
        // links only leaves a trace entry.
        if (adLoader == null) {
            return;
        }
        AbstractAdLoaderStratifyGroup parentAdLoaderStratifyGroup = adLoader.getParentAdLoaderStratifyGroup();
        if (parentAdLoaderStratifyGroup == this) {
            // Searches from the head. currentAdLoadNode ends as the node itself when found, or as
            // null when the node is not in this list, in which case only the disconnect step below
            // can run.
            AdLoader currentAdLoadNode = firstAdLoader;
            if (adLoader != currentAdLoadNode) {
                while (currentAdLoadNode != null) {
                    if (currentAdLoadNode == adLoader) {
                        break;
                    }
                    currentAdLoadNode = currentAdLoadNode.getNextLoader();
                }
                if (currentAdLoadNode == firstAdLoader) {
                    currentAdLoadNode = null;
                }
            }
            if (currentAdLoadNode != null) {
                // Removing the head only advances the head. Removing the tail moves lastAdLoader
                // back one node and clears the new tail's next pointer. A middle node is spliced
                // out by joining its two neighbours in both directions.
                if (currentAdLoadNode == firstAdLoader) {
                    firstAdLoader = currentAdLoadNode.getNextLoader();
                } else if (currentAdLoadNode == lastAdLoader) {
                    lastAdLoader = currentAdLoadNode.getPreLoader();
                    if (currentAdLoadNode.getPreLoader() != null) {
                        currentAdLoadNode.getPreLoader().setNextLoader(null);
                    }
                } else {
                    if (currentAdLoadNode.getPreLoader() != null) {
                        currentAdLoadNode.getPreLoader().setNextLoader(currentAdLoadNode.getNextLoader());
                    }
                    if (currentAdLoadNode.getNextLoader() != null) {
                        currentAdLoadNode.getNextLoader().setPreLoader(currentAdLoadNode.getPreLoader());
                    }
                }
                // The removed node's own links are cleared so it can be relinked elsewhere, as
                // insertFirstAdLoader does.
                currentAdLoadNode.setPreLoader(null);
                currentAdLoadNode.setNextLoader(null);
            }
            // insertFirstAdLoader passes false here, so the node is moved without being
            // disconnected.
            if (isPre) {
                adLoader.disconnect();
            }
        } else if (parentAdLoaderStratifyGroup != null) {
            parentAdLoaderStratifyGroup.removeAdLoader(adLoader, isPre);
        } else if (adLoader.getPreLoader() != null || adLoader.getNextLoader() != null) {
            stackErrorTrackBuilder.append("==============\uff01\uff01deleteAdLoader\u3010\u5f02\u5e38\u3011\uff1a");
            stackErrorTrackBuilder.append("parentAdLoaderStratifyGroup == null =================");
        }
    }

    public void clearAdLoader(boolean needDestroy) {
        // Calls destroy only on the head, and only when asked, then drops the head reference so
        // adLoadersIsEmpty reports true.
        AdLoader headAdLoader = firstAdLoader;
        if (headAdLoader == null) {
            return;
        }
        if (needDestroy) {
            headAdLoader.destroy();
        }
        firstAdLoader = null;
    }

    public int getAdLoaderIndex(AdLoader adLoaderStratifyGroup) {
        // Returns the zero-based position found by identity from the head. An empty list gives -1,
        // and a node missing from a non-empty list gives the list length. Example: for the list A,
        // B, C, asking for C gives 2 and asking for D gives 3.
        AdLoader currentAdLoadNode = firstAdLoader;
        int index = 0;
        if (currentAdLoadNode == null) {
            return -1;
        }
        while (currentAdLoadNode != null) {
            if (currentAdLoadNode == adLoaderStratifyGroup) {
                return index;
            } else {
                currentAdLoadNode = currentAdLoadNode.getNextLoader();
                index++;
            }
        }
        return index;
    }

    public int getAdLoadersSize() {
        // Counts by following next pointers, so the cost grows with the list length.
        int count = 0;
        AdLoader curNode = firstAdLoader;
        while (curNode != null) {
            count++;
            curNode = curNode.getNextLoader();
        }

        return count;
    }

    public boolean adLoadersIsEmpty() {
        return firstAdLoader == null;
    }

    public void deleteAdLoader(AdLoader adLoader) {
        deleteAdLoader(adLoader, true);
    }

    public boolean checkAdShowRepeat(AdLoader adLoader) {
        String placementRequestId = adLoader.mStatisticsAdBean.getPlacementRequestId();
        // In debug builds with a debug placement request id configured, that id overwrites the
        // loader's own id before the check, which lets a repeat be forced. A loader without a
        // request id is never treated as a repeat.
        if (YGSdk.isDebug() && !TextUtils.isEmpty(AdDebugConfig.debugPlacementRequestId)) {
            adLoader.mStatisticsAdBean.setPlacementRequestId(AdDebugConfig.debugPlacementRequestId);
            placementRequestId = AdDebugConfig.debugPlacementRequestId;
        }
        if (!TextUtils.isEmpty(placementRequestId)) {
            LogUtils.logd("ygsdk_WIND_CONTROL", "\u5e7f\u544a\u4f4d\uff1a " + adLoader.getSceneAdId() + "\uff0c\u4ee3\u7801\u4f4d\uff1a" + adLoader.getPositionId() + " \u68c0\u67e5\u7d20\u6750\u91cd\u590d\u5ea6");
            // A repeat marks the loader with delete status 8 and as transferred to show;
            // generateErrorInfo later maps status 8 to code 605.
            if (AdDebugConfig.isShowRepeat(adLoader.getPositionId(), placementRequestId)) {
                LogUtils.logw(AD_LOG_TAG, "\u5f53\u524d\u5e7f\u544a\u4f4d[" + adLoader.getPositionId() + "]\uff0c\u7d20\u6750id\uff1a" + placementRequestId + ", \u68c0\u6d4b\u5230\u5df2\u91cd\u590d");
                adLoader.markDeleteStatus(8);
                adLoader.setHasTransferShow(true);
                return true;
            } else {
                LogUtils.logd("ygsdk_WIND_CONTROL", "\u7d20\u6750[" + placementRequestId + "]\u6b63\u5e38\uff0c\u672a\u91cd\u590d");
            }
        }
        return false;
    }

    public boolean checkFromShareAdPool(AdLoader curLoader) {
        // Compares this tier's result with the shared cache pool and may replace the list with a
        // pooled ad, returning true when it does. Nothing happens without a holder or outside
        // normal mode. getShareAd is first called with false to inspect the best candidate, and is
        // called again with true only when an ad will be used; the ad from that second call is
        // what gets inserted.
        if (targetWorker != null) {
            if (!targetWorker.isNormalMode()) {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + " !isNormalMode, \u4e0d\u9700\u8981\u68c0\u67e5\u5171\u4eab\u6c60\u6bd4\u4ef7");
                return false;
            } else {
                AdLoader bestLoader = AdCachePoolManager.sharePool().getShareAd(targetWorker.getAdCodeSharePoolCacheKey(),
                        targetWorker.getPosition(), targetWorker.getVAdPosId(), false);
                if (bestLoader != null) {
                    // A pooled ad that belongs to this same holder is ignored.
                    if (bestLoader.getTargetWorker() != targetWorker) { //如果拿到的不是自己的广告
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "\u52a0\u8f7d\u5b8c\u6bd5\uff0c\u68c0\u67e5\u5171\u4eab\u6c60\u662f\u5426\u6709\u6bd4\u5f53\u524d\u52a0\u8f7d\u9ad8\u7684\u5e7f\u544a");
                        // With no live result, any ad from the second pool call becomes the only
                        // list entry and the tier is marked loaded.
                        if (curLoader == null) {
                            curLoader = AdCachePoolManager.sharePool().getShareAd(targetWorker.getAdCodeSharePoolCacheKey(), targetWorker.getPosition(), targetWorker.getVAdPosId(), true);
                            if (curLoader != null) {
                                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "\u5f53\u524d\u5b9e\u65f6\u52a0\u8f7d\u65e0\u5e7f\u544a\u8fd4\u56de\uff0c\u76f4\u63a5\u4f7f\u7528\u5171\u4eab\u6c60\u5e7f\u544a");
                                stackErrorTrackBuilder.append("call insertFirstAdLoaderForCache in checkFromShareAdPool() 1; ");
                                insertFirstAdLoaderForCache(curLoader);
                                loadSucceed = true;

                                return true;

                            }
                        } else {
                            // With a live result, the swap happens only when the pooled ad's ecpm
                            // is strictly higher, for example live 3.0 against pooled 4.0; an
                            // equal ecpm keeps the live ad.
                            if (curLoader.getEcpm() < bestLoader.getEcpm()) {
                                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "\u5171\u4eab\u6c60\u5e7f\u544a ecpm \u6bd4\u5b9e\u65f6\u52a0\u8f7d\u8fd4\u56de\u6700\u9ad8\u7684\u5e7f\u544a \u9ad8");
                                bestLoader = AdCachePoolManager.sharePool().getShareAd(targetWorker.getAdCodeSharePoolCacheKey(), targetWorker.getPosition(), targetWorker.getVAdPosId(), true);
                                if (bestLoader != null) {
                                    stackErrorTrackBuilder.append("call deleteAdLoader in checkFromShareAdPool(); ");
                                    // The live loader is unlinked, put back into the cache under
                                    // this tier's cacheKey, and its holder's report data is
                                    // updated before the pooled ad takes its place.
                                    deleteAdLoader(curLoader);

                                    //把当前广告放回缓存池
                                    autoPutCache(cacheKey, curLoader);
                                    //更新上报统计数据
                                    if (curLoader.getTargetWorker() != null) {
                                        curLoader.getTargetWorker().updateUnitBeanByShareCachePoolAd(curLoader.getSessionId(), curLoader);
                                    }
                                    stackErrorTrackBuilder.append("call insertFirstAdLoaderForCache in checkFromShareAdPool() 2; ");
                                    insertFirstAdLoaderForCache(bestLoader);
                                    return true;
                                }
                            }
                        }
                    } else {
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + " \u90a3\u8fd9\u4e2a\u5171\u4eab\u6c60\u91cc\u9762\u62ff\u5230\u7684\u8fd9\u4e2a\u5e7f\u544a\u662f\u8fd9\u6b21\u8bf7\u6c42\u653e\u8fdb\u53bb\u7684");
                    }
                } else {
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + " \u68c0\u67e5\u5171\u4eab\u6c60\u65e0\u5408\u9002\u7684\u5e7f\u544a\u7f13\u5b58");
                    // With nothing suitable in the shared pool, the bottom pool is tried only when
                    // there is no live result and the bottom pool is enabled for this position.
                    boolean isBottomPoolEnabled = BottomAdPoolLoader.getInstance().isPoolEnabledFor(targetWorker.getPosition(), AdConfigCache.getAdConfigStatus(targetWorker.getPosition()));
                    if (curLoader == null && isBottomPoolEnabled) {
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "\u5f53\u524d\u5b9e\u65f6\u52a0\u8f7d\u65e0\u5e7f\u544a\u8fd4\u56de\u4e14\u5171\u4eab\u6c60\u4e3a\u7a7a\uff0c\u5f00\u59cb\u68c0\u67e5\u515c\u5e95\u6c60\u7684\u5e7f\u544a\u7f13\u5b58");
                        AdLoader bottomAdPoolLoader = AdCachePoolManager.bottomPool().getAd(targetWorker.getBottomAdPoolCacheKey(), true);
                        if (bottomAdPoolLoader != null) {
                            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "\u6709\u53ef\u7528\u7684\u515c\u5e95\u6c60\u5e7f\u544a\uff1a" + bottomAdPoolLoader.getPositionId() + ", ecpm : " + bottomAdPoolLoader.getEcpmByProperty());
                            stackErrorTrackBuilder.append("call insertFirstAdLoaderForCache in checkFromShareAdPool() 3; ");
                            insertFirstAdLoaderForCache(bottomAdPoolLoader);
                            loadSucceed = true;
                            return true;
                        }
                    } else if (!isBottomPoolEnabled) {
                        LogUtils.logd(AD_LOG_TAG, "\u8be5\u5e7f\u544a\u4f4d[" + targetWorker.getPosition() + "]\u672a\u5f00\u59cb\u515c\u5e95\u6c60\uff0c\u4e0d\u4ece\u515c\u5e95\u6c60\u67e5\u627e\u53ef\u7528\u5e7f\u544a");
                    }
                }
            }
        }
        return false;
    }

    public void addRealTimeRequestCacheQuoteCount(@Nullable AdLoader adLoader) {
        // Adds to the cache quote count only for a loader from this tier's own session, and only
        // while its count is still zero.
        if (adLoader == null) {
            return;
        }
        if (getSessionId().equals(adLoader.getSessionId())
                && adLoader.getCacheQuoteCount() == 0) {
            adLoader.addCacheQuoteCount();
        }
    }


    public String getSessionId() {
        return sessionId;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public boolean isLoadSucceed() {
        return loadSucceed;
    }

    public String getAdPositionID() {
        return adPositionID;
    }

    public boolean allAdLoaderLoadError() {
        // True when every node has a result and none succeeded. An empty list also gives true, and
        // any node that is still loading gives false.
        AdLoader node = firstAdLoader;
        while (node != null) {
            if (!node.mHasLoadResult) {
                return false;
            } else {
                if (node.loadSucceed) {
                    return false;
                }
            }
            node = node.getNextLoader();
        }
        return true;
    }

    public boolean preHasLoadNoSucceed(AdLoader adLoader) {
        // Walks the nodes before the given loader and returns false as soon as one is still
        // loading or has succeeded without timing out. The walk also ends with true when the list
        // runs out or the next node's weight is above the loader's. Example: with weights 1, 2, 5
        // and the loader at weight 2, only the first node is checked.
        AdLoader node = firstAdLoader;
        while (node != adLoader) {
            if (!node.mHasLoadResult) {
                return false;
            }
            if (node.loadSucceed && !node.isTimeOut) {
                return false;
            }
            node = node.getNextLoader();
            if (node == null || node.getWeightL() > adLoader.getWeightL()) {
                break;
            }
        }
        return true;
    }

    public YGAdHolder getTargetWorker() {
        return targetWorker;
    }

    public long getBestWaiting() {
        return bestWaiting;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public boolean isGroupTimeout() {
        return isTimeOut;
    }

    public boolean hasWaterfallTimeoutFill() {
        return hasWaterfallTimeoutFill;
    }

    public boolean isFillFailAndGetFromCachePool() {
        return isFillFailAndGetFromCachePool;
    }

    public boolean isMultiChannelMode() {
        return isMultiChannelMode;
    }

    public void setNextLoaderGroup(AbstractAdLoaderStratifyGroup nextLoaderGroup) {
        // Chains must be uniform: a group of any other runtime class, including a subclass, is
        // rejected with IllegalArgumentException.
        if (nextLoaderGroup.getClass() != getClass()) {
            throw new IllegalArgumentException("\u4f20\u5165\u7684nextLoaderGroup\u5fc5\u987b\u8ddf\u5f53\u524d\u7c7b\u540c\u4e00\u7c7b\u578b");
        }
        this.nextAdLoaderStratifyGroup = nextLoaderGroup;
    }

    /**
     * 查找当前正在加载的最高广告
     */

    public AdLoader getCurrentLoadingHighestAdLoader() {
        // Returns the first node without a load result, so "highest" means earliest in list order.
        // Returns null when every node has a result or the list is empty.
        AdLoader adLoader = firstAdLoader;
        while (adLoader != null) {
            if (!adLoader.mHasLoadResult) {//如果没有加载到结果，代表正在加载
                return adLoader;
            }
            adLoader = adLoader.getNextLoader();
        }

        return null;
    }

    /**
     * 查找缓存池中找一个最高的
     *
     * @param loadersInShowing
     * @param mode
     * @return
     */
    public AdLoader getHigherEcpmAdInCachePool(AdLoader loadersInShowing, boolean mode) {
        // Delegates to CachePoolSelector with this tier's position id and holder.
        return CachePoolSelector.selectCacheAd(adPositionID, targetWorker, loadersInShowing, mode);
    }

    /**
     * 查找缓存池中ecpm最高的两个
     *
     * @param loadersInShowing
     * @param mode
     */
    public AdLoader[] getTopTwoEcpmAdInCachePool(AdLoader loadersInShowing, boolean mode) {
        // Uses the same selector's candidate variant, with its last argument fixed to false here.
        return CachePoolSelector.selectCacheCandidates(adPositionID, targetWorker, loadersInShowing, mode, false);
    }

    public AbstractAdLoaderStratifyGroup getNextAdLoaderStratifyGroup() {
        return nextAdLoaderStratifyGroup;
    }

    public AdLoader getCache(String cacheKey, int adPositionType) {
        // The lookup goes through the holder, with this tier's sessionId added.
        return targetWorker.getCache(cacheKey, sessionId, adPositionType);
    }

    public AdLoader autoGetCache(boolean pollCache) {
        // The one-argument form passes false for needSetBestBottomAd; both forms delegate to the
        // holder.
        return autoGetCache(pollCache, false);
    }

    public AdLoader autoGetCache(boolean pollCache, boolean needSetBestBottomAd) {
        return targetWorker.autoGetCache(pollCache, needSetBestBottomAd);
    }

    public void autoPutCache(String cacheKey, AdLoader ad) {
        targetWorker.autoPutCache(cacheKey, ad);
    }


    public boolean hasUploadUnit() {
        // False when there is no holder; otherwise asks the holder about this tier's session.
        return getTargetWorker() != null && getTargetWorker().hasUploadUnit(sessionId);
    }

    /**
     * 检查并在分层组都失败的时候上传Unit，
     * 如果最后一层且超时失败停止加载，
     * 则上报Unit
     */
    public void checkAndUploadUnitWhenFail() {
        // Only the last tier in the chain uploads, and only once every one of its loaders has been
        // handled by the parent. The check can also repair and report a looped list along the way.
        if (nextAdLoaderStratifyGroup == null && allAdLoaderParentHasProcess()) {
            LogUtils.logd(AD_LOG_TAG, AD_STRATIFY_TAG + "\u6700\u540e\u4e00\u5c42\uff0c\u5e7f\u544a\u8d85\u65f6\u5931\u8d25\uff0c\u8865\u5145\u89e6\u53d1\u4e0a\u62a5Unit");
            uploadAdUnitRequestEvent();
        }
    }

    public abstract void uploadAdUnitRequestEvent();

    public CompareResult findHasResultAdLoaderEcpm() {
        // The base version returns null; subclasses may supply a result.
        return null;
    }

    /**
     * The base version does nothing.
     */
    public void addObserverForBiddingStratifyGroup(Observer observer) {
    }


    public void insertFirstAdLoaderForCache(AdLoader adLoader) {
        // Makes the given loader the only entry by pointing head and tail at it; the nodes it
        // replaces are not unlinked. A loader with no owning tier goes through deleteAdLoader,
        // which for an unowned node only adds a trace entry if it still has links, and is then
        // adopted by this tier. A loader owned elsewhere keeps that owner.
        stackErrorTrackBuilder.append("-> insertFirstAdLoaderForCache; ");
        firstAdLoader = adLoader;
        lastAdLoader = adLoader;
        if (adLoader.getParentAdLoaderStratifyGroup() == null) {
            stackErrorTrackBuilder.append("call deleteAdLoader in insertFirstAdLoaderForCache(); ");
            deleteAdLoader(adLoader);
            firstAdLoader = adLoader;
            lastAdLoader = adLoader;
            adLoader.setParentAdLoaderStratifyGroup(this);
        }
    }

    /**
     * 把广告插入到链表头部
     *
     * @param newAdLoader
     */
    public void insertFirstAdLoader(AdLoader newAdLoader) {
        stackErrorTrackBuilder.append("-> insertFirstAdLoader([").append(newAdLoader.getPositionId()).append(", ").append(newAdLoader.getWeightL()).append("]); ");
        // If the node is already the head there is nothing to do. Otherwise it is first removed
        // from whichever list owns it, without disconnect, so it never ends up linked twice.
        if (newAdLoader == firstAdLoader) {
            return;
        }
        // 先从链表中移除该广告
        stackErrorTrackBuilder.append("call deleteAdLoader in insertFirstAdLoader(); ");
        deleteAdLoader(newAdLoader, false);
        // The old head becomes the second node, and if it has no successor it is also the new
        // tail. On an empty list the node becomes both head and tail.
        if (firstAdLoader != null) {
            firstAdLoader.setPreLoader(newAdLoader);
            newAdLoader.setNextLoader(firstAdLoader);
            if (firstAdLoader.getNextLoader() == null) {
                lastAdLoader = firstAdLoader;
            }
        } else {
            newAdLoader.setPreLoader(null);
            newAdLoader.setNextLoader(null);
            lastAdLoader = newAdLoader;
        }
        firstAdLoader = newAdLoader;
        newAdLoader.setParentAdLoaderStratifyGroup(this);
        // The index is recomputed by walking from the head, which gives 0 here.
        newAdLoader.setCurrentIndex(getAdLoaderIndex(newAdLoader));
    }


    public ErrorInfo generateErrorInfo(AdLoader deleteAdLoader, boolean hasExpiredAllSucceedLoaders, boolean loadingExpiredAllSucceedLoaders) {
        // The message depends only on hasExpiredAllSucceedLoaders and, when that is true, on
        // delete status 8.
        String errorMsg = hasExpiredAllSucceedLoaders ?
                (deleteAdLoader.hasDeleteStatus(8) ? "\u8bf7\u6c42\u53f7\u91cd\u590d" : "\u8be5\u5e7f\u544a\u4f4d\u5df2\u7ecf\u5c55\u793a\u8fc7\u4e86")
                : "\u8be5\u5e7f\u544a\u4f4d\u5df2\u7ecf\u8fc7\u671f\u4e86";
        // Delete status 8 always gives code 605. Otherwise the code is -500 when neither flag is
        // set and 503 when either flag is set.
        int errorCode = deleteAdLoader.hasDeleteStatus(8) ? 605 :
                (!hasExpiredAllSucceedLoaders && !loadingExpiredAllSucceedLoaders ? -500 : 503);
        return new ErrorInfo(errorCode, errorMsg);

    }


    //----------------------------------    自动化瀑布流 Ecpm分层---------------------------------------


    /**
     * Ecpm分层处理-入口
     *
     * @param layerEcpmRange       当前分层组内 的 Ecpm 数据
     * @param nextAdLoaderStratify 需要同步结果的分层组
     */
    public void generateEcpmLevel(Map<String, Double> layerEcpmRange, AbstractAdLoaderStratifyGroup nextAdLoaderStratify) {

        // Computes the highest and mean ecpm over the non-negative entries, adds the mean under
        // the key EMPTY, and matches each entry to an automatic-waterfall segment. The resulting
        // map and the top match are then copied onto nextAdLoaderStratify and every group after
        // it. The put changes the caller's map, so that map must be mutable.
        YGAdHolder.CrowdParamBridge bridge = new YGAdHolder.CrowdParamBridge(targetWorker);

        AutoConfigManager.AdSourceInfo2 maxInfo = null;
        double sumEcpm = 0;
        double maxAdEcpm = 0;
        Map<String, AutoConfigManager.AdSourceInfo2> map = null;
        String maxAdEcpmAdmobId = "EMPTY";
        if (layerEcpmRange.size() > 0) {
            // i counts the non-negative entries and turns their sum into a mean. Example: {a=2,
            // b=4, c=-1} gives i=2, a mean of 3 and a highest of 4 from b; c is skipped in this
            // loop.
            int i = 0;
            //处理平台数据
            map = new HashMap<>();
            //------------------prepare---------------
            for (Map.Entry<String, Double> entry : layerEcpmRange.entrySet()) {
                double bidEcpm = entry.getValue();
                String admobId = entry.getKey();

                if (bidEcpm < 0) {
                    continue;
                }
                i++;
                if (maxAdEcpm < bidEcpm) {
                    maxAdEcpm = bidEcpm;
                    maxAdEcpmAdmobId = admobId;
                }
                sumEcpm += bidEcpm;
            }
            //加入一个平台的平均值
            if (sumEcpm > 0) {
                sumEcpm = sumEcpm / i;
            }

            layerEcpmRange.put("EMPTY", sumEcpm);
            //-------------------start for----------------

            for (Map.Entry<String, Double> entry : layerEcpmRange.entrySet()) {
                String admobId = entry.getKey();
                String admobIdTemp = admobId;
                // The EMPTY entry appears in logs as avg.
                if ("EMPTY".equals(admobId)) {
                    admobIdTemp = "avg";
                }

                AutoConfigManager.AdSourceInfo2 adSourceInfo2 = null;

                // Without a target group no matching runs, and every map value stays null.
                if (nextAdLoaderStratify != null) {
                    double bidEcpm = entry.getValue();

                    boolean isCanUseMaxEcpm = false;
                    // In the example, c=-1 is matched as 4 and its source is rewritten to b.
                    if (bidEcpm < 0) {//负值时使用最高ecpm
                        isCanUseMaxEcpm = true;
                        bidEcpm = maxAdEcpm;
                    }

                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "\u5f00\u59cb\u751f\u6210\u81ea\u52a8\u7b56\u7565ID" + "[" + autoStrategyId + "],[" + admobIdTemp + "]\uff0cbidEcpm\uff1a" + bidEcpm + " \u6240\u5c5e\u7684\u7011\u5e03\u6d41Ecpm\u5206\u6bb5");
                    adSourceInfo2 = AutoConfigManager.matchEcpmSegment(autoStratetyType, autoStrategyId, adPositionType, bidEcpm, admobId);

                    // maxInfo is taken from the first entry visited and replaced by the entry of
                    // the highest-ecpm source. A null match there leaves it null until a later
                    // entry fills it, and the default below covers what remains.
                    if (maxInfo == null || admobId.equals(maxAdEcpmAdmobId)) {
                        maxInfo = adSourceInfo2;
                    }

                    if (adSourceInfo2 == null) {
                        // An unmatched ecpm asks AdConfigCenter to refresh the automatic config
                        // for the target group's position.
                        LogUtils.logw(AD_LOG_TAG, AD_STRATIFY_TAG + "\u81ea\u52a8\u7b56\u7565ID" + "[" + autoStrategyId + "],[" + admobIdTemp + "], bidEcpm\uff1a" + bidEcpm + " \u6ca1\u6709\u5339\u914d\u5230Ecpm\u5206\u6bb5");
                        AdConfigCenter.getInstance().tryRefreshAutoConfigByAdId(nextAdLoaderStratify.getAdPositionID());
                    } else {
                        // Every match carries the tier-wide highest ecpm, mean ecpm and highest
                        // source, and is handed to the crowd parameter bridge.
                        adSourceInfo2.maxEcpm = maxAdEcpm;
                        adSourceInfo2.avgEcpm = sumEcpm;
                        adSourceInfo2.maxEcpmSource = maxAdEcpmAdmobId;
                        if (isCanUseMaxEcpm) {
                            // 修改来源为ecpm最高的来源
                            adSourceInfo2.source = maxAdEcpmAdmobId;
                        }
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + "\u81ea\u52a8\u7b56\u7565ID" + "[" + autoStrategyId + "],[" + admobIdTemp + "], bidEcpm\uff1a" + bidEcpm + " \u5339\u914d\u5230\u7011\u5e03\u6d41\u533a\u6bb5\uff1a" + adSourceInfo2.getSegmentDesc());

                        bridge.setAutoConfig(adSourceInfo2);
                    }
                }

                map.put(admobId, adSourceInfo2);
            }

            // Only the tier with priority 0 pushes results onto its own loaders, keyed by each
            // loader's source type, and uses a default object when that source is absent from the
            // map.
            if (priorityS == 0) {
                AdLoader curNode = firstAdLoader;
                while (curNode != null) {
                    AutoConfigManager.AdSourceInfo2 adSourceInfo2 = map.get(curNode.getSource().getSourceType());
                    if (adSourceInfo2 == null) {
                        adSourceInfo2 = AutoConfigManager.AdSourceInfo2.createDefault(autoStrategyId, maxAdEcpm, sumEcpm, maxAdEcpmAdmobId);
                    }
                    curNode.setAutoConfigResult(adSourceInfo2, null);
                    curNode = curNode.getNextLoader();
                }
            }

        }

        // Null when the input map was empty.
        autoConfigResultMap = map;

        // When no match was found, a default built from the highest and mean values is used, so
        // the holder and later groups always receive a non-null top result.
        if (maxInfo == null) {
            maxInfo = AutoConfigManager.AdSourceInfo2.createDefault(autoStrategyId, maxAdEcpm, sumEcpm, maxAdEcpmAdmobId);
        }
        //处理上报数据
        if (getTargetWorker() != null) {
            getTargetWorker().updateUnitBeanByAutoConfig(sessionId, maxInfo);
        }
        //结果同步到传入的分层组及其后续分层组
        AbstractAdLoaderStratifyGroup group = nextAdLoaderStratify;
        // The map, and autoConfigResult for auto strategy loaders, go to nextAdLoaderStratify and
        // every group after it.
        while (group != null) {
            group.autoConfigResultMap = map;
            if (group instanceof AutoStrategyLoader) {
                ((AutoStrategyLoader) group).autoConfigResult = maxInfo;
            }
            group = group.nextAdLoaderStratifyGroup;
        }
    }


}
