/*
 * Forwards WeChat responses and authorization results to a target that can be swapped at any time,
 * dropping them while no target is set; login callbacks are ignored.
 */
package com.talratra.guang.support;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.beans.wx.IWxCallback;
import com.talratra.guang.base.beans.wx.WxLoginResult;

public class DelegatingCallback implements IWxCallback {

    public IWxCallback target;

    public void setTarget(IWxCallback target) {
        this.target = target;
    }

    @Override
    public void onResp(BaseResp resp) {
        // The field is read once, so the null check and the call use the same target even if
        // setTarget runs in between.
        IWxCallback target = this.target;
        if (target != null) {
            target.onResp(resp);
        }
    }

    @Override
    public void loginCallback(UserInfo userInfo) {
        // no-op, interface requires implementation
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
        IWxCallback target = this.target;
        if (target != null) {
            target.onWxLoginAuthorizeResult(wxLoginResult);
        }
    }

}
