// Stand-in for the AppLog analytics SDK (not served by any registry): a plain stand-in of the vendor's analytics and
// attribution service, which is not rebuilt; init keeps the app's settings, nothing is sent anywhere.
package com.bytedance.applog;

import android.content.Context;

public final class AppLog {
    private static final AppLog INSTANCE = new AppLog();
    private static volatile boolean encryptAndCompress;
    private volatile Context context;
    private volatile InitConfig config;

    private AppLog() {
    }

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig config) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.config = config;
    }
}
