package com.talratra.guang;

import android.app.Application;

import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;

/**
 * OAID（匿名设备标识）获取
 */
public class OaidHelper {

    public static volatile OaidHelper instance;

    public final Application application;

    public OaidHelper(Application application) {
        this.application = application;
    }

    public static OaidHelper getInstance(Application application) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    // The first caller's application is kept. Later calls get the same instance
                    // whatever application they pass.
                    instance = new OaidHelper(application);
                }
            }
        }
        return instance;
    }

    /**
     * The OAID comes from the device vendor's identifier service (MSA), which this build does not
     * carry, so no OAID is set; the callback runs on the work thread either way.
     */
    public void requestOaid(Application application, Runnable callback) {
        // The callback runs later on the work thread. Callers must not expect it to have run when
        // requestOaid returns.
        ThreadUtils.runInGlobalWorkThread(() -> {
            LogUtils.logi(null, "未接入设备标识服务，无 OAID");
            if (callback != null) {
                callback.run();
            }
        });
    }
}
