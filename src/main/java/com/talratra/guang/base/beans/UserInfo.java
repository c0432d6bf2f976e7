/*
 * Serializable account bean with public fields and getters but no setters, so it is filled by
 * direct field writes or deserialization. toString prints only five fields; accessToken, the
 * WeChat ids, the IP and the others stay out of it.
 */
package com.talratra.guang.base.beans;

import java.io.Serializable;

/**
 * 账号信息：设备登录后由服务端下发，微信、支付宝绑定后补充对应字段
 */
public class UserInfo implements Serializable {

    public String userId;
    public String deviceId;
    /** 性别，取自微信 */
    public int sex;
    public String headImgUrl;
    public String weixinName;
    public String weixinOpenId;
    public String weixinUnionId;
    public String accessToken;
    public String aliUserId;
    public int mustangUserNum;
    public String currentIp;
    public String currentCity;

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public String getWeixinOpenId() {
        return weixinOpenId;
    }

    public String getWeixinUnionId() {
        return weixinUnionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public int getMustangUserNum() {
        return mustangUserNum;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    /**
     * Fields left out here still travel with the object when it is serialized.
     */
    @Override
    public String toString() {
        return "UserInfo{userId='" + userId + "', deviceId='" + deviceId + "', weixinName='" + weixinName
                + "', aliUserId='" + aliUserId + "', currentCity='" + currentCity + "'}";
    }
}
