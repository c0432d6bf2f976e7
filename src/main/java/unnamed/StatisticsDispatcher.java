package unnamed;

import com.android.volley.Response;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.controller.UploadShenceNetController;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.MMKVUtils;
import com.talratra.guang.statistics.StatisticsManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the inner tracking API's events to the statistics cache and its user properties to the
 * platform's user-property upload.
 */
public final class StatisticsDispatcher {

    public static final StatisticsDispatcher INSTANCE = new StatisticsDispatcher();

    public static StatisticsDispatcher getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventName, JSONObject properties) {
        StatisticsManager.getIns(YGSdk.getApplication()).doStatistics(eventName, properties);
    }

    public void setProfile(JSONObject properties, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        new UploadShenceNetController(YGSdk.getApplication()).uploadUserProperty(properties, listener, errorListener);
    }

    /**
     * Sends only the properties never sent through here before; they are remembered once the
     * upload succeeds.
     */
    public void setProfileOnce(JSONObject properties, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        MMKV sent = MMKVUtils.mmkvWithID("ygsdk_profile_once");
        JSONObject unsent = new JSONObject();
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!sent.decodeBool(key, false)) {
                    unsent.put(key, properties.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (unsent.length() == 0) {
            if (listener != null) {
                listener.onResponse(new JSONObject());
            }
            return;
        }
        new UploadShenceNetController(YGSdk.getApplication()).uploadUserProperty(unsent, response -> {
            for (Iterator<String> keys = unsent.keys(); keys.hasNext(); ) {
                sent.encode(keys.next(), true);
            }
            if (listener != null) {
                listener.onResponse(response);
            }
        }, errorListener);
    }
}
