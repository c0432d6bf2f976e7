/*
 * Holds the settings one ad loader strategy group needs to pick and run an ad worker: ids,
 * priority, listener, context, worker params and auto or bid strategy flags. copy() duplicates
 * these so that each copy can change its own values while sharing a single CommonParams. Through
 * that shared object, all copies see one fill counter and one success priority. Lombok's @Data
 * adds getters, setters, equals and hashCode on top of the public fields.
 */
package com.talratra.guang.adcore.ad.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.core.IAdListener2;
import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.adcore.core.YGAdHolderParams;
import com.talratra.guang.base.common.ad.YGAdRequest;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;

/**
 * 参数类，用于管理ad加载器中的策略组参数
 * 该类用于封装策略组ID、类型等信息，以及提供相关的操作方法
 */
@Data
public class AdGroupParams {
    //当前策略组选择的worker
    public YGAdHolder targetWorker;
    //优先级
    public int priorityS;
    //广告产品ID
    public String adProductID;
    //广告位id
    public String adPositionID;
    //监听器，需要检测为空
    @Nullable
    public IAdListener2 listener;
    //上下文对象
    public Context context;
    //广告work初始化参数
    public YGAdHolderParams adWorkerParams;
    //当前广告对应策略组ID
    public String stgId;
    //策略组类型
    public int adPositionType;
    //回话id
    public String sessionId;
    //是否发起自动策略获取任务
    public boolean autoStrategy;
    //自动化信息标识id
    public String autoStrategyId;
    //自动化信息标识type
    public int autoStrategyType;
    //竞价
    public boolean isBidStrategy;
    //同一产品ID标识id 尝试复用广告次数
    public int configFillCount;
    //公共参数，复制出的对象共用同一实例
    public CommonParams commonParams;
    
    // autoStrategyType is copied as well
    public AdGroupParams copy() {
        // Shallow copy: every reference field, including listener, context, adWorkerParams and
        // commonParams, is shared with the source.
        AdGroupParams adGroupParams = new AdGroupParams();
        // Assignments are plain field copies, so primitives and strings become independent in the
        // copy, while mutable objects such as targetWorker still point to the same instance.
        adGroupParams.targetWorker = targetWorker;
        adGroupParams.priorityS = priorityS;
        adGroupParams.adProductID = adProductID;
        adGroupParams.adPositionID = adPositionID;
        adGroupParams.listener = listener;
        adGroupParams.context = context;
        adGroupParams.adWorkerParams = adWorkerParams;
        adGroupParams.stgId = stgId;
        adGroupParams.adPositionType = adPositionType;
        adGroupParams.sessionId = sessionId;
        adGroupParams.autoStrategy = autoStrategy;
        adGroupParams.autoStrategyId = autoStrategyId;
        adGroupParams.autoStrategyType = autoStrategyType;
        adGroupParams.isBidStrategy = isBidStrategy;
        adGroupParams.configFillCount = configFillCount;
        // Sharing this reference is what lets a fill counted through any copy show up in every
        // other copy and in the source.
        adGroupParams.commonParams = commonParams;
        return adGroupParams;
    }

    @Override
    public String toString() {
        // Written by hand, which overrides the Lombok-generated toString. It also prints
        // autoStrategyType.
        return "ParameterAdLoaderStratifyGroup(targetWorker=" + targetWorker + ", priorityS=" + priorityS
                + ", adProductID=" + adProductID + ", adPositionID=" + adPositionID + ", listener=" + listener
                + ", context=" + context + ", adWorkerParams=" + adWorkerParams + ", stgId=" + stgId
                + ", adPositionType=" + adPositionType + ", sessionId=" + sessionId + ", autoStrategy=" + autoStrategy
                + ", autoStrategyId=" + autoStrategyId + ", autoStrategyType=" + autoStrategyType
                + ", isBidStrategy=" + isBidStrategy + ", configFillCount=" + configFillCount
                + ", commonParams=" + commonParams + ")";
    }
    
    /**
     * State that every copy of one AdGroupParams shares, so writes here are seen across the whole
     * family of copies.
     */
    @Data
    public static class CommonParams {
        /**
         * No Lombok setter is generated, which leaves incrementWtfFillCount as the synchronized
         * way to change the counter.
         */
        @Setter(AccessLevel.NONE)
        public volatile int wtfFillCount = 0;
        public int wtfCallSuccessPriority;
        public YGAdRequest sceneAdRequest;
        public long configTimeCost;
    
    
        /**
         * 增加该层级填充数量计数
         * 该方法用于安全地递增填充计数器，确保在多线程环境下不会有数据竞争问题
         */
        public synchronized void incrementWtfFillCount() {
            // volatile alone would not make += atomic, because it is a read then a write; the lock
            // stops two threads from both reading 3 and storing 4, so they end at 5. volatile
            // still lets unlocked reads see the newest count.
            wtfFillCount += 1;
        }

        @Override
        public String toString() {
            // Prints only its own fields and never the owning AdGroupParams, so the outer toString
            // does not recurse.
            return "ParameterAdLoaderStratifyGroup.CommonParams(wtfFillCount=" + wtfFillCount
                    + ", wtfCallSuccessPriority=" + wtfCallSuccessPriority + ", sceneAdRequest=" + sceneAdRequest
                    + ", configTimeCost=" + configTimeCost + ")";
        }
    }
}
