// Stand-in for JPush's NotificationMessage (the JPush SDK is not served by any registry): a shown notification.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String deeplink;
}
