/*
 * handleResp acts only on authorization responses. A refusal becomes a WxLoginResult with the
 * error code and a message, and goes to the callback at once. A grant is not reported to the
 * callback; its code goes to signIn instead. On a new thread, signIn exchanges the code for a
 * token and then fetches the user with that token's access_token and openid. It posts the filled
 * result to the main looper for the WeChat provider. get and encode serve those two requests.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.adcore.core.YGSdkParams;
import com.talratra.guang.base.beans.wx.IWxCallback;
import com.talratra.guang.base.beans.wx.WxLoginResult;
import com.talratra.guang.base.services.IWeChatProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Turns WeChat's answer to a login authorization request into the callback's result. A granted one
 * carries a code, which is exchanged with WeChat's open platform (the SDK's WeChat app id and secret)
 * for the user and handed to the SDK's WeChat module; a refused one reports why.
 */
public final class WxRespHandler {

    public static void handleResp(IWxCallback callback, BaseResp resp) {
        // Null input, or any other response type, returns without reporting anything.
        if (callback == null || resp == null || resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // A success that is not a SendAuth.Resp carries no code and also ends here.
            if (resp instanceof SendAuth.Resp) {
                signIn(((SendAuth.Resp) resp).code);
            }
            return;
        }
        WxLoginResult result = new WxLoginResult();
        result.setResultCode(resp.errCode);
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            result.setErrMsg("取消授权");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            result.setErrMsg("拒绝授权");
        } else {
            // TextUtils.isEmpty also covers a null errStr, which falls back to the generic failure
            // text.
            result.setErrMsg(TextUtils.isEmpty(resp.errStr) ? "授权失败" : resp.errStr);
        }
        callback.onWxLoginAuthorizeResult(result);
    }

    /** Exchanges the granted code for the WeChat user off the main thread and reports it there. */
    private static void signIn(String code) {
        YGSdkParams params = YGSdk.getParams();
        // Created here and bound to the main looper, so the result is delivered on the main thread
        // whichever thread calls this.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            WxLoginResult result = new WxLoginResult();
            try {
                JSONObject token = get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + encode(params.getWxAppId())
                        + "&secret=" + encode(params.getWxSecret()) + "&code=" + encode(code) + "&grant_type=authorization_code");
                // Depends on the first answer: if it lacks access_token or openid, getString
                // throws and the catch below reports failure.
                JSONObject user = get("https://api.weixin.qq.com/sns/userinfo?access_token="
                        + encode(token.getString("access_token")) + "&openid=" + encode(token.getString("openid")));
                result.setResultCode(0);
                result.setAccessToken(token.getString("access_token"));
                result.setOpenId(token.getString("openid"));
                // unionid comes from the user answer, else from the token answer, else it is
                // empty.
                result.setUnionId(user.optString("unionid", token.optString("unionid")));
                WxLoginResult.UserInfo info = new WxLoginResult.UserInfo();
                info.setSex(user.optInt("sex"));
                info.setNickName(user.optString("nickname"));
                info.setIconUrl(user.optString("headimgurl"));
                info.province = user.optString("province");
                info.city = user.optString("city");
                info.country = user.optString("country");
                // String.valueOf of a missing array gives the text null.
                info.privilege = String.valueOf(user.optJSONArray("privilege"));
                result.setUserInfo(info);
            } catch (Exception e) {
                result.setResultCode(-1);
                result.setErrMsg("授权失败");
            }
            // The SDK binds the WeChat user to its account, then reports the result to the waiting callers.
            main.post(() -> ModuleProvider.getProvider(IWeChatProvider.class).notifyResult(WXEntryActivity.tempFrom, result));
        }).start();
    }

    private static JSONObject get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads the whole body, since JSONObject needs the complete text.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONObject answer = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            // A missing errcode counts as 0, so only an answer that names an error becomes an
            // IOException carrying its errmsg.
            if (answer.optInt("errcode", 0) != 0) {
                throw new IOException(answer.optString("errmsg"));
            }
            return answer;
        } finally {
            // Runs after the stream closes, and also when parsing or the errcode check throws.
            connection.disconnect();
        }
    }

    private static String encode(String value) throws IOException {
        // A null value is sent as an empty parameter rather than failing the request.
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
