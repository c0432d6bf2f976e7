/*
 * Result of a WeChat authorization, holding a code, error text, token, ids and a nested profile.
 * UserInfo here means the nested class, not com.talratra.guang.base.beans.UserInfo, so code that
 * uses both must qualify one. accessToken has only a setter, and the nested profile's province,
 * city, country and privilege have only getters, so those are written through their public fields.
 */
package com.talratra.guang.base.beans.wx;

/**
 * 微信授权登录结果，resultCode 为 0 表示成功
 */
public class WxLoginResult {

    public int resultCode;
    public String errMsg;
    public UserInfo userInfo;
    public String accessToken;
    public String unionId;
    public String openId;
    /** 账号之前已绑定过微信 */
    public boolean hasBindBefore;

    /**
     * Only a code of exactly 0 succeeds; because an int defaults to 0, a new instance reads as
     * success until a nonzero code is set.
     */
    public boolean isSuccess() {
        return resultCode == 0;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isHasBindBefore() {
        return hasBindBefore;
    }

    public void setHasBindBefore(boolean hasBindBefore) {
        this.hasBindBefore = hasBindBefore;
    }

    @Override
    public String toString() {
        // accessToken and userInfo are left out of the output.
        return "WxLoginResult{resultCode=" + resultCode + ", errMsg='" + errMsg + "', openId='" + openId
                + "', unionId='" + unionId + "', hasBindBefore=" + hasBindBefore + "}";
    }

    /**
     * 微信用户资料
     */
    public static class UserInfo {
        public int sex;
        public String nickName;
        public String iconUrl;
        public String province;
        public String city;
        public String country;
        public String privilege;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getPrivilege() {
            return privilege;
        }
    }
}
