/*
 * Collects the statistics for one ad in a single mutable record: position and strategy
 * identifiers, request and show timestamps, prices, cache and pool details, and flags that say how
 * the ad was obtained and shown. makeCommonStatisticsAdBean seeds a record from a
 * PositionConfigBean, and callers then fill the rest through the public fields or the setters.
 * copy builds a fresh record from the getters so that a derived record can diverge from its
 * source. The *Take methods turn pairs of stored timestamps into non-negative durations.
 * isOpenShare combines the stored share flag with the global AdConfigCenter switch, and equals,
 * hashCode and toString all read that combined value.
 */
package com.talratra.guang.adcore.ad.statistics.bean;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdConfigCenter;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Inherits the position and session fields from AdPositionInfo. copy reads and writes them through
 * the inherited accessors, equals checks them through super.equals, and hashCode starts from
 * super.hashCode, so the inherited state takes part in both copying and comparison.
 */
public class StatisticsAdBean extends AdPositionInfo {


    /**
     * Int codes 1 to 4 for the kind of delivery limit. Within this class only limitType is an int
     * that could hold one of them, and nothing here checks which code it holds or rejects other
     * values.
     */
    public static final int LIMIT_PRODUCT = 1;//限制投放：产品
    public static final int LIMIT_AD_POS_TYPE = 2;//限制投放：广告位类型
    public static final int LIMIT_SOURCE = 3;//限制投放：合作方
    public static final int LIMIT_CODE_BIT = 4;//限制投放：合作方广告位
    /**
     * Strategy-source codes are Strings holding single digits, so any comparison against them must
     * use equals rather than ==, because string identity is not guaranteed for values built at
     * runtime or read from storage.
     */
    public static final String STG_FROM_CACHE = "0";//优先从缓存中尝试获取
    public static final String STG_FROM_REQUEST = "1";//优先直接发送请求
    public static final String STG_FROM_REQUEST_COMPARE_ECPM = "2";//发送请求并对比ecpm
    public static final String STG_FROM_HIGH_ECPM_POOL = "3";//优先从高价池取缓存广告
    public static final String STG_FROM_APP_START_PRELOAD = "4";//应用启动时预加载
    public static final String STG_FROM_AD_SHOW_RELOAD = "5";//广告展示时顺带预加载
    public static final String STG_FROM_BOTTOM_AD_POOL = "6";//底价池
    public static final String STG_FROM_ABNORMAL_CHECK_RELOAD = "7";
    /**
     * These ad-origin codes reuse the digits "0" to "3" that the STG_FROM_ codes above also use,
     * so a bare string value cannot show which family it came from. Keep the family clear from the
     * field it is compared against.
     */
    public static final String AD_FROM_CACHE = "0";//广告来源于预加载
    public static final String AD_FROM_REQUEST = "1";//广告来源于现场加载
    public static final String AD_FROM_CACHE_SHOW_CACHE = "2";//广告来源于预加载,展示高价池中
    public static final String AD_FROM_REQUEST_SHOW_CACHE = "3";//广告来源于现场加载，展示高价池中
    /**
     * Cache event:
     * - 1 cache is expired
     * - 2 cache has been shown
     * - 3 cache is removed
     */
    public static final int CACHE_EVENT_EXPIRED = 1;
    public static final int CACHE_EVENT_HAD_SHOW = 2;
    public static final int CACHE_EVENT_REMOVE = 3;
    /**
     * Matches the -1 start value of autoStrategyTypeConfig and targetAdWorkerHashCode, although
     * those initializers write the literal rather than this constant. Keep the two in step if
     * either changes.
     */
    public static final int NOT_SET = -1;
    /**
     * Bid-type labels. bidType is a free String set through setBidType, and nothing in this class
     * restricts it to these three values.
     */
    public static final String BID_TYPE_C2S = "c2s";
    public static final String BID_TYPE_S2S = "s2s";
    public static final String BID_TYPE_C2C = "c2c";


    /**
     * fillType is an int with no initializer, so a freshly constructed record reads as
     * FILL_TYPE_NORMAL (0) until a caller sets another code.
     */
    public static final int FILL_TYPE_NORMAL = 0;// 正常填充逻辑
    public static final int FILL_TYPE_V_AD_POS = 1; // 使用其它广告位填充空穴
    public static final int FILL_TYPE_AD_SHARE_POOL = 2; // 使用共享池
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3; // 使用高价池填充空穴
    public static final int FILL_TYPE_BOTTOM_AD_POOL = 4;// 使用底价池填充空穴

    /**
     * preloadType also defaults to 0, so a new record reads as PRELOAD_TYPE_REAL_TIME_REQUEST
     * until it is set otherwise.
     */
    public static final int PRELOAD_TYPE_REAL_TIME_REQUEST = 0;//实时请求
    public static final int PRELOAD_TYPE_START_PRELOAD = 1;//启动预加载
    public static final int PRELOAD_TYPE_PRELOAD_AFTER_IMPRESSION = 2;//展现后预加载
    public static final int PRELOAD_TYPE_CACHE_COMPARISON = 3;//缓存对比
    public static final int PRELOAD_TYPE_FILL_HIGH_ECPM = 4;//高价池填充

    /**
     * autoStrategyType defaults to 0, which is AUTO_STRATEGY_NONE, while autoStrategyTypeConfig
     * starts at -1 and matches none of these codes until it is assigned.
     */
    public static final int AUTO_STRATEGY_NONE = 0;//普通策略
    public static final int AUTO_STRATEGY_PREDICT = 1;//预测策略
    public static final int AUTO_STRATEGY_AUTO = 2;//自动策略
    /**
     * Jumps from 2 to 4, so no constant in this class names the value 3. Code that switches over
     * these values needs its own handling for 3.
     */
    public static final int BID_ALGORITHM_STRATEGY = 4; // 智能算价策略


    /**
     * The fields are public and also have plain setters. Both paths write the same storage with no
     * validation, so a direct field write and a setter call cannot be told apart afterwards.
     */
    public String currentSourceId;
    /**
     * Starts at -1.0 rather than 0, so -1.0 marks a record where no current placement price was
     * written, while 0.0 stays a real, distinct price.
     */
    public double currentPlacementEcpm = -1.0;
    /**
     * Read back through getStgType, and carried by copy, equals, hashCode and toString like the
     * other strategy fields.
     */
    public String stgType;
    public String advertiser; //联盟的广告主
    public String adAppPackageName; //广告所属应用的包名
    /**
     * Stays -1 until set. makeCommonStatisticsAdBean writes it from the same config value as
     * autoStrategyType, so the two start equal, but later writes to autoStrategyType do not change
     * it.
     */
    public int autoStrategyTypeConfig = -1;
    public String adAppDeveloperName; //广告所属应用的开发者名称
    public int fillCount; //配置的并发数
    public String sourceId; //充当的联盟合作方id
    public String placementId;//广告的展示位id
    public String cacheSourceId; //如果有缓存广告，该缓存广告的sourceid
    public double adEcpm;//广告的ecpm
    public String adIcon;//广告的icon
    public String adImage;//广告的大图
    public String adTitle;//广告的标题
    public double adEcpmReveal;//广告透出的ecpm
    /**
     * Same -1 sentinel as currentPlacementEcpm: a value of -1 means that no cached ad price was
     * recorded, rather than a cached price of zero.
     */
    public double cachePlacementEcpm = -1d;//缓存广告的ecpm
    public String mediationId;
    public String crowdId;
    public String adAppName; //广告所属应用的名称
    public String adDesc; //广告的描述
    /**
     * Acts as the end point of getAdImpressionTake and getAdImpressingTake, and as the start point
     * of the four "since show" durations. Those four subtract it from SystemClock.uptimeMillis, so
     * it only gives sensible numbers if it was recorded on that same clock.
     */
    public long startShowTime;  //广告开始展示时间
    public long s2sRequestPriceTime; //S2S请求价格完成时间(ms)
    public String cachePlacementId; //如果有缓存广告，该缓存广告的广告位id
    public String priority;//广告的优先级
    public String currentPlacementId; //充当的联盟合作方广告位id
    public String adSdkVersionName;
    public String stgId;
    public String stgName;
    public String adModule;
    public String adModuleName;
    public int configResultCode;
    public String configResultMessage;
    public String adError;
    public String impressionType;
    /**
     * Starts at -1 rather than 0. hashCode folds -1L into a contribution of 0, the same as a field
     * holding 0.
     */
    public long stratifyBestWaiting = -1L;
    public int unitRequestNum;
    public String unitRequestType;
    public int impressionOrder;
    public String mediation;
    public int adType;
    public String adStyle;
    public String adStyleName;
    public String adMode;
    public int weight;
    public long startRequestTime;
    public long finishRequestTime;
    public long s2sStartRequestMaterialTime;
    public long s2sRequestMaterialTime;
    /**
     * A nullable Long so that "never set" can differ from 0. The setter takes a primitive, so once
     * set through setBeforeShowTime the field can only return to null through a direct field
     * write.
     */
    public Long beforeShowTime;
    public String cachePlacementPriority;
    public String currentPlacementPriority;
    /**
     * Nullable. equals compares it null-safely, and copy passes 0.0 to the setter when it is null.
     */
    public Double promotionPrdEcpm;
    public String adpoolAdposId;
    public String adSdkPluginVersionName;
    public int adSdkVersionCode;
    public int todayImpTimes;
    public int totalImpTimes;
    public String aderIds;
    public String adFromId;
    public String adReflectionAbnormalClassName;
    public long cacheTake;
    /**
     * Both pool prices start at -1, like the other ecpm sentinels. The second field is reached
     * through getWinAdPoolCachePlacementEcpm and setWinAdPoolCachePlacementEcpm, whose names omit
     * the Default suffix.
     */
    public double adPoolCachePlacementEcpm = -1.0;
    public double winAdPoolCachePlacementEcpmDefault = -1.0;
    /**
     * showLimit defaults to 0 and ecpmLimit to Integer.MAX_VALUE, so a record not built by
     * makeCommonStatisticsAdBean carries the widest ecpm limit. makeCommonStatisticsAdBean
     * overwrites both from the position config.
     */
    public int showLimit = 0;
    public int ecpmLimit = Integer.MAX_VALUE;
    public String projectId;
    public boolean subPackage;
    public boolean sourceRequestUpload;
    /**
     * Marked deprecated, but copy still carries it, and equals, hashCode and toString still
     * include it, so a value left here still affects comparisons.
     */
    @Deprecated
    public String csjRequestId;
    public String placementRequestId;
    public boolean install;
    /**
     * Starts at -1. It is an int compared and hashed like any other, so two records differ under
     * equals whenever their stored codes differ.
     */
    public int targetAdWorkerHashCode = -1;
    /**
     * copy hands the same JSONObject instance to the new record through the setter, so a put on
     * one record's object is visible through the other.
     */
    public JSONObject eventDataJsonObject;
    public String cachePoolStrWhenAdShow;
    public int fillType;
    public String fillAdpos;
    public String sourceSessionId;
    public int limitType;
    public String limitStg;
    /**
     * Both lists are passed by reference in copy, so changes to a list's contents show up in the
     * source and in the copy alike. equals compares them with List.equals, element by element and
     * in order.
     */
    public List<String> limitPlatform;
    public List<String> limitAdId;
    public boolean usePresetStrategy;
    public boolean useLocalStg;
    public String mSessionId;
    /**
     * These three Booleans are tri-state: null, true or false. copy passes false in place of null,
     * so a copied record never holds null in them.
     */
    public Boolean showWithView;
    public Boolean isCilckSame;
    public Boolean isSameResource;
    public int preloadType;
    /**
     * Initialized from the global share-pool switch when the object is constructed, then freely
     * overwritten. The stored value alone does not decide sharing: isOpenShare also requires the
     * switch to be on when it is read.
     */
    public boolean openShare = AdConfigCenter.isOpenADCodeSharePool();
    /**
     * Holds the text built by setPredictEcpm from a map, not a number. copy assigns it directly
     * because the setter accepts only a map.
     */
    public String predictEcpm;
    public String predictId;
    public String bidType;
    public String fetchLocalStgReason;
    public boolean singleAdOpenShare;
    public int configWtfFillCount;
    public String bidSourceId;
    public String bidSourceIdMax;
    public double bidPrice;
    public double bidPriceMax;
    public int bidLevel;
    public int wtfLevel;
    /**
     * Stored as "low-high" text built by setBidRange and setWtfRange from two ints. They have no
     * String setters, which is why copy assigns these fields directly.
     */
    public String bidRange;
    public String wtfRange;
    public String autoStrategyVersion;
    public int autoStrategyType;
    /**
     * Nullable price. copy passes 0.0 to the setter when it is null.
     */
    public Double cachePrice;
    public int autoConfigWtfCount;
    /**
     * Explicitly null so that "not known" differs from false. copy passes false to the setter when
     * it is null.
     */
    public Boolean hasAutoConfig = null;
    public double meteorLossEcpm;
    public int meteorAdSort;
    public boolean predict;


    /**
     * The field initializers run here, including the AdConfigCenter read that seeds openShare, so
     * every new record, copies included, consults the global switch once when it is created.
     */
    public StatisticsAdBean() {
    }



    /**
     * Measures request duration as finishRequestTime minus startRequestTime. It returns 0 when the
     * start was never set (0 or less), which stops an unset start from producing a huge span.
     */
    public long getAdRequestTake() {
        if (this.startRequestTime <= 0) {
            return 0L;
        }
        // Clamps to zero: with start 1000 and finish 1350 the result is 350, but if the finish is
        // still 0 the difference is -1000 and the method returns 0.
        return Math.max(0L, this.finishRequestTime - this.startRequestTime);
    }

    /**
     * Measures the gap from the end of the request to the start of the show, guarded on
     * finishRequestTime being set. For example, a finish of 2000 and a show start of 2600 give
     * 600, and a show start of 0 clamps to 0.
     */
    public long getAdImpressionTake() {
        if (this.finishRequestTime <= 0) {
            return 0L;
        }
        return Math.max(0L, this.startShowTime - this.finishRequestTime);
    }

    /**
     * Falls back to the revealed price only when adEcpm is exactly 0.0. With adEcpm 0 and
     * adEcpmReveal 12.5 it returns 12.5, but an adEcpm of -1 is returned unchanged.
     */
    public double getTrueEcpm() {
        double adEcpm = getAdEcpm();
        return adEcpm == 0.0 ? getAdEcpmReveal() : adEcpm;
    }

    /**
     * Measures from the show call (beforeShowTime) to the start of the show. It needs
     * beforeShowTime to be non-null and positive and startShowTime to be positive; otherwise it
     * returns 0. Before 10000 and start 10450 give 450.
     */
    public long getAdImpressingTake() {
        if (this.beforeShowTime == null || this.beforeShowTime.longValue() <= 0 || this.startShowTime <= 0) {
            return 0L;
        }
        long max = Math.max(0L, this.startShowTime - this.beforeShowTime.longValue());
        // Writes a log line each time the duration is computed, so calling the method in a loop
        // writes that many log lines.
        LogUtils.logd(null, "计算广告从调用展示[" + this.beforeShowTime + "]到展示完成[" + this.startShowTime + "]所耗时间为：" + max + " ms");
        return max;
    }

    /**
     * Returns the time from startShowTime to the moment of the call, not to a stored event time,
     * so it must be called when the click happens: a call made later reports a longer span.
     */
    public long getAdClickTake() {
        if (this.startShowTime <= 0) {
            return 0L;
        }
        // Example: startShowTime 50000 and uptime 53200 give 3200. If startShowTime was stored
        // from another clock whose value exceeds the current uptime, the negative difference
        // clamps to 0.
        return Math.max(0L, SystemClock.uptimeMillis() - this.startShowTime);
    }

    /**
     * Same formula as getAdClickTake. The result depends only on when this method is called, so
     * the caller must invoke it when the close happens.
     */
    public long getAdCloseTake() {
        if (this.startShowTime <= 0) {
            return 0L;
        }
        return Math.max(0L, SystemClock.uptimeMillis() - this.startShowTime);
    }

    /**
     * getAdRewardTake and getAdRewardCloseTake below use the same "uptime now minus startShowTime"
     * formula and the same guard, and differ only in when callers invoke them.
     */
    public long getAdRewardTake() {
        if (this.startShowTime <= 0) {
            return 0L;
        }
        return Math.max(0L, SystemClock.uptimeMillis() - this.startShowTime);
    }

    public long getAdRewardCloseTake() {
        if (this.startShowTime <= 0) {
            return 0L;
        }
        return Math.max(0L, SystemClock.uptimeMillis() - this.startShowTime);
    }

    /**
     * Measures from the request start to the time the S2S price arrived. The guard checks only
     * startRequestTime, so an unset s2sRequestPriceTime (0) makes the difference negative, and the
     * method clamps it to 0.
     */
    public long getS2SRequestPriceTake() {
        if (this.startRequestTime <= 0) {
            return 0L;
        }
        return Math.max(0L, this.s2sRequestPriceTime - this.startRequestTime);
    }

    /**
     * Measures S2S material loading from its own start timestamp to s2sRequestMaterialTime. It is
     * independent of the main request timestamps and returns 0 while the material start is unset.
     */
    public long getS2SRequestMaterialTake() {
        if (this.s2sStartRequestMaterialTime <= 0) {
            return 0L;
        }
        return Math.max(0L, this.s2sRequestMaterialTime - this.s2sStartRequestMaterialTime);
    }

    /**
     * Seeds a new record from position configuration. positionConfigBean is dereferenced at once,
     * so a null argument throws NullPointerException. Fields the config does not supply keep their
     * initial values, such as -1 for the ecpm sentinels.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean positionConfigBean) {
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        // Feeds the config's cp ad position id into the record's AdPosDbId slot, not into AdPosId.
        // copy carries AdPosDbId and AdPosId separately.
        statisticsAdBean.setAdPosDbId(positionConfigBean.getCpAdPosId());
        statisticsAdBean.setvAdPosId(positionConfigBean.getVAdPosId());
        statisticsAdBean.setvAdPosName(positionConfigBean.getVadPosName());
        statisticsAdBean.setAdPosName(positionConfigBean.getAdPosName());
        statisticsAdBean.setAdPositionType(positionConfigBean.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
        statisticsAdBean.setStgId(positionConfigBean.getStgId());
        statisticsAdBean.setStgName(positionConfigBean.getStgName());
        statisticsAdBean.setCrowdId(positionConfigBean.getCrowdId());
        statisticsAdBean.setAdModule(positionConfigBean.getModuleId());
        statisticsAdBean.setAdModuleName(positionConfigBean.getModuleName());
        statisticsAdBean.setEcpmLimit(positionConfigBean.getEcpmLimit());
        statisticsAdBean.setShowLimit(positionConfigBean.getShowLimit());
        statisticsAdBean.setUseLocalStg(positionConfigBean.isConfigFromCache());
        statisticsAdBean.setUsePresetStrategy(positionConfigBean.isUsePresetCache());
        statisticsAdBean.setFetchLocalStgReason(positionConfigBean.getUseLocalStgReason());
        statisticsAdBean.setPredict(positionConfigBean.isAlgStrategy());
        // The config supplies a map, and the setter flattens it into "key-value;" text, so the
        // record stores a string built in the map's iteration order.
        statisticsAdBean.setPredictEcpm(positionConfigBean.getPredictEcpmMap());
        statisticsAdBean.setPredictId(positionConfigBean.getPredictId());
        // Both strategy fields take the same config value here, so autoStrategyType and
        // autoStrategyTypeConfig start equal; only later writes can make them differ.
        statisticsAdBean.setAutoStrategyType(positionConfigBean.getAutoStrategyType());
        statisticsAdBean.setAutoStrategyTypeConfig(positionConfigBean.getAutoStrategyType());
        return statisticsAdBean;
    }

    /**
     * Builds a new record through setters, getter by getter, so any field not written here keeps
     * its initial value in the copy. Lists and the JSONObject are shared with the source, not
     * duplicated, while nullable boxed values are replaced by 0 or false when they are null.
     */
    public StatisticsAdBean copy() {
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        // Inherited position and session fields come first, through the AdPositionInfo accessors.
        // A new inherited field has to be added here for copies to carry it.
        statisticsAdBean.setPositionId(getPositionId());
        statisticsAdBean.setAdPosId(getAdPosId());
        statisticsAdBean.setvAdPosId(getvAdPosId());
        statisticsAdBean.setvAdPosName(getvAdPosName());
        statisticsAdBean.setAdPosName(getAdPosName());
        statisticsAdBean.setAdPositionType(getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(getAdPositionTypeName());
        statisticsAdBean.setSessionId(getSessionId());
        statisticsAdBean.setAdPosDbId(getAdPosDbId());
        statisticsAdBean.setLoadMode(getLoadMode());
        statisticsAdBean.setReqSessionId(getReqSessionId());
        statisticsAdBean.setStgType(getStgType());
        statisticsAdBean.setStgId(getStgId());
        statisticsAdBean.setStgName(getStgName());
        statisticsAdBean.setCrowdId(getCrowdId());
        statisticsAdBean.setAdModule(getAdModule());
        statisticsAdBean.setAdModuleName(getAdModuleName());
        statisticsAdBean.setConfigResultCode(getConfigResultCode());
        statisticsAdBean.setConfigResultMessage(getConfigResultMessage());
        statisticsAdBean.setAdError(getAdError());
        statisticsAdBean.setImpressionType(getImpressionType());
        statisticsAdBean.setStratifyBestWaiting(getStratifyBestWaiting());
        statisticsAdBean.setFillCount(getFillCount());
        statisticsAdBean.setUnitRequestNum(getUnitRequestNum());
        statisticsAdBean.setUnitRequestType(getUnitRequestType());
        statisticsAdBean.setImpressionOrder(getImpressionOrder());
        statisticsAdBean.setSourceId(getSourceId());
        statisticsAdBean.setPlacementId(getPlacementId());
        statisticsAdBean.setMediation(getMediation());
        statisticsAdBean.setMediationId(getMediationId());
        statisticsAdBean.setAdType(getAdType());
        statisticsAdBean.setAdStyle(getAdStyle());
        statisticsAdBean.setAdStyleName(getAdStyleName());
        statisticsAdBean.setAdMode(getAdMode());
        statisticsAdBean.setPriority(getPriority());
        statisticsAdBean.setWeight(getWeight());
        statisticsAdBean.setAdEcpm(getAdEcpm());
        statisticsAdBean.setAdEcpmReveal(getAdEcpmReveal());
        statisticsAdBean.setAdvertiser(getAdvertiser());
        statisticsAdBean.setAdTitle(getAdTitle());
        statisticsAdBean.setAdDesc(getAdDesc());
        statisticsAdBean.setAdIcon(getAdIcon());
        statisticsAdBean.setAdImage(getAdImage());
        statisticsAdBean.setStartRequestTime(getStartRequestTime());
        statisticsAdBean.setFinishRequestTime(getFinishRequestTime());
        statisticsAdBean.setS2sRequestPriceTime(getS2sRequestPriceTime());
        statisticsAdBean.setS2sStartRequestMaterialTime(getS2sStartRequestMaterialTime());
        statisticsAdBean.setS2sRequestMaterialTime(getS2sRequestMaterialTime());
        statisticsAdBean.setStartShowTime(getStartShowTime());
        // The setter takes a primitive, so a null beforeShowTime becomes 0 in the copy.
        // getAdImpressingTake returns 0 in both cases, so that duration does not change.
        statisticsAdBean.setBeforeShowTime(getBeforeShowTime() != null ? getBeforeShowTime().longValue() : 0L);
        statisticsAdBean.setCachePlacementId(getCachePlacementId());
        statisticsAdBean.setCacheSourceId(getCacheSourceId());
        statisticsAdBean.setCachePlacementEcpm(getCachePlacementEcpm());
        statisticsAdBean.setCachePlacementPriority(getCachePlacementPriority());
        statisticsAdBean.setCurrentPlacementId(getCurrentPlacementId());
        statisticsAdBean.setCurrentSourceId(getCurrentSourceId());
        statisticsAdBean.setCurrentPlacementEcpm(getCurrentPlacementEcpm());
        statisticsAdBean.setCurrentPlacementPriority(getCurrentPlacementPriority());
        // A null promotion price becomes 0.0 here, because the copy cannot receive null through
        // this expression.
        statisticsAdBean.setPromotionPrdEcpm(getPromotionPrdEcpm() != null ? getPromotionPrdEcpm().doubleValue() : 0.0d);
        statisticsAdBean.setAdpoolAdposId(getAdpoolAdposId());
        statisticsAdBean.setAdSdkVersionName(getAdSdkVersionName());
        statisticsAdBean.setAdSdkVersionCode(getAdSdkVersionCode());
        statisticsAdBean.setTodayImpTimes(getTodayImpTimes());
        statisticsAdBean.setTotalImpTimes(getTotalImpTimes());
        statisticsAdBean.setAderIds(getAderIds());
        statisticsAdBean.setAdFromId(getAdFromId());
        statisticsAdBean.setAdAppName(getAdAppName());
        statisticsAdBean.setAdAppDeveloperName(getAdAppDeveloperName());
        statisticsAdBean.setAdAppPackageName(getAdAppPackageName());
        statisticsAdBean.setAdReflectionAbnormalClassName(getAdReflectionAbnormalClassName());
        statisticsAdBean.setCacheTake(getCacheTake());
        statisticsAdBean.setAdPoolCachePlacementEcpm(getAdPoolCachePlacementEcpm());
        statisticsAdBean.setWinAdPoolCachePlacementEcpm(getWinAdPoolCachePlacementEcpm());
        statisticsAdBean.setShowLimit(getShowLimit());
        statisticsAdBean.setEcpmLimit(getEcpmLimit());
        statisticsAdBean.setProjectId(getProjectId());
        statisticsAdBean.setSubPackage(isSubPackage());
        statisticsAdBean.setSourceRequestUpload(isSourceRequestUpload());
        // The deprecated request id is still carried across, so a copy keeps whatever value the
        // source held.
        statisticsAdBean.setCsjRequestId(getCsjRequestId());
        statisticsAdBean.setPlacementRequestId(getPlacementRequestId());
        statisticsAdBean.setInstall(isInstall());
        statisticsAdBean.setTargetAdWorkerHashCode(getTargetAdWorkerHashCode());
        // The setter stores the reference it is given, so source and copy now point to the same
        // JSONObject.
        statisticsAdBean.setEventDataJsonObject(getEventDataJsonObject());
        statisticsAdBean.setCachePoolStrWhenAdShow(getCachePoolStrWhenAdShow());
        statisticsAdBean.setFillType(getFillType());
        statisticsAdBean.setFillAdpos(getFillAdpos());
        statisticsAdBean.setSourceSessionId(getSourceSessionId());
        statisticsAdBean.setLimitType(getLimitType());
        statisticsAdBean.setLimitStg(getLimitStg());
        // The same List objects are handed over, so source and copy share both limit lists, their
        // contents included.
        statisticsAdBean.setLimitPlatform(getLimitPlatform());
        statisticsAdBean.setLimitAdId(getLimitAdId());
        statisticsAdBean.setUseLocalStg(isUseLocalStg());
        statisticsAdBean.setMSessionId(getMSessionId());
        // Null becomes false for these three Booleans, so a copy of a record whose values were
        // unknown now reads false instead.
        statisticsAdBean.setIsShowWithView(getIsShowWithView() != null ? getIsShowWithView() : false);
        statisticsAdBean.setIsCilckSame(getIsCilckSame() != null ? getIsCilckSame() : false);
        statisticsAdBean.setIsSameResource(getIsSameResource() != null ? getIsSameResource() : false);
        statisticsAdBean.setPreloadType(getPreloadType());
        // Copies the stored flag rather than isOpenShare, so the copy keeps the raw value and its
        // effective sharing still follows the global switch when it is read.
        statisticsAdBean.setOpenShare(this.openShare);
        statisticsAdBean.setPredict(isPredict());
        // Assigned directly because setPredictEcpm accepts only a map. Going through the setter
        // would need the original map, which the record no longer holds.
        statisticsAdBean.predictEcpm = this.predictEcpm;
        statisticsAdBean.setPredictId(getPredictId());
        statisticsAdBean.setBidType(getBidType());
        statisticsAdBean.setFetchLocalStgReason(getFetchLocalStgReason());
        statisticsAdBean.setSingleAdOpenShare(isSingleAdOpenShare());

        statisticsAdBean.setConfigWtfFillCount(getConfigWtfFillCount());
        statisticsAdBean.setBidSourceId(getBidSourceId());
        statisticsAdBean.setBidSourceIdMax(getBidSourceIdMax());
        statisticsAdBean.setBidPrice(getBidPrice());
        statisticsAdBean.setBidPriceMax(getBidPriceMax());
        statisticsAdBean.setBidLevel(getBidLevel());
        statisticsAdBean.setWtfLevel(getWtfLevel());
        // Direct assignment again: setBidRange and setWtfRange build text from two ints, so there
        // is no setter that takes the stored "low-high" string.
        statisticsAdBean.bidRange = this.bidRange;
        statisticsAdBean.wtfRange = this.wtfRange;
        statisticsAdBean.setAutoStrategyVersion(getAutoStrategyVersion());
        statisticsAdBean.setAutoStrategyType(getAutoStrategyType());
        statisticsAdBean.setAutoStrategyTypeConfig(getAutoStrategyTypeConfig());
        // A null cachePrice reaches the copy as 0.0, so a copied record reports a zero price where
        // the source had none.
        statisticsAdBean.setCachePrice(getCachePrice() != null ? getCachePrice().doubleValue() : 0d);
        statisticsAdBean.setAutoConfigWtfCount(getAutoConfigWtfCount());
        // A null hasAutoConfig becomes false, so the copy loses the difference between unknown and
        // false.
        statisticsAdBean.setHasAutoConfig(getHasAutoConfig() != null ? getHasAutoConfig() : false);

        // The two meteor fields are the last ones carried. Add any new field to this method as
        // well as to equals, hashCode and toString.
        statisticsAdBean.setMeteorLossEcpm(getMeteorLossEcpm());
        statisticsAdBean.setMeteorAdSort(getMeteorAdSort());
        return statisticsAdBean;
    }

    public String getStgType() {
        return this.stgType;
    }

    public String getStgId() {
        return this.stgId;
    }

    public String getStgName() {
        return this.stgName;
    }

    public String getCrowdId() {
        return this.crowdId;
    }

    public String getAdModule() {
        return this.adModule;
    }

    public String getAdModuleName() {
        return this.adModuleName;
    }

    public int getConfigResultCode() {
        return this.configResultCode;
    }

    public String getConfigResultMessage() {
        return this.configResultMessage;
    }

    public String getAdError() {
        return this.adError;
    }

    public String getImpressionType() {
        return this.impressionType;
    }

    public long getStratifyBestWaiting() {
        return this.stratifyBestWaiting;
    }

    public int getFillCount() {
        return this.fillCount;
    }

    public int getUnitRequestNum() {
        return this.unitRequestNum;
    }

    public String getUnitRequestType() {
        return this.unitRequestType;
    }

    public int getImpressionOrder() {
        return this.impressionOrder;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public String getPlacementId() {
        return this.placementId;
    }

    public String getMediation() {
        return this.mediation;
    }

    public String getMediationId() {
        return this.mediationId;
    }

    public int getAdType() {
        return this.adType;
    }

    public String getAdStyle() {
        return this.adStyle;
    }

    public String getAdStyleName() {
        return this.adStyleName;
    }

    public String getAdMode() {
        return this.adMode;
    }

    public String getPriority() {
        return this.priority;
    }

    public int getWeight() {
        return this.weight;
    }

    public double getAdEcpm() {
        return this.adEcpm;
    }

    public double getAdEcpmReveal() {
        return this.adEcpmReveal;
    }

    public String getAdvertiser() {
        return this.advertiser;
    }

    public String getAdTitle() {
        return this.adTitle;
    }

    public String getAdDesc() {
        return this.adDesc;
    }

    public String getAdIcon() {
        return this.adIcon;
    }

    public String getAdImage() {
        return this.adImage;
    }

    public long getStartRequestTime() {
        return this.startRequestTime;
    }

    public long getFinishRequestTime() {
        return this.finishRequestTime;
    }

    public long getS2sRequestPriceTime() {
        return this.s2sRequestPriceTime;
    }

    public long getS2sStartRequestMaterialTime() {
        return this.s2sStartRequestMaterialTime;
    }

    public long getS2sRequestMaterialTime() {
        return this.s2sRequestMaterialTime;
    }

    public long getStartShowTime() {
        return this.startShowTime;
    }

    public Long getBeforeShowTime() {
        return this.beforeShowTime;
    }

    public String getCachePlacementId() {
        return this.cachePlacementId;
    }

    public String getCacheSourceId() {
        return this.cacheSourceId;
    }

    public double getCachePlacementEcpm() {
        return this.cachePlacementEcpm;
    }

    public String getCachePlacementPriority() {
        return this.cachePlacementPriority;
    }

    public String getCurrentPlacementId() {
        return this.currentPlacementId;
    }

    public String getCurrentSourceId() {
        return this.currentSourceId;
    }

    public double getCurrentPlacementEcpm() {
        return this.currentPlacementEcpm;
    }

    public String getCurrentPlacementPriority() {
        return this.currentPlacementPriority;
    }

    public Double getPromotionPrdEcpm() {
        return this.promotionPrdEcpm;
    }

    public String getAdpoolAdposId() {
        return this.adpoolAdposId;
    }

    public String getAdSdkVersionName() {
        return this.adSdkVersionName;
    }

    public String getAdSdkPluginVersionName() {
        return this.adSdkPluginVersionName;
    }

    public int getAdSdkVersionCode() {
        return this.adSdkVersionCode;
    }

    public int getTodayImpTimes() {
        return this.todayImpTimes;
    }

    public int getTotalImpTimes() {
        return this.totalImpTimes;
    }

    public String getAderIds() {
        return this.aderIds;
    }

    public String getAdFromId() {
        return this.adFromId;
    }

    public String getAdAppName() {
        return this.adAppName;
    }

    public String getAdAppDeveloperName() {
        return this.adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        return this.adAppPackageName;
    }

    public String getAdReflectionAbnormalClassName() {
        return this.adReflectionAbnormalClassName;
    }

    public long getCacheTake() {
        return this.cacheTake;
    }

    public double getAdPoolCachePlacementEcpm() {
        return this.adPoolCachePlacementEcpm;
    }

    /**
     * Returns the field named winAdPoolCachePlacementEcpmDefault. The accessor pair and the field
     * differ in name only, and equals, hashCode and toString all read the field through this
     * method.
     */
    public double getWinAdPoolCachePlacementEcpm() {
        return this.winAdPoolCachePlacementEcpmDefault;
    }

    public int getShowLimit() {
        return this.showLimit;
    }

    public int getEcpmLimit() {
        return this.ecpmLimit;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public boolean isSubPackage() {
        return this.subPackage;
    }

    public boolean isSourceRequestUpload() {
        return this.sourceRequestUpload;
    }

    @Deprecated
    public String getCsjRequestId() {
        return this.csjRequestId;
    }

    public String getPlacementRequestId() {
        return this.placementRequestId;
    }

    public boolean isInstall() {
        return this.install;
    }

    public int getTargetAdWorkerHashCode() {
        return this.targetAdWorkerHashCode;
    }

    public JSONObject getEventDataJsonObject() {
        return this.eventDataJsonObject;
    }

    public String getCachePoolStrWhenAdShow() {
        return this.cachePoolStrWhenAdShow;
    }

    public int getFillType() {
        return this.fillType;
    }

    public String getFillAdpos() {
        return this.fillAdpos;
    }

    public String getSourceSessionId() {
        return this.sourceSessionId;
    }

    public int getLimitType() {
        return this.limitType;
    }

    public String getLimitStg() {
        return this.limitStg;
    }

    public List<String> getLimitPlatform() {
        return this.limitPlatform;
    }

    public List<String> getLimitAdId() {
        return this.limitAdId;
    }

    public boolean isUsePresetStrategy() {
        return this.usePresetStrategy;
    }

    public boolean isUseLocalStg() {
        return this.useLocalStg;
    }

    public String getMSessionId() {
        return this.mSessionId;
    }

    public Boolean getIsShowWithView() {
        return this.showWithView;
    }

    public Boolean getIsCilckSame() {
        return this.isCilckSame;
    }

    public Boolean getIsSameResource() {
        return this.isSameResource;
    }

    public int getPreloadType() {
        return this.preloadType;
    }

    /**
     * Returns the stored flag without the global switch. It can be true while isOpenShare is
     * false, so use isOpenShare wherever the effective decision matters.
     */
    public boolean getOpenShare() {
        return this.openShare;
    }

    public String getPredictEcpm() {
        return this.predictEcpm;
    }

    public String getPredictId() {
        return this.predictId;
    }

    public String getBidType() {
        return this.bidType;
    }

    public String getFetchLocalStgReason() {
        return this.fetchLocalStgReason;
    }

    public boolean isSingleAdOpenShare() {
        return this.singleAdOpenShare;
    }

    public int getConfigWtfFillCount() {
        return this.configWtfFillCount;
    }

    public String getBidSourceId() {
        return this.bidSourceId;
    }

    public String getBidSourceIdMax() {
        return this.bidSourceIdMax;
    }

    public double getBidPrice() {
        return this.bidPrice;
    }

    public double getBidPriceMax() {
        return this.bidPriceMax;
    }

    public int getBidLevel() {
        return this.bidLevel;
    }

    public int getWtfLevel() {
        return this.wtfLevel;
    }

    public String getBidRange() {
        return this.bidRange;
    }

    public String getWtfRange() {
        return this.wtfRange;
    }

    public String getAutoStrategyVersion() {
        return this.autoStrategyVersion;
    }

    public int getAutoStrategyType() {
        return this.autoStrategyType;
    }

    public int getAutoStrategyTypeConfig() {
        return this.autoStrategyTypeConfig;
    }

    public Double getCachePrice() {
        return this.cachePrice;
    }

    public int getAutoConfigWtfCount() {
        return this.autoConfigWtfCount;
    }

    public Boolean getHasAutoConfig() {
        return this.hasAutoConfig;
    }

    public double getMeteorLossEcpm() {
        return this.meteorLossEcpm;
    }

    public int getMeteorAdSort() {
        return this.meteorAdSort;
    }

    public boolean isPredict() {
        return this.predict;
    }

    public void setStgType(String str) {
        this.stgType = str;
    }

    public void setStgId(String str) {
        this.stgId = str;
    }

    public void setStgName(String str) {
        this.stgName = str;
    }

    public void setCrowdId(String str) {
        this.crowdId = str;
    }

    public void setAdModule(String str) {
        this.adModule = str;
    }

    public void setAdModuleName(String str) {
        this.adModuleName = str;
    }

    public void setConfigResultCode(int i) {
        this.configResultCode = i;
    }

    public void setConfigResultMessage(String str) {
        this.configResultMessage = str;
    }

    public void setAdError(String str) {
        this.adError = str;
    }

    public void setImpressionType(String str) {
        this.impressionType = str;
    }

    public void setStratifyBestWaiting(long j) {
        this.stratifyBestWaiting = j;
    }

    public void setFillCount(int i) {
        this.fillCount = i;
    }

    public void setUnitRequestNum(int i) {
        this.unitRequestNum = i;
    }

    public void setUnitRequestType(String str) {
        this.unitRequestType = str;
    }

    public void setImpressionOrder(int i) {
        this.impressionOrder = i;
    }

    public void setSourceId(String str) {
        this.sourceId = str;
    }

    public void setPlacementId(String str) {
        this.placementId = str;

    }

    public void setMediation(String str) {
        this.mediation = str;
    }

    public void setMediationId(String str) {
        this.mediationId = str;
    }

    public void setAdType(int i) {
        this.adType = i;
    }

    public void setAdStyle(String str) {
        this.adStyle = str;
    }

    public void setAdStyleName(String str) {
        this.adStyleName = str;
    }

    public void setAdMode(String str) {
        this.adMode = str;
    }

    public void setPriority(String str) {
        this.priority = str;
    }

    public void setWeight(int i) {
        this.weight = i;
    }

    public void setAdEcpm(double d) {
        this.adEcpm = d;
    }

    public void setAdEcpmReveal(double d) {
        this.adEcpmReveal = d;
    }

    public void setAdvertiser(String str) {
        this.advertiser = str;
    }

    public void setAdTitle(String str) {
        this.adTitle = str;
    }

    public void setAdDesc(String str) {
        this.adDesc = str;
    }

    public void setAdIcon(String str) {
        this.adIcon = str;
    }

    public void setAdImage(String str) {
        this.adImage = str;
    }

    public void setStartRequestTime(long j) {
        this.startRequestTime = j;
    }

    public void setFinishRequestTime(long j) {
        this.finishRequestTime = j;
    }

    public void setS2sRequestPriceTime(long j) {
        this.s2sRequestPriceTime = j;
    }

    public void setS2sStartRequestMaterialTime(long j) {
        this.s2sStartRequestMaterialTime = j;
    }

    public void setS2sRequestMaterialTime(long j) {
        this.s2sRequestMaterialTime = j;
    }

    public void setStartShowTime(long j) {
        this.startShowTime = j;
    }

    /**
     * Boxes the primitive, so through this setter the field can never go back to null. Passing 0
     * instead leaves getAdImpressingTake returning 0, the same as null.
     */
    public void setBeforeShowTime(long j) {
        this.beforeShowTime = Long.valueOf(j);
    }

    public void setCachePlacementId(String str) {
        this.cachePlacementId = str;
    }

    public void setCacheSourceId(String str) {
        this.cacheSourceId = str;
    }

    public void setCachePlacementEcpm(double d) {
        this.cachePlacementEcpm = d;
    }

    public void setCachePlacementPriority(String str) {
        this.cachePlacementPriority = str;
    }

    public void setCurrentPlacementId(String str) {
        this.currentPlacementId = str;
    }

    public void setCurrentSourceId(String str) {
        this.currentSourceId = str;
    }

    public void setCurrentPlacementEcpm(double d) {
        this.currentPlacementEcpm = d;
    }

    public void setCurrentPlacementPriority(String str) {
        this.currentPlacementPriority = str;
    }

    public void setPromotionPrdEcpm(Double d) {
        this.promotionPrdEcpm = d;
    }

    public void setAdpoolAdposId(String str) {
        this.adpoolAdposId = str;
    }

    public void setAdSdkVersionName(String str) {
        this.adSdkVersionName = str;
    }

    public void setAdSdkPluginVersionName(String str) {
        this.adSdkPluginVersionName = str;
    }

    public void setAdSdkVersionCode(int i) {
        this.adSdkVersionCode = i;
    }

    public void setTodayImpTimes(int i) {
        this.todayImpTimes = i;
    }

    public void setTotalImpTimes(int i) {
        this.totalImpTimes = i;
    }

    public void setAderIds(String str) {
        this.aderIds = str;
    }

    public void setAdFromId(String str) {
        this.adFromId = str;
    }

    public void setAdAppName(String str) {
        this.adAppName = str;
    }

    public void setAdAppDeveloperName(String str) {
        this.adAppDeveloperName = str;
    }

    public void setAdAppPackageName(String str) {
        this.adAppPackageName = str;
    }

    public void setAdReflectionAbnormalClassName(String str) {
        this.adReflectionAbnormalClassName = str;
    }

    public void setCacheTake(long j) {
        this.cacheTake = j;
    }

    public void setAdPoolCachePlacementEcpm(double d) {
        this.adPoolCachePlacementEcpm = d;
    }

    /**
     * Writes winAdPoolCachePlacementEcpmDefault. The setter name omits the Default suffix that the
     * field carries.
     */
    public void setWinAdPoolCachePlacementEcpm(double d) {
        this.winAdPoolCachePlacementEcpmDefault = d;
    }

    public void setShowLimit(int i) {
        this.showLimit = i;
    }

    public void setEcpmLimit(int i) {
        this.ecpmLimit = i;
    }

    public void setProjectId(String str) {
        this.projectId = str;
    }

    public void setSubPackage(boolean z) {
        this.subPackage = z;
    }

    public void setSourceRequestUpload(boolean z) {
        this.sourceRequestUpload = z;
    }

    @Deprecated
    public void setCsjRequestId(String str) {
        this.csjRequestId = str;
    }

    public void setPlacementRequestId(String str) {
        this.placementRequestId = str;
    }

    public void setInstall(boolean z) {
        this.install = z;
    }

    public void setTargetAdWorkerHashCode(int i) {
        this.targetAdWorkerHashCode = i;
    }

    public void setEventDataJsonObject(JSONObject jSONObject) {
        this.eventDataJsonObject = jSONObject;
    }

    public void setCachePoolStrWhenAdShow(String str) {
        this.cachePoolStrWhenAdShow = str;
    }

    public void setFillType(int i) {
        this.fillType = i;
    }

    public void setFillAdpos(String str) {
        this.fillAdpos = str;
    }

    public void setSourceSessionId(String str) {
        this.sourceSessionId = str;
    }

    public void setLimitType(int i) {
        this.limitType = i;
    }

    public void setLimitStg(String str) {
        this.limitStg = str;
    }

    public void setLimitPlatform(List<String> list) {
        this.limitPlatform = list;
    }

    public void setLimitAdId(List<String> list) {
        this.limitAdId = list;
    }

    public void setUsePresetStrategy(boolean z) {
        this.usePresetStrategy = z;
    }

    public void setUseLocalStg(boolean z) {
        this.useLocalStg = z;
    }

    public void setMSessionId(String str) {
        this.mSessionId = str;
    }

    /**
     * Writes the field showWithView. Both the getter and the setter put "Is" in front of that
     * name, so the accessor names and the field name differ.
     */
    public void setIsShowWithView(Boolean bool) {
        this.showWithView = bool;
    }

    public void setIsCilckSame(Boolean bool) {
        this.isCilckSame = bool;
    }

    public void setIsSameResource(Boolean bool) {
        this.isSameResource = bool;
    }

    public void setPreloadType(int i) {
        this.preloadType = i;
    }

    public void setOpenShare(boolean z) {
        this.openShare = z;
    }

    /**
     * Flattens a map into "key-value;" pairs. For a map holding a→1.5 and b→2.0 the result is
     * "a-1.5;b-2.0;", in the map's iteration order. A null map yields an empty string rather than
     * null.
     */
    public void setPredictEcpm(Map<String, Double> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, Double> entry : map.entrySet()) {
                // Entries are written in the map's iteration order, so two maps with equal
                // contents but different iteration orders give different strings, and the records
                // then differ under equals.
                sb.append(entry.getKey()).append("-").append(entry.getValue()).append(";");
            }
        }
        // The field is always replaced, never appended to, so each call discards the previous
        // text.
        this.predictEcpm = sb.toString();
    }

    public void setPredictId(String str) {
        this.predictId = str;
    }

    public void setBidType(String str) {
        this.bidType = str;
    }

    public void setFetchLocalStgReason(String str) {
        this.fetchLocalStgReason = str;
    }

    public void setSingleAdOpenShare(boolean z) {
        this.singleAdOpenShare = z;
    }

    public void setConfigWtfFillCount(int i) {
        this.configWtfFillCount = i;
    }

    public void setBidSourceId(String str) {
        this.bidSourceId = str;
    }

    public void setBidSourceIdMax(String str) {
        this.bidSourceIdMax = str;
    }

    public void setBidPrice(double d) {
        this.bidPrice = d;
    }

    public void setBidPriceMax(double d) {
        this.bidPriceMax = d;
    }

    public void setBidLevel(int i) {
        this.bidLevel = i;
    }

    public void setWtfLevel(int i) {
        this.wtfLevel = i;
    }

    /**
     * Stores the two bounds joined by a hyphen, so (10, 20) becomes "10-20". A negative bound adds
     * its own minus sign: (-5, 3) becomes "-5-3".
     */
    public void setBidRange(int i, int i2) {
        this.bidRange = i + "-" + i2;
    }

    /**
     * Same "low-high" format as setBidRange, kept in wtfRange.
     */
    public void setWtfRange(int i, int i2) {
        this.wtfRange = i + "-" + i2;
    }

    public void setAutoStrategyVersion(String str) {
        this.autoStrategyVersion = str;
    }

    public void setAutoStrategyType(int i) {
        this.autoStrategyType = i;
    }

    public void setAutoStrategyTypeConfig(int i) {
        this.autoStrategyTypeConfig = i;
    }

    public void setCachePrice(Double d) {
        this.cachePrice = d;
    }

    public void setAutoConfigWtfCount(int i) {
        this.autoConfigWtfCount = i;
    }

    public void setHasAutoConfig(Boolean bool) {
        this.hasAutoConfig = bool;
    }

    public void setMeteorLossEcpm(double d) {
        this.meteorLossEcpm = d;
    }

    public void setMeteorAdSort(int i) {
        this.meteorAdSort = i;
    }

    public void setPredict(boolean z) {
        this.predict = z;
    }

    /**
     * Returns the effective share decision: the global switch must be on and the stored flag must
     * be true. With the switch off and the flag true the result is false. The switch is read on
     * every call.
     */
    public boolean isOpenShare() {

        // The global switch is checked first, so when it is off the stored flag is not read at
        // all.
        return AdConfigCenter.isOpenADCodeSharePool() && this.openShare;
    }

    /**
     * Value equality over the inherited fields and every field listed below. It checks identity,
     * then type, then the other object's canEqual, then super.equals, then primitives, then
     * nullable references, and any mismatch returns false at once.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false without reaching any getter.
        if (!(obj instanceof StatisticsAdBean)) {
            return false;
        }
        StatisticsAdBean statisticsAdBean = (StatisticsAdBean) obj;
        // Doubles are compared with Double.compare, so NaN equals NaN, but 0.0 and -0.0 differ.
        // The share flag is compared through isOpenShare, so when the global switch is off,
        // records differing only in their stored openShare compare equal.
        if (!statisticsAdBean.canEqual(this) || !super.equals(obj) || getConfigResultCode() != statisticsAdBean.getConfigResultCode() || getStratifyBestWaiting() != statisticsAdBean.getStratifyBestWaiting() || getFillCount() != statisticsAdBean.getFillCount() || getUnitRequestNum() != statisticsAdBean.getUnitRequestNum() || getImpressionOrder() != statisticsAdBean.getImpressionOrder() || getAdType() != statisticsAdBean.getAdType() || getWeight() != statisticsAdBean.getWeight() || Double.compare(getAdEcpm(), statisticsAdBean.getAdEcpm()) != 0 || Double.compare(getAdEcpmReveal(), statisticsAdBean.getAdEcpmReveal()) != 0 || getStartRequestTime() != statisticsAdBean.getStartRequestTime() || getFinishRequestTime() != statisticsAdBean.getFinishRequestTime() || getS2sRequestPriceTime() != statisticsAdBean.getS2sRequestPriceTime() || getS2sStartRequestMaterialTime() != statisticsAdBean.getS2sStartRequestMaterialTime() || getS2sRequestMaterialTime() != statisticsAdBean.getS2sRequestMaterialTime() || getStartShowTime() != statisticsAdBean.getStartShowTime() || Double.compare(getCachePlacementEcpm(), statisticsAdBean.getCachePlacementEcpm()) != 0 || Double.compare(getCurrentPlacementEcpm(), statisticsAdBean.getCurrentPlacementEcpm()) != 0 || getAdSdkVersionCode() != statisticsAdBean.getAdSdkVersionCode() || getTodayImpTimes() != statisticsAdBean.getTodayImpTimes() || getTotalImpTimes() != statisticsAdBean.getTotalImpTimes() || getCacheTake() != statisticsAdBean.getCacheTake() || Double.compare(getAdPoolCachePlacementEcpm(), statisticsAdBean.getAdPoolCachePlacementEcpm()) != 0 || Double.compare(getWinAdPoolCachePlacementEcpm(), statisticsAdBean.getWinAdPoolCachePlacementEcpm()) != 0 || getShowLimit() != statisticsAdBean.getShowLimit() || getEcpmLimit() != statisticsAdBean.getEcpmLimit() || isSubPackage() != statisticsAdBean.isSubPackage() || isSourceRequestUpload() != statisticsAdBean.isSourceRequestUpload() || isInstall() != statisticsAdBean.isInstall() || getTargetAdWorkerHashCode() != statisticsAdBean.getTargetAdWorkerHashCode() || getFillType() != statisticsAdBean.getFillType() || getLimitType() != statisticsAdBean.getLimitType() || isUseLocalStg() != statisticsAdBean.isUseLocalStg() || isUsePresetStrategy() != statisticsAdBean.isUsePresetStrategy() || getPreloadType() != statisticsAdBean.getPreloadType() || isOpenShare() != statisticsAdBean.isOpenShare() || isPredict() != statisticsAdBean.isPredict() || isSingleAdOpenShare() != statisticsAdBean.isSingleAdOpenShare() || getConfigWtfFillCount() != statisticsAdBean.getConfigWtfFillCount() || Double.compare(getBidPrice(), statisticsAdBean.getBidPrice()) != 0 || Double.compare(getBidPriceMax(), statisticsAdBean.getBidPriceMax()) != 0 || getBidLevel() != statisticsAdBean.getBidLevel() || getWtfLevel() != statisticsAdBean.getWtfLevel() || getAutoStrategyType() != statisticsAdBean.getAutoStrategyType() || getAutoStrategyTypeConfig() != statisticsAdBean.getAutoStrategyTypeConfig() || getAutoConfigWtfCount() != statisticsAdBean.getAutoConfigWtfCount() || Double.compare(getMeteorLossEcpm(), statisticsAdBean.getMeteorLossEcpm()) != 0 || getMeteorAdSort() != statisticsAdBean.getMeteorAdSort()) {
            return false;
        }
        // From here on, nullable values use a null-safe test: two nulls are equal, a single null
        // is unequal, and otherwise the objects' own equals decides.
        Long beforeShowTime = getBeforeShowTime();
        Long beforeShowTime2 = statisticsAdBean.getBeforeShowTime();
        // Long.equals compares numeric value, so a Long 0 and a null here are unequal even though
        // getAdImpressingTake treats both as unset.
        if (beforeShowTime != null ? !beforeShowTime.equals(beforeShowTime2) : beforeShowTime2 != null) {
            return false;
        }
        Double promotionPrdEcpm = getPromotionPrdEcpm();
        Double promotionPrdEcpm2 = statisticsAdBean.getPromotionPrdEcpm();
        if (promotionPrdEcpm != null ? !promotionPrdEcpm.equals(promotionPrdEcpm2) : promotionPrdEcpm2 != null) {
            return false;
        }
        Boolean isShowWithView = getIsShowWithView();
        Boolean isShowWithView2 = statisticsAdBean.getIsShowWithView();
        if (isShowWithView != null ? !isShowWithView.equals(isShowWithView2) : isShowWithView2 != null) {
            return false;
        }
        Boolean isCilckSame = getIsCilckSame();
        Boolean isCilckSame2 = statisticsAdBean.getIsCilckSame();
        if (isCilckSame != null ? !isCilckSame.equals(isCilckSame2) : isCilckSame2 != null) {
            return false;
        }
        Boolean isSameResource = getIsSameResource();
        Boolean isSameResource2 = statisticsAdBean.getIsSameResource();
        if (isSameResource != null ? !isSameResource.equals(isSameResource2) : isSameResource2 != null) {
            return false;
        }
        Double cachePrice = getCachePrice();
        Double cachePrice2 = statisticsAdBean.getCachePrice();
        if (cachePrice != null ? !cachePrice.equals(cachePrice2) : cachePrice2 != null) {
            return false;
        }
        Boolean hasAutoConfig = getHasAutoConfig();
        Boolean hasAutoConfig2 = statisticsAdBean.getHasAutoConfig();
        if (hasAutoConfig != null ? !hasAutoConfig.equals(hasAutoConfig2) : hasAutoConfig2 != null) {
            return false;
        }
        String stgType = getStgType();
        String stgType2 = statisticsAdBean.getStgType();
        if (stgType != null ? !stgType.equals(stgType2) : stgType2 != null) {
            return false;
        }
        String stgId = getStgId();
        String stgId2 = statisticsAdBean.getStgId();
        if (stgId != null ? !stgId.equals(stgId2) : stgId2 != null) {
            return false;
        }
        String stgName = getStgName();
        String stgName2 = statisticsAdBean.getStgName();
        if (stgName != null ? !stgName.equals(stgName2) : stgName2 != null) {
            return false;
        }
        String crowdId = getCrowdId();
        String crowdId2 = statisticsAdBean.getCrowdId();
        if (crowdId != null ? !crowdId.equals(crowdId2) : crowdId2 != null) {
            return false;
        }
        String adModule = getAdModule();
        String adModule2 = statisticsAdBean.getAdModule();
        if (adModule != null ? !adModule.equals(adModule2) : adModule2 != null) {
            return false;
        }
        String adModuleName = getAdModuleName();
        String adModuleName2 = statisticsAdBean.getAdModuleName();
        if (adModuleName != null ? !adModuleName.equals(adModuleName2) : adModuleName2 != null) {
            return false;
        }
        String configResultMessage = getConfigResultMessage();
        String configResultMessage2 = statisticsAdBean.getConfigResultMessage();
        if (configResultMessage != null ? !configResultMessage.equals(configResultMessage2) : configResultMessage2 != null) {
            return false;
        }
        String adError = getAdError();
        String adError2 = statisticsAdBean.getAdError();
        if (adError != null ? !adError.equals(adError2) : adError2 != null) {
            return false;
        }
        String impressionType = getImpressionType();
        String impressionType2 = statisticsAdBean.getImpressionType();
        if (impressionType != null ? !impressionType.equals(impressionType2) : impressionType2 != null) {
            return false;
        }
        String unitRequestType = getUnitRequestType();
        String unitRequestType2 = statisticsAdBean.getUnitRequestType();
        if (unitRequestType != null ? !unitRequestType.equals(unitRequestType2) : unitRequestType2 != null) {
            return false;
        }
        String sourceId = getSourceId();
        String sourceId2 = statisticsAdBean.getSourceId();
        if (sourceId != null ? !sourceId.equals(sourceId2) : sourceId2 != null) {
            return false;
        }
        String placementId = getPlacementId();
        String placementId2 = statisticsAdBean.getPlacementId();
        if (placementId != null ? !placementId.equals(placementId2) : placementId2 != null) {
            return false;
        }
        String mediation = getMediation();
        String mediation2 = statisticsAdBean.getMediation();
        if (mediation != null ? !mediation.equals(mediation2) : mediation2 != null) {
            return false;
        }
        String mediationId = getMediationId();
        String mediationId2 = statisticsAdBean.getMediationId();
        if (mediationId != null ? !mediationId.equals(mediationId2) : mediationId2 != null) {
            return false;
        }
        String adStyle = getAdStyle();
        String adStyle2 = statisticsAdBean.getAdStyle();
        if (adStyle != null ? !adStyle.equals(adStyle2) : adStyle2 != null) {
            return false;
        }
        String adStyleName = getAdStyleName();
        String adStyleName2 = statisticsAdBean.getAdStyleName();
        if (adStyleName != null ? !adStyleName.equals(adStyleName2) : adStyleName2 != null) {
            return false;
        }
        String adMode = getAdMode();
        String adMode2 = statisticsAdBean.getAdMode();
        if (adMode != null ? !adMode.equals(adMode2) : adMode2 != null) {
            return false;
        }
        String priority = getPriority();
        String priority2 = statisticsAdBean.getPriority();
        if (priority != null ? !priority.equals(priority2) : priority2 != null) {
            return false;
        }
        String advertiser = getAdvertiser();
        String advertiser2 = statisticsAdBean.getAdvertiser();
        if (advertiser != null ? !advertiser.equals(advertiser2) : advertiser2 != null) {
            return false;
        }
        String adTitle = getAdTitle();
        String adTitle2 = statisticsAdBean.getAdTitle();
        if (adTitle != null ? !adTitle.equals(adTitle2) : adTitle2 != null) {
            return false;
        }
        String adDesc = getAdDesc();
        String adDesc2 = statisticsAdBean.getAdDesc();
        if (adDesc != null ? !adDesc.equals(adDesc2) : adDesc2 != null) {
            return false;
        }
        String adIcon = getAdIcon();
        String adIcon2 = statisticsAdBean.getAdIcon();
        if (adIcon != null ? !adIcon.equals(adIcon2) : adIcon2 != null) {
            return false;
        }
        String adImage = getAdImage();
        String adImage2 = statisticsAdBean.getAdImage();
        if (adImage != null ? !adImage.equals(adImage2) : adImage2 != null) {
            return false;
        }
        String cachePlacementId = getCachePlacementId();
        String cachePlacementId2 = statisticsAdBean.getCachePlacementId();
        if (cachePlacementId != null ? !cachePlacementId.equals(cachePlacementId2) : cachePlacementId2 != null) {
            return false;
        }
        String cacheSourceId = getCacheSourceId();
        String cacheSourceId2 = statisticsAdBean.getCacheSourceId();
        if (cacheSourceId != null ? !cacheSourceId.equals(cacheSourceId2) : cacheSourceId2 != null) {
            return false;
        }
        String cachePlacementPriority = getCachePlacementPriority();
        String cachePlacementPriority2 = statisticsAdBean.getCachePlacementPriority();
        if (cachePlacementPriority != null ? !cachePlacementPriority.equals(cachePlacementPriority2) : cachePlacementPriority2 != null) {
            return false;
        }
        String currentPlacementId = getCurrentPlacementId();
        String currentPlacementId2 = statisticsAdBean.getCurrentPlacementId();
        if (currentPlacementId != null ? !currentPlacementId.equals(currentPlacementId2) : currentPlacementId2 != null) {
            return false;
        }
        String currentSourceId = getCurrentSourceId();
        String currentSourceId2 = statisticsAdBean.getCurrentSourceId();
        if (currentSourceId != null ? !currentSourceId.equals(currentSourceId2) : currentSourceId2 != null) {
            return false;
        }
        String currentPlacementPriority = getCurrentPlacementPriority();
        String currentPlacementPriority2 = statisticsAdBean.getCurrentPlacementPriority();
        if (currentPlacementPriority != null ? !currentPlacementPriority.equals(currentPlacementPriority2) : currentPlacementPriority2 != null) {
            return false;
        }
        String adpoolAdposId = getAdpoolAdposId();
        String adpoolAdposId2 = statisticsAdBean.getAdpoolAdposId();
        if (adpoolAdposId != null ? !adpoolAdposId.equals(adpoolAdposId2) : adpoolAdposId2 != null) {
            return false;
        }
        String adSdkVersionName = getAdSdkVersionName();
        String adSdkVersionName2 = statisticsAdBean.getAdSdkVersionName();
        if (adSdkVersionName != null ? !adSdkVersionName.equals(adSdkVersionName2) : adSdkVersionName2 != null) {
            return false;
        }
        String adSdkPluginVersionName = getAdSdkPluginVersionName();
        String adSdkPluginVersionName2 = statisticsAdBean.getAdSdkPluginVersionName();
        if (adSdkPluginVersionName != null ? !adSdkPluginVersionName.equals(adSdkPluginVersionName2) : adSdkPluginVersionName2 != null) {
            return false;
        }
        String aderIds = getAderIds();
        String aderIds2 = statisticsAdBean.getAderIds();
        if (aderIds != null ? !aderIds.equals(aderIds2) : aderIds2 != null) {
            return false;
        }
        String adFromId = getAdFromId();
        String adFromId2 = statisticsAdBean.getAdFromId();
        if (adFromId != null ? !adFromId.equals(adFromId2) : adFromId2 != null) {
            return false;
        }
        String adAppName = getAdAppName();
        String adAppName2 = statisticsAdBean.getAdAppName();
        if (adAppName != null ? !adAppName.equals(adAppName2) : adAppName2 != null) {
            return false;
        }
        String adAppDeveloperName = getAdAppDeveloperName();
        String adAppDeveloperName2 = statisticsAdBean.getAdAppDeveloperName();
        if (adAppDeveloperName != null ? !adAppDeveloperName.equals(adAppDeveloperName2) : adAppDeveloperName2 != null) {
            return false;
        }
        String adAppPackageName = getAdAppPackageName();
        String adAppPackageName2 = statisticsAdBean.getAdAppPackageName();
        if (adAppPackageName != null ? !adAppPackageName.equals(adAppPackageName2) : adAppPackageName2 != null) {
            return false;
        }
        String adReflectionAbnormalClassName = getAdReflectionAbnormalClassName();
        String adReflectionAbnormalClassName2 = statisticsAdBean.getAdReflectionAbnormalClassName();
        if (adReflectionAbnormalClassName != null ? !adReflectionAbnormalClassName.equals(adReflectionAbnormalClassName2) : adReflectionAbnormalClassName2 != null) {
            return false;
        }
        String projectId = getProjectId();
        String projectId2 = statisticsAdBean.getProjectId();
        if (projectId != null ? !projectId.equals(projectId2) : projectId2 != null) {
            return false;
        }
        String csjRequestId = getCsjRequestId();
        String csjRequestId2 = statisticsAdBean.getCsjRequestId();
        if (csjRequestId != null ? !csjRequestId.equals(csjRequestId2) : csjRequestId2 != null) {
            return false;
        }
        String placementRequestId = getPlacementRequestId();
        String placementRequestId2 = statisticsAdBean.getPlacementRequestId();
        if (placementRequestId != null ? !placementRequestId.equals(placementRequestId2) : placementRequestId2 != null) {
            return false;
        }
        // Compared with JSONObject's own equals. copy shares the same instance, so a source and
        // its copy always match on this field.
        JSONObject eventDataJsonObject = getEventDataJsonObject();
        JSONObject eventDataJsonObject2 = statisticsAdBean.getEventDataJsonObject();
        if (eventDataJsonObject != null ? !eventDataJsonObject.equals(eventDataJsonObject2) : eventDataJsonObject2 != null) {
            return false;
        }
        String cachePoolStrWhenAdShow = getCachePoolStrWhenAdShow();
        String cachePoolStrWhenAdShow2 = statisticsAdBean.getCachePoolStrWhenAdShow();
        if (cachePoolStrWhenAdShow != null ? !cachePoolStrWhenAdShow.equals(cachePoolStrWhenAdShow2) : cachePoolStrWhenAdShow2 != null) {
            return false;
        }
        String fillAdpos = getFillAdpos();
        String fillAdpos2 = statisticsAdBean.getFillAdpos();
        if (fillAdpos != null ? !fillAdpos.equals(fillAdpos2) : fillAdpos2 != null) {
            return false;
        }
        String sourceSessionId = getSourceSessionId();
        String sourceSessionId2 = statisticsAdBean.getSourceSessionId();
        if (sourceSessionId != null ? !sourceSessionId.equals(sourceSessionId2) : sourceSessionId2 != null) {
            return false;
        }
        String limitStg = getLimitStg();
        String limitStg2 = statisticsAdBean.getLimitStg();
        if (limitStg != null ? !limitStg.equals(limitStg2) : limitStg2 != null) {
            return false;
        }
        // List.equals compares the lists element by element and in order, so the same ids in a
        // different order make the records unequal.
        List<String> limitPlatform = getLimitPlatform();
        List<String> limitPlatform2 = statisticsAdBean.getLimitPlatform();
        if (limitPlatform != null ? !limitPlatform.equals(limitPlatform2) : limitPlatform2 != null) {
            return false;
        }
        List<String> limitAdId = getLimitAdId();
        List<String> limitAdId2 = statisticsAdBean.getLimitAdId();
        if (limitAdId != null ? !limitAdId.equals(limitAdId2) : limitAdId2 != null) {
            return false;
        }
        String mSessionId = getMSessionId();
        String mSessionId2 = statisticsAdBean.getMSessionId();
        if (mSessionId != null ? !mSessionId.equals(mSessionId2) : mSessionId2 != null) {
            return false;
        }
        String predictEcpm = getPredictEcpm();
        String predictEcpm2 = statisticsAdBean.getPredictEcpm();
        if (predictEcpm != null ? !predictEcpm.equals(predictEcpm2) : predictEcpm2 != null) {
            return false;
        }
        String predictId = getPredictId();
        String predictId2 = statisticsAdBean.getPredictId();
        if (predictId != null ? !predictId.equals(predictId2) : predictId2 != null) {
            return false;
        }
        String bidType = getBidType();
        String bidType2 = statisticsAdBean.getBidType();
        if (bidType != null ? !bidType.equals(bidType2) : bidType2 != null) {
            return false;
        }
        String fetchLocalStgReason = getFetchLocalStgReason();
        String fetchLocalStgReason2 = statisticsAdBean.getFetchLocalStgReason();
        if (fetchLocalStgReason != null ? !fetchLocalStgReason.equals(fetchLocalStgReason2) : fetchLocalStgReason2 != null) {
            return false;
        }
        String bidSourceId = getBidSourceId();
        String bidSourceId2 = statisticsAdBean.getBidSourceId();
        if (bidSourceId != null ? !bidSourceId.equals(bidSourceId2) : bidSourceId2 != null) {
            return false;
        }
        String bidSourceIdMax = getBidSourceIdMax();
        String bidSourceIdMax2 = statisticsAdBean.getBidSourceIdMax();
        if (bidSourceIdMax != null ? !bidSourceIdMax.equals(bidSourceIdMax2) : bidSourceIdMax2 != null) {
            return false;
        }
        String bidRange = getBidRange();
        String bidRange2 = statisticsAdBean.getBidRange();
        if (bidRange != null ? !bidRange.equals(bidRange2) : bidRange2 != null) {
            return false;
        }
        String wtfRange = getWtfRange();
        String wtfRange2 = statisticsAdBean.getWtfRange();
        if (wtfRange != null ? !wtfRange.equals(wtfRange2) : wtfRange2 != null) {
            return false;
        }
        String autoStrategyVersion = getAutoStrategyVersion();
        String autoStrategyVersion2 = statisticsAdBean.getAutoStrategyVersion();
        // The last check returns its result directly. A field added to the class must be added to
        // this chain and to hashCode together, or equal records could hash differently.
        return autoStrategyVersion == null ? autoStrategyVersion2 == null : autoStrategyVersion.equals(autoStrategyVersion2);
    }

    /**
     * equals calls canEqual on the other object, so a subclass that overrides canEqual can decline
     * equality with plain instances and keep the check symmetric.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof StatisticsAdBean;
    }

    /**
     * Mixes the inherited hash with each field in the same order as equals, multiplying the
     * running value by 59 before each addition. Because isOpenShare reads the global switch, the
     * hash of an unchanged record changes if that switch changes, which matters while the record
     * sits in a hash-based collection.
     */
    public int hashCode() {
        int hashCode = ((super.hashCode() * 59) + getConfigResultCode()) * 59;
        long stratifyBestWaiting = getStratifyBestWaiting();
        // Longs are folded by XOR-ing the upper 32 bits into the lower 32. For stratifyBestWaiting
        // = -1 that gives 0xFFFFFFFF00000000, whose int cast is 0, so -1 and 0 contribute the
        // same.
        int impressionOrder = ((((((((((hashCode + ((int) (stratifyBestWaiting ^ (stratifyBestWaiting >>> 32)))) * 59) + getFillCount()) * 59) + getUnitRequestNum()) * 59) + getImpressionOrder()) * 59) + getAdType()) * 59) + getWeight();
        // Doubles are turned into their bit pattern first. That matches Double.compare in equals,
        // so NaN hashes consistently and 0.0 and -0.0 hash differently.
        long doubleToLongBits = Double.doubleToLongBits(getAdEcpm());
        int i = (impressionOrder * 59) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
        long doubleToLongBits2 = Double.doubleToLongBits(getAdEcpmReveal());
        long startRequestTime = getStartRequestTime();
        long finishRequestTime = getFinishRequestTime();
        long s2sRequestPriceTime = getS2sRequestPriceTime();
        long s2sStartRequestMaterialTime = getS2sStartRequestMaterialTime();
        long s2sRequestMaterialTime = getS2sRequestMaterialTime();
        long startShowTime = getStartShowTime();
        long doubleToLongBits3 = Double.doubleToLongBits(getCachePlacementEcpm());
        long doubleToLongBits4 = Double.doubleToLongBits(getCurrentPlacementEcpm());
        int adSdkVersionCode = (((((((((((((((((((((((i * 59) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 59) + ((int) (startRequestTime ^ (startRequestTime >>> 32)))) * 59) + ((int) (finishRequestTime ^ (finishRequestTime >>> 32)))) * 59) + ((int) (s2sRequestPriceTime ^ (s2sRequestPriceTime >>> 32)))) * 59) + ((int) (s2sStartRequestMaterialTime ^ (s2sStartRequestMaterialTime >>> 32)))) * 59) + ((int) (s2sRequestMaterialTime ^ (s2sRequestMaterialTime >>> 32)))) * 59) + ((int) (startShowTime ^ (startShowTime >>> 32)))) * 59) + ((int) (doubleToLongBits3 ^ (doubleToLongBits3 >>> 32)))) * 59) + ((int) (doubleToLongBits4 ^ (doubleToLongBits4 >>> 32)))) * 59) + getAdSdkVersionCode()) * 59) + getTodayImpTimes()) * 59) + getTotalImpTimes();
        long cacheTake = getCacheTake();
        int hashCode2 = (adSdkVersionCode * 59) + ((int) (cacheTake ^ (cacheTake >>> 32)));
        long doubleToLongBits5 = Double.doubleToLongBits(getAdPoolCachePlacementEcpm());
        int i2 = (hashCode2 * 59) + ((int) (doubleToLongBits5 ^ (doubleToLongBits5 >>> 32)));
        long doubleToLongBits6 = Double.doubleToLongBits(getWinAdPoolCachePlacementEcpm());
        // Booleans add 79 for true and 97 for false, so the two values give distinct contributions
        // rather than 1 and 0.
        int showLimit = (((((((((((((((((((((((((((((((i2 * 59) + ((int) ((doubleToLongBits6 >>> 32) ^ doubleToLongBits6))) * 59) + getShowLimit()) * 59) + getEcpmLimit()) * 59) + (isSubPackage() ? 79 : 97)) * 59) + (isSourceRequestUpload() ? 79 : 97)) * 59) + (isInstall() ? 79 : 97)) * 59) + getTargetAdWorkerHashCode()) * 59) + getFillType()) * 59) + getLimitType()) * 59) + (isUseLocalStg() ? 79 : 97)) * 59) + (isUsePresetStrategy() ? 79 : 97)) * 59) + getPreloadType()) * 59) + (isOpenShare() ? 79 : 97)) * 59) + (isPredict() ? 79 : 97)) * 59) + (isSingleAdOpenShare() ? 79 : 97)) * 59) + getConfigWtfFillCount();
        long doubleToLongBits7 = Double.doubleToLongBits(getBidPrice());
        int i3 = (showLimit * 59) + ((int) ((doubleToLongBits7 >>> 32) ^ doubleToLongBits7));
        long doubleToLongBits8 = Double.doubleToLongBits(getBidPriceMax());
        int autoStrategyType = (((((((((((i3 * 59) + ((int) ((doubleToLongBits8 >>> 32) ^ doubleToLongBits8))) * 59) + getBidLevel()) * 59) + getWtfLevel()) * 59) + getAutoStrategyType()) * 59) + getAutoStrategyTypeConfig()) * 59) + getAutoConfigWtfCount();
        long doubleToLongBits9 = Double.doubleToLongBits(getMeteorLossEcpm());
        int meteorAdSort = (((autoStrategyType * 59) + ((int) ((doubleToLongBits9 >>> 32) ^ doubleToLongBits9))) * 59) + getMeteorAdSort();
        Long beforeShowTime = getBeforeShowTime();
        int i4 = meteorAdSort * 59;
        // Null references add the fixed value 43, so a null and a non-null value usually leave
        // different hashes.
        int hashCode3 = beforeShowTime == null ? 43 : beforeShowTime.hashCode();
        Double promotionPrdEcpm = getPromotionPrdEcpm();
        int i5 = (i4 + hashCode3) * 59;
        int hashCode4 = promotionPrdEcpm == null ? 43 : promotionPrdEcpm.hashCode();
        Boolean isShowWithView = getIsShowWithView();
        int i6 = (i5 + hashCode4) * 59;
        int hashCode5 = isShowWithView == null ? 43 : isShowWithView.hashCode();
        Boolean isCilckSame = getIsCilckSame();
        int i7 = (i6 + hashCode5) * 59;
        int hashCode6 = isCilckSame == null ? 43 : isCilckSame.hashCode();
        Boolean isSameResource = getIsSameResource();
        int i8 = (i7 + hashCode6) * 59;
        int hashCode7 = isSameResource == null ? 43 : isSameResource.hashCode();
        Double cachePrice = getCachePrice();
        int i9 = (i8 + hashCode7) * 59;
        int hashCode8 = cachePrice == null ? 43 : cachePrice.hashCode();
        Boolean hasAutoConfig = getHasAutoConfig();
        int i10 = (i9 + hashCode8) * 59;
        int hashCode9 = hasAutoConfig == null ? 43 : hasAutoConfig.hashCode();
        String stgType = getStgType();
        int i11 = (i10 + hashCode9) * 59;
        int hashCode10 = stgType == null ? 43 : stgType.hashCode();
        String stgId = getStgId();
        int i12 = (i11 + hashCode10) * 59;
        int hashCode11 = stgId == null ? 43 : stgId.hashCode();
        String stgName = getStgName();
        int i13 = (i12 + hashCode11) * 59;
        int hashCode12 = stgName == null ? 43 : stgName.hashCode();
        String crowdId = getCrowdId();
        int i14 = (i13 + hashCode12) * 59;
        int hashCode13 = crowdId == null ? 43 : crowdId.hashCode();
        String adModule = getAdModule();
        int i15 = (i14 + hashCode13) * 59;
        int hashCode14 = adModule == null ? 43 : adModule.hashCode();
        String adModuleName = getAdModuleName();
        int i16 = (i15 + hashCode14) * 59;
        int hashCode15 = adModuleName == null ? 43 : adModuleName.hashCode();
        String configResultMessage = getConfigResultMessage();
        int i17 = (i16 + hashCode15) * 59;
        int hashCode16 = configResultMessage == null ? 43 : configResultMessage.hashCode();
        String adError = getAdError();
        int i18 = (i17 + hashCode16) * 59;
        int hashCode17 = adError == null ? 43 : adError.hashCode();
        String impressionType = getImpressionType();
        int i19 = (i18 + hashCode17) * 59;
        int hashCode18 = impressionType == null ? 43 : impressionType.hashCode();
        String unitRequestType = getUnitRequestType();
        int i20 = (i19 + hashCode18) * 59;
        int hashCode19 = unitRequestType == null ? 43 : unitRequestType.hashCode();
        String sourceId = getSourceId();
        int i21 = (i20 + hashCode19) * 59;
        int hashCode20 = sourceId == null ? 43 : sourceId.hashCode();
        String placementId = getPlacementId();
        int i22 = (i21 + hashCode20) * 59;
        int hashCode21 = placementId == null ? 43 : placementId.hashCode();
        String mediation = getMediation();
        int i23 = (i22 + hashCode21) * 59;
        int hashCode22 = mediation == null ? 43 : mediation.hashCode();
        String mediationId = getMediationId();
        int i24 = (i23 + hashCode22) * 59;
        int hashCode23 = mediationId == null ? 43 : mediationId.hashCode();
        String adStyle = getAdStyle();
        int i25 = (i24 + hashCode23) * 59;
        int hashCode24 = adStyle == null ? 43 : adStyle.hashCode();
        String adStyleName = getAdStyleName();
        int i26 = (i25 + hashCode24) * 59;
        int hashCode25 = adStyleName == null ? 43 : adStyleName.hashCode();
        String adMode = getAdMode();
        int i27 = (i26 + hashCode25) * 59;
        int hashCode26 = adMode == null ? 43 : adMode.hashCode();
        String priority = getPriority();
        int i28 = (i27 + hashCode26) * 59;
        int hashCode27 = priority == null ? 43 : priority.hashCode();
        String advertiser = getAdvertiser();
        int i29 = (i28 + hashCode27) * 59;
        int hashCode28 = advertiser == null ? 43 : advertiser.hashCode();
        String adTitle = getAdTitle();
        int i30 = (i29 + hashCode28) * 59;
        int hashCode29 = adTitle == null ? 43 : adTitle.hashCode();
        String adDesc = getAdDesc();
        int i31 = (i30 + hashCode29) * 59;
        int hashCode30 = adDesc == null ? 43 : adDesc.hashCode();
        String adIcon = getAdIcon();
        int i32 = (i31 + hashCode30) * 59;
        int hashCode31 = adIcon == null ? 43 : adIcon.hashCode();
        String adImage = getAdImage();
        int i33 = (i32 + hashCode31) * 59;
        int hashCode32 = adImage == null ? 43 : adImage.hashCode();
        String cachePlacementId = getCachePlacementId();
        int i34 = (i33 + hashCode32) * 59;
        int hashCode33 = cachePlacementId == null ? 43 : cachePlacementId.hashCode();
        String cacheSourceId = getCacheSourceId();
        int i35 = (i34 + hashCode33) * 59;
        int hashCode34 = cacheSourceId == null ? 43 : cacheSourceId.hashCode();
        String cachePlacementPriority = getCachePlacementPriority();
        int i36 = (i35 + hashCode34) * 59;
        int hashCode35 = cachePlacementPriority == null ? 43 : cachePlacementPriority.hashCode();
        String currentPlacementId = getCurrentPlacementId();
        int i37 = (i36 + hashCode35) * 59;
        int hashCode36 = currentPlacementId == null ? 43 : currentPlacementId.hashCode();
        String currentSourceId = getCurrentSourceId();
        int i38 = (i37 + hashCode36) * 59;
        int hashCode37 = currentSourceId == null ? 43 : currentSourceId.hashCode();
        String currentPlacementPriority = getCurrentPlacementPriority();
        int i39 = (i38 + hashCode37) * 59;
        int hashCode38 = currentPlacementPriority == null ? 43 : currentPlacementPriority.hashCode();
        String adpoolAdposId = getAdpoolAdposId();
        int i40 = (i39 + hashCode38) * 59;
        int hashCode39 = adpoolAdposId == null ? 43 : adpoolAdposId.hashCode();
        String adSdkVersionName = getAdSdkVersionName();
        int i41 = (i40 + hashCode39) * 59;
        int hashCode40 = adSdkVersionName == null ? 43 : adSdkVersionName.hashCode();
        String adSdkPluginVersionName = getAdSdkPluginVersionName();
        int i42 = (i41 + hashCode40) * 59;
        int hashCode41 = adSdkPluginVersionName == null ? 43 : adSdkPluginVersionName.hashCode();
        String aderIds = getAderIds();
        int i43 = (i42 + hashCode41) * 59;
        int hashCode42 = aderIds == null ? 43 : aderIds.hashCode();
        String adFromId = getAdFromId();
        int i44 = (i43 + hashCode42) * 59;
        int hashCode43 = adFromId == null ? 43 : adFromId.hashCode();
        String adAppName = getAdAppName();
        int i45 = (i44 + hashCode43) * 59;
        int hashCode44 = adAppName == null ? 43 : adAppName.hashCode();
        String adAppDeveloperName = getAdAppDeveloperName();
        int i46 = (i45 + hashCode44) * 59;
        int hashCode45 = adAppDeveloperName == null ? 43 : adAppDeveloperName.hashCode();
        String adAppPackageName = getAdAppPackageName();
        int i47 = (i46 + hashCode45) * 59;
        int hashCode46 = adAppPackageName == null ? 43 : adAppPackageName.hashCode();
        String adReflectionAbnormalClassName = getAdReflectionAbnormalClassName();
        int i48 = (i47 + hashCode46) * 59;
        int hashCode47 = adReflectionAbnormalClassName == null ? 43 : adReflectionAbnormalClassName.hashCode();
        String projectId = getProjectId();
        int i49 = (i48 + hashCode47) * 59;
        int hashCode48 = projectId == null ? 43 : projectId.hashCode();
        String csjRequestId = getCsjRequestId();
        int i50 = (i49 + hashCode48) * 59;
        int hashCode49 = csjRequestId == null ? 43 : csjRequestId.hashCode();
        String placementRequestId = getPlacementRequestId();
        int i51 = (i50 + hashCode49) * 59;
        int hashCode50 = placementRequestId == null ? 43 : placementRequestId.hashCode();
        JSONObject eventDataJsonObject = getEventDataJsonObject();
        int i52 = (i51 + hashCode50) * 59;
        int hashCode51 = eventDataJsonObject == null ? 43 : eventDataJsonObject.hashCode();
        String cachePoolStrWhenAdShow = getCachePoolStrWhenAdShow();
        int i53 = (i52 + hashCode51) * 59;
        int hashCode52 = cachePoolStrWhenAdShow == null ? 43 : cachePoolStrWhenAdShow.hashCode();
        String fillAdpos = getFillAdpos();
        int i54 = (i53 + hashCode52) * 59;
        int hashCode53 = fillAdpos == null ? 43 : fillAdpos.hashCode();
        String sourceSessionId = getSourceSessionId();
        int i55 = (i54 + hashCode53) * 59;
        int hashCode54 = sourceSessionId == null ? 43 : sourceSessionId.hashCode();
        String limitStg = getLimitStg();
        int i56 = (i55 + hashCode54) * 59;
        int hashCode55 = limitStg == null ? 43 : limitStg.hashCode();
        List<String> limitPlatform = getLimitPlatform();
        int i57 = (i56 + hashCode55) * 59;
        int hashCode56 = limitPlatform == null ? 43 : limitPlatform.hashCode();
        List<String> limitAdId = getLimitAdId();
        int i58 = (i57 + hashCode56) * 59;
        int hashCode57 = limitAdId == null ? 43 : limitAdId.hashCode();
        String mSessionId = getMSessionId();
        int i59 = (i58 + hashCode57) * 59;
        int hashCode58 = mSessionId == null ? 43 : mSessionId.hashCode();
        String predictEcpm = getPredictEcpm();
        int i60 = (i59 + hashCode58) * 59;
        int hashCode59 = predictEcpm == null ? 43 : predictEcpm.hashCode();
        String predictId = getPredictId();
        int i61 = (i60 + hashCode59) * 59;
        int hashCode60 = predictId == null ? 43 : predictId.hashCode();
        String bidType = getBidType();
        int i62 = (i61 + hashCode60) * 59;
        int hashCode61 = bidType == null ? 43 : bidType.hashCode();
        String fetchLocalStgReason = getFetchLocalStgReason();
        int i63 = (i62 + hashCode61) * 59;
        int hashCode62 = fetchLocalStgReason == null ? 43 : fetchLocalStgReason.hashCode();
        String bidSourceId = getBidSourceId();
        int i64 = (i63 + hashCode62) * 59;
        int hashCode63 = bidSourceId == null ? 43 : bidSourceId.hashCode();
        String bidSourceIdMax = getBidSourceIdMax();
        int i65 = (i64 + hashCode63) * 59;
        int hashCode64 = bidSourceIdMax == null ? 43 : bidSourceIdMax.hashCode();
        String bidRange = getBidRange();
        int i66 = (i65 + hashCode64) * 59;
        int hashCode65 = bidRange == null ? 43 : bidRange.hashCode();
        String wtfRange = getWtfRange();
        int i67 = (i66 + hashCode65) * 59;
        int hashCode66 = wtfRange == null ? 43 : wtfRange.hashCode();
        String autoStrategyVersion = getAutoStrategyVersion();
        // The final step appends autoStrategyVersion, the same field equals checks last.
        return ((i67 + hashCode66) * 59) + (autoStrategyVersion == null ? 43 : autoStrategyVersion.hashCode());
    }

    /**
     * Lists the fields through their getters with matching labels. The share flag appears as the
     * effective isOpenShare value, null references print as "null", and eventDataJsonObject and
     * the lists print through their own toString.
     */
    public String toString() {
        return "StatisticsAdBean(stgType=" + getStgType() + ", stgId=" + getStgId() + ", stgName=" + getStgName() + ", crowdId=" + getCrowdId() + ", adModule=" + getAdModule() + ", adModuleName=" + getAdModuleName() + ", configResultCode=" + getConfigResultCode() + ", configResultMessage=" + getConfigResultMessage() + ", adError=" + getAdError() + ", impressionType=" + getImpressionType() + ", stratifyBestWaiting=" + getStratifyBestWaiting() + ", fillCount=" + getFillCount() + ", unitRequestNum=" + getUnitRequestNum() + ", unitRequestType=" + getUnitRequestType() + ", impressionOrder=" + getImpressionOrder() + ", sourceId=" + getSourceId() + ", placementId=" + getPlacementId() + ", mediation=" + getMediation() + ", mediationId=" + getMediationId() + ", adType=" + getAdType() + ", adStyle=" + getAdStyle() + ", adStyleName=" + getAdStyleName() + ", adMode=" + getAdMode() + ", priority=" + getPriority() + ", weight=" + getWeight() + ", adEcpm=" + getAdEcpm() + ", adEcpmReveal=" + getAdEcpmReveal() + ", advertiser=" + getAdvertiser() + ", adTitle=" + getAdTitle() + ", adDesc=" + getAdDesc() + ", adIcon=" + getAdIcon() + ", adImage=" + getAdImage() + ", startRequestTime=" + getStartRequestTime() + ", finishRequestTime=" + getFinishRequestTime() + ", s2sRequestPriceTime=" + getS2sRequestPriceTime() + ", s2sStartRequestMaterialTime=" + getS2sStartRequestMaterialTime() + ", s2sRequestMaterialTime=" + getS2sRequestMaterialTime() + ", startShowTime=" + getStartShowTime() + ", beforeShowTime=" + getBeforeShowTime() + ", cachePlacementId=" + getCachePlacementId() + ", cacheSourceId=" + getCacheSourceId() + ", cachePlacementEcpm=" + getCachePlacementEcpm() + ", cachePlacementPriority=" + getCachePlacementPriority() + ", currentPlacementId=" + getCurrentPlacementId() + ", currentSourceId=" + getCurrentSourceId() + ", currentPlacementEcpm=" + getCurrentPlacementEcpm() + ", currentPlacementPriority=" + getCurrentPlacementPriority() + ", promotionPrdEcpm=" + getPromotionPrdEcpm() + ", adpoolAdposId=" + getAdpoolAdposId() + ", adSdkVersionName=" + getAdSdkVersionName() + ", adSdkPluginVersionName=" + getAdSdkPluginVersionName() + ", adSdkVersionCode=" + getAdSdkVersionCode() + ", todayImpTimes=" + getTodayImpTimes() + ", totalImpTimes=" + getTotalImpTimes() + ", aderIds=" + getAderIds() + ", adFromId=" + getAdFromId() + ", adAppName=" + getAdAppName() + ", adAppDeveloperName=" + getAdAppDeveloperName() + ", adAppPackageName=" + getAdAppPackageName() + ", adReflectionAbnormalClassName=" + getAdReflectionAbnormalClassName() + ", cacheTake=" + getCacheTake() + ", adPoolCachePlacementEcpm=" + getAdPoolCachePlacementEcpm() + ", winAdPoolCachePlacementEcpm=" + getWinAdPoolCachePlacementEcpm() + ", showLimit=" + getShowLimit() + ", ecpmLimit=" + getEcpmLimit() + ", projectId=" + getProjectId() + ", isSubPackage=" + isSubPackage() + ", isSourceRequestUpload=" + isSourceRequestUpload() + ", csjRequestId=" + getCsjRequestId() + ", placementRequestId=" + getPlacementRequestId() + ", isInstall=" + isInstall() + ", targetAdWorkerHashCode=" + getTargetAdWorkerHashCode() + ", eventDataJsonObject=" + getEventDataJsonObject() + ", cachePoolStrWhenAdShow=" + getCachePoolStrWhenAdShow() + ", fillType=" + getFillType() + ", fillAdpos=" + getFillAdpos() + ", sourceSessionId=" + getSourceSessionId() + ", limitType=" + getLimitType() + ", limitStg=" + getLimitStg() + ", limitPlatform=" + getLimitPlatform() + ", limitAdId=" + getLimitAdId() + ", isUseLocalStg=" + isUseLocalStg() + ", isUsePresetStrategy=" + isUsePresetStrategy() + ", mSessionId=" + getMSessionId() + ", isShowWithView=" + getIsShowWithView() + ", isCilckSame=" + getIsCilckSame() + ", isSameResource=" + getIsSameResource() + ", preloadType=" + getPreloadType() + ", isOpenShare=" + isOpenShare() + ", isPredict=" + isPredict() + ", predictEcpm=" + getPredictEcpm() + ", predictId=" + getPredictId() + ", bidType=" + getBidType() + ", fetchLocalStgReason=" + getFetchLocalStgReason() + ", isSingleAdOpenShare=" + isSingleAdOpenShare() + ", configWtfFillCount=" + getConfigWtfFillCount() + ", bidSourceId=" + getBidSourceId() + ", bidSourceIdMax=" + getBidSourceIdMax() + ", bidPrice=" + getBidPrice() + ", bidPriceMax=" + getBidPriceMax() + ", bidLevel=" + getBidLevel() + ", wtfLevel=" + getWtfLevel() + ", bidRange=" + getBidRange() + ", wtfRange=" + getWtfRange() + ", autoStrategyVersion=" + getAutoStrategyVersion() + ", autoStrategyType=" + getAutoStrategyType() + ", autoStrategyTypeConfig=" + getAutoStrategyTypeConfig() + ", cachePrice=" + getCachePrice() + ", autoConfigWtfCount=" + getAutoConfigWtfCount() + ", hasAutoConfig=" + getHasAutoConfig() + ", meteorLossEcpm=" + getMeteorLossEcpm() + ", meteorAdSort=" + getMeteorAdSort() + ")";
    }
}
