/*
 * Stores and reads the first-day string under KEY_FIRST_DAY in the SENSORS_DATA_CONST preference
 * file that the other classes in this package also use.
 */
package com.talratra.guang.sensorsdata.sp;

import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.sp.SharePrefenceUtils;

public class FirstDaySP {
    public final SharePrefenceUtils sharePrefs = new SharePrefenceUtils(YGSdk.getApplication(), "SENSORS_DATA_CONST");

    public void commit(String firstDay) {
        sharePrefs.putString("KEY_FIRST_DAY", firstDay);
    }

    public String get () {
        return sharePrefs.getString("KEY_FIRST_DAY");
    }
}
