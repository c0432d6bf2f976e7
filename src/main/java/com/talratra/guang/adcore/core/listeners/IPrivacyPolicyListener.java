package com.talratra.guang.adcore.core.listeners;

/**
 * 隐私政策变更监听
 *
 */
public interface IPrivacyPolicyListener {

    /**
     * 用户撤回授权
     */
    void revoked();
}
