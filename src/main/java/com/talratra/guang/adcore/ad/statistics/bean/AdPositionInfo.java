/*
 * Base holder for an ad position's identity and request context (database and public IDs, session
 * and request session IDs, name and type, advanced position, position ID and load mode), exposed
 * as public fields with plain getters and setters. It is abstract yet declares no abstract
 * methods, so only subclasses can be instantiated. No field is validated; every String may be
 * null, and adPositionType defaults to 0.
 */
package com.talratra.guang.adcore.ad.statistics.bean;

/**
 * 广告位信息实体对象
 */
@SuppressWarnings({"unused", "squid:S1610"})
public abstract class AdPositionInfo {

    /**
     * 广告位 DB ID
     */
    public String adPosDbId;

    /**
     * 广告位ID
     */
    public String adPosId;

    /**
     * 会话ID
     */
    public String sessionId;

    /**
     * 广告位名称
     */
    public String adPosName;

    /**
     * 广告位类型ID
     */
    public int adPositionType;

    /**
     * 广告位类型名称
     */
    public String adPositionTypeName;

    /**
     * 请求会话ID
     */
    public String reqSessionId;

    /**
     * 进阶广告位ID
     */
    public String vAdPosId;

    /**
     * 进阶名称
     */
    public String vAdPosName;

    /**
     * 位置ID
     */
    public String positionId;

    /**
     * 输出模式
     */
    public String loadMode;

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    // Returns 0 when the type was never set, since the field is a primitive int.
    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    // reqSessionId is a separate field from sessionId; setting one leaves the other unchanged.
    public String getReqSessionId() {
        return reqSessionId;
    }

    // The accessor pair for vAdPosId keeps a lowercase v after get and set, matching the field
    // name.
    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

}
