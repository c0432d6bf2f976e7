// Stand-in for JPush's UPSRegisterCallBack (the JPush SDK is not served by any registry).
package cn.jpush.android.ups;

public interface UPSRegisterCallBack {
    void onResult(TokenResult tokenResult);
}
