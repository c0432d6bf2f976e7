// Stand-in for JVerification's VerifyListener (the one-tap sign-in SDK is not served by any registry).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject originalInfo);
}
