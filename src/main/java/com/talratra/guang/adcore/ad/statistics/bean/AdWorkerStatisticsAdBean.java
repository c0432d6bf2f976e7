package com.talratra.guang.adcore.ad.statistics.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 广告工作者统计信息
 */
@SuppressWarnings("WeakerAccess")
@Data
@EqualsAndHashCode
public class AdWorkerStatisticsAdBean {

    // 开始请求广告源时间
    public long startRequestAdSourceTimeMillis;

    // 开始请求时间
    public long startRequestTimeMillis;

    // 广告加载成功的个数
    public int adLoadedSuccessCount;

    // 统计的请求单元数
    public int unitRequestNum;

    // 单元请求类型
    public String unitRequestType;

    // 请求单元的广告统计信息
    public StatisticsAdBean adUnitRequestBean;

    // 是否已经上传单元请求事件
    public volatile boolean hasUploadAdUnitRequestEvent;

    // 广告位是否按广告源请求上传
    public boolean positionIsSourceRequestUpload;

    /**
     * 场次事件上报是否属于延迟事件<br/>
     * true：属于，按照延迟事件统计；false：不属于，正常统计
     */
    public boolean delayUploadMShow;

    // 自动配置的计数
    public int autoConfigWtfCount;

}
