/*
 * Plain mutable holder bundling an ad loader, its position config item, its source info, a count,
 * an atomic loading flag and an eCPM interval; only the flag is thread-safe.
 */
package com.talratra.guang.adcore.ad.loader;

import com.talratra.guang.adcore.ad.data.AutoStrategyConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.manager.AutoConfigManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadState {
    // 广告加载器
    public AdLoader loader;
    // 广告配置对象
    public PositionConfigBean.PositionConfigItem positionItem;
    public AutoConfigManager.AdSourceInfo2 manager;
    public int count;
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public AutoStrategyConfig.EcpmInterval ecpmInterval;

}
