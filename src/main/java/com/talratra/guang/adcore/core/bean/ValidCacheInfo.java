/*
 * Immutable record of a cached ad's position type, ecpm and remaining valid time. The values are
 * set once in the constructor and only read through getters afterwards.
 */
package com.talratra.guang.adcore.core.bean;

/**
 * @className: ValidCacheInfo
 */
public class ValidCacheInfo {

    public final int adPositionType;

    public final double ecpm;

    public final long validTimeLeft;

    public ValidCacheInfo(int adPositionType, double ecpm, long validTimeLeft) {
        this.adPositionType = adPositionType;
        this.ecpm = ecpm;
        this.validTimeLeft = validTimeLeft;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public long getValidTimeLeft() {
        return validTimeLeft;
    }


}
