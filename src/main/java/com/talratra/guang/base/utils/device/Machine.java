package com.talratra.guang.base.utils.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.util.UUID;

/**
 * 设备信息
 */
public class Machine {

    /** Android ID that many devices of one old build share, so it identifies no device. */
    public static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    /**
     * Cached for the process once resolved. It is volatile so the unlocked check in
     * getDeviceAndroidId sees a value another thread stored.
     */
    public static volatile String androidId;

    public static String getAndroidId(Context context) {
        return getDeviceAndroidId(context);
    }

    /**
     * The system's Android ID; where the system has none (or the shared one), a random id made
     * once and kept in the app's preferences, so the device keeps one identity.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceAndroidId(Context context) {
        // Fast path without the lock. With a null context the cached value is returned as is,
        // which is null before any lookup has run.
        if (!TextUtils.isEmpty(androidId) || context == null) {
            return androidId;
        }
        synchronized (Machine.class) {
            // Checked again under the lock, so two threads racing here make and store only one
            // fallback id.
            if (TextUtils.isEmpty(androidId)) {
                String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(id) || SHARED_ANDROID_ID.equals(id)) {
                    SharedPreferences prefs = context.getSharedPreferences("ygsdk_device", Context.MODE_PRIVATE);
                    id = prefs.getString("device_id", null);
                    if (TextUtils.isEmpty(id)) {
                        // 16 hex characters, the same length as SHARED_ANDROID_ID.
                        id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                        // apply() writes in the background. The value is cached in androidId
                        // below, so this process never reads it back.
                        prefs.edit().putString("device_id", id).apply();
                    }
                }
                androidId = id;
            }
        }
        return androidId;
    }

    /**
     * Empty unless the phone-state permission is granted and the system still hands out the IMEI
     * (below Android 10).
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI(Context context) {
        // Android 10 and later don't give the IMEI to ordinary apps, so it isn't asked for there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isNetworkOK(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isVivoPhone() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Counts as off when the setting is absent (default 0).
     */
    public static boolean isOpenDevelopmentSettings(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    /**
     * Counts as off when the setting is absent (default 0).
     */
    public static boolean isOpenUsbDebug(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Makes the HTTP requests of this process send the system WebView's user agent.
     */
    public static void initUserAgent(Context context) {
        try {
            String userAgent = WebSettings.getDefaultUserAgent(context);
            if (!TextUtils.isEmpty(userAgent)) {
                // A JVM-wide property, read by HttpURLConnection for connections opened after
                // this.
                System.setProperty("http.agent", userAgent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
