/*
 * Returns the cumulative ad revenue kept as a decimal string in the "ygsdk_arpu" MMKV store.
 */
package com.talratra.guang;

import android.text.TextUtils;

import com.talratra.guang.base.utils.MMKVUtils;

import java.math.BigDecimal;

/**
 * 用户累计 ARPU（广告收益），保存在本地
 */
public class ArpuTracker {

    public static final ArpuTracker INSTANCE = new ArpuTracker();

    public static ArpuTracker getInstance() {
        return INSTANCE;
    }

    /**
     * The stored total; zero until revenue has been recorded.
     */
    public BigDecimal getAccumulativeArpu() {
        String value = MMKVUtils.mmkvWithID("ygsdk_arpu").decodeString("accumulative_arpu");
        // BigDecimal keeps the stored decimal exact; a non-numeric string throws
        // NumberFormatException.
        return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value);
    }
}
