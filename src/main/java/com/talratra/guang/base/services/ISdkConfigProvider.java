/*
 * Declares a provider that requests SDK configuration and reports a Boolean to its listener, and
 * that reads the ad show count, the ad click count and a city.
 */
package com.talratra.guang.base.services;

import android.content.Context;

import com.talratra.guang.base.net.ICommonRequestListener;
import com.talratra.guang.base.services.base.IModuleProvider;

public interface ISdkConfigProvider extends IModuleProvider {
    void requestConfigIfNone(Context context, ICommonRequestListener<Boolean> listener);

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);

    String getCity();
}
