/*
 * Single-method callback carrying a position id, an ecpm value and a duration.
 */
package com.talratra.guang.adcore.ad.cacheNoty;

public interface IUsableAdCacheListener {

    /**
     * 存在可用的广告缓存。
     */
    void onUsableAdCaCheNotify(int positionId,double newEcpm,long duration);

}
