/*
 * A single shared instance forwards to UploadShenceController, built on the SDK's Application.
 * Events go through recordStatistics, and user properties go straight to its net controller.
 * setProfileOnce adds a per-key memory in an MMKV store, so each property keeps being uploaded
 * until one upload of it succeeds.
 */
package unnamed;

import com.android.volley.Response;
import com.talratra.guang.adcore.ad.controller.UploadShenceController;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.adcore.utils.common.MMKVUtils;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 神策事件的发送：事件进统计缓存批量上报，用户属性直接上报
 */
public class StatisticsDispatcher {

    /**
     * MMKV store id; a key stored as true in it means that property was already uploaded, so
     * changing the id makes all properties go out again.
     */
    public static final String PROFILE_ONCE_STORAGE = "SHENCE_PROFILE_SET_ONCE";

    public static final StatisticsDispatcher INSTANCE = new StatisticsDispatcher();

    public static StatisticsDispatcher getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventName, JSONObject properties) {
        UploadShenceController.getInstance(YGSdk.getApplication()).recordStatistics(eventName, properties);
    }

    public void setProfile(JSONObject profile, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        UploadShenceController.getInstance(YGSdk.getApplication()).netController.uploadUserProperty(profile, listener, errorListener);
    }

    /**
     * 只上报还没有设置过的属性，上报成功后记为已设置
     */
    public void setProfileOnce(JSONObject profile, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        MMKV storage = MMKVUtils.mmkvWithID(PROFILE_ONCE_STORAGE);
        JSONObject notSet = new JSONObject();
        Iterator<String> keys = profile.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                // Keys missing from the store read as false: a profile of {a, b} with a already
                // stored gives notSet {b}.
                if (!storage.decodeBool(key, false)) {
                    notSet.put(key, profile.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With nothing left to send, the listener gets an empty object and no request is made.
        if (notSet.length() == 0) {
            if (listener != null) {
                listener.onResponse(new JSONObject());
            }
            return;
        }
        UploadShenceController.getInstance(YGSdk.getApplication()).netController.uploadUserProperty(notSet, response -> {
            // Keys are marked only in the success callback, and only the keys actually sent, so
            // after an error the same keys are sent again on the next call.
            Iterator<String> uploaded = notSet.keys();
            while (uploaded.hasNext()) {
                storage.encode(uploaded.next(), true);
            }
            if (listener != null) {
                listener.onResponse(response);
            }
        }, errorListener);
    }
}
