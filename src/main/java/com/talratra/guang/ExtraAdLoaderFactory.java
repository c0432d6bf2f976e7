/*
 * Creates loaders for built-in sources: an EmptyAdSource gets an EmptyAdLoader, and every other
 * source gets null, so the caller must use another path.
 */
package com.talratra.guang;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.EmptyAdLoader;
import com.talratra.guang.adcore.ad.source.AdSource;
import com.talratra.guang.adcore.ad.source.EmptyAdSource;
import com.talratra.guang.adcore.core.IAdListener;
import com.talratra.guang.adcore.core.YGAdHolderParams;

/**
 * SDK 内置（非组件化）广告源的加载器；组件化的广告源由 AdSourceHelper 通过注册的生成器创建
 */
public class ExtraAdLoaderFactory {

    /**
     * @return 内置广告源的加载器，其它广告源返回 null
     */
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener callback, YGAdHolderParams param, String position) {
        // instanceof is false for a null source, which therefore also returns null.
        if (source instanceof EmptyAdSource) {
            return new EmptyAdLoader(context, source, positionConfig, callback, param, position);
        }
        return null;
    }
}
