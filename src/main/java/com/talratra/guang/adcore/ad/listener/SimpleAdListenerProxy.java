/*
 * Fans each ad callback out to an optional primary listener and then to a list of extra listeners.
 * Every override goes through the single dispatch method, passing it a lambda or method reference.
 * Callbacks that exist only on IAdListener2 reach only listeners that implement it. The ErrorInfo
 * show failure falls back to the plain form for other listeners.
 */
package com.talratra.guang.adcore.ad.listener;

import com.talratra.guang.adcore.core.IAdListener;
import com.talratra.guang.adcore.core.IAdListener2;
import com.talratra.guang.adcore.core.IAdListenerProxy;
import com.talratra.guang.adcore.core.bean.AdExtraRewardInfo;
import com.talratra.guang.adcore.core.bean.ErrorInfo;

import java.util.Collections;
import java.util.List;

/**
 * 把广告回调转发给业务方设置的监听和通过 addAdListener 添加的监听
 */
public class SimpleAdListenerProxy implements IAdListenerProxy {

    public IAdListener adListener;
    /**
     * Kept by reference, so later changes by the caller are seen by dispatch. The no-argument
     * constructor uses an immutable empty list.
     */
    public final List<IAdListener> adListeners;

    public SimpleAdListenerProxy() {
        // Starts with no primary listener; setAdListener supplies one later.
        this(null, Collections.emptyList());
    }

    public SimpleAdListenerProxy(IAdListener adListener, List<IAdListener> adListeners) {
        this.adListener = adListener;
        this.adListeners = adListeners;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public IAdListener getSourceListener() {
        // Returns only the primary listener, not the extras.
        return adListener;
    }

    public interface Dispatch {
        void call(IAdListener listener);
    }

    public final void dispatch(Dispatch dispatch) {
        // The primary listener is called first, then the extras in list order, skipping null
        // entries.
        if (adListener != null) {
            dispatch.call(adListener);
        }
        for (IAdListener listener : adListeners) {
            if (listener != null) {
                dispatch.call(listener);
            }
        }
    }

    @Override
    public void onAdLoaded() {
        dispatch(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdShowed() {
        dispatch(IAdListener::onAdShowed);
    }

    @Override
    public void onAdClicked() {
        dispatch(IAdListener::onAdClicked);
    }

    @Override
    public void onAdClosed() {
        dispatch(IAdListener::onAdClosed);
    }

    @Override
    public void onAdFailed(String message) {
        dispatch(listener -> listener.onAdFailed(message));
    }

    @Override
    public void onAdShowFailed() {
        dispatch(IAdListener::onAdShowFailed);
    }

    @Override
    public void onRewardFinish() {
        dispatch(IAdListener::onRewardFinish);
    }

    @Override
    public void onVideoFinish() {
        dispatch(IAdListener::onVideoFinish);
    }

    @Override
    public void onSkippedVideo() {
        dispatch(IAdListener::onSkippedVideo);
    }

    @Override
    public void onStimulateSuccess() {
        dispatch(IAdListener::onStimulateSuccess);
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        dispatch(listener -> {
            // Listeners that are not IAdListener2 are skipped for this callback.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onStimulateFail(errorInfo);
            }
        });
    }

    /**
     * 只实现了 IAdListener 的监听收到不带错误信息的展示失败
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        dispatch(listener -> {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else {
                listener.onAdShowFailed();
            }
        });
    }

    @Override
    public void onAdExtraReward(AdExtraRewardInfo adExtraRewardInfo) {
        dispatch(listener -> {
            // As with stimulate failure, only IAdListener2 listeners receive the extra reward.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(adExtraRewardInfo);
            }
        });
    }
}
