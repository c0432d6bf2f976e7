/*
 * Mutable record of one ad statistics event, holding identifiers of the position, source, unit and
 * session, timings, pricing and outcome codes, filled through setters or by direct writes since
 * every field is public. Derived values are computed on read: the two duration getters subtract
 * stored timestamps, and codeToText turns an error code into a label. setResultCodeAndErrorLevel
 * writes two fields, storing the result code and classifying it into one of the four LEVEL
 * constants; plain setResultCode leaves errorLevel at whatever value it had. Nothing here is
 * synchronized.
 */
package com.talratra.guang.adcore.ad.statistics.bean;

/**
 * 统计事件实体类
 *
 */
@SuppressWarnings("WeakerAccess")
public class StatisticsEventBean {

    // SDK 版本
    public int sdkVersion;

    /**
     * CODE_NONE, CODE_FINISH 都是约定的错误码，非接口返回码
     */
    public final static int CODE_NONE = -1;

    /**
     * Sentinel -2; codeToText renders it as "finish" instead of its number, while CODE_NONE
     * renders as "-1".
     */
    public final static int CODE_FINISH = -2;

    /**
     * 错误等级：达成率请求
     */
    public final static int LEVEL_ONE = 1;

    /**
     * 错误等级：安全巡航
     */
    public final static int LEVEL_TWO = 2;

    /**
     * 错误等级：业务错码打点
     */
    public final static int LEVEL_THREE = 3;

    /**
     * 错误等级：连环call
     */
    public final static int LEVEL_FOUR = 4;

    /**
     * 广告类型：用户广告
     */
    public final static int TYPE_TWO = 2;

    /**
     * 广告类型：管理广告
     */
    public final static int TYPE_FOUR = 4;

    // 错误码
    public int errorCode;

    // 重试次数
    public int retryCount;

    // 开始时间
    public long startTimeMillis;

    // 结束时间
    public Long endTimeMillis;

    // 加载开始时间
    public long loadStartTimeMillis;

    // 加载结束时间
    public long loadEndTimeMillis;

    // 广告位 DB ID
    public String adPosDbId;

    // session Id
    public String sessionId;

    // 请求id
    public String requestId;

    // 广告位名称
    public String adPosName;

    // 进阶广告位id
    public String vAdPosId;

    // 广告位类型
    public int positionType;

    // 广告位类型名称
    public String positionName;

    // 广告源名称
    public String adSourceName;

    // 广告源类型
    public String adSourceType;

    // 广告源id
    public String sourceId;

    // 广告类型
    public String adType;

    // 广告类型名称
    public String adTypeName;

    // 出价
    public double bidPrice;

    // 广告单元id
    public String adUnitId;

    // 错误等级，1:算量，2:安全，3:业务，4:连环call
    public int errorLevel;

    // 结果码
    public int resultCode;

    // 状态码
    public int statusCode;

    // 链路状态
    public boolean success;

    // 结果信息
    public String resultInfo;

    // 价格
    public double price;

    // 广告源出价
    public double ecpm;

    // 广告源出价层级
    public int sourceLevel;

    // 请求广告源次数
    public int requestCount;

    // 最终返回广告数量
    public int adCount;

    // 广告是否缓存
    public Boolean cached;

    // 输出模式
    public String loadMode;

    // 请求会话id
    public String reqSessionId;

    /**
     * 是否为延迟上传事件，true-延迟上传；false-非延迟上传
     */
    public boolean delayUpload;

    public int getPositionType() {
        return positionType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getPositionName() {
        return positionName;
    }

    /**
     * success defaults to false, so an event reads as failed until setSuccess(true) is called.
     */
    public boolean isSuccess() {
        return success;
    }

    public boolean isDelayUpload() {
        return delayUpload;
    }

    /**
     * Returns end minus start, or -1 while endTimeMillis is still null; e.g. start 1000 and end
     * 1750 give 750, and an end earlier than the start gives a negative value other than -1.
     */
    public long getDurationMillis() {
        return endTimeMillis != null ? endTimeMillis - startTimeMillis : -1;
    }

    /**
     * Measures from startTimeMillis to loadStartTimeMillis, not to loadEndTimeMillis; e.g. start
     * 1000 and load start 1200 give 200, while a load start left at 0 with start 1000 gives -1000.
     */
    public long getLoadDurationMillis() {
        return loadStartTimeMillis - startTimeMillis;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    /**
     * Takes a boxed Long so null can mark the event as unfinished, which getDurationMillis reports
     * as -1.
     */
    public void setEndTimeMillis(Long endTimeMillis) {
        this.endTimeMillis = endTimeMillis;
    }

    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setAdSourceName(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public void setAdSourceType(String adSourceType) {
        this.adSourceType = adSourceType;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setErrorLevel(int errorLevel) {
        this.errorLevel = errorLevel;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * 设置结果码，并按结果码得出错误等级
     * @param resultCode 结果码
     */
    public void setResultCodeAndErrorLevel(int resultCode) {
        // The result code is stored first, and every branch below then overwrites errorLevel.
        setResultCode(resultCode);
        // Codes 501 to 504, 506 and 507 map to LEVEL_ONE; e.g. 503 gives 1.
        if (resultCode == 503 || resultCode == 501 || resultCode == 502 || resultCode == 504
                || resultCode == 507 || resultCode == 506) {
            setErrorLevel(LEVEL_ONE);
        } else if (resultCode == 500 || resultCode == 509 || resultCode == 505) {
            setErrorLevel(LEVEL_TWO);
        } else if (resultCode >= 1000) {
            setErrorLevel(LEVEL_THREE);
        } else {
            setErrorLevel(LEVEL_FOUR);
        }
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setLoadStartTimeMillis(long loadStartTimeMillis) {
        this.loadStartTimeMillis = loadStartTimeMillis;
    }

    public void setLoadEndTimeMillis(long loadEndTimeMillis) {
        this.loadEndTimeMillis = loadEndTimeMillis;
    }

    public long getLoadEndTimeMillis() {
        return loadEndTimeMillis;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setSourceLevel(int sourceLevel) {
        this.sourceLevel = sourceLevel;
    }

    public int getSourceLevel() {
        return sourceLevel;
    }

    /**
     * null is allowed and distinct from false; getCached returns it unchanged, so unboxing it
     * without a check throws NullPointerException.
     */
    public void setCached(Boolean cached) {
        this.cached = cached;
    }

    public Boolean getCached() {
        return cached;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setDelayUpload(boolean delayUpload) {
        this.delayUpload = delayUpload;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public long getLoadStartTimeMillis() {
        return loadStartTimeMillis;
    }

    /**
     * Returns null until setEndTimeMillis is given a value.
     */
    public Long getEndTimeMillis() {
        return endTimeMillis;
    }

    public String getAdType() {
        return adType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public int getErrorLevel() {
        return errorLevel;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public String getAdSourceType() {
        return adSourceType;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public double getPrice() {
        return price;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getAdCount() {
        return adCount;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public String getAdTypeName() {
        return adTypeName;
    }

    public void setAdTypeName(String adTypeName) {
        this.adTypeName = adTypeName;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    /**
     * The setter uses a capital V while the getter is getvAdPosId; both read or write vAdPosId.
     */
    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    /**
     * 错误码转文本
     * @param code 接口返回的错误码
     * @return 转换后的错误码描述
     */
    public String codeToText(int code) {
        // Only CODE_FINISH gets a word label; e.g. -2 becomes "finish".
        if (CODE_FINISH == code) {
            return "finish";
        } else if (CODE_NONE == code) {
            // CODE_NONE yields "-1", the same text String.valueOf gives for it below.
            return String.valueOf(-1);
        }
        // Any other code prints as its decimal value, e.g. 503 becomes "503".
        return String.valueOf(code);
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getAdPosName() {
        return adPosName;
    }

    /**
     * Writes positionType despite the name; getPositionType reads it back, and setPositionName
     * writes the separate name field.
     */
    public void setAdPositionType(int positionType) {
        this.positionType = positionType;
    }
}
