/*
 * Plain holder for one platform's app credentials and bid type; bidType is a boxed Integer and may
 * be null, so unboxing it needs a check.
 */
package com.talratra.guang.adcore.ad.loader.config;

/**
 * 全局配置下发的广告平台应用ID（appSourceConfig 中的一项）
 */
public class AdSourceIDConfig {
    //广告平台
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    //竞价方式
    public Integer bidType;

    @Override
    public String toString() {
        return "AdSourceIDConfig(platform=" + platform + ", appId=" + appId + ", appKey=" + appKey
                + ", appSecret=" + appSecret + ", bidType=" + bidType + ")";
    }
}
