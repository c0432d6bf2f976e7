/*
 * A plain data holder with two constructors: an empty one so a deserializer can fill the fields,
 * and one that sets every field at once.
 */
package com.talratra.guang.pack.bean;

/**
 * 某个广告位类型最近一次的 Bidding 记录，按广告位类型保存
 */
public class BidRecordBean {
    public String sessionId;
    public String sourceSessionId;
    public String adPosId;
    public String adPositionId;
    public int adPosType;
    public double ecpm;
    public String sourceType;
    public boolean isShowed;
    public long requestTime;

    /**
     * Leaves ecpm and requestTime at 0, isShowed false and every string null.
     */
    public BidRecordBean() {
    }

    public BidRecordBean(String sessionId, String sourceSessionId, String adPosId, String adPositionId, int adPosType,
            double ecpm, String sourceType, boolean isShowed, long requestTime) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.adPosId = adPosId;
        this.adPositionId = adPositionId;
        this.adPosType = adPosType;
        this.ecpm = ecpm;
        this.sourceType = sourceType;
        this.isShowed = isShowed;
        this.requestTime = requestTime;
    }
}
