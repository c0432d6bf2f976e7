package com.garsafen.base.const_

import androidx.lifecycle.MutableLiveData

/**
 * Kotlin names of the app-wide flags that MonitorKt holds.
 */
val netWorkMonitor: MutableLiveData<Boolean> get() = MonitorKt.netWorkMonitor

/**
 * Each access reads MonitorKt again, so neither name holds a stale object.
 */
val permissionRequestResultMonitor: MutableLiveData<Boolean> get() = MonitorKt.permissionRequestResultMonitor
