/*
 * Factory contract that builds an AdLoader from a context, an ad source, a position config item, a
 * listener, holder parameters and a log tag, letting callers get loaders without naming concrete
 * types.
 */
package com.talratra.guang.adcore.ad.loader;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.source.AdSource;
import com.talratra.guang.adcore.core.IAdListener;
import com.talratra.guang.adcore.core.YGAdHolderParams;

public interface IAdComponentLoaderGenerator {
    /**
     * 创建一个广告加载器
     *
     * @return 加载器
     */
    AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem,
                          IAdListener mAdListener, YGAdHolderParams holderParams, String logTag);

}
