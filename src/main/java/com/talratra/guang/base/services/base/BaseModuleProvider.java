package com.talratra.guang.base.services.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the Application from init for the module providers that extend it.
 */
public abstract class BaseModuleProvider implements IModuleProvider {

    public Application mApplication;

    @Override
    public void init(Application application) {
        mApplication = application;
    }

    @Override
    public Application getApplication() {
        return mApplication;
    }

    @Override
    public Context getApplicationContext() {
        // This is null until init has run.
        return mApplication == null ? null : mApplication.getApplicationContext();
    }
}
