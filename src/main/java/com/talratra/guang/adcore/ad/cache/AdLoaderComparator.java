/*
 * Orders ad loaders by eCPM, highest first; a null loader counts as eCPM -1, so it sorts after any
 * loader with a higher eCPM.
 */
package com.talratra.guang.adcore.ad.cache;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class AdLoaderComparator extends EcpmSorter implements Comparator<AdLoader> {
    @Override
    public int compare(AdLoader l1, AdLoader l2) {
        double ecpm1 = -1;
        double ecpm2 = -1;
        if (l1 != null) {
            ecpm1 = l1.getEcpmByProperty();
        }
        if (l2 != null) {
            ecpm2 = l2.getEcpmByProperty();
        }
        // l1 == l2 或ecpm相等，返回相等
        if (l1 == l2 || ecpm1 == ecpm2) {
            return 0;
        } else {
            // 返回ecpm1和ecpm2的比较结果
            return compareEcpm(ecpm1, ecpm2);
        }
    }
}
