/*
 * Keeps, per ad position type, the best recent bid result and persists the whole map as JSON in an
 * MMKV store. notifyLoaded records or replaces a bid, notifyShowed marks it displayed, and
 * getBaiduParams turns the stored record into a compact A/B/C/S parameter map. Each change
 * triggers a background write of the full map, and the map is reloaded from storage when the
 * instance is built. Records older than one day are treated as absent.
 */
package com.talratra.guang.adcore.core.managers;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.config.AdConfigCenter;
import com.talratra.guang.adcore.utils.common.MMKVUtils;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 竞价记录管理
 */
public class BidRecordManager {

    public final MMKV storage;
    /**
     * Keyed by adPosType, so each type holds at most one record; the concurrent map lets the
     * worker-thread save iterate while callers change it.
     */
    public final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();

    public void notifyLoaded(boolean fromUnitStrategy,
                             String requestId,
                             String bidSessionId,
                             String bidSourceSessionId,
                             String adPosId,
                             int adPosType,
                             double ecpm,
                             String bidSourceType,
                             boolean isShowed,
                             long requestTime) {
        LogUtils.logv("ygsdk_AD_LOAD_BID_RECORD",
                "RECORD:" + "【notifyLoaded】" + "sourceSessionId=" + bidSessionId + ", ecpm=" + ecpm + ", adPosType=" + adPosType + ", adPosId=" + bidSourceSessionId + ", adPositionId=" + adPosId + ", sourceType=" + bidSourceType + ", fromUnit=" + fromUnitStrategy + ", sessionId=" + requestId + ", isShowed=" + isShowed + ", requestTime=" + requestTime);

        // Without a bid session id or position id the bid is not recorded at all.
        if (bidSessionId == null || adPosId == null) {
            return;
        }
        BidRecordBean bidRecordBean = bidRecords.get(adPosType);

        if (bidRecordBean != null && LogUtils.isLogEnable()) {
            LogUtils.logv("ygsdk_AD_LOAD_BID_RECORD", "RECORD: notifyLoaded: 原bidRecordBean=" + JSON.toJSONString(bidRecordBean));
        }

        // The new bid replaces the stored one when there is none, it is over a day old, it belongs
        // to another requestId, or it pays less; e.g. same session with stored ecpm 10.0 and new
        // 12.5 replaces it, new 8.0 is ignored.
        if (bidRecordBean == null || isExpired(bidRecordBean) || !requestId.equals(bidRecordBean.sessionId) || bidRecordBean.ecpm < ecpm) {
            bidRecords.put(adPosType, new BidRecordBean(requestId, bidSessionId, bidSourceSessionId, adPosId, adPosType, ecpm, bidSourceType, isShowed, requestTime));
            saveAsync();
        }
    }

    public void notifyShowed(String requestId, String sourceSessionId, int adPosType) {
        LogUtils.logv("ygsdk_AD_LOAD_BID_RECORD", "RECORD: notifyShowed: sourceSessionId=" + sourceSessionId + ", adPosType=" + adPosType + ", sessionId=" + requestId);
        BidRecordBean bidRecordBean = bidRecords.get(adPosType);
        if (bidRecordBean != null && sourceSessionId != null) {
            // Only the record whose sourceSessionId matches is marked, so a record that has since
            // been replaced stays unmarked.
            if (sourceSessionId.equals(bidRecordBean.sourceSessionId)) {
                bidRecordBean.isShowed = true;
                saveAsync();
            }
        }
    }

    /*
    该次竞价结果的所竞价资源所来自渠道，1-csj，2-baidu，3-gdt，4-kuaishou，5-other; int型,string传输;
    本次竞价结果的竞价价格，单位为分;int型,string传输;
    对应参数 key 为 {"A":source,"B":price,"C":strategy,"S":isShowed}
    */

    public ArrayMap<String, String> getBaiduParams(int adPosType, boolean fromUnitStrategy) {
        BidRecordBean bidRecordBean = bidRecords.get(adPosType);
        if (bidRecordBean == null) {
            return null;
        }
        // An expired record is dropped and the removal persisted, and the caller gets null as if
        // none existed.
        if (isExpired(bidRecordBean)) {
            bidRecords.remove(adPosType);
            saveAsync();
            return null;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        // Matching is case-sensitive; any other or null source type is sent as "5".
        String sourceVal = "5";
        if ("CSJ".equals(bidRecordBean.sourceType)) {
            sourceVal = "1";
        } else if ("baidu".equals(bidRecordBean.sourceType)) {
            sourceVal = "2";
        } else if ("GDT".equals(bidRecordBean.sourceType)) {
            sourceVal = "3";
        } else if ("KuaiShou".equals(bidRecordBean.sourceType)) {
            sourceVal = "4";
        }
        params.put("A", sourceVal);
        double lossPrice = AdConfigCenter.getInstance().getLossPrice().doubleValue();
        // Adds the configured loss price, scales by 100 and truncates: ecpm 10.0 with loss price
        // 0.25 gives "1025".
        params.put("B", (int) ((bidRecordBean.ecpm + lossPrice) * 100) + "");
        params.put("C", fromUnitStrategy ? "3" : "1");
        params.put("S", bidRecordBean.isShowed ? "1" : "0");
        return params;
    }

    public static BidRecordManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Loads persisted records synchronously, so building the instance includes reading and parsing
     * the stored JSON.
     */
    public BidRecordManager() {
        storage = MMKVUtils.mmkvWithID("BID_RECORD");
        loadRecords();
    }

    public final void loadRecords() {
        String cacheStr = storage.decodeString("KEY_BID_RECORD", "");
        // An empty or missing entry leaves the map empty; parsed records are merged over whatever
        // is already present.
        if (!TextUtils.isEmpty(cacheStr)) {
            LogUtils.logv("ygsdk_AD_LOAD_BID_RECORD", "RECORD: cacheStr=" + cacheStr);
            TypeReference<Map<Integer, BidRecordBean>> type = new TypeReference<Map<Integer, BidRecordBean>>() {
            };
            Map<Integer, BidRecordBean> temp = JSON.parseObject(cacheStr, type);
            if (temp != null && !temp.isEmpty()) {
                bidRecords.putAll(temp);
            }
        }
    }

    public final boolean isExpired(BidRecordBean bidRecordBean) {
        long now = System.currentTimeMillis();
        long ONE_DAY = 24 * 60 * 60 * 1000L;
        // Expired only when strictly more than 86,400,000 ms have passed since the request time.
        return now - bidRecordBean.requestTime > ONE_DAY;
    }

    public final void saveAsync() {
        // The write runs off the calling thread, so it stores the map as it is when the task runs,
        // not when it was queued.
        ThreadUtils.runInGlobalWorkThread(this::saveRecords);
    }

    private void saveRecords() {
        String currentStr = JSON.toJSONString(bidRecords);
        LogUtils.logv("ygsdk_AD_LOAD_BID_RECORD", "RECORD: currentStr=" + currentStr);
        storage.encode("KEY_BID_RECORD", currentStr);
    }

    /**
     * INSTANCE is created on first access through class initialization, which the JVM performs
     * once.
     */
    public static final class InstanceHolder {
        public static final BidRecordManager INSTANCE = new BidRecordManager();
    }
}
