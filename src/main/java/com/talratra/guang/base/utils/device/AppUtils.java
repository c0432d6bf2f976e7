/*
 * Reads facts about installed apps and the running process through the package manager and
 * activity manager, turning lookup failures into empty strings, null or false instead of
 * exceptions.
 */
package com.talratra.guang.base.utils.device;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * The app's label, or "" when it can't be read.
     */
    public static String getAppNameSafe(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersionName(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package details; a package that is not installed throws,
            // and the method then returns "".
            String versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCurProcessName(Context context) {
        // From Android P the process name is read directly; an empty result, or an older system,
        // falls back to scanning the running processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        // Null when there is no activity manager, no process list, or no entry with this pid.
        return null;
    }

    public static boolean isAppInstall(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Only whether the lookup throws matters; the returned info is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks one fixed package name through isAppInstall.
     */
    public static boolean isInstallAlipay(Context context) {
        return isAppInstall(context, "com.eg.android.AlipayGphone");
    }
}
