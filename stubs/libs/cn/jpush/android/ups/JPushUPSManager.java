// Stand-in for JPush's JPushUPSManager (the push service itself is not rebuilt): registration hands back this
// install's registration id as the token (code 0), or code 1 while the app has not given JCollectionAuth consent;
// the result is delivered on the main thread.
package cn.jpush.android.ups;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

public final class JPushUPSManager {
    private JPushUPSManager() {
    }

    public static void registerToken(Context context, String appKey, String appSecret, String appId,
                                     UPSRegisterCallBack callBack) {
        TokenResult result = TextUtils.isEmpty(appKey) || !JCollectionAuth.isAuth(context)
                ? new TokenResult(1, null)
                : new TokenResult(0, JPushInterface.getRegistrationID(context));
        new Handler(Looper.getMainLooper()).post(() -> callBack.onResult(result));
    }
}
