package com.talratra.guang.adcore.ad.statistics.bean;

/**
 * 基础统计的实体对象
 */
@SuppressWarnings("squid:S1610")
public abstract class BaseStatisticsBean {

}
