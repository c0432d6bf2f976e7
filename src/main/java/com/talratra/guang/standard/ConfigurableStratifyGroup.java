/*
 * Holds one lazily created shared instance. It reads the IMEI only after READ_PHONE_STATE has
 * already been granted, and it keeps, for each permission, the time that permission was last
 * requested in its own MMKV store. notifyPermissionRequested writes the current time under the key
 * prefix plus the permission string, and getPermissionRequestedTime reads it back, so both must be
 * given the same string. For example, "android.permission.CAMERA" is kept under
 * "PERMISSION_REQUESTED_TIME_android.permission.CAMERA".
 */
package com.talratra.guang.standard;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.talratra.guang.adcore.utils.common.MMKVUtils;
import com.talratra.guang.base.utils.device.Machine;
import com.talratra.guang.base.utils.log.LogUtils;

/**
 * 权限相关的合规处理：记录业务方申请权限的时间；已授予读取手机状态权限时才读取 IMEI
 */
public class ConfigurableStratifyGroup {

    public static final String STORAGE_ID = "STANDARD_PERMISSIONS";
    public static final String KEY_REQUESTED_TIME = "PERMISSION_REQUESTED_TIME_";

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built object.
     */
    public static volatile ConfigurableStratifyGroup instance;

    public static ConfigurableStratifyGroup getInstance() {
        if (instance == null) {
            synchronized (ConfigurableStratifyGroup.class) {
                if (instance == null) {
                    instance = new ConfigurableStratifyGroup();
                }
            }
        }
        return instance;
    }

    public void autoGetImei(Application application) {
        // Compares against the granted state only and never asks the user for the permission.
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.logd(null, "未授予读取手机状态权限，不获取IMEI");
            return;
        }
        // The IMEI's return value is not used here.
        Machine.getIMEI(application);
    }

    /**
     * 上次申请该权限的时间，没有申请过为 0
     */
    public long getPermissionRequestedTime(String permission) {
        return MMKVUtils.mmkvWithID(STORAGE_ID).decodeLong(KEY_REQUESTED_TIME + permission);
    }

    public void notifyPermissionRequested(String permission) {
        MMKVUtils.mmkvWithID(STORAGE_ID).encode(KEY_REQUESTED_TIME + permission, System.currentTimeMillis());
    }
}
