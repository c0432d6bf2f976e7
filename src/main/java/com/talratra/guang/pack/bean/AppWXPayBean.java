/*
 * Holds the WeChat Pay parameters that fastjson parses from the server's order reply. The
 * JSONField names map the lowercase reply keys, and "package" needs a different field name because
 * it is a Java keyword.
 */
package com.talratra.guang.pack.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 服务端下单返回的微信支付参数
 */
public class AppWXPayBean {
    public String appid;
    @JSONField(name = "partnerid")
    public String partnerId;
    @JSONField(name = "prepayid")
    public String prepayId;
    //微信支付参数中的 package
    @JSONField(name = "package")
    public String replacePackage;
    @JSONField(name = "noncestr")
    public String nonceStr;
    public String timestamp;
    public String sign;
}
