package com.talratra.guang.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 结果信息上报的实体对象
 */
@SuppressWarnings("unused")
public class ResultStatisticsBean extends BaseStatisticsBean {

    /**
     * 错误类型
     */
    @JSONField(name = "error_type")
    public String errorType;

    /**
     * 结果信息字符串
     */
    @JSONField(name = "result_info")
    public String resultInfo;

}
