/*
 * Holds two process-wide MutableLiveData<Boolean> flags, each created with the value false. Any
 * code can post to or observe them, and each public field and its getter return the very same
 * instance.
 */
package com.garsafen.base.const_;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class MonitorKt {
    @NotNull
    public static final MutableLiveData<Boolean> netWorkMonitor = new MutableLiveData<>(false);

    @NotNull
    public static final MutableLiveData<Boolean> getNetWorkMonitor() {
        return netWorkMonitor;
    }

    @NotNull
    public static final MutableLiveData<Boolean> permissionRequestResultMonitor = new MutableLiveData<>(false);

    @NotNull
    public static final MutableLiveData<Boolean> getPermissionRequestResultMonitor() {
        return permissionRequestResultMonitor;
    }
}
