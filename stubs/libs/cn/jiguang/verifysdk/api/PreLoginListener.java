// Stand-in for JVerification's PreLoginListener (the one-tap sign-in SDK is not served by any registry).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, String operator, String securityNum, JSONObject originalInfo);
}
