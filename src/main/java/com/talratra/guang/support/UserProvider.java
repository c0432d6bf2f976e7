/*
 * Keeps the device's account in memory and in an MMKV store: init reloads the saved JSON, and
 * every change (login, WeChat or Alipay binding) goes through saveUserInfo, which rewrites the
 * store and its save time. Device login runs through UserNetController. Its success and failure
 * callbacks set loginInFlight, loginResult and loginFailMsg under the instance lock, then call the
 * caller's listener and every registered DeviceLoginListener. init must run before any login or
 * binding request, since it creates net.
 */
package com.talratra.guang.support;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.beans.wx.WxLoginResult;
import com.talratra.guang.base.common.account.DeviceLoginListener;
import com.talratra.guang.base.services.IUserProvider;
import com.talratra.guang.base.services.base.BaseModuleProvider;
import com.talratra.guang.base.utils.MMKVUtils;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号服务：设备登录得到账号并保存在本地，登录结果通知给注册的设备登录监听；微信、支付宝绑定信息记在账号上
 */
public class UserProvider extends BaseModuleProvider implements IUserProvider {

    public static final String TAG = "ygsdk_USER";
    public static final String STORE = "ygsdk_user";

    /**
     * Created in init; the login and binding calls dereference it, so they must not run before
     * init.
     */
    public UserNetController net;
    /**
     * volatile so callback threads and readers see the latest saved account; readers take it
     * without the lock and copy it to a local before checking it.
     */
    public volatile UserInfo userInfo;
    public final List<DeviceLoginListener> deviceLoginListeners = new CopyOnWriteArrayList<>();
    /** 本次进程内设备登录的状态：null 未开始，true 成功，false 失败 */
    public Boolean loginResult;
    /**
     * True from loginByAdHead until a success or failure callback clears it; while true,
     * registration replays nothing, so a new listener waits for the live result instead of an
     * older one.
     */
    public boolean loginInFlight;
    public String loginFailMsg;

    @Override
    public void init(Application application) {
        super.init(application);
        net = new UserNetController(application);
        // A missing or empty entry leaves userInfo null, which is what makes checkDelayLogin start
        // a login.
        String json = store().decodeString("user_info");
        if (!TextUtils.isEmpty(json)) {
            userInfo = JSON.parseObject(json, UserInfo.class);
        }
    }

    private static MMKV store() {
        return MMKVUtils.mmkvWithID(STORE);
    }

    public final void saveUserInfo(UserInfo info) {
        userInfo = info;
        // The JSON is what init reads back on the next start; the time is what getUserInfoCTime
        // returns, 0 before anything was saved.
        store().encode("user_info", JSON.toJSONString(info));
        store().encode("user_info_ctime", System.currentTimeMillis());
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public long getUserInfoCTime() {
        return store().decodeLong("user_info_ctime", 0);
    }

    @Override
    public long getUserAttributionTime() {
        return store().decodeLong("second_attribution_time", 0);
    }

    @Override
    public void saveUserSecondAttributionTime(long secondAttributionTime) {
        store().encode("second_attribution_time", secondAttributionTime);
    }

    /**
     * A listener registered after this run's login has ended hears its result at once; one
     * registered before hears it when it arrives.
     */
    @Override
    public void registerDeviceLoginListener(DeviceLoginListener listener) {
        if (listener == null) {
            return;
        }
        Boolean result;
        // The add and the state read share the lock the callbacks use to set the state, so a
        // listener added while a login runs reads loginInFlight true and is left to the callback's
        // loop.
        synchronized (this) {
            deviceLoginListeners.add(listener);
            result = loginInFlight ? null : loginResult;
        }
        // Called outside the lock, on the registering thread. For example, after a failed run with
        // message timeout, a new listener gets onFail(timeout) at once; before any login, with
        // loginResult null, it gets nothing now.
        if (Boolean.TRUE.equals(result)) {
            listener.onSuccess(userInfo);
        } else if (Boolean.FALSE.equals(result)) {
            listener.onFail(loginFailMsg);
        }
    }

    @Override
    public void checkDelayLogin() {
        // Logs in only when no account was saved or received; with no callbacks given, the result
        // reaches just the registered listeners.
        if (userInfo == null) {
            loginByAdHead(null, null);
        }
    }

    /**
     * 设备登录
     */
    @Override
    public void loginByAdHead(Response.Listener<UserInfo> success, Response.ErrorListener error) {
        synchronized (this) {
            // Set before the request goes out, so a listener registering meanwhile is not replayed
            // the previous run's result.
            loginInFlight = true;
        }
        net.deviceLogin(response -> onLoginSuccess(response, success, error), volleyError -> onLoginFail(volleyError, error));
    }

    private void onLoginSuccess(JSONObject response, Response.Listener<UserInfo> success, Response.ErrorListener error) {
        UserInfo info = JSON.parseObject(response.toString(), UserInfo.class);
        // A reply that parses to no account, or to one with an empty userId, counts as a failure:
        // nothing is saved and listeners hear onFail instead.
        if (info == null || TextUtils.isEmpty(info.userId)) {
            onLoginFail(new VolleyError("设备登录未返回账号"), error);
            return;
        }
        // Saved before the state turns to success, so a listener replayed on registration already
        // reads the new userInfo.
        saveUserInfo(info);
        LogUtils.logi(TAG, "设备登录成功 : " + info);
        synchronized (this) {
            loginInFlight = false;
            loginResult = true;
        }
        if (success != null) {
            success.onResponse(info);
        }
        // The CopyOnWriteArrayList lets listeners register while this loop runs; the loop sees the
        // list as it was when it started.
        for (DeviceLoginListener listener : deviceLoginListeners) {
            listener.onSuccess(info);
        }
    }

    private void onLoginFail(VolleyError volleyError, Response.ErrorListener error) {
        // getMessage may return null, and that null is then the stored failure message handed to
        // the listeners.
        LogUtils.loge(TAG, "设备登录失败 : " + volleyError.getMessage());
        synchronized (this) {
            loginInFlight = false;
            loginResult = false;
            loginFailMsg = volleyError.getMessage();
        }
        if (error != null) {
            error.onErrorResponse(volleyError);
        }
        for (DeviceLoginListener listener : deviceLoginListeners) {
            listener.onFail(loginFailMsg);
        }
    }

    /**
     * Records the Alipay user id the Alipay binding returned on the account.
     */
    @Override
    public void saveAliInfoToAccount(String aliUserId) {
        // Read into a local so the check and the write act on the same object even if a login
        // replaces userInfo meanwhile. With no account the id is dropped, not saved.
        UserInfo info = userInfo;
        if (info == null) {
            return;
        }
        info.aliUserId = aliUserId;
        saveUserInfo(info);
    }

    @Override
    public void bindUuidFormAid(String aId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            // A put failure is only printed, and the request still goes out with whatever params
            // holds.
            params.put("aId", aId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        net.bindUuid(params, listener, errorListener);
    }

    /**
     * Binds the authorised WeChat account on the server and keeps the account it answers.
     */
    @Override
    public void bindWeChatInfoToAccount(WxLoginResult wxLoginResult, Response.Listener<UserInfo> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put("openId", wxLoginResult.openId);
            params.put("unionId", wxLoginResult.unionId);
            params.put("accessToken", wxLoginResult.accessToken);
            WxLoginResult.UserInfo wxUser = wxLoginResult.userInfo;
            // The WeChat profile fields are added only when the authorisation carried a profile;
            // the ids and token are put regardless.
            if (wxUser != null) {
                params.put("nickName", wxUser.nickName);
                params.put("iconUrl", wxUser.iconUrl);
                params.put("sex", wxUser.sex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        net.bindWeChat(params, response -> {
            // The account the server answers replaces the local one through saveUserInfo before
            // the caller's listener hears it.
            UserInfo info = JSON.parseObject(response.toString(), UserInfo.class);
            saveUserInfo(info);
            if (listener != null) {
                listener.onResponse(info);
            }
        }, errorListener);
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put("cdid", cdid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        net.updateCdid(params, listener, errorListener);
    }

    /**
     * Records WeChat details bound elsewhere on the local account.
     */
    @Override
    public void bindWeChat(String openId, String nickName, String avatar, String unionId) {
        UserInfo info = userInfo;
        if (info == null) {
            return;
        }
        // Changes the shared account object in place and then saves it, so readers of userInfo see
        // the new fields even before the store is written.
        info.weixinOpenId = openId;
        info.weixinName = nickName;
        info.headImgUrl = avatar;
        info.weixinUnionId = unionId;
        saveUserInfo(info);
    }

    @Override
    public boolean hasBindAliInfo() {
        UserInfo info = userInfo;
        // An Alipay binding counts only when a non-empty aliUserId is recorded; no account means
        // not bound.
        return info != null && !TextUtils.isEmpty(info.aliUserId);
    }

    @Override
    public boolean hasBindWxInfo() {
        UserInfo info = userInfo;
        // Same rule for WeChat: a non-empty openId on an existing account.
        return info != null && !TextUtils.isEmpty(info.weixinOpenId);
    }
}
