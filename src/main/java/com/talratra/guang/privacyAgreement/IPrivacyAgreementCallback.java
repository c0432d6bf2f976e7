/*
 * Declares three int action codes (show dialog, agree, reject) for callbackAction, plus a separate
 * doAfterAgreed hook for implementers.
 */
package com.talratra.guang.privacyAgreement;

public interface IPrivacyAgreementCallback {

    /**
     * 开始显示弹窗
     */
    int ACTION_TYPE_SHOW_DIALOG = 0;

    /**
     * 点击了同意
     */
    int ACTION_TYPE_CLICK_AGREE = 1;

    /**
     * 点击了不同意
     */
    int ACTION_TYPE_CLICK_REJECT = 2;

    void doAfterAgreed();

    void callbackAction(int actionType);

}
