/*
 * Decodes per-source ad ID configuration: a JSON object whose values are encrypted strings, each
 * decrypted by decryptConfig and then parsed as JSON. parseSourceMap turns it into a map from
 * source key to an ordered ID list built by parseAppIds. printDecodedJson logs the fully decrypted
 * object, in debug builds only.
 */
package com.talratra.guang.adcore.ad.dynamic_ad_id;

import android.text.TextUtils;

import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.convert.ConvertR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicAdIdHelper {

    public static void printDecodedJson(String json) {
        if (!YGSdk.isDebug()) {
            return;
        }

        if (TextUtils.isEmpty(json)) {
            LogUtils.logw(null, "dynamic response is null");
            return;
        }
        JSONObject data;

        // Any parse failure, including a decrypted value that is not JSON, replaces the whole
        // result with an empty object, so the log shows {}.
        try {
            data = new JSONObject(json);
            Iterator<String> keys = data.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                String subJson = data.optString(key);
                if (TextUtils.isEmpty(subJson)) {
                    continue;
                }
                String info = decryptConfig(subJson);
                data.put(key, new JSONObject(info));
            }

        } catch (JSONException exception) {
            exception.printStackTrace();
            data = new JSONObject();
        }

        LogUtils.logi(null, "printDecodeJson " + data.toString());
    }

    public static String decryptConfig(String src) {
        // Single decryption point for both printDecodedJson and parseSourceMap; it passes src and
        // a fixed key string to ConvertR.decryptByPrivate and returns its result unchanged.
        String mKey ="YOUR_RSA_PRIVATE_KEY";
        String content = ConvertR.decryptByPrivate(src, mKey);
        return content;
    }

    /**
     * Keys whose value is empty or decrypts to empty text still get an entry with an empty list;
     * only src that is not valid JSON yields an empty map. Example: {"s1": cipher} where the
     * cipher decrypts to {"appId":"100"} gives {s1=[100, "", "", ""]}.
     */
    public static Map<String, List<String>> parseSourceMap(String src) {
        Map<String, List<String>> appIdsMap = new HashMap<>();
        if (TextUtils.isEmpty(src)) {
            return appIdsMap;
        }
        JSONObject data;
        try {
            data = new JSONObject(src);
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String subJson = data.optString(key);
                List<String> serverIds = new ArrayList<>();
                if (!TextUtils.isEmpty(subJson)) {
                    String info = decryptConfig(subJson);
                    if (!TextUtils.isEmpty(info)) {
                        List<String> list = parseAppIds(info);
                        serverIds.addAll(list);
                    }
                }
                appIdsMap.put(key, serverIds);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appIdsMap;
    }

    /**
     * Order is fixed at appId, appKey, appSecret, appWebKey, with absent fields as empty strings,
     * so callers can index by position; if info is not JSON the list is empty.
     */
    public static List<String> parseAppIds(String info) {
        List<String> serverIds = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(info);
            String appId = data.optString("appId", "");
            String appKey = data.optString("appKey", "");
            String appSecret = data.optString("appSecret", "");
            String appWebKey = data.optString("appWebKey", "");
            serverIds.add(appId);
            serverIds.add(appKey);
            serverIds.add(appSecret);
            serverIds.add(appWebKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serverIds;
    }

}
