/*
 * Holds one eagerly created shared instance, returned by getInstance; the class keeps no state.
 */
package com.talratra.guang.adcore.core.functions;

/**
 * 广告场景相关功能的入口，由 YGSdk.adScene() 提供
 */
public class AdScene {

    public static final AdScene INSTANCE = new AdScene();

    public static AdScene getInstance() {
        return INSTANCE;
    }
}
