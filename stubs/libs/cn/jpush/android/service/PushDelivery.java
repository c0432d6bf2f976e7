// Stand-in for the JPush push service's delivery side (the service is not rebuilt; a test hands it a message): sends
// what the service would receive from its server as the broadcast JPush sends to the receiver the app's manifest
// registers (action RECEIVER_MESSAGE, category the app's package), which JPushMessageReceiver turns into callbacks.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

public final class PushDelivery {
    private PushDelivery() {
    }

    /** A custom (pass-through) message: the app draws any notification itself. */
    public static void customMessage(Context context, String title, String message, String extra) {
        deliver(context, new Intent().putExtra(JPushMessageReceiver.EXTRA_KIND, JPushMessageReceiver.ACTION_MESSAGE_RECEIVED)
                .putExtra("cn.jpush.android.TITLE", title)
                .putExtra("cn.jpush.android.MESSAGE", message)
                .putExtra("cn.jpush.android.EXTRA", extra));
    }

    /** The user tapped a notification the push service showed, carrying {@code deeplink} (may be null). */
    public static void notificationOpened(Context context, String title, String deeplink) {
        deliver(context, new Intent().putExtra(JPushMessageReceiver.EXTRA_KIND, JPushMessageReceiver.ACTION_NOTIFICATION_OPENED)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.DEEPLINK", deeplink));
    }

    private static void deliver(Context context, Intent intent) {
        String app = context.getPackageName();
        context.sendBroadcast(intent.setAction(JPushMessageReceiver.ACTION_RECEIVER_MESSAGE).addCategory(app).setPackage(app));
    }
}
