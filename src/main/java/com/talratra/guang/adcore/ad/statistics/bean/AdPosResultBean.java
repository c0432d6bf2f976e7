/*
 * Result report for an ad position; its three JSONField names are what StatisticsFieldFilter
 * collects as allowed keys.
 */
package com.talratra.guang.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 广告位结果上报的实体对象
 */
public class AdPosResultBean extends BaseStatisticsBean {

    @JSONField(name = "adpos_id")
    public String adPosId;

    @JSONField(name = "error_type")
    public String errorType;

    @JSONField(name = "result_info")
    public String resultInfo;

}
