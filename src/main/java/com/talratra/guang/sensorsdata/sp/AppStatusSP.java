/*
 * Keeps the app's last pause timestamp both in memory and in the SENSORS_DATA_CONST preferences,
 * and supplies a fixed 30-second session interval.
 */
package com.talratra.guang.sensorsdata.sp;

import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.sp.SharePrefenceUtils;

public class AppStatusSP {

    public final SharePrefenceUtils sharePrefs = new SharePrefenceUtils(YGSdk.getApplication(), "SENSORS_DATA_CONST");

    /**
     * 内存缓存当前app暂停的时间戳
     */
    public long appPausedTime = 0L;

    public void commitAppPausedTime(long time) {
        sharePrefs.putLong("app_paused_time", time);
        appPausedTime = time;
    }

    public long getAppPausedTime() {
        //缓存超过30s后从sp重新读取
        if (System.currentTimeMillis() - appPausedTime > 30 * 1000L) {
            appPausedTime = sharePrefs.getLong("app_paused_time");
        }
        return appPausedTime;
    }

    /**
     * @return session间隔时间 默认30s
     */
    public long getSessionIntervalTime() {
        return 30 * 1000L;
    }
}
