package com.talratra.guang.deviceActivate;

/**
 * 标签作用的常量
 */
public interface ILabelConstants {

    /**
     * 下单
     */
    String ORDER = "ORDER";

    /**
     * 支付成功
     */
    String PAYMENT_SUCCESSFUL = "PAYMENT_SUCCESSFUL";

    /**
     * 拉起支付
     */
    String PULL_UP_PAYMENT = "PULL_UP_PAYMENT";

    /**
     * 留存
     */
    String SUBSCRIBE_TO_STAY = "SUBSCRIBE_TO_STAY";
}
