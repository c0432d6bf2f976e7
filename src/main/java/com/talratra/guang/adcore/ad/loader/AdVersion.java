/*
 * Pairs each ad source with an integer version code and a version name string. Both are exposed as
 * public final fields and through getters.
 */
package com.talratra.guang.adcore.ad.loader;

/**
 * 各广告源适配器构建时所依赖的广告 SDK 最低版本
 */
public enum AdVersion {
    CSJ(5100, "5.1.0.0"),
    GDT(220, "4.520.1390"),
    KuaiShou(3340, "3.3.40"),
    MOBVISTA(16420, "16.4.21"),
    BAIDU(930, "9.30"),
    Sigmob(4100, "4.10.0"),
    Vloveplay(100, "1.0.0"),
    MUSTANG(100, "1.0.0"),
    CSJMediation(5100, "5.1.0.0"),
    TopOn(6120, "6.1.20"),
    Bingomobi(100, "1.0.0"),
    OPPO(5310, "5.3.1"),
    VIVO(5700, "5.7.0.0"),
    TANX(3040, "3.0.4"),
    ZJ(100, "1.0.0"),
    METEOR(100, "1.0.0");

    /**
     * The code and the name are set separately for each constant and nothing checks that they
     * agree, so GDT carries 220 beside 4.520.1390. Change both together when editing a constant.
     */
    public final int targetCode;
    public final String targetName;

    AdVersion(int targetCode, String targetName) {
        this.targetCode = targetCode;
        this.targetName = targetName;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }
}
