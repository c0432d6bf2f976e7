/*
 * Receives the WeChat open SDK's callbacks. onCreate and onNewIntent pass the incoming intent to
 * an IWXAPI built with the SDK's WeChat app id, which then calls onReq or onResp here. A response
 * is handed, together with the static tempFrom, to the WeChat module provider when one is
 * registered. In every case the activity finishes right away and shows nothing of its own.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.services.IWeChatProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权、支付的回调入口：把回调交给微信模块，按发起授权的来源分发
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 发起授权的来源，由微信模块在调起微信前设置
     */
    public static int tempFrom;

    /**
     * Created in onCreate; onNewIntent relies on it already being set.
     */
    public IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, YGSdk.getWxAppId(), false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not processed, only closed.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        IWeChatProvider provider = ModuleProvider.getProvider(IWeChatProvider.class);
        if (provider != null) {
            provider.notifyOnResp(tempFrom, baseResp);
        }
        finish();
    }
}
