/*
 * Placeholder ad source of type EMPTY: init does nothing, isReady returns true whatever the ready
 * flag holds, and it reports no video ads and allows no caching.
 */
package com.talratra.guang.adcore.ad.source;

import android.content.Context;

import com.talratra.guang.adcore.core.YGSdkParams;

/**
 * 空广告源，始终处于ready状态
 */

@SuppressWarnings("squid:S2094")
public class EmptyAdSource extends AdSource {

    @Override
    public void init(Context context, YGSdkParams yunGuSdkParams) {

    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isVideoAd(int adPositionType) {
        return false;
    }

    @Override
    public boolean canCache(int adPositionType) {
        return false;
    }

    @Override
    public String getSourceType() {
        return "EMPTY";
    }
}
