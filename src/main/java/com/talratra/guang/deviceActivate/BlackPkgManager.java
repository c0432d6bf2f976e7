/*
 * Determines which configured blacklisted package, if any, is installed and hands that result to
 * every waiting callback. The blacklist JSON comes from AttributionCacheUtils when a cached value
 * parses, otherwise from BlackPkgNetController; a failed or empty fetch caches "{}" so later
 * starts skip the request. checkPkgs finds the first installed formal package and records
 * installed store packages. Unless Android ID is disabled, a hit is uploaded first, then
 * finishCheck marks the result ready, notifies callbacks and uploads installed test packages on a
 * worker thread.
 */
package com.talratra.guang.deviceActivate;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.device.AppUtils;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;
import com.talratra.guang.common.JsonBeanParser;
import com.talratra.guang.deviceActivate.controller.BlackPkgNetController;
import com.talratra.guang.deviceActivate.utils.AttributionCacheUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 管理所有 第三方黑名单类应用 的入口类
 */
public class BlackPkgManager {

    public static final String TAG_BLACK_PKG = "ygsdk_USER_PKG";

    /**
     * 单例实例持有者
     */
    public static final class InstanceHolder {

        /**
         * The holder class is initialised on the first getInstance call, so the instance is
         * created lazily and thread-safely by class loading.
         */
        public static final BlackPkgManager instance = new BlackPkgManager();

        public static BlackPkgManager get() {
            return instance;
        }
    }

    public interface PkgCheckCallback {

        void onResult(String targetPkg);
    }

    public static BlackPkgManager getInstance() {
        return InstanceHolder.get();
    }

    public BlackPkgManager() {

    }

    /** 标记：仅启动检测一次*/
    public final AtomicBoolean checkStarted = new AtomicBoolean(false);

    /** 标记：已有检测结果 */
    public final AtomicBoolean resultReady = new AtomicBoolean(false);

    /** 结果回调列表 (一次启动，多次回调) */
    public final List<PkgCheckCallback> callbacks = new CopyOnWriteArrayList<>();

    /** 安装命中包名 */
    public String installPkg = null;

    /** 已安装的黑名单应用市场包名 */
    public final Set<String> installStorePkgs = new CopyOnWriteArraySet<>();

    /**
     * 启动校验
     * @param context
     * @param callback
     */
    public void startCheckPkg(Context context, PkgCheckCallback callback) {
        LogUtils.logi(TAG_BLACK_PKG, "BP-开始...");
        // After a result exists the callback is answered synchronously with the stored installPkg
        // and is never queued.
        if (resultReady.get()) {
            LogUtils.logi(TAG_BLACK_PKG, "BP-回调：" + installPkg + " (已有结果) ");
            callback.onResult(installPkg);
            return;
        }

        // 首次加入回调列表
        callbacks.add(callback);
        // Only the first caller starts the lookup; callers arriving before the result wait in
        // callbacks until notifyCallbacks runs.
        if (checkStarted.get()) {
            return;
        }

        // 关闭androidId时不标记已启动
        if (!YGSdk.isDisableAndroidId()) {
            // With Android ID disabled the flag stays false, so each call made before a result
            // runs the lookup again.
            checkStarted.set(true);
        }

        BlackPkgBean cachedBlackBean = parseBean(AttributionCacheUtils.getPkgStr());
        if ( cachedBlackBean!= null ) {
            if (YGSdk.isDebug()) {
                LogUtils.logi(TAG_BLACK_PKG, "BP-有缓存列表 : " + AttributionCacheUtils.getPkgStr());
            }
            // A cached bean with all three lists null counts as an empty blacklist: the result is
            // null at once and nothing is uploaded.
            if (cachedBlackBean.pkgNames == null
                    && cachedBlackBean.pkgNamesTest == null
                    && cachedBlackBean.pkgNamesStore == null) { // 返回的结果为空
                resultReady.set(true);
                notifyCallbacks(null);
            } else {
                // A null controller makes uploadPkgs create one if an upload is needed.
                checkPkgs(context, cachedBlackBean, null);
            }
        } else { // 无缓存，直接请求
            LogUtils.logi(TAG_BLACK_PKG, "BP-网络获取列表");
            final BlackPkgNetController controller = new BlackPkgNetController(context);
            // Success and failure both end in notifying the queued callbacks, through
            // onPkgListLoaded or onPkgListError.
            controller.requestBlackPkg(
                    pkgsJsonStr -> onPkgListLoaded(context, controller, pkgsJsonStr), // 请求成功
                    error -> onPkgListError(error) // 失败
            );
        }
    }

    /**
     * 请求成功
     * @param context
     * @param controller 避免二次创建
     * @param pkgsJsonStr
     */
    private void onPkgListLoaded(Context context, BlackPkgNetController controller, String pkgsJsonStr) {
        BlackPkgBean blackBean = parseBean(pkgsJsonStr);
        // An unparsable response or one with no lists gives a null result and skips the install
        // checks.
        if (blackBean == null || (blackBean.pkgNames == null && blackBean.pkgNamesTest == null && blackBean.pkgNamesStore == null)) {
            resultReady.set(true);
            notifyCallbacks(null);
            AttributionCacheUtils.setPkgStr("{}"); // 缓存空结果，避免每次都请求接口
            return;
        }

        // 执行: checkPkgs
        checkPkgs(context,blackBean, controller);

        // 缓存请求到的列表
        AttributionCacheUtils.setPkgStr(pkgsJsonStr);
    }

    /**
     * 请求失败
     * @param error
     */
    private void onPkgListError(VolleyError error) {
        // A failed request is treated like an empty blacklist, including caching "{}".
        resultReady.set(true);
        notifyCallbacks(null);
        AttributionCacheUtils.setPkgStr("{}"); // 缓存空结果，避免每次都请求接口
    }

    public final void checkPkgs(Context context, BlackPkgBean blackBean, BlackPkgNetController controller) {
        LogUtils.logi(TAG_BLACK_PKG, "BP-开始检查");
        // PKG: 找到首个已安装的黑名单Pkg
            installPkg = null;
            List<String> blackList = blackBean.pkgNames;
            if (blackList != null && blackList.size() > 0) {
                for (String blackPkg : blackBean.pkgNames) {
                    if (AppUtils.isAppInstall(YGSdk.getApplication(), blackPkg)) {
                        installPkg = blackPkg;
                        break;
                    }
                }
            }
            LogUtils.logi(TAG_BLACK_PKG, "BP-命中：" + installPkg);
            // Store packages are recorded whether or not a formal package was hit.
            checkStorePkgs(blackBean);

        if (YGSdk.isDisableAndroidId()) {
            // In this branch resultReady is not set and no upload runs, so test packages are not
            // reported.
            notifyCallbacks(installPkg); // 关闭androidId: 直接返回
        } else {
            // 上报：PKG 或 空
            if (TextUtils.isEmpty(installPkg)) {
                // With no hit there is nothing formal to upload, so the check finishes at once
                // with a null result.
                finishCheck(null, context, blackBean, controller);
            } else {
                // With a hit, callbacks are held until the upload returns; success and failure
                // both finish with installPkg.
                uploadPkgs(context, null, controller, "上传正式", data -> {
                    onUploadSuccess(context, blackBean, controller, data);
                }, error -> {
                    onUploadError(context, blackBean, controller, error);
                });
            }
        }
    }

    /*
        * 上传成功打印日志
        * @param controller 避免二次创建
     */

    private void onUploadSuccess(Context context, BlackPkgBean blackBean, BlackPkgNetController controller, JSONObject data) {
        LogUtils.logi(TAG_BLACK_PKG, "BP-上传成功：" + installPkg);
        finishCheck(installPkg, context, blackBean, controller);
    }

    /*
        * 上传失败打印日志
        * @param controller 避免二次创建
     */

    private void onUploadError(Context context, BlackPkgBean blackBean, BlackPkgNetController controller, VolleyError error) {
        LogUtils.logi(TAG_BLACK_PKG, "BP-上传失败：" + installPkg);
        finishCheck(installPkg, context, blackBean, controller);
    }

    /*
      * 获取黑名单中已安装的应用市场包名，并保存
     */
    public final void checkStorePkgs(BlackPkgBean blackBean) {
        // Cleared first so the set reflects only the blacklist being checked now.
        installStorePkgs.clear();
        List<String> blackList = blackBean.pkgNamesStore;
        if (blackList != null && blackList.size() > 0) {
            for (String blackPkg : blackBean.pkgNamesStore) {
                if (AppUtils.isAppInstall(YGSdk.getApplication(), blackPkg)) { // 手机内已安装应用市场包名
                    installStorePkgs.add(blackPkg);
                }
            }
        }
        if (YGSdk.isDebug()) {
            LogUtils.logi(TAG_BLACK_PKG , "BP-AppStore命中: " + JSON.toJSONString(installStorePkgs));
        }
    }

    /*
      * 获取黑名单中已安装的测试设备包名
     */
    public final List<String> filterTestPkgs(BlackPkgBean blackBean) {
        // Returns null when no test list is configured and an empty list when none is installed;
        // runUploadInBackground skips the upload in both cases.
        List<String> testPkgs = null;
        if (blackBean.pkgNamesTest != null && blackBean.pkgNamesTest.size() > 0) {
            testPkgs = new ArrayList<>();
            for (String blackPkg : blackBean.pkgNamesTest) {
                if (AppUtils.isAppInstall(YGSdk.getApplication(), blackPkg)) { // 手机内已安装测试设备
                    testPkgs.add(blackPkg);
                }
            }
        }
        return testPkgs;
    }

    /*
        * 通知并清空所有回调
        * @param installPkg
     */
    public final void notifyCallbacks(String installPkg) {
        // Each queued callback gets the value once; clearing afterwards stops it from being called
        // again.
        for (PkgCheckCallback call : callbacks) {
            call.onResult(installPkg);
        }
        callbacks.clear();
        LogUtils.logi(TAG_BLACK_PKG, "BP-回调：" + installPkg);
    }

    /*
        * 返回 targetPkg
     */
    public String getInstallPkg() {
        return installPkg;
    }

    /*
        * 获取 黑名单应用市场已安装的包名集合
     */
    public Set<String> getInstallStorePkg() {
        // Returns the field itself, so callers see later updates made by checkStorePkgs.
        return installStorePkgs;
    }

    public final void runUploadInBackground(Context context, BlackPkgBean blackBean, BlackPkgNetController controller) {
        // The test scan and upload run off the calling thread; null listeners mean the upload
        // result is ignored.
        ThreadUtils.runInGlobalWorkThread(() -> {
            // 上报：测试(过滤后)
            List<String> testList = filterTestPkgs(blackBean);
            if (YGSdk.isDebug()) {
                LogUtils.logi(TAG_BLACK_PKG, "BP-test结果：" + JSON.toJSONString(testList));
            }
            if (testList != null && testList.size() > 0) {
                uploadPkgs(context, testList, controller, "上传测试",null, null);
            }
        });
    }


    // =============================================

    public final BlackPkgBean parseBean(String jsonStr) {
        return JsonBeanParser.parseBlackPkgBean(jsonStr);
    }

    /*
        * 标记结果并通知回调，开启新线程上传测试黑名单结果
     */

    public final void finishCheck(String targetPkg, Context context, BlackPkgBean blackBean, BlackPkgNetController controller) {
        // Marked ready before notifying, so callers arriving during notification are answered
        // directly instead of being queued.
        resultReady.set(true);
        notifyCallbacks(targetPkg);

        // 独立线程：上报测试
        runUploadInBackground(context, blackBean, controller);
    }

    public final void uploadPkgs(Context context,List<String> tests,BlackPkgNetController controller,String tag,Response.Listener<JSONObject> onSuccess,Response.ErrorListener onError) {
        BlackPkgNetController newController;
        // Reuses the controller from the list request when given; the cached path passes null, so
        // a new one is built.
        if (controller == null) {
            newController = new BlackPkgNetController(context);
        } else {
            newController = controller;
        }

        // Every upload sends the current installPkg, together with the test packages when any are
        // passed.
        newController.uploadPkg(installPkg, tests, onSuccess, onError);

        if (YGSdk.isDebug()) {
            LogUtils.logi(TAG_BLACK_PKG, "BP-" + tag + "：target=" + installPkg + ", test=" + JSON.toJSONString(tests));
        }
    }
}
