package com.talratra.guang.base.services;

import android.content.Context;

import com.talratra.guang.base.common.statistics.IThirdPartyStatistics;
import com.talratra.guang.base.services.base.IModuleProvider;

import java.util.List;

import org.json.JSONObject;

/**
 * 这个才是整个模块需要实现的所有内容
 */
public interface IModuleSceneAdProvider extends IModuleProvider {
    /**
     * Host-app settings and identifiers that the base module reads through ModuleProvider.
     */
    boolean isDisableAndroidId();
    boolean hasCsjUroiSdkInit();
    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    List<String> getFilterUploadEventList();

    boolean onlySpecialGroupUploadStatistics();

    /**
     * 是否仅预初始化
     */
    boolean isOnlyPreInit();

    /**
     * return true if test mode
     */
    boolean isTest();

    /**
     * return true if this app is in debugging mode
     */
    boolean isDebug();

    /**
     * return app child channel, for example:
     * <ul>
     *     <li>baidu</li>
     *     <li>Oppo</li>
     *     <li>meizu</li>
     *     <li>xiaomi</li>
     * </ul>
     */
    String getCurChannel();

    /**
     * return app parent channel id
     */
    String getActivityChannel();

    /**
     * return app product id
     */
    String getPrdId();

    /**
     * Key pair supplied by the host app.
     */
    String getAk();
    String getSk();

    String getMidInfoDeviceId();

    String getDeviceId();

    String getCdId();

    /**
     * return app version code
     */
    int getAppVersionCode();

    int getAppPversionCode();

    /**
     * return shu meiId
     */
    String getShumeiDeviceId();

    /**
     * return SDK version code
     */
    int getSDKVersionCode();

    String getSDKVersionName();

    /**
     * return extended params given by 3rd party app
     */
    String getStartFrom();

    /**
     * 获取请求头
     * @return 请求头内容
     */
    JSONObject getRequestHeader();

    String getAgreementPageUrl();

    String getPolicyPageUrl();

    void trackEvent(String trackName ,JSONObject jsonObject);

    void trackError(JSONObject throwable);

    String getOaId();
    //判断是否场景广告配置的参数为空
    boolean isSceneAdParamEmpty();

    boolean isUseLocalAndroid();

    /**
     * Network mode value, as defined by the implementation.
     */
    int getNetMode();

    /**
     * Starts the module with the given cdId.
     */
    void launch(Context context, String cdId);
}
