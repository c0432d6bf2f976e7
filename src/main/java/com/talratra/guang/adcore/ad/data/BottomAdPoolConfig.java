/*
 * Holds bottom-pool settings split into a well-configured list and an error list. Both item kinds
 * extend PositionConfigBean and report success by their class rather than by any field value.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * 兜底池配置
 */
public class BottomAdPoolConfig {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public BottomAdPoolConfig() {
    }

    /**
     * Stores the given lists as references without copying them.
     */
    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    /**
     * 单个兜底池
     */
    public abstract static class BottomAdPoolConfigItem extends PositionConfigBean {
        //配置异常时的说明
        public String errorMsg;

        public abstract boolean isSuccess();
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        //池中最少缓存个数
        public int minCacheAdCount;

        @Override
        public boolean isSuccess() {
            // Items of this class report success whatever errorMsg holds.
            return true;
        }
    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
        @Override
        public boolean isSuccess() {
            return false;
        }
    }
}
