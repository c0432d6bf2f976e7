package com.talratra.guang.adcore.ad.loader.config;

/**
 * 产品位与物理位的对应关系（接口 posList 的 configs）
 */
public class AdConfigItem {
    public String productId;
    public String positionId;
    public int adType;
}
