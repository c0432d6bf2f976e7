/*
 * Drives one ad placement through loading, caching and showing, and records statistics for each
 * attempt. Each load entry point resets the loadMode bitmask, sets mode flags and calls requestAd.
 * requestAd either reuses a pooled loader or requests the placement config, and
 * ConfigResultListener then builds a stratify group, starts it and posts a timeout on mainHandler.
 * Loader callbacks pass through the proxy built in setAdListener, which cancels that timeout, sets
 * loadCallbackFired and forwards to external listeners. showCache and showFromCache show a ready
 * or best cached loader instead. These paths share loadMode, stratifyGroup, sessionId, cacheKey,
 * the loading and destroyed flags, and the per-session statistics in unitStatistics.
 */
package com.talratra.guang.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.cache.AdLoaderComparator;
import com.talratra.guang.adcore.ad.controller.AdPositionParams;
import com.talratra.guang.adcore.ad.controller.PositionConfigController;
import com.talratra.guang.adcore.ad.data.AdInfo;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.listener.IPositionConfigListener;
import com.talratra.guang.adcore.ad.listener.SimpleAdListenerProxy;
import com.talratra.guang.adcore.ad.loader.AbstractAdLoaderStratifyGroup;
import com.talratra.guang.adcore.ad.loader.AdGroupParams;
import com.talratra.guang.adcore.ad.loader.AdHighEcpmPoolLoader;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.AdLoaderFactory;
import com.talratra.guang.adcore.ad.loader.BiddingStratifyGroup;
import com.talratra.guang.adcore.ad.loader.BottomAdPoolLoader;
import com.talratra.guang.adcore.ad.loader.CacheAdLoaderStratifyGroup;
import com.talratra.guang.adcore.ad.loader.CachePoolSelector;
import com.talratra.guang.adcore.ad.loader.MeteorCallbackEcpmFixer;
import com.talratra.guang.adcore.ad.loader.SecondPriceReturnControl;
import com.talratra.guang.adcore.ad.loader.cache.AdCachePool;
import com.talratra.guang.adcore.ad.loader.cache.AdCachePoolManager;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.cache.CacheShowUtils;
import com.talratra.guang.adcore.ad.loader.config.AdConfigCenter;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.adcore.ad.loader.manager.AutoConfigManager;
import com.talratra.guang.adcore.ad.source.AdSource;
import com.talratra.guang.adcore.ad.statistics.StatisticsHelp;
import com.talratra.guang.adcore.ad.statistics.bean.AdWorkerStatisticsBean;
import com.talratra.guang.adcore.ad.statistics.bean.StatisticsAdBean;
import com.talratra.guang.adcore.ad.statistics.bean.StatisticsEventBean;
import com.talratra.guang.adcore.core.bean.BottomAdPoolConfigHolder;
import com.talratra.guang.adcore.core.bean.CacheAdInfo;
import com.talratra.guang.adcore.core.bean.CustomTagHolder;
import com.talratra.guang.adcore.core.bean.ErrorInfo;
import com.talratra.guang.adcore.core.managers.BidRecordManager;
import com.talratra.guang.base.common.ad.YGAdRequest;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.CommonCachedExecutors;
import com.talratra.guang.base.utils.thread.ThreadUtils;
import com.talratra.guang.debug.LogMts;
import com.talratra.guang.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Most state lives in public fields, which ConfigResultListener reaches through the static ...Of
 * accessors below rather than directly.
 */
public class YGAdHolder {
    @Deprecated
    public static final String AD_LOG_TAG = "ygsdk";

    public static long TEST_LOADING_DELAY = 5000L;

    /**
     * One tag holder shared by every holder in the process. The static put and remove helpers
     * write to it, and CrowdParamBridge reads it back as a map or copies it into a JSONObject.
     */
    public static final CustomTagHolder globalCrowdParams = new CustomTagHolder();

    /**
     * Set only by showCache when no cached config exists yet. ConfigResultListener forwards both
     * its success and its failure to this listener before doing its own work, which is how a
     * pending showCache call resumes once the config request returns.
     */
    public IPositionConfigListener configListener;

    /**
     * Shortest constructor: it passes no holder params and no external listener. Params can come
     * later through show(activity, params), and extra listeners through addAdListener.
     */
    public YGAdHolder(Context context, @NonNull YGAdRequest adRequest) {
        this(context, adRequest, null, null);
    }

    /**
     * 物理位ID，用于区分不同广告位
     */
    public final String positionId;

    /**
     * Null when the request's id is not a configured product id. Otherwise it holds the id the
     * request carried, while positionId holds the mapped physical position.
     */
    public final String productId;
    /**
     * Per-holder event reporter built for positionId. It records show times, prepare/get events
     * and strategy details that the statistics methods here read and report.
     */
    public final MTrackReporter eventTracker;
    /**
     * 缓存数据时，放到缓存池的key
     */
    public String cacheKey;
    /**
     * 是否从缓存加载
     */
    public boolean cacheMode;
    /**
     * Session of the latest requestAd call that reached config lookup. When showFromCache runs
     * with no load done, it fills this with a random session. collectCachedLoaders passes it to
     * getCache when reading the temporary pools.
     */
    public String sessionId;
    /**
     * Virtual position id copied from config. When it is empty, getNormalCacheKey falls back to
     * positionId; when it is set, normal-mode loads register with VAdRequestDispatchCenter under
     * it.
     */
    public String vAdPosId;
    /**
     * Filled on the first getAdCachePool call and then kept, so the pool chosen by the load mode
     * at that moment stays in use for all later calls.
     */
    public AdCachePool adCachePool;
    public String adWorkerLog;

    /**
     * 参数，可选，广告位之外的信息，比如场景之类的
     */
    public YGAdHolderParams params;

    /**
     * Head of the current loader group chain. It is replaced by createLoaderGroup,
     * applyLoaderToGroup and loadWithLoader, and read for the winner, for readiness and for the
     * live show.
     */
    public AbstractAdLoaderStratifyGroup stratifyGroup;

    public Context context;

    public YGAdRequest request;

    /** 请保证里面的内容是线程安全的 CopyOnWriteArrayList */
    public List<IAdListener> adListeners = new CopyOnWriteArrayList<>();

    /**
     * Proxy built by setAdListener in the constructor. Every internal callback goes through it, so
     * timeout cancelling, flag updates and statistics happen before the external listeners hear
     * about the event.
     */
    public SimpleAdListenerProxy adListenerProxy;

    /**
     * Cached ad info given to loadFillHighEcpm. getLowestEcmp reports its ecpm as the cache price,
     * and high-ecpm fill statistics read its placement and cache time, so that mode expects it to
     * be set.
     */
    public CacheAdInfo highEcpmInfo;
    /**
     * Set true by the proxy's onAdClosed. createLoaderGroup resets it to false when it discards an
     * old group.
     */
    public boolean adClosed;
    public int adPositionType;
    public String adPositionTypeName;
    /**
     * Loader from another holder, handed in by loadVAdPosIdRequest. requestAd and
     * onGetConfigSuccess load it through loadWithLoader instead of creating new loaders.
     */
    public AdLoader hostLoader;
    /**
     * Bound to the main looper and used for the load timeout posted in onGetConfigSuccess.
     * cancelTimeoutAndMarkLoaded clears every message on it.
     */
    public final Handler mainHandler;
    /**
     * Set by normal-mode requestAd through compareAndSet, so a second normal load while one is
     * pending returns early. It is cleared by the first callback or by the timeout. onFillTimeout
     * uses it to tell whether loading is still running.
     */
    public final AtomicBoolean loading;
    /**
     * Set once by destroyInternal. requestAd, showCache, showFromCache, showLoadedAd and both
     * config callbacks stop when it is true.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean();
    /**
     * Created lazily and only grown in debug builds. getDebugMessage returns an empty string when
     * nothing was appended.
     */
    public StringBuilder debugMessageBuilder;
    public HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfigItem;
    public BottomAdPoolConfigHolder bottomPoolInfo;

    /**
     * Uptime at the start of the latest requestAd that reached config lookup. createLoaderGroup
     * turns it into the request duration it passes to the loader factory.
     */
    public long loadStartTime;
    /**
     * Set by loadFillHighEcpmPool. In that mode, the config statistics use it as the finish time
     * instead of the current uptime.
     */
    public long finishRequestTime;
    /**
     * Start time of a high-ecpm pool fill, written to the session's statistics by
     * dispatchHighEcpmConfig.
     */
    public long highEcpmStartTime;

    /**
     * 是否已收到加载回调
     */
    public boolean loadCallbackFired;

    /**
     * 标志位，是否所有广告源加载失败
     */
    public volatile boolean allLoadFailed;

    /**
     * Bitmask of load-mode flags. Every load entry point clears it before ORing in new flags, and
     * the is...Mode methods each test single bits of it.
     */
    public int loadMode = 0;

    /**
     * Per-session statistics, keyed by the session id each request carries. getUnitStatistic
     * creates entries on first access, and this class never removes them.
     */
    public final Map<String, AdWorkerStatisticsBean> unitStatistics = new ConcurrentHashMap<>();

    /**
     * True once a show went through the cache path. getSucceedLoader may then substitute the best
     * cached loader, and requestAd clears the flag on the next request.
     */
    public boolean showCacheActive = false; /* 标记是否是ShowCache方式展示的 */
    /**
     * Loader chosen by the last cache-path show. uploadAdUnitRequestEvent may report it instead of
     * the group's winner, and checkShowCachePreload re-parents it to the current group.
     */
    public AdLoader showCacheLoader = null;

    /**
     * @param context      Context
     * @param oYGAdRequest YGAdRequest
     * @param params       YGAdHolderParams
     */
    public YGAdHolder(Context context, @NonNull YGAdRequest oYGAdRequest, YGAdHolderParams params) {
        // Delegates with no external listener. The proxy still forwards to anything added later
        // through addAdListener.
        this(context, oYGAdRequest, params, null);
    }

    /**
     * 创建广告业务处理类
     *
     * @param context      Context
     * @param oYGAdRequest YGAdRequest
     * @param params       YGAdHolderParams
     * @param adListener   IAdListener
     */
    public YGAdHolder(Context context, @NonNull YGAdRequest oYGAdRequest, YGAdHolderParams params,
            IAdListener adListener) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // positionId 与 productId 的区分
        if (AdConfigCenter.getInstance().hasConfigProductADId(oYGAdRequest.getAdProductId())) {
            // The request id counts as a product id only when the config center knows it; it is
            // then mapped to a physical position. Otherwise the id is used as the position id
            // directly and productId stays null.
            this.productId = oYGAdRequest.getAdProductId();
            this.positionId = AdConfigCenter.getInstance().adProductIdToAdPositionId(this.productId);
        } else {
            this.productId = null;
            this.positionId = oYGAdRequest.getAdProductId();
        }
        this.params = params;
        // 初始化ADListener
        this.setAdListener(adListener);
        this.request = oYGAdRequest;
        // The log tag is fixed from positionId here; setAdWorkerLog can replace it later.
        this.adWorkerLog = "ygsdk_AD_LOAD_" + positionId;
        this.loading = new AtomicBoolean(false);
        this.eventTracker = new MTrackReporter(this.positionId);
    }

    /**
     * The static ...Of helpers read or write single fields or forward to instance methods. The
     * setters return the value they stored.
     */
    public static String getVAdPosIdOf(YGAdHolder holder) {
        return holder.vAdPosId;
    }

    public static AbstractAdLoaderStratifyGroup getStratifyGroupOf(YGAdHolder holder) {
        return holder.stratifyGroup;
    }

    public static int setAdPositionTypeOf(YGAdHolder holder, int adPositionType) {
        holder.adPositionType = adPositionType;
        return adPositionType;
    }

    public static void applyLoaderToGroupOf(YGAdHolder holder, PositionConfigBean bean, AdLoader adLoader,
            String sessionId) {
        holder.applyLoaderToGroup(bean, adLoader, sessionId);
    }

    public static void showFromCacheOf(YGAdHolder holder, Activity activity, int showStyle, PositionConfigBean bean) {
        holder.showFromCache(activity, showStyle, bean);
    }

    public static String getProductIdOf(YGAdHolder holder) {
        return holder.productId;
    }

    public static SimpleAdListenerProxy getAdListenerOf(YGAdHolder holder) {
        return holder.adListenerProxy;
    }

    public static void postShowFailureOf(YGAdHolder holder, ErrorInfo errorInfo) {
        holder.postShowFailure(errorInfo);
    }

    /**
     * Called by callbacks that finish loading: it cancels the pending timeout and marks the
     * callback as fired.
     */
    public static void cancelTimeoutAndMarkLoadedOf(YGAdHolder holder) {
        holder.cancelTimeoutAndMarkLoaded();
    }

    /**
     * Forwards to loadWithLoader, which wraps the given loader in a cache group and starts it.
     */
    public static void loadHostLoaderOf(YGAdHolder holder, PositionConfigBean bean, AdLoader adLoader) {
        holder.loadWithLoader(bean, adLoader);
    }

    /**
     * Runs resetLoadAndDispatch, the action the load timeout posts. It clears loading and, if no
     * callback came, hands the holder to VAdRequestDispatchCenter.
     */
    public static void dispatchVAdRequestOf(YGAdHolder holder) {
        holder.resetLoadAndDispatch();
    }

    public static MTrackReporter getStatisticsHelperOf(YGAdHolder holder) {
        return holder.eventTracker;
    }

    public static Context getContextOf(YGAdHolder holder) {
        return holder.context;
    }

    public static Handler getMainHandlerOf(YGAdHolder holder) {
        return holder.mainHandler;
    }

    public static String setAdPositionTypeNameOf(YGAdHolder holder, String adPositionTypeName) {
        holder.adPositionTypeName = adPositionTypeName;
        return adPositionTypeName;
    }

    public static String getPositionIdOf(YGAdHolder holder) {
        return holder.positionId;
    }

    public static boolean setAdClosedOf(YGAdHolder holder, boolean adClosed) {
        holder.adClosed = adClosed;
        return adClosed;
    }

    public static AdLoader getHostLoaderOf(YGAdHolder holder) {
        return holder.hostLoader;
    }

    public static YGAdHolderParams getParamsOf(YGAdHolder holder) {
        return holder.params;
    }

    public static void reportLoadModeOf(YGAdHolder holder, String sessionId) {
        holder.reportLoadMode(sessionId);
    }

    public static AdLoader fetchCachedLoaderOf(YGAdHolder holder, PositionConfigBean bean, boolean isEnableHighEcpm) {
        return holder.fetchCachedLoader(bean, isEnableHighEcpm);
    }

    public static String setVAdPosIdOf(YGAdHolder holder, String vAdPosId) {
        holder.vAdPosId = vAdPosId;
        return vAdPosId;
    }

    public static String getAdWorkerLogOf(YGAdHolder holder) {
        return holder.adWorkerLog;
    }

    public static void createLoaderGroupOf(YGAdHolder holder, String sessionId, PositionConfigBean bean) {
        holder.createLoaderGroup(sessionId, bean);
    }

    public static boolean isLoadCallbackOf(YGAdHolder holder) {
        return holder.loadCallbackFired;
    }

    public static IPositionConfigListener getConfigListenerOf(YGAdHolder holder) {
        return holder.configListener;
    }

    public static long getFinishRequestTimeOf(YGAdHolder holder) {
        return holder.finishRequestTime;
    }

    public static boolean setLoadCallbackOf(YGAdHolder holder, boolean loadCallbackFired) {
        holder.loadCallbackFired = loadCallbackFired;
        return loadCallbackFired;
    }

    public static CustomTagHolder getGlobalCrowdParams() {
        return globalCrowdParams;
    }

    /**
     * Builds a fresh holder for the same request. It passes params.copy() rather than the same
     * params object, and falls back to the application context when this holder's context was
     * cleared, as destroyInternal does.
     */
    public static YGAdHolder newCacheAdWorker(YGAdHolder holder) {
        Context context = holder.context;
        Context targetContext = context == null ? YGSdk.getApplication() : context;
        YGAdHolderParams params = holder.params;
        YGAdHolderParams copiedParams = params != null ? params.copy() : null;
        return new YGAdHolder(targetContext, holder.request, copiedParams);
    }

    /**
     * Writes to the process-wide tag holder, so the value applies to every holder until
     * removeGlobalCrowdParam takes it out.
     */
    public static void putGlobalCrowdParam(String key, String value) {
        globalCrowdParams.setCustomTag(key, value);
    }

    public static void putGlobalCrowdParam(String key, int value) {
        globalCrowdParams.setCustomTag(key, value);
    }

    public static void putGlobalCrowdParam(String key, boolean value) {
        globalCrowdParams.setCustomTag(key, value);
    }

    public static void removeGlobalCrowdParam(String key) {
        globalCrowdParams.removeCustomTag(key);
    }

    /**
     * 添加IAdListener
     *
     * @param listener IAdListener
     */
    public void addAdListener(IAdListener listener) {
        this.adListeners.add(listener);
    }

    /**
     * Increments the fill counter in the session's statistics; uploadAdUnitRequestEvent reports it
     * as fillCount.
     */
    public void addAdLoadedSuccessCount(String sessionId) {
        AdWorkerStatisticsBean unitStatistic = getUnitStatistic(sessionId);
        unitStatistic.setAdLoadedSuccessCount(unitStatistic.getAdLoadedSuccessCount() + 1);
    }

    /**
     * Counts unit requests for the session; uploadAdUnitRequestEvent reports the number with the
     * unit event.
     */
    public void addUnitRequestNum(String sessionId) {
        AdWorkerStatisticsBean unitStatistic = getUnitStatistic(sessionId);
        unitStatistic.setUnitRequestNum(unitStatistic.getUnitRequestNum() + 1);
    }

    /**
     * 填充日志
     *
     * @param appendMsg String
     * @return String
     */
    public String appendDebugMessage(String appendMsg) {
        // Outside debug builds nothing is stored, and a fixed placeholder text is returned instead
        // of the log.
        if (!YGSdk.isDebug()) {
            return "非测试环境不输出";
        }
        if (this.debugMessageBuilder == null) {
            this.debugMessageBuilder = new StringBuilder("");
        }
        this.debugMessageBuilder.append(appendMsg);
        this.debugMessageBuilder.append("\n");
        return this.debugMessageBuilder.toString();
    }

    /**
     * 缓存自动获取
     *
     * @param isEnableHighEcpm boolean
     * @param isRemove         boolean
     * @return AdLoader
     */
    public AdLoader autoGetCache(boolean isEnableHighEcpm, boolean isRemove) {
        // Collects one candidate from each pool that applies and returns the first one after
        // sorting with AdLoaderComparator. isRemove decides whether the high, shared and normal
        // pools give up the entry they return.
        String normalCacheKey = getNormalCacheKey();
        String highPoolKey = getHighEcpmPoolCacheKey();
        // adCode级别共享的key
        String adCodeSharePoolKey = getAdCodeSharePoolCacheKey();
        // 兜底广告池的key
        String bottomAdPoolCacheKey = getBottomAdPoolCacheKey();
        List<AdLoader> adLoaderList = new ArrayList<>();
        if (isEnableHighEcpm) {
            // The high-ecpm pool is consulted only when the caller enables it.
            adLoaderList.add(AdCachePoolManager.highEcpmPool().getAd(highPoolKey, isRemove));
        }
        adLoaderList.add(AdCachePoolManager.sharePool().getShareAd(adCodeSharePoolKey, getPosition(), getVAdPosId(), isRemove));
        adLoaderList.add(AdCachePoolManager.normalPool().getAd(normalCacheKey, isRemove));
        // 兜底广告池配置检测
        PositionConfigBean adConfigStatus = AdConfigCache.getAdConfigStatus(this.positionId);
        // The bottom pool is added only when it is enabled for this position and its config. It is
        // always read without removal, whatever isRemove says.
        if (BottomAdPoolLoader.getInstance().isPoolEnabledFor(this.positionId, adConfigStatus)) {
            adLoaderList.add(AdCachePoolManager.bottomPool().getAd(bottomAdPoolCacheKey, false));
        }
        // Whatever AdLoaderComparator places first becomes the result.
        Collections.sort(adLoaderList, new AdLoaderComparator());
        return adLoaderList.get(0);
    }

    /**
     * Stores the loader under sessionId in the pool picked by getAdCachePool. That pick depends on
     * the mode at the time of the first call.
     */
    public void autoPutCache(String sessionId, AdLoader adLoader) {
        this.getAdCachePool().putAdLoader(sessionId, adLoader);
    }

    /**
     * Fires onAdClosed on the proxy first, which sets adClosed. It then destroys the winning
     * loader only if that loader was already shown, so an unshown ad survives close.
     */
    public void close() {
        if (this.adListenerProxy != null) {
            this.adListenerProxy.onAdClosed();
        }
        final AdLoader succeedAdLoader = getSucceedLoader();
        if (succeedAdLoader != null && succeedAdLoader.isHasTransferShow()) {
            this.destroyLoader(succeedAdLoader);
        }
    }

    /**
     * 切换线程回收广告
     */
    public void destroy() {
        // The teardown itself happens in destroyInternal, which this posts to the UI thread.
        ThreadUtils.runInUIThread(this::destroyInternal, false);
    }

    /**
     * 获取IAdListener
     *
     * @return IAdListener2
     */
    public IAdListener2 getADListener() {
        return adListenerProxy;
    }

    /**
     * 获取缓存池AdCachePool
     *
     * @return AdCachePool
     */
    public AdCachePool getAdCachePool() {
        // Lazy selection: the first call picks the high-ecpm, bottom or normal cache pool for
        // cacheKey by the current mode and stores it. Later calls return that same pool even if
        // the mode has changed since.
        if (adCachePool != null) {
            return adCachePool;
        }
        if (isFillHighEcpmPoolMode()) {
            adCachePool = AdCachePoolManager.highEcpmCachePoolFor(cacheKey);
        } else if (isFillBottomAdPoolMode()) {
            adCachePool = AdCachePoolManager.bottomCachePoolFor(cacheKey);
        } else {
            adCachePool = AdCachePoolManager.normalCachePoolFor(cacheKey);
        }
        return adCachePool;
    }

    /**
     * The shared, high-ecpm and bottom pool keys are all the position type as text, so holders
     * with the same adPositionType share those pools; for example, type 3 gives key "3".
     */
    public String getAdCodeSharePoolCacheKey() {
        return String.valueOf(this.adPositionType);
    }

    public AdInfo getAdInfo() {
        AdLoader oAdLoader = this.getSucceedLoader();
        if (oAdLoader != null) {
            return oAdLoader.getAdInfo();
        }
        return null;
    }

    public AbstractAdLoaderStratifyGroup getAdLoaderStratifyGroup() {
        return this.stratifyGroup;
    }

    /**
     * Counts the groups in the chain, starting from the parent when the head is a bidding group. A
     * chain of three groups yields 3. With no group at all, the method returns 1.
     */
    public int getAdLoaderStratifyGroupCount() {
        AbstractAdLoaderStratifyGroup iterator = stratifyGroup;
        if (iterator instanceof BiddingStratifyGroup) {
            iterator = ((BiddingStratifyGroup) iterator).getParentGroup();
        }
        // Starting at 1 for an empty chain makes the result 1 rather than 0. Otherwise the loop
        // adds one for each group it walks.
        int count = iterator == null ? 1 : 0;
        while (iterator != null) {
            iterator = iterator.getNextAdLoaderStratifyGroup();
            count++;
        }
        return count;
    }

    /**
     * 获取当前Adpositiontype
     *
     * @return Adpositiontype
     */
    public int getAdPositionType() {
        return adPositionType;
    }

    /**
     * 获取打点类PrepareGetStatisticsBean
     *
     * @return PrepareGetStatisticsBean
     */
    public StatisticsEventBean getAdPrepareGetStatisticsBean() {
        return eventTracker.getStatisticsBean();
    }

    /**
     * 获取广告源
     *
     * @return AdSource
     */
    public AdSource getAdSource() {
        AdLoader oAdLoader = this.getSucceedLoader();
        return oAdLoader != null ? oAdLoader.getSource() : null;
    }

    /**
     * 获取日志
     *
     * @return String
     */
    public String getAdWorkerLog() {
        return this.adWorkerLog;
    }

    /**
     * 获取FillHighEcpmPoolMode下的竞价门槛
     *
     * @return Double
     */
    public Double getBidLimitEcpmWhenFillHighEcpmPoolMode() {
        if(highEcpmConfigItem == null){
            return null;
        }
        return highEcpmConfigItem.bidLimitEcpm;
    }

    public String getBottomAdPoolCacheKey() {
        return String.valueOf(this.adPositionType);
    }

    public AdLoader getCache(String sessionId, String callShowParams, int cacheLevel) {
        return this.getAdCachePool().getAdLoader(sessionId, callShowParams, cacheLevel);
    }

    /**
     * 获取缓存key
     *
     * @return String
     */
    public String getCacheKey() {
        return this.cacheKey;
    }

    /**
     * 获取展示时间
     *
     * @param key String
     * @return long
     */
    public long getCallShowTime(String key) {
        return this.eventTracker.getFirstShowTime(key);
    }

    /**
     * 获取日志
     *
     * @return String
     */
    public String getDebugMessage() {
        if (this.debugMessageBuilder == null) {
            this.debugMessageBuilder = new StringBuilder("");
        }
        return this.debugMessageBuilder.toString();
    }

    public String getHighEcpmPoolCacheKey() {
        return String.valueOf(this.adPositionType);
    }

    /**
     * 获取LoadMode
     *
     * @return String
     */
    public String getLoadMode() {
        // Binary text of the mode bitmask, used in statistics. For example, flags 256 and 2
        // together give 258, which is reported as "100000010".
        return Integer.toBinaryString(this.loadMode);
    }

    /**
     * 获取Ecmp
     *
     * @return Double
     */
    public Double getLowestEcmp() {
        // Cache price used in config requests: the ecpm of the cached ad handed to
        // loadFillHighEcpm, or null when no such ad was given.
        if (this.highEcpmInfo == null) {
            return null;
        }
        return this.highEcpmInfo.getCachePlacementEcpm();
    }

    /**
     * 获取CacheKey
     *
     * @return String
     */
    public String getNormalCacheKey() {
        // Normal-pool key: the virtual position id when one is configured, else positionId.
        // Placements that share a virtual position therefore share normal cache entries.
        if (TextUtils.isEmpty(this.vAdPosId)) {
            return this.positionId;
        }
        return this.vAdPosId;
    }

    /**
     * 获取YGAdHolderParams
     *
     * @return YGAdHolderParams
     */
    public YGAdHolderParams getParams() {
        return this.params;
    }

    /**
     * 获取位置id
     *
     * @return String
     */
    public String getPosition() {
        return this.positionId;
    }

    /**
     * Maps the mode bitmask to the strategy type sent with config requests. Flags are tested in
     * this order and the first match wins; -1 means none apply. For mask 258 (start preload plus
     * push cache), bit 4 is unset and bit 256 is set, giving 4.
     */
    public int getRequestStgType() {
        if (this.isCacheHighEcpmMode()) {
            return 2;
        } else if (this.isFillHighEcpmMode()) {
            return 3;
        } else if (this.isStartPreLoadMode()) {
            return 4;
        } else if (this.isPreloadAfterImpressionMode()) {
            return 5;
        } else if (this.isFillBottomAdPoolMode()) {
            return 6;
        } else if (this.isPushCacheAfterAbnormalCheckMode()) {
            return 7;
        } else {
            return -1;
        }
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public AdLoader getShowCacheAdLoader() {
        return showCacheLoader;
    }

    /**
     * 获取成功后的AdLoader
     *
     * @return AdLoader
     */
    public AdLoader getSucceedLoader() {
        // Reads the winner from the current group and logs it. During a cache-path show, it swaps
        // in the first cached loader when the group has no winner or its winner was already shown.
        AdLoader result = null;
        if (stratifyGroup != null) {
            result = stratifyGroup.getSucceedLoader();
        }
        if (result != null) {
            LogUtils.logi("ygsdk_AD_LOAD", "succeedLoader: adPosId=" + result.getSceneAdId() + ", adPositionId="
                    + result.getPositionId() + ", vPosId=" + result.getAdPosId() + ", isCache=" + result.isCache()
                    + ", ecpm=" + result.getEcpm() + ", isBid=" + result.isBiddingMode() + ", sessionId="
                    + result.getSessionId() + ", workerSessionId=" + this.stratifyGroup.getSessionId());
        }
        // 兼容ShowCache逻辑
        return this.showCacheActive && (result == null || result.isHasTransferShow()) ? this.getFirstCachedLoader() : result;
    }

    public int getUnitRequestNum(String key) {
        return getUnitStatistic(key).getUnitRequestNum();
    }

    public String getUnitRequestType(String key) {
        return getUnitStatistic(key).getUnitRequestType();
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public boolean hasUploadUnit(String key) {
        return getUnitStatistic(key).isHasUploadAdUnitRequestEvent();
    }

    /**
     * 是否高价值模式
     *
     * @return boolean
     */
    public boolean isCacheHighEcpmMode() {
        // Tests bit 4, the same bit isFillHighEcpmMode tests, so both methods always return the
        // same value.
        return hasLoadFlag(4);
    }

    /**
     * 是否是缓存广告位
     *
     * @return boolean
     */
    public boolean isCacheMode() {
        return cacheMode;
    }

    /**
     * 是否已回收
     *
     * @return boolean
     */
    public boolean isDestroy() {
        return this.destroyed.get();
    }

    public boolean isFillBottomAdPoolMode() {
        return hasLoadFlag(1024);
    }

    public boolean isFillHighEcpmMode() {
        return hasLoadFlag(4);
    }

    /**
     * 填充高价值广告位模式
     *
     * @return boolean
     */
    public boolean isFillHighEcpmPoolMode() {
        return hasLoadFlag(64);
    }

    /**
     * 填充虚拟位id缓存模式
     *
     * @return boolean
     */
    public boolean isFillVAdPosIdCacheMode() {
        return hasLoadFlag(32);
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return hasLoadFlag(16);
    }

    public boolean isNormalMode() {
        return hasLoadFlag(1);
    }

    public boolean isPositionIsSourceRequestUpload(String key) {
        return getUnitStatistic(key).isPositionIsSourceRequestUpload();
    }

    /**
     * 是否是展示后预加载模式
     *
     * @return boolean
     */
    public boolean isPreloadAfterImpressionMode() {
        return this.hasLoadFlag(512);
    }

    public boolean isPushCacheAfterAbnormalCheckMode() {
        return hasLoadFlag(2048);
    }

    /***
     * 是否是缓存
     * @return boolean
     */
    public boolean isPushCacheMode() {
        return hasLoadFlag(2);
    }

    public boolean isPushCacheSafeMode() {
        return this.hasLoadFlag(128);
    }

    /**
     * 是否准备就绪
     *
     * @return boolean
     */
    public boolean isReady() {
        // Ready only when a group exists, the group reports ready, and its winner is not a bidding
        // ad below the configured bid threshold.
        return this.stratifyGroup != null && this.stratifyGroup.isReady() && !this.isBidEcpmLimit(null, this.getSucceedLoader());
    }

    /**
     * 是否是启动预加载模式
     *
     * @return boolean
     */
    public boolean isStartPreLoadMode() {
        return this.hasLoadFlag(256);
    }

    public boolean isSuccessLoader(AdLoader adLoader) {
        return this.stratifyGroup != null && this.stratifyGroup.isSuccessLoader(adLoader);
    }

    /**
     * 支持原生渲染
     *
     * @return boolean
     */
    public boolean isSupportNativeRender() {
        return getSucceedLoader() != null && getSucceedLoader().isSupportNativeRender();
    }

    public boolean isVAdPosIdRequestMode() {
        return hasLoadFlag(8);
    }

    /**
     * 添加LoadMode标志位
     *
     * @param flag int
     */
    public final void addLoadFlag(int flag) {
        // ORs a flag into the bitmask without clearing the others: starting from 0, adding 256
        // then 2 leaves 258. Each load* entry point calls resetLoadMode first, so flags from an
        // earlier load do not carry into the next one.
        this.loadMode = flag | this.loadMode;
    }

    /**
     * 以缓存的adLoader创建分层组并加载
     *
     * @param adLoader AdLoader
     */
    public final void applyLoaderToGroup(PositionConfigBean bean, AdLoader adLoader, String sessionId) {
        // Wraps a pooled loader in a single-loader CacheAdLoaderStratifyGroup bound to this holder
        // and starts it. Both this holder and the loader's original holder are marked as cache
        // mode.
        AdGroupParams params = new AdGroupParams();
        params.setTargetWorker(this);
        params.setAdPositionID(this.positionId);
        params.setListener(this.adListenerProxy);
        params.setContext(context);
        params.setAdWorkerParams(this.params);
        params.setStgId(bean.getStgId());
        params.setAdPositionType(bean.getAdPositionType());
        params.setSessionId(sessionId);
        // Priority is reduced to 0 or 1: any nonzero priority becomes 1.
        params.setPriorityS(adLoader.getPriorityS() == 0 ? 0 : 1);
        YGAdHolder targetWorker = adLoader.getTargetWorker();
        if (targetWorker != null) {
            // The target worker is the holder that originally loaded the ad, which can differ from
            // this one. Its mode flags decide how the loader's statistics are tagged.
            targetWorker.cacheMode = true;
            if (targetWorker.isFillHighEcpmMode() || targetWorker.isFillHighEcpmPoolMode()) {
                // 高价值池填充的广告源需要记录stg配置
                if (targetWorker.isFillHighEcpmPoolMode()) {
                    // Ads filled into the high-ecpm pool take module, names and position type from
                    // this holder's config, overwriting whatever the filling load recorded.
                    adLoader.getStatisticsAdBean().setAdModule(bean.getModuleId());
                    adLoader.getStatisticsAdBean().setAdModuleName(bean.getModuleName());
                    adLoader.getStatisticsAdBean().setAdPosName(bean.getAdPosName());
                    adLoader.getStatisticsAdBean().setAdPositionType(bean.getAdPositionType());
                    adLoader.getStatisticsAdBean().setAdPositionTypeName(bean.getAdPositionTypeName());
                }
            } else {
                // Ads from ordinary loads get strategy type "0" when the config came from the
                // local cache, and "1" otherwise.
                if (bean.isLocalCacheConfig()) {
                    adLoader.getStatisticsAdBean().setStgType("0");
                } else {
                    adLoader.getStatisticsAdBean().setStgType("1");
                }
            }
        }
        // The new group replaces the previous one without destroying it here. load() at the end of
        // this method starts the cached loader.
        this.stratifyGroup = CacheAdLoaderStratifyGroup.create(params, adLoader);
        this.cacheMode = true;
        this.appendDebugMessage("广告源：" + adLoader.getSource().getSourceType());
        this.appendDebugMessage("策略中的优先级：" + adLoader.getPriorityS());
        this.appendDebugMessage("优先级中的权重：" + adLoader.getWeightL());
        this.appendDebugMessage("是否从缓存获取：" + true);
        this.appendDebugMessage("广告源ID：" + adLoader.getPositionId());
        // Strategy info is applied to the tracker before the group starts loading.
        this.eventTracker.applyAutoStrategy(bean);
        this.stratifyGroup.load();
    }

    /**
     * Uploads the ad-unit event for one session at most once. The session's uploaded flag plus
     * method-level synchronization stop two callbacks from both passing the check. The reported
     * bean is the winner's own, this session's unit bean for a shared-pool ad from another
     * session, or the unit bean when nothing filled. Afterwards the pool is always refreshed, and
     * show-cache preload is checked only after a first upload.
     */
    public synchronized void uploadAdUnitRequestEvent(String sessionId) {
        AdWorkerStatisticsBean simpleAdStatisticsHolder = getUnitStatistic(sessionId);
        boolean uploaded = simpleAdStatisticsHolder.isHasUploadAdUnitRequestEvent();
        int fillCount = simpleAdStatisticsHolder.getAdLoadedSuccessCount();
        int autoConfigWtfCount = simpleAdStatisticsHolder.getAutoConfigWtfCount();
        int unitRequestNum = simpleAdStatisticsHolder.getUnitRequestNum();
        String unitRequestType = simpleAdStatisticsHolder.getUnitRequestType();

        StatisticsAdBean unitBean = simpleAdStatisticsHolder.getAdUnitRequestBean();
        int configWtfFillCount = unitBean.getConfigWtfFillCount();
        boolean isUseLocalStg = unitBean.isUseLocalStg();
        String fetchLocalStgReason = unitBean.getFetchLocalStgReason();
        // Links the unit bean to the tracker's current session before any branch uses it.
        unitBean.setMSessionId(eventTracker.getSessionId2());

        boolean readUploaded = false;

        // A session that was already uploaded skips reporting, but still reaches the pool refresh
        // below.
        if (!uploaded) {
            /*获取成功的adLoader*/
            AdLoader successLoader = getSucceedLoader();
            long startTime = unitBean.getStartRequestTime();
            long endRequestTime = SystemClock.uptimeMillis();
            StatisticsAdBean succeedAdBean;
            // A cache-path show from the same session replaces the group's winner when there is no
            // winner or the shown ad pays more. For example, winner ecpm 8 against shown ecpm 12
            // reports the shown ad.
            if (showCacheLoader != null && showCacheLoader.getSessionId().equals(sessionId)
                    && (successLoader == null || successLoader.getEcpm() < showCacheLoader.getEcpm())) {
                successLoader = showCacheLoader;
                LogUtils.logd("ygsdk_AD_STATIST_" + positionId, "showCache已展示了实时加载的AdLoader代码位" + successLoader.getPositionId());
            }
            if (successLoader != null) {
                // Shared-pool ads loaded in another session keep this session's unit statistics.
                // All other winners report their own bean, with the placement id filled in.
                if (!successLoader.isAdCodeSharePoolCache() || successLoader.getSessionId().equals(sessionId)) {
                    succeedAdBean = successLoader.getStatisticsAdBean();
                    succeedAdBean.setPlacementId(successLoader.getPositionId());
                    if (this.isFillHighEcpmMode()) {
                        // 把打点加上当前代码位的信息
                        succeedAdBean.setCurrentPlacementId(successLoader.getPositionId());
                        succeedAdBean.setCurrentSourceId(successLoader.getSource().getSourceType());
                        succeedAdBean.setCurrentPlacementEcpm(successLoader.getEcpm());
                        succeedAdBean.setCurrentPlacementPriority(successLoader.getStatisticsAdBean().getPriority());
                        // In high-ecpm fill mode, the cache-time difference reads highEcpmInfo, so
                        // that mode relies on loadFillHighEcpm having supplied it.
                        succeedAdBean.setCacheTake(successLoader.getCacheTime() - highEcpmInfo.getCacheTime());
                    }
                } else {
                    // 如果是被从共享缓存池里拿出来的广告，那么它的ad_unit 埋点，需要用原来广告自己的，不能用共享池里的广告的
                    LogUtils.logi("ygsdk_AD_STATIST_" + positionId, "如果是从共享缓存池里拿出来的广告，那么它的ad_unit 埋点，需要用原来广告自己的，不能用共享池里的广告的");
                    // Reuses this session's unit bean, which updateUnitBeanByShareCachePoolAd
                    // fills from the shared ad.
                    succeedAdBean = unitBean;
                    if (this.isFillHighEcpmMode()) {
                        succeedAdBean.setCurrentPlacementId(succeedAdBean.getPlacementId());
                        succeedAdBean.setCurrentSourceId(succeedAdBean.getSourceId());
                        succeedAdBean.setCurrentPlacementEcpm(succeedAdBean.getAdEcpm());
                        succeedAdBean.setCurrentPlacementPriority(succeedAdBean.getPriority());
                        // Here the elapsed time is measured up to now, rather than up to the
                        // loader's own cache time.
                        succeedAdBean.setCacheTake(SystemClock.elapsedRealtime() - highEcpmInfo.getCacheTime());
                    }
                }
                LogUtils.logd("ygsdk_AD_STATIST_" + positionId, "当前Unit所使用的代码位：" + succeedAdBean.getPlacementId() + ",来自物理位：" + succeedAdBean.getAdPosId() + ", ecpm : " + succeedAdBean.getAdEcpm());
                // The preload type is set before the strategy type; both come from the same mode
                // flags.
                fillPreloadType(succeedAdBean, getAdPrepareGetStatisticsBean());
                // Strategy type codes follow the mode flags in this order, and the first match
                // wins. With none of these flags set, the bean keeps the type it already had.
                if (this.isFillHighEcpmMode()) {
                    succeedAdBean.setStgType("2");
                    // 缓存广告位的信息
                    succeedAdBean.setCachePlacementId(highEcpmInfo.getCachePlacementId());
                    succeedAdBean.setCacheSourceId(highEcpmInfo.getCacheSourceId());
                    succeedAdBean.setCachePlacementEcpm(highEcpmInfo.getCachePlacementEcpm());
                    succeedAdBean.setCachePlacementPriority(highEcpmInfo.getCachePlacementPriority());
                } else if (this.isFillHighEcpmPoolMode()) {
                    succeedAdBean.setStgType("3");
                } else if (this.isFillBottomAdPoolMode()) {
                    succeedAdBean.setStgType("6");
                } else if (this.isStartPreLoadMode()) {
                    succeedAdBean.setStgType("4");
                } else if (this.isPreloadAfterImpressionMode()) {
                    succeedAdBean.setStgType("5");
                } else if (this.isPushCacheAfterAbnormalCheckMode()) {
                    succeedAdBean.setStgType("7");
                }
                /* 记录adworker的hashcode */
                if (successLoader.getTargetWorker() != null) {
                    succeedAdBean.setTargetAdWorkerHashCode(successLoader.getTargetWorker().hashCode());
                }
                succeedAdBean.setHasAutoConfig(unitBean.getHasAutoConfig());
                succeedAdBean.setFillCount(fillCount);
                succeedAdBean.setAutoConfigWtfCount(autoConfigWtfCount);//自有广告源化从后台获取到的广告源数量
                succeedAdBean.setUnitRequestNum(unitRequestNum);//unit次数
                succeedAdBean.setUnitRequestType(unitRequestType); //unit类型，实时、缓存、Show缓存

                succeedAdBean.setConfigWtfFillCount(configWtfFillCount);
                succeedAdBean.setUseLocalStg(isUseLocalStg);
                succeedAdBean.setFetchLocalStgReason(fetchLocalStgReason);

                // The duration runs from the ad-source start that onGetConfigSuccess recorded to
                // the endRequestTime taken above.
                long startRequestTime = simpleAdStatisticsHolder.getStartRequestAdSourceTimeMillis();
                long take = endRequestTime - startRequestTime;
                // A non-positive duration is recomputed against the current uptime.
                if (take <= 0) {
                    take = SystemClock.uptimeMillis() - startRequestTime;
                }
                eventTracker.setAdShowTime(take);
                LogUtils.logd("ygsdk_AD_LOAD", "=================================================");
                LogUtils.logd("ygsdk_AD_LOAD", "开始上报Unit " + succeedAdBean.getPlacementId() + ", take : " + take);
                LogUtils.logd("ygsdk_AD_LOAD", "=================================================");
                StatisticsHelp.adUnitRequestStatistic(succeedAdBean, startRequestTime, endRequestTime, take);

                // The uploaded flag is set right after the event, so an MShow report that was held
                // back for it can go out now.
                simpleAdStatisticsHolder.setHasUploadAdUnitRequestEvent(true);
                /* 检测展示的delay状态 */
                if (simpleAdStatisticsHolder.isDelayUploadMShow()) {
                    // A show that came before this upload was deferred. It is reported now, and
                    // the flag is cleared so it is sent only once.
                    simpleAdStatisticsHolder.setDelayUploadMShow(false);
                    eventTracker.reportMShow(this.stratifyGroup);
                }

                // bid相关
                StatisticsAdBean statisticsAdBean = successLoader.getStatisticsAdBean();
                // Tells the bid record manager that this session loaded, passing the winner's true
                // ecpm and source plus a wall-clock timestamp.
                BidRecordManager.getInstance().notifyLoaded(true, statisticsAdBean.getSessionId(), successLoader.getSourceSessionId(), statisticsAdBean.getAdPosId(), successLoader.getPositionId(), successLoader.getPositionType(), statisticsAdBean.getTrueEcpm(), statisticsAdBean.getSourceId(), false, System.currentTimeMillis());
            } else {
                // With no winner, the unit bean itself is completed and reported, carrying this
                // holder's hash code and the bean's own request duration.
                fillPreloadType(unitBean, getAdPrepareGetStatisticsBean());
                if (this.isFillHighEcpmMode()) {
                    unitBean.setStgType("2");
                } else if (this.isFillHighEcpmPoolMode()) {
                    unitBean.setStgType("3");
                } else if (this.isFillBottomAdPoolMode()) {
                    unitBean.setStgType("6");
                } else if (this.isStartPreLoadMode()) {
                    unitBean.setStgType("4");
                } else if (this.isPreloadAfterImpressionMode()) {
                    unitBean.setStgType("5");
                } else if (this.isPushCacheAfterAbnormalCheckMode()) {
                    unitBean.setStgType("7");
                }

                /* 记录adworker的hashcode */
                unitBean.setTargetAdWorkerHashCode(this.hashCode());
                unitBean.setFillCount(fillCount);
                unitBean.setAutoConfigWtfCount(autoConfigWtfCount);//自有广告源化从后台获取到的广告源数量
                unitBean.setUnitRequestNum(unitRequestNum);//unit次数
                unitBean.setUnitRequestType(unitRequestType); //unit类型，实时、缓存、Show缓存
                // The finish time is stamped just before the report, since no loader supplies one
                // here.
                unitBean.setFinishRequestTime(SystemClock.uptimeMillis());
                StatisticsHelp.adUnitRequestStatistic(unitBean, startTime, endRequestTime, unitBean.getAdRequestTake());

                LogUtils.logd("ygsdk_AD_LOAD", "=================================================");
                LogUtils.logd("ygsdk_AD_LOAD", "开始上报Unit " + this.positionId + " , take : " + unitBean.getAdRequestTake());
                LogUtils.logd("ygsdk_AD_LOAD", "=================================================");

                eventTracker.setAdShowTime(unitBean.getAdRequestTake());

                simpleAdStatisticsHolder.setHasUploadAdUnitRequestEvent(true);
                /* 检测展示的delay状态 */
                if (simpleAdStatisticsHolder.isDelayUploadMShow()) {
                    simpleAdStatisticsHolder.setDelayUploadMShow(false);
                    eventTracker.reportMShow(this.stratifyGroup);
                }
            }
            // Marks that this call did the upload, which gates the show-cache preload check below.
            readUploaded = true;
        } else {
            LogUtils.logd("ygsdk_AD_LOAD_" + positionId, "已上报过Unit，不重复上报");
        }
        // Runs whether or not an upload happened: the holder's pool is merged into the global pool
        // of its mode under cacheKey.
        this.refreshCacheToAdCachePool(this.cacheKey);

        /* 上报成功的时候，检测是否需要重新预拉取 */
        if (readUploaded) {
            this.checkShowCachePreload(null);
        }
    }

    /**
     * 检测ShowCache展示后是否需要预拉取
     *
     * @param bean PositionConfigBean
     */
    public final void checkShowCachePreload(PositionConfigBean bean) {
        // Needs both a cache-path shown loader and a current group. The loader is re-parented to
        // the group and then asked to check refilling under its original holder's cache key;
        // otherwise the method only logs. The bean argument is not read.
        if (showCacheLoader != null && stratifyGroup != null) {
            showCacheLoader.setParentAdLoaderStratifyGroup(stratifyGroup);
            if (showCacheLoader.getTargetWorker() != null) {
                showCacheLoader.checkPushCache(showCacheLoader.getTargetWorker().getCacheKey());
                return;
            }
            LogUtils.logi("ygsdk_AD_LOAD", "ShowCache检查展示后预加载失败，showCacheAdLoader.getTargetWorker()为空");
            return;
        }
        LogUtils.logi("ygsdk_AD_LOAD", "ShowCache检查展示后预加载失败，showCacheAdLoader=" + showCacheLoader + ", group=" + stratifyGroup);
    }

    public AdWorkerStatisticsBean getUnitStatistic(String sessionId) {
        AdWorkerStatisticsBean adWorkerStatisticsBean;
        // Returns the session's statistics. On first access it creates and stores a new entry that
        // carries the position's source-request-upload setting. A null sessionId would throw,
        // because ConcurrentHashMap rejects null keys.
        if (unitStatistics.containsKey(sessionId)) {
            adWorkerStatisticsBean = unitStatistics.get(sessionId);
        } else {
            adWorkerStatisticsBean = new AdWorkerStatisticsBean();
            adWorkerStatisticsBean.setPositionIsSourceRequestUpload(AdConfigCenter.getInstance()
                    .positionIsSourceRequestUpload(positionId));
            unitStatistics.put(sessionId, adWorkerStatisticsBean);
        }
        return adWorkerStatisticsBean;
    }

    public void refreshCacheToAdCachePool(String cacheKey) {
        // Merges this holder's pool into the global high-ecpm, bottom or normal pool, chosen by
        // the current mode.
        AdCachePool adCachePool = this.getAdCachePool();
        if (this.isFillHighEcpmPoolMode()) {
            AdCachePoolManager.highEcpmPool().merge(cacheKey, adCachePool);
        } else if (isFillBottomAdPoolMode()) {
            AdCachePoolManager.bottomPool().merge(cacheKey, adCachePool);
        } else {
            AdCachePoolManager.normalPool().merge(cacheKey, adCachePool);
        }
    }

    /**
     * 设置IAdListener
     *
     * @param listener IAdListener
     */
    public void setAdListener(IAdListener listener) {
        // Replaces the proxy as a whole, so a listener set earlier is dropped. Listeners in
        // adListeners stay, because the same list is handed to the new proxy.
        this.adListenerProxy = new SimpleAdListenerProxy(listener, adListeners) {
            private void reportShowSuccess() {
                // Reports a successful show with the current winner; onAdShowed posts this call to
                // the UI thread.
                eventTracker.onAdShowSuccess(YGAdHolder.this, getSucceedLoader());
            }

            @Override
            public void onAdClosed() {
                // Marks the holder closed before forwarding, so createLoaderGroup's repeat-load
                // warning sees the closed state.
                adClosed = true;
                super.onAdClosed();
            }

            @Override
            public void onAdFailed(String errorMsg) {
                LogUtils.logd(adWorkerLog, YGAdHolder.this + "，执行了 onAdFailed");
                if (isNormalMode()) {
                    LogMts.adLoadFailure(positionId, errorMsg);
                }
                // A failure also ends loading: the pending timeout is removed and
                // loadCallbackFired is set, so a later showCache fails at once instead of waiting.
                cancelTimeoutAndMarkLoaded();
                /* 记录标志位 */
                if ("所有广告源加载失败".equals(errorMsg)) {
                    // Only the exact all-sources-failed message sets allLoadFailed; any other
                    // failure text leaves it unchanged.
                    allLoadFailed = true;
                }
                super.onAdFailed(errorMsg);
            }

            @Override
            public void onAdLoaded() {
                AdLoader ss = getSucceedLoader();
                // The ecpm is corrected before the threshold check, so the check uses the
                // corrected value.
                MeteorCallbackEcpmFixer.tryFixMeteorCallbackEcpm(YGAdHolder.this, ss);
                LogUtils.logd(adWorkerLog, YGAdHolder.this + "，执行了 onAdLoaded 引用计数： " + (ss != null ? ss.getCacheQuoteCount() : -1));
                /* 在这里检测展示的ecpm是否大于等于bid的门槛值 */
                if (isBidEcpmLimit(null, ss)) {
                    // A bidding winner below the bid threshold is turned into a failure with its
                    // own message, and onAdLoaded is not forwarded. For example, a threshold of 20
                    // with ecpm 15 ends here.
                    onAdFailed("bid竞胜但低于门槛值");
                    return;
                }
                if (isNormalMode()) {
                    LogMts.adLoadSuccess(positionId, getSucceedLoader());
                }
                // Cancels the timeout and marks the callback before any listener runs.
                cancelTimeoutAndMarkLoaded();
                super.onAdLoaded();
                /* 已经销毁时，把未展示的广告放回缓存池 */
                if (isDestroy() && ss != null && !ss.isHasTransferShow() && !ss.isCache() && ss.getPriorityS() != 0) {
                    // After destroy, an unshown live ad with nonzero priority goes back into a
                    // pool under cacheKey: the high-ecpm pool in pool-fill mode, the normal pool
                    // otherwise.
                    if (isFillHighEcpmPoolMode()) {
                        AdCachePoolManager.highEcpmPool().put(cacheKey, ss);
                    } else {
                        AdCachePoolManager.normalPool().put(cacheKey, ss);
                    }
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                LogMts.adShowFailure(positionId, errorInfo);
                // Show-failure statistics are posted to the UI thread before the external
                // listeners are told.
                postShowFailure(errorInfo);
                super.onAdShowFailed(errorInfo);
            }

            @Override
            public void onAdShowed() {
                LogMts.adShowSuccess(positionId);
                // 在主线程上报展示成功
                ThreadUtils.runInUIThread(() -> reportShowSuccess());
                super.onAdShowed();
            }
        };
    }

    public void setAdWorkerLog(String adWorkerLog) {
        this.adWorkerLog = adWorkerLog;
    }

    public void setLoadVAdPosIdHostRequest() {
        // Adds flag 16 without resetting the mask. Every load* method clears the mask first, so
        // the flag only survives if it is added after that reset.
        addLoadFlag(16);
    }

    public void load() {
        LogUtils.logd(adWorkerLog, this + "执行了load");
        // Normal mode: clears the mask and sets flag 1. That flag enables the normal-only steps in
        // requestAd, such as the duplicate-load guard, reuse of an unshown fill and cache reuse.
        resetLoadMode();
        addLoadFlag(1);
        requestAd();
    }

    /**
     * The bottom-pool config must be stored before requestAd, because for flag 1024 requestAd
     * hands off to dispatchBottomPoolConfig, which reads it.
     */
    public void loadFillBottomAdPool(BottomAdPoolConfigHolder bottomPoolInfo) {
        resetLoadMode();
        this.bottomPoolInfo = bottomPoolInfo;
        addLoadFlag(1024);
        requestAd();
    }

    /**
     * highEcpmInfo must be set before requestAd, because the config request built there reads its
     * ecpm as the cache price.
     */
    public void loadFillHighEcpm(CacheAdInfo highEcpmInfo) {
        resetLoadMode();
        addLoadFlag(4);
        this.highEcpmInfo = highEcpmInfo;
        requestAd();
    }

    /**
     * The times and config item are stored before requestAd, which for flag 64 dispatches the
     * stored item instead of fetching config.
     */
    public void loadFillHighEcpmPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfigItem,
            long highEcpmStartTime, long finishRequestTime) {
        resetLoadMode();
        addLoadFlag(64);
        this.highEcpmConfigItem = highEcpmConfigItem;
        this.highEcpmStartTime = highEcpmStartTime;
        this.finishRequestTime = finishRequestTime;
        requestAd();
    }

    /**
     * Flag 32 marks a virtual-position cache fill, which createLoaderGroup treats as a preload.
     */
    public void loadFillVADPosIdCache() {
        resetLoadMode();
        addLoadFlag(32);
        requestAd();
    }

    /**
     * Flags 512 and 32 together give mask 544, for which fillPreloadType reports 2 and
     * getRequestStgType returns 5.
     */
    public void loadFillVADPosIdCacheEmptyAutoPush() {
        resetLoadMode();
        addLoadFlag(512);
        addLoadFlag(32);
        requestAd();
    }

    /**
     * Flags 256 and 32 give preload type 1 and request strategy type 4.
     */
    public void loadFillVADPosIdCacheForStartPreLoad() {
        resetLoadMode();
        addLoadFlag(256);
        addLoadFlag(32);
        requestAd();
    }

    /**
     * Flag 2 alone is push-cache mode, treated as a preload by createLoaderGroup. Without a
     * companion flag, the preload type stays 0.
     */
    public void loadPushCache() {
        resetLoadMode();
        addLoadFlag(2);
        requestAd();
    }

    /**
     * Mask 514 gives preload type 2 and request strategy type 5.
     */
    public void loadPushCacheCheckCacheEmptyAutoPush() {
        resetLoadMode();
        addLoadFlag(512);
        addLoadFlag(2);
        requestAd();
    }

    /**
     * Mask 2050 gives preload type 2 and request strategy type 7.
     */
    public void loadPushCacheForAbnormalCheck() {
        resetLoadMode();
        addLoadFlag(2048);
        addLoadFlag(2);
        requestAd();
    }

    /**
     * Mask 258 gives preload type 1 and request strategy type 4.
     */
    public void loadPushCacheForStartPreLoad() {
        resetLoadMode();
        addLoadFlag(256);
        addLoadFlag(2);
        requestAd();
    }

    /**
     * Flags 2 and 128: requestAd first looks for a pooled ad, and reports loaded without filling
     * when one passes the bid threshold.
     */
    public void loadPushCacheSafe() {
        resetLoadMode();
        addLoadFlag(2);
        addLoadFlag(128);
        requestAd();
    }

    /**
     * Stores the host loader before the request. With cached config, requestAd loads it directly;
     * otherwise the config request's success handler loads it.
     */
    public void loadVAdPosIdRequest(AdLoader hostLoader) {
        resetLoadMode();
        addLoadFlag(8);
        this.hostLoader = hostLoader;
        requestAd();
    }

    public void show(@NonNull Activity activity) {
        // Passes style -1 and no params on to the full overload.
        show(activity, -1, null);
    }

    public void show(@NonNull Activity activity, int showStyle) {
        show(activity, showStyle, null);
    }

    public void show(@NonNull Activity activity, YGAdHolderParams holderParams) {
        show(activity, -1, holderParams);
    }

    /**
     * 展示广告
     */
    public void show(@NonNull Activity activity, int showStyle, YGAdHolderParams holderParams) {
        if (holderParams != null) {
            // Params are replaced only when new ones are given; a null argument keeps the current
            // ones.
            this.params = holderParams;
        }
        // The show runs on the UI thread against the live group. It does nothing when the holder
        // is destroyed or no load built a group.
        ThreadUtils.runInUIThread(() -> showLoadedAd(activity, showStyle));
    }

    /**
     * 1. 如果有调用load 且回调了结果 则直接展示。并记录为key 回调
     * 2. 如果有调用load 未回调结果 则记录为key 回调
     * 3. 如果没有调用 直接拿缓存拉 记录为key 回调
     *
     * @param activity  Activity
     * @param showStyle int
     */
    public void showCache(@NonNull Activity activity, int showStyle) {
        // Shows through the cache path. With cached config it goes straight to showFromCache.
        // Without config it installs a listener that resumes the show once a config request
        // reports back.
        if (isDestroy()) {
            return;
        }
        PositionConfigBean status = AdConfigCache.getAdConfigStatus(positionId);
        if (status == null) {
            /* 在等待加载回调中的逻辑 */
            configListener = new IPositionConfigListener() {
                @Override
                public void onGetConfigFail(int code, String message) {
                    if (getAdListenerOf(YGAdHolder.this) != null) {
                        ErrorInfo oErrorInfo = new ErrorInfo();
                        oErrorInfo.setCode(code);
                        oErrorInfo.setMessage(message);
                        getAdListenerOf(YGAdHolder.this).onAdShowFailed(oErrorInfo);
                    }
                }

                @Override
                public void onGetConfigSuccess(PositionConfigBean bean) {
                    showFromCache(activity, showStyle, bean);
                }
            };
            // With no load started (loadMode 0) no config will arrive, so fail at once as well.
            if (loadCallbackFired || loadMode == 0) {
                LogUtils.logd(adWorkerLog, "showCache无配置，已回调但配置为空，物理位" + positionId);
                // Code 701 with the no-fill message goes to onAdShowFailed through the proxy, the
                // same result showFromCache gives when it has nothing to show.
                configListener.onGetConfigFail(701, "没有广告填充");
            } else {
                // Waits: ConfigResultListener calls configListener when the pending config request
                // finishes.
                LogUtils.logd(adWorkerLog, "showCache无配置，等待配置信息返回，物理位" + positionId);
            }
        } else {
            LogUtils.logd(adWorkerLog, "showCache有配置，进入showCache逻辑，物理位" + positionId);
            showFromCache(activity, showStyle, status);
        }
    }

    /**
     * 同步MGet上报
     */
    public void trackMGet() {
        // Reports the MGet event and, while loading is still running, a fill-timeout show failure.
        // onFillTimeout does not read the winner passed in.
        onFillTimeout(getSucceedLoader());
    }

    /**
     * 手动调用打点
     */
    @Deprecated
    public void trackMPrepare() {
        if (YGSdk.isDebug()) {
            // Debug builds show a toast with setup instructions; the manual prepare is recorded
            // either way, with the current scene.
            Toast.makeText(context, "如需使用MGet功能，请在SDK初始时设置builder.enableMTrack(true)", Toast.LENGTH_SHORT).show();
        }
        eventTracker.prepareManually(params == null ? null : params.getAdScene());
    }

    public void updateUnitAutoConfigWtfCount(String key, int num) {
        getUnitStatistic(key).setAutoConfigWtfCount(num);
    }

    public void updateUnitBeanByAutoConfig(String sessionId, AutoConfigManager.AdSourceInfo2 adSourceInfo2) {
        // Copies auto-config bid details into the session's unit bean. Null info or a missing unit
        // bean leaves the statistics unchanged.
        if (adSourceInfo2 == null) {
            return;
        }
        StatisticsAdBean adUnitRequestBean = getUnitStatistic(sessionId).getAdUnitRequestBean();
        if (adUnitRequestBean == null) {
            return;
        }
        adUnitRequestBean.setBidSourceId(adSourceInfo2.source);
        adUnitRequestBean.setBidSourceIdMax(adSourceInfo2.maxEcpmSource);
        adUnitRequestBean.setBidPrice(adSourceInfo2.bidEcpm);
        adUnitRequestBean.setBidPriceMax(adSourceInfo2.maxEcpm);
        adUnitRequestBean.setAutoStrategyVersion(adSourceInfo2.autoStrategyId);
        adUnitRequestBean.setAutoStrategyType(2);

        // A configured strategy type above zero overrides the default of 2.
        if(adUnitRequestBean.getAutoStrategyTypeConfig() > 0){
            adUnitRequestBean.setAutoStrategyType(adUnitRequestBean.getAutoStrategyTypeConfig());
        } else {
            adUnitRequestBean.setAutoStrategyType(2);
        }

        if (adSourceInfo2.autoStrategyItem != null) {
            adUnitRequestBean.setBidLevel(adSourceInfo2.autoStrategyItem.getAbscissa());
            adUnitRequestBean.setBidRange(adSourceInfo2.autoStrategyItem.getBidPriceLow(),
                    adSourceInfo2.autoStrategyItem.getBidPriceHigh());
        }
    }

    public void updateUnitBeanByShareCachePoolAd(String sessionId, AdLoader adLoader) {
        AdWorkerStatisticsBean unitStat = getUnitStatistic(sessionId);
        StatisticsAdBean fromBean = adLoader.getStatisticsAdBean();
        StatisticsAdBean unitBean = unitStat.getAdUnitRequestBean();
        if (unitBean == null) {
            return;
        }
        // Copies request ids, source, placement and ecpm from the shared-pool ad into this
        // session's unit bean, which uploadAdUnitRequestEvent reports for ads taken from another
        // session.
        unitBean.setCsjRequestId(fromBean.getCsjRequestId());
        unitBean.setPlacementRequestId(fromBean.getPlacementRequestId());
        unitBean.setSourceId(fromBean.getSourceId());
        unitBean.setPlacementId(fromBean.getPlacementId());
        unitBean.setAdEcpm(fromBean.getAdEcpm());
        unitBean.setAdEcpmReveal(fromBean.getTrueEcpm());
        unitBean.setOpenShare(fromBean.getOpenShare());
    }

    public void updateUnitHasAutoConfig(String key, boolean hasAutoConfig) {
        // Writes into the session's unit bean, which onGetConfigSuccess creates for each session
        // that reaches loading.
        getUnitStatistic(key).getAdUnitRequestBean().setHasAutoConfig(hasAutoConfig);
    }

    public boolean allAdLoaderLoadError() {
        // No group counts as all failed. Otherwise every group in the chain must report that all
        // its loaders failed; the first group with a non-failed loader makes the result false.
        if (stratifyGroup == null) {
            return true;
        }

        AbstractAdLoaderStratifyGroup iterator = stratifyGroup;
        while (iterator != null) {
            if (!iterator.allAdLoaderLoadError()) {
                return false;
            }
            iterator = iterator.getNextAdLoaderStratifyGroup();
        }
        return true;
    }

    public boolean isBidEcpmLimit(PositionConfigBean oPositionConfigBean, AdLoader adLoader) {
        // Only bidding loaders are checked. With no config passed in or cached, the threshold is
        // -1, so any non-negative ecpm passes. With a threshold of 20, ecpm 15 returns true,
        // meaning the ad is below the limit.
        if (adLoader == null || !adLoader.isBiddingMode()) {
            return false;
        }
        if (oPositionConfigBean == null) {
            oPositionConfigBean = AdConfigCache.getAdConfigStatus(positionId);
        }
        // -1 is the threshold used when no config is available.
        double limit = -1;
        if (oPositionConfigBean != null) {
            limit = oPositionConfigBean.getBidEcpmLimit();
        }
        LogUtils.logi("ygsdk_AD_LOAD",
                "广告位：" + positionId + "，代码位：" + adLoader.getPositionId() + ", ecpm:" + adLoader.getEcpm() + ", bid门槛：" + limit);
        return adLoader.getEcpm() < limit;
    }

    public final void createLoaderGroup(String sessionId, PositionConfigBean bean) {
        // With no ad config and no bid strategy, the method returns without touching the current
        // group.
        if (bean.getAdConfig() == null && !bean.isBidStrategy()) {
            return;
        }
        if (stratifyGroup != null) {
            //重复调用AdWorker.load的处理
            if (YGSdk.isDebug()) {
                // Debug-only warning for calling load again while the winner is neither shown nor
                // closed. Destroying the group below would leave that ad without callbacks.
                AdLoader succeedAdLoader = getSucceedLoader();
                if (succeedAdLoader != null && !succeedAdLoader.isHasTransferShow() && !adClosed) {
                    String message = "重复调用androidx.core.support.adcore.core.AdWorker.load，须在androidx.core.support.adcore.core.IAdListener.onAdClosed中调用";
                    LogUtils.loge(adWorkerLog, message);
                    message = "当前AdWorker未走完一个广告展示周期，重复调用androidx.core.support" + ".adcore.core.AdWorker.load，会导致当前展示的广告源无回调，请调整至androidx.core" + ".support.adcore.core" + ".IAdListener.onAdClosed中调用androidx.core.support.adcore.core.AdWorker.load";
                    LogUtils.loge(adWorkerLog, message);
                    ToastUtils.showShort("重复调用AdWorker.load，须在onAdClosed中调用");
                }
            }
            // The old group is destroyed before a new one is built, and adClosed is reset for the
            // new cycle.
            adClosed = false;
            stratifyGroup.destroy();
        }

        // Time from requestAd's start to group creation, handed to the loader factory as the
        // request time.
        long takeTime = SystemClock.uptimeMillis() - loadStartTime;

        // Every cache-filling mode marks the loaders as preloads; normal and virtual-position
        // request modes do not.
        boolean preLoad = isPushCacheMode() || isFillHighEcpmMode() || isFillVAdPosIdCacheMode() || isFillHighEcpmPoolMode() || this.isFillBottomAdPoolMode();
        AdLoaderFactory.LoaderParams loaderParams = new AdLoaderFactory.LoaderParams();
        loaderParams.sessionId = sessionId;
        loaderParams.positionTag = productId;
        loaderParams.preLoad = preLoad;
        loaderParams.context = context;
        loaderParams.adHolder = this;
        loaderParams.positionConfig = bean;
        loaderParams.adRequest = request;
        loaderParams.requestTime = takeTime;
        // The factory may return null; onGetConfigSuccess checks for that and reports that no
        // loader was built.
        this.stratifyGroup = AdLoaderFactory.createLoaderStratifyGroup(loaderParams);
    }

    public final void reportLoadMode(String sessionId) {
        // Classifies the chain for statistics: a group with fewer than two loaders counts as
        // serial, otherwise as parallel. Sizes [1, 3] without bidding give the serial-parallel
        // label. All single-loader groups give serial, or parallel under bidding. Any parallel
        // group under bidding gives the mixed label.
        boolean hasSerial = false;
        boolean hasParallel = false;
        boolean isBid = stratifyGroup instanceof BiddingStratifyGroup;
        AbstractAdLoaderStratifyGroup iterator = stratifyGroup;
        while (iterator != null) {
            if (iterator.getAdLoadersSize() < 2) {
                if (!hasSerial) {
                    hasSerial = true;
                }
            } else {
                if (!hasParallel) {
                    hasParallel = true;
                }
            }
            // Stops walking once both kinds have been seen, since further groups cannot change the
            // label.
            if (hasSerial && hasParallel) {
                break;
            }
            iterator = iterator.getNextAdLoaderStratifyGroup();
        }

        String loadMode;
        if (hasParallel) {
            loadMode = isBid ? "混合串并行" : "串并行";
        } else {
            loadMode = isBid ? "并行" : "串行";
        }

        getUnitStatistic(sessionId).setLoadMode(loadMode);
    }

    public final void resetLoadMode() {
        // Clears every mode flag; each load* entry point calls this before setting its own flags.
        this.loadMode = 0;
    }

    public final void postBottomPoolFill() {
        // Posts the bottom-pool dispatch to the UI thread; requestAd calls this from a background
        // executor.
        ThreadUtils.runInUIThread(this::dispatchBottomPoolConfig);
    }

    private void destroyInternal() {
        // Marks the holder destroyed first, so a late onAdLoaded puts its unshown ad back into a
        // pool. Then it detaches the external listener. A shown winner is destroyed only when
        // VAdRequestDispatchCenter says this holder should request a new ad. Context and params
        // are released last.
        LogUtils.logd(adWorkerLog, this + " 执行了destroy");
        // 标志位，避免还在回调的广告被放在高价值池
        destroyed.set(true);
        // 解除外部回调
        if (adListenerProxy != null) {
            adListenerProxy.setAdListener(null);
        }
        AdLoader succeedLoader = getSucceedLoader();
        if (succeedLoader != null) {
            if (VAdRequestDispatchCenter.getInstance().shouldRequestNewAd(this)) {
                if (succeedLoader.isHasTransferShow()) {
                    LogUtils.logd(adWorkerLog, this + " 销毁广告 " + succeedLoader);
                    destroyLoader(succeedLoader);
                }
            } else {
                LogUtils.logd(adWorkerLog, this + " 虚拟广告位在用，别回收广告");
            }
        }

        // 内存回收
        this.context = null;
        this.params = null;
    }

    public final void destroyLoader(AdLoader oAdLoader) {
        // Null-tolerant: destroys the loader directly and leaves its group in place.
        if (oAdLoader == null) {
            return;
        }
        oAdLoader.getParentAdLoaderStratifyGroup();
        oAdLoader.destroy();
    }

    /**
     * @param flag int
     * @return boolean
     */
    public final boolean hasLoadFlag(int flag) {
        // True only when every bit of flag is set. With mask 258, flag 2 gives true and flag 4
        // gives false.
        return (loadMode & flag) == flag;
    }

    private void dispatchHighEcpmConfig() {
        // 派发高价值配置
        if (highEcpmConfigItem != null) {
            // Uses a fresh session and the start time given to loadFillHighEcpmPool, then feeds
            // the stored config item straight to a ConfigResultListener. No config request is sent
            // in this mode.
            String requestParamsId = StatisticsHelp.randomSessionId();
            getUnitStatistic(requestParamsId).setStartRequestTimeMillis(highEcpmStartTime); //记录开始加载的时间
            ConfigResultListener configResultListener = new ConfigResultListener(this, requestParamsId);
            // An item that failed goes through onGetConfigFail with code -1 and the item's own
            // message.
            if (highEcpmConfigItem.isSuccess()) {
                configResultListener.onGetConfigSuccess(highEcpmConfigItem);
            } else {
                configResultListener.onGetConfigFail(-1, highEcpmConfigItem.errorMsg);
            }
        } else if (adListenerProxy != null) {
            // Without a stored item, the load fails at once through the proxy.
            adListenerProxy.onAdFailed("填充高价值广告池配置为空");
        }
    }

    private void dispatchBottomPoolConfig() {
        LogUtils.logd(adWorkerLog, "startFillBottomAdPoolMode");
        // 派发兜底广告池配置
        if (bottomPoolInfo != null && bottomPoolInfo.getBottomAdPoolConfigItem() != null) {
            // Same flow as the high-ecpm path, but the start time is now and the config comes from
            // the stored bottom-pool holder.
            String sessionId = StatisticsHelp.randomSessionId();
            //记录开始加载的时间
            getUnitStatistic(sessionId).setStartRequestTimeMillis(SystemClock.uptimeMillis());
            ConfigResultListener configResultListener = new ConfigResultListener(this, sessionId);
            if (bottomPoolInfo.getBottomAdPoolConfigItem().isSuccess()) {
                configResultListener.onGetConfigSuccess(bottomPoolInfo.getBottomAdPoolConfigItem());
            } else {
                configResultListener.onGetConfigFail(-1, bottomPoolInfo.getBottomAdPoolConfigItem().errorMsg);
            }
        } else if (adListenerProxy != null) {
            adListenerProxy.onAdFailed("填充兜底广告池配置为空");
        }
    }

    /**
     * 用于ShowCache的逻辑时，返回最后展示的 adLoader
     *
     * @return AdLoader
     */
    public final AdLoader getFirstCachedLoader() {
        // Slot 0 of collectCachedLoaders, which is null when no pool has a candidate.
        return collectCachedLoaders()[0];
    }

    // 从缓存池里获取第一个cache loader
    public final AdLoader fetchCachedLoader(PositionConfigBean bean, boolean isEnableHighEcpm) {
        // 当前物理位
        String normalCacheKey = getNormalCacheKey();
        // 高价值池
        String highPoolKey = getHighEcpmPoolCacheKey();
        // adCode共享池
        String adCodeSharePoolKey = getAdCodeSharePoolCacheKey();
        // This local mode, not the field, is 1 when params ask to skip the high pool for this
        // load, which disables the high-ecpm lookup.
        int loadMode = this.getParams() != null && this.getParams().isLoadPassHighPool() ? 1 : 0;
        // 从高价值池里拿出一个缓存的广告
        AdLoader highEcpmAdLoader = null;
        // The high pool is read without removal. When it is empty, autoFill is asked to refill it
        // for this position type.
        if (loadMode == 0 && AdHighEcpmPoolLoader.getInstance().shouldUseHighPool(this.positionId, bean)) {
            LogUtils.logi(adWorkerLog, "支持从高价广告池获取广告");
            highEcpmAdLoader = AdCachePoolManager.highEcpmPool().getAd(highPoolKey, false);
            if (highEcpmAdLoader != null) {
                LogUtils.logi(adWorkerLog, "高价广告池中查询广告 " + highEcpmAdLoader.getPositionId());
                LogUtils.logi(adWorkerLog, "高价广告池中查询广告ECPM " + highEcpmAdLoader.getEcpm());
            } else {
                LogUtils.logi(adWorkerLog, "高价广告池无缓存广告");
                AdHighEcpmPoolLoader.getInstance().autoFill(highPoolKey);
            }
        } else {
            if (loadMode != 0) {
                LogUtils.logi(adWorkerLog, "本次加载，AdWorker 参数指定 不从高价广告池查询广告");
            } else {
                LogUtils.logi(adWorkerLog, "不支持从高价广告池查询广告");
            }
        }

        // adCode共享池里拿出一个缓存的广告
        AdLoader shareAdLoader = AdCachePoolManager.sharePool().getShareAd(adCodeSharePoolKey, this.getPosition(), this.getVAdPosId(), false);
        // shareResult, not shareAdLoader, decides below whether the shared pool counts as holding
        // a cache for this normal key and type key.
        boolean shareResult = AdCachePoolManager.sharePool().hasShareCache(normalCacheKey, adCodeSharePoolKey);
        if (shareAdLoader != null) {
            LogUtils.logi(adWorkerLog, "共享广告池中查询广告 " + shareAdLoader.getPositionId());
            LogUtils.logi(adWorkerLog, "共享广告池中查询广告ECPM " + shareAdLoader.getEcpm());
        } else {
            LogUtils.logi(adWorkerLog, "共享广告池无缓存广告");
        }
        // 普通缓存池里拿出一个缓存的广告
        AdLoader normalAdLoader = null;
        // The normal pool is read only when the config enables caching, and always without
        // removal.
        if (bean.isEnableCache()) {
            LogUtils.logi(adWorkerLog, "广告池配置支持缓存");
            normalAdLoader = AdCachePoolManager.normalPool().getAd(normalCacheKey, false);
            if (normalAdLoader != null) {
                LogUtils.logi(adWorkerLog, "普通广告池中查询广告 " + normalAdLoader.getPositionId());
                LogUtils.logi(adWorkerLog, "普通广告池中查询广告ECPM " + normalAdLoader.getEcpm());
            } else {
                LogUtils.logi(adWorkerLog, "普通广告池无缓存广告");
            }
        } else {
            LogUtils.logi(adWorkerLog, "广告池配置不支持缓存，不从普通缓存池获取广告");
        }

        // Highest ecpm wins, and ties go to the first argument, so normal beats high, which beats
        // shared. For example, normal 10, high 10 and shared 12: the inner pick gives shared 12,
        // and the outer pick keeps shared 12.
        AdLoader result = pickHigherEcpm(normalAdLoader, pickHigherEcpm(highEcpmAdLoader, shareAdLoader));

        /* 最终加载结果 */
        if (highEcpmAdLoader == null && normalAdLoader == null && !shareResult) {
            // With no high or normal ad and no shared cache reported, any shared ad found above is
            // discarded, and the caller goes on to a live request.
            LogUtils.logd(adWorkerLog, "普通缓存为空 且 共享池没有该物理位或虚拟位的缓存，继续走实时请求");
            result = null;
        }

        if (result != null) {
            if (highEcpmAdLoader != null) {
                //最终使用的广告如果不是在高价值池里，那么就把高价值池里的数据写上
                if (result != highEcpmAdLoader) {
                    // A high-pool ad that lost records its own ecpm and the winner's ecpm in its
                    // statistics.
                    highEcpmAdLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(highEcpmAdLoader.getEcpm());
                    double ecpm = result.getEcpm();
                    highEcpmAdLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(ecpm);
                }
            }
            LogUtils.logi(adWorkerLog, "最终加载的缓存广告位 " + result.getPositionId());
            // requestAd and onGetConfigSuccess pass false on the normal path, which bumps the
            // reference count. They pass true for the push-cache-safe check, which only looks.
            if (!isEnableHighEcpm) {
                result.addCacheQuoteCount();
            }

            if (result.isHighEcpmPoolCache()) {
                cacheKey = highPoolKey;
            }
            if (result.isAdCodeSharePoolCache()) {
                cacheKey = adCodeSharePoolKey;
            }
            // Whichever pool supplied the ad, the last assignment leaves cacheKey as the normal
            // key.
            cacheKey = normalCacheKey;
            return result;
        }
        return null;
    }

    /*
     * 返回按ecpm排序的两个缓存广告loader，可能为空
     */
    public final AdLoader[] collectCachedLoaders() {
        // Starts from CachePoolSelector's two candidates for this position, then merges in this
        // holder's temporary waterfall and bidding entries by ecpm. The best two are kept, with
        // the higher one first.
        AdLoader[] cacheAdLoaders = CachePoolSelector.selectCacheCandidates(positionId, this, null, true, false);

        if (cacheAdLoaders != null && cacheAdLoaders[0] != null) {
            LogUtils.logi("ygsdk_AD_LOAD", "showCache缓存池-0: adPosId=" + cacheAdLoaders[0].getSceneAdId() + ", adPositionId=" + cacheAdLoaders[0].getPositionId() + ", vPosId=" + cacheAdLoaders[0].getAdPosId() + ", isCache=" + cacheAdLoaders[0].isCache() + ", ecpm=" + cacheAdLoaders[0].getEcpm() + ", isBid=" + cacheAdLoaders[0].isBiddingMode() + ", sessionId=" + cacheAdLoaders[0].getSessionId() + ", workerSessionId=" + sessionId);
        }
        if (cacheAdLoaders != null && cacheAdLoaders[1] != null) {
            LogUtils.logi("ygsdk_AD_LOAD", "showCache缓存池-2: adPosId=" + cacheAdLoaders[1].getSceneAdId() + ", adPositionId=" + cacheAdLoaders[1].getPositionId() + ", vPosId=" + cacheAdLoaders[1].getAdPosId() + ", isCache=" + cacheAdLoaders[1].isCache() + ", ecpm=" + cacheAdLoaders[1].getEcpm() + ", isBid=" + cacheAdLoaders[1].isBiddingMode() + ", sessionId=" + cacheAdLoaders[1].getSessionId() + ", workerSessionId=" + sessionId);
        }

        String cacheKey = getCacheKey();
        AdLoader tempPoolLoader = null;
        AdLoader tempBiddingLoader = null;
        // Temporary entries are looked up only when a cacheKey exists, at levels 0 and 1.
        if (cacheKey != null) {
            tempPoolLoader = getCache(cacheKey, sessionId, 0);
            if (tempPoolLoader != null) {
                LogUtils.logi("ygsdk_AD_LOAD", "showCache临时池瀑布流: adPosId=" + tempPoolLoader.getSceneAdId() + ", adPositionId=" + tempPoolLoader.getPositionId() + ", vPosId=" + tempPoolLoader.getAdPosId() + ", isCache=" + tempPoolLoader.isCache() + ", ecpm=" + tempPoolLoader.getEcpm() + ", isBid=" + tempPoolLoader.isBiddingMode() + ", sessionId=" + tempPoolLoader.getSessionId() + ", workerSessionId=" + sessionId);
            }

            tempBiddingLoader = getCache(cacheKey, sessionId, 1);
            if (tempBiddingLoader != null) {
                LogUtils.logi("ygsdk_AD_LOAD", "showCache临时池Bidding: adPosId=" + tempBiddingLoader.getSceneAdId() + ", adPositionId=" + tempBiddingLoader.getPositionId() + ", vPosId=" + tempBiddingLoader.getAdPosId() + ", isCache=" + tempBiddingLoader.isCache() + ", ecpm=" + tempBiddingLoader.getEcpm() + ", isBid=" + tempBiddingLoader.isBiddingMode() + ", sessionId=" + tempBiddingLoader.getSessionId() + ", workerSessionId=" + sessionId);
            }
        }
        // A new array receives the results, so the selector's array is not modified.
        AdLoader[] adLoaders = new AdLoader[2];

        /* 处理最终广告 */
        adLoaders[0] = cacheAdLoaders[0];
        adLoaders[1] = cacheAdLoaders[1];
        /* 瀑布流临时池loader排序 */
        if (adLoaders[0] != null) {
            if (tempPoolLoader != null) {
                // A temporary entry at least as high as slot 0 takes the top and pushes slot 0
                // down. Otherwise it replaces slot 1 when that slot is empty or lower. For
                // example, selector [8, 5] with waterfall 6 becomes [8, 6].
                if (tempPoolLoader.getEcpm() >= adLoaders[0].getEcpm()) {
                    adLoaders[1] = adLoaders[0];
                    adLoaders[0] = tempPoolLoader;
                } else {
                    if (adLoaders[1] == null || tempPoolLoader.getEcpm() >= adLoaders[1].getEcpm()) {
                        adLoaders[1] = tempPoolLoader;
                    }
                }
            }
        } else {
            // With slot 0 empty, the temporary entry takes it, even when that entry is null.
            adLoaders[0] = tempPoolLoader;
        }
        /* Bidding临时池loader排序 */
        if (adLoaders[0] != null) {
            if (tempBiddingLoader != null) {
                // The same merge applies to the bidding entry: [8, 6] with bidding 9 becomes [9,
                // 8].
                if (tempBiddingLoader.getEcpm() >= adLoaders[0].getEcpm()) {
                    adLoaders[1] = adLoaders[0];
                    adLoaders[0] = tempBiddingLoader;
                } else {
                    if (adLoaders[1] == null || tempBiddingLoader.getEcpm() >= adLoaders[1].getEcpm()) {
                        adLoaders[1] = tempBiddingLoader;
                    }
                }
            }
        } else {
            adLoaders[0] = tempBiddingLoader;
        }

        return adLoaders;
    }

    public final void fillPreloadType(StatisticsAdBean adBean, StatisticsEventBean oStatisticsEventBean) {
        /* 拷贝M的requestId */
        adBean.setMSessionId(oStatisticsEventBean.getRequestId());
        // Copies the tracker's request id and sets a preload code: 3 for high-ecpm fill and 4 for
        // pool fill. Push-cache and virtual-position cache fills get 1 or 2 by companion flag, and
        // anything else gets 0. Mask 258 gives 1; mask 2 alone gives 0.
        if (this.isFillHighEcpmMode()) {
            adBean.setPreloadType(3);
            return;
        } else if (this.isFillHighEcpmPoolMode()) {
            adBean.setPreloadType(4);
            return;
        } else if (this.isPushCacheMode() || this.isFillVAdPosIdCacheMode()) {
            if (this.isStartPreLoadMode()) {
                adBean.setPreloadType(1);
                return;
            } else if (this.isPreloadAfterImpressionMode()) {
                adBean.setPreloadType(2);
                return;
            } else if (this.isPushCacheAfterAbnormalCheckMode()) {
                adBean.setPreloadType(2);
                return;
            }
        }
        adBean.setPreloadType(0);
    }

    public final AdLoader pickHigherEcpm(AdLoader aLoader, AdLoader bLoader) {
        if (bLoader != null) {
            if (aLoader != null) {
                // Null-tolerant maximum by ecpm: equal values return aLoader, and two nulls return
                // null.
                return aLoader.getEcpm() >= bLoader.getEcpm() ? aLoader : bLoader;
            } else {
                return bLoader;
            }
        } else {
            return aLoader;
        }
    }

    public final void postHighEcpmFill() {
        // Posted to the UI thread; requestAd calls this from a background executor.
        ThreadUtils.runInUIThread(this::dispatchHighEcpmConfig);
    }

    public final void postShowFailure(ErrorInfo errorInfo) {
        // Show-failure statistics run on the UI thread, using whatever loader is the winner at
        // that time.
        ThreadUtils.runInUIThread(() -> handleShowFailure(errorInfo));
    }

    private void handleShowFailure(ErrorInfo errorInfo) {
        eventTracker.onAdShowFailed(this, getSucceedLoader(), errorInfo);
    }

    /**
     * 1. 如果有调用load 且回调了结果 则直接展示。adLoader并记录 回调
     * 2. 如果有调用load 未回调结果 则记录为key回调
     * 3. 如果没有调用 直接拿缓存拉。 并记录为key 回调
     *
     * @param activity  Activity
     * @param showStyle int
     * @param bean      PositionConfigBean
     */
    public final void showFromCache(Activity activity, int showStyle, PositionConfigBean bean) {
        // The order is: a winner from a load that already called back is shown directly. Otherwise
        // the best cached loader is shown if it is not yet shown and not below the bid threshold.
        // Failing both, a no-fill impression and code 701 are reported.
        LogUtils.logi("ygsdk_AD_LOAD", "ShowCache开始物理位" + positionId + "：isStartLoad=" + (stratifyGroup != null) + ", isLoadCallback=" + loadCallbackFired + ", adWorker=" + this);
        if (isDestroy()) {
            return;
        }
        if (bean == null) {
            return;
        }
        AdLoader succeedLoader = getSucceedLoader();
        // When the load already called back with a winner, the ad is shown through the live group,
        // but the cache path is marked so getSucceedLoader and the statistics use showCacheLoader.
        if (loadCallbackFired && succeedLoader != null) {
            // 标记为ShowCache方式
            showCacheActive = true;
            showCacheLoader = succeedLoader;
            show(activity, showStyle);
            return;
        }
        if (sessionId == null) {
            // showCache without any load: the statistics below need a session id
            sessionId = StatisticsHelp.randomSessionId();
        }
        // Config values are copied into the holder before collecting candidates, because the pool
        // keys depend on vAdPosId and adPositionType.
        vAdPosId = bean.getVAdPosId();
        adPositionType = bean.getAdPositionType();
        bean.getAdPositionTypeName();
        AdLoader[] cacheAdLoaders = collectCachedLoaders();
        AdLoader targetAdLoader = cacheAdLoaders[0];
        LogUtils.logi("ygsdk_AD_LOAD", "ShowCache是否有可用的AdLoader=" + targetAdLoader);
        // A candidate that was already shown or is below the bid threshold is not used, and slot 1
        // is not tried instead.
        if (targetAdLoader != null && !targetAdLoader.isHasTransferShow() && !isBidEcpmLimit(bean, targetAdLoader)) {
            LogUtils.logi("ygsdk_AD_LOAD", "ShowCache可展示的AdLoader: adPosId=" + targetAdLoader.getSceneAdId() + ", adPositionId=" + targetAdLoader.getPositionId() + ", vPosId=" + targetAdLoader.getAdPosId() + ", isCache=" + targetAdLoader.isCache() + ", ecpm=" + targetAdLoader.getEcpm() + ", isBid=" + targetAdLoader.isBiddingMode() + ", sessionId=" + targetAdLoader.getSessionId() + ", workerSessionId=" + sessionId);
            /* 缓存loader需要先转成实体loader再展示 */
            AdLoader realTargetAdLoader = targetAdLoader;
            if (targetAdLoader.isCache()) {
                // A pooled loader is turned into a live loader bound to this holder and its
                // listener proxy before showing. If the conversion yields null, the no-fill path
                // follows.
                realTargetAdLoader = targetAdLoader.toEntity(activity, this, params, sessionId, adListenerProxy);
                if (realTargetAdLoader != null && stratifyGroup != null) {
                    realTargetAdLoader.setParentAdLoaderStratifyGroup(stratifyGroup);
                }
            }
            if (realTargetAdLoader != null) {
                // Show time is recorded under this holder's session. The MShow start uses the
                // group's session when a group exists, and this holder's session otherwise.
                eventTracker.recordShowTime(this, this.positionId, sessionId);
                showCacheActive = true;
                showCacheLoader = realTargetAdLoader;
                String mShowEventStartSessionId = stratifyGroup != null ? stratifyGroup.getSessionId() : getSessionId();
                StatisticsHelp.trackMShowStart(positionId, mShowEventStartSessionId);
                // For the one source type compared here, a win notice is sent with slot 1 as the
                // runner-up.
                if (realTargetAdLoader.getSource() != null && "meteor".equals(realTargetAdLoader.getSource().getSourceType())) {
                    // 上报竞价获胜通知
                    SecondPriceReturnControl.reportWinReturnForShow(realTargetAdLoader, realTargetAdLoader, cacheAdLoaders[1]);
                }
                realTargetAdLoader.show(activity, showStyle, true);
                /* 需要进行preload */
                AdWorkerStatisticsBean unitStatistic = getUnitStatistic(mShowEventStartSessionId);
                // Preload is checked here only when the unit event for that session was already
                // uploaded; otherwise uploadAdUnitRequestEvent checks it after its upload.
                if (unitStatistic != null && unitStatistic.isHasUploadAdUnitRequestEvent()) {
                    checkShowCachePreload(bean);
                }
                return;
            }
        }
        // Reached when nothing was shown. The no-fill impression is reported even when no listener
        // is set.
        reportNoFillImpression(bean, showStyle);
        if (adListenerProxy != null) {
            /* 返回没有填充 */
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(701);
            errorInfo.setMessage("没有广告填充");
            adListenerProxy.onAdShowFailed(errorInfo);
        }
    }

    private void showLoadedAd(Activity activity, int showStyle) {
        // Live show path: records the show time and MShow start under the group's session, then
        // lets the group show its winner.
        if (isDestroy() || this.stratifyGroup == null) {
            return;
        }
        eventTracker.recordShowTime(this, this.positionId, stratifyGroup.getSessionId());
        StatisticsHelp.trackMShowStart(positionId, stratifyGroup.getSessionId());
        stratifyGroup.show(activity, showStyle);
    }

    public final void reportNoFillImpression(PositionConfigBean bean, int showStyle) {
        // Builds an impression record for code 701 from params and config. With neither available,
        // the bean carries only its defaults.
        StatisticsAdBean uploadBean = new StatisticsAdBean();
        if (params != null) {
            uploadBean.setPositionId(params.getAdScene());
            uploadBean.setAdPosId(this.positionId);
            uploadBean.setMediationId(params.getAdScene());
            uploadBean.setEventDataJsonObject(params.getEventDataJsonObject());
        }
        // Falls back to the cached config when the caller passes none.
        if (bean == null) {
            bean = AdConfigCache.getAdConfigStatus(positionId);
        }
        if (bean != null) {
            uploadBean.setAdPosDbId(bean.getCpAdPosId());
            uploadBean.setvAdPosId(bean.getVAdPosId());
            uploadBean.setvAdPosName(bean.getVadPosName());
            uploadBean.setAdPosName(bean.getAdPosName());
            uploadBean.setAdPositionType(bean.getAdPositionType());
            uploadBean.setAdPositionTypeName(bean.getAdPositionTypeName());
            uploadBean.setMediation("Mustang");
            uploadBean.setAdStyle(String.valueOf(showStyle));
            uploadBean.setStgType("0");
            uploadBean.setStgId(bean.getStgId());
            uploadBean.setStgName(bean.getStgName());
            uploadBean.setCrowdId(bean.getCrowdId());
            uploadBean.setAdModule(bean.getModuleId());
            uploadBean.setAdModuleName(bean.getModuleName());
            uploadBean.setEcpmLimit(bean.getEcpmLimit());
            uploadBean.setSessionId(sessionId);
        }
        StatisticsHelp.adImpressionStatistic(uploadBean, getAdPrepareGetStatisticsBean(), 701, "没有广告填充");
    }

    public final void onFillTimeout(AdLoader ss) {
        // MGet is always reported; a 500 fill-timeout show failure follows only while the loading
        // flag is still set.
        eventTracker.trackMGet(this);
        if (loading.get()) {
            postShowFailure(new ErrorInfo(500, "填充超时"));
        }
    }

    /**
     * Like applyLoaderToGroup, but the group takes the loader's own session, neither holder is
     * marked as cache mode, and the on-get strategy is applied instead.
     */
    public final void loadWithLoader(PositionConfigBean bean, AdLoader ss) {
        AdGroupParams params = new AdGroupParams();
        params.setTargetWorker(this);
        params.setAdPositionID(this.positionId);
        params.setListener(this.adListenerProxy);
        params.setContext(context);
        params.setAdWorkerParams(this.params);
        params.setStgId(bean.getStgId());
        params.setAdPositionType(bean.getAdPositionType());
        params.setPriorityS(ss.getPriorityS() == 0 ? 0 : 1);
        params.setSessionId(ss.getSessionId());
        this.stratifyGroup = CacheAdLoaderStratifyGroup.create(params, ss);
        this.appendDebugMessage("广告源：" + ss.getSource().getSourceType());
        this.appendDebugMessage("策略中的优先级：" + ss.getPriorityS());
        this.appendDebugMessage("优先级中的权重：" + ss.getWeightL());
        this.appendDebugMessage("是否从缓存获取：" + false);
        this.appendDebugMessage("广告源ID：" + ss.getPositionId());
        this.eventTracker.applyAutoStrategyOnGet(bean);
        this.stratifyGroup.load();
    }

    public final void cancelTimeoutAndMarkLoaded() {
        // Removes every pending message on mainHandler, including the timeout from
        // onGetConfigSuccess. It then clears loading and marks the callback fired; showCache reads
        // that mark to choose between failing and waiting.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.loading.compareAndSet(true, false);
        /* 标记回调 */
        this.loadCallbackFired = true;
    }

    public final void resetLoadAndDispatch() {
        // Timeout action: clears loading and, when no callback has arrived, hands the holder to
        // VAdRequestDispatchCenter.
        this.loading.compareAndSet(true, false);
        // 加载超时仍未回调时，交给虚拟位分发中心处理
        if (!loadCallbackFired) {
            VAdRequestDispatchCenter.getInstance().handleLoadTimeout(this);
        }
    }

    public final void requestAd() {
        // Request path shared by every mode. It stops early when the SDK is not initialized, the
        // holder is destroyed or the server config closes the position. Pool fills go to
        // background dispatch. Normal mode may reuse a fill or a pooled ad, and the
        // virtual-position and push-cache-safe modes take their own shortcuts. Everything else
        // requests config with a ConfigResultListener for a new session.
        if (!YGSdk.hasSdkInit()) {
            if (adListenerProxy != null) {
                adListenerProxy.onAdFailed("pleases init sdk first");
            }
            return;
        }
        if (isDestroy()) {
            LogUtils.loge(adWorkerLog, "AdWorker 已经执行destroy() 了");
            return;
        }

        // Each request ends any earlier cache-path show state, so getSucceedLoader goes back to
        // the group's winner.
        showCacheActive = false;

        // 服务端配置为关闭的广告位不再请求
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfigBean();
        List<String> closePositionList = null;
        if (globalConfigBean != null) {
            closePositionList = globalConfigBean.closePositionList;
        }
        // A closed position fails through the proxy and never reaches the config request.
        if (closePositionList != null && closePositionList.size() > 0 && closePositionList.contains(positionId)) {
            LogUtils.logw(adWorkerLog, "=========================该广告位服务器已配置为[关闭]，不再发起广告请求===========================");
            if (adListenerProxy != null) {
                adListenerProxy.onAdFailed("该广告位服务器已配置为[关闭]，不再发起广告请求");
            }
            return;
        }

        // The tracker session is prepared before any branch, including the pool fills.
        eventTracker.prepareSessionForShow(this);

        // Pool fills start on a background executor that posts the dispatch to the UI thread. They
        // return before loadStartTime or sessionId change.
        if (isFillHighEcpmPoolMode()) {
            LogUtils.logd(adWorkerLog, "AdWorker 开始填充高价池广告位：" + positionId);
            CommonCachedExecutors.getInstance().execute(this::postHighEcpmFill);
            return;
        }
        if (this.isFillBottomAdPoolMode()) {
            LogUtils.logd(adWorkerLog, "AdWorker 开始填充兜底池广告位：" + positionId);
            CommonCachedExecutors.getInstance().execute(this::postBottomPoolFill);
            return;
        }

        this.loadStartTime = SystemClock.uptimeMillis();
        // Config comes from the local cache and may be null; a null config means bid type 0 here
        // and position type 0 in the request below.
        PositionConfigBean adConfigStatus = AdConfigCache.getAdConfigStatus(this.positionId);
        int realTimeBidType = adConfigStatus == null ? 0 : adConfigStatus.getBidStrategyType();
        LogUtils.logd(adWorkerLog, "当前代码位[" + getPosition() + "]请求模式为：" + AdPositionParams.describeType(realTimeBidType));
        // Every request that gets this far receives a new random session, which keys its
        // statistics.
        String sessionId = StatisticsHelp.randomSessionId();
        this.sessionId = sessionId;

        // Normal mode only: start event, virtual-position dedup, duplicate-load guard, reuse of an
        // unshown fill, and cache reuse.
        if (isNormalMode()) {
            StatisticsAdBean simpleAdBean = new StatisticsAdBean();
            simpleAdBean.setAdPosId(this.positionId);
            simpleAdBean.setSessionId(sessionId);
            StatisticsHelp.mustangAdStart(simpleAdBean);

            if (adConfigStatus != null) {
                vAdPosId = adConfigStatus.getVAdPosId();
                adPositionType = adConfigStatus.getAdPositionType();
                adConfigStatus.getAdPositionTypeName();
                eventTracker.fillStatisticsFromConfig(adConfigStatus, sessionId);
                // cacheKey follows the normal key here; fetchCachedLoader and onGetConfigSuccess
                // set it again later.
                cacheKey = getNormalCacheKey(); // 以vAdPosId作为缓存key
                if (!TextUtils.isEmpty(vAdPosId)) {
                    // When the dispatch center returns true, another holder is loading the same
                    // virtual position, and this one returns without loading. False means this
                    // holder is the host and continues.
                    if (!VAdRequestDispatchCenter.getInstance().addRequest(vAdPosId, this)) {
                        LogUtils.logv(adWorkerLog, this.positionId + " " + vAdPosId + " 该广告作为虚拟位宿主在加载");
                    } else {
                        LogUtils.logv(adWorkerLog, this.positionId + " " + vAdPosId + " 该广告有相同虚拟位在加载");
                        return;
                    }
                }
            }

            /* 并发检测，前后次load会因为异步而进入两次判定 */
            if (!this.loading.compareAndSet(false, true)) {
                // The duplicate is rejected without any listener callback.
                LogUtils.loge(adWorkerLog, "当前 AdWorker 正在加载中，拦截load重复加载");
                return;
            }

            /* 检测已填充的广告是否还可用 */
            if (!allAdLoaderLoadError()) {
                // If the group's winner is unshown, not below the bid threshold and still valid
                // per CacheShowUtils, onAdLoaded fires again instead of a new load; the proxy's
                // onAdLoaded clears loading again.
                AdLoader succeedLoader = getSucceedLoader();
                if (succeedLoader != null && !succeedLoader.isHasTransferShow() && !isBidEcpmLimit(adConfigStatus, succeedLoader) && !CacheShowUtils.isInvalid(succeedLoader)) {
                    LogUtils.loge(adWorkerLog, "当前 AdWorker 有广告填充但未展示，拦截load重复加载");
                    if (adListenerProxy != null) {
                        adListenerProxy.onAdLoaded();
                    }
                    return;
                }
            }

            // 启动场景计时
            String appendSceneStr = getParams() == null ? null : getParams().getAdScene();
            // Scene timing starts only after the guards above have passed.
            eventTracker.autoPrepare(appendSceneStr);

            if (adConfigStatus != null) {
                vAdPosId = adConfigStatus.getVAdPosId();
                adPositionType = adConfigStatus.getAdPositionType();
                adConfigStatus.getAdPositionTypeName();
                // 获取缓存广告加载器
                AdLoader targetAdLoader = fetchCachedLoader(adConfigStatus, false);
                // A pooled ad that is not below the bid threshold is shown through a cache group.
                // Unless the bid type is real-time, the config request still goes out, with no
                // listener attached.
                if (targetAdLoader != null && !isBidEcpmLimit(adConfigStatus, targetAdLoader)) {
                    applyLoaderToGroup(adConfigStatus, targetAdLoader, sessionId);
                    if (!AdPositionParams.isRealTimeBid(realTimeBidType)) {
                        AdPositionParams request = AdPositionParams.builder().requestTag(productId).position(positionId).positionType(adPositionType).sessionId(sessionId).cachePrice(getLowestEcmp()).stgType(getRequestStgType()).realTimeBidType(realTimeBidType).build();
                        PositionConfigController.getInstance(context).fetchPositionConfig(request);
                    }
                    return;
                }
            }
        }

        // Virtual-position request mode with cached config loads the host loader directly and
        // returns; it loads nothing when the host loader is null.
        if (this.isVAdPosIdRequestMode() && adConfigStatus != null) {
            vAdPosId = adConfigStatus.getVAdPosId();
            adPositionType = adConfigStatus.getAdPositionType();
            adConfigStatus.getAdPositionTypeName();
            cacheKey = getNormalCacheKey();
            AdLoader hostLoader = this.hostLoader;
            if (hostLoader != null) {
                this.loadWithLoader(adConfigStatus, hostLoader);
                LogUtils.logv(adWorkerLog, this.positionId + " " + vAdPosId + " 该广告从其他物理位加载虚拟位中获取广告源");
            }
            return;
        }
        // 推送缓存的逻辑
        if (this.isPushCacheSafeMode() && adConfigStatus != null) {
            // Push-cache-safe mode with cached config: an existing pooled ad that is not below the
            // threshold ends the request with onAdLoaded and no fill.
            vAdPosId = adConfigStatus.getVAdPosId();
            AdLoader targetAdLoader = fetchCachedLoader(adConfigStatus, true);
            if (targetAdLoader != null && !isBidEcpmLimit(adConfigStatus, targetAdLoader)) {
                LogUtils.logd(adWorkerLog, this.positionId + " " + vAdPosId + " 该广告已经有缓存了，不填充了");
                eventTracker.applyAutoStrategy(adConfigStatus);
                if (adListenerProxy != null) {
                    adListenerProxy.onAdLoaded();
                }
                return;
            }
        }

        LogUtils.logv(adWorkerLog, "物理位：" + positionId + "，开始请求广告配置数据");
        //请求广告配置数据，此处统计耗时
        getUnitStatistic(sessionId).setStartRequestTimeMillis(SystemClock.uptimeMillis());
        // The position type is taken from config, or set to 0 without one, right before it goes
        // into the request.
        adPositionType = adConfigStatus == null ? 0 : adConfigStatus.getAdPositionType();

        // The config request carries this session and the cache price. Its listener resumes the
        // load in onGetConfigSuccess or ends it in onGetConfigFail. params.isUseLocalConfigFirst
        // is passed as the realtimeBid builder value.
        AdPositionParams request = AdPositionParams.builder().requestTag(productId).position(positionId).positionType(adPositionType).sessionId(sessionId).cachePrice(getLowestEcmp()).stgType(getRequestStgType()).realTimeBidType(realTimeBidType).listener(new ConfigResultListener(this, sessionId)).realtimeBid(this.params != null && this.params.isUseLocalConfigFirst()).build();
        PositionConfigController.getInstance(context).fetchPositionConfig(request);
    }

    /**
     * Thin helper around one holder and the global crowd tags. Instance methods forward to the
     * holder's tracker or to its session statistics.
     */
    public static final class CrowdParamBridge {

        public final YGAdHolder holder;

        public CrowdParamBridge(YGAdHolder holder) {
            this.holder = holder;
        }

        /**
         * Static and independent of any holder: returns whether the global crowd tag holder has
         * any tags.
         */
        public static boolean isLoadCallbackFired() {
            return getGlobalCrowdParams().hasCustomTags();
        }

        public void setAutoConfig(AutoConfigManager.AdSourceInfo2 info) {
            getStatisticsHelperOf(holder).updateSourceId(info);
        }

        public boolean isLoadCallback() {
            return isLoadCallbackOf(holder);
        }

        public void refreshFromTracker() {
            getStatisticsHelperOf(holder).markStrategyWithAds();
        }

        public void resumeTracking() {
            getStatisticsHelperOf(holder).markStrategyWithoutAds();
        }

        /**
         * Writes one bid price and source id as both the bid and the max-bid values of the
         * session's unit bean, when that bean exists.
         */
        public void setBidPriceInfo(double bidPriceIn, String bidIdIn, String sessionId) {
            // 目前在Unit埋点里使用到
            StatisticsAdBean unitBean = holder.getUnitStatistic(sessionId).getAdUnitRequestBean();
            if (unitBean != null) {
                unitBean.setBidPriceMax(bidPriceIn);
                unitBean.setBidPrice(bidPriceIn);
                unitBean.setBidSourceIdMax(bidIdIn);
                unitBean.setBidSourceId(bidIdIn);
            }
        }

        public static Map<String, String> getGlobalCrowdParamsMap() {
            return getGlobalCrowdParams().getCustomTagMap();
        }

        /**
         * Copies the global crowd tags into the given JSON object.
         */
        public static void putGlobalCrowdParamsJson(JSONObject dest) {
            getGlobalCrowdParams().putCustomTagsInto(dest);
        }

    }

    /**
     * Continues a load once the position config is known. productIdKey is the session id the
     * listener was created with. Both callbacks return at once for a null or destroyed holder, and
     * forward to a waiting showCache listener first.
     */
    public static class ConfigResultListener implements IPositionConfigListener {

        public final String productIdKey;

        public final YGAdHolder holder;

        public ConfigResultListener(YGAdHolder adWorker, String requestParamsId) {
            this.productIdKey = requestParamsId;
            this.holder = adWorker;
        }

        /**
         * Appends the message to the debug log and fails the load through the proxy; it is posted
         * to the UI thread.
         */
        private void reportFailure(String message) {
            holder.appendDebugMessage(message);
            if (getAdListenerOf(holder) != null) {
                getAdListenerOf(holder).onAdFailed(message);
            }
        }

        private void reportEmptyStrategy(PositionConfigBean bean) {
            holder.appendDebugMessage(bean.getAdPosName());
            if (getAdListenerOf(holder) != null) {
                getAdListenerOf(holder).onAdFailed(bean.getAdPosName() + " 广告位策略为空");
            }
        }

        private void reportNoLoader() {
            // In high-ecpm fill mode, an empty group still gets its unit event uploaded before the
            // failure callback.
            if (holder.isFillHighEcpmMode()) {
                LogUtils.logi(getAdWorkerLogOf(holder), "未加载广告源无大于缓存广告源ecpm");
                holder.uploadAdUnitRequestEvent(productIdKey);
            }
            if (getAdListenerOf(holder) != null) {
                getAdListenerOf(holder).onAdFailed("产品位ID：" + getProductIdOf(holder) + "，物理位ID：" + getPositionIdOf(holder) + "，广告配置解析获取loader为空");
            }
        }

        /**
         * Timeout action posted by onGetConfigSuccess.
         */
        public static void dispatchHolderVAdRequest(YGAdHolder holder) {
            YGAdHolder.dispatchVAdRequestOf(holder);
        }

        @Override
        public void onGetConfigFail(int code, String message) {
            if (holder == null || holder.isDestroy()) {
                return;
            }
            IPositionConfigListener configListener = getConfigListenerOf(holder);
            // A waiting showCache gets the failure first and reports its own show failure.
            if (configListener != null) {
                configListener.onGetConfigFail(code, message);
            }
            long startRequestTime = holder.getUnitStatistic(productIdKey).getStartRequestTimeMillis();
            // Code -2 gets a boxed log asking to check the key configuration; any other code gets
            // a single line.
            if (code == -2) {
                LogUtils.loge(null, "===================================================================");
                LogUtils.loge(null, "========         " + getPositionIdOf(holder) + " 错误码: " + code + " " + message + "        =========");
                LogUtils.loge(null, "==                                                               ==");
                LogUtils.loge(null, "===========请检查Mustang Appkey、SecurityKey 是否配置正确============");
                LogUtils.loge(null, "==                                                               ==");
                LogUtils.loge(null, "===================================================================");
            } else {
                LogUtils.loge(null, getPositionIdOf(holder) + " 错误码: " + code + " " + message);
            }
            long take = SystemClock.uptimeMillis() - startRequestTime;
            LogUtils.logi(null, "请求广告" + getPositionIdOf(holder) + "配置耗时： " + take);
            StatisticsAdBean oStatisticsAdBean = new StatisticsAdBean();
            oStatisticsAdBean.setTargetAdWorkerHashCode(holder.hashCode());
            oStatisticsAdBean.setSessionId(productIdKey);
            oStatisticsAdBean.setAdPosId(getPositionIdOf(holder));
            oStatisticsAdBean.setStartRequestTime(startRequestTime);
            // Pool-fill mode uses the finish time given to loadFillHighEcpmPool; other modes use
            // the current uptime.
            if (holder.isFillHighEcpmPoolMode()) {
                oStatisticsAdBean.setFinishRequestTime(getFinishRequestTimeOf(holder));
            } else {
                oStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            // Same order as the other strategy type chains, but the type defaults to "1" when no
            // mode matches.
            if (holder.isFillHighEcpmMode()) {
                oStatisticsAdBean.setStgType("2");
            } else if (holder.isFillHighEcpmPoolMode()) {
                oStatisticsAdBean.setStgType("3");
            } else if (holder.isFillBottomAdPoolMode()) {
                oStatisticsAdBean.setStgType("6");
            } else if (holder.isStartPreLoadMode()) {
                oStatisticsAdBean.setStgType("4");
            } else if (holder.isPreloadAfterImpressionMode()) {
                oStatisticsAdBean.setStgType("5");
            } else if (holder.isPushCacheAfterAbnormalCheckMode()) {
                oStatisticsAdBean.setStgType("7");
            } else {
                oStatisticsAdBean.setStgType("1");
            }

            oStatisticsAdBean.setConfigResultCode(code);
            oStatisticsAdBean.setConfigResultMessage(message);

            oStatisticsAdBean.setLoadMode(holder.getLoadMode());
            if (getParamsOf(holder) != null) {
                oStatisticsAdBean.setEventDataJsonObject(getParamsOf(holder).getEventDataJsonObject());
            }
            StatisticsHelp.doAdRequestStatistic(oStatisticsAdBean);
            // Records an error stat of type 3 before the failure callback is posted to the UI
            // thread.
            StatisticsManager.getIns(getContextOf(holder)).doAdErrorStat(3, getPositionIdOf(holder), "", "", message);
            // 切回主线程回调外部 AdListener
            ThreadUtils.runInUIThread(() -> reportFailure(message));
        }

        @Override
        public void onGetConfigSuccess(PositionConfigBean bean) {

            // Forwards to a waiting showCache first, then copies config values into the holder and
            // the tracker and sets cacheKey. It then tries the same shortcuts as requestAd before
            // building and starting a loader group with a timeout.
            if (holder == null || holder.isDestroy()) {
                return;
            }
            IPositionConfigListener configListener = getConfigListenerOf(holder);
            if (configListener != null) {
                configListener.onGetConfigSuccess(bean);
            }

            // vAdPosId and position type from the fetched config replace whatever requestAd took
            // from the cached config.
            YGAdHolder.setVAdPosIdOf(holder, bean.getVAdPosId());
            YGAdHolder.setAdPositionTypeOf(holder, bean.getAdPositionType());
            setAdPositionTypeNameOf(holder, bean.getAdPositionTypeName());
            getStatisticsHelperOf(holder).fillStatisticsFromConfig(bean, productIdKey);

            // Pool fills key the cache by position type, for example type 3 gives "3"; other modes
            // use the normal key.
            if (holder.isFillHighEcpmPoolMode() || holder.isFillBottomAdPoolMode()) {
                // 高价值广告/兜底广告 根据adPositionType填充
                holder.cacheKey = String.valueOf(bean.getAdPositionType());
            } else {
                holder.cacheKey = holder.getNormalCacheKey();
            }

            // 全局记录是否在用自动策略
            if (bean.isAutoStrategy() || bean.isBidStrategy()) {
                // An auto or bid strategy turns on a process-wide flag in the config center.
                LogUtils.logi(StatisticsHelp.AD_LOG_TAG, holder.getPosition() + "使用自动策略，设置全局开启Bidding填充放缓存");
                AdConfigCenter.getInstance().markUsingAutoStrategy();
            }
            // 如果是带虚拟位的，作为虚拟位宿主则继续处理，否则直接返回
            if (holder.isNormalMode()) {
                // Normal mode repeats the virtual-position dedup and cache reuse that requestAd
                // ran with cached config, now using the fetched config.
                if (!TextUtils.isEmpty(YGAdHolder.getVAdPosIdOf(holder))) {
                    if (!VAdRequestDispatchCenter.getInstance()//
                            .addRequest(YGAdHolder.getVAdPosIdOf(holder), holder)) {
                        LogUtils.logv(getAdWorkerLogOf(holder), "物理位：" + getPositionIdOf(holder) + ",虚拟位：" + YGAdHolder.getVAdPosIdOf(holder) + " 该广告作为虚拟位宿主在加载");
                    } else {
                        LogUtils.logv(getAdWorkerLogOf(holder), "物理位：" + getPositionIdOf(holder) + ",虚拟位：" + YGAdHolder.getVAdPosIdOf(holder) + " 该广告有相同虚拟位在加载");
                        return;
                    }
                }
                // When a pooled ad exists, this session loads it through a cache group and no live
                // loaders are created.
                AdLoader targetAdLoader = YGAdHolder.fetchCachedLoaderOf(holder, bean, false);
                if (targetAdLoader != null) {
                    YGAdHolder.applyLoaderToGroupOf(holder, bean, targetAdLoader, productIdKey);
                    return;
                }
            }
            // Virtual-position request mode loads the host loader that was handed to
            // loadVAdPosIdRequest.
            if (holder.isVAdPosIdRequestMode() && getHostLoaderOf(holder) != null) {
                YGAdHolder.loadHostLoaderOf(holder, bean, getHostLoaderOf(holder));
                LogUtils.logv(getAdWorkerLogOf(holder), getPositionIdOf(holder) + " " + YGAdHolder.getVAdPosIdOf(holder) + " 该广告从其他物理位加载虚拟位中获取广告源");
                return;
            }
            // Push-cache-safe mode stops here when any pooled ad exists, and reports loaded
            // instead of filling.
            if (holder.isPushCacheSafeMode() && YGAdHolder.fetchCachedLoaderOf(holder, bean, true) != null) {
                LogUtils.logd(getAdWorkerLogOf(holder), getPositionIdOf(holder) + " " + YGAdHolder.getVAdPosIdOf(holder) + " 该广告已经有缓存了，不填充了");
                YGAdHolder.getStatisticsHelperOf(holder).applyAutoStrategy(bean);
                if (getAdListenerOf(holder) != null) {
                    getAdListenerOf(holder).onAdLoaded();
                }
                return;
            }

            YGAdHolder.getStatisticsHelperOf(holder).applyAutoStrategyOnGet(bean);

            // The per-type overTime is reported in the statistics as the best-waiting value.
            int overTime = AdConfigCenter.getInstance().getGlobalConfigByAdType(bean.getAdPositionType()).overTime;
            AdWorkerStatisticsBean unitStatistic = holder.getUnitStatistic(productIdKey);
            long startRequestTime = unitStatistic.getStartRequestTimeMillis();
            // An empty config that has a strategy id is reported as an empty strategy: statistics
            // go out, the load fails on the UI thread, and no group is built.
            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                StatisticsAdBean unitBean = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
                unitBean.setTargetAdWorkerHashCode(holder.hashCode());
                StatisticsHelp.mergeAdLimitStatisticsBean(unitBean, bean);
                unitBean.setSessionId(productIdKey);
                unitBean.setAdPosId(getPositionIdOf(holder));
                unitBean.setStartRequestTime(SystemClock.uptimeMillis());

                if (holder.isFillHighEcpmMode()) {
                    unitBean.setStgType("2");
                } else if (holder.isFillHighEcpmPoolMode()) {
                    unitBean.setStgType("3");
                } else if (holder.isFillBottomAdPoolMode()) {
                    unitBean.setStgType("6");
                } else if (holder.isStartPreLoadMode()) {
                    unitBean.setStgType("4");
                } else if (holder.isPreloadAfterImpressionMode()) {
                    unitBean.setStgType("5");
                } else if (holder.isPushCacheAfterAbnormalCheckMode()) {
                    unitBean.setStgType("7");
                } else {
                    // With no mode flag set, "0" marks config from the cache and "1" marks fetched
                    // config.
                    unitBean.setStgType(bean.isConfigFromCache() ? "0" : "1");
                }
                unitBean.setUseLocalStg(bean.isConfigFromCache());
                if (holder.isFillHighEcpmPoolMode()) {
                    unitBean.setFinishRequestTime(YGAdHolder.getFinishRequestTimeOf(holder));
                } else {
                    unitBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                unitBean.setConfigResultCode(0);
                unitBean.setStratifyBestWaiting(overTime);
                unitBean.setLoadMode(holder.getLoadMode());
                if (YGAdHolder.getParamsOf(holder) != null) {
                    unitBean.setEventDataJsonObject(YGAdHolder.getParamsOf(holder).getEventDataJsonObject());
                }
                StatisticsHelp.doAdRequestStatistic(unitBean);
                LogUtils.logv(YGAdHolder.getAdWorkerLogOf(holder), YGAdHolder.getPositionIdOf(holder) + " " + YGAdHolder.getVAdPosIdOf(holder) + " 广告位策略为空");
                // 切回主线程回调外部 AdListener
                ThreadUtils.runInUIThread(() -> reportEmptyStrategy(bean));
                return;
            }
            // Start of the ad-source request; uploadAdUnitRequestEvent later reads it to compute
            // the load duration.
            long startSourceTime = SystemClock.uptimeMillis();
            unitStatistic.setStartRequestAdSourceTimeMillis(startSourceTime);
            StatisticsAdBean unitBean = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
            unitBean.setSessionId(productIdKey);
            unitBean.setAdPosId(getPositionIdOf(holder));
            // Target fill count from config, reported later with the unit event.
            unitBean.setConfigWtfFillCount(bean.getFillAdTargetNum());
            unitBean.setStartRequestTime(startSourceTime);
            if (holder.isFillHighEcpmMode()) {
                unitBean.setStgType("2");
            } else if (holder.isFillHighEcpmPoolMode()) {
                unitBean.setStgType("3");
            } else if (holder.isFillBottomAdPoolMode()) {
                unitBean.setStgType("6");
            } else if (holder.isStartPreLoadMode()) {
                unitBean.setStgType("4");
            } else if (holder.isPreloadAfterImpressionMode()) {
                unitBean.setStgType("5");
            } else if (holder.isPushCacheAfterAbnormalCheckMode()) {
                unitBean.setStgType("7");
            } else {
                unitBean.setStgType(bean.isConfigFromCache() ? "0" : "1");
            }
            unitBean.setStratifyBestWaiting(overTime);
            unitBean.setUseLocalStg(bean.isConfigFromCache());
            unitBean.setUsePresetStrategy(bean.isUsePresetCache());
            unitBean.setFetchLocalStgReason(bean.getUseLocalStgReason());
            unitBean.setLoadMode(holder.getLoadMode());
            if (YGAdHolder.getParamsOf(holder) != null) {
                unitBean.setEventDataJsonObject(YGAdHolder.getParamsOf(holder).getEventDataJsonObject());
            }
            unitBean.setCachePrice(holder.getLowestEcmp());
            StatisticsHelp.mergeAdLimitStatisticsBean(unitBean, bean);
            // Stored as the session's unit bean; uploadAdUnitRequestEvent and the update methods
            // read and amend it.
            unitStatistic.setAdUnitRequestBean(unitBean);
            // A separate bean for the request event, timed from the config request start rather
            // than the source start.
            StatisticsAdBean baseBean = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
            StatisticsHelp.mergeAdLimitStatisticsBean(baseBean, bean);
            baseBean.setSessionId(productIdKey);
            baseBean.setTargetAdWorkerHashCode(holder.hashCode());
            baseBean.setAdPosId(getPositionIdOf(holder));
            baseBean.setStartRequestTime(startRequestTime);
            if (holder.isFillHighEcpmMode()) {
                baseBean.setStgType("2");
            } else if (holder.isFillHighEcpmPoolMode()) {
                baseBean.setStgType("3");
            } else if (holder.isFillBottomAdPoolMode()) {
                baseBean.setStgType("6");
            } else if (holder.isStartPreLoadMode()) {
                baseBean.setStgType("4");
            } else if (holder.isPreloadAfterImpressionMode()) {
                baseBean.setStgType("5");
            } else if (holder.isPushCacheAfterAbnormalCheckMode()) {
                baseBean.setStgType("7");
            } else {
                baseBean.setStgType(bean.isConfigFromCache() ? "0" : "1");
            }
            baseBean.setUseLocalStg(bean.isConfigFromCache());
            baseBean.setFetchLocalStgReason(bean.getUseLocalStgReason());
            if (holder.isFillHighEcpmPoolMode()) {
                baseBean.setFinishRequestTime(YGAdHolder.getFinishRequestTimeOf(holder));
            } else {
                baseBean.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            baseBean.setConfigResultCode(0);
            baseBean.setStratifyBestWaiting(overTime);
            baseBean.setLoadMode(holder.getLoadMode());
            if (YGAdHolder.getParamsOf(holder) != null) {
                baseBean.setEventDataJsonObject(YGAdHolder.getParamsOf(holder).getEventDataJsonObject());
            }
            StatisticsHelp.doAdRequestStatistic(baseBean);

            holder.appendDebugMessage("产品位ID：" + getProductIdOf(holder));
            holder.appendDebugMessage("物理位ID：" + getPositionIdOf(holder));
            holder.appendDebugMessage("全局物理位ID：" + bean.getCpAdPosId());
            holder.appendDebugMessage("虚拟广告位ID：" + bean.getVAdPosId());
            holder.appendDebugMessage("广告位名称：" + bean.getAdPosName());
            holder.appendDebugMessage("策略ID：" + bean.getStgId());

            LogUtils.logd(getAdWorkerLogOf(holder), "产品位ID：" + getProductIdOf(holder) + "，物理位ID：" + getPositionIdOf(holder) + "，广告配置请求成功");
            LogUtils.logd(getAdWorkerLogOf(holder), "产品位ID：" + getProductIdOf(holder) + "，物理位ID：" + getPositionIdOf(holder) + "，虚拟位：" + bean.getVAdPosId());
            // Replaces any previous group, but returns early without building one when the config
            // has no ad config and no bid strategy.
            YGAdHolder.createLoaderGroupOf(holder, productIdKey, bean);

            // A null group is reported as no loader on the UI thread, and no timeout is posted.
            if (getStratifyGroupOf(holder) == null) {
                LogUtils.loge(getAdWorkerLogOf(holder), "产品位ID：" + getProductIdOf(holder) + "，物理位ID：" + getPositionIdOf(holder) + "，广告配置解析获取loader为空");

                // 切回主线程回调外部 AdListener
                ThreadUtils.runInUIThread(() -> reportNoLoader());
                return;
            }
            // The load-mode label is stored before loading starts.
            YGAdHolder.reportLoadModeOf(holder, productIdKey);
            //分层组加载
            LogUtils.logd(getAdWorkerLogOf(holder), "开始第一个广告分层组加载 物理位ID:" + getPositionIdOf(holder));
            // Cleared before load(), so a callback fired during load() sets it again and is not
            // overwritten afterwards.
            YGAdHolder.setLoadCallbackOf(holder, false);
            getStratifyGroupOf(holder).load();
            // The group count scales the timeout below. Messages left from an earlier load are
            // removed first, so only this timeout stays pending.
            int groupCount = holder.getAdLoaderStratifyGroupCount();
            getMainHandlerOf(holder).removeCallbacksAndMessages(null);
            // Example: a best waiting of 3000 ms and 3 groups give a 9000 ms timeout. If no
            // callback cancels it, resetLoadAndDispatch hands the holder to the dispatch center.
            Handler handler = getMainHandlerOf(holder);
            // 超时时间 = 分层组最佳等待时间 × 分层组数
            handler.postDelayed(() -> dispatchHolderVAdRequest(holder), getStratifyGroupOf(holder)
                    .getBestWaiting() * groupCount);
        }

    }

}
