/*
 * Keeps two process-wide sets of keys already seen, one of strings and one of ints. The helper
 * methods lock on the set they touch, so their checks and adds on one set run one at a time.
 */
package com.talratra.guang.adcore.ad.controller;

import java.util.HashSet;
import java.util.Set;

public class ShenceStateCache {
    public static final Set<String> stringSet = new HashSet<>();
    public static final Set<Integer> intSet = new HashSet<>();

    public static boolean containsString(String key) {
        boolean result;
        synchronized (stringSet) {
            result = stringSet.contains(key);
        }
        return result;
    }

    public static boolean containsInt(int key) {
        boolean result;
        synchronized (intSet) {
            result = intSet.contains(key);
        }
        return result;
    }

    public static void addString(String key) {
        synchronized (stringSet) {
            stringSet.add(key);
        }
    }

    public static void addInt(int key) {
        synchronized (intSet) {
            intSet.add(key);
        }
    }

}
