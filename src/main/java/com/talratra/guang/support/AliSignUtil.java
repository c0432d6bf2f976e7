package com.talratra.guang.support;

/**
 * 服务端下发的支付宝授权参数串
 */
public class AliSignUtil {

    /**
     * The parameter string as the Alipay SDK takes it: trimmed, with HTML-escaped separators
     * ("&amp;") turned back into "&".
     */
    public static String format(String sign) {
        // Null gives "", never null. E.g. " a=1&amp;b=2 " gives "a=1&b=2".
        return sign == null ? "" : sign.trim().replace("&amp;", "&");
    }
}
