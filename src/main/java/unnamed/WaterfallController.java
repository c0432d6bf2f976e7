/*
 * Runs one layered ad waterfall: it starts loads for the AdLoadState items in an index range
 * within each channel's parallel limit, times each load out, and picks an early winner once a
 * succeeded item can no longer be beaten. Results go through dispatchLoader, deduplicated by
 * source session id, which posts message 2 to a main-looper handler. Unless a result is already
 * decided, that message becomes message 3, which calls onFillResult. That method takes the
 * fillInProgress lock and runs checkAfterFill on a worker thread to compute and start the next
 * range. Events arriving meanwhile set pendingRetry, and one message 3 is re-posted afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.AdChannel;
import com.talratra.guang.ChannelProvider;
import com.talratra.guang.adcore.ad.loader.AdLoadState;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.BiddingWaterfallGroup;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class WaterfallController implements WaterfallListener {

    /**
     * 瀑布流名称，可读性高，用于日志查询
     */
    public String waterfallName;
    /**
     * 日志前缀
     */
    public String logPrefix;
    /**
     * 日志标签
     */
    public String logTag;
    /**
     * 日志标签，用于定位问题，频繁触发
     */
    public String detailLogTag;
    /**
     * Owning group, read for the first loader of its chain, session id, timeout length, destroy
     * flag, and failure and unit-upload handling.
     */
    public final BiddingWaterfallGroup loaderGroup;
    /**
     * 分层的代码位列表
     */
    public List<AdLoadState> waterfallItems;
    /**
     * 填充锁
     */
    public final AtomicBoolean fillInProgress;
    /**
     * 是否已产生竞胜结果
     */
    public final AtomicBoolean resultDecided;
    /**
     * 等待填充时是否有上/下探事件缺失，需要补充事件
     */
    public final AtomicBoolean pendingRetry = new AtomicBoolean(false);

    /**
     * Chooses the AdChannel for each loader; the channel can refuse a start in startLoadsInRange
     * and receives every result in dispatchLoader.
     */
    public final ChannelProvider channelProvider;
    /**
     * 已处理的请求会话ID集合
     */
    public final Set<String> requestedSessionIds;

    // 消息：2 代码位有填充结果，3 检查下探，4 代码位加载超时
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so messages 2, 3 and 4 are handled one at a time and never
        // overlap each other.
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message 2 comes from dispatchLoader: arg1 is 2 on success and 1 on failure, arg2 is
            // the loader's ecpmIndex.
            if (msg.what == 2) {
                boolean success = msg.arg1 == 2;
                // A failure forwards index -1, which onFillResult and checkAfterFill log as a
                // failed fill.
                int index = -1;
                if (success) {
                    index = msg.arg2;
                }
                String positionId = (String) msg.obj;
                // Once a winner exists, no drop check runs; only the final-layer upload is still
                // attempted.
                if (resultDecided.get()) {
                    String message = "代码位[" + positionId + "]" + (success ? "填充成功" : "填充失败");
                    // 瀑布流已产生结果，不进行上/下探
                    LogUtils.logi(logTag, logPrefix + message + "，但瀑布流已产生组内竞胜结果，不需要再上/下探");
                    uploadUnitIfLastLayer();
                    return;
                }
                // Re-posted as message 3 with the index in arg1, the same shape the retry in
                // checkAfterFill uses with -1 and a null position.
                obtainMessage(3, index, 0, positionId).sendToTarget();
            } else if (msg.what == 3) {
                Object obj = msg.obj;
                // Null comes from the retry message, which carries no position.
                String positionId = obj == null ? null : (String) obj;
                int index = msg.arg1;
                // A destroyed group gets no further drop checks from queued messages.
                if (!WaterfallController.this.loaderGroup.isDestroy) {
                    onFillResult(positionId, index);
                }
            } else if (msg.what == 4) {
                // Message 4 is the delayed timeout posted by scheduleTimeout; its obj is the
                // loader itself.
                AdLoader adLoader = (AdLoader) msg.obj;
                handleLoaderTimeout(adLoader);
            }
        }
    };


    public final Handler getHandler() {
        return handler;
    }

    /**
     * Starts with no waterfall items; setWaterfallItems must run before any range, pending or
     * priority check, because those loops read waterfallItems without a null check.
     */
    public WaterfallController(BiddingWaterfallGroup loaderGroup) {
        this.loaderGroup = loaderGroup;
        this.fillInProgress = new AtomicBoolean(false);
        this.resultDecided = new AtomicBoolean(false);
        this.requestedSessionIds = new HashSet<>();
        this.channelProvider = new ChannelProvider();
    }

    /**
     * 当前是否开启日志
     */
    public final boolean isLogEnabled() {
        return LogUtils.isLogEnable();
    }

    /**
     * Runs only if bestWaiting elapsed before onLoadFinished cancelled message 4. The loader is
     * released and reported as failed, which also queues a drop check; early winners are then
     * rechecked, and the group finally handles the failure.
     */
    public final void handleLoaderTimeout(AdLoader adLoader) {
        LogUtils.logw(logTag, logPrefix + "代码位[" + adLoader.getPositionId() + "], 通道加载超时，移出通道并检查下探");
        adLoader.release();
        // If this loader's session was already dispatched, the failure is not reported again.
        dispatchLoader(adLoader, false);
        checkEarlyWinner(adLoader);
        LogUtils.logd(logTag, logPrefix + "检查是否提前竞胜");
        loaderGroup.handleLoadFailure(adLoader);
    }

    /**
     * 根据不同Loader的类型获取不同的通道处理
     */
    public AdChannel getChannelFor(AdLoader adLoader) {
        return channelProvider.getChannel(adLoader);
    }

    /**
     * 代码位有结果时检查是否能立即返回竞胜状态
     *
     * @param adLoader 有结果的广告
     * @return true：已提前竞胜或不需要再检查，false：未产生提前竞胜
     */
    @Override
    public boolean checkEarlyWinner(final AdLoader adLoader) {
        // Walks items in list order. Failed items are passed over freely; the first waiting or
        // loading item fixes its index as the only layer still allowed, and the first succeeded
        // item inside that limit wins. Example with counts [1,1,2]: first failed, second loading,
        // third succeeded gives no winner, because index 2 differs from 1; if the second had
        // succeeded, it would win.
        List<AdLoadState> requestItems = waterfallItems;
        String positionId = "";
        if (adLoader != null) {
            positionId = adLoader.getPositionId();
        }
        if (isLogEnabled()) {
            LogUtils.logd(detailLogTag, logPrefix + "代码位[" + positionId + "]有结果，开始检查是否提前竞胜");
        }
        // 已没有剩余的广告代码位，或前面代码位已提前竞胜，竞胜结果已经返回
        if (requestItems == null || requestItems.size() == 0 || resultDecided.get()) {
            if (isLogEnabled()) {
                LogUtils.logd(detailLogTag, logPrefix + "代码位[" + positionId + "]有结果，但前面代码位已提前竞胜，不需要再检查");
            }
            return true;
        }
        AdLoadState winner = null;
        boolean hasParent = false;
        int parentIndex = 0;

        // Reads the field again rather than the local copy checked above.
        for (AdLoadState rawState : waterfallItems) {
            int currentIndex = rawState.count;
            if (hasParent && isLogEnabled()) {
                LogUtils.logd(detailLogTag, logPrefix + "检查是否有同一层下标[" + parentIndex + "]的其它代码位");
            }
            // 已有等待或加载中的代码位时，只继续检查同一层下标的代码位
            if (hasParent && parentIndex != currentIndex) {
                if (isLogEnabled()) {
                    LogUtils.logd(detailLogTag, logPrefix + "无下标为[" + parentIndex + "]的其它代码位,检查完成，不能提前竞胜");
                }
                break;
            }

            // 请求未开始
            if (!rawState.loading.get()) {
                if (isLogEnabled()) {
                    LogUtils.logd(detailLogTag, logPrefix + "代码位[" + rawState.loader.getPositionId() + "]，下标[" + currentIndex + "]，等待执行");

                }
            } else if (!rawState.loader.mHasLoadResult) {
                // 已在加载中，无明确结果
                if (isLogEnabled()) {
                    LogUtils.logd(detailLogTag, logPrefix + "代码位[" + rawState.loader.getPositionId() + "]，下标[" + currentIndex + "]，加载中");

                }
            } else if (rawState.loader.loadSucceed) {
                // 产生提前竞胜
                if (isLogEnabled()) {
                    String statusText = getStatusText(rawState.loader);
                    LogUtils.logd(detailLogTag, logPrefix + "代码位[" + rawState.loader.getPositionId() + "]，下标["
                            + currentIndex + "]，" + statusText + "，提前竞胜");
                }
                winner = rawState;
                break;
            } else {
                // 请求失败的情况，不限定后续代码位的层级
                if (isLogEnabled()) {
                    String statusText = getStatusText(rawState.loader);
                    LogUtils.logd(detailLogTag, logPrefix + "代码位[" + rawState.loader.getPositionId() + "]，下标[" + currentIndex + "]，" + statusText);
                }
                parentIndex = currentIndex;
                continue;
            }
            // A waiting or loading item blocks every lower layer: later items may win only if they
            // share this index.
            hasParent = true;
            parentIndex = currentIndex;
        }

        if (winner != null) {
            AdLoader rawAdLoader = winner.loader;
            // Set before clearing so that handler and worker checks stop starting further loads.
            resultDecided.set(true);
            LogUtils.logd(logTag, logPrefix + waterfallName + "-瀑布流 触发提前竞胜，代码位[" + rawAdLoader.getPositionId() + "]," + "下标[" + rawAdLoader.ecpmIndex + "], "
                    + "ecpm：" + rawAdLoader.getEcpm() + ", 清除剩余未加载的代码位");

            // 清除剩余未加载代码位
            AdLoader logicAdLoader = loaderGroup.firstAdLoader;
            // Follows the group's loader chain; the next link is taken before deletion so removal
            // cannot cut the walk short. Only loaders that never had load called are deleted;
            // loads in flight keep running.
            while (logicAdLoader != null) {
                AdLoader nextLoader = logicAdLoader.getNextLoader();
                if (!logicAdLoader.hasCallLoad()) {
                    loaderGroup.deleteAdLoader(logicAdLoader, true);
                    if (isLogEnabled()) {
                        LogUtils.logd(detailLogTag, logPrefix + "清除未加载的代码位[" + logicAdLoader.getPositionId() + "]," + "下标[" + logicAdLoader.ecpmIndex + "]");
                    }
                }
                logicAdLoader = nextLoader;
            }

        }
        return winner != null;
    }

    /**
     * 在下标区间[startScope, endScope]内发起尚未加载的代码位请求
     */
    public void startLoadsInRange(int startScope, int endScope) {
        // The range is inclusive on AdLoadState.count; items outside it are skipped rather than
        // ending the loop.
        for (AdLoadState rawState : waterfallItems) {
            int currentIndex = rawState.count;
            if (currentIndex < startScope || currentIndex > endScope) {
                continue;
            }
            // 如果加载过的代码位，则不需要再加载
            if (rawState.loading.get()) {
                if (isLogEnabled()) {
                    String statusText = getStatusText(rawState.loader);
                    LogUtils.logd(detailLogTag, logPrefix + "代码位[" + rawState.loader.getPositionId() + "]，" + "下标[" + rawState.count + "] "
                            + statusText + "，忽略");
                }
                continue;
            }
            AdChannel adChannel = getChannelFor(rawState.loader);
            // The channel starts the load when it has a free slot. A refusal leaves loading false,
            // so a later range check can start this item.
            if (!adChannel.a(rawState.loader)) {
                LogUtils.logd(logTag, logPrefix + "代码位[" + rawState.loader.getPositionId() + "]，" + "下标[" + rawState.count
                        + "]，通道[" + adChannel.b() + "] 不满足并行策略限制，跳过请求");
                continue;
            }
            // 将请求状态标记为已发起加载
            loaderGroup.getTargetWorker().addUnitRequestNum(loaderGroup.sessionId);
            rawState.loading.set(true);

            // Message 4 fires after bestWaiting milliseconds unless onLoadFinished cancels it
            // first.
            scheduleTimeout(rawState.loader);
            LogUtils.logi(logTag, logPrefix + "代码位[" + rawState.loader.getPositionId() + "]，下标[" + rawState.count
                    + "]，通道[" + adChannel.b() + "] 开始请求广告");
        }
    }

    /**
     * Only writes the warning log; neither argument changes any state.
     */
    @Override
    public void warnMultiChannelUnsupported(AdLoader adLoader, int minUnitLoadNum) {
        boolean hasLoadResult = adLoader.mHasLoadResult;
        LogUtils.logwArea(logTag, logPrefix + "多通道策略，目前不兼容物理位填充多个的功能，待后续完善");
    }

    /**
     * 最后一层代码位都有结果时，补充上报unit_request事件
     */
    public void uploadUnitIfLastLayer() {
        // Called when a result is already decided; the unit request event is uploaded only once
        // the group reports every last-layer parent processed.
        boolean lastParentHasProcess = loaderGroup.allAdLoaderParentHasProcess();
        if (lastParentHasProcess) {
            LogUtils.logd(logTag, logPrefix + "最后一层，广告有结果，补充触发上报Unit");
            loaderGroup.uploadAdUnitRequestEvent();
        }
    }

    public final void scheduleTimeout(AdLoader loader) {
        Handler h = getHandler();
        // Using the loader as obj lets cancelTimeout remove exactly this loader's timeout.
        Message m = h.obtainMessage(4, loader);

        long timeout = loaderGroup.bestWaiting;

        h.sendMessageDelayed(m, timeout);
    }

    public final void cancelTimeout(AdLoader adLoader) {
        // removeMessages matches both what and obj, so other loaders' timeouts stay queued.
        getHandler().removeMessages(4, adLoader);
    }

    /**
     * 代码位加载完成时取消超时，并检查是否提前竞胜
     */
    @Override
    public void onLoadFinished(AdLoader adLoader, boolean succeed) {
        // Cancelling first keeps a late timeout from releasing a loader that has already finished.
        cancelTimeout(adLoader);
        // 检查瀑布流提前竞胜的逻辑
        checkEarlyWinner(adLoader);
    }

    @Override
    public void setLogInfo(String logTag, String logPrefix, String logPrefixDetail) {
        // The third argument is stored as detailLogTag, the tag used for per-item trace logs.
        this.logPrefix = logPrefix;
        this.detailLogTag = logPrefixDetail;
        this.logTag = logTag;
    }

    @Override
    public void setWaterfallName(String waterfallName) {
        this.waterfallName = waterfallName;
    }

    /**
     * 填充一条广告
     *
     * @param adLoader 广告加载器
     * @param succeed  广告是否加载成功
     */
    @Override
    public void addLoader(AdLoader adLoader, boolean succeed) {
        // Takes the same deduplicated path as a timeout, but with the caller's success flag.
        dispatchLoader(adLoader, succeed);
    }

    /**
     * 比较两个代码位的先后：先比较下标，下标相同时比较在列表中的位置
     *
     * @param loader 被比较广告A
     * @param other  被比较广告B
     * @return true：loader 排在 other 之后，false：其它情况
     */
    @Override
    public boolean isHigherPriority(AdLoader loader, AdLoader other) {
        // When indices tie, list positions are counted from 1 and a loader not found keeps 0.
        // Example: loader at position 3 and other at position 1 gives 3 > 1, so true; if other is
        // absent, any present loader returns true.
        if (loader.ecpmIndex == other.ecpmIndex) {
            int pos = 0;
            int nowPos = 0, otherPos = 0;
            for (AdLoadState rawState : waterfallItems) {
                pos++;
                AdLoader logicAdLoader = rawState.loader;
                if (logicAdLoader == loader) {
                    nowPos = pos;
                } else if (logicAdLoader == other) {
                    otherPos = pos;
                }
                // Stops scanning as soon as both positions are known.
                if (nowPos > 0 && otherPos > 0) {
                    break;
                }
            }
            return nowPos > otherPos;
        }
        return loader.ecpmIndex > other.ecpmIndex;
    }

    /**
     * 获取一条广告的当前状态
     *
     * @param adLoader 广告加载器
     * @return 当前广告执行状态的文本
     */
    @Override
    public String getStatusText(AdLoader adLoader) {
        String statusText = "";
        String message = "";
        // The timeout prefix is combined with whichever status follows.
        if (adLoader.isTimeout()) {
            message = "通道已超时,";
        }
        if (adLoader.mHasLoadResult) {
            if (adLoader.loadSucceed) {
                statusText = "已填充成功";
            } else if (!adLoader.isParentHasProcess()) {
                statusText = "加载中";
            } else {
                statusText = "已填充失败";
            }
        } else if (!adLoader.hasCallLoad()) {
            statusText = "等待执行";
        } else {
            statusText = "加载中";
        }
        return message + statusText;
    }

    /**
     * 设置分层的代码位列表
     */
    @Override
    public void setWaterfallItems(List<AdLoadState> waterfallItems) {
        // The list is kept as given and read live; the loops treat list order as priority order,
        // taking the first succeeded item as best and expecting same-count items to be adjacent.
        this.waterfallItems = waterfallItems;
    }


    /**
     * 释放所有持有的资源
     */
    @Override
    public void reset() {
        // Drops all queued result, check and timeout messages and forgets session ids, so a later
        // result for the same session is dispatched again; resultDecided, fillInProgress and
        // pendingRetry keep their values.
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        requestedSessionIds.clear();
        waterfallItems = null;
    }

    @Override
    public void setResultDecided() {
        // Ends the waterfall from outside; later drop checks and retries return early.
        resultDecided.set(true);
    }

    @Override
    public void fillFailed() {
        // Enters the drop check directly, with no position and index -1, as a failed fill would.
        onFillResult(null, -1);
    }

    @Override
    public boolean isResultDecided() {
        return resultDecided.get();
    }

    @WorkerThread
    public int[] computeDropRange() {
        // Returns null when nothing is pending, otherwise an inclusive [start, end] range of
        // counts for startLoadsInRange.
        int[] rangeArray = new int[2];

        // 1. 找到已经填充成功且是最高优先级的下标
        int bestFilledIndex = findBestFilledIndex();

        AdLoadState nextDropState = findNextPending(bestFilledIndex);
        // 如果找不到下一个pending项，则直接返回已完成的标志
        if (nextDropState == null) {
            if (isLogEnabled()) {
                int checkedIndex = bestFilledIndex;
                if (bestFilledIndex == -1) {
                    // With nothing filled, the log covers the whole list up to the last item's
                    // count.
                    checkedIndex = waterfallItems.get(waterfallItems.size() - 1).count;
                }
                String scope = (bestFilledIndex > 0 ?
                        "瀑布流区间[1," + checkedIndex + "]" : "瀑布流列表");
                LogUtils.logw(logTag, logPrefix + scope + "已全部有结果，不需要再填充");
            }
            return null;
        }

        // 已有填充成功的代码位时，只检查到该下标为止
        if (bestFilledIndex > 0) {
            // Range runs from the first pending item up to the best filled index. If that pending
            // item lies past the best index, start exceeds end and startLoadsInRange starts
            // nothing.
            rangeArray[0] = nextDropState.count;
            rangeArray[1] = bestFilledIndex;
            return rangeArray;
        }

        // 2. 接下来只处理“bestFilledIndex == -1”时要启动新一轮下探的逻辑：计算下探范围
        int startScope = nextDropState.count;
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfigBean();
        // Default drop count, used when no global config is cached.
        int waterfallDropNum = 3;
        if (globalConfigBean != null) {
            waterfallDropNum = globalConfigBean.waterfallDropNum;
        }

        int endScope = startScope + waterfallDropNum;
        // 不超过最后一个元素的下标
        int lastCount = waterfallItems.get(waterfallItems.size() - 1).count;
        // Example: pending at 2 with drop count 3 gives end 5; if the last count is 4, end is
        // clamped to 4, so [2,4].
        endScope = Math.min(lastCount, endScope);

        if (isLogEnabled()) {
            LogUtils.logd(logTag, logPrefix + "搜索到当前请求中的最高Ecpm代码位[" + nextDropState.loader.getPositionId()
                    + "], ecpm[" + nextDropState.loader.getEcpm() + "], " + "下标[" + startScope
                    + "], 下探数[" + waterfallDropNum + "]，下探区间[" + startScope + "," + endScope + "]");
        }

        rangeArray[0] = startScope;
        rangeArray[1] = endScope;
        return rangeArray;
    }


    /**
     * 按顺序找到第一个“还未加载”或“加载中”的项，startScope > 0 时超过该下标即停止
     */
    public AdLoadState findNextPending(int startScope) {
        // Returns the first item not yet started, or started without a result, or null. With
        // startScope > 0, the scan also ends at the first item that has a result and a count past
        // startScope; the unstarted and unfinished tests come before that check, so such an item
        // past the scope is still returned.
        AdLoadState firstPending = null;
        for (AdLoadState rawState : waterfallItems) {
            if (!rawState.loading.get()) {
                // 还未发起加载的代码位
                firstPending = rawState;
                break;
            }
            // 已发起加载但还没有结果的代码位
            if (!rawState.loader.mHasLoadResult) {
                firstPending = rawState;
                break;
            }
            if (startScope > 0 && rawState.count > startScope) {

                LogUtils.logi(logTag, logPrefix + "上/下探，检查结束");
                break;
            }
        }
        return firstPending;
    }


    @Override
    public void clearPending() {
        // Unlike reset, this keeps waterfallItems, so later range checks can still run on the same
        // list.
        requestedSessionIds.clear();
        // 移除所有消息
        this.handler.removeCallbacksAndMessages(null);
    }

    public boolean isSessionRequested(AdLoader adLoader) {
        // A loader whose session was already seen by dispatchLoader counts as handled.
        String sessionId = adLoader.getSourceSessionId();
        return requestedSessionIds.contains(sessionId);
    }

    /**
     * 单个广告发送事件
     *
     * @param adLoader 广告加载器
     * @param success  加载是否成功
     */
    public void dispatchLoader(AdLoader adLoader, boolean success) {
        // At most one dispatch per source session id until reset or clearPending; if a timeout and
        // a real result both arrive, only the first is reported.
        if (isSessionRequested(adLoader)) {
            return;
        }
        requestedSessionIds.add(adLoader.getSourceSessionId());
        AdChannel adChannel = getChannelFor(adLoader);
        // The channel receives the result before the drop check is queued.
        adChannel.a(adLoader, success);
        // 需要通知上/下探，已拿到新的结果
        Handler handler = getHandler();
        // arg1 encodes success as 2 and failure as 1; arg2 is read only on success.
        handler.sendMessage(handler.obtainMessage(2, success ? 2 : 1,
                adLoader.ecpmIndex, adLoader.getPositionId()));
    }


    /**
     * 查找当前瀑布流中已填充成功且未超时的最高ECPM代码位下标
     *
     * @return 下标，没有时返回-1
     */
    public final int findBestFilledIndex() {
        // Takes the first item in list order that has a successful result and has not timed out;
        // timed-out successes are passed over. Returns -1 if none.
        int bestScope = -1;
        for (AdLoadState rawState : waterfallItems) {
            // 找到当前已经有填充结果，Ecpm返回最高Ecpm的代码位
            AdLoader logicAdLoader = rawState.loader;
            if (logicAdLoader.mHasLoadResult && logicAdLoader.loadSucceed && !logicAdLoader.isTimeout()) {
                bestScope = rawState.count;
                LogUtils.logd(logTag, logPrefix + "当前已填充的最高Ecpm代码位["
                        + logicAdLoader.getEcpm() + "]，下标[" + rawState.count + "]");
                break;
            }
        }
        return bestScope;
    }


    /**
     * 代码位有填充结果时触发下探检查，检查进行中时标记补发一次下探事件
     *
     * @param positionId 请求代码位ID
     * @param ecpm       填充成功的代码位下标，失败为-1
     */
    public void onFillResult(String positionId, int ecpm) {
        // 如果 fillInProgress 原来是 false，就 set 为 true 并继续往下执行；否则直接 return
        if (!fillInProgress.compareAndSet(false, true)) {
            // Logged only when a position is known; retries carry null and skip this log.
            if (isLogEnabled() && !TextUtils.isEmpty(positionId)) {
                String message = "填充失败或通道超时，但不重复检查下探";
                // The parameter named ecpm holds the loader index, -1 on failure, so any positive
                // value means success.
                if (ecpm > 0) {
                    message = "下标[" + ecpm + "]填充成功，但不重复检查下探";
                }
                LogUtils.logi(logTag, logPrefix + "上一轮下探正在检查中，代码位[" + positionId + "]" + message);
            }
            // 标记为需要重做一次 checkAfterFill
            pendingRetry.set(true);
            return;
        }

        if (isLogEnabled()) {
            if (!TextUtils.isEmpty(positionId)) {
                String message = "填充失败，并触发新一轮[下探]检查";
                if (ecpm > 0) {
                    message = "下标[" + ecpm + "]填充成功，检查是否有更高Ecpm代码位需要填充";
                }
                LogUtils.logi(logTag, logPrefix + "代码位[" + positionId + "]" + message);
            }
        }
        // The lock stays held until checkAfterFill's finally releases it, so events arriving in
        // between only set pendingRetry.
        ThreadUtils.runInGlobalWorkThread(() -> {
            checkAfterFill(positionId, ecpm);
        });
    }

    /**
     * 在工作线程中计算下探区间并发起加载，结束后按需补发一次下探事件
     */
    private void checkAfterFill(String positionId, int ecpm) {
        // The finally block releases the lock on every exit, including early returns and
        // exceptions from computeDropRange.
        try {
            // 瀑布流已产生竞胜结果，不再检查
            if (resultDecided.get()) {
                if (isLogEnabled()) {
                    String message = "填充失败";
                    if (ecpm > 0) {
                        message = "填充成功";
                    }
                    message = "代码位[" + positionId + "]" + message;
                    LogUtils.logi(logTag, logPrefix + message
                            + "，瀑布流已产生组内竞胜结果，不需要再上/下探");
                }
                // 已产生上/下探结果，不再进行下探
                return;
            }
            // 计算出当前下探的区间，为空时则可以结束
            int[] dropRange = computeDropRange();
            // Returning here or above skips the retry block below, leaving pendingRetry set until
            // a later check completes and clears it.
            if (dropRange == null) {
                // 检测完成，无需要再填充的广告
                return;
            }
            // Items refused by their channel stay unstarted and can be picked up by a later check.
            startLoadsInRange(dropRange[0], dropRange[1]);
            LogUtils.logi(logTag, logPrefix + "代码位[" + positionId + "]触发的检查完成");
        } finally {
            // 释放锁，回到未执行状态
            fillInProgress.compareAndSet(true, false);
        }
        // 如果在检查过程中曾有新事件到达，则补发一次
        if (pendingRetry.compareAndSet(true, false)) {
            // 如果已经产生结果，不再补发
            if (resultDecided.get()) {
                return;
            }
            // The retry goes out as message 3 with index -1 and no position, so it passes the
            // destroy check and onFillResult on the main looper like any other result.
            LogUtils.logi(logTag, logPrefix + "补发一次下探事件，防止事件丢失");
            // 直接再 post 一条同样的 Message，走同样流程，若又有新事件，pendingRetry 会再被置 true
            handler.obtainMessage(3, -1, 0, null)
                    .sendToTarget();
        }
    }
}
