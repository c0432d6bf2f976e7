package com.talratra.guang.adcore.utils.common;

import com.tencent.mmkv.MMKV;

/**
 * 按 id 取 MMKV 存储，多进程共享
 */
public class MMKVUtils {

    public static MMKV mmkvWithID(String id) {
        // Every id opens in multi-process mode, so other processes read and write the same store.
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }
}
