package com.talratra.guang.deviceActivate;

import java.util.List;

/**
 * desc   :激活接口返回的数据bean
 */
public class DeviceActivateBean extends PrejudgeNatureBean {

    /**********激活接口使用的参数**************/
    public boolean status;
    /** 归因id  */
    public String materialId;
    /** 归因策划账号id  */
    public String materialAccountId;
    /** 注销时间，毫秒时间戳 */
    public Long applyCancelTime;
    /** 用户手机是否客服注销过 */
    public boolean isCancelAccount;
    /** 是否可以马上注销账号 */
    public boolean isCanCancel;
    /** 注销说明页面通知弹窗文案 */
    public String noticeTitle;
    /** 注销说明页面通知弹窗内容 */
    public String noticeContent;
    /** 是否显示通知 */
    public boolean isShowNotice;


    /**
     * 客制化渠道码
     */
    public List<String> customizeCodeList;

    /** 客户端重试启动的延迟时间 */
    public Integer retryAppStartDelay;

    /** 渠道：归因渠道，方便定位问题 */
    public String marketingPlatform;
    /** 创意id，方便定位问题 */
    public String winningIdea;

    /** 城市 */
    public String city;
    /** 省份 */
    public String province;
}
