/*
 * Opens an MMKV store by id in multi-process mode, shared across processes.
 */
package com.talratra.guang.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * SDK 的 MMKV 存储，各进程共用
 */
public class MMKVUtils {

    public static MMKV mmkvWithID(String id) {
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }
}
