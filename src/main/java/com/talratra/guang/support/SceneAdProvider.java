/*
 * Answers the base modules' questions about the SDK from three sources: static YGSdk state, the
 * YGSdkParams from YGSdk.getParams, and the platform's global config cached in AdConfigCache.
 * Answers that come from the params fall back to null, 0 or false while the SDK has no params.
 * Answers from the config do the same when no config is cached, so callers can ask before
 * initialisation finishes. trackEvent and trackError send into StatisticsManager through the
 * application held by the base provider.
 */
package com.talratra.guang.support;

import android.content.Context;

import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.adcore.core.YGSdkParams;
import com.talratra.guang.base.common.statistics.IThirdPartyStatistics;
import com.talratra.guang.base.services.IModuleSceneAdProvider;
import com.talratra.guang.base.services.base.BaseModuleProvider;
import com.talratra.guang.statistics.StatisticsManager;

import java.util.List;

import org.json.JSONObject;

/**
 * The SDK's state for the base modules (requests, statistics): what YGSdk, its params and the platform's
 * global config hold.
 */
public class SceneAdProvider extends BaseModuleProvider implements IModuleSceneAdProvider {

    /**
     * Fetched again on every call, so getters see params that were set after this provider was
     * created. Each guarded getter calls it twice, the first time only to check for null.
     */
    private static YGSdkParams params() {
        return YGSdk.getParams();
    }

    @Override
    public boolean isDisableAndroidId() {
        return YGSdk.isDisableAndroidId();
    }

    @Override
    public boolean hasCsjUroiSdkInit() {
        return YGSdk.hasCsjUroiSdkInit();
    }

    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return params() == null ? null : params().getThirdPartyStatisticsClass();
    }

    @Override
    public List<String> getFilterUploadEventList() {
        // Read on every call, so a refreshed config takes effect at once; with no cached config
        // this gives null rather than an empty list.
        GlobalConfigBean config = AdConfigCache.getGlobalConfigBeanInner();
        return config == null ? null : config.filterUploadEventList;
    }

    @Override
    public boolean onlySpecialGroupUploadStatistics() {
        GlobalConfigBean config = AdConfigCache.getGlobalConfigBeanInner();
        // Only the exact value 1 turns this on; 0, any other value, or a missing config gives
        // false.
        return config != null && config.onlySpecialGroupUploadStatistics == 1;
    }

    @Override
    public boolean isOnlyPreInit() {
        return YGSdk.isOnlyPreInit();
    }

    @Override
    public boolean isTest() {
        return YGSdk.isTest();
    }

    @Override
    public boolean isDebug() {
        return YGSdk.isDebug();
    }

    @Override
    public String getCurChannel() {
        return YGSdk.getCurChannel();
    }

    @Override
    public String getActivityChannel() {
        return YGSdk.getActivityChannel();
    }

    @Override
    public String getPrdId() {
        return YGSdk.getPrdid();
    }

    @Override
    public String getAk() {
        return params() == null ? null : params().getMustangAppKey();
    }

    @Override
    public String getSk() {
        return params() == null ? null : params().getMustangSecurityKey();
    }

    @Override
    public String getMidInfoDeviceId() {
        return YGSdk.getMdidInfo().getDeviceid();
    }

    @Override
    public String getDeviceId() {
        // mApplication comes from BaseModuleProvider.
        return YGSdk.getDeviceId(mApplication);
    }

    @Override
    public String getCdId() {
        return YGSdk.getMdidInfo().getCdid();
    }

    @Override
    public int getAppVersionCode() {
        return params() == null ? 0 : params().getAppVersionCode();
    }

    @Override
    public int getAppPversionCode() {
        return params() == null ? 0 : params().getAppPversionCode();
    }

    /**
     * No Shumei device SDK in this build, so there is no Shumei id.
     */
    @Override
    public String getShumeiDeviceId() {
        // Gives null on every call, so callers need their own fallback for this id.
        return null;
    }

    @Override
    public int getSDKVersionCode() {
        return YGSdk.getSDKVersionCode();
    }

    @Override
    public String getSDKVersionName() {
        return YGSdk.getSDKVersionName();
    }

    @Override
    public String getStartFrom() {
        return YGSdk.getStartFrom();
    }

    @Override
    public JSONObject getRequestHeader() {
        return YGSdk.getRequestHeader();
    }

    @Override
    public String getAgreementPageUrl() {
        return params() == null ? null : params().getAgreementPageUrl();
    }

    @Override
    public String getPolicyPageUrl() {
        return params() == null ? null : params().getPolicyPageUrl();
    }

    @Override
    public void trackEvent(String trackName, JSONObject jsonObject) {
        StatisticsManager.getIns(mApplication).doStatistics(trackName, jsonObject);
    }

    @Override
    public void trackError(JSONObject throwable) {
        // Every error goes out under one fixed event name, with the given JSON as the event's
        // whole params.
        StatisticsManager.getIns(mApplication).doStatistics("sceneadsdk_new_error_event", throwable);
    }

    @Override
    public String getOaId() {
        return YGSdk.getMdidInfo().getOaid();
    }

    @Override
    public boolean isSceneAdParamEmpty() {
        // Stays true until YGSdk has params, which is the same condition that makes the guarded
        // getters return their defaults.
        return params() == null;
    }

    @Override
    public boolean isUseLocalAndroid() {
        // Gives false when there are no params, as well as when the params turn the option off.
        return params() != null && params().isUseLocalAndroid();
    }

    @Override
    public int getNetMode() {
        return YGSdk.netMode();
    }

    @Override
    public void launch(Context context, String launchParams) {
        // YGSdk interprets the launch string itself; nothing is parsed here.
        YGSdk.launch(context, launchParams);
    }
}
