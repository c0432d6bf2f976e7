package com.talratra.guang.deviceActivate;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.adcore.core.YGSdkParams;
import com.talratra.guang.adcore.core.listeners.IPrivacyPolicyListener;
import com.talratra.guang.base.utils.sp.SharePrefenceUtils;
import com.talratra.guang.privacyAgreement.IPrivacyAgreementCallback;
import com.talratra.guang.privacyAgreement.controller.PrivacyAgreementController;
import com.talratra.guang.sensorsdata.StatisticsDataApi;
import com.talratra.guang.statistics.StatisticsManager;

import java.util.List;

/**
 * 隐私合规：是否允许读取 Android ID（同意隐私协议前禁用），隐私协议同意状态、变更与撤回
 */
public class PrivacyManager {

    public static final PrivacyManager INSTANCE = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only a change to false also records consent.
     */
    public volatile boolean disableAndroidId;

    /**
     * A new wrapper on each call, over the same file DeviceActivateManagement uses, so both read
     * the same keys.
     */
    private static SharePrefenceUtils prefs() {
        return new SharePrefenceUtils(Utils.getApp(), "scenesdkother");
    }

    public boolean isDisableAndroidId() {
        return disableAndroidId;
    }

    /**
     * Enabling the Android ID means the user has agreed: it is remembered, and the statistics held
     * back meanwhile are sent.
     */
    public void setDisableAndroidId(boolean disableAndroidId, boolean checkPermission) {
        this.disableAndroidId = disableAndroidId;
        // Setting true only changes the flag here. It neither clears stored consent nor tells the
        // statistics modules.
        if (!disableAndroidId) {
            prefs().putBoolean("key_has_agree_privacy", true);
            StatisticsManager.getIns(Utils.getApp()).disableAndroidId(false);
            StatisticsDataApi.getInstance().disableAndroidId(false);
        }
    }

    public boolean hasAgreePrivacy() {
        return prefs().getBoolean("key_has_agree_privacy", false);
    }

    /**
     * Agreed before: doAfterAgreed. Otherwise the platform's prejudgement decides whether the
     * privacy dialog is needed; if so the host is asked to show it, if not the user counts as
     * agreed.
     */
    public void prejudgePrivacyAgreement(Activity activity, IPrivacyAgreementCallback callback) {
        if (hasAgreePrivacy()) {
            callback.doAfterAgreed();
            return;
        }
        // useCache is true, so a prejudgement already made in this process is reused.
        DeviceActivateManagement.getInstance().prejudgeNatureChannel(bean -> {
            if (checkPrivacyDialog(bean)) {
                callback.callbackAction(IPrivacyAgreementCallback.ACTION_TYPE_SHOW_DIALOG);
            } else {
                // When no dialog is needed, consent is stored as given.
                prefs().putBoolean("key_has_agree_privacy", true);
                callback.doAfterAgreed();
            }
        }, true);
    }

    /**
     * Whether the privacy dialog is shown for this attribution: always in MODE_ALL, for natural
     * users in MODE_ONLY_NATURE, and for the activity channels the params name.
     */
    public boolean checkPrivacyDialog(PrejudgeNatureBean prejudgeBean) {
        YGSdkParams params = YGSdk.getParams();
        // Without params the dialog is always shown.
        if (params == null || params.getPrivacyMode() == PrivacyConstants.PRIVACY_MODE.MODE_ALL) {
            return true;
        }
        // A missing attribution is treated as natural.
        if (prejudgeBean == null || prejudgeBean.isNature()) {
            return true;
        }
        List<String> channels = params.getPrivacyActivityChannel();
        return channels != null && channels.contains(prejudgeBean.activityChannel);
    }

    /**
     * Asks the platform for the current agreement version; a new version withdraws the earlier
     * agreement, so the dialog is shown again.
     */
    public void checkPrivacyAgreementVChange(Activity activity) {
        // Empty on the first check, in which case the platform's version is only recorded.
        String version = prefs().getString("key_privacy_version");
        PrivacyAgreementController.getInstance().getAgreementChange(version, data -> {
            String newVersion = data.optString("version");
            if (TextUtils.isEmpty(newVersion)) {
                return;
            }
            // Consent is withdrawn only when a version was stored before and it differs from the
            // platform's.
            if (!TextUtils.isEmpty(version) && !version.equals(newVersion)) {
                prefs().putBoolean("key_has_agree_privacy", false);
            }
            prefs().putString("key_privacy_version", newVersion);
        }, error -> {
        });
    }

    /**
     * 撤回隐私授权：不再读取 Android ID，并通知接入方
     */
    public void backPrivacyAgreementAuthorize(Activity activity) {
        prefs().putBoolean("key_has_agree_privacy", false);
        disableAndroidId = true;
        YGSdkParams params = YGSdk.getParams();
        IPrivacyPolicyListener listener = params == null ? null : params.getPrivacyPolicyListener();
        if (listener != null) {
            listener.revoked();
        }
    }
}
