package com.garsafen.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import com.garsafen.base.const_.netWorkMonitor
import com.garsafen.base.utils.ContextHolder
import com.garsafen.base.utils.openDebugLog

/**
 * Application base: makes the application reachable from the base library's helpers, keeps
 * ActivityManager's stack of open screens and the app-wide network flag.
 */
open class BaseApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        ContextHolder.application = this
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = ActivityManager.addActivity(activity)
            override fun onActivityDestroyed(activity: Activity) = ActivityManager.removeActivity(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        // netWorkMonitor follows the default network, so screens see it connected from the start
        val connectivity = getSystemService(ConnectivityManager::class.java)
        netWorkMonitor.value = connectivity.activeNetwork != null
        connectivity.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = netWorkMonitor.postValue(true)
            override fun onLost(network: Network) = netWorkMonitor.postValue(false)
        })
    }

    /**
     * Turns the base library's debug log on or off.
     */
    fun setOpenDebugBase(open: Boolean) {
        openDebugLog(open)
    }
}
