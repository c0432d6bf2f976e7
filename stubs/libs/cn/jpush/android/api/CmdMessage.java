// Stand-in for JPush's CmdMessage (the JPush SDK is not served by any registry): a command result of the service.
package cn.jpush.android.api;

public class CmdMessage {
}
