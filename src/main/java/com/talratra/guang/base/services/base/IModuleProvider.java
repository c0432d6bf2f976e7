package com.talratra.guang.base.services.base;

import android.app.Application;
import android.content.Context;

/**
 * 所有子模块服务的基础接口，ModuleProvider 创建实例后调用 init
 */
public interface IModuleProvider {

    void init(Application application);

    /**
     * The Application handed to init; null before init runs.
     */
    Application getApplication();

    Context getApplicationContext();
}
