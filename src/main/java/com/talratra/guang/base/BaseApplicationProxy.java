/*
 * Keeps the process Application in a static field so any code can reach a Context. init stores it,
 * adjusts the storage paths and registers providers. init must run before getContext, which throws
 * otherwise.
 */
package com.talratra.guang.base;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.base.common.BaseConstants;
import com.talratra.guang.support.ProviderRegistry;

public class BaseApplicationProxy {
    public static Application application;

    public static Context getContext(){
        if(application == null){
            throw new IllegalStateException("please init first");
        }
        return application.getApplicationContext();
    }

    public static void init(Application application) {
        BaseApplicationProxy.application = application;
        BaseConstants.Path.init(application);
        // Both preInit and init call this before ModuleProvider.init creates the providers.
        ProviderRegistry.registerAll();
    }
}
