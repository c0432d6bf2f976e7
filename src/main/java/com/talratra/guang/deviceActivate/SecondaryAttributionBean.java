/*
 * Plain data holder for second-attribution parameters and for the account-cancellation and notice
 * fields that activation returns; it has no logic, and applyCancelTime, being a Long, may be null.
 */
package com.talratra.guang.deviceActivate;

import java.util.List;

/**
 * 二次归因参数，以及激活接口下发的账号注销相关信息
 */
public class SecondaryAttributionBean {

    public boolean status;
    public String winningIdea;
    public String materialId;
    public String materialAccountId;
    public String marketingPlatform;
    public String city;
    public String province;
    /** 首次查询是否返回激活 */
    public boolean reCallState;
    /** 距离激活后的时间（毫秒） */
    public long reCallTime;
    public boolean isCancelAccount;
    public boolean isCanCancel;
    public Long applyCancelTime;
    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;
    public List<String> customizeCodeList;
}
