package com.talratra.guang.adcore.core.bean;

/**
 * @className: AdExtraRewardInfo
 */
public class AdExtraRewardInfo {
}
