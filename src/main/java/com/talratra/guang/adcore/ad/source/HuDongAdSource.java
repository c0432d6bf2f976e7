/*
 * Interactive ad source of type HuDong that needs no setup: the constructor calls initSucceed, so
 * isReady is true from construction, init is empty, and caching is allowed for every position
 * type.
 */
package com.talratra.guang.adcore.ad.source;

import android.content.Context;

import com.talratra.guang.adcore.core.YGSdkParams;

/**
 * 互动广告源
 */

@SuppressWarnings("squid:S2094")
public class HuDongAdSource extends AdSource {

    @SuppressWarnings("unused")
    public HuDongAdSource() {
        // 互动广告不需要初始化，直接置为成功
        initSucceed();
    }

    @Override
    public void init(Context context, YGSdkParams yunGuSdkParams) {
        // do nothing
    }

    @Override
    public boolean isVideoAd(int adPositionType) {
        return false;
    }

    @Override
    public boolean canCache(int adPositionType) {
        return true;
    }

    @Override
    public String getSourceType() {
        return "HuDong";
    }
}
