package com.talratra.guang.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.Utils;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.talratra.guang.adcore.ad.cache.AdCacheManager;
import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;
import com.talratra.guang.adcore.ad.cacheNoty.IQueryCallback;
import com.talratra.guang.adcore.ad.cacheNoty.IUsableAdCacheListener;
import com.talratra.guang.adcore.ad.controller.AccountLogoutController;
import com.talratra.guang.adcore.ad.controller.UploadShenceController;
import com.talratra.guang.adcore.ad.controller.local.LocalConfigProviderImpl;
import com.talratra.guang.adcore.ad.loader.AdPreLoader;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.config.AdConfigCenter;
import com.talratra.guang.adcore.ad.loader.manager.AdActionControl;
import com.talratra.guang.adcore.ad.loader.user.UserManagement;
import com.talratra.guang.adcore.ad.source.AdSource;
import com.talratra.guang.adcore.ad.statistics.StatisticsHelp;
import com.talratra.guang.adcore.core.functions.AdScene;
import com.talratra.guang.adcore.core.launch.LaunchUtils;
import com.talratra.guang.adcore.core.listeners.IAdInitCallback;
import com.talratra.guang.adcore.core.managers.ManagerInitializer;
import com.talratra.guang.adcore.core.managers.ProcessLifecycleObserver;
import com.talratra.guang.adcore.web.event.WebMessageEvent;
import com.talratra.guang.adcore.web.event.WebMessagePayload;
import com.talratra.guang.ArpuTracker;
import com.talratra.guang.BackgroundExecutor;
import com.talratra.guang.base.BaseApplicationProxy;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.beans.ali.IAliCallback;
import com.talratra.guang.base.beans.wx.IWxCallback;
import com.talratra.guang.base.common.account.DeviceLoginListener;
import com.talratra.guang.base.log.LogConfigE;
import com.talratra.guang.base.log.LogManagement;
import com.talratra.guang.base.net.NetSeverUtils;
import com.talratra.guang.base.net.SecureVerifier;
import com.talratra.guang.base.net.imageLoader.ImageOptionUtils;
import com.talratra.guang.base.services.IAliSdkProvider;
import com.talratra.guang.base.services.IInnerBuyProvider;
import com.talratra.guang.base.services.IInternalMessageProvider;
import com.talratra.guang.base.services.ISmsVerifyProvider;
import com.talratra.guang.base.services.IUserProvider;
import com.talratra.guang.base.services.IWeChatProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.base.services.function.FunctionInnerBuy;
import com.talratra.guang.base.services.function.InternalMessage;
import com.talratra.guang.base.utils.device.AppUtils;
import com.talratra.guang.base.utils.device.Machine;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;
import com.talratra.guang.convert.Convert;
import com.talratra.guang.convert.ConvertA;
import com.talratra.guang.debug.DebugReflectBridge;
import com.talratra.guang.debug.LogMts;
import com.talratra.guang.deviceActivate.DeviceActivateManagement;
import com.talratra.guang.deviceActivate.IDeviceAttributionCallback;
import com.talratra.guang.deviceActivate.ILabelCallback;
import com.talratra.guang.deviceActivate.IPrejudgeNatureCallback;
import com.talratra.guang.deviceActivate.PrejudgeNatureBean;
import com.talratra.guang.deviceActivate.PrivacyManager;
import com.talratra.guang.deviceActivate.operation.AppOperationController;
import com.talratra.guang.deviceActivate.operation.AppOperationStatusCallBack;
import com.talratra.guang.deviceActivate.utils.CaptureScreenUtils;
import com.talratra.guang.heartbeat.HeartbeatScheduler;
import com.talratra.guang.PostInitTask;
import com.talratra.guang.OaidHelper;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.privacyAgreement.IPrivacyAgreementCallback;
import com.talratra.guang.privacyAgreement.PrivacyCategoryHelper;
import com.talratra.guang.privacyAgreement.PrivacyUtils;
import com.talratra.guang.AppBootstrap;
import com.talratra.guang.SignatureUtils;
import com.talratra.guang.ChannelReader;
import com.talratra.guang.sensorsdata.SensorsDataLifecycleCallbacks;
import com.talratra.guang.sensorsdata.StatisticsDataAUtils;
import com.talratra.guang.sensorsdata.StatisticsDataApi;
import com.talratra.guang.standard.CheckMarketStandardUtil;
import com.talratra.guang.standard.ConfigurableStratifyGroup;
import com.talratra.guang.statistics.StatisticsManager;
import com.talratra.guang.statistics.sa.SaStatisticsUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityTracker;

/**
 * Static entry point of the SDK. All state lives in static fields, so every caller in the process
 * shares one application, one params object and one set of init flags.
 */
public class YGSdk {

    /** 初始化完成前设置的活动渠道，初始化后再生效 */
    public static String pendingActivityChannel = null;
    /** 是否初始化过sdk */
    public static boolean sdkInitialized;
    /** 初始化参数对象 */
    public static YGSdkParams params;
    /** 微信回调处理 */
    public static IWxCallback wxCallback;
    /**
     * 启动方式
     */
    public static String startFrom;

    public static boolean onlyPreInit;
    public static MdidInfo mdidInfo = new MdidInfo();
    public static boolean csjUroiSdkInit;
    public static ExpiringKey kuaiShouCallbackInfo;
    public static Application application;
    public static String currentProcessName;

    public static boolean shouldInitProcess(Application app) {
        try {
            //filedownloader在独立进程，须过来
            String currentProcessName = getCurrentProcessName();

            if (currentProcessName != null) {
                // The greedy pattern keeps only the text after the last colon. For example,
                // "com.app:filedownloader" becomes "filedownloader", while "com.app" has no colon
                // and stays unchanged.
                String simpleProcessName = currentProcessName.replaceAll(".*:(.*)", "$1");
                // The process is skipped when its short name occurs inside "filedownloader". That
                // holds for the download process, but not for a name like "com.app", so the main
                // process still initialises.
                return !"filedownloader".contains(simpleProcessName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the process name cannot be read or the lookup throws, initialisation goes ahead in
        // this process.
        return true;
    }

    public static void loginWithAdHead() {
        // No ad-head login is attempted while Android ID use is disabled.
        if (PrivacyManager.getInstance().isDisableAndroidId()) {
            return;
        }
        // On success the user info is passed to the WeChat callback, if one is set. On failure the
        // callback receives null.
        ModuleProvider.getProvider(IUserProvider.class).loginByAdHead(new Response.Listener<UserInfo>() {
            @Override
            public void onResponse(UserInfo response) {
                LogUtils.logi("ygsdk_USER", "login result : " + response.toString());
                LogUtils.logi("ygsdk_USER", "账号创建成功 : " + response.toString());
                if (YGSdk.getWxCallback() != null) {
                    YGSdk.getWxCallback().loginCallback(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge("ygsdk_USER", "账号创建失败 : " + error.getMessage());
                if (YGSdk.getWxCallback() != null) {
                    YGSdk.getWxCallback().loginCallback(null);
                }
            }
        });
    }

    /** 上次记录的渠道，更新到SDK中 */
    public static void applyPendingActivityChannel() {
        // The pending channel is cleared once applied, so a later call does nothing until a new
        // one is parked.
        if (!TextUtils.isEmpty(pendingActivityChannel)) {
            updateActivityChannel(pendingActivityChannel);
            pendingActivityChannel = null;
        }
    }

    public static AdScene adScene() {
        return AdScene.getInstance();
    }

    public static void addOperationCount() {
        UserManagement.getInstance().addOperationCount();
    }

    public static void deviceActivate() {
        DeviceActivateManagement.getInstance().deviceActivate();
    }

    public static void deviceActivate(int trigger) {
        DeviceActivateManagement.getInstance().deviceActivate(trigger);
    }

    public static void prejudgeNatureChannel(IPrejudgeNatureCallback callback) {
        DeviceActivateManagement.getInstance().prejudgeNatureChannel(callback, false);
    }

    public static void deviceActivate(int trigger, IDeviceAttributionCallback callback) {
        DeviceActivateManagement.getInstance().deviceActivate(trigger, callback);
    }

    public static void requestCommonLabel(String pkg, ILabelCallback callback) {
        DeviceActivateManagement.getInstance().requestCommonLabel(pkg, callback);
    }

    /**
     * These trigger values return without any request. All other values go to the common behaviour
     * report.
     */
    public static void triggerBehavior(int behaviorTrigger, String adSign) {
        // 这些行为类型不走通用行为上报
        if (behaviorTrigger == 5 || behaviorTrigger == 6
                || behaviorTrigger == 7 || behaviorTrigger == 10
                || behaviorTrigger == 10029 || behaviorTrigger == 10030) {
            return;
        }
        DeviceActivateManagement.getInstance().requestCommonBehavior(behaviorTrigger, adSign);
    }

    @Deprecated
    public static void triggerBehavior() {
        DeviceActivateManagement.getInstance().requestBehavior(6);
    }

    public static void createAccount() {
        IUserProvider userProvider = ModuleProvider.getProvider(IUserProvider.class);
        // A login through the ad head is made only when a user provider exists and no user is
        // stored yet.
        if (userProvider == null) {
            return;
        }
        UserInfo userInfo = userProvider.getUserInfo();
        if (userInfo != null) {
            return;
        }
        loginWithAdHead();
    }

    /** 自动获取imei */
    public static void autoGetIMEI() {
        // Throws when params were built without IMEI requests. runBackgroundTasks checks the same
        // flag first, so it never reaches this throw.
        if (!params.isNeedRequestIMEI()) {
            throw new IllegalStateException("请先设置 SceneAdParams.builder().needRequestIMEI(true)");
        }
        ConfigurableStratifyGroup.getInstance().autoGetImei(application);
    }

    public static void autoGetOAID() {
        // Throws when params were built without OAID init. Callers in this class check the flag
        // before calling.
        if (!params.isNeedInitOaid()) {
            throw new IllegalStateException("请先设置 SceneAdParams.builder().needInitOaid(true)");
        }
        // The completion callback is empty. The OAID request itself is what matters here.
        OaidHelper.getInstance(application).requestOaid(application, new Runnable() {
            @Override
            public void run() {
                // 获取完成后无需额外处理
            }
        });
    }

    public static void backPrivacyAgreementAuthorize(Activity activity) {
        PrivacyManager.getInstance().backPrivacyAgreementAuthorize(activity);
    }

    public static void callAliLoginAuthorization(Activity activity, IAliCallback loginCallback) {
        ModuleProvider.getProvider(IAliSdkProvider.class).callAliLoginAuthorize(activity, true, loginCallback);
    }

    public static void callAliLoginAuthorization(Activity activity, boolean autologin, IAliCallback loginCallback) {
        ModuleProvider.getProvider(IAliSdkProvider.class).callAliLoginAuthorize(activity, autologin, loginCallback);
    }

    /**
     * 调用微信授权
     */
    public static void callWxLoginAuthorization(Context context, IWxCallback wxCallback) {
        ModuleProvider.getProvider(IWeChatProvider.class).callWxLoginAuthorize(context, 1, wxCallback);
    }

    public static boolean checkApkSignature(String head) {
        return SignatureUtils.checkApkSignature(application, head);
    }

    public static void checkAppUnusable(Activity activity, AppOperationStatusCallBack callBack) {
        // Unlike the similar checks, this one only logs a warning and carries on with the status
        // query.
        if (!isOnlyPreInit() && !hasSdkInit()) {
            LogUtils.logw(null, "请先初始化再调用 checkAppUnusable");
        }
        CheckMarketStandardUtil.hasUsed(0);
        AppOperationController.getInstance().appOperationStatus(callBack);
    }

    public static boolean checkAppUnusableOffline() {
        if (!isOnlyPreInit() && !hasSdkInit()) {
            LogUtils.logw(null, "请先初始化再调用 checkAppUnusableOffline");
            return false;
        }
        return AppOperationController.getInstance().checkAppUnusableOffline();
    }

    // 预判断是否需要弹出隐私协议框
    public static void checkPrivacyAgreement(Activity activity, final IPrivacyAgreementCallback listener) {
        PrivacyManager.getInstance().prejudgePrivacyAgreement(activity, listener);
    }

    public static void checkPrivacyAgreementVChange(Activity activity) {
        PrivacyManager.getInstance().checkPrivacyAgreementVChange(activity);
    }

    public static boolean checkPrivacyDialog(PrejudgeNatureBean prejudgeBean) {
        return PrivacyManager.getInstance().checkPrivacyDialog(prejudgeBean);
    }

    /**
     * 校验账号是否被注销
     */
    @Deprecated
    public static void checkUserLogout(Activity activity) {
        if (!isOnlyPreInit() && !hasSdkInit()) {
            LogUtils.logw(null, "请先初始化再调用 checkUserLogout");
            return;
        }
        AccountLogoutController.getInstance(activity).checkAccountStatus(activity);
    }

    /**
     * 校验账号是否被注销（离线）
     */
    @Deprecated
    public static boolean checkUserLogoutOffline() {
        if (!isOnlyPreInit() && !hasSdkInit()) {
            LogUtils.logw(null, "请先初始化再调用 checkUserLogout");
            return false;
        }
        return AccountLogoutController.getInstance(application).isLoggedOut();
    }

    /**
     * The timestamp goes in before the signature is generated, so the signature covers the
     * timestamp, but the signature field is not part of what was signed.
     */
    public static String createRequestHeaderStr(Context context) {
        JSONObject head = NetSeverUtils.getPheadJson(context);
        try {
            long nowTimeStamp = System.currentTimeMillis();
            head.put("timestamp", nowTimeStamp);
            String signature = Convert.generateSign(head);
            head.put("signature", signature);

            SecureVerifier.SecureVerifyAdHead(head);
        } catch (JSONException e) {
        }
        return head.toString();
    }

    public static String getALiUserId() {
        IUserProvider userProvider = ModuleProvider.getProvider(IUserProvider.class);
        if (userProvider == null || userProvider.getUserInfo() == null) {
            return null;
        }
        return userProvider.getUserInfo().getAliUserId();
    }

    public static BigDecimal getAccumulativeARPU() {
        return ArpuTracker.getInstance().getAccumulativeArpu();
    }

    public static String getActivityChannel() {
        if (params != null) {
            return params.getActivityChannel();
        }

        return "";
    }

    public static YGSdkParams getParams() {
        return params;
    }

    public static String getAppVersion() {
        ensureSdkInit();
        return params.getAppVersion();
    }

    public static int getAppVersionCode() {
        ensureSdkInit();
        return params.getAppVersionCode();
    }

    public static Application getApplication() {
        return (application == null) ? Utils.getApp() : application;
    }

    public static String getCurChannel() {
        return getCurChannel(application);
    }

    public static String getCurrentProcessName() {
        return getCurrentProcessName(application);
    }

    public static String getDeviceId(Context context) {
        // A device ID set through deviceId() takes priority. When it is empty, the Android ID is
        // used instead.
        String deviceId = getMdidInfo().getDeviceid();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Machine.getAndroidId(context);
        }
        return deviceId;
    }

    public static String getDistinctIdPrefix(String crossLoginId) {
        return SaStatisticsUtil.getDistinctIdPrefix(crossLoginId);
    }

    public static ExpiringKey getKuaiShouCallbackInfo() {
        return kuaiShouCallbackInfo;
    }

    public static String getLoginPhone() {
        ISmsVerifyProvider smsVerifyProvider = ModuleProvider.getProvider(ISmsVerifyProvider.class);
        if (smsVerifyProvider == null) {
            return null;
        }
        return smsVerifyProvider.getLoginPhone();
    }

    public static String getLogoutUiStyle() {
        // "Default" is returned when params are missing or a login module exists. Otherwise the
        // result is "InfoClear".
        if (params == null || params.isExistsLoginModule()) {
            return "Default";
        }
        return "InfoClear";
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    public static int getMustangUserNum() {
        // Returns 0 when there is no user provider or no stored user.
        int brand = 0;
        IUserProvider userProvider = ModuleProvider.getProvider(IUserProvider.class);
        if (userProvider != null) {
            UserInfo userInfo = userProvider.getUserInfo();
            if (userInfo != null) {
                brand = userInfo.getMustangUserNum();
            }
        }
        return brand;
    }

    public static long getNextSmsRemainderTime() {
        ISmsVerifyProvider smsVerifyProvider = ModuleProvider.getProvider(ISmsVerifyProvider.class);
        if (smsVerifyProvider == null) {
            return 0L;
        }
        return smsVerifyProvider.getNextSmsRemainderTime();
    }

    public static long getPermissionRequestedTime(String permission) {
        return ConfigurableStratifyGroup.getInstance().getPermissionRequestedTime(permission);
    }

    public static void notifyPermissionRequested(String permission) {
        ConfigurableStratifyGroup.getInstance().notifyPermissionRequested(permission);
    }

    public static String getPrdid() {
        if (params != null) {
            return params.getPrdid();
        }

        return "";
    }

    public static JSONObject getRequestHeader() {
        JSONObject request_header = new JSONObject();
        try {
            String signatureD = Machine.getAndroidId(application);
            // This reads params without a null check, so it expects preInit or init to have run.
            request_header.put("prdid", params.getPrdid());
            request_header.put("platform", "android");

            try {
                // An empty Android ID yields empty strings for both fields. If encryption throws,
                // the exception is printed, and a field may be absent while prdid and platform
                // remain.
                request_header.put("signatureD", !TextUtils.isEmpty(signatureD) ? ConvertA.encrypt(signatureD) : "");
                request_header.put("signatureWebD", !TextUtils.isEmpty(signatureD) ? Convert.encryptAesWeb(signatureD) : "");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request_header;
    }

    public static void getSmsCode(String phoneNumber, ISmsVerifyProvider.Callback callback) {
        ISmsVerifyProvider smsVerifyProvider = ModuleProvider.getProvider(ISmsVerifyProvider.class);
        if (smsVerifyProvider == null) {
            if (callback != null) {
                // Without an SMS provider the callback still gets an answer: failure with code
                // "-9999" and an empty JSON object.
                callback.onResult(false, "-9999", "初始化服务异常", new JSONObject());
            }
            return;
        }
        smsVerifyProvider.getSmsCode(phoneNumber, callback);
    }

    public static void loginWithSmsCode(String phoneNumber, String smsCode, ISmsVerifyProvider.Callback callback) {
        ISmsVerifyProvider smsVerifyProvider = ModuleProvider.getProvider(ISmsVerifyProvider.class);
        if (smsVerifyProvider == null) {
            if (callback != null) {
                callback.onResult(false, "-9999", "初始化服务异常", new JSONObject());
            }
            return;
        }
        smsVerifyProvider.loginWithSmsCode(phoneNumber, smsCode, callback);
    }

    public static String getStartFrom() {
        return startFrom;
    }

    public static Activity getTopActivity() {
        return ActivityTracker.getTopActivity();
    }

    public static String getUserId() {
        IUserProvider userProvider = ModuleProvider.getProvider(IUserProvider.class);
        if (userProvider != null) {
            UserInfo userInfo = userProvider.getUserInfo();
            if (userInfo != null) {
                return userInfo.getUserId();
            }
        }
        return null;
    }

    public static String getWxAppId() {
        return params.getWxAppId();
    }

    public static void gotoLogin() {
        ensureSdkInit();
        params.getGotoLoginHandler().gotoLogin();
    }

    /** 穿山甲uroi上报 */
    public static boolean hasCsjUroiSdkInit() {
        return csjUroiSdkInit;
    }

    public static boolean hasInitKuaiShouCallbackSdk() {
        // Counts as initialised only when info exists and its key is non-empty.
        return kuaiShouCallbackInfo != null && !TextUtils.isEmpty(kuaiShouCallbackInfo.getKey());
    }

    public static boolean hasSdkInit() {
        return sdkInitialized;
    }

    /**
     * 初始化 SDK
     *
     * @param application 应用的 Application 上下文
     * @param sdkParams   初始化参数
     */
    @MainThread
    public static void init(Application application, YGSdkParams sdkParams) {
        // This runs before the sdkInitialized check. Every call to init, including a repeated one,
        // stores the application and resets Android ID use to enabled.
        disableAndroidId(application, false);
        if (sdkInitialized) {
            return;
        }
        if (sdkParams.isDebug()) {
            String channel = sdkParams.getChannel();
            if (!TextUtils.isEmpty(channel)) {
                // 调试模式下校验渠道号必须为数字
                Integer.parseInt(channel);
            }
        }
        Utils.init(application);
        YGSdk.application = application;
        LogUtils.setDebug(sdkParams.isDebug());
        YGSdk.params = sdkParams;
        //初始化全局Context
        BaseApplicationProxy.init(application);
        AppBootstrap.attach(application);

        SystemClock.currentThreadTimeMillis();
        // From here on, a process that should not initialise returns with sdkInitialized still
        // false. By this point Utils, application and params are already set.
        if (!shouldInitProcess(application)) return;
        disableHiddenApiWarning();
        initCsjAttribution(application, sdkParams);
        DeviceActivateManagement.getInstance().init();
        com.talratra.guang.base.utils.device.Machine.initUserAgent(YGSdk.application);
        // When preInit has already run initCoreModules, onlyPreInit is true and the core modules
        // are not set up a second time.
        if (!onlyPreInit) {
            initCoreModules();
        }
        BackgroundExecutor.getInstance().init(YGSdk.application, sdkParams);
        LogMts.init(sdkParams);
        AdConfigCache.getAutoStrategyConfigBean();
        AdConfigCenter.getInstance().loadConfigGlobalConfigFormInit();
        AdConfigCenter.getInstance().loadAutoStrategyConfigFormInit();
        AdConfigCenter.getInstance().checkDelayLoadPosList();
        ImageOptionUtils.initImageLoaderConfig(YGSdk.application);
        SourceManager.buildInstance(sdkParams);
        // The flag is set before onlyPreInit is cleared and before the pending channel is applied.
        // applyPendingActivityChannel calls updateActivityChannel, which only applies the channel
        // once hasSdkInit() is true.
        sdkInitialized = true;
        onlyPreInit = false;
        // Launch statistics, the lifecycle observer and the background tasks run only in the
        // process named after the package.
        if (isMainProcess(application)) {
            StatisticsManager.getIns(application).doLaunchStatistics();
            ProcessLifecycleObserver.register();
            YGSdk.startBackgroundInit(application);
        }
        // A negative minute value leaves the cache manager's own maximum cache time unchanged.
        // Zero and above are passed through.
        if (sdkParams.getMaxAdCacheMinute() >= 0) {
            AdCacheManager.getDefault().setMaxCacheTime(sdkParams.getMaxAdCacheMinute());
        }
        // A channel parked by updateActivityChannel before init is applied here, now that the SDK
        // counts as initialised.
        applyPendingActivityChannel();
        PostInitTask.getInstance().run();
        if (isDebug()) {
            DebugReflectBridge.open(application);
            SignatureUtils.checkInDebug(application);
        }

        new CaptureScreenUtils().register(application);
    }

    public static void initAdSdk(String positionId, IAdInitCallback callback) {
        SourceManager.getInstance().initAdSdk(positionId, callback);
    }

    /**
     * Without an ocean app ID, attribution is skipped with a warning. Otherwise it starts on a
     * worker thread.
     */
    public static void initCsjAttribution(Context context, YGSdkParams params) {
        String appId = "";
        if (params != null) {
            appId = params.getOceanAppId();
        }

        if (TextUtils.isEmpty(appId)) {
            LogUtils.logw(null, "巨量归因AppId为空");
            return;
        }

        final String finalAppId = appId;
        ThreadUtils.runInGlobalWorkThread(() -> initConvertSdk(finalAppId, context));
    }

    public static void initKuaiShouCallbackSdk(String signature, long ts) {
        kuaiShouCallbackInfo = new ExpiringKey(signature, ts);
    }

    @Nullable
    public static FunctionInnerBuy innerBuy() {
        // Returns null before init, even if the provider is registered, and also when no provider
        // is found.
        if (sdkInitialized) {
            IInnerBuyProvider innerBuyProvider = ModuleProvider.getProvider(IInnerBuyProvider.class);
            if (innerBuyProvider != null) {
                return innerBuyProvider;
            }
        }
        return null;
    }

    @Nullable
    public static InternalMessage innerMessage() {
        if (sdkInitialized) {
            IInternalMessageProvider messageProvider = ModuleProvider.getProvider(IInternalMessageProvider.class);
            if (messageProvider != null) {
                return messageProvider;
            }
        }
        return null;
    }

    public static boolean isDebug() {
        return params != null && params.isDebug();
    }

    public static boolean isDisableAndroidId() {
        return PrivacyManager.getInstance().isDisableAndroidId();
    }

    public static boolean isLoginWithSms() {
        ISmsVerifyProvider smsVerifyProvider = ModuleProvider.getProvider(ISmsVerifyProvider.class);
        if (smsVerifyProvider == null) {
            return false;
        }
        return smsVerifyProvider.isLoginWithSms();
    }

    public static boolean isMainProcess(Context context) {
        final String pkg = context.getPackageName();
        return TextUtils.equals(getCurrentProcessName(), pkg);
    }

    public static boolean isNatureChannel() {
        return DeviceActivateManagement.getInstance().isNatureChannel();
    }

    public static boolean isOnlyPreInit() {
        return onlyPreInit;
    }

    public static boolean isTest() {
        // netMode 1 is production, and missing params count as production, so isTest is false
        // before params are set.
        return netMode() != 1;
    }

    public static void launch(Context context, String intentMeta) {
        LaunchUtils.launch(context, intentMeta);
    }

    /**
     * Sets up storage, modules, logging, lifecycle callbacks, downloader and config. It reads
     * params directly, so params must be set before this is called.
     */
    public static void initCoreModules() {
        Utils.init(application);
        MMKV.initialize(application);
        if (isDebug()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        }
        ModuleProvider.init(application);
        LogConfigE[] arr = params.getLogConfig();
        // Log settings come from params when present. Otherwise they come from the debug bridge.
        if (arr != null) {
            LogManagement.getInstance().initEnableLog(arr);
        } else {
            LogConfigE[] arrDebug = DebugReflectBridge.getDebugLogConfig();
            LogManagement.getInstance().initEnableLog(arrDebug);
        }
        boolean isMainProcess = isMainProcess(application);
        // Activity tracking and local config are registered only in the main process, so each
        // callback is added once per app process.
        if (isMainProcess) {
            ActivityTracker activityTracker = new ActivityTracker(params);
            application.registerActivityLifecycleCallbacks(activityTracker);
            application.registerActivityLifecycleCallbacks(AdActionControl.getInstance());
            LocalConfigProviderImpl.getInstance().init(application);
        }
        StatisticsManager.getIns(application).init();

        if (isMainProcess) {
            // Inner tracking callbacks and properties are registered only in the main process and
            // only when params enable it.
            if (params != null && params.isEnableInnerTrack()) {
                application.registerActivityLifecycleCallbacks(new SensorsDataLifecycleCallbacks());
                StatisticsDataAUtils.initUserProperties();
                StatisticsDataAUtils.registerSuperProperties();
            }
        }
        if (params != null) {
            // FileDownloader logging follows the SDK debug flag. This is set before setup runs.
            FileDownloadLog.NEED_LOG = params.isDebug();
        }
        FileDownloader.setup(application);

        new ManagerInitializer().run();
        AdConfigCenter.getInstance().initConfig();
        AdConfigCache.init();
        PrivacyCategoryHelper.initConfig(params.getPrivacyCategory());
    }

    public static MdidInfo cdId(String cdId) {
        mdidInfo.setCdid(cdId);
        return mdidInfo;
    }

    public static MdidInfo deviceId(String deviceId) {
        mdidInfo.setDeviceid(deviceId);
        return mdidInfo;
    }

    public static MdidInfo oaid(String oaid) {
        mdidInfo.setOaid(oaid);
        return mdidInfo;
    }

    public static void onActivityStart(Activity activity) {
        ensureSdkInit();
        SourceManager sourceManager = SourceManager.getInstance();
        List<AdSource> adSourceList = sourceManager.getAdSourceList();
        // Every registered ad source gets the activity start, in list order. ensureSdkInit throws
        // before this if init has not run.
        for (int i = 0; i < adSourceList.size(); i++) {
            AdSource adSource = adSourceList.get(i);
            adSource.initWhenActivityStart(activity);
        }
    }

    public static void preLoadAd(boolean byPlugin) {
        if (!hasSdkInit()) {
            LogUtils.logw(null, "请先初始化再调用 preLoadAd");
            return;
        }
        AdPreLoader.getInstance().startPreLoad(byPlugin);
    }

    /**
     * 账号注销弹框
     */
    @Deprecated
    public static void onlyCheckUserLogout(Activity activity) {
        if (!isOnlyPreInit() && !hasSdkInit()) {
            LogUtils.logw(null, "请先初始化再调用 onlyCheckUserLogout");
            return;
        }
        AccountLogoutController.getInstance(activity).queryLogoutStatus(isLogout -> showLogoutTip(activity, isLogout));
    }

    /**
     * 打开调试页面
     */
    public static void openDebugPage(Activity activity) {
        if (!isOnlyPreInit() && !hasSdkInit()) {
            LogUtils.logw(null, "请先初始化再调用 SceneAdSdk.openDebugPage");
            return;
        }
        DebugReflectBridge.open(activity);
    }

    /**
     * 账号注销协议页
     */
    public static void openLogoutPage(Activity activity) {
        // This requires full init; preInit alone is not enough.
        if (!hasSdkInit()) {
            LogUtils.logw(null, "请先初始化再调用 openLogoutPage");
            return;
        }
        try {
            JSONObject launchParam = new JSONObject();
            launchParam.put("type", "webview");
            JSONObject paramExt = new JSONObject();
            // The agreement page URL is built from the second host, with the app name as a query
            // value.
            paramExt.put("htmlUrl", NetSeverUtils.getHost2() + "scenead-frontend/logout/agreement?appname=" + AppUtils.getAppNameSafe(getApplication()));
            paramExt.put("withHead", true);
            launchParam.put("param", paramExt);
            launch(activity, launchParam.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pageHideStatistic(String pageName, long startTime) {
        StatisticsManager.getIns(application).doPageHideStatistics(pageName, startTime);
    }

    public static void pageShowStatistic(String pageName) {
        StatisticsManager.getIns(application).doPageShowStatistics(pageName);
    }

    /**
     * buildInstance is called with the current params, and then the personalisation switch is
     * applied to the instance it returns.
     */
    public static void personalEnable(boolean personalEnable) {
        YGSdkParams params = getParams();
        if (params == null) {
            return;
        }
        SourceManager.buildInstance(params).personalEnable(personalEnable);
    }

    /**
     * preInit stores the application even in a process that is then skipped. Params are stored
     * only when the process passes the check.
     */
    @MainThread
    public static void preInit(Application application, YGSdkParams params) {
        YGSdk.application = application;
        if (!shouldInitProcess(application)) return;
        YGSdk.params = params;
        LogUtils.setDebug(params.isDebug());
        BaseApplicationProxy.init(application);
        DeviceActivateManagement.getInstance().init();
        // The user agent is read only when the pre-dialog privacy rules do not forbid it.
        if (!PrivacyUtils.BeforeDialog.isForbiddenUA()) {
            com.talratra.guang.base.utils.device.Machine.initUserAgent(YGSdk.application);
        }
        // After a full init, preInit does not set onlyPreInit again and does not rerun the core
        // modules.
        if (!sdkInitialized) {
            onlyPreInit = true;
            initCoreModules();
        }
        LogMts.preInit(PrivacyManager.getInstance().isDisableAndroidId());
        if (isMainProcess(application)) {
            // Within the main process, the OAID is requested only when params ask for it and the
            // pre-dialog privacy rules allow it. The ad-head login is attempted either way.
            if (params.isNeedInitOaid() && !PrivacyUtils.BeforeDialog.isForbiddenGetOaid()) {
                autoGetOAID();
            }
            loginWithAdHead();
        }
    }

    public static void preLoadHighEcpmPoolAd() {
        if (!hasSdkInit()) {
            LogUtils.logw(null, "请先初始化再调用 preLoadHighEcpmPoolAd");
            return;
        }
        AdPreLoader.getInstance().fillHighEcpmPool();
    }

    public static void preLoadAd() {
        if (!hasSdkInit()) {
            LogUtils.logw(null, "请先初始化再调用 preLoadAd");
            return;
        }
        AdPreLoader.getInstance().preLoadAds();
    }

    public static void profileSet(JSONObject properties) {
        if (!isOnlyPreInit() && !hasSdkInit()) {
            LogUtils.logw(null, "请先初始化再调用 SceneAdSdk.profileSet");
            return;
        }
        StatisticsDataApi.getInstance().profileSet(properties);
    }

    public static void profileSetOnce(JSONObject properties) {
        if (!isOnlyPreInit() && !hasSdkInit()) {
            LogUtils.logw(null, "请先初始化再调用 SceneAdSdk.profileSetOnce");
            return;
        }
        StatisticsDataApi.getInstance().profileSetOnce(properties, null, null);
    }

    public static void queryValidCache(int adCount, IQueryCallback callback) {
        AdCacheMonitor.queryValidCache(adCount, callback);
    }

    public static void registerDeviceLoginListener(DeviceLoginListener listener) {
        ModuleProvider.getProvider(IUserProvider.class).registerDeviceLoginListener(listener);
    }

    public static void registerSuperProperties(JSONObject extProps) {
        if (!isOnlyPreInit() && !hasSdkInit()) {
            LogUtils.logw(null, "请先初始化再调用 SceneAdSdk.registerSuperProperties");
            return;
        }
        StatisticsDataApi.getInstance().registerSuperProperties(extProps);
    }

    /**
     * 注册缓存可用状态观察者
     */
    public static void registerUsableAdCacheObserver(@Nullable LifecycleOwner owner, @NonNull IUsableAdCacheListener observer) {
        AdCacheMonitor.register(owner, observer);
    }

    public static void restoreAccount(final Context context) {
        if (!hasSdkInit()) {
            LogUtils.logw(null, "请先初始化再调用 restoreAccount");
            return;
        }
        AccountLogoutController.getInstance(context).requestLogoutStatus(null, null);
    }

    /**
     * Replaces params with no checks. Later calls that read params see the new object.
     */
    public static void setParams(YGSdkParams params) {
        YGSdk.params = params;
    }

    /**
     * 设置启动方式
     */
    public static void setStartFrom(String startFrom) {
        YGSdk.startFrom = startFrom;
    }

    /**
     * The listener is stored here and also handed to the WeChat provider for web login.
     */
    public static void setWebAuthorizeListener(IWxCallback listener) {
        YGSdk.wxCallback = listener;
        ModuleProvider.getProvider(IWeChatProvider.class).setWebWxLoginCallback(listener);
    }

    public static String signRequestBody(@NonNull String requestBodyJsonStr) {
        return Convert.signRequestBody(requestBodyJsonStr);
    }

    public static void track(String eventName, JSONObject properties) {
        if (!isOnlyPreInit() && !hasSdkInit()) {
            LogUtils.logw(null, "请先初始化再调用 SceneAdSdk.track");
            return;
        }
        StatisticsDataApi.getInstance().track(eventName, properties);
    }

    public static void notifyWebPageMessage(String messageType, String messageData) {
        EventBus.getDefault().post(new WebMessageEvent(0, new WebMessagePayload(messageType, messageData)));
    }

    public static void trackContentImpression(String userId, String watchedContentId, String watchedContentType, String contentPlatform) {
        StatisticsHelp.trackContentImpression(userId, watchedContentId, watchedContentType, contentPlatform);
    }

    public static void uploadAppStartEvent() {
        StatisticsManager.getIns(application).doAppStartStatistics();
    }

    /**
     * 解除缓存可用状态观察者
     */
    public static void unRegisterUsableAdCacheObserver(@NonNull IUsableAdCacheListener observer) {
        AdCacheMonitor.unregister(observer);
    }

    /**
     * Below Android 9 the method returns at once. From 9 on, reflection marks the hidden-API
     * warning as already shown on the current ActivityThread. Each step's exception is only
     * printed, so init continues.
     */
    public static void disableHiddenApiWarning() {
        //android 9.0以上禁止反射@hide的方法
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The background tasks run on the global worker thread and not on the main thread that called
     * init.
     */
    public static void startBackgroundInit(Application application){
        ThreadUtils.runInGlobalWorkThread(()-> runBackgroundTasks(application));
    }

    /**
     * Before init, the channel is only parked. The last value set wins, and it is applied from
     * init.
     */
    public static void updateActivityChannel(String activityChannel) {
        if (!hasSdkInit()) {
            pendingActivityChannel = activityChannel;
            return;
        }
        ensureSdkInit();
        // An empty channel is ignored and does not overwrite the stored one.
        if (TextUtils.isEmpty(activityChannel)) {
            return;
        }
        if (params != null) {
            params.setActivityChannel(activityChannel);
        }

        //上传活动渠道
        UploadShenceController.getInstance(application).uploadActivityChannel(activityChannel);
    }

    /**
     * 1：正式环境，其他为测试环境
     */
    public static int netMode() {
        if (params == null) {
            return 1;
        }
        return params.getNetMode();
    }

    /**
     * BDConvert is given the AppLog instance before AppLog.init runs with this config. IMEI
     * collection and auto tracking are switched off, and logging follows the debug flag.
     */
    public static void initConvertSdk(String appId, final Context context) {
        LogUtils.logi(null, "巨量归因初始化开始，appId=" + appId);
        InitConfig config = new InitConfig(appId, getCurChannel(context));
        config.setUriConfig(0);
        config.setImeiEnable(false);
        config.setAutoTrackEnabled(false);
        config.setLogEnable(isDebug());
        AppLog.setEncryptAndCompress(true);
        config.setEnablePlay(true);
        BDConvert.getInstance().init(context, AppLog.getInstance());
        AppLog.init(context, config);
        LogUtils.logi(null, "巨量归因初始化完成");
    }

    public static void runBackgroundTasks(Application application) {
        //启动请求异步处理
        if (params != null && params.isNeedInitOaid()) {
            autoGetOAID();
        }

        if (params != null && params.isNeedRequestIMEI()) {
            autoGetIMEI();
        }

        if (params != null) {
            loginWithAdHead();
        }

        HeartbeatScheduler.start();

        new StringBuilder()
                .append("channel = ")
                .append(YGSdk.getCurChannel())
                .append(" ; deviceId = ")
                .append(YGSdk.getDeviceId(application));
    }

    /**
     * The channel from params comes first. In debug mode a non-null debug channel replaces it. If
     * the result is still empty, the channel is read from the app. "0" is returned when nothing is
     * found.
     */
    public static String getCurChannel(Context context) {
        String channel = null;
        if (params != null) {
            channel = params.getChannel();
        }
        // With a null context, only the params channel is used, and the debug and file lookups are
        // skipped.
        if (context != null) {
            if (isDebug()) {
                String debugChannel = DebugReflectBridge.getDebugChannel();
                if (debugChannel != null) {
                    channel = debugChannel;
                }
            }

            if (TextUtils.isEmpty(channel)) {
                channel = ChannelReader.readChannel(context);
            }
        }

        return TextUtils.isEmpty(channel) ? "0" : channel;
    }

    public static String getCurrentProcessName(Context context) {
        // The name is looked up once and cached. An empty result is looked up again on the next
        // call.
        if (TextUtils.isEmpty(currentProcessName)) {
            currentProcessName = AppUtils.getCurProcessName(context);
        }
        return currentProcessName;
    }

    /**
     * Throws RuntimeException whenever init has not finished, including after preInit alone.
     */
    public static void ensureSdkInit() {
        if (!sdkInitialized) {
            throw new RuntimeException("please call the init() method first!");
        }
    }

    public static void disableAndroidId(Application application, boolean disableAndroidId) {
        disableAndroidId(application, disableAndroidId, true);
    }

    /**
     * Stores the application as well, so that privacy calls made before init have a context.
     */
    public static void disableAndroidId(Application application, boolean disableAndroidId, boolean checkPermission) {
        YGSdk.application = application;
        PrivacyManager.getInstance().setDisableAndroidId(disableAndroidId, checkPermission);
    }

    public static IWxCallback getWxCallback() {
        return wxCallback;
    }

    public static void showLogoutTip(Activity activity, boolean isLogoff) {
        // The tip screen opens only when the account is logged out.
        if (!isLogoff) {
            return;
        }
        LogoutTipActivity.start(activity);
    }

    public static int getSDKVersionCode() {
        return 30430;
    }

    public static String getSDKVersionName() {
        return "3.4.3.0";
    }

    public interface IGotoLoginHandler {
        /**
         * 调起登录方法
         *
         */
        void gotoLogin();
    }
}
