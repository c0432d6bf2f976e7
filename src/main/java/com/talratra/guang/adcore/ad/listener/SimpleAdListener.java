/*
 * No-op implementation of every IAdListener2 callback, so callers override only the ones they
 * need.
 */
package com.talratra.guang.adcore.ad.listener;

import com.talratra.guang.adcore.core.IAdListener2;
import com.talratra.guang.adcore.core.bean.AdExtraRewardInfo;
import com.talratra.guang.adcore.core.bean.ErrorInfo;

/**
 * 空实现的广告监听，按需重写
 */
public class SimpleAdListener implements IAdListener2 {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed(String message) {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // The ErrorInfo form falls back to the plain onAdShowFailed. A subclass that overrides
        // only the no-argument version therefore still hears failures reported either way.
        onAdShowFailed();
    }

    @Override
    public void onAdExtraReward(AdExtraRewardInfo adExtraRewardInfo) {
    }
}
