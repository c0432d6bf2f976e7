/*
 * Persists a first-start flag in the shared SENSORS_DATA_CONST preferences.
 */
package com.talratra.guang.sensorsdata.sp;

import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.sp.SharePrefenceUtils;

public class FirstStartSP {
    public final SharePrefenceUtils sharePrefs = new SharePrefenceUtils(YGSdk.getApplication(), "SENSORS_DATA_CONST");

    public void commit(boolean isFirstStart) {
        sharePrefs.putBoolean("KEY_FIRST_START",isFirstStart);
    }

    public boolean get () {
        // An absent key reads as true, so the flag stays true until commit(false) is called.
        return sharePrefs.getBoolean("KEY_FIRST_START", true);
    }
}
