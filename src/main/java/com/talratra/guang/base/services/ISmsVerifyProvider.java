/*
 * Declares login by SMS code: requesting a code for a phone number, logging in with the phone and
 * code, and reading the login state and the time left before the next code; results arrive through
 * Callback.
 */
package com.talratra.guang.base.services;

import com.talratra.guang.base.services.base.IModuleProvider;

import org.json.JSONObject;

/**
 * 短信验证码操作类
 */

public interface ISmsVerifyProvider extends IModuleProvider {
    boolean isLoginWithSms();

    String getLoginPhone();

    void getSmsCode(String phoneNum, Callback callback);

    long getNextSmsRemainderTime();

    void loginWithSmsCode(String phoneNum, String code, Callback callback);

    interface Callback {
        void onResult(boolean success, String code, String msg, JSONObject responseData);
    }
}
