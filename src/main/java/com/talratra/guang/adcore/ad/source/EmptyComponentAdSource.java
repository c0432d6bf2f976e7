/*
 * Ad source that only carries the type string given to its constructor and returns it from
 * getSourceType; init does nothing, and since isReady is not overridden it stays false until
 * initSucceed is called.
 */
package com.talratra.guang.adcore.ad.source;

import android.content.Context;

import com.talratra.guang.adcore.core.YGSdkParams;

/**
 * 只带有指定广告源类型的空广告源
 */

@SuppressWarnings("squid:S2094")
public class EmptyComponentAdSource extends AdSource {

    public String sourceType;

    public EmptyComponentAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void init(Context context, YGSdkParams yunGuSdkParams) {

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
        return sourceType;
    }

}
