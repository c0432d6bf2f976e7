/*
 * Writes SDK diagnostics to logcat only while YGSdk.isDebug() is true. Every method except the two
 * check methods returns at once otherwise, then builds a message and logs it, often with advice
 * appended. Normal outcomes log at info level and misconfiguration at error level. Besides logging
 * the settings, init schedules checkStopCheckCalled after 5 s and checkPreLoadCalled after 60 s on
 * the UI thread, and these warn if the app has not yet made the matching call. adSourceInit shares
 * the static set sAdSourceLog across calls, so each source type's version is logged at most once.
 */
package com.talratra.guang.debug;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.AdPreLoader;
import com.talratra.guang.adcore.ad.loader.AdReflectVersionUtils;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.source.AdSource;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.adcore.core.YGSdkParams;
import com.talratra.guang.adcore.core.bean.ErrorInfo;
import com.talratra.guang.base.utils.device.Machine;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;
import com.talratra.guang.deviceActivate.DeviceActivateBean;
import com.talratra.guang.deviceActivate.PrivacyManager;
import com.talratra.guang.standard.CheckMarketStandardUtil;

import java.util.HashSet;

/**
 * sdk运行包调试日志.最终logcat的tag为：YG_MTS
 */
public class LogMts {
    /**
     * 已经打印日志的广告源
     */
    public static HashSet<String> sAdSourceLog;

    /**
     * 广告加载成功
     */
    public static void adLoadSuccess(String stageCode, AdLoader adLoader) {
        if (!YGSdk.isDebug()) {
            return;
        }
        String prefix = "【广告】物理位" + stageCode+ "广告请求填充成功";
        // stgId is appended only when both the loader and its statistics bean exist; otherwise the
        // line ends with the success text.
        if (adLoader != null && adLoader.getStatisticsAdBean() != null) {
            prefix += ", stgId=" + adLoader.getStatisticsAdBean().getStgId();
        }
        LogUtils.logi("YG_MTS", prefix);
    }


    /**
     * 广告加载失败
     * @param stageCode 物理位
     * @param info 错误信息
     */
    public static void adLoadFailure(String stageCode, String info) {
        if (!YGSdk.isDebug()) {
            return;
        }
        String prefix = "【广告】物理位" + stageCode+ "广告请求填充失败";

        // The stgId comes from the cached position config for this stage code and is left out when
        // nothing is cached.
        PositionConfigBean positionConfigBean = AdConfigCache.getAdConfigStatus(stageCode);
        if (positionConfigBean != null) {
            prefix += ", stgId=" + positionConfigBean.getStgId() ;
        }
        prefix +=", msg=" + info;
        // Only the first matching branch adds advice, tested in this order: empty group list,
        // missing config, load failure or timeout, empty loader. For example, info containing both
        // 配置为空 and 加载超时 gets only the config advice, and info that matches none of them gets no
        // advice.
        if (info.contains("G策略列表为空")) {
            prefix += "。建议：检查子母包配置是否正确，即初始化supportGroupPackages若是子包配置则设置为true";
        } else if (info.contains("配置不存在") || info.contains("配置为空") || info.contains("策略为空")) {
            prefix += "。建议：咨询运营是否没有配置策略";
        }  else if (info.contains("加载失败") || info.contains("加载超时")) {
            prefix += "。建议：把stgId给运营配置一下兜底代码位提高填充率，或检查设备是否被拉黑";
        } else if (info.contains("loader为空")) {
            prefix += "。建议：检查stgId下配置的广告源是否依赖";
        }


        LogUtils.logi("YG_MTS", prefix);
    }

    /**
     * 广告展示成功
     */
    public static void adShowSuccess(String stageCode) {
        if (!YGSdk.isDebug()) {
            return;
        }
        String prefix = "【广告】物理位" + stageCode+ "展示成功";
        LogUtils.logi("YG_MTS", prefix);
    }

    /**
     * 广告展示失败
     * @param stageCode 物理位
     * @param errorInfo 错误信息
     */
    public static void adShowFailure(String stageCode, ErrorInfo errorInfo) {
        if (!YGSdk.isDebug()) {
            return;
        }
        String prefix = "【广告】物理位" + stageCode + "展示失败";
        // Without errorInfo the line only names the stage and the failure.
        if (errorInfo != null) {
            prefix +=": code=" + errorInfo.getCode() +", msg=" + errorInfo.getMessage();
        }
        LogUtils.logi("YG_MTS", prefix);
    }


    /**
     * 广告源初始化成功。广告源是一个广告sdk
     */
    public static void adSourceInit(AdSource adSource) {
        if (!YGSdk.isDebug()) {
            return;
        }
        // The set is created on the first debug call and kept for the life of the process, so
        // duplicates are suppressed across all later calls. A null adSource leaves it empty.
        if (sAdSourceLog == null) {
            sAdSourceLog = new HashSet<>();
        }

        if (adSource != null) {
            // The type is recorded before logging, so a second call for the same real source type
            // returns here and logs nothing.
            if (sAdSourceLog.contains(adSource.getRealSourceType())) {
                return;
            }
            sAdSourceLog.add(adSource.getRealSourceType());

            String prefix = "【广告】广告源" + adSource.getRealSourceType();
            // The version found by reflection takes priority; adSource.getVersionName() is used
            // only when reflection returns no info.
            AdReflectVersionUtils.VersionInfo versionInfo = AdReflectVersionUtils.reflectVersionInfoByAdSource(adSource.getRealSourceType());
            prefix +=", 版本：" +( versionInfo != null ? versionInfo.getVersionName(): adSource.getVersionName());
            LogUtils.logi("YG_MTS", prefix);
        }

    }

    /**
     * 开始预加载
     */
    public static void adPreLoadStart() {
        if (!YGSdk.isDebug()) {
            return;
        }
        String prefix = "【广告】启动预加载";
        LogUtils.logi("YG_MTS", prefix);
    }

    /**
     * 回传默认行为成功/失败、自定义行为成功/失败
     * @param callbackCode 锚点code
     * @param eventValue 行为触发值（视频ecpm、自然日arup变化/激活心跳）
     * @param isCommonOrCall 为true时表示计划没有配置该锚点，拦截上报
     * @param isSuccess 是否回传成功
     */
    public static void commonBehavior(int callbackCode, String eventValue, boolean isCommonOrCall, boolean isSuccess) {
        if (!YGSdk.isDebug()) {
            return;
        }
        String tip = "";
        // Only these six codes get a label; any other code leaves tip empty.
        if (5 == callbackCode) {
            tip = "（视频曝光次数ECPM）";
        } else if (6 == callbackCode) {
            tip = "（开屏ECPM）";
        } else if (7 == callbackCode) {
            tip = "（视频ECPM）";
        } else if (10 == callbackCode) {
            tip = "（自然日ARUP值变化）";
        } else if (10029 == callbackCode) {
            tip = "（24h内激活ARUP值变化）";
        } else if (10030 == callbackCode) {
            tip = "（24h内激活心跳）";
        }
        
        // isCommonOrCall is tested first, so an intercepted report logs the interception error
        // even when isSuccess is true. Trace: code 7, value 12.5, isCommonOrCall false, isSuccess
        // true gives an info line ending in code=7（视频ECPM）/value=12.5: 上报成功.
        if (isCommonOrCall) {
            LogUtils.loge("YG_MTS", "【回传】自定义行为锚点code="+callbackCode+ tip +"/value="+eventValue
                    +": 设备归因的计划没有配置该锚点，拦截上报");
        } else if (isSuccess) {
            LogUtils.logi("YG_MTS", "【回传】自定义行为锚点code="+callbackCode+ tip +"/value="+eventValue+": 上报成功");
        } else {
            LogUtils.loge("YG_MTS", "【回传】自定义行为锚点code="+callbackCode+ tip +"/value="+eventValue+": 上报失败");
        }
    }

    /**
     * 回传用户渠道标签和用户打标
     * @param acLabel 用户渠道标签/用户分层打标标签
     * @param isSuccess 是否回传成功
     */
    public static void commonLabel(String acLabel, boolean isSuccess) {
        if (!YGSdk.isDebug()) {
            return;
        }
        // Success logs at info level and failure at error level, with the label inserted as given.
        if (isSuccess) {
            LogUtils.logi("YG_MTS", "【回传】用户深度行为锚点"+acLabel+": 上报成功");
        } else {
            LogUtils.loge("YG_MTS", "【回传】用户深度行为锚点"+acLabel+": 上报失败");
        }
    }

    /**
     * 内购下单失败
     */
    public static void innerBuyOrderFailure(int code, String msg) {
        if (!YGSdk.isDebug()) {
            return;
        }
        String prefix = "【内购】下单失败，code=" + code + "，msg="+msg;
        // Only two codes get extra advice; other codes log just the code and msg. For 183002 the
        // advice names the production server when netMode is 1 and the test server otherwise.
        switch (code) {
            case 183002:
                prefix += "，请找产品确认"+(YGSdk.getParams().getNetMode() == 1 ? "正式服" : "测试服")+"是否有配置该商品";
                break;

            case 183004:
                prefix += "，请确认数盟接入是否正常";
                break;
        }

        LogUtils.logi("YG_MTS",  prefix);
    }

    /**
     * 内购下单成功
     */
    public static void innerBuyOrderSuccess(String orderId) {
        if (!YGSdk.isDebug()) {
            return;
        }

        LogUtils.logi("YG_MTS",  "【内购】下单成功，orderId=" + orderId
                + "，建议真实下单状态以服务器状态为准(orderId查询服务器状态)");
    }

    /**
     * 归因结果
     */
    public static void attribution(DeviceActivateBean deviceActivateBean, String otherMsg) {
        if (!YGSdk.isDebug()) {
            return;
        }
        // The blacklist line and the result line are independent, so both, either or neither may
        // be logged.
        if (!TextUtils.isEmpty(otherMsg)) {
            LogUtils.logi("YG_MTS", "【归因】命中黑名单：" + otherMsg);
        }

        if (deviceActivateBean != null) {
            LogUtils.logi("YG_MTS",
                    "【归因】结果：activityChannel是" + deviceActivateBean.activityChannel
                            + "，isNatureChannel是" + deviceActivateBean.isNatureChannel
                            + "，attributionType是 " + deviceActivateBean.attributionType
                            + "，winningIdea是" + deviceActivateBean.winningIdea);
        }
    }

    /**
     * 初始化sdk时.
     */
    public static void init(YGSdkParams params) {
        if (!YGSdk.isDebug()) {
            return;
        }
        if (params == null) {
            return;
        }
        LogUtils.logi("YG_MTS", "【初始化】sdk版本："+"3.4.3.0");

        String tip = "【初始化】接口环境" + (params.getNetMode() == 1 ? "正式服" : "测试服") +
                (params.isDebug() ? "，debug调试模式" : "，release正式模式");
        // Only netMode 1 together with params.isDebug() false counts as a release setup and logs
        // at info level; every other combination logs at error level with the values a release
        // build needs. This reads the params passed in, which is separate from the YGSdk.isDebug()
        // guard above.
        if (params.getNetMode() == 1 && !params.isDebug()) {
            LogUtils.logi("YG_MTS", tip);
        } else {
            LogUtils.loge("YG_MTS", tip + "（注意：上线包netMode设置INetMode.OFFICIAL，isDebug设置false）");
        }

        String channel = YGSdk.getCurChannel();
        String channelTip = "【初始化】产品id是"+ params.getPrdid() + ", 渠道号是"+channel ;
        // The packaging hint is appended for every channel except "0", and that includes a null
        // channel.
        channelTip += ("0".equals(channel)) ? "" : "(提示：若是上传中台开发者打包机的母包，渠道号不能设置)";
        LogUtils.logi("YG_MTS", channelTip);

        LogUtils.logi("YG_MTS","【初始化】广告配置是"+ (params.isSupportGroupPackages() ? "子包模式" : "非子包模式"));


        String deviceId = YGSdk.getDeviceId(YGSdk.getApplication());
        String androidId = Machine.getDeviceAndroidId(YGSdk.getApplication());
        // A device id that differs from the Android id is logged as an error pointing at a
        // simulated id; matching ids log at info level.
        if (!deviceId.equals(androidId)) {
            LogUtils.loge("YG_MTS",
                    "【初始化】设备id是"+ deviceId + "(设备默认Id是 "+ androidId +", 请检查是否调用YGSdk.deviceId()模拟了设备id，上线记得去掉)");
        } else {
            LogUtils.logi("YG_MTS",
                    "【初始化】设备id是"+ deviceId);
        }

        // Delays are in milliseconds: 5000 is 5 s, and 60 * 1000 is 60000, one minute, which gives
        // the app time to make these calls after init.
        ThreadUtils.runInUIThreadDelayed(() -> {
            LogMts.checkStopCheckCalled();
        }, 5000);

        ThreadUtils.runInUIThreadDelayed(() -> {
            LogMts.checkPreLoadCalled();
        }, 60 * 1000);
    }

    /**
     * 检测是否调用了预加载接口
     */
    public static void checkPreLoadCalled() {
        // This method has no debug check of its own; when init schedules it, the debug guard has
        // already passed.
        if (!AdPreLoader.getInstance().isPreLoading()) {
            LogUtils.loge("YG_MTS", "【广告】未调用启动预加载YGSdk.preLoadAd()，请确认是否需要广告功能，要的话在开屏之后调用SceneAdSdk.preLoadAd()；");
        }
    }

    /**
     * 检测是否调用了停运/注销检测方法
     */
    public static void checkStopCheckCalled() {
        // Like checkPreLoadCalled it has no debug guard, and it logs an error whenever isUsed(0)
        // returns false.
        if (!CheckMarketStandardUtil.isUsed(0)) {
            LogUtils.loge("YG_MTS", "【合规】未调用停运/注销检测方法，请在初始化sdk后，根据YGSdk.checkAppUnusable()返回应用状态判断是否拦截，不让用户进入app");
        }
    }

    /**
     * sdk预初始化.
     * @param disableAndroidId 是否已禁用安卓id
     */
    public static void preInit(boolean disableAndroidId) {
        if (!YGSdk.isDebug()) {
            return;
        }

        // Either condition alone gives a plain info line. Only an Android id that is still enabled
        // before privacy consent logs the error with the disableAndroidId advice.
        if (disableAndroidId || PrivacyManager.getInstance().hasAgreePrivacy()) {
            LogUtils.logi("YG_MTS","【预初始化】");
        } else {
            LogUtils.loge("YG_MTS","【预初始化】检测未禁用安卓id，若还未同意隐私协议，请先调用 YGSdk.disableAndroidId(this, false)");
        }
    }

    /**
     * 数盟获取cdid结果。
     */
    public static void shuMeng(boolean success) {
        if (!YGSdk.isDebug()) {
            return;
        }

        // On success the cdid is read from YGSdk.getMdidInfo() at the moment of logging. On
        // failure the error lists likely causes: network or proxy, a compressed native library, or
        // the app package not being registered.
        if (success) {
            LogUtils.logi("YG_MTS", "【数盟】cdId是" + YGSdk.getMdidInfo().getCdid());
        } else {
            LogUtils.loge("YG_MTS", "【数盟】失败，以下是可能的原因：" +
                    "1、网络问题，关掉代理或者试试热点；" +
                    "2、打包so被压缩，检查build.gradle是否添加了packagingOptions过滤libdu.so；" +
                    " 3、包名是否正确，咨询中台运营是否在数盟平台配置该应用");
        }
    }
}
