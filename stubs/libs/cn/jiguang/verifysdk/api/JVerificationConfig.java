// Stand-in for JVerification's JVerificationConfig (the one-tap sign-in SDK is not served by any registry).
package cn.jiguang.verifysdk.api;

public class JVerificationConfig {
    String appKey;

    public void setjAppKey(String appKey) {
        this.appKey = appKey;
    }
}
