package unnamed;

import android.text.TextUtils;

import com.talratra.guang.base.beans.wx.IWxCallback;
import com.talratra.guang.base.beans.wx.WxLoginResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Turns WeChat's answer to a login authorization request into the callback's result when the
 * user did not grant it. A granted one goes on to the SDK, which reports the login itself.
 */
public final class WxRespHandler {

    public static void handleResp(IWxCallback callback, BaseResp resp) {
        if (callback == null || resp == null || resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            return;
        }
        WxLoginResult result = new WxLoginResult();
        result.setResultCode(resp.errCode);
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            result.setErrMsg("取消授权");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            result.setErrMsg("拒绝授权");
        } else {
            result.setErrMsg(TextUtils.isEmpty(resp.errStr) ? "授权失败" : resp.errStr);
        }
        callback.onWxLoginAuthorizeResult(result);
    }
}
