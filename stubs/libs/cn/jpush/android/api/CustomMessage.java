// Stand-in for JPush's CustomMessage (the JPush SDK is not served by any registry): a pass-through message.
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    public String extra;
}
