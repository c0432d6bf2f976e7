/*
 * Orders cache snapshots by eCPM, highest first, with equal values counting as equal; a null
 * argument throws NullPointerException.
 */
package com.talratra.guang.adcore.ad.cache;

import java.util.Comparator;

public class ValidCacheComparator extends EcpmSorter implements Comparator<ValidCache> {
    @Override
    public int compare(ValidCache v1, ValidCache v2) {
        double ecpm1 = v1.ecpm;
        double ecpm2 = v2.ecpm;
        // 本身或ecpm相等，返回相等
        if (v1 == v2 || ecpm1 == ecpm2) {
            return 0;
        } else {
            // 本身不相等时，返回调父类的compareEcpm方法比较ecpm的结果
            return compareEcpm(ecpm1, ecpm2);
        }
    }
}
