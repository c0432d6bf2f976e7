package com.talratra.guang.adcore.ad.data;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashMap;

import lombok.Data;

/**
 * 广告位（物理位）配置：瀑布流代码位列表、Bid代码位列表及策略信息
 * JSON 字段名与接口一致（configs、supportCacheStatus、cacheAfterShow、outSort、inSort、ecpm...）
 */
@Data
public class PositionConfigBean {
    //瀑布流代码位
    @JSONField(name = "configs")
    public ArrayList<PositionConfigItem> adConfig;
    //Bid代码位
    public ArrayList<PositionConfigItem> bidConfigs;
    //广告位类型
    public int adPositionType;
    public String adPositionTypeName;
    public String adPosName;
    //人群包
    public String audienceId;
    public String crowdId;
    //广告位数据库id
    public String cpAdPosId;
    //虚拟位
    @JSONField(name = "vadPosId")
    public String vAdPosId;
    public String vadPosName;
    //高价池、兜底池配置的池id和名称
    public String adPoolId;
    public String adPoolName;
    //策略组
    public String stgId;
    public String stgName;
    public String moduleId;
    public String moduleName;
    //拦截信息
    public String limitStg;
    public ArrayList<String> limitAdId;
    public ArrayList<String> limitPlatform;
    //展示后缓存为空时自动补充
    @JSONField(name = "cacheAfterShow")
    public boolean cacheEmptyAutoPush;
    //缓存不为空时自动比价
    @JSONField(name = "priceRatioStatus")
    public boolean cacheNotEmptyAutoBidding;
    //是否支持缓存
    @JSONField(name = "supportCacheStatus")
    public boolean enableCache;
    //是否支持高价池缓存
    @JSONField(name = "highStatus")
    public boolean enableCacheHighEcpmAdPool;
    //请求间隔
    public int intervalTime;
    public boolean muted;
    //stg策略相同，使用上一次的缓存配置
    public boolean usePreStg;
    //算法策略
    public boolean algStrategy;
    public HashMap<String, Double> predictEcpmMap;
    public String predictId;
    //瀑布流填充个数
    public int fillAdTargetNum = 1;
    //bid展示门槛
    public double bidEcpmLimit;
    //自动化瀑布流
    public int autoStrategyType;
    public String autoStrategyId;
    //实时Bid算法类型
    public int bidStrategyType;
    public String ip;
    //展示次数限制
    public int showLimit;
    //展示次数限制的价格门槛，未下发时为Integer.MAX_VALUE
    public int ecpmLimit = Integer.MAX_VALUE;
    //使用了缓存（持久化）的配置
    public boolean configFromCache;
    //请求失败时使用的本地缓存配置
    public boolean localCacheConfig;
    //使用了预置策略
    public boolean usePresetCache;
    public String useLocalStgReason;

    /**
     * 瀑布流与Bid都没有代码位
     */
    public boolean isEmpty() {
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /**
     * 自动化瀑布流：按广告位类型（手动配置）或按策略ID（自动配置）生成Ecpm分段
     */
    public boolean isAutoStrategy() {
        return autoStrategyType == AutoStrategyConfig.AUTO_CONFIG || autoStrategyType == AutoStrategyConfig.MANUAL_CONFIG;
    }

    /**
     * 实时Bid算法
     */
    public boolean isBidStrategy() {
        return bidStrategyType > 0;
    }

    /**
     * 代码位配置
     */
    @Data
    public static class PositionConfigItem {
        public String adId;
        public String adName;
        public String adPlatform;
        public int adStyle;
        public int adType;
        public String adTypeName;
        public boolean openShare;
        //分层优先级
        @JSONField(name = "outSort")
        public int priorityS;
        //层内权重
        @JSONField(name = "inSort")
        public int weightL;
        //1：Bidding
        public int property;
        //是否上报真实ecpm
        public int revealEcpm;
        public int shakeStatus;
        //代码位价格
        @JSONField(name = "ecpm")
        public Double thirdEcpm;
        public boolean useIcon;
        //以下为广告位配置的信息
        public String adProductID;
        public String adPositionID;
        public String vAdPosId;
        public String vadPosName;
        public String stgId;
        public String stgName;
        public String crowdId;
        public String moduleId;
        public String moduleName;
        public String cpAdPosId;
        public String adPosName;
        public int adPositionType;
        public String adPositionTypeName;
        public int maxShowCount;
        public int ecpmLimit = Integer.MAX_VALUE;
        public boolean muted;
        public String ip;
        public String autoStrategyId;
        public int autoStrategyType;
        public int bidStrategyType;
        public boolean usePresetCache;
        public String useLocalStgReason;

        /**
         * 没有价格的代码位按0处理
         */
        public double getEcpmPrice() {
            return thirdEcpm == null ? 0 : thirdEcpm;
        }

        /**
         * 展示次数记录的key：人群ID-物理位/虚拟位ID-代码位；没有配置展示次数上限时为null
         */
        public String getRecordShowCountKey() {
            if (maxShowCount <= 0) {
                return null;
            }
            String position = TextUtils.isEmpty(vAdPosId) ? adPositionID : vAdPosId;
            return crowdId + "-" + position + "-" + adId;
        }
    }
}
