// Stand-in for JPush's JPushInterface (the push service itself is not rebuilt): this install's registration id
// (made once, kept in preferences), the stop/resume switch, badge and default notification builder, and the
// system's notification settings and permission.
package cn.jpush.android.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import java.util.UUID;

public final class JPushInterface {
    private static final String PREFS = "jpush_standin";
    private static volatile boolean debugMode;
    private static volatile int badgeNumber;
    private static volatile CustomPushNotificationBuilder defaultBuilder;

    private JPushInterface() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Makes a random 19-character id locally and keeps it in preferences. JPush instead gets the
     * id from its servers at registration and returns an empty string before that.
     */
    public static synchronized String getRegistrationID(Context context) {
        String id = prefs(context).getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs(context).edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void setBadgeNumber(Context context, int number) {
        // Only stores the number; JPush sets the launcher badge on the phones whose launchers
        // support it.
        badgeNumber = number;
    }

    public static void setDefaultPushNotificationBuilder(CustomPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    public static void requestRequiredPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
    }

    /** 1 when the app may post notifications, else 0. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
