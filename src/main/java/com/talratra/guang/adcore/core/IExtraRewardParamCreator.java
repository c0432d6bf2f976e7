/*
 * Builds an extra-parameters string for the extra-reward flow from a string map, whose key names
 * are the constants in Key.
 */
package com.talratra.guang.adcore.core;

import androidx.annotation.NonNull;

import java.util.Map;

public interface IExtraRewardParamCreator {

    /**
     * Map key names that callers use to fill the params map passed to createExtraParams.
     */
    interface Key{
        /**
         * 广告源id
         */
        String KEY_SOURCE_ID = "adSourceId";
        /**
         * 会话id
         */
        String KEY_SESSION_ID = "sessionId";
        /**
         * 场景id
         */
        String KEY_SCENE_ID = "sceneAdId";
        /**
         * 广告位id
         */
        String KEY_POSITION_ID = "positionId";
        /**
         * ecpm
         */
        String KEY_ECPM = "ecpm";
    }
    /**
     * 创建拓展参数
     * @param params
     * @return
     */
    String createExtraParams(@NonNull Map<String,String> params);
}
