/*
 * Wraps one BottomAdPoolConfig item in a final field so it can be passed around as a single
 * holder; the item is set once in the constructor and is not checked for null.
 */
package com.talratra.guang.adcore.core.bean;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdPoolConfigHolder {

    public final BottomAdPoolConfig.BottomAdPoolConfigItem bottomAdPoolConfigItem;

    public BottomAdPoolConfigHolder(BottomAdPoolConfig.BottomAdPoolConfigItem bottomAdPoolConfigItem) {
        this.bottomAdPoolConfigItem = bottomAdPoolConfigItem;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getBottomAdPoolConfigItem() {
        return bottomAdPoolConfigItem;
    }
}
