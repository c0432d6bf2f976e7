/*
 * Opens the app's settings, legal, message and feedback screens by building a front-end page
 * address on NetSeverUtils.getHost2() and handing LaunchUtils.launch a JSON string of type webview
 * whose param holds the htmlUrl and, for most pages, a withHead flag and a title. The
 * agreement-style pages share the path scenead-frontend/agreement and differ only by the type
 * query value: 1 policy, 2 user agreement, 3 third-party SDK list, 4 personal data list, 5
 * permissions. Product id and channel for those queries come from the registered
 * IModuleSceneAdProvider. The policy and agreement pages let a provider-supplied URL replace the
 * built one. One method skips the web page and opens the system app details screen instead.
 */
package com.talratra.guang.support.functions;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.talratra.guang.adcore.core.launch.LaunchUtils;
import com.talratra.guang.base.net.NetSeverUtils;
import com.talratra.guang.base.services.IModuleSceneAdProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.convert.ConvertA;

/**
 * <br> ClassName:   FunctionEntrance
 * <br> Description: 功能主入口
 */
public class FunctionEntrance {

    /**
     * 启动设置页
     */
    public static void launchSettingActivity(Context context) {
        // The host is used as a plain prefix with no separator added, so it must end in a slash
        // for the path to join correctly.
        String host2 = NetSeverUtils.getHost2();
        String url = host2 + "scenead-frontend/entry-set";
        // The URL is inserted into the JSON text as-is, so it must not contain characters that
        // need JSON escaping.
        String params = "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"" + url + "\",\"withHead\":true,\"title\":隐私设置}}";
        LaunchUtils.launch(context, params);
    }

    /**
     * 启动隐私政策
     */
    public static void launchPolicyPage(Context context) {
        // Product id and channel fill the query string; for example, prdId p1 and channel c1 give
        // host + "scenead-frontend/agreement?type=1&prdId=p1&channel=c1".
        IModuleSceneAdProvider provider = ModuleProvider.getProvider(IModuleSceneAdProvider.class);
        String curPrdId = provider.getPrdId();
        String curChannel = provider.getCurChannel();

        // 隐私政策
        String policyPageUrl = provider.getPolicyPageUrl();

        String host2 = NetSeverUtils.getHost2();
        // type=1，隐私政策
        String url = host2 + "scenead-frontend/agreement?"
                + "type=1"
                + "&prdId=" + curPrdId
                + "&channel=" + curChannel;
        // A non-empty policy URL from the provider replaces the built address entirely, so prdId
        // and channel are then not sent; null and empty both keep the default.
        if (!TextUtils.isEmpty(policyPageUrl)) {
            url = policyPageUrl;
        }

        String params = "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"" + url + "\",\"withHead\":true,\"title\":隐私政策}}";
        LaunchUtils.launch(context, params);
    }

    /**
     * 启动内部消息
     */
    public static void launchInternalMessage(Context context) {
        IModuleSceneAdProvider provider = ModuleProvider.getProvider(IModuleSceneAdProvider.class);
        String curPrdId = provider.getPrdId();
        String jump2InternalMessageDeviceId = provider.getDeviceId();

        // Stays empty when the provider has no device id, so the page is still opened, with an
        // empty deviceId parameter.
        String deviceId2 = "";
        if (!TextUtils.isEmpty(jump2InternalMessageDeviceId)) {
            try {
                // The device id is passed through ConvertA.encrypt before it goes into the query;
                // any exception is rethrown unchecked, so the page is not launched when that step
                // fails.
                deviceId2 = ConvertA.encrypt(jump2InternalMessageDeviceId);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        String host2 = NetSeverUtils.getHost2();
        String url = host2 + "scenead-frontend/notifyMsg-page?"
                + "prdId=" + curPrdId
                + "&deviceId=" + deviceId2;
        // Unlike the other pages, the message page is opened with no withHead flag and no title.
        String params = "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"" + url + "\"}}";
        LaunchUtils.launch(context, params);
    }

    /**
     * 启动权限列表
     */
    public static void appPermissionsPage(Context context) {
        IModuleSceneAdProvider provider = ModuleProvider.getProvider(IModuleSceneAdProvider.class);
        String curPrdId = provider.getPrdId();
        String curChannel = provider.getCurChannel();

        String host2 = NetSeverUtils.getHost2();
        // type=5，权限列表
        String url = host2 + "scenead-frontend/agreement?type=5"
                + "&prdId=" + curPrdId
                + "&channel=" + curChannel;
        String params = "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\""
                + url
                + "\",\"withHead\":true,\"title\":权限列表}}";
        LaunchUtils.launch(context, params);
    }

    /**
     * 启动用户协议
     */
    public static void launchAgreementPage(Context context) {

        IModuleSceneAdProvider provider = ModuleProvider.getProvider(IModuleSceneAdProvider.class);
        String curPrdId = provider.getPrdId();
        String curChannel = provider.getCurChannel();

        // 用户协议
        String agreementPageUrl = provider.getAgreementPageUrl();

        String host2 = NetSeverUtils.getHost2();
        // type=2，用户协议
        String url = host2 + "scenead-frontend/agreement?type=2"
                + "&prdId=" + curPrdId
                + "&channel=" + curChannel;
        // This follows the same override rule as the policy page: a non-empty agreement URL from
        // the provider wins over the type=2 address.
        if (!TextUtils.isEmpty(agreementPageUrl)) {
            url = agreementPageUrl;
        }

        String params = "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\""
                + url
                + "\",\"withHead\":true,\"title\":用户协议}}";
        LaunchUtils.launch(context, params);
    }

    /**
     * 启动第三方SDK
     */
    public static void relyThirdSDKPage(Context context) {
        IModuleSceneAdProvider provider = ModuleProvider.getProvider(IModuleSceneAdProvider.class);
        String curPrdId = provider.getPrdId();
        String curChannel = provider.getCurChannel();

        String host2 = NetSeverUtils.getHost2();
        // type = 3，第三方SDK列表
        String url = host2 + "scenead-frontend/agreement?type=3"
                + "&prdId=" + curPrdId
                + "&channel=" + curChannel;

        String params = "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\""
                + url
                + "\",\"withHead\":true,\"title\":第三方SDK列表}}";
        LaunchUtils.launch(context, params);
    }

    /**
     * 启动用户数据清单
     */
    public static void launchUserDataList(Context context) {
        IModuleSceneAdProvider provider = ModuleProvider.getProvider(IModuleSceneAdProvider.class);
        String curPrdId = provider.getPrdId();
        String curChannel = provider.getCurChannel();

        String host2 = NetSeverUtils.getHost2();
        // type = 4，个人信息收集清单
        String url = host2 + "scenead-frontend/agreement?type=4"
                + "&prdId=" + curPrdId
                + "&channel=" + curChannel;

        String params = "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\""
                + url
                + "\",\"withHead\":true,\"title\":个人信息收集清单}}";
        LaunchUtils.launch(context, params);
    }

    /**
     * 跳转联接系统设置页面
     */
    public static void launchAppSystemSetting() {
        // No web page is built here: AppUtils opens the system app details settings screen for
        // this app, so no Context is needed.
        AppUtils.launchAppDetailsSettings();
    }
    
    /**
     * 跳转用户反馈页
     */
    public static void launchUserFeedBackActivity(Context context) {
        // The feedback page uses the same getHost2 host as every other page in this class.
        String host1 = NetSeverUtils.getHost2();
        String url = host1 + "scenead-frontend/user/feedback";
        String params = "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"" + url + "\",\"withHead\":true,\"title\":意见反馈}}";
        LaunchUtils.launch(context, params);
    }
}
