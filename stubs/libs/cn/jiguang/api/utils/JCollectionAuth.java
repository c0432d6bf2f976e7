// Stand-in for JCore's JCollectionAuth (the JPush/JCore push SDK is not served by any registry): the app's consent to
// the push service collecting data; the push stand-in (JPushUPSManager) registers only once it is given.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private static final String PREFS = "jpush_standin";

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("auth", auth).apply();
    }

    public static boolean isAuth(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("auth", false);
    }
}
