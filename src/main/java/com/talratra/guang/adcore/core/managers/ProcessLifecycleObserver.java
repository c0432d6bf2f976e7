package com.talratra.guang.adcore.core.managers;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import com.talratra.guang.adcore.ad.cache.AdCacheManager;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.log.LogUtils;

/**
 * 监听应用进入前台：回到前台时检查广告缓存，过期的重新加载
 */
public class ProcessLifecycleObserver implements DefaultLifecycleObserver {

    public static final ProcessLifecycleObserver INSTANCE = new ProcessLifecycleObserver();

    public static void register() {
        // 确保进程生命周期已初始化（已由 androidx.startup 初始化时不会重复）
        AppInitializer.getInstance(YGSdk.getApplication()).initializeComponent(ProcessLifecycleInitializer.class);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(INSTANCE);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        LogUtils.logd(null, "应用回到前台，检查广告缓存");
        AdCacheManager.getDefault().refreshCache();
    }
}
