package com.talratra.guang;

/**
 * 广告核心的开关常量
 */
public class AdCoreConstant {
    /**
     * 首次开屏优先使用预置策略的开关，调试页面可以打开
     */
    public static boolean PRESET_DEBUG = false;
}
