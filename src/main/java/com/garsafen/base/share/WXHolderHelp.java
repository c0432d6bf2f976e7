package com.garsafen.base.share;

import android.content.Context;
import android.widget.Toast;

import com.garsafen.base.utils.ContextHolder;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信客服
 */
public class WXHolderHelp {

    /**
     * 企业微信的企业ID，客服链接（kfid）属于这个企业
     */
    public static final String WX_CORP_ID = "YOUR_WX_CORP_ID";

    /**
     * Opens the WeChat customer service chat of the given kfid url with the app id in
     * WXKeyConstant. Without the application context nothing happens; without WeChat, or with a
     * WeChat too old for customer service chats, the user gets a toast and no request is sent.
     */
    public static void goToService(String url) {
        // Null until BaseApplication.attachBaseContext has run.
        Context context = ContextHolder.INSTANCE.getApplication();
        if (context == null) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, WXKeyConstant.getWxApi());
        if (!api.isWXAppInstalled()) {
            // This may show a toast, so goToService must run on a thread with a Looper, normally
            // the main one.
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // getWXAppSupportAPI is the installed WeChat's API level; customer service chats need at
        // least SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT.
        if (api.getWXAppSupportAPI() < Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            Toast.makeText(context, "当前微信版本不支持客服功能", Toast.LENGTH_SHORT).show();
            return;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = WX_CORP_ID;
        req.url = url;
        api.sendReq(req);
    }
}
