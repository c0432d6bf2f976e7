// Stand-in for JVerification (one-tap phone sign-in; the carriers' sign-in service is not rebuilt): init succeeds
// (8000) with an app key; number lookup, token and sign-in need a SIM on mobile data, which this host lacks, so
// checkVerifyEnable is false and those calls answer 2016 "the network does not support verification". Results
// come on the main thread.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import org.json.JSONObject;

public final class JVerificationInterface {
    private static final int CODE_UNSUPPORTED = 2016;
    private static final String MSG_UNSUPPORTED = "当前网络环境不支持认证";
    private static volatile boolean initSuccess;
    private static volatile boolean debugMode;

    private JVerificationInterface() {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, int timeout, JVerificationConfig config, RequestCallback<String> callback) {
        initSuccess = config != null && !TextUtils.isEmpty(config.appKey);
        post(() -> callback.onResult(initSuccess ? 8000 : 8004, initSuccess ? "init success" : "appkey is empty"));
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** True only with a ready SIM, which one-tap sign-in asks the carrier about. */
    public static boolean checkVerifyEnable(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Does nothing in this stub, unlike JVerification, which drops its cached pre-login result.
     */
    public static void clearPreLoginCache(Context context) {
    }

    /**
     * Ignores the timeout and answers at once; the real SDK waits on the carrier.
     */
    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        post(() -> listener.onResult(CODE_UNSUPPORTED, MSG_UNSUPPORTED, "", "", new JSONObject()));
    }

    public static void getToken(Context context, int timeout, VerifyListener listener) {
        post(() -> listener.onResult(CODE_UNSUPPORTED, MSG_UNSUPPORTED, "", new JSONObject()));
    }

    public static void loginAuth(Context context, int timeout, VerifyListener listener) {
        post(() -> listener.onResult(CODE_UNSUPPORTED, MSG_UNSUPPORTED, "", new JSONObject()));
    }
}
