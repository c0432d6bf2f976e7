/*
 * Carries one ad's data inside the SDK: its source type, code position id, download package name,
 * ids for the server response, session and strategy group, display type and ecpm. Each field has a
 * plain getter and setter, but the fields are also public, so callers can set them either way.
 */
package com.talratra.guang.adcore.ad.data;

import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 此类包含了在内聚SDK内 以广告维度的信息
 */
public class AdInfo {

    public AdSourceType adSourceType;
    public String adCodeId;            //广告的代码位id
    public String adAppPackageName;    //广告中的下载包名
    public String sourceId;            //广告从服务端请求返回的id
    public String sessionId;           //本次会话整体生命周期的id
    public int adPositionType;          //广告的展示方式
    public String stgId;               //使用的策略组id
    /**
     * Defaults to true, so a reward verification is sent unless a caller sets this to false.
     */
    public boolean rewardVerify = true; //是否发送激励验证
    /**
     * Boxed Boolean, so it can stay null when not yet known, apart from true and false;
     * isSameResource returns that null unchanged.
     */
    public Boolean isSameResource;      //是否与展示的广告为同一广告
    public double ecpm;
    /**
     * Interface fields are implicitly public static final, so these act as int constants such as
     * REWARD_RESULT_CODE.SUCCESS.
     */
    public interface REWARD_RESULT_CODE {
        int FAIL = -1;
        int UNKNOWN = 0;
        int SUCCESS = 1;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public AdSourceType getAdSourceType() {
        return adSourceType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getStgId() {
        return stgId;
    }

    public boolean isRewardVerify() {
        return rewardVerify;
    }

    public Boolean isSameResource() {
        return isSameResource;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setAdSourceType(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    /**
     * The setter is named setIsSameResource while the getter is isSameResource, so bean tools that
     * expect matching names may not pair them.
     */
    public void setIsSameResource(Boolean sameResource) {
        isSameResource = sameResource;
    }

    public void setRewardVerify(boolean rewardVerify) {
        this.rewardVerify = rewardVerify;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

}
