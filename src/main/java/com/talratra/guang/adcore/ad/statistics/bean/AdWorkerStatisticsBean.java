package com.talratra.guang.adcore.ad.statistics.bean;

import lombok.Data;

/**
 * 一个广告位一次请求（会话）的 Unit 统计：请求数、填充数、耗时及 Unit 事件是否已上报
 */
@Data
public class AdWorkerStatisticsBean {
    //Unit 事件的统计数据
    public StatisticsAdBean adUnitRequestBean;
    //加载成功的代码位个数
    public int adLoadedSuccessCount;
    //发起请求的代码位个数
    public int unitRequestNum;
    public String unitRequestType;
    //开始请求广告配置、开始请求广告源的时间
    public long startRequestTimeMillis;
    public long startRequestAdSourceTimeMillis;
    //自动化瀑布流构建的代码位个数
    public int autoConfigWtfCount;
    //M_show 延迟到加载结束再上报
    public boolean delayUploadMShow;
    public boolean hasUploadAdUnitRequestEvent;
    //该广告位是否上报广告源请求事件
    public boolean positionIsSourceRequestUpload;
    public String loadMode;
}
