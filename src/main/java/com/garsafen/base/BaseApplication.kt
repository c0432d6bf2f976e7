package com.garsafen.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.garsafen.base.utils.ContextHolder
import com.garsafen.base.utils.openDebugLog

/**
 * Application base: makes the application reachable from the base library's helpers and keeps
 * ActivityManager's stack of open screens.
 */
open class BaseApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Set in attachBaseContext, which runs before content providers and onCreate, so
        // ContextHolder is filled before either can use it.
        ContextHolder.application = this
    }

    override fun onCreate() {
        super.onCreate()
        // Each activity is added when created and removed when destroyed; the other callbacks are
        // required by the interface and do nothing.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = ActivityManager.addActivity(activity)
            override fun onActivityDestroyed(activity: Activity) = ActivityManager.removeActivity(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /**
     * Turns the base library's debug log on or off.
     */
    fun setOpenDebugBase(open: Boolean) {
        openDebugLog(open)
    }
}
