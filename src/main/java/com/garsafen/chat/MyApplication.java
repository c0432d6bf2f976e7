/*
 * Sets up process-wide services when the application starts: network client timeouts and retries,
 * local storage, a crash handler, the base-library debug flag, analytics and an SDK
 * pre-initialisation. Because DEBUG is false, network encryption is on and debug output is off.
 */
package com.garsafen.chat;

import com.garsafen.base.BaseApplication;
import com.garsafen.base.analysis.AnalysisHelp;
import com.garsafen.base.utils.CrashHandlerUtil;
import com.garsafen.base.utils.GlobalUtilsKt;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.sdk.XMSdkHelper;
import com.garsafen.network.WZHttp;

public final class MyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Setup runs only when isMainProgress returns true. In any other process, onCreate does
        // nothing beyond the superclass call.
        if (GlobalUtilsKt.isMainProgress(this)) {
            // 初始化网络请求
            WZHttp.INSTANCE
                    .setReadTimeOut(180 * 1000L)
                    .setWriteTimeOut(180 * 1000L)
                    .setConnectTimeout(180 * 1000L)
                    .setRetryCount(3)
                    .isEncrypt(!BuildConfig.DEBUG)
                    .setOpenDebug(BuildConfig.DEBUG);
            // 初始化本地存储
            MMKVUtil.INSTANCE.init(this, "", false);

            CrashHandlerUtil.getInstance().init(this);

            // 初始化基础库
            setOpenDebugBase(BuildConfig.DEBUG);
            AnalysisHelp.INSTANCE.init(this);
            XMSdkHelper.INSTANCE.preInit(this);
        }

    }
}
