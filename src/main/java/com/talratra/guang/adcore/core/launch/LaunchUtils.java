/*
 * Opens a page from a JSON launch spec. launch parses the spec and, only for type webview with a
 * param object, passes htmlUrl to openUrl, which starts an ACTION_VIEW intent. Malformed JSON, any
 * other type, a missing param, an empty URL or no app to handle the intent all end in false. True
 * means startActivity returned normally.
 */
package com.talratra.guang.adcore.core.launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talratra.guang.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按跳转参数打开页面，参数形如 {"type":"webview","param":{"htmlUrl":"...","withHead":true,"title":...}}
 */
public class LaunchUtils {

    public static final String TYPE_WEBVIEW = "webview";

    public static boolean launch(Context context, String jsonParams) {
        try {
            JSONObject launch = new JSONObject(jsonParams);
            // optString gives an empty string for a missing key, which then fails the type check.
            String type = launch.optString("type");
            JSONObject param = launch.optJSONObject("param");
            if (TYPE_WEBVIEW.equals(type) && param != null) {
                return openUrl(context, param.optString("htmlUrl"));
            }
            LogUtils.logw(null, "不支持的跳转类型：" + type);
        } catch (JSONException e) {
            LogUtils.logw(null, "跳转参数解析失败：" + jsonParams);
        }
        return false;
    }

    public static boolean openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context, such as the Application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtils.logw(null, "没有可以打开页面的应用：" + url);
            return false;
        }
    }
}
