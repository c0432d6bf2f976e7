/*
 * Runs the core setup in order: the work thread first, then the version preload, then getInstance
 * on the two managers purely so their singletons are created now.
 */
package com.talratra.guang.adcore.core.managers;

import com.talratra.guang.adcore.ad.loader.AdReflectVersionUtils;
import com.talratra.guang.adcore.ad.loader.AdShowCountManager;
import com.talratra.guang.base.utils.thread.ThreadUtils;

/**
 * SDK 初始化时准备广告核心的各个管理类：工作线程、各广告源的版本信息、Bidding 记录和展示次数
 */
public class ManagerInitializer implements Runnable {

    @Override
    public void run() {
        ThreadUtils.initWorkThread();
        AdReflectVersionUtils.preloadVersionInfos();
        BidRecordManager.getInstance();
        AdShowCountManager.getInstance();
    }
}
