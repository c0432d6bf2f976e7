/*
 * Creates and registers one WeChat API client per executor. share checks that WeChat is installed
 * and records the result in ShareWeixinApp. It then either shows a toast or sends a text request
 * whose scene depends on the share type. release detaches the client, and registerShareListener
 * keeps the given listener in shareListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.garsafen.base.share.MkShareListener;
import com.garsafen.base.share.ShareExecutor;
import com.garsafen.base.share.ShareItem;
import com.garsafen.base.share.ShareManager;
import com.garsafen.base.share.ShareWeixinApp;
import com.garsafen.base.share.WXKeyConstant;
import com.garsafen.base.utils.DeviceUtilKt;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares through the WeChat SDK with the app id of WXKeyConstant: to a chat, or to the moments for
 * ShareManager.SHARE_QUN_WX.
 */
public class WxShareExecutor extends ShareExecutor {

    public final IWXAPI wxApi;
    public MkShareListener shareListener;

    public WxShareExecutor(FragmentActivity activity) {
        // The third argument asks the SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(activity, WXKeyConstant.getWxApi(), true);
        wxApi.registerApp(WXKeyConstant.getWxApi());
    }

    @Override
    public void registerShareListener(MkShareListener l) {
        this.shareListener = l;
    }

    @Override
    public void share(int shareType, ShareItem shareItem, FragmentActivity activity) {
        // A null activity means no install check and no toast; the call just returns.
        if (activity == null) {
            return;
        }
        boolean installed = wxApi.isWXAppInstalled();
        // Recorded before the check below, so the install state is updated even when the share
        // stops.
        ShareWeixinApp.getWeixinApp().setWeixin(installed);
        // Without WeChat installed the user gets a toast and no share is attempted.
        if (!installed) {
            Toast.makeText(activity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag joins a prefix with the current time, so shares made at different
        // milliseconds get different tags.
        req.transaction = "text" + System.currentTimeMillis();
        req.message = buildMessage(shareType, shareItem);
        req.scene = shareType == ShareManager.SHARE_QUN_WX ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void release(Activity activity) {
        wxApi.detach();
    }

    /**
     * shareItem holds no content, so the message carries the app's name.
     */
    public final WXMediaMessage buildMessage(int shareType, ShareItem shareItem) {
        // Neither argument is read, so every share sends the same text, which is also used as the
        // description.
        WXTextObject textObject = new WXTextObject(DeviceUtilKt.getAppName());
        WXMediaMessage message = new WXMediaMessage(textObject);
        message.description = textObject.text;
        return message;
    }
}
