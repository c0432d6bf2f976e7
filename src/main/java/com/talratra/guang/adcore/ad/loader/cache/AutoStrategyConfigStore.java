/*
 * Keeps one AutoStrategyConfig in a static field, loading it lazily from JSON stored in MMKV on
 * the first read. Every write serializes the whole config back and records the current time under
 * KEY_LOCAL_TIME. The two update methods replace the table with a matching strategy id in the v2
 * or v1 list, or append a new one. All entry points lock the class, so a read-modify-save sequence
 * is not interleaved with another.
 */
package com.talratra.guang.adcore.ad.loader.cache;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.AutoStrategyConfig;
import com.talratra.guang.adcore.utils.common.MMKVUtils;
import com.talratra.guang.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 自动策略（Ecpm分段）配置的存储：内存一份，MMKV 持久化一份，并记录写入时间供请求防抖使用
 */
public class AutoStrategyConfigStore {

    public static final String MMKV_ID = "CONFIG_AUTO_STRATEGY_CONFIG";
    public static final String KEY_CONFIG = "CONFIG_AUTO_STRATEGY_CONFIG";
    public static final String KEY_LOCAL_TIME = "CONFIG_AUTO_STRATEGY_CONFIG_LOCAL_TIME";

    public static volatile AutoStrategyConfig config;

    public static boolean hasAutoStrategyConfig() {
        return getAutoStrategyConfig() != null;
    }

    public static synchronized AutoStrategyConfig getAutoStrategyConfig() {
        // Storage is read only while the field is null. A missing key or a parse failure leaves it
        // null, so the next call tries again.
        if (config == null) {
            try {
                String json = storage().decodeString(KEY_CONFIG, null);
                if (json != null) {
                    config = JSON.parseObject(json, AutoStrategyConfig.class);
                }
            } catch (Exception e) {
                LogUtils.logw("ygsdk_AUTO_STG", "读取自动策略缓存失败：" + e.getMessage());
            }
        }
        return config;
    }

    public static synchronized void putAutoStrategyConfig(AutoStrategyConfig item) {
        config = item;
        save();
    }

    /**
     * 更新或加入一个 v2 策略（下载的策略文件解析后）
     */
    public static synchronized void updateAutoStrategyConfig(AutoStrategyConfig.AutoStrategyConfigTables tables) {
        // With nothing stored yet, an empty config is created and kept in the field before the
        // list is changed.
        AutoStrategyConfig current = currentOrNew();
        current.setAutoV2Strategies(replace(current.getAutoV2Strategies(), tables));
        save();
    }

    /**
     * 更新或加入一个 v1 策略（接口直接下发的表）
     */
    public static synchronized void refreshFlashCache(AutoStrategyConfig.AutoStrategyConfigTables tables) {
        AutoStrategyConfig current = currentOrNew();
        current.setAutoStrategies(replace(current.getAutoStrategies(), tables));
        save();
    }

    private static AutoStrategyConfig currentOrNew() {
        AutoStrategyConfig current = getAutoStrategyConfig();
        if (current == null) {
            current = new AutoStrategyConfig();
            config = current;
        }
        return current;
    }

    /**
     * Builds a new list that drops null items and any item whose id equals the new table's id,
     * then appends the new table at the end. Ids A, B, C updated with B give A, C, B.
     * Objects.equals treats two null ids as equal. tables must not be null.
     */
    private static ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> replace(ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> list, AutoStrategyConfig.AutoStrategyConfigTables tables) {
        ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> result = new ArrayList<>();
        if (list != null) {
            for (AutoStrategyConfig.AutoStrategyConfigTables item : list) {
                if (item != null && !Objects.equals(item.getAutoStrategyId(), tables.getAutoStrategyId())) {
                    result.add(item);
                }
            }
        }
        result.add(tables);
        return result;
    }

    private static void save() {
        MMKV mmkv = storage();
        // The whole config is rewritten each time, and the timestamp is stored as epoch
        // milliseconds alongside it.
        mmkv.encode(KEY_CONFIG, JSON.toJSONString(config));
        mmkv.encode(KEY_LOCAL_TIME, System.currentTimeMillis());
    }

    private static MMKV storage() {
        return MMKVUtils.mmkvWithID(MMKV_ID);
    }
}
