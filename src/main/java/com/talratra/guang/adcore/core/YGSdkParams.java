/*
 * Holds the SDK's startup configuration: app identity, channel codes, ad-source ids and keys,
 * privacy and logging options, and host callbacks. Instances are made through the nested builder.
 * Its build() takes each flagged option from a static default method on the outer class unless
 * that option's setter was called. toBuilder() goes the other way and pushes every field back
 * through the setters. Most ad-source getters do not return their field directly but call
 * resolveAppId, which prefers a non-empty value from the DynamicIdCache map and otherwise falls
 * back to the local field. A few fields stay writable after construction, and
 * getBannerIntervalTime rewrites its own field when read.
 */
package com.talratra.guang.adcore.core;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.dynamic_ad_id.DynamicIdCache;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.adcore.core.listeners.IPrivacyPolicyListener;
import com.talratra.guang.adcore.core.listeners.IShumengInitListener;
import com.talratra.guang.adcore.logout.IBeforeLogoutHint;
import com.talratra.guang.base.common.statistics.IThirdPartyStatistics;
import com.talratra.guang.base.log.LogConfigE;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.deviceActivate.callback.CustomAttributionController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * sdk参数
 */
public class YGSdkParams {
    
    /**
     * app id
     */
    public static final int APP_ID = 0;
    
    /**
     * app key
     */
    public static final int APP_KEY = 1;
    
    /**
     * app secret
     */
    public static final int APP_SECRET = 2;
    
    /**
     * 审核为自动模式
     */
    public static final int FlAG_AUDIT_MODE_AUTO = 1;
    
    /**
     * 网络的模式
     */
    public int mNetMode;
    
    /**
     * 是否是debug模式
     */
    public boolean mDebug;
    
    /**
     * 小米渠道
     */
    public String mXiaomiAppId;
    
    /**
     * 广点通渠道
     */
    public String mGdtAppId;
    
    /**
     * 穿山甲渠道
     */
    public String mCsjAppId;
    
    /**
     * 穿山甲Mediation渠道
     */
    public String mCsjMediationAppId;
    
    /**
     * 百度渠道
     */
    public String mBaiduAppId;
    
    /**
     * 默认产品ID
     */
    public String mPrdid;
    
    /**
     * 隐私政策地址
     */
    public String mPolicyPageUrl;
    
    /**
     * 用户协议地址
     */
    public String mAgreementPageUrl;
    
    /**
     * 当前渠道
     */
    public String mChannel;
    
    /**
     * 激活渠道
     */
    public String mActivityChannel;
    
    /**
     * APP的名称
     */
    public String mAppName;
    
    /**
     * 包名
     */
    public String mAppPackageName;
    
    /**
     * app版本号
     */
    public String mAppVersion;
    
    /**
     * versionCode
     */
    public int mAppVersionCode;
    
    /**
     * 动态的包的版本号
     */
    public int mAppPversionCode;
    
    /**
     * 微信分享的ID
     */
    public String mWxAppId;
    
    /**
     * 微信分享的密钥
     */
    public String mWxSecret;
    
    /**
     * HOST登录入口
     */
    public YGSdk.IGotoLoginHandler mGotoLoginHandler;
    
    /**
     * Mobvista渠道
     */
    public String mMobvistaAppId;
    
    /**
     * Mobvista key
     */
    public String mMobvistaAppKey;
    
    /**
     * bingomobi渠道
     */
    public String mBingomobiAppId;
    
    /**
     * 快手渠道
     */
    public String mKuaiShouAppId;
    
    /**
     * 快手渠道
     */
    public String mKuaiShouAppKey;
    
    /**
     * kuaishou 网页用key
     */
    public String mKuaiShouAppWebKey;
    
    /**
     * sigmob渠道
     */
    public String mSigmobAppId;
    
    /**
     * sigmob key
     */
    public String mSigmobAppKey;
    
    /**
     * 爱奇艺渠道
     */
    public String mIqiyiAppId;
    
    /**
     * 友盟统计
     */
    public String mUmAppKey;
    
    /**
     * 友盟统计
     */
    public String mUmAppSecret;
    
    /**
     * 海洋引擎
     */
    public String mOceanAppId;
    
    /**
     * 是否需要初始化oaid
     */
    public boolean mNeedInitOaid;
    
    /**
     * 应用宝渠道号
     */
    public String mYingyongbaoChannel;
    
    /**
     * 小米商店渠道
     */
    public String mXiaomiChannel;
    
    /**
     * 要延迟进行onResume的渠道列表
     */
    public List<String> mPrivacyDelayCallbackChannels;
    
    /**
     * 是否需要获取手机设备ID
     */
    public boolean mNeedRequestIMEI;
    
    /**
     * 是否启用内部归因（用于IMEI）
     */
    public boolean mEnableInnerTrack;
    
    /**
     * mustang key
     */
    public String mMustangAppKey;
    
    /**
     * mustang security key
     */
    public String mMustangSecurityKey;
    
    /**
     * OPPO
     */
    public String mOppoAppId;
    
    /**
     * vivo
     */
    public String mVivoAppId;
    
    /**
     * 开屏广告标语
     */
    public String mSplashSlogan;
    
    /**
     * BeiZi渠道
     */
    public String mBeiZiAppId;
    
    /**
     * ZhongJian渠道
     */
    public String mZhongJianAppId;
    
    /**
     * meteor渠道
     */
    public String mMeteorAppId;
    
    /**
     * 是否启用定位归因
     */
    public boolean mEnableLocationAttribution;
    
    /**
     * 是否是自然量用户
     */
    public boolean mForceNatureUser;
    
    /**
     * 是否使用头条自定义IMEI
     */
    @Deprecated
    public boolean mUseTTCustomImei;
    
    /**
     * 数盟秘钥
     */
    public String mShuMengAppKey;
    
    /**
     * 穿山甲游戏渠道
     */
    public String mCsjGameAppId;
    
    /**
     * 穿山甲游戏用于获取最小广告的id
     */
    public String mCsjGameMinimumAdId;
    
    /**
     * tanx渠道
     */
    public String mTanxAppId;
    
    /**
     * tanx秘钥
     */
    public String mTanxAppKey;
    
    /**
     * 是否启用本地安卓模式
     */
    public boolean mUseLocalAndroid;
    
    /**
     * 是否写日志文件
     */
    public boolean mCanWriteLogFile;
    
    /**
     * 广告缓存时间(分钟)
     */
    public int mMaxAdCacheMinute;
    
    /**
     * 是否支持同系包
     */
    public boolean mSupportGroupPackages;
    
    /**
     * 是否启用产品ID
     */
    public boolean mEnableProductId;
    
    /**
     * 监听应用使用时长Activity全名
     */
    public String mListenUsageTimeActivityFullName;
    
    /**
     * 是否启用aid风控管理
     */
    public boolean mEnableAidRiskManagement;
    
    /**
     * 第三方用于渠道统计的类
     */
    public Class<? extends IThirdPartyStatistics> mThirdPartyStatisticsClass;
    
    /**
     * 注销前提示
     */
    public Class<? extends IBeforeLogoutHint> mBeforeLogoutHint;
    
    /**
     * 数盟初始化监听
     */
    public IShumengInitListener mShumengInitListener;
    
    /**
     * 隐私政策监听
     */
    public IPrivacyPolicyListener mPrivacyPolicyListener;
    
    /**
     * app首页的Activity
     */
    public Class<? extends Activity> mMainActivityClass;
    
    /**
     * 自定义归因控制器
     */
    public CustomAttributionController mCustomAttributionController;
    
    /**
     * 公司名称
     */
    public String mCompanyName;
    
    /**
     * 隐私政策分类
     */
    public String mPrivacyCategory;
    
    /**
     * 隐私弹窗可以拒绝退出APP，默认为false
     */
    public boolean mPrivacySupportExit;
    
    /**
     * 日志配置项
     */
    public LogConfigE[] mLogConfig;
    
    /**
     * 是否打开点击广告统计安装
     */
    public boolean mEnableAdClickStatisticsInstall;
    
    /**
     * 隐私政策模式
     */
    public int mPrivacyMode;
    
    /**
     * 需要处理隐私政策流程的渠道
     */
    public List<String> mPrivacyActivityChannel;
    
    /**
     * 隐私政策弹窗样式，0默认
     */
    public int mPrivacyDialogStyle;
    
    /**
     * 激励视频额外参数提供者
     */
    public IExtraRewardParamCreator mExtraRewardParamCreator;
    
    /**
     * 是否存在登录模块
     */
    public boolean mExistsLoginModule;
    
    /**
     * 是否启用多维度归因
     */
    public boolean mEnableMTrack;
    
    /**
     * 是否为隐私高级保护模式
     */
    public boolean mPrivacyPureMode;
    
    /**
     * banner间隔时间
     */
    public int mBannerIntervalTime;
    
    /**
     * 广告SDK appkeys
     */
    public Map<String, List<String>> mAppKeys;
    
    /**
     * Copies each argument into its field, matched purely by position, with no check, default or
     * copy, so lists, arrays, maps, classes and listeners stay the same references the caller
     * passed. Within this file only build() calls it, after resolving defaults. Many neighbouring
     * parameters share the type String or boolean, so two swapped arguments still compile. Adding
     * an option means touching this list, the build() call and toBuilder() together.
     */
    public YGSdkParams(int netMode, boolean debug, String xiaomiAppId, String gdtAppId, String csjAppId,
            String csjMediationAppId, String baiduAppId, String prdid, String policyPageUrl, String agreementPageUrl,
            String channel, String activityChannel, String appName, String appPackageName, String appVersion,
            int appVersionCode, int appPversionCode, String wxAppId, String wxSecret,
            YGSdk.IGotoLoginHandler gotoLoginHandler, String mobvistaAppId, String mobvistaAppKey,
            String bingomobiAppId, String kuaiShouAppId, String kuaiShouAppKey, String kuaiShouAppWebKey,
            String sigmobAppId, String sigmobAppKey, String iqiyiAppId, String umAppKey, String umAppSecret,
            String oceanAppId, boolean needInitOaid, String yingyongbaoChannel, String xiaomiChannel,
            List<String> privacyDelayCallbackChannels, boolean needRequestIMEI, boolean enableInnerTrack,
            String mustangAppKey, String mustangSecurityKey, String oppoAppId, String vivoAppId, String splashSlogan,
            String beiZiAppId, String zhongJianAppId, String meteorAppId, boolean enableLocationAttribution,
            boolean forceNatureUser, boolean useTTCustomImei, String shuMengAppKey, String csjGameAppId,
            String csjGameMinimumAdId, String tanxAppId, String tanxAppKey, boolean useLocalAndroid,
            boolean canWriteLogFile, int maxAdCacheMinute, boolean supportGroupPackages, boolean enableProductId,
            String listenUsageTimeActivityFullName, boolean enableAidRiskManagement,
            Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass,
            Class<? extends IBeforeLogoutHint> beforeLogoutHint, IShumengInitListener shumengInitListener,
            IPrivacyPolicyListener privacyPolicyListener, Class<? extends Activity> mainActivityClass,
            CustomAttributionController customAttributionController, String companyName, String privacyCategory,
            boolean privacySupportExit, LogConfigE[] logConfig, boolean enableAdClickStatisticsInstall,
            int privacyMode, List<String> privacyActivityChannel, int privacyDialogStyle,
            IExtraRewardParamCreator extraRewardParamCreator, boolean existsLoginModule, boolean enableMTrack,
            boolean privacyPureMode, int bannerIntervalTime, Map<String, List<String>> appKeys) {
        // Already defaulted by build(): 1 when the builder never called netMode(), otherwise the
        // explicit value, even 0.
        this.mNetMode = netMode;
        this.mDebug = debug;
        this.mXiaomiAppId = xiaomiAppId;
        this.mGdtAppId = gdtAppId;
        this.mCsjAppId = csjAppId;
        this.mCsjMediationAppId = csjMediationAppId;
        this.mBaiduAppId = baiduAppId;
        this.mPrdid = prdid;
        // The builder keeps this value in policyPageUrlAgreement, not in policyPageUrl. These two
        // adjacent String arguments differ only by position, so build() must keep them in this
        // order.
        this.mPolicyPageUrl = policyPageUrl;
        this.mAgreementPageUrl = agreementPageUrl;
        // Mutable later through setChannel, so this is only the starting value.
        this.mChannel = channel;
        this.mActivityChannel = activityChannel;
        this.mAppName = appName;
        this.mAppPackageName = appPackageName;
        this.mAppVersion = appVersion;
        this.mAppVersionCode = appVersionCode;
        this.mAppPversionCode = appPversionCode;
        this.mWxAppId = wxAppId;
        this.mWxSecret = wxSecret;
        this.mGotoLoginHandler = gotoLoginHandler;
        this.mMobvistaAppId = mobvistaAppId;
        this.mMobvistaAppKey = mobvistaAppKey;
        this.mBingomobiAppId = bingomobiAppId;
        this.mKuaiShouAppId = kuaiShouAppId;
        this.mKuaiShouAppKey = kuaiShouAppKey;
        this.mKuaiShouAppWebKey = kuaiShouAppWebKey;
        this.mSigmobAppId = sigmobAppId;
        this.mSigmobAppKey = sigmobAppKey;
        this.mIqiyiAppId = iqiyiAppId;
        this.mUmAppKey = umAppKey;
        this.mUmAppSecret = umAppSecret;
        this.mOceanAppId = oceanAppId;
        this.mNeedInitOaid = needInitOaid;
        this.mYingyongbaoChannel = yingyongbaoChannel;
        this.mXiaomiChannel = xiaomiChannel;
        // Stored as the caller's list reference; later changes to that list show through
        // getPrivacyDelayCallbackChannels.
        this.mPrivacyDelayCallbackChannels = privacyDelayCallbackChannels;
        this.mNeedRequestIMEI = needRequestIMEI;
        this.mEnableInnerTrack = enableInnerTrack;
        this.mMustangAppKey = mustangAppKey;
        this.mMustangSecurityKey = mustangSecurityKey;
        this.mOppoAppId = oppoAppId;
        this.mVivoAppId = vivoAppId;
        this.mSplashSlogan = splashSlogan;
        this.mBeiZiAppId = beiZiAppId;
        this.mZhongJianAppId = zhongJianAppId;
        this.mMeteorAppId = meteorAppId;
        this.mEnableLocationAttribution = enableLocationAttribution;
        this.mForceNatureUser = forceNatureUser;
        // A deprecated option that is still stored and still copied by toBuilder, so existing
        // callers keep their value.
        this.mUseTTCustomImei = useTTCustomImei;
        this.mShuMengAppKey = shuMengAppKey;
        this.mCsjGameAppId = csjGameAppId;
        this.mCsjGameMinimumAdId = csjGameMinimumAdId;
        this.mTanxAppId = tanxAppId;
        this.mTanxAppKey = tanxAppKey;
        this.mUseLocalAndroid = useLocalAndroid;
        this.mCanWriteLogFile = canWriteLogFile;
        // Arrives as -1 when the builder never set it; getMaxAdCacheMinute hands that -1 back
        // unchanged.
        this.mMaxAdCacheMinute = maxAdCacheMinute;
        this.mSupportGroupPackages = supportGroupPackages;
        this.mEnableProductId = enableProductId;
        this.mListenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
        this.mEnableAidRiskManagement = enableAidRiskManagement;
        this.mThirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.mBeforeLogoutHint = beforeLogoutHint;
        this.mShumengInitListener = shumengInitListener;
        this.mPrivacyPolicyListener = privacyPolicyListener;
        this.mMainActivityClass = mainActivityClass;
        this.mCustomAttributionController = customAttributionController;
        this.mCompanyName = companyName;
        this.mPrivacyCategory = privacyCategory;
        this.mPrivacySupportExit = privacySupportExit;
        // Null when the builder never called logConfig(), because defaultLogConfigValue returns
        // null.
        this.mLogConfig = logConfig;
        this.mEnableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
        this.mPrivacyMode = privacyMode;
        this.mPrivacyActivityChannel = privacyActivityChannel;
        this.mPrivacyDialogStyle = privacyDialogStyle;
        this.mExtraRewardParamCreator = extraRewardParamCreator;
        this.mExistsLoginModule = existsLoginModule;
        this.mEnableMTrack = enableMTrack;
        this.mPrivacyPureMode = privacyPureMode;
        // Stored raw, for example 500. The 30 to 120 clamp is applied later, on the first
        // getBannerIntervalTime call.
        this.mBannerIntervalTime = bannerIntervalTime;
        // Through build() this is a fresh empty HashMap when mAppKeys() was never called, so
        // getKeysByAdSource can call get on it. An explicit mAppKeys(null) is stored as null.
        this.mAppKeys = appKeys;
    }
    
    /**
     * The new builder starts with every field at Java's zero value and every Set flag false.
     * Calling build() on it at once gives the static defaults for the flagged options and null, 0
     * or false for everything else.
     */
    public static YGSdkParamsBuilder builder() {
        return new YGSdkParamsBuilder();
    }
    
    /**
     * Used only when netModeSet is false. The flag decides, not the value, so an explicit
     * netMode(0) stays 0 and is not replaced by 1.
     */
    public static int netModeDefaultValue() {
        return 1;
    }
    
    /**
     * Returned as text. build() uses it only when xiaomiChannel() was never called, so an explicit
     * xiaomiChannel(null) keeps null.
     */
    public static String defaultXiaomiChannelCode() {
        return "68";
    }
    
    /**
     * The default cache time when maxAdCacheMinute() was never called. Nothing in this class
     * reinterprets the -1.
     */
    public static int defaultMaxAdCacheMinuteValue() {
        return -1;
    }
    
    /**
     * False unless supportGroupPackages() raised its flag.
     */
    public static boolean defaultSupportGroupPackagesValue() {
        return false;
    }
    
    /**
     * Matches what getBannerIntervalTime returns for any value of zero or less.
     */
    public static int defaultBannerIntervalTimeValue() {
        return 0;
    }
    
    /**
     * Used by build() when privacyMode() was never called.
     */
    public static int defaultPrivacyModeValue() {
        return 0;
    }
    
    /**
     * Used by build() when privacyDialogStyle() was never called.
     */
    public static int defaultPrivacyDialogStyleValue() {
        return 0;
    }
    
    /**
     * One of the two boolean defaults here that are true, the other being
     * defaultNeedInitOaidValue. A builder that never calls existsLoginModule() therefore yields
     * true, while plain unflagged booleans stay false.
     */
    public static boolean defaultExistsLoginModuleValue() {
        return true;
    }
    
    /**
     * False unless enableProductId() raised its flag.
     */
    public static boolean defaultEnableProductIdValue() {
        return false;
    }
    
    /**
     * False unless canWriteLogFile() raised its flag.
     */
    public static boolean defaultCanWriteLogFileValue() {
        return false;
    }
    
    /**
     * Null rather than an empty array, so callers of getLogConfig receive null when nothing was
     * configured.
     */
    public static LogConfigE[] defaultLogConfigValue() {
        return null;
    }
    
    /**
     * False unless enableAidRiskManagement() raised its flag.
     */
    public static boolean defaultEnableAidRiskManagementValue() {
        return false;
    }
    
    /**
     * False unless privacyPureMode() raised its flag.
     */
    public static boolean defaultPrivacyPureModeValue() {
        return false;
    }
    
    /**
     * True, so the builder's own false starting value for needInitOaid never reaches the params
     * unless needInitOaid(false) is called on purpose.
     */
    public static boolean defaultNeedInitOaidValue() {
        return true;
    }
    
    /**
     * Text default for the store channel. build() uses it only when yingyongbaoChannel() was never
     * called.
     */
    public static String defaultYingyongbaoChannelValue() {
        return "65";
    }
    
    /**
     * False unless forceNatureUser() raised its flag.
     */
    public static boolean defaultForceNatureUserValue() {
        return false;
    }
    
    /**
     * Default for a deprecated option, used when useTTCustomImei() was never called.
     */
    public static boolean defaultUseTTCustomImeiValue() {
        return false;
    }
    
    /**
     * False unless enableMTrack() raised its flag.
     */
    public static boolean defaultEnableMTrackValue() {
        return false;
    }
    
    /**
     * False unless privacySupportExit() raised its flag.
     */
    public static boolean defaultPrivacySupportExitValue() {
        return false;
    }
    
    /**
     * Creates a new map on every call, so two params built without mAppKeys() never share a map,
     * and writes through one getMAppKeys result do not reach the other.
     */
    public static Map<String, List<String>> defaultAppKeysValue() {
        return new HashMap<>();
    }
    
    /**
     * 构建者
     */
    public static class YGSdkParamsBuilder {
        
        /**
         * Holds the value from netMode(). build() reads it only when netModeSet is true, so its
         * starting 0 never reaches the params by itself.
         */
        public int netMode;
        
        /**
         * 是否网络模式设置过
         */
        public boolean netModeSet;
        
        /**
         * Has no Set flag. It is passed straight to the constructor and stays false unless
         * isDebug(true) is called.
         */
        public boolean isDebug;
        
        /**
         * 小米渠道
         */
        public String xiaomiAppId;
        
        /**
         * 广点通渠道
         */
        public String gdtAppId;
        
        /**
         * 穿山甲渠道
         */
        public String csjAppId;
        
        /**
         * 穿山甲Mediation渠道
         */
        public String csjMediationAppId;
        
        /**
         * 百度渠道
         */
        public String baiduAppId;
        
        /**
         * 默认产品ID
         */
        public String prdid;
        
        /**
         * 隐私政策地址
         */
        public String policyPageUrl;
        
        /**
         * 用户协议地址
         */
        public String policyPageUrlAgreement;
        
        /**
         * 当前渠道
         */
        public String channel;
        
        /**
         * 激活渠道
         */
        public String activityChannel;
        
        /**
         * APP的名称
         */
        public String appName;
        
        /**
         * 包名
         */
        public String appPackageName;
        
        /**
         * app版本号
         */
        public String appVersion;
        
        /**
         * versionCode
         */
        public int appVersionCode;
        
        /**
         * 动态的包的版本号
         */
        public int appPversionCode;
        
        /**
         * 微信分享的ID
         */
        public String wxAppId;
        
        /**
         * 微信分享的密钥
         */
        public String wxSecret;
        
        /**
         * HOST登录入口
         */
        public YGSdk.IGotoLoginHandler gotoLoginHandler;
        
        /**
         * Mobvista渠道
         */
        public String mobvistaAppId;
        
        /**
         * Mobvista key
         */
        public String mobvistaAppKey;
        
        /**
         * bingomobi 渠道
         */
        public String bingomobiAppId;
        
        /**
         * 快手渠道
         */
        public String kuaiShouAppId;
        
        /**
         * 快手渠道
         */
        public String kuaiShouAppKey;
        
        /**
         * kuaishou 网页用key
         */
        public String kuaiShouAppWebKey;
        
        /**
         * The raw local id. getSigmobAppId may replace it with a dynamically delivered value
         * later.
         */
        public String sigmobAppId;
        
        /**
         * The raw local key, later resolved through the APP_KEY slot by getSigmobAppKey.
         */
        public String sigmobAppKey;
        
        /**
         * 爱奇艺的appid
         */
        public String iqiyiAppId;
        
        /**
         * 友盟统计
         */
        public String umAppKey;
        
        /**
         * 友盟统计
         */
        public String umAppSecret;
        
        /**
         * 海洋引擎id
         */
        public String oceanAppId;
        
        /**
         * Starts false but is ignored by build() until needInitOaidSet is true.
         */
        public boolean needInitOaid;
        
        /**
         * Raised only by needInitOaid(). While false, build() substitutes true.
         */
        public boolean needInitOaidSet;
        
        /**
         * 应用宝渠道号
         */
        public String yingyongbaoChannel;
        
        /**
         * Raised by yingyongbaoChannel(), so even a null passed there wins over the default text.
         */
        public boolean yingyongbaoChannelSet;
        
        /**
         * 小米商店渠道
         */
        public String xiaomiChannel;
        
        /**
         * Raised by xiaomiChannel(), with the same effect for that channel code.
         */
        public boolean xiaomiChannelSet;
        
        /**
         * 要延迟进行onResume的渠道列表
         */
        public List<String> privacyDelayCallbackChannels;
        
        /**
         * 是否需要获取手机设备ID
         */
        public boolean needRequestIMEI;
        
        /**
         * 是否启用内部归因（用于IMEI）
         */
        public boolean enableInnerTrack;
        
        /**
         * mustang key
         */
        public String mustangAppKey;
        
        /**
         * mustang security key
         */
        public String mustangSecurityKey;
        
        /**
         * OPPO
         */
        public String oppoAppId;
        
        /**
         * vivo
         */
        public String vivoAppId;
        
        /**
         * 开屏广告标语
         */
        public String SplashSlogan;
        
        /**
         * BeiZi渠道
         */
        public String beiZiAppId;
        
        /**
         * ZhongJian渠道
         */
        public String zhongJianAppId;
        
        /**
         * meteor渠道
         */
        public String meteorAppId;
        
        /**
         * 是否启用定位归因
         */
        public boolean enableLocationAttribution;
        
        /**
         * 是否是自然量用户
         */
        public boolean forceNatureUser;
        
        /**
         * Raised by forceNatureUser(). While false, build() uses the false default.
         */
        public boolean forceNatureUserSet;
        
        /**
         * 是否使用头条自定义IMEI
         */
        public boolean useTTCustomImei;
        
        /**
         * Raised by the deprecated useTTCustomImei(), which toBuilder also calls, so a copied
         * builder always has it set.
         */
        public boolean useTTCustomImeiSet;
        
        /**
         * 数盟秘钥
         */
        public String shuMengAppKey;
        
        /**
         * 穿山甲游戏渠道
         */
        public String csjGameAppId;
    
        /**
         * 穿山甲游戏用于获取最小广告的id
         */
        public String csjGameMinimumAdId;
        
        /**
         * tanx渠道
         */
        public String tanxAppId;
        
        /**
         * tanx密钥
         */
        public String tanxAppKey;
        
        /**
         * 是否启用本地安卓模式
         */
        public boolean useLocalAndroid;
        
        /**
         * 是否写日志文件
         */
        public boolean canWriteLogFile;
        
        /**
         * Raised by canWriteLogFile(); while false, build() uses the false default.
         */
        public boolean canWriteLogFileSet;
        
        /**
         * 广告缓存时间(分钟)
         */
        public int maxAdCacheMinute;
        
        /**
         * Raised by maxAdCacheMinute(). For example, maxAdCacheMinute(0) yields 0, whereas leaving
         * it unset yields -1.
         */
        public boolean maxAdCacheMinuteSet;
        
        /**
         * 是否支持同系包
         */
        public boolean supportGroupPackages;
        
        /**
         * Raised by supportGroupPackages(); while false, the default false is used.
         */
        public boolean supportGroupPackagesSet;
        
        /**
         * 是否启用产品ID
         */
        public boolean enableProductId;
        
        /**
         * Raised by enableProductId(); while false, the default false is used.
         */
        public boolean enableProductIdSet;
        
        /**
         * 监听应用使用时长Activity全名
         */
        public String listenUsageTimeActivityFullName;
        
        /**
         * 是否启用aid风控管理
         */
        public boolean enableAidRiskManagement;
        
        /**
         * Raised by enableAidRiskManagement(); while false, the default false is used.
         */
        public boolean enableAidRiskManagementSet;
        
        /**
         * 第三方用于渠道统计的类
         */
        public Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        
        /**
         * 注销前提示
         */
        public Class<? extends IBeforeLogoutHint> beforeLogoutHint;
        
        /**
         * 数盟初始化监听
         */
        public IShumengInitListener shumengInitListener;
        
        /**
         * 隐私政策监听
         */
        public IPrivacyPolicyListener privacyPolicyListener;
        
        /**
         * app首页的Activity
         */
        public Class<? extends Activity> mainActivityClass;
        
        /**
         * 自定义归因控制器
         */
        public CustomAttributionController customAttributionController;
        
        /**
         * 公司名称
         */
        public String companyName;
        
        /**
         * 隐私政策分类
         */
        public String privacyCategory;
        
        /**
         * 隐私弹窗可以拒绝退出APP，默认为false
         */
        public boolean privacySupportExit;
        
        /**
         * Raised by privacySupportExit(); while false, the default false is used.
         */
        public boolean privacySupportExitSet;
        
        /**
         * 日志配置项
         */
        public LogConfigE[] logConfig;
        
        /**
         * Raised by logConfig(), so even logConfig(null) counts as set, although the result is the
         * same null as the default.
         */
        public boolean logConfigSet;
        
        /**
         * 是否打开点击广告统计安装
         */
        public boolean enableAdClickStatisticsInstall;
        
        /**
         * 隐私政策模式
         */
        public int privacyMode;
        
        /**
         * Raised by privacyMode(); while false, the default 0 is used.
         */
        public boolean privacyModeSet;
        
        /**
         * 需要处理隐私政策流程的渠道
         */
        public List<String> privacyActivityChannel;
        
        /**
         * 隐私政策弹窗样式，0默认
         */
        public int privacyDialogStyle;
        
        /**
         * Raised by privacyDialogStyle(); while false, the default 0 is used.
         */
        public boolean privacyDialogStyleSet;
        
        /**
         * 激励视频额外参数提供者
         */
        public IExtraRewardParamCreator extraRewardParamCreator;
        
        /**
         * 是否存在登录模块
         */
        public boolean existsLoginModule;
        
        /**
         * Raised by existsLoginModule(); only then can the value become false.
         */
        public boolean existsLoginModuleSet;
        
        /**
         * 是否启用多维度归因
         */
        public boolean enableMTrack;
        
        /**
         * Raised by enableMTrack(); while false, the default false is used.
         */
        public boolean enableMTrackSet;
        
        /**
         * 是否为隐私高级保护模式
         */
        public boolean privacyPureMode;
        
        /**
         * Raised by privacyPureMode(); while false, the default false is used.
         */
        public boolean privacyPureModeSet;
        
        /**
         * banner间隔时间
         */
        public int bannerIntervalTime;
        
        /**
         * Raised by bannerIntervalTime(); while false, the default 0 is used.
         */
        public boolean bannerIntervalTimeSet;
        
        /**
         * Holds the map given to mAppKeys(). The field and its setter keep the m prefix that the
         * other builder fields lack, and toString prints it under that name.
         */
        public Map<String, List<String>> mAppKeys;
        
        /**
         * While false, build() supplies a new empty HashMap instead of this field's null.
         */
        public boolean mAppKeysSet;
        
        /**
         * The setter keeps the capitalised name of its field. toBuilder calls it under that exact
         * name, so renaming one means renaming the other.
         */
        public YGSdkParamsBuilder SplashSlogan(String SplashSlogan) {
            this.SplashSlogan = SplashSlogan;
            return this;
        }
        
        /**
         * A plain setter with no flag. If it is never called, build() passes null.
         */
        public YGSdkParamsBuilder activityChannel(String activityChannel) {
            this.activityChannel = activityChannel;
            return this;
        }
        
        /**
         * Writes policyPageUrlAgreement rather than a field named after the method. build() passes
         * that field as the constructor's agreement argument, and toString prints it as
         * agreementPageUrl.
         */
        public YGSdkParamsBuilder agreementPageUrl(String agreementPageUrl) {
            this.policyPageUrlAgreement = agreementPageUrl;
            return this;
        }
        
        public YGSdkParamsBuilder appName(String appName) {
            this.appName = appName;
            return this;
        }
        
        public YGSdkParamsBuilder appPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            return this;
        }
        
        /**
         * A plain int setter with no flag. Left uncalled, it reaches the params as 0.
         */
        public YGSdkParamsBuilder appPversionCode(int appPversionCode) {
            this.appPversionCode = appPversionCode;
            return this;
        }
        
        public YGSdkParamsBuilder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }
        
        public YGSdkParamsBuilder appVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }
        
        public YGSdkParamsBuilder baiduAppId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
            return this;
        }
        
        /**
         * Stores the value unclamped and raises the flag. For example, bannerIntervalTime(10)
         * keeps 10 until a later getBannerIntervalTime raises it to 30.
         */
        public YGSdkParamsBuilder bannerIntervalTime(int bannerIntervalTime) {
            this.bannerIntervalTime = bannerIntervalTime;
            this.bannerIntervalTimeSet = true;
            return this;
        }
        
        /**
         * Stores a class reference, not an instance. Null when never called.
         */
        public YGSdkParamsBuilder beforeLogoutHint(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            this.beforeLogoutHint = beforeLogoutHint;
            return this;
        }
        
        public YGSdkParamsBuilder beiZiAppId(String beiZiAppId) {
            this.beiZiAppId = beiZiAppId;
            return this;
        }
        
        public YGSdkParamsBuilder bingomobiAppId(String bingomobiAppId) {
            this.bingomobiAppId = bingomobiAppId;
            return this;
        }
        
        /**
         * 未设置过的项使用默认值
         */
        public YGSdkParams build() {
            // Every defaulted option follows one pattern: if its flag is false the static default
            // is used, otherwise the builder field is used, even when that field holds null, 0 or
            // false. For example, builder().build() gives netMode 1, while
            // builder().netMode(3).build() gives 3. Options without a flag are passed through
            // exactly as they are.
            int netModeValue = !netModeSet ? YGSdkParams.netModeDefaultValue() : netMode;
            boolean needInitOaidValue = !needInitOaidSet ? YGSdkParams.defaultNeedInitOaidValue() : needInitOaid;
            String yingyongbaoChannelValue = !yingyongbaoChannelSet
                    ? YGSdkParams.defaultYingyongbaoChannelValue() : yingyongbaoChannel;
            // The xiaomi channel falls back to the text from defaultXiaomiChannelCode only when
            // its setter was never called.
            String xiaomiChannelValue = !xiaomiChannelSet ? YGSdkParams.defaultXiaomiChannelCode() : xiaomiChannel;
            boolean forceNatureUserValue = !forceNatureUserSet
                    ? YGSdkParams.defaultForceNatureUserValue() : forceNatureUser;
            boolean useTTCustomImeiValue = !useTTCustomImeiSet
                    ? YGSdkParams.defaultUseTTCustomImeiValue() : useTTCustomImei;
            boolean canWriteLogFileValue = !canWriteLogFileSet
                    ? YGSdkParams.defaultCanWriteLogFileValue() : canWriteLogFile;
            // For example, no maxAdCacheMinute() call gives -1, while maxAdCacheMinute(15) gives
            // 15.
            int maxAdCacheMinuteValue = !maxAdCacheMinuteSet
                    ? YGSdkParams.defaultMaxAdCacheMinuteValue() : maxAdCacheMinute;
            boolean supportGroupPackagesValue = !supportGroupPackagesSet
                    ? YGSdkParams.defaultSupportGroupPackagesValue() : supportGroupPackages;
            boolean enableProductIdValue = !enableProductIdSet
                    ? YGSdkParams.defaultEnableProductIdValue() : enableProductId;
            boolean enableAidRiskManagementValue = !enableAidRiskManagementSet
                    ? YGSdkParams.defaultEnableAidRiskManagementValue() : enableAidRiskManagement;
            boolean privacySupportExitValue = !privacySupportExitSet
                    ? YGSdkParams.defaultPrivacySupportExitValue() : privacySupportExit;
            // Either branch can be null: the default is null, and an explicit logConfig(null) is
            // kept.
            LogConfigE[] logConfigValue = !logConfigSet ? YGSdkParams.defaultLogConfigValue() : logConfig;
            int privacyModeValue = !privacyModeSet ? YGSdkParams.defaultPrivacyModeValue() : privacyMode;
            int privacyDialogStyleValue = !privacyDialogStyleSet
                    ? YGSdkParams.defaultPrivacyDialogStyleValue() : privacyDialogStyle;
            // Unset gives true, and only an explicit existsLoginModule(false) turns it off.
            boolean existsLoginModuleValue = !existsLoginModuleSet
                    ? YGSdkParams.defaultExistsLoginModuleValue() : existsLoginModule;
            boolean enableMTrackValue = !enableMTrackSet ? YGSdkParams.defaultEnableMTrackValue() : enableMTrack;
            boolean privacyPureModeValue = !privacyPureModeSet
                    ? YGSdkParams.defaultPrivacyPureModeValue() : privacyPureMode;
            // No clamping happens here; the raw number goes to the constructor.
            int bannerIntervalTimeValue = !bannerIntervalTimeSet
                    ? YGSdkParams.defaultBannerIntervalTimeValue() : bannerIntervalTime;
            // Unset gives a fresh empty map. When set, the caller's map reference itself is
            // stored.
            Map<String, List<String>> appKeysValue = !mAppKeysSet ? YGSdkParams.defaultAppKeysValue() : mAppKeys;
            // The arguments must follow the constructor's positional order. The agreement URL
            // comes from policyPageUrlAgreement, and the slogan comes from the capitalised
            // SplashSlogan field.
            return new YGSdkParams(netModeValue, isDebug, xiaomiAppId, gdtAppId, csjAppId, csjMediationAppId,
                    baiduAppId, prdid, policyPageUrl, policyPageUrlAgreement, channel, activityChannel, appName,
                    appPackageName, appVersion, appVersionCode, appPversionCode, wxAppId, wxSecret, gotoLoginHandler,
                    mobvistaAppId, mobvistaAppKey, bingomobiAppId, kuaiShouAppId, kuaiShouAppKey, kuaiShouAppWebKey,
                    sigmobAppId, sigmobAppKey, iqiyiAppId, umAppKey, umAppSecret, oceanAppId, needInitOaidValue,
                    yingyongbaoChannelValue, xiaomiChannelValue, privacyDelayCallbackChannels, needRequestIMEI,
                    enableInnerTrack, mustangAppKey, mustangSecurityKey, oppoAppId, vivoAppId, SplashSlogan,
                    beiZiAppId, zhongJianAppId, meteorAppId, enableLocationAttribution, forceNatureUserValue,
                    useTTCustomImeiValue, shuMengAppKey, csjGameAppId, csjGameMinimumAdId, tanxAppId, tanxAppKey,
                    useLocalAndroid, canWriteLogFileValue, maxAdCacheMinuteValue, supportGroupPackagesValue,
                    enableProductIdValue, listenUsageTimeActivityFullName, enableAidRiskManagementValue,
                    thirdPartyStatisticsClass, beforeLogoutHint, shumengInitListener, privacyPolicyListener,
                    mainActivityClass, customAttributionController, companyName, privacyCategory,
                    privacySupportExitValue, logConfigValue, enableAdClickStatisticsInstall, privacyModeValue,
                    privacyActivityChannel, privacyDialogStyleValue, extraRewardParamCreator, existsLoginModuleValue,
                    enableMTrackValue, privacyPureModeValue, bannerIntervalTimeValue, appKeysValue);
        }
        
        /**
         * Raises canWriteLogFileSet, so an explicit false is kept; false is also the default.
         */
        public YGSdkParamsBuilder canWriteLogFile(boolean canWriteLogFile) {
            this.canWriteLogFile = canWriteLogFile;
            this.canWriteLogFileSet = true;
            return this;
        }
        
        /**
         * Sets only the starting channel. setChannel on the built params can change it later.
         */
        public YGSdkParamsBuilder channel(String channel) {
            this.channel = channel;
            return this;
        }
        
        public YGSdkParamsBuilder companyName(String companyName) {
            this.companyName = companyName;
            return this;
        }
        
        public YGSdkParamsBuilder csjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }
        
        public YGSdkParamsBuilder csjGameAppId(String csjGameAppId) {
            this.csjGameAppId = csjGameAppId;
            return this;
        }
        
        public YGSdkParamsBuilder csjGameMinimumAdId(String csjGameMinimumAdId) {
            this.csjGameMinimumAdId = csjGameMinimumAdId;
            return this;
        }
        
        public YGSdkParamsBuilder csjMediationAppId(String csjMediationAppId) {
            this.csjMediationAppId = csjMediationAppId;
            return this;
        }
        
        /**
         * Stores the controller object as given, and the built params share the same instance.
         */
        public YGSdkParamsBuilder customAttributionController(CustomAttributionController customAttributionController) {
            this.customAttributionController = customAttributionController;
            return this;
        }
        
        /**
         * No flag. Uncalled, it reaches the params as false.
         */
        public YGSdkParamsBuilder enableAdClickStatisticsInstall(boolean enableAdClickStatisticsInstall) {
            this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
            return this;
        }
        
        /**
         * Raises the flag together with the value, so build() honours an explicit false.
         */
        public YGSdkParamsBuilder enableAidRiskManagement(boolean enableAidRiskManagement) {
            this.enableAidRiskManagement = enableAidRiskManagement;
            this.enableAidRiskManagementSet = true;
            return this;
        }
        
        public YGSdkParamsBuilder enableInnerTrack(boolean enableInnerTrack) {
            this.enableInnerTrack = enableInnerTrack;
            return this;
        }
        
        public YGSdkParamsBuilder enableLocationAttribution(boolean enableLocationAttribution) {
            this.enableLocationAttribution = enableLocationAttribution;
            return this;
        }
        
        /**
         * Raises enableMTrackSet. setEnableMTrack on the built params can still flip the value
         * afterwards.
         */
        public YGSdkParamsBuilder enableMTrack(boolean enableMTrack) {
            this.enableMTrack = enableMTrack;
            this.enableMTrackSet = true;
            return this;
        }
        
        public YGSdkParamsBuilder enableProductId(boolean enableProductId) {
            this.enableProductId = enableProductId;
            this.enableProductIdSet = true;
            return this;
        }
        
        /**
         * This is the only way to make existsLoginModule false, since the default is true.
         */
        public YGSdkParamsBuilder existsLoginModule(boolean existsLoginModule) {
            this.existsLoginModule = existsLoginModule;
            this.existsLoginModuleSet = true;
            return this;
        }
        
        public YGSdkParamsBuilder extraRewardParamCreator(IExtraRewardParamCreator extraRewardParamCreator) {
            this.extraRewardParamCreator = extraRewardParamCreator;
            return this;
        }
        
        /**
         * Raises the flag without the this prefix; the effect is the same as in the other flagged
         * setters.
         */
        public YGSdkParamsBuilder forceNatureUser(boolean forceNatureUser) {
            this.forceNatureUser = forceNatureUser;
            forceNatureUserSet = true;
            return this;
        }
        
        public YGSdkParamsBuilder gdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }
        
        /**
         * Stores the handler object as given; getGotoLoginHandler returns this same reference.
         */
        public YGSdkParamsBuilder gotoLoginHandler(YGSdk.IGotoLoginHandler gotoLoginHandler) {
            this.gotoLoginHandler = gotoLoginHandler;
            return this;
        }
        
        public YGSdkParamsBuilder iqiyiAppId(String iqiyiAppId) {
            this.iqiyiAppId = iqiyiAppId;
            return this;
        }
        
        /**
         * No flag, so calling isDebug(false) and never calling it give the same result.
         */
        public YGSdkParamsBuilder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }
        
        public YGSdkParamsBuilder kuaiShouAppId(String kuaiShouAppId) {
            this.kuaiShouAppId = kuaiShouAppId;
            return this;
        }
        
        public YGSdkParamsBuilder kuaiShouAppKey(String kuaiShouAppKey) {
            this.kuaiShouAppKey = kuaiShouAppKey;
            return this;
        }
        
        public YGSdkParamsBuilder kuaiShouAppWebKey(String kuaiShouAppWebKey) {
            this.kuaiShouAppWebKey = kuaiShouAppWebKey;
            return this;
        }
        
        /**
         * Stored as plain text with no check that it names a real Activity.
         */
        public YGSdkParamsBuilder listenUsageTimeActivityFullName(String listenUsageTimeActivityFullName) {
            this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
            return this;
        }
        
        /**
         * Keeps the array reference without copying it, so later edits to the caller's array show
         * through getLogConfig.
         */
        public YGSdkParamsBuilder logConfig(LogConfigE[] logConfig) {
            this.logConfig = logConfig;
            this.logConfigSet = true;
            return this;
        }
        
        /**
         * Keeps the caller's map reference. Later additions to that map are visible through
         * getKeysByAdSource on params built from this builder.
         */
        public YGSdkParamsBuilder mAppKeys(Map<String, List<String>> appKeys) {
            this.mAppKeys = appKeys;
            this.mAppKeysSet = true;
            return this;
        }
        
        public YGSdkParamsBuilder mainActivityClass(Class<? extends Activity> mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            return this;
        }
        
        /**
         * Raises the flag, so any number, including -1 or 0, replaces the default.
         */
        public YGSdkParamsBuilder maxAdCacheMinute(int maxAdCacheMinute) {
            this.maxAdCacheMinute = maxAdCacheMinute;
            this.maxAdCacheMinuteSet = true;
            return this;
        }
        
        public YGSdkParamsBuilder meteorAppId(String meteorAppId) {
            this.meteorAppId = meteorAppId;
            return this;
        }
        
        public YGSdkParamsBuilder mobvistaAppId(String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
            return this;
        }
        
        public YGSdkParamsBuilder mobvistaAppKey(String mobvistaAppKey) {
            this.mobvistaAppKey = mobvistaAppKey;
            return this;
        }
        
        public YGSdkParamsBuilder mustangAppKey(String mustangAppKey) {
            this.mustangAppKey = mustangAppKey;
            return this;
        }
        
        public YGSdkParamsBuilder mustangSecurityKey(String mustangSecurityKey) {
            this.mustangSecurityKey = mustangSecurityKey;
            return this;
        }
        
        /**
         * Raises the flag so that needInitOaid(false) overrides the true default.
         */
        public YGSdkParamsBuilder needInitOaid(boolean needInitOaid) {
            this.needInitOaid = needInitOaid;
            needInitOaidSet = true;
            return this;
        }
        
        /**
         * No flag; the default is Java's false.
         */
        public YGSdkParamsBuilder needRequestIMEI(boolean needRequestIMEI) {
            this.needRequestIMEI = needRequestIMEI;
            return this;
        }
        
        /**
         * Raises netModeSet, which build() checks before falling back to 1.
         */
        public YGSdkParamsBuilder netMode(int netMode) {
            this.netMode = netMode;
            netModeSet = true;
            return this;
        }
        
        public YGSdkParamsBuilder oceanAppId(String oceanAppId) {
            this.oceanAppId = oceanAppId;
            return this;
        }
        
        public YGSdkParamsBuilder oppoAppId(String oppoAppId) {
            this.oppoAppId = oppoAppId;
            return this;
        }
        
        /**
         * Sets the policy URL only; the agreement URL goes through agreementPageUrl().
         */
        public YGSdkParamsBuilder policyPageUrl(String policyPageUrl) {
            this.policyPageUrl = policyPageUrl;
            return this;
        }
        
        public YGSdkParamsBuilder prdid(String prdid) {
            this.prdid = prdid;
            return this;
        }
        
        /**
         * Keeps the list reference as given; null when never called.
         */
        public YGSdkParamsBuilder privacyActivityChannel(List<String> privacyActivityChannel) {
            this.privacyActivityChannel = privacyActivityChannel;
            return this;
        }
        
        public YGSdkParamsBuilder privacyCategory(String privacyCategory) {
            this.privacyCategory = privacyCategory;
            return this;
        }
        
        /**
         * Keeps the list reference as given; null when never called.
         */
        public YGSdkParamsBuilder privacyDelayCallbackChannels(List<String> privacyDelayCallbackChannels) {
            this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
            return this;
        }
        
        /**
         * Raises the flag so that an explicit 0 and the default 0 both yield 0.
         */
        public YGSdkParamsBuilder privacyDialogStyle(int privacyDialogStyle) {
            this.privacyDialogStyle = privacyDialogStyle;
            this.privacyDialogStyleSet = true;
            return this;
        }
        
        /**
         * Raises the flag so that any int replaces the default 0.
         */
        public YGSdkParamsBuilder privacyMode(int privacyMode) {
            this.privacyMode = privacyMode;
            this.privacyModeSet = true;
            return this;
        }
        
        public YGSdkParamsBuilder privacyPolicyListener(IPrivacyPolicyListener privacyPolicyListener) {
            this.privacyPolicyListener = privacyPolicyListener;
            return this;
        }
        
        /**
         * Raises the flag; false is both the starting value and the default.
         */
        public YGSdkParamsBuilder privacyPureMode(boolean privacyPureMode) {
            this.privacyPureMode = privacyPureMode;
            this.privacyPureModeSet = true;
            return this;
        }
        
        /**
         * Raises the flag; without this call the result is false.
         */
        public YGSdkParamsBuilder privacySupportExit(boolean privacySupportExit) {
            this.privacySupportExit = privacySupportExit;
            this.privacySupportExitSet = true;
            return this;
        }
        
        /**
         * Stores the key as given. An empty or null value here later makes getShuMengAppKey return
         * its built-in key.
         */
        public YGSdkParamsBuilder shuMengAppKey(String shuMengAppKey) {
            this.shuMengAppKey = shuMengAppKey;
            return this;
        }
        
        public YGSdkParamsBuilder shumengInitListener(IShumengInitListener shumengInitListener) {
            this.shumengInitListener = shumengInitListener;
            return this;
        }
        
        public YGSdkParamsBuilder sigmobAppId(String sigmobAppId) {
            this.sigmobAppId = sigmobAppId;
            return this;
        }
        
        public YGSdkParamsBuilder sigmobAppKey(String sigmobAppKey) {
            this.sigmobAppKey = sigmobAppKey;
            return this;
        }
        
        /**
         * Raises the flag; without this call the result is false.
         */
        public YGSdkParamsBuilder supportGroupPackages(boolean supportGroupPackages) {
            this.supportGroupPackages = supportGroupPackages;
            this.supportGroupPackagesSet = true;
            return this;
        }
        
        public YGSdkParamsBuilder tanxAppId(String tanxAppId) {
            this.tanxAppId = tanxAppId;
            return this;
        }
        
        public YGSdkParamsBuilder tanxAppKey(String tanxAppKey) {
            this.tanxAppKey = tanxAppKey;
            return this;
        }
        
        /**
         * Stores the class reference, not an instance.
         */
        public YGSdkParamsBuilder thirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            return this;
        }
        
        @Override
        public String toString() {
            // Prints the builder's raw fields, not the values build() would substitute. A name
            // ending in $value marks a flagged option, so a fresh builder shows netMode$value=0
            // even though build() would produce 1. The log config array goes through
            // Arrays.deepToString, so a null array prints as null and nested arrays print element
            // by element.
            return "YGSdkParams.YGSdkParamsBuilder(netMode$value=" + netMode + ", isDebug=" + isDebug
                    + ", xiaomiAppId=" + xiaomiAppId + ", gdtAppId=" + gdtAppId + ", csjAppId=" + csjAppId
                    + ", csjMediationAppId=" + csjMediationAppId + ", baiduAppId=" + baiduAppId + ", prdid=" + prdid
                    + ", policyPageUrl=" + policyPageUrl + ", agreementPageUrl=" + policyPageUrlAgreement
                    + ", channel=" + channel + ", activityChannel=" + activityChannel + ", appName=" + appName
                    + ", appPackageName=" + appPackageName + ", appVersion=" + appVersion + ", appVersionCode="
                    + appVersionCode + ", appPversionCode=" + appPversionCode + ", wxAppId=" + wxAppId
                    + ", wxSecret=" + wxSecret + ", gotoLoginHandler=" + gotoLoginHandler + ", mobvistaAppId="
                    + mobvistaAppId + ", mobvistaAppKey=" + mobvistaAppKey + ", bingomobiAppId=" + bingomobiAppId
                    + ", kuaiShouAppId=" + kuaiShouAppId + ", kuaiShouAppKey=" + kuaiShouAppKey
                    + ", kuaiShouAppWebKey=" + kuaiShouAppWebKey + ", sigmobAppId=" + sigmobAppId
                    + ", sigmobAppKey=" + sigmobAppKey + ", iqiyiAppId=" + iqiyiAppId + ", umAppKey=" + umAppKey
                    + ", umAppSecret=" + umAppSecret + ", oceanAppId=" + oceanAppId + ", needInitOaid$value="
                    + needInitOaid + ", yingyongbaoChannel$value=" + yingyongbaoChannel + ", xiaomiChannel$value="
                    + xiaomiChannel + ", privacyDelayCallbackChannels=" + privacyDelayCallbackChannels
                    + ", needRequestIMEI=" + needRequestIMEI + ", enableInnerTrack=" + enableInnerTrack
                    + ", mustangAppKey=" + mustangAppKey + ", mustangSecurityKey=" + mustangSecurityKey
                    + ", oppoAppId=" + oppoAppId + ", vivoAppId=" + vivoAppId + ", SplashSlogan=" + SplashSlogan
                    + ", beiZiAppId=" + beiZiAppId + ", zhongJianAppId=" + zhongJianAppId + ", meteorAppId="
                    + meteorAppId + ", enableLocationAttribution=" + enableLocationAttribution
                    + ", forceNatureUser$value=" + forceNatureUser + ", useTTCustomImei$value=" + useTTCustomImei
                    + ", shuMengAppKey=" + shuMengAppKey + ", csjGameAppId=" + csjGameAppId
                    + ", csjGameMinimumAdId=" + csjGameMinimumAdId + ", tanxAppId=" + tanxAppId + ", tanxAppKey="
                    + tanxAppKey + ", useLocalAndroid=" + useLocalAndroid + ", canWriteLogFile$value="
                    + canWriteLogFile + ", maxAdCacheMinute$value=" + maxAdCacheMinute
                    + ", supportGroupPackages$value=" + supportGroupPackages + ", enableProductId$value="
                    + enableProductId + ", listenUsageTimeActivityFullName=" + listenUsageTimeActivityFullName
                    + ", enableAidRiskManagement$value=" + enableAidRiskManagement + ", thirdPartyStatisticsClass="
                    + thirdPartyStatisticsClass + ", beforeLogoutHint=" + beforeLogoutHint
                    + ", shumengInitListener=" + shumengInitListener + ", privacyPolicyListener="
                    + privacyPolicyListener + ", mainActivityClass=" + mainActivityClass
                    + ", customAttributionController=" + customAttributionController + ", companyName="
                    + companyName + ", privacyCategory=" + privacyCategory + ", privacySupportExit$value="
                    + privacySupportExit + ", logConfig$value=" + Arrays.deepToString(logConfig)
                    + ", enableAdClickStatisticsInstall=" + enableAdClickStatisticsInstall + ", privacyMode$value="
                    + privacyMode + ", privacyActivityChannel=" + privacyActivityChannel
                    + ", privacyDialogStyle$value=" + privacyDialogStyle + ", extraRewardParamCreator="
                    + extraRewardParamCreator + ", existsLoginModule$value=" + existsLoginModule
                    + ", enableMTrack$value=" + enableMTrack + ", privacyPureMode$value=" + privacyPureMode
                    + ", bannerIntervalTime$value=" + bannerIntervalTime + ", mAppKeys$value=" + mAppKeys + ")";
        }
        
        /**
         * A plain setter. getUmAppKey later resolves the value through the dynamic map.
         */
        public YGSdkParamsBuilder umAppKey(String umAppKey) {
            this.umAppKey = umAppKey;
            return this;
        }
        
        public YGSdkParamsBuilder umAppSecret(String umAppSecret) {
            this.umAppSecret = umAppSecret;
            return this;
        }
        
        /**
         * A plain boolean setter; the default is false.
         */
        public YGSdkParamsBuilder useLocalAndroid(boolean useLocalAndroid) {
            this.useLocalAndroid = useLocalAndroid;
            return this;
        }
        
        /**
         * Deprecated but still functional. It raises useTTCustomImeiSet, so toBuilder always
         * carries this value forward.
         */
        @Deprecated
        public YGSdkParamsBuilder useTTCustomImei(boolean useTTCustomImei) {
            this.useTTCustomImei = useTTCustomImei;
            this.useTTCustomImeiSet = true;
            return this;
        }
        
        public YGSdkParamsBuilder vivoAppId(String vivoAppId) {
            this.vivoAppId = vivoAppId;
            return this;
        }
        
        /**
         * A plain setter; the value is returned as-is by getWxAppId with no dynamic lookup.
         */
        public YGSdkParamsBuilder wxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }
        
        public YGSdkParamsBuilder wxSecret(String wxSecret) {
            this.wxSecret = wxSecret;
            return this;
        }
        
        public YGSdkParamsBuilder xiaomiAppId(String xiaomiAppId) {
            this.xiaomiAppId = xiaomiAppId;
            return this;
        }
        
        /**
         * Raises xiaomiChannelSet, so an explicit null overrides the default channel text.
         */
        public YGSdkParamsBuilder xiaomiChannel(String xiaomiChannel) {
            this.xiaomiChannel = xiaomiChannel;
            xiaomiChannelSet = true;
            return this;
        }
        
        /**
         * Raises yingyongbaoChannelSet, so an explicit null overrides the default channel text.
         */
        public YGSdkParamsBuilder yingyongbaoChannel(String yingyongbaoChannel) {
            this.yingyongbaoChannel = yingyongbaoChannel;
            yingyongbaoChannelSet = true;
            return this;
        }
        
        /**
         * A plain setter; getZhongJianAppId resolves it against the dynamic map later.
         */
        public YGSdkParamsBuilder zhongJianAppId(String zhongJianAppId) {
            this.zhongJianAppId = zhongJianAppId;
            return this;
        }
        
    }
    
    public YGSdkParamsBuilder toBuilder() {
        // Feeds every field through the public setters. The flagged setters raise their Set flags,
        // so build() on the result reproduces the current values instead of the defaults; for
        // example, params holding netMode 1 from the default yield 1 again as an explicit value.
        // Fields are read directly rather than through getters, so ad ids copy the local values,
        // not the resolveAppId results. Reference fields such as lists, maps, arrays and listeners
        // end up shared with the new builder and anything built from it.
        return new YGSdkParamsBuilder().netMode(mNetMode).isDebug(mDebug).xiaomiAppId(mXiaomiAppId)
                .gdtAppId(mGdtAppId).csjAppId(mCsjAppId).csjMediationAppId(mCsjMediationAppId)
                .baiduAppId(mBaiduAppId).prdid(mPrdid).policyPageUrl(mPolicyPageUrl)
                .agreementPageUrl(mAgreementPageUrl).channel(mChannel).activityChannel(mActivityChannel)
                .appName(mAppName).appPackageName(mAppPackageName).appVersion(mAppVersion)
                .appVersionCode(mAppVersionCode).appPversionCode(mAppPversionCode).wxAppId(mWxAppId)
                .wxSecret(mWxSecret).gotoLoginHandler(mGotoLoginHandler).mobvistaAppId(mMobvistaAppId)
                .mobvistaAppKey(mMobvistaAppKey).bingomobiAppId(mBingomobiAppId).kuaiShouAppId(mKuaiShouAppId)
                .kuaiShouAppKey(mKuaiShouAppKey).kuaiShouAppWebKey(mKuaiShouAppWebKey).sigmobAppId(mSigmobAppId)
                .sigmobAppKey(mSigmobAppKey).iqiyiAppId(mIqiyiAppId).umAppKey(mUmAppKey).umAppSecret(mUmAppSecret)
                .oceanAppId(mOceanAppId).needInitOaid(mNeedInitOaid).yingyongbaoChannel(mYingyongbaoChannel)
                .xiaomiChannel(mXiaomiChannel).privacyDelayCallbackChannels(mPrivacyDelayCallbackChannels)
                .needRequestIMEI(mNeedRequestIMEI).enableInnerTrack(mEnableInnerTrack)
                .mustangAppKey(mMustangAppKey).mustangSecurityKey(mMustangSecurityKey).oppoAppId(mOppoAppId)
                .vivoAppId(mVivoAppId).SplashSlogan(mSplashSlogan).beiZiAppId(mBeiZiAppId)
                .zhongJianAppId(mZhongJianAppId).meteorAppId(mMeteorAppId)
                .enableLocationAttribution(mEnableLocationAttribution).forceNatureUser(mForceNatureUser)
                .useTTCustomImei(mUseTTCustomImei).shuMengAppKey(mShuMengAppKey).csjGameAppId(mCsjGameAppId)
                .csjGameMinimumAdId(mCsjGameMinimumAdId).tanxAppId(mTanxAppId).tanxAppKey(mTanxAppKey)
                .useLocalAndroid(mUseLocalAndroid).canWriteLogFile(mCanWriteLogFile)
                .maxAdCacheMinute(mMaxAdCacheMinute).supportGroupPackages(mSupportGroupPackages)
                .enableProductId(mEnableProductId).listenUsageTimeActivityFullName(mListenUsageTimeActivityFullName)
                .enableAidRiskManagement(mEnableAidRiskManagement)
                .thirdPartyStatisticsClass(mThirdPartyStatisticsClass).beforeLogoutHint(mBeforeLogoutHint)
                .shumengInitListener(mShumengInitListener).privacyPolicyListener(mPrivacyPolicyListener)
                .mainActivityClass(mMainActivityClass).customAttributionController(mCustomAttributionController)
                .companyName(mCompanyName).privacyCategory(mPrivacyCategory)
                .privacySupportExit(mPrivacySupportExit).logConfig(mLogConfig)
                .enableAdClickStatisticsInstall(mEnableAdClickStatisticsInstall).privacyMode(mPrivacyMode)
                .privacyActivityChannel(mPrivacyActivityChannel).privacyDialogStyle(mPrivacyDialogStyle)
                .extraRewardParamCreator(mExtraRewardParamCreator).existsLoginModule(mExistsLoginModule)
                .enableMTrack(mEnableMTrack).privacyPureMode(mPrivacyPureMode)
                .bannerIntervalTime(mBannerIntervalTime).mAppKeys(mAppKeys);
    }
    
    /**
     * 获取网络模式
     */
    public int getNetMode() {
        // Returns the value fixed at build time, 1 when never set.
        return mNetMode;
    }
    
    public boolean isDebug() {
        return mDebug;
    }
    
    /**
     * 获取小米ID
     *
     * @return java.lang.String
     */
    public String getXiaomiAppId() {
        // Returns the field directly, with no dynamic lookup, unlike most other ad-id getters
        // here.
        return mXiaomiAppId;
    }
    
    /**
     * 获取广点通的标识
     */
    public String getGdtAppId() {
        // Resolved through the APP_ID slot of the "GDT" entry; falls back to mGdtAppId when that
        // entry or slot is empty.
        return resolveAppId(mGdtAppId, "GDT", APP_ID);
    }
    
    /**
     * 获取穿山甲的标识
     */
    public String getCsjAppId() {
        // Looks up "CSJ" in the dynamic map before using the local id.
        return resolveAppId(mCsjAppId, "CSJ", APP_ID);
    }
    
    public String getCsjMediationAppId() {
        // The label is upper-cased before lookup, so "CSJMediation" is searched as "CSJMEDIATION".
        return resolveAppId(mCsjMediationAppId, "CSJMediation", APP_ID);
    }
    
    /**
     * 获取百度的标识
     */
    public String getBaiduAppId() {
        // A lowercase label also works, because resolveAppId upper-cases it before the lookup.
        return resolveAppId(mBaiduAppId, "baidu", APP_ID);
    }
    
    /**
     * 获取prdid产品ID
     */
    public String getPrdid() {
        return mPrdid;
    }
    
    /**
     * 获取隐私协议地址
     */
    public String getPolicyPageUrl() {
        return mPolicyPageUrl;
    }
    
    /**
     * 获取用户协议地址
     */
    public String getAgreementPageUrl() {
        return mAgreementPageUrl;
    }
    
    /**
     * 获取当前渠道
     */
    public String getChannel() {
        // Reflects any later setChannel call, not only the built value.
        return mChannel;
    }
    
    /**
     * Replaces the channel in place; toBuilder and later reads pick up the new value.
     */
    public void setChannel(String channel) {
        this.mChannel = channel;
    }
    
    /**
     * 获取激活渠道
     */
    public String getActivityChannel() {
        return mActivityChannel;
    }
    
    /**
     * Replaces the activation channel in place for all later readers of this instance.
     */
    public void setActivityChannel(String activityChannel) {
        this.mActivityChannel = activityChannel;
    }
    
    /**
     * 获取APP的名称
     *
     * @return String
     */
    public String getAppName() {
        return mAppName;
    }
    
    /**
     * 获取包名
     *
     * @return java.lang.String
     */
    public String getAppPackageName() {
        return mAppPackageName;
    }
    
    /**
     * 获取app 版本号
     *
     * @return String
     */
    public String getAppVersion() {
        return mAppVersion;
    }
    
    /**
     * 获取app VersionCode版本号
     */
    public int getAppVersionCode() {
        return mAppVersionCode;
    }
    
    /**
     * 获取动态包的版本号
     */
    public int getAppPversionCode() {
        return mAppPversionCode;
    }
    
    /**
     * 微信需要用的应用ID
     */
    public String getWxAppId() {
        // Returned as stored, with no dynamic override.
        return mWxAppId;
    }
    
    /**
     * 获取微信的安全密钥
     */
    public String getWxSecret() {
        return mWxSecret;
    }
    
    /**
     * 获取登录入口
     */
    public YGSdk.IGotoLoginHandler getGotoLoginHandler() {
        return mGotoLoginHandler;
    }
    
    /**
     * Mobvista渠道id
     */
    public String getMobvistaAppId() {
        // The id and key getters share one source label and differ only in slot: APP_ID here,
        // APP_KEY below.
        return resolveAppId(mMobvistaAppId, "mobvista", APP_ID);
    }
    
    /**
     * Mobvista渠道 appKey
     */
    public String getMobvistaAppKey() {
        // Reads the appKey slot of the same dynamic entry as getMobvistaAppId.
        return resolveAppId(mMobvistaAppKey, "mobvista", APP_KEY);
    }
    
    /**
     * bingomobi 渠道id
     */
    public String getBingomobiAppId() {
        return resolveAppId(mBingomobiAppId, "bingomobi", APP_ID);
    }
    
    /**
     * 快手渠道id
     */
    public String getKuaiShouAppId() {
        // Resolved through the APP_ID slot of the same entry that getkuaiShouAppKey reads.
        return resolveAppId(mKuaiShouAppId, "KuaiShou", APP_ID);
    }
    
    /**
     * 快手渠道
     */
    public String getkuaiShouAppKey() {
        // The lowercase k starts the method name. The lookup uses the APP_KEY slot.
        return resolveAppId(mKuaiShouAppKey, "KuaiShou", APP_KEY);
    }
    
    /**
     * 快手渠道
     */
    public String getkuaiShouAppWebKey() {
        // Bypasses resolveAppId, so only the locally configured web key is ever returned.
        return mKuaiShouAppWebKey;
    }
    
    /**
     * sigmob 渠道id
     */
    public String getSigmobAppId() {
        return resolveAppId(mSigmobAppId, "Sigmob", APP_ID);
    }
    
    /**
     * sigmob key
     */
    public String getSigmobAppKey() {
        // Uses the APP_KEY slot of the same entry as getSigmobAppId.
        return resolveAppId(mSigmobAppKey, "Sigmob", APP_KEY);
    }
    
    /**
     * 获取爱奇艺渠道号
     */
    public String getIqiyiAppId() {
        // Resolved against the dynamic map before falling back to mIqiyiAppId.
        return resolveAppId(mIqiyiAppId, "IQIYI", APP_ID);
    }
    
    /**
     * 获取友盟key
     */
    public String getUmAppKey() {
        // Reads the appId slot of this source's dynamic entry, while getUmAppSecret reads the
        // appKey slot of the same entry.
        return resolveAppId(mUmAppKey, "Umeng", APP_ID);
    }
    
    /**
     * 获取友盟秘钥
     */
    public String getUmAppSecret() {
        // Reads the appKey slot; this file never uses the APP_SECRET slot.
        return resolveAppId(mUmAppSecret, "Umeng", APP_KEY);
    }
    
    /**
     * 海洋引擎渠道号
     */
    public String getOceanAppId() {
        // Returned as stored; not resolved through the dynamic map.
        return mOceanAppId;
    }
    
    public boolean isNeedInitOaid() {
        // True unless needInitOaid(false) was called on the builder.
        return mNeedInitOaid;
    }
    
    /**
     * 应用宝渠道
     */
    public String getYingyongbaoChannel() {
        // Either the explicit builder value or the default channel text.
        return mYingyongbaoChannel;
    }
    
    /**
     * 小米商店渠道
     */
    public String getXiaomiChannel() {
        // Either the explicit builder value or the default channel text.
        return mXiaomiChannel;
    }
    
    /**
     * 要延迟进行onResume的渠道列表
     */
    public List<String> getPrivacyDelayCallbackChannels() {
        return mPrivacyDelayCallbackChannels;
    }
    
    public boolean isNeedRequestIMEI() {
        return mNeedRequestIMEI;
    }
    
    /**
     * 是否启用内部归因（用于IMEI）
     */
    public boolean isEnableInnerTrack() {
        return mEnableInnerTrack;
    }
    
    /**
     * mustang 渠道
     */
    public String getMustangAppKey() {
        // Local value only; no dynamic override.
        return mMustangAppKey;
    }
    
    /**
     * mustang security key
     */
    public String getMustangSecurityKey() {
        // Local value only; no dynamic override.
        return mMustangSecurityKey;
    }
    
    /**
     * OPPO APP ID
     */
    public String getOppoAppId() {
        // Resolved through the APP_ID slot; the local mOppoAppId is the fallback.
        return resolveAppId(mOppoAppId, "OPPO", APP_ID);
    }
    
    /**
     * VIVO APP ID
     */
    public String getVivoAppId() {
        // Resolved through the APP_ID slot; the local mVivoAppId is the fallback.
        return resolveAppId(mVivoAppId, "VIVO", APP_ID);
    }
    
    public String getSplashSlogan() {
        // Returned as stored; null when never set.
        return mSplashSlogan;
    }
    
    /**
     * BeiZi appid
     */
    public String getBeiZiAppId() {
        // Resolved through the APP_ID slot, with the local id as fallback.
        return resolveAppId(mBeiZiAppId, "BeiZi", APP_ID);
    }
    
    /**
     * ZhongJian渠道
     */
    public String getZhongJianAppId() {
        // Resolved through the APP_ID slot, with the local id as fallback.
        return resolveAppId(mZhongJianAppId, "ZhongJian", APP_ID);
    }
    
    /**
     * meteor渠道
     */
    public String getMeteorAppId() {
        // Resolved through the APP_ID slot, with the local id as fallback.
        return resolveAppId(mMeteorAppId, "meteor", APP_ID);
    }
    
    public boolean isEnableLocationAttribution() {
        return mEnableLocationAttribution;
    }
    
    public boolean isForceNatureUser() {
        return mForceNatureUser;
    }
    
    @Deprecated
    public boolean isUseTTCustomImei() {
        return mUseTTCustomImei;
    }
    
    /**
     * mustang appid 使用产品id标记
     */
    public String getMustangAppId() {
        // Has no field of its own. It asks the static YGSdk.getPrdid() at call time instead of
        // reading this instance's mPrdid.
        return YGSdk.getPrdid();
    }
    
    /**
     * 获取数盟秘钥，未设置时使用默认值
     */
    public String getShuMengAppKey() {
        // TextUtils.isEmpty is true for both null and "", so either one yields the fixed built-in
        // key below. Any non-empty value, even whitespace, is returned unchanged.
        if (TextUtils.isEmpty(mShuMengAppKey)) {
            return "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALyxMfPpNma9/uJRo0vWI1wrKIa7Gb5pTwqt5A9DPKGPGHP67iD4Vhde1Vx7ltuiBpjdj/ZT79bU5ut1lSGnSj0CAwEAAQ==";
        }
        return mShuMengAppKey;
    }
    
    /**
     * tanx渠道
     */
    public String getTanxAppId() {
        // Resolved through the APP_ID slot of the tanx entry.
        return resolveAppId(mTanxAppId, "tanx", APP_ID);
    }
    
    /**
     * tanx密钥
     */
    public String getTanxAppKey() {
        // Resolved through the APP_KEY slot of the same entry as getTanxAppId.
        return resolveAppId(mTanxAppKey, "tanx", APP_KEY);
    }
    
    /**
     * 穿山甲游戏渠道
     */
    public String getCsjGameAppId() {
        // Local value only.
        return mCsjGameAppId;
    }
    
    /**
     * 穿山甲游戏获取最小广告id
     */
    public String getCsjGameMinimumAdId() {
        // Local value only.
        return mCsjGameMinimumAdId;
    }
    
    /**
     * 获取广告缓存时间(分钟)
     */
    public int getMaxAdCacheMinute() {
        // Returned without interpretation, so callers see -1 when the builder never set it.
        return mMaxAdCacheMinute;
    }
    
    /**
     * banner间隔时间，正数限制在30到120之间，其余为0
     */
    public int getBannerIntervalTime() {
        // Clamps positive values into 30..120 and maps everything else to 0. For example, 10
        // becomes 30, 75 stays 75, 500 becomes 120, and -5 becomes 0. The clamped result is
        // written back to the field, so from then on toBuilder copies the clamped number.
        if (mBannerIntervalTime > 0) {
            if (mBannerIntervalTime < 30) {
                mBannerIntervalTime = 30;
            } else if (mBannerIntervalTime > 120) {
                mBannerIntervalTime = 120;
            }
        } else {
            mBannerIntervalTime = 0;
        }
        return mBannerIntervalTime;
    }
    
    public void setBannerIntervalTime(int bannerIntervalTime) {
        // Stores the value raw; the next getBannerIntervalTime clamps it again.
        this.mBannerIntervalTime = bannerIntervalTime;
    }
    
    /**
     * 优先使用下发的动态配置，没有时使用本地配置
     */
    public final String resolveAppId(String localAppId, String sdkName, int appId) {
        // A slot of -1 returns the local value with no cache access and no log. None of the three
        // slot constants is -1, so every getter in this file goes on to the lookup.
        if (appId == -1) {
            return localAppId;
        }
        // Fetches the map on every call, so a getter can return different ids over time as the
        // cache contents change.
        Map<String, AdSourceIDConfig> idConfigMap = DynamicIdCache.getInstance().getDynamicIdMap();
        // Keys are compared in upper case, so "KuaiShou" and "KUAISHOU" reach the same entry. The
        // original sdkName is still the one written to the logs.
        String adSource = sdkName.toUpperCase();
        // An entry that is present but maps to null is treated as missing, and control falls
        // through to the local value.
        if (idConfigMap.containsKey(adSource)) {
            AdSourceIDConfig config = idConfigMap.get(adSource);
            if (config != null) {
                String appId$ = null;
                // Picks the field that matches the slot. An unrecognised slot leaves appId$ null,
                // which leads to the local fallback.
                switch (appId) {
                    case APP_ID:
                        appId$ = config.appId;
                        break;
                    case APP_KEY:
                        appId$ = config.appKey;
                        break;
                    case APP_SECRET:
                        appId$ = config.appSecret;
                        break;
                    default:
                        break;
                }
                // A dynamic value wins only if it is non-empty. For example, an appKey of "" in
                // the entry still returns localAppId.
                if (!TextUtils.isEmpty(appId$)) {
                    LogUtils.logd("ygsdk_AD_SOURCE", "初始化广告源使用配置下发，" + sdkName + "，" + appId$);
                    return appId$;
                }
            }
        }
        // Logs and returns the local value even when it is null or empty.
        LogUtils.logd("ygsdk_AD_SOURCE", "初始化广告源使用本地配置，" + sdkName + "，" + localAppId);
        return localAppId;
    }
    
    public boolean isCanWriteLogFile() {
        return mCanWriteLogFile;
    }
    
    /**
     * 是否启用本地安卓模式
     */
    public boolean isUseLocalAndroid() {
        // False unless useLocalAndroid(true) was called on the builder.
        return mUseLocalAndroid;
    }
    
    public boolean isSupportGroupPackages() {
        // Either the explicit builder value or the false default.
        return mSupportGroupPackages;
    }
    
    /**
     * 是否启用产品ID，默认不启用
     */
    public boolean isEnableProductId() {
        return mEnableProductId;
    }
    
    public String getListenUsageTimeActivityFullName() {
        return mListenUsageTimeActivityFullName;
    }
    
    public boolean isEnableAidRiskManagement() {
        return mEnableAidRiskManagement;
    }
    
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        // A class, not an instance. Null when never configured.
        return mThirdPartyStatisticsClass;
    }
    
    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        return mBeforeLogoutHint;
    }
    
    public IShumengInitListener getShumengInitListener() {
        // Reflects any replacement made through setShumengInitListener.
        return mShumengInitListener;
    }
    
    public void setShumengInitListener(IShumengInitListener shumengInitListener) {
        // Replaces the listener in place on this shared params object.
        this.mShumengInitListener = shumengInitListener;
    }
    
    public IPrivacyPolicyListener getPrivacyPolicyListener() {
        return mPrivacyPolicyListener;
    }
    
    public void setPrivacyPolicyListener(IPrivacyPolicyListener privacyPolicyListener) {
        // Replaces the listener in place on this shared params object.
        this.mPrivacyPolicyListener = privacyPolicyListener;
    }
    
    public Class<? extends Activity> getMainActivityClass() {
        return mMainActivityClass;
    }
    
    public CustomAttributionController getCustomAttributionController() {
        return mCustomAttributionController;
    }
    
    public String getCompanyName() {
        return mCompanyName;
    }
    
    public String getPrivacyCategory() {
        return mPrivacyCategory;
    }
    
    public boolean isPrivacySupportExit() {
        return mPrivacySupportExit;
    }
    
    public LogConfigE[] getLogConfig() {
        // Can be null, which is the default when logConfig() was never called.
        return mLogConfig;
    }
    
    public boolean isEnableAdClickStatisticsInstall() {
        return mEnableAdClickStatisticsInstall;
    }
    
    public int getPrivacyMode() {
        // The default is 0 when privacyMode() was never called.
        return mPrivacyMode;
    }
    
    public List<String> getPrivacyActivityChannel() {
        return mPrivacyActivityChannel;
    }
    
    public int getPrivacyDialogStyle() {
        // The default is 0 when privacyDialogStyle() was never called.
        return mPrivacyDialogStyle;
    }
    
    public IExtraRewardParamCreator getExtraRewardParamCreator() {
        return mExtraRewardParamCreator;
    }
    
    public boolean isExistsLoginModule() {
        // The default is true, unlike most booleans here.
        return mExistsLoginModule;
    }
    
    public boolean isEnableMTrack() {
        return mEnableMTrack;
    }
    
    public void setEnableMTrack(boolean enableMTrack) {
        // Changes the flag in place; later isEnableMTrack calls and toBuilder see the new value.
        this.mEnableMTrack = enableMTrack;
    }
    
    public boolean isPrivacyPureMode() {
        return mPrivacyPureMode;
    }
    
    public Map<String, List<String>> getMAppKeys() {
        // Returns the stored map itself, not a copy, so changes made through it also show up in
        // getKeysByAdSource.
        return mAppKeys;
    }
    
    public List<String> getKeysByAdSource(String adSource) {
        // Uses the given string exactly, with no upper-casing as in resolveAppId. A source absent
        // from the default HashMap gives null.
        return mAppKeys.get(adSource);
    }
    
}
