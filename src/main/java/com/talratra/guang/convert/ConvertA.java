/*
 * Both methods return an empty string for null or empty input and otherwise hand the text
 * unchanged to the matching Convert method.
 */
package com.talratra.guang.convert;

import android.text.TextUtils;

public class ConvertA {

    public static String decrypt(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return Convert.aDe1(str);
    }

    public static String encrypt(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return Convert.aEn1(str);
    }
}
