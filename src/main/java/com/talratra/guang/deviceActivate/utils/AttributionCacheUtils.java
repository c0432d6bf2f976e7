/*
 * Reads and writes one cached black-list package string in the shared "scenesdkother" preferences.
 * Each call opens a fresh preferences wrapper on the application context, so nothing is held
 * between calls.
 */
package com.talratra.guang.deviceActivate.utils;

import com.blankj.utilcode.util.Utils;
import com.talratra.guang.base.utils.sp.SharePrefenceUtils;

/**
 * 归因相关的本地缓存
 */
public class AttributionCacheUtils {

    private static SharePrefenceUtils prefs() {
        return new SharePrefenceUtils(Utils.getApp(), "scenesdkother");
    }

    /**
     * 缓存的黑名单包名列表（JSON）
     */
    public static String getPkgStr() {
        return prefs().getString("key_black_pkg_list");
    }

    public static void setPkgStr(String pkgStr) {
        prefs().putString("key_black_pkg_list", pkgStr);
    }
}
