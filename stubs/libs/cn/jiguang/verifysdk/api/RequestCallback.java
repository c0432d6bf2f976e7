// Stand-in for JVerification's RequestCallback (the one-tap sign-in SDK is not served by any registry).
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
