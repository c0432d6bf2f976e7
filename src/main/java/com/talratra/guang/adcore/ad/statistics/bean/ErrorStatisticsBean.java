package com.talratra.guang.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 错误信息上报的实体对象
 */
@SuppressWarnings("unused")
public class ErrorStatisticsBean extends BaseStatisticsBean {

    /**
     * 错误来源
     */
    @JSONField(name = "error_src")
    public String errorSource;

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
