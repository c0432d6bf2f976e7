/*
 * Event with the fixed what code 1 that carries the applied GlobalConfigBean as its data, which
 * may be null.
 */
package com.talratra.guang.adcore.core.event;

import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.base.common.BaseEvent;

/**
 * 全局广告配置已应用（配置为 null 时表示使用默认值）
 */
public class GlobalConfigEvent extends BaseEvent<GlobalConfigBean> {

    public static final int WHAT_GLOBAL_CONFIG = 1;

    public GlobalConfigEvent(GlobalConfigBean config) {
        super(WHAT_GLOBAL_CONFIG, config);
    }
}
