/*
 * Carries the high-price pool and bottom-pool settings, each split into a normal list and an error
 * list, with per-pool fill rules on HighEcpmPositionConfigItem.
 */
package com.talratra.guang.adcore.ad.data;

import android.text.TextUtils;

import java.util.List;

/**
 * 高价池、兜底池配置（接口 ratePoolConfig）
 */
public class HighEcpmPositionConfigBean {
    //高价池配置
    public List<HighEcpmPositionConfigItem> poolConfigs;
    //配置异常的高价池
    public List<HighEcpmPositionConfigItem> errorPoolConfigs;
    //兜底池配置
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    //配置异常的兜底池
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /**
     * 单个高价池：按广告位类型维护的缓存池及其填充规则
     */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        //竞价门槛
        public Double bidLimitEcpm;
        //池中最少缓存个数
        public int minCacheCount;
        //补充填充的重试间隔区间（秒）与次数
        public int minDuration;
        public int maxDuration;
        public int stepCount;
        //配置异常时的说明
        public String errorMsg;

        public boolean isSuccess() {
            // Unlike bottom-pool items, success here depends on errorMsg: null or empty means
            // success, and any text means an error.
            return TextUtils.isEmpty(errorMsg);
        }
    }
}
