// Stand-in for JPush's TokenResult (the JPush SDK is not served by any registry): the outcome of a token registration.
package cn.jpush.android.ups;

public final class TokenResult {
    private final int returnCode;
    private final String token;

    public TokenResult(int returnCode, String token) {
        this.returnCode = returnCode;
        this.token = token;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getToken() {
        return token;
    }
}
