/*
 * Declares the user-account provider: reading the UserInfo and the attribution and creation times,
 * login by ad head, delayed-login checks, and binding Ali, WeChat, aid and cdid data to the
 * account. Asynchronous calls report through a pair of Volley listeners, one for the result and
 * one for a VolleyError.
 */
package com.talratra.guang.base.services;

import com.android.volley.Response;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.beans.wx.WxLoginResult;
import com.talratra.guang.base.common.account.DeviceLoginListener;
import com.talratra.guang.base.services.base.IModuleProvider;

import org.json.JSONObject;

/**
 * 与用户信息相关的操作接口
 */

public interface IUserProvider extends IModuleProvider {
    long getUserAttributionTime();

    long getUserInfoCTime();

    void saveUserSecondAttributionTime(long secondAttributionTime);

    UserInfo getUserInfo();

    void checkDelayLogin();

    void registerDeviceLoginListener(DeviceLoginListener listener);

    void loginByAdHead(Response.Listener<UserInfo> success, Response.ErrorListener error);

    void saveAliInfoToAccount(String openId);

    /**
     * Unlike the WeChat binding, which yields a UserInfo, this call reports a raw JSONObject on
     * success.
     */
    void bindUuidFormAid(String aId, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener);

    void bindWeChatInfoToAccount(WxLoginResult wxLoginResult, final Response.Listener<UserInfo> listener, final Response.ErrorListener errorListener);

    void updateUserCdid(String cdid, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener);

    /**
     * Takes no listeners, so the caller gets no result from this binding.
     */
    void bindWeChat(String openId,String nickName,String avatar,String unionId);

    boolean hasBindAliInfo();
    boolean hasBindWxInfo();
}
