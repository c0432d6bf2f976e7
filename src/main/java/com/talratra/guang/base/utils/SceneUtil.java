package com.talratra.guang.base.utils;

import java.util.UUID;

/**
 * 会话相关工具
 */
public class SceneUtil {

    /**
     * A new random id, 32 hex characters.
     */
    public static String newSessionId() {
        // Removing the four dashes from the 36-character UUID form leaves the 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
