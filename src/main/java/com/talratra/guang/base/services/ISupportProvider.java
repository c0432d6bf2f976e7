/*
 * Declares a provider that opens the policy page and the agreement page from a given Context.
 */
package com.talratra.guang.base.services;

import android.content.Context;

import com.talratra.guang.base.services.base.IModuleProvider;

/**
 * 支持类接口
 */
public interface ISupportProvider extends IModuleProvider {
    void launchPolicyPage(Context context);
    void launchAgreementPage(Context context);
}
