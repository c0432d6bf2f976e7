/*
 * Builds and holds one registry of ad sources keyed by platform name, using the app ids and keys
 * in YGSdkParams. The constructor runs initSources, which calls registerSource for each platform.
 * A platform with an empty id is skipped. One whose source cannot be created is stored as an
 * EmptyComponentAdSource placeholder. Each real source has its upper-cased name added to
 * loadedSources. Later, checkDynamicIds adds platforms from DynamicIdCache that are not loaded
 * yet. initAdSdk and preload start a source's SDK on demand, rechecking isReady under a lock.
 */
package com.talratra.guang.adcore.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.dynamic_ad_id.DynamicIdCache;
import com.talratra.guang.adcore.ad.loader.AdReflectVersionUtils;
import com.talratra.guang.adcore.ad.loader.AdSourceHelper;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.adcore.ad.source.AdSource;
import com.talratra.guang.adcore.ad.source.EmptyAdSource;
import com.talratra.guang.adcore.ad.source.EmptyComponentAdSource;
import com.talratra.guang.adcore.ad.source.HuDongAdSource;
import com.talratra.guang.adcore.core.listeners.IAdInitCallback;
import com.talratra.guang.base.common.ad.AdSourceInfo;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.deviceActivate.DeviceActivateManagement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告sdk factory
 */
public class SourceManager {
    /**
     * Set once by buildInstance and read by getInstance.
     */
    public static SourceManager instance;
    /**
     * Keyed by the exact platform string used at registration, such as "CSJMediation". Values may
     * be EmptyComponentAdSource placeholders.
     */
    public Map<String, AdSource> adSources;
    /**
     * Holds upper-cased platform names of real sources only. Placeholders never reach this set.
     */
    public Set<String> loadedSources;

    /**
     * Built-in source classes that instantiateSource creates by reflection. checkDynamicIds uses
     * this map to choose between that path and registerSource.
     */
    public static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();

    static {
        // SDK 内置的广告源，键与下发的广告源ID配置一样为大写平台名
        sourceClasses.put("HUDONG", HuDongAdSource.class);
        sourceClasses.put("EMPTY", EmptyAdSource.class);
    }

    /**
     * The only platforms preload visits.
     */
    public final String[] preloadSourceNames = {"CSJ"};

    /**
     * Set at the end of preload so its loop runs at most once per manager.
     */
    public boolean preloaded = false;

    public YGSdkParams params;
    
    /**
     * Filled by registerComponentSourceInfo and read by getRegisteredSourceInfo, keyed by
     * adSourceName.
     */
    public static final Map<String, AdSourceInfo> sourceInfos = new HashMap<>();
    
    /**
     * Returns null for any name that was never registered.
     */
    @Nullable
    public static AdSourceInfo getRegisteredSourceInfo(String platformName) {
        return sourceInfos.get(platformName);
    }
    
    /**
     * Double-checked creation: only the first caller's params build the manager. Later calls
     * return the existing instance and ignore their argument.
     */
    public static SourceManager buildInstance(YGSdkParams params) {
        if (instance == null) {
            synchronized (SourceManager.class) {
                if (instance == null) {
                    instance = new SourceManager(params);
                }
            }
        }
        return instance;
    }

    /**
     * Throws until buildInstance has run. It never creates the instance itself.
     */
    public static SourceManager getInstance() {
        SourceManager manager = instance;
        if (manager == null) {
            throw new RuntimeException("SourceManager is not initialized!");
        }
        return manager;
    }

    public SourceManager(YGSdkParams params) {
        this.params = params;
        // params and loadedSources must be set before initSources, because registerSource reads
        // params and adds to loadedSources.
        loadedSources = new HashSet<>();
        initSources();
    }

    /**
     * Lookup is case-sensitive: "CSJMediation" finds its source, but "CSJMEDIATION" returns null.
     */
    public AdSource getAdSource(String platform) {
        return adSources.get(platform);
    }

    /**
     * Returns a new list each call, so changing it does not touch the registry.
     */
    public List<AdSource> getAdSourceList() {
        return new ArrayList<>(adSources.values());
    }
    
    /**
     * Returns a read-only view, so later additions show through it.
     */
    public Set<String> getLoadedAdSource() {
        return Collections.unmodifiableSet(loadedSources);
    }

    /**
     * Does nothing for an unregistered or already-ready source. It locks on the platform String
     * object and rechecks isReady, so callers holding that same String instance do not both run
     * init.
     */
    public void initAdSdk(final String platform) {
        AdSource adSource = getAdSource(platform);
        if (adSource != null && !adSource.isReady()) {
            synchronized (platform) {
                if (!adSource.isReady()) {
                    adSource.init(YGSdk.getApplication(), YGSdk.getParams());
                }
            }
        }
    }

    public void initAdSdk(final String platform, final IAdInitCallback callback) {
        AdSource adSource = getAdSource(platform);
        // An unregistered platform reports failure with "no ad sdk import". It does not throw.
        if (adSource == null) {
            notifyInitFinish(callback, false, "no ad sdk import");
            return;
        }
        if (adSource.isReady()) {
            notifyInitFinish(callback, true, "");
            return;
        }
        // Recheck under the lock. If another caller finished init meanwhile, success is reported
        // at once. Otherwise the result arrives through init's InitCallback.
        synchronized (platform) {
            if (!adSource.isReady()) {
                adSource.init(YGSdk.getApplication(), YGSdk.getParams(), new AdSource.InitCallback() {
                    @Override
                    public void initFinish(boolean success, String msg) {
                        notifyInitFinish(callback, success, msg);
                    }
                });
            } else {
                notifyInitFinish(callback, true, "");
            }
        }
    }

    /**
     * A null callback is ignored, so callers may pass null.
     */
    public final void notifyInitFinish(IAdInitCallback callback, boolean success, String msg) {
        if(callback == null){
            return;
        }
        callback.initFinish(success, msg);
    }

    /**
     * 注册配置了id的广告源
     */
    public final void initSources() {
        // A repeat call clears and refills the same map. loadedSources is not cleared.
        if (this.adSources == null) {
            this.adSources = new HashMap<>();
        } else {
            this.adSources.clear();
        }
        // Platforms that take two ids register only when both are non-empty.
        registerSource("GDT", params.getGdtAppId());
        registerSource("CSJ", params.getCsjAppId());
        registerSource("CSJMediation", params.getCsjMediationAppId());
        registerSource("mobvista", params.getMobvistaAppId(), params.getMobvistaAppKey());
        registerSource("KuaiShou", params.getKuaiShouAppId());
        registerSource("Sigmob", params.getSigmobAppId(), params.getSigmobAppKey());
        registerSource("baidu", params.getBaiduAppId());
        registerSource("Mustang", params.getMustangAppId());
        registerSource("bingomobi", params.getBingomobiAppId());
        registerSource("Umeng", params.getUmAppKey(),params.getUmAppSecret());
        registerSource("OPPO", params.getOppoAppId());
        registerSource("VIVO", params.getVivoAppId());
        // A fixed literal is passed, so the empty-id check never skips this platform.
        registerSource("HUAWEI", "Huawei");
        // 贝孜
        registerSource("BeiZi", params.getBeiZiAppId());
        // 众见
        registerSource("ZhongJian", params.getZhongJianAppId());
        // tanx
        registerSource("tanx", params.getTanxAppId(), params.getTanxAppKey());
        // iqiyi
        registerSource("IQIYI", params.getIqiyiAppId());
        registerSource("meteor", params.getMeteorAppId());
        // Runs after every registration so preload can find CSJ in adSources.
        if(shouldPreload()) {
            preload();
        }
    }

    public final boolean shouldPreload() {
        // Checks the global YGSdk params rather than this.params. It returns false when they are
        // null, and otherwise preloads only when the device is not a nature channel.
        if(YGSdk.getParams() == null){
            return false;
        }
        return !DeviceActivateManagement.getInstance().isNatureChannel();
    }

    /**
     * 调用广告SDK初始化
     */
    public void preload() {
        if(preloaded){
            return;
        }
        for (String platform : preloadSourceNames) {
            AdSource adSource = getAdSource(platform);
            if (adSource != null && !adSource.isReady()) {
                synchronized (platform) {
                    // Sources that report async-callback support are not initialized here.
                    if (!adSource.isReady() && !adSource.isSupportAsynCallback()) {
                        adSource.init(YGSdk.getApplication(), YGSdk.getParams());
                    }
                }
            }
        }
        // Set even when no source was initialized, for example when CSJ was never registered, so
        // later calls skip the loop.
        preloaded = true;
    }

    /**
     * 实例化adSdk
     *
     * @param platform 广告平台名
     * @return true表示成功注册
     */
    public final boolean registerSource(String platform, String... ids) {
        // Example: registerSource("mobvista", "123", "") returns false and stores nothing. A call
        // with no ids at all passes this check.
        if (hasEmptyId(ids)) {
            return false;
        }
        // A placeholder is still stored in adSources, but the method returns false.
        if (createAndStoreSource(platform)) {
            // checkSdkVersion either returns true or throws, so outside debug every real source is
            // added. Example: "KuaiShou" is added as "KUAISHOU".
            if (checkSdkVersion(platform)) {
                loadedSources.add(platform.toUpperCase());
            }
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Replaces any earlier entry under the same key, even with a placeholder.
     */
    public final boolean createAndStoreSource(String platform) {
        AdSource targetAdSource = generateTargetAdSource(platform);
        adSources.put(platform, targetAdSource);
        return !(targetAdSource instanceof EmptyComponentAdSource);
    }
    
    public final boolean hasEmptyId(String... ids) {
        // A null or empty array counts as no empty id. Any null or "" element returns true, for
        // example ("abc", "").
        if (ids == null || ids.length == 0) {
            return false;
        }
        for (String id:ids){
            if(TextUtils.isEmpty(id)){
                return true;
            }
        }
        return false;
    }
    
    public static void registerComponentSourceInfo(AdSourceInfo sourceInfo) {
        // Null infos and blank names are ignored. The same name registered twice keeps the later
        // info.
        if (sourceInfo != null && !TextUtils.isEmpty(sourceInfo.adSourceName)) {
            sourceInfos.put(sourceInfo.adSourceName, sourceInfo);
        }
    }

    
    public void checkDynamicIds() {
        Map<String, AdSourceIDConfig> dynamicIdMap = DynamicIdCache.getInstance().getDynamicIdMap();

        Set<String> platformSet = dynamicIdMap.keySet();
        for (String platform : platformSet) {
            AdSourceIDConfig config = dynamicIdMap.get(platform);
            // The map key is compared as-is with the upper-cased loaded names, so a key matches a
            // loaded source only when written in that upper-case form.
            if (!loadedSources.contains(platform) && config != null) {
                List<String> opList = new ArrayList<>();
                // appId, appKey and appSecret are kept in that order and empty ones dropped. With
                // only appId and appSecret set, ops is [appId, appSecret]. With all three empty,
                // ops is empty and hasEmptyId lets registration go ahead.
                if (!TextUtils.isEmpty(config.appId)){
                    opList.add(config.appId);
                }
                if (!TextUtils.isEmpty(config.appKey)){
                    opList.add(config.appKey);
                }
                if (!TextUtils.isEmpty(config.appSecret)){
                    opList.add(config.appSecret);
                }
                String[] ops = opList.toArray(new String[0]);
                if(YGSdk.isDebug()){
                    LogUtils.logd("ygsdk_AD_SOURCE", "开始动态初始化 adSource : " + platform + " " + config.toString());
                    LogUtils.logd("ygsdk_AD_SOURCE", "开始动态初始化 adSource : " + platform + " " + Arrays.toString(ops));
                }
                // Built-in classes go through reflection. Other platforms register under
                // config.platform, not under the map key.
                if (sourceClasses.containsKey(platform)) {
                    LogUtils.logd("ygsdk_AD_SOURCE", "非组件化广告源");
                    instantiateSource(platform, ops);
                } else {
                    LogUtils.logd("ygsdk_AD_SOURCE", "组件化的广告源");
                    registerSource(config.platform, ops);
                }
            } else {
                LogUtils.logd("ygsdk_AD_SOURCE", "adSource : " + platform + ", 已初始化过，不覆盖 ");
            }
        }
    }

    public final boolean checkSdkVersion(String platformName) {
        // Outside debug builds no version check is made.
        if(!YGSdk.isDebug()){
            return true;
        }
        AdReflectVersionUtils.VersionInfo currentVersionInfo = AdReflectVersionUtils.reflectVersionInfoByAdSource(platformName); //反射获取的广告sdk 版本
        AdReflectVersionUtils.VersionInfo dependVersionInfo = AdReflectVersionUtils.getTargetVersionInfo(platformName); //广告平台所需最低版本
        // Example: a reflected versionCode 4000 against a required 4100 throws with the required
        // versionName. A null reflected version passes.
        if (currentVersionInfo != null && currentVersionInfo.getVersionCode() < dependVersionInfo.getVersionCode()) {
            throw new RuntimeException("请升级" + platformName + "广告sdk版本至" + dependVersionInfo.getVersionName());
        }
        return true;
    }

    /**
     * 创建adSource实例
     */
    public AdSource generateTargetAdSource(String platform) {
        // When AdSourceHelper returns null, a placeholder named after the platform is returned
        // instead, so the caller always gets a non-null source.
        AdSource temp = AdSourceHelper.createAdSource(platform);
        if(temp != null){
            LogUtils.logi("ygsdk_AD_LOAD", "add source: " + platform);
        }else{
            LogUtils.loge("ygsdk_AD_LOAD", "配置了" + platform + "广告ID,但" + platform + "广告相关SDK依赖 不存在====" + platform + "广告初始化失败");
            temp = new EmptyComponentAdSource(platform);
        }
        return temp;
    }
    
    public final void instantiateSource(String platform, String... params) {
        Class<? extends AdSource> sourceClass = sourceClasses.get(platform);
        if (null == sourceClass) {
            // An unknown platform throws. checkDynamicIds calls this only for keys present in
            // sourceClasses.
            throw new IllegalArgumentException("sourceClass not found");
        }
        if(hasEmptyId(params)){
            LogUtils.logw(null, "check source: " + sourceClass.getSimpleName() + " ids empty");
            return;
        }
        AdSource temp = null;
        try {
            // Needs an accessible no-arg constructor. A failure is logged and nothing is stored.
            temp = sourceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logw(null, sourceClass.getSimpleName() + ".newInstance() failed");
        }

        if (null != temp) {
            // Stored under the source's own getSourceType, which may differ from platform. The
            // upper-cased platform goes into loadedSources.
            adSources.put(temp.getSourceType(),temp);
            loadedSources.add(platform.toUpperCase());
            LogUtils.logi(null, "add source: " + temp.getClass().getSimpleName());
        }
    }

    public void personalEnable(boolean personalEnable) {
        // Logs and returns while the source map does not exist yet.
        if(adSources == null){
            LogUtils.logw(null,"未初始化, 设置不生效");
            return;
        }
        // Forwards to every stored source, placeholders included.
        for(AdSource temp : adSources.values()){
            temp.personalEnable(personalEnable);
        }

    }
}
