package com.talratra.guang.adcore.ad.cacheNoty;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.core.bean.ValidCacheInfo;

/**
 * 描述: 广告池查询回调
 */
public interface IQueryCallback {

    /**
     * 回调
     *
     * @param validCacheInfo 可用缓存
     */
    void onQueryResult(@Nullable ValidCacheInfo validCacheInfo);

}
