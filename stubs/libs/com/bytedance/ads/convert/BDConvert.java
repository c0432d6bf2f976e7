// Stand-in for the BDConvert attribution SDK (not served by any registry): binds the AppLog instance it reports
// through; the vendor's conversion service itself is not rebuilt.
package com.bytedance.ads.convert;

import android.content.Context;
import com.bytedance.applog.AppLog;

public final class BDConvert {
    private static final BDConvert INSTANCE = new BDConvert();
    private volatile Context context;
    private volatile AppLog appLog;

    private BDConvert() {
    }

    public static BDConvert getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AppLog appLog) {
        this.context = context.getApplicationContext();
        this.appLog = appLog;
    }
}
