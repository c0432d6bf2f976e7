/*
 * Carries one preset ad-position config and an enabled flag; reading the config marks that bean to
 * use the preset cache.
 */
package com.talratra.guang.adcore.ad.controller.local;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class ItemState {
    public PositionConfigBean config;
    public boolean enabled;

    public void setConfig(PositionConfigBean config) {
        this.config = config;
    }

    @Nullable
    public PositionConfigBean getConfig() {
        if (config != null) {
            config.setUsePresetCache(true);
        }
        return config;
    }

}
