/*
 * Holds the result of loading the preset strategy file: the parsed items, whether a file was
 * found, and whether it parsed.
 */
package com.talratra.guang.adcore.ad.controller.local;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

public class LocalConfigListState {
    public List<Item> localConfigs;
    public boolean isParsedSuccess;
    public boolean hasConfigs;

    public static class Item {
        public PositionConfigBean config;
        public int adPositionType;
        public List<String> adIdList;

        public ItemState toItemState(boolean enabled) {
            ItemState itemState = new ItemState();
            itemState.setConfig(config);
            // Writes the position type onto the config bean itself, so config must be non-null or
            // this throws NullPointerException.
            config.setAdPositionType(adPositionType);
            itemState.enabled = enabled;
            return itemState;
        }

        @Override
        public String toString() {
            return "LocalConfigListState.Item(config=" + config + ", adPositionType=" + adPositionType + ", adIdList=" + adIdList + ")";
        }

    }

}
