/*
 * Holds the inputs for one ad position config request: position, session id, request tag, position
 * and strategy types, cache price, per-source max bid eCPM values and a result listener. Values
 * are set through the Builder, and build assigns them field by field into a new instance.
 * AdConfigNetController.fetchPositionConfig reads them through the getters. The TYPE_ constants
 * name the values realTimeBidType takes, and describeType maps them to display labels.
 */
package com.talratra.guang.adcore.ad.controller;

import com.talratra.guang.adcore.ad.listener.IPositionConfigListener;

import java.util.Map;

public class AdPositionParams {

    /**
     * 广告位类型未知
     */
    public static final int TYPE_UNKNOWN = 0;
    /**
     * 实时竞价算法
     */
    public static final int TYPE_REALTIME_BID = 1;
    /**
     * 算法非竞价
     */
    public static final int TYPE_NON_BID = 2;
    /**
     * 不走算法
     */
    public static final int TYPE_NO_ALGORITHM = 3;

    public String position;// 广告位

    public boolean realtimeBid;// 广告位是否使用实时竞价

    public String sessionId;// 会话ID

    public String requestTag;

    /**
     * A value of 0 or less means no position type, and fetchPositionConfig then skips the
     * first-request flag for types.
     */
    public int positionType;

    /**
     * Sent as the request's max bid eCPM map when not null.
     */
    public Map<String, Double> maxBidEcpmMap;

    public IPositionConfigListener listener;

    /**
     * Sent to the server only when greater than 0.
     */
    public int stgType;

    /**
     * Boxed so that null can mean no cache price; null leaves the request field unset.
     */
    public Double cachePrice;

    /**
     * Expected to hold one of the TYPE_ constants above; only TYPE_REALTIME_BID counts as
     * real-time bidding.
     */
    public int realTimeBidType;

    public int getPositionType() {
        return positionType;
    }

    public boolean isRealtimeBid() {
        return realtimeBid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public int getStgType() {
        return stgType;
    }

    public Double getCachePrice() {
        return cachePrice;
    }

    public int getRealTimeBidType() {
        return realTimeBidType;
    }

    public String getPosition() {
        return position;
    }

    public Map<String, Double> getMaxBidEcpmMap() {
        return maxBidEcpmMap;
    }

    /**
     * True only when realTimeBidType is TYPE_REALTIME_BID and the map holds at least one entry.
     * For example, type 2 with a filled map, or type 1 with an empty map, both give false.
     */
    public boolean hasMaxBidEcpmMap() {
        return isRealTimeBidType() && getMaxBidEcpmMap() != null && getMaxBidEcpmMap().size() != 0;
    }

    public IPositionConfigListener getListener() {
        return listener;
    }

    /**
     * 是否为实时竞价类型
     */
    public boolean isRealTimeBidType() {
        return realTimeBidType == TYPE_REALTIME_BID;
    }

    /**
     * Values outside the four constants fall through the switch and get an empty string.
     */
    public static String describeType(int type) {
        switch (type) {
            case TYPE_UNKNOWN:
                return "未知";
            case TYPE_REALTIME_BID:
                return "实时Bid算法";
            case TYPE_NON_BID:
                return "算法非Bid";
            case TYPE_NO_ALGORITHM:
                return "不走算法";
        }
        return "";
    }
    public static boolean isRealTimeBid(int type) {
        return type == TYPE_REALTIME_BID;
    }

    /**
     * Unset fields keep Java defaults: null for references, 0 for ints and false for realtimeBid.
     */
    public static final class Builder {

        public String position;// 广告位

        public boolean realtimeBid = false;// 是否使用实时竞价，默认是false,非实时竞价

        public String sessionId;

        public String requestTag;

        public int positionType;// 位置类型

        public int stgType;

        public Double cachePrice;

        public int realTimeBidType;

        public IPositionConfigListener listener;

        public Map<String, Double> maxBidEcpmMap;

        public Builder() {
        }

        public AdPositionParams.Builder requestTag(String requestTag) {
            this.requestTag = requestTag;
            return this;
        }

        public AdPositionParams.Builder positionType(int positionType) {
            this.positionType = positionType;
            return this;
        }

        public AdPositionParams.Builder realTimeBidType(int realTimeBidType) {
            this.realTimeBidType = realTimeBidType;
            return this;
        }

        public AdPositionParams.Builder stgType(int stgType) {
            this.stgType = stgType;
            return this;
        }

        public AdPositionParams.Builder cachePrice(Double cachePrice) {
            this.cachePrice = cachePrice;
            return this;
        }

        public AdPositionParams.Builder position(String position) {
            this.position = position;
            return this;
        }

        public AdPositionParams.Builder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public AdPositionParams.Builder listener(IPositionConfigListener listener) {
            this.listener = listener;
            return this;
        }

        public AdPositionParams.Builder maxBidEcpmMap(Map<String, Double> maxBidEcpmMap) {
            this.maxBidEcpmMap = maxBidEcpmMap;
            return this;
        }

        public AdPositionParams.Builder realtimeBid(boolean realtimeBid) {
            this.realtimeBid = realtimeBid;
            return this;
        }

        /**
         * Fields are assigned, not copied, so the params share the map and listener objects with
         * the builder, and a later change to that map shows through both.
         */
        public AdPositionParams build() {
            AdPositionParams params = new AdPositionParams();
            params.position = position;
            params.realtimeBid = realtimeBid;
            params.sessionId = sessionId;
            params.requestTag = requestTag;
            params.positionType = positionType;
            params.listener = listener;
            params.maxBidEcpmMap = maxBidEcpmMap;
            params.stgType = stgType;
            params.cachePrice = cachePrice;
            params.realTimeBidType = realTimeBidType;
            return params;
        }

    }

    public static AdPositionParams.Builder builder() {
        return new AdPositionParams.Builder();
    }

}
