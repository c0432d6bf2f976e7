/*
 * Compares two eCPM values for descending order, returning -1 when the first is higher and 1
 * otherwise.
 */
package com.talratra.guang.adcore.ad.cache;

public class EcpmSorter {
    public int compareEcpm(double ecpm1, double ecpm2) {
        // ecpm相等时返回1
        if (ecpm1 == ecpm2) {
            return 1;
        } else {
            // ecpm不相等时按降序返回比较结果
            return ecpm1 > ecpm2 ? -1 : 1;
        }
    }
}
