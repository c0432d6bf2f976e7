package com.talratra.guang.base.common.account;

import com.talratra.guang.base.beans.UserInfo;

/**
 * Callback pair for device login; an implementation should expect one of the two methods per
 * attempt.
 */
public interface DeviceLoginListener {

    /**
     * 登陆成功
     *
     * @param userInfo
     */
    void onSuccess(UserInfo userInfo);

    /**
     * 登陆失败
     *
     * @param errorMsg
     */
    void onFail(String errorMsg);
}
