// Stand-in for JPush's CustomPushNotificationBuilder (the JPush SDK is not served by any registry): the layout and
// view ids the app's push notifications are drawn with.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder {
    final Context context;
    final int layoutId;
    final int iconViewId;
    final int titleViewId;
    final int contentViewId;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId, int contentViewId) {
        this.context = context;
        this.layoutId = layoutId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.contentViewId = contentViewId;
    }
}
