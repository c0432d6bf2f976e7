/*
 * Saves a JSON object as text under SUPER_PROPERTIES in the shared SENSORS_DATA_CONST preferences
 * and parses it back on read.
 */
package com.talratra.guang.sensorsdata.sp;

import android.text.TextUtils;

import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.sp.SharePrefenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperPropertiesSP {
    public final SharePrefenceUtils sharePrefs = new SharePrefenceUtils(YGSdk.getApplication(), "SENSORS_DATA_CONST");

    public void commit(JSONObject superPropertiesJSONObject) {
        sharePrefs.putString("SUPER_PROPERTIES", superPropertiesJSONObject.toString());
    }

    public JSONObject get () {
        JSONObject obj = null;
        String json = sharePrefs.getString("SUPER_PROPERTIES");
        // When nothing is stored, the method returns a new empty object instead of null.
        if (TextUtils.isEmpty(json)) {
            obj = new JSONObject();
        } else {
            try {
                obj = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }
}
