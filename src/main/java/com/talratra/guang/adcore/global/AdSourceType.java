/*
 * Plain enum of display forms; inserting a constant shifts the ordinals after it.
 */
package com.talratra.guang.adcore.global;

/**
 * 广告的展示形式
 */
public enum AdSourceType {
    FEED,
    REWARD_VIDEO,
    SPLASH,
    INTERACTION,
    BANNER,
    FULL_VIDEO,
    OTHER,
    ERROR
}
