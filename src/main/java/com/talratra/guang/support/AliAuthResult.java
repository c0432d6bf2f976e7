/*
 * Parses the map an Alipay auth call returns. resultStatus and memo are copied directly. The
 * "result" string is split on "&" into key=value pairs, and only alipay_open_id and user_id are
 * kept. A null map or an empty result leaves the fields that were not reached null. Example:
 * result `user_id="u1"&alipay_open_id=abc` with removeBrackets true gives aliUserId "u1" and
 * alipayOpenId "abc".
 */
package com.talratra.guang.support;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus、memo，以及 result 串（a=b&c=d）中的 alipay_open_id、user_id 等
 */
public class AliAuthResult {

    public String resultStatus;
    public String memo;
    public String alipayOpenId;
    public String aliUserId;

    /**
     * @param removeBrackets values in result may come quoted ("..."); true strips the quotes
     */
    public AliAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // Splits at the first '=' only, so a value may itself contain '='; a pair with no '='
            // is skipped.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // The length check stops a lone '"' from being treated as both the opening and the
            // closing quote; for example `"x"` becomes x, while `"x` is kept as it is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, eq);
            // If a key appears twice, the later pair's value wins.
            if ("alipay_open_id".equals(key)) {
                alipayOpenId = value;
            } else if ("user_id".equals(key)) {
                aliUserId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getAliUserId() {
        return aliUserId;
    }
}
