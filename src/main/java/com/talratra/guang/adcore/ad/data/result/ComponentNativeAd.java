/*
 * Native ad base that leaves the single-view doRegister empty, so registerView(container,
 * clickView) reaches the ad only through the list overload NativeAd runs 200 ms later.
 */
package com.talratra.guang.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.core.IAdListener;

public abstract class ComponentNativeAd<T>  extends NativeAd<T> {

    public ComponentNativeAd(T mNativeAdObj, @Nullable IAdListener mAdListener) {
        super(mNativeAdObj, mAdListener);
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
    }
}
