package com.talratra.guang.adcore.core;

import com.talratra.guang.adcore.core.bean.AdExtraRewardInfo;
import com.talratra.guang.adcore.core.bean.ErrorInfo;

/**
 * <p>广告监听器，监听广告加载，进度，点击等事件</p>
 */
public interface IAdListener2 extends IAdListener {
    /**
     * 激励失败
     * @param errorInfo 错误信息
     */
    void onStimulateFail(ErrorInfo errorInfo);

    /**
     * 广告展示失败
     * @param errorInfo 错误信息
     */
    void onAdShowFailed(ErrorInfo errorInfo);
    /**
     * 激励加价时展示
     */
    void onAdExtraReward(AdExtraRewardInfo adExtraRewardInfo);

}
