/*
 * Base class for one code-slot request. load() marks the loader as loading, starts a per-loader
 * timeout on the main thread and, once the ad source is ready, hands over to the subclass. A
 * failure or timeout ends in loadNext, which reports to the parent stratify group. Each loader
 * owns a StatisticsAdBean that its methods fill as loading, bidding and showing proceed. copy()
 * makes shallow clones for the cache and for display entities: they keep the same source, config
 * item, reference counter and shown flag, but get their own statistics bean and no list links.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.cache.ValidCache;
import com.talratra.guang.adcore.ad.data.AdInfo;
import com.talratra.guang.adcore.ad.data.AutoStrategyConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.cache.AdCachePoolManager;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.config.AdConfigCenter;
import com.talratra.guang.adcore.ad.loader.manager.AutoConfigManager;
import com.talratra.guang.adcore.ad.source.AdSource;
import com.talratra.guang.adcore.ad.statistics.StatisticsHelp;
import com.talratra.guang.adcore.ad.statistics.bean.StatisticsAdBean;
import com.talratra.guang.adcore.core.IAdListener;
import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.adcore.core.YGAdHolderParams;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.adcore.core.managers.BidRecordManager;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.base.common.ad.YGAdRequest;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 单个代码位（一个广告源的一次请求）的广告加载器。
 * <p>
 * 分层组把加载器串成双向链表，调用 {@link #load()} 发起请求；子类在广告源就绪后于
 * {@link #loadAfterInit()} 中请求广告，失败时调用 {@link #loadFailStat(String)} 和 {@link #loadNext()}。
 * 加载成功的加载器可以放入缓存池（{@link #toCache()}），展示时再转成绑定到展示方的实体（{@link #toEntity}）。
 */
public abstract class AdLoader implements Cloneable {

    // 加载状态位：1 比价最高，2 加载中，4 竞价胜出，8 竞价失败
    public static final int LOAD_MODE_PRICE_HIGHEST = 1;
    public static final int LOAD_MODE_LOADING = 2;
    public static final int LOAD_MODE_BID_WIN = 4;
    public static final int LOAD_MODE_BID_LOSS = 8;

    //Bid代码位中的多阶代码位
    public static final int PROPERTY_MULTILEVEL = 1;

    /**
     * The log tag is the fixed prefix plus the log argument, so log "X" gives ygsdk_AD_LOAD_X.
     */
    public final String AD_LOG_TAG;
    public Context context;
    /**
     * Can be null. A null source counts as ready in load and as cacheable in isSupportCache.
     */
    public final AdSource source;
    public final PositionConfigBean.PositionConfigItem positionConfigItem;
    //展示等回调的输出
    public IAdListener adListener;
    public YGAdHolderParams params;
    //代码位id
    public final String positionId;
    //广告位（物理位）id
    public final String sceneAdId;
    public final int adType;
    public final int priorityS;
    public final int weightL;
    //广告源当前价格，Bidding时为竞价返回的价格
    public Double curADSourceEcpmPrice;
    /**
     * Not final: copy() replaces it with a copy, so cached and entity copies report separately
     * from the original.
     */
    public StatisticsAdBean mStatisticsAdBean;

    /**
     * Links inside the parent group's chain. getSucceedLoader walks nextLoader forward from a
     * node.
     */
    public AdLoader nextLoader;
    public AdLoader preLoader;
    public AbstractAdLoaderStratifyGroup parentAdLoaderStratifyGroup;
    public int currentIndex;
    //瀑布流按ecpm排序后的序号，价格相同的序号相同
    public int ecpmIndex;

    public YGAdHolder targetWorker;
    public String sessionId;
    public String sourceSessionId;
    public YGAdRequest sceneAdRequest;
    public long requestConfigTimeCost;

    /**
     * Set by load, so a loader that was never asked to load keeps false.
     */
    public boolean hasCallLoad;
    /**
     * loadNext sets this. onSourceInit and onLoadTimeout check it, so a late init or timeout does
     * nothing once a result exists.
     */
    public volatile boolean mHasLoadResult;
    public volatile boolean loadSucceed;
    /**
     * Set by the timeout or by release. It makes onSourceInit ignore a late init and makes
     * isExcludedFromResult true.
     */
    public volatile boolean isTimeOut;
    //父级分层组已处理过该加载器的loaded或failed回调
    public boolean hasCallBackADLoadORADFailed;
    public boolean parentHasProcess;
    public boolean loadResultHandled;
    public boolean destroyed;
    /**
     * A bit set of delete reasons; see hasDeleteStatus.
     */
    public int deleteStatus;
    public int loadMode;
    public boolean biddingS2sPriceSuccess;

    //缓存
    public boolean isCache;
    /**
     * Caching is on by default; setCacheEnabled turns it off for this loader.
     */
    public boolean cacheEnabled = true;
    /**
     * The pool type decides which of the pool checks below can be true. The default normal type
     * matches none of them.
     */
    public int cachePoolType = ValidCache.CACHE_NORMAL;
    //缓存有效时长（分钟）
    public int cacheExpireTime;
    /**
     * Set from elapsedRealtime when the loader is first cached. 0 means not yet cached, and
     * toCache keeps any earlier value.
     */
    public long cacheTime;
    /**
     * Final, so clone shares this counter between the original, its cache copies and its entities.
     */
    public final AtomicInteger cacheQuoteCount;
    //同一条广告素材的所有拷贝（缓存、实体）共享的展示状态
    public final AtomicBoolean materialShown;
    /**
     * Set once show starts. Unlike materialShown, it belongs to this copy only.
     */
    public boolean hasTransferShow;
    public boolean vAdPosIdRequest;
    public boolean exchangedAdLoader;
    public boolean needRecordShowCount;

    /**
     * Null until a corrected callback price is set. After that, getEcpmByProperty and getAdInfo
     * use it instead of getEcpm.
     */
    public Double meteorCallbackEcpm;
    public AutoConfigManager.AdSourceInfo2 autoConfigResult;
    public AutoStrategyConfig.EcpmInterval ecpmInterval;

    /**
     * Field initializers do not run on clone, so copies share this main-thread handler. Each copy
     * uses itself as the message token.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener output, YGAdHolderParams adParams, String log) {
        this.context = context;
        this.source = source;
        this.positionConfigItem = configItem;
        this.adListener = output;
        this.params = adParams;
        this.AD_LOG_TAG = "ygsdk_AD_LOAD_" + log;
        this.positionId = configItem.getAdId();
        this.sceneAdId = configItem.getAdPositionID();
        this.adType = configItem.getAdType();
        this.priorityS = configItem.getPriorityS();
        this.weightL = configItem.getWeightL();
        this.curADSourceEcpmPrice = configItem.getThirdEcpm();
        this.cacheQuoteCount = new AtomicInteger();
        this.materialShown = new AtomicBoolean();
        // Built last because it reads positionId, sceneAdId, adType, priority, weight and the
        // configured price set above.
        this.mStatisticsAdBean = createStatisticsAdBean();
    }

    /**
     * 由代码位配置生成该加载器的统计数据
     */
    public StatisticsAdBean createStatisticsAdBean() {
        PositionConfigBean.PositionConfigItem item = positionConfigItem;
        StatisticsAdBean bean = new StatisticsAdBean();
        // Null params leave the scene and mediation ids null.
        bean.setPositionId(params != null ? params.getAdScene() : null);
        bean.setAdPosId(sceneAdId);
        bean.setAdPosDbId(item.getCpAdPosId());
        bean.setvAdPosId(item.getVAdPosId());
        bean.setvAdPosName(item.getVadPosName());
        bean.setAdPosName(item.getAdPosName());
        bean.setAdPositionType(item.getAdPositionType());
        bean.setAdPositionTypeName(item.getAdPositionTypeName());
        bean.setStgId(item.getStgId());
        bean.setStgName(item.getStgName());
        bean.setCrowdId(item.getCrowdId());
        bean.setAdModule(item.getModuleId());
        bean.setAdModuleName(item.getModuleName());
        bean.setEcpmLimit(item.getEcpmLimit());
        bean.setShowLimit(item.getMaxShowCount());
        bean.setUsePresetStrategy(item.isUsePresetCache());
        bean.setFetchLocalStgReason(item.getUseLocalStgReason());
        bean.setAutoStrategyType(item.getAutoStrategyType());
        bean.setAutoStrategyTypeConfig(item.getAutoStrategyType());
        // Falls back to the configured platform name when there is no source.
        bean.setSourceId(source != null ? source.getSourceType() : item.getAdPlatform());
        bean.setPlacementId(positionId);
        bean.setMediation("Mustang");
        bean.setMediationId(params != null ? params.getAdScene() : null);
        bean.setAdType(adType);
        bean.setAdStyle(String.valueOf(item.getAdStyle()));
        bean.setAdStyleName(item.getAdTypeName());
        // Priority 0 is reported as bid, and any other value as its number, so 3 gives "3".
        bean.setPriority(priorityS == 0 ? "bid" : String.valueOf(priorityS));
        bean.setWeight(weightL);
        bean.setAdEcpm(getEcpm());
        bean.setOpenShare(item.isOpenShare());
        bean.setSingleAdOpenShare(item.isOpenShare());
        bean.setProjectId(AdConfigCenter.getInstance().getProjectId());
        if (source != null) {
            bean.setAdSdkVersionCode(source.getVersionCode());
            bean.setAdSdkVersionName(source.getVersionName());
        }
        // Bid type is set only in bidding mode. Because the base isBiddingModeS2s returns false,
        // it is C2S unless a subclass overrides that method.
        if (isBiddingMode()) {
            bean.setBidType(isBiddingModeS2s() ? StatisticsAdBean.BID_TYPE_S2S : StatisticsAdBean.BID_TYPE_C2S);
        }
        return bean;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 加载
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 发起加载：广告源未就绪时先初始化，初始化失败按加载失败处理
     */
    public void load() {
        hasCallLoad = true;
        // The loading bit stays set until loadNext clears it.
        addLoadMode(LOAD_MODE_LOADING);
        // Each load gets a fresh source session id, stored in statistics before any request is
        // made.
        sourceSessionId = StatisticsHelp.randomSessionId();
        mStatisticsAdBean.setSourceSessionId(sourceSessionId);
        startCountTime();
        // The timeout starts before source init, so init time counts towards the limit.
        resetLoadAdTimeOutHandler();
        if (source == null || source.isReady()) {
            loadAfterInit();
            return;
        }
        LogUtils.logi(AD_LOG_TAG, "广告源[" + source.getSourceType() + "]未初始化，先初始化再加载代码位：" + positionId);
        // The init callback is moved to the UI thread, where onSourceInit and the timeout both
        // run.
        source.init(YGSdk.getApplication(), YGSdk.getParams(), (success, msg) -> ThreadUtils.runInUIThread(() -> onSourceInit(success, msg)));
    }

    private void onSourceInit(boolean success, String msg) {
        // A result or timeout that came first wins; a late init then neither loads nor reports a
        // failure.
        if (mHasLoadResult || isTimeOut) {
            return;
        }
        // isReady is checked too, so a source that became ready despite a failed callback still
        // loads.
        if (success || source.isReady()) {
            loadAfterInit();
        } else {
            // Init failure is recorded with code 501, then the group moves on through loadNext.
            loadFailStat(501, "广告源初始化失败：" + msg);
            loadNext();
        }
    }

    /**
     * 广告源已就绪，由子类向广告平台请求广告
     */
    public abstract void loadAfterInit();

    /**
     * 加载计时开始
     */
    public void startCountTime() {
        mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
    }

    /**
     * 重新开始加载超时计时，超时时间为该广告类型的分层等待时间
     */
    public void resetLoadAdTimeOutHandler() {
        // 以本加载器为 token，拷贝出的缓存、实体不会取消或触发它
        mainHandler.removeCallbacksAndMessages(this);
        // overTime is added to uptimeMillis, so it is in milliseconds; a value of 3000 fires three
        // seconds after this call.
        int overTime = AdConfigCenter.getInstance().getGlobalConfigByAdType(getPositionType()).overTime;
        // Posting with this loader as the token lets loadNext, release and destroy cancel the
        // timeout.
        mainHandler.postAtTime(this::onLoadTimeout, this, SystemClock.uptimeMillis() + overTime);
    }

    /**
     * 超时仍无结果时按失败处理；之后才回来的结果不再回调给分层组
     */
    public void onLoadTimeout() {
        // The flag is set first, so isExcludedFromResult and onSourceInit both see the timeout.
        isTimeOut = true;
        if (!mHasLoadResult) {
            loadFailStat(500, "加载超时");
            loadNext();
        }
    }

    public boolean isTimeout() {
        return isTimeOut;
    }

    /**
     * 记录一次加载失败，msg 以“错误码-”开头时取出错误码，例如 "505-S2S未填充前竞价失败"
     */
    public void loadFailStat(String msg) {
        // Worked cases: "505-x" gives 505, while "abc-x", a leading dash or null keep the default
        // 500.
        int code = 500;
        if (msg != null) {
            int split = msg.indexOf('-');
            if (split > 0 && TextUtils.isDigitsOnly(msg.substring(0, split))) {
                code = Integer.parseInt(msg.substring(0, split));
            }
        }
        loadFailStat(code, msg);
    }

    public void loadFailStat(int code, String msg) {
        // The finish time is stamped before the async report, so the duration covers the whole
        // attempt.
        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        StatisticsHelp.adSourceRequestStatisticAsync(mStatisticsAdBean, code, msg);
        onLoadAdFailed(msg);
    }

    public void onLoadAdFailed(String msg) {
        LogUtils.loge(AD_LOG_TAG, "广告位[" + sceneAdId + "]，代码位[" + positionId + "]加载失败：" + msg);
        // Debug text goes to the holder only once the loader is bound to one.
        if (targetWorker != null) {
            targetWorker.appendDebugMessage("代码位[" + positionId + "]加载失败：" + msg);
        }
    }

    /**
     * 加载失败，交由分层组继续加载后续的代码位
     */
    public void loadNext() {
        // Cancels the pending timeout so it cannot report a second failure.
        mainHandler.removeCallbacksAndMessages(this);
        removeLoadMode(LOAD_MODE_LOADING);
        mHasLoadResult = true;
        loadSucceed = false;
        if (parentAdLoaderStratifyGroup != null) {
            // The group decides what loads next; a loader without a parent just stops here.
            parentAdLoaderStratifyGroup.parentOnAdFailed(this);
        }
    }

    /**
     * S2S 拿到价格，交由竞价分层组决定是否拉取填充
     */
    public void biddingS2SGetPriceSuccess() {
        // The flag lets getSucceedLoaderConsiderS2S treat this loader as a result before its fill
        // arrives.
        biddingS2sPriceSuccess = true;
        mStatisticsAdBean.setAdEcpm(getEcpm());
        // Only a BiddingStratifyGroup is told, and finishLoader runs on the UI thread.
        if (parentAdLoaderStratifyGroup instanceof BiddingStratifyGroup) {
            final BiddingStratifyGroup group = (BiddingStratifyGroup) parentAdLoaderStratifyGroup;
            ThreadUtils.runInUIThread(() -> group.finishLoader(this));
        }
    }

    public boolean isBiddingStatusS2sGetPriceSuccess() {
        return biddingS2sPriceSuccess;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 竞价
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Bid 代码位（分层优先级为 0）中的非多阶代码位
     */
    public boolean isBiddingMode() {
        // Examples: priority 0 with property 1 and no S2S is multilevel, not bidding; priority 0
        // with S2S is bidding; any other priority is neither.
        return priorityS == 0 && !isMultilevelMode();
    }

    public boolean isMultilevelMode() {
        return priorityS == 0 && positionConfigItem.getProperty() == PROPERTY_MULTILEVEL && !isBiddingModeS2s();
    }

    public boolean isBiddingModeS2s() {
        // Base value. While it is false, property 1 at priority 0 means multilevel.
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public void biddingECPMWin(AdLoader lossAdLoader) {
        // The recorded bid price is the corrected callback price when one is set, and getEcpm
        // otherwise.
        mStatisticsAdBean.setBidPrice(getEcpmByProperty());
        LogUtils.logd(AD_LOG_TAG, "代码位[" + positionId + "]竞价胜出" + (lossAdLoader != null ? "，二价代码位[" + lossAdLoader.getPositionId() + "]" : ""));
    }

    /**
     * A loss only logs; no statistics field changes here.
     */
    public void biddingECPMLoss(AdLoader winAdLoader) {
        LogUtils.logd(AD_LOG_TAG, "代码位[" + positionId + "]竞价失败" + (winAdLoader != null ? "，胜出代码位[" + winAdLoader.getPositionId() + "]" : ""));
    }

    public void markPriceHighest() {
        addLoadMode(LOAD_MODE_PRICE_HIGHEST);
    }

    /**
     * Modes are bits. For example, load sets 2, markPriceHighest adds 1 to give 3, and loadNext
     * clears 2, leaving 1.
     */
    public void addLoadMode(int mode) {
        loadMode |= mode;
    }

    public void removeLoadMode(int mode) {
        loadMode &= ~mode;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 价格
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 当前价格：竞价返回的价格，没有时为配置的代码位价格，都没有时为 0
     */
    public double getEcpm() {
        // Example: a bid price of 12.5 wins over a configured 10.0; with neither set, 0 is
        // returned.
        return curADSourceEcpmPrice != null ? curADSourceEcpmPrice : positionConfigItem.getEcpmPrice();
    }

    /**
     * 按代码位属性取价格：流星盘修正过回调价时使用回调价
     */
    public double getEcpmByProperty() {
        return meteorCallbackEcpm != null ? meteorCallbackEcpm : getEcpm();
    }

    public void setCurADSourceEcpmPrice(Double curADSourceEcpmPrice) {
        this.curADSourceEcpmPrice = curADSourceEcpmPrice;
        // Keeps the statistics price in step with the new value.
        mStatisticsAdBean.setAdEcpm(getEcpm());
    }

    public boolean isNeedModifyMeteorCallbackEcpm() {
        // True until setMeteorCallbackEcpm is first called.
        return meteorCallbackEcpm == null;
    }

    public Double getMeteorCallbackEcpm() {
        return meteorCallbackEcpm;
    }

    public void setMeteorCallbackEcpm(double meteorCallbackEcpm) {
        this.meteorCallbackEcpm = meteorCallbackEcpm;
    }

    public void setAutoConfigResult(AutoConfigManager.AdSourceInfo2 autoConfigResult, AutoStrategyConfig.EcpmInterval ecpmInterval) {
        this.autoConfigResult = autoConfigResult;
        this.ecpmInterval = ecpmInterval;
        // Either argument can be null; each one updates only the statistics fields it carries.
        if (autoConfigResult != null) {
            mStatisticsAdBean.setAutoStrategyVersion(autoConfigResult.autoStrategyId);
            mStatisticsAdBean.setBidSourceId(autoConfigResult.source);
            mStatisticsAdBean.setBidPrice(autoConfigResult.bidEcpm);
        }
        if (ecpmInterval != null) {
            mStatisticsAdBean.setWtfRange(ecpmInterval.getEcpmGapLow(), ecpmInterval.getEcpmGapHigh());
            mStatisticsAdBean.setWtfLevel(ecpmInterval.getOrdinate());
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 展示
    ///////////////////////////////////////////////////////////////////////////

    public void show(Activity activity, int showStyle) {
        // A plain show takes the non-ShowCache path.
        show(activity, showStyle, false);
    }

    /**
     * 展示前记录展示次数、展示间隔和竞价记录，再交给子类展示
     *
     * @param isShowCache 是否为 ShowCache 方式的展示
     */
    public void show(Activity activity, int showStyle, boolean isShowCache) {
        hasTransferShow = true;
        // Sets the shared flag, so every cache copy and entity of this ad sees it as shown.
        materialShown.set(true);
        mStatisticsAdBean.setBeforeShowTime(SystemClock.uptimeMillis());
        // Four cases: from cache or from a request, each with or without ShowCache. The second
        // call overrides the first.
        mStatisticsAdBean.setImpressionType(isCache ? StatisticsAdBean.AD_FROM_CACHE : StatisticsAdBean.AD_FROM_REQUEST);
        if (isShowCache) {
            mStatisticsAdBean.setImpressionType(isCache ? StatisticsAdBean.AD_FROM_CACHE_SHOW_CACHE : StatisticsAdBean.AD_FROM_REQUEST_SHOW_CACHE);
        }
        AdImpressionLimiter.recordImpression(this);
        AdShowCountManager.getInstance().recordAdShow(this);
        // The position show count is recorded only when the caller enabled it with
        // setNeedRecordShowCount.
        if (needRecordShowCount) {
            AdShowCountManager.getInstance().recordPositionShow(positionConfigItem.getRecordShowCountKey());
        }
        // Bid records are notified with both the request session and this load's source session.
        BidRecordManager.getInstance().notifyShowed(sessionId, sourceSessionId, getPositionType());
        // All bookkeeping happens before the subclass shows the ad.
        doShow(activity);
    }

    public abstract void doShow(Activity activity);

    /**
     * 展示失败统计，可能被多次调用；errInfo 形如 "错误码-信息"
     */
    public void showFailStatMaybeMultiple(YGAdHolder holder, String errInfo) {
        int code = -1;
        if (errInfo != null) {
            // The search starts at index 1 so a negative code keeps its sign: "-3-no fill" gives
            // -3, while "abc-x" or null give -1.
            int split = errInfo.indexOf('-', 1);
            if (split > 0) {
                try {
                    code = Integer.parseInt(errInfo.substring(0, split));
                } catch (NumberFormatException ignore) {
                }
            }
        }
        // The holder's prepare-get statistics are passed only when a holder is given.
        StatisticsHelp.adImpressionStatistic(mStatisticsAdBean, holder != null ? holder.getAdPrepareGetStatisticsBean() : null, code, errInfo);
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    public void setHasTransferShow(boolean hasTransferShow) {
        this.hasTransferShow = hasTransferShow;
        // Setting true also marks the shared material as shown; setting false leaves materialShown
        // as it is.
        if (hasTransferShow) {
            materialShown.set(true);
        }
    }

    public boolean isSupportNativeRender() {
        return false;
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public void setLimitConfig(PositionConfigBean positionConfig) {
        StatisticsHelp.mergeAdLimitStatisticsBean(mStatisticsAdBean, positionConfig);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 缓存
    ///////////////////////////////////////////////////////////////////////////

    public boolean isSupportCache() {
        // Needs both the loader switch and, when a source exists, the source's support for this
        // position type.
        return cacheEnabled && (source == null || source.canCache(getPositionType()));
    }

    public boolean isSupportPreLoad() {
        // Preload follows the same rule as caching.
        return isSupportCache();
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setCacheExpireTime(int cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /**
     * 生成放入缓存池的拷贝，与本加载器共享广告素材和展示状态
     */
    public AdLoader toCache() {
        AdLoader cache = copy();
        cache.isCache = true;
        // A copy of an already cached loader keeps its first cache time.
        if (cache.cacheTime == 0) {
            cache.cacheTime = SystemClock.elapsedRealtime();
        }
        return cache;
    }

    /**
     * 生成绑定到展示方（广告位、会话、监听）的实体，展示回调交给新的监听
     */
    public AdLoader toEntity(Context context, YGAdHolder holder, YGAdHolderParams params, String sessionId, IAdListener listener) {
        AdLoader entity = copy();
        // isCache is cleared, so show() reports the impression as coming from a request.
        entity.isCache = false;
        entity.context = context;
        entity.targetWorker = holder;
        entity.params = params;
        entity.sessionId = sessionId;
        entity.adListener = listener;
        entity.mStatisticsAdBean.setSessionId(sessionId);
        if (holder != null) {
            entity.mStatisticsAdBean.setTargetAdWorkerHashCode(holder.hashCode());
        }
        return entity;
    }

    /**
     * 浅拷贝：链表关系清空，统计数据复制一份
     */
    public AdLoader copy() {
        try {
            // Object.clone copies fields shallowly, so source, config item, counter, shown flag,
            // handler and listener are shared.
            AdLoader loader = (AdLoader) clone();
            loader.nextLoader = null;
            loader.preLoader = null;
            loader.parentAdLoaderStratifyGroup = null;
            loader.mStatisticsAdBean = mStatisticsAdBean.copy();
            return loader;
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; wrapping it avoids a checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    public boolean isCache() {
        return isCache;
    }

    public boolean isAdCodeSharePoolCache() {
        // The pool checks also require isCache, so a loader that is not cached matches none of
        // them.
        return isCache && cachePoolType == ValidCache.CACHE_SHARE;
    }

    public boolean isHighEcpmPoolCache() {
        return isCache && cachePoolType == ValidCache.CACHE_HIGH;
    }

    public boolean isBottomAdPoolCache() {
        return isCache && cachePoolType == ValidCache.CACHE_BOTTOM;
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount.incrementAndGet();
    }

    public int getCacheQuoteCount() {
        return cacheQuoteCount.get();
    }

    /**
     * 引用的缓存广告没有展示时，修正引用计数
     */
    public void decreaseRefCount() {
        // Floors at zero: 1 becomes 0, and 0 stays 0.
        cacheQuoteCount.updateAndGet(count -> Math.max(0, count - 1));
    }

    /**
     * 展示后检查是否需要补充缓存：配置了展示后自动补充且缓存池已空时，发起一次补充加载
     */
    public void checkPushCache(String cacheKey) {
        PositionConfigBean config = AdConfigCache.getAdConfigStatus(sceneAdId);
        // Nothing happens when there is no stored config for this position or when cacheAfterShow
        // is off.
        if (config == null || !config.isCacheEmptyAutoPush()) {
            return;
        }
        if (!AdCachePoolManager.normalPool().hasCache(cacheKey)) {
            LogUtils.logi(AD_LOG_TAG, "广告位[" + sceneAdId + "]展示后缓存为空，补充缓存");
            // The refill reuses the original request and a copy of params. Without a request, it
            // builds one from the position id.
            YGAdHolder holder = new YGAdHolder(YGSdk.getApplication(), sceneAdRequest != null ? sceneAdRequest : new YGAdRequest(sceneAdId), params != null ? params.copy() : null);
            holder.loadPushCacheCheckCacheEmptyAutoPush();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 链表与分层组
    ///////////////////////////////////////////////////////////////////////////

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    public AbstractAdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    public void setParentAdLoaderStratifyGroup(AbstractAdLoaderStratifyGroup parentAdLoaderStratifyGroup) {
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;
    }

    /**
     * 从链表和分层组中断开
     */
    public void disconnect() {
        // Only the links are cleared; the loader's state and timeout are left as they are.
        nextLoader = null;
        preLoader = null;
        parentAdLoaderStratifyGroup = null;
    }

    public int getIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getEcpmIndex() {
        return ecpmIndex;
    }

    /**
     * 从本节点开始找第一个加载成功的加载器
     */
    public AdLoader getSucceedLoader() {
        // Only forward links are followed; earlier loaders in the chain are not checked.
        AdLoader node = this;
        while (node != null) {
            if (node.loadSucceed) {
                return node;
            }
            node = node.nextLoader;
        }
        return null;
    }

    /**
     * 同 {@link #getSucceedLoader()}，S2S 已拿到价格的也算
     */
    public AdLoader getSucceedLoaderConsiderS2S() {
        AdLoader node = this;
        while (node != null) {
            // An S2S loader counts once it has a price, even before its fill loads.
            if (node.loadSucceed || (node.isBiddingModeS2s() && node.isBiddingStatusS2sGetPriceSuccess())) {
                return node;
            }
            node = node.nextLoader;
        }
        return null;
    }

    public boolean hasCallLoad() {
        return hasCallLoad;
    }

    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public void setLoadResultHandled(boolean loadResultHandled) {
        this.loadResultHandled = loadResultHandled;
    }

    public boolean hasProcessed() {
        return loadResultHandled;
    }

    /**
     * 超时的代码位不作为瀑布流的已有结果参与比价
     */
    public boolean isExcludedFromResult() {
        // Both timed-out and released loaders are excluded.
        return isTimeOut;
    }

    public void markDeleteStatus(int status) {
        deleteStatus |= status;
    }

    public boolean hasDeleteStatus(int status) {
        // All requested bits must be set. With 5 (1|4), status 4 gives true but 6 gives false.
        return (deleteStatus & status) == status;
    }

    /**
     * 通道超时后释放：不再等待加载结果
     */
    public void release() {
        mainHandler.removeCallbacksAndMessages(this);
        // Marks the loader as timed out without calling loadNext, so the parent group is not
        // notified from here.
        isTimeOut = true;
    }

    public void destroy() {
        // Cancels the timeout without reporting a failure; destroyed is only a flag here.
        mainHandler.removeCallbacksAndMessages(this);
        destroyed = true;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 属性
    ///////////////////////////////////////////////////////////////////////////

    public AdSource getSource() {
        return source;
    }

    public AdSourceType getAdSourceType() {
        return AdSourceTypeOldDataManagement.findAdSourceTypeByAdSource(this);
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    /**
     * 虚拟位，没有时为物理位
     */
    public String getAdPosId() {
        // vAdPosId v7 gives v7; an empty or null value gives the physical sceneAdId.
        return TextUtils.isEmpty(positionConfigItem.getVAdPosId()) ? sceneAdId : positionConfigItem.getVAdPosId();
    }

    public int getAdType() {
        return adType;
    }

    public int getPositionType() {
        return positionConfigItem.getAdPositionType();
    }

    public int getPriorityS() {
        return priorityS;
    }

    public int getWeightL() {
        return weightL;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public YGAdHolder getTargetWorker() {
        return targetWorker;
    }

    public void setTargetWorker(YGAdHolder targetWorker, String sessionId) {
        this.targetWorker = targetWorker;
        this.sessionId = sessionId;
        if (targetWorker != null) {
            mStatisticsAdBean.setTargetAdWorkerHashCode(targetWorker.hashCode());
            // Load mode and upload sampling come from the holder only when one is given. A null
            // holder still sets the session id.
            mStatisticsAdBean.setLoadMode(targetWorker.getLoadMode());
            // 广告源请求事件是否上报，按广告位每次请求抽样一次
            mStatisticsAdBean.setSourceRequestUpload(targetWorker.isPositionIsSourceRequestUpload(sessionId));
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public YGAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    public void setSceneAdRequest(YGAdRequest sceneAdRequest) {
        this.sceneAdRequest = sceneAdRequest;
    }

    public void setRequestConfigTimeCost(long requestConfigTimeCost) {
        this.requestConfigTimeCost = requestConfigTimeCost;
    }

    public boolean isVADPosIdRequest() {
        return vAdPosIdRequest;
    }

    public void setVADPosIdRequest() {
        this.vAdPosIdRequest = true;
    }

    public boolean isExchangedAdLoader() {
        return exchangedAdLoader;
    }

    public AdInfo getAdInfo() {
        AdInfo adInfo = new AdInfo();
        adInfo.setAdSourceType(getAdSourceType());
        adInfo.setAdCodeId(positionId);
        adInfo.setSourceId(source != null ? source.getSourceType() : null);
        adInfo.setSessionId(sessionId);
        adInfo.setAdPositionType(getPositionType());
        adInfo.setStgId(positionConfigItem.getStgId());
        // Reports the corrected callback price when one is present.
        adInfo.setEcpm(getEcpmByProperty());
        return adInfo;
    }
}
