/*
 * Contract for looking up preset ad-position strategies by ad id or scene, deciding when they
 * apply, and recording when a splash ad has been shown.
 */
package com.talratra.guang.adcore.ad.controller.local;

import android.content.Context;

import androidx.annotation.NonNull;

public interface LocalConfigProvider {

    void init(Context context);

    /**
     * 是否满足条件获取预置配置
     */
    @NonNull
    ItemState getItemState(String adId, int scene);

    /**
     * 根据不同场景获取预置策略
     *
     * @param adId       广告位id
     * @param enablePre  本地预置策略被开启
     * @return 预置策略
     */
    @NonNull
    ItemState getPresetItemState(String adId, boolean enablePre);

    /**
     * 判断广告位是否获取预置策略
     */
    boolean hasConfig(String scene);

    void onAdShown(String adId, int scene);
}
