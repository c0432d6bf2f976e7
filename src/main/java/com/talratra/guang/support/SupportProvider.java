/*
 * Opens the user agreement and privacy policy pages for the support service interface, passing the
 * given context straight to the shared function entrance.
 */
package com.talratra.guang.support;

import android.content.Context;

import com.talratra.guang.base.services.ISupportProvider;
import com.talratra.guang.base.services.base.BaseModuleProvider;
import com.talratra.guang.support.functions.FunctionEntrance;

/**
 * 支持服务的提供者
 */
public class SupportProvider extends BaseModuleProvider implements ISupportProvider {

    /**
     * 打开用户协议页面
     *
     * @param context 上下文
     */
    @Override
    public void launchAgreementPage(Context context) {
        FunctionEntrance.launchAgreementPage(context);
    }

    /**
     * 打开隐私政策页面
     *
     * @param context 上下文
     */
    @Override
    public void launchPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
    }
}
