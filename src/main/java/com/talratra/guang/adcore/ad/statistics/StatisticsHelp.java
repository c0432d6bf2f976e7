/*
 * Builds and sends the analytics events of the ad pipeline. Most static methods copy fields from a
 * StatisticsAdBean or StatisticsEventBean into an org.json JSONObject under fixed key names, then
 * pass it to the singleton's trackEvent or trackNormalEvent. Shared helpers fill common key
 * groups, and because JSONObject.put replaces an existing key, the order of calls decides which
 * value a key ends with. Both track methods run the payload through buildEventParams, which adds
 * the device and app attributes held in commonParams plus the per-call network, location and
 * timestamp, before UploadShenceController records the event.
 */
package com.talratra.guang.adcore.ad.statistics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.talratra.guang.adcore.ad.controller.UploadShenceController;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.config.AdConfigCenter;
import com.talratra.guang.adcore.ad.statistics.bean.BaseStatisticsBean;
import com.talratra.guang.adcore.ad.statistics.bean.StatisticsAdBean;
import com.talratra.guang.adcore.ad.statistics.bean.StatisticsEventBean;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.adcore.core.bean.ErrorInfo;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.services.IUserProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.base.utils.SceneUtil;
import com.talratra.guang.base.utils.device.Machine;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.net.NetUtil;
import com.talratra.guang.base.utils.thread.ThreadUtils;
import com.talratra.guang.sensorsdata.StatisticsDataAUtils;
import com.talratra.guang.sensorsdata.utils.NetworkUtils;
import com.talratra.guang.statistics.third_party.ThirdPartyFactory;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class holds no per-event state. The only instance field is the commonParams map, built once
 * when the instance is constructed, and every static event method reaches that instance through
 * getInstance().
 */
public class StatisticsHelp {

    /**
     * Maps a result code to the message or messages that isErrorMessageMatch accepts for it. A
     * value may join several accepted messages with the token XMILESOR. An empty value accepts any
     * message for its code. Codes that are not in the map never match.
     */
    public static final Map<Integer, String> errorMessageMap  = new HashMap<>();

    /**
     * Log tag for the formatted JSON dumps printed in debug builds, both by buildEventParams and
     * by the dropped-request branches of adSourceRequestStatistic.
     */
    public static String AD_LOG_TAG = "ygsdk_AD_STATIST";

    static {
        // Each message must equal the whole reported message text. No partial or case-insensitive
        // comparison is made, so a code only matches if its exact expected message is reported
        // alongside it.
        errorMessageMap.put(310001,"appid不存在");
        errorMessageMap.put(40021,"apk签名SHA1值与媒体平台录入的SHA1不一致");
        errorMessageMap.put(40006,"广告位ID不合法");
        errorMessageMap.put(40004,"视频资源缓存失败");
        errorMessageMap.put(40003,"广告数据为空");
        // This value is split on XMILESOR into two accepted messages. Code 20001 matches if the
        // reported message equals either part.
        errorMessageMap.put(20001,"该代码位设置了底价，此次出价未过底价XMILESOR因屏蔽导致的广告填充不足，请优化平台中该代码位的屏蔽内容。如关键词屏蔽和包名屏蔽是否过多");
        errorMessageMap.put(6000,"未知错误，详细码：102006");
        errorMessageMap.put(5004,"没有广告");
        // The empty message makes code 200 match whatever message comes with it, because
        // isErrorMessageMatch returns true before it compares any text.
        errorMessageMap.put(200,"");
    }

    /**
     * This map is computed once for each constructed instance and is unmodifiable.
     * buildEventParams copies it into a fresh JSONObject on every event, so the per-event keys it
     * adds never change this map.
     */
    public final Map<String, Object> commonParams = buildCommonParams();

    public StatisticsHelp() {
    }

    /**
     * Returns the one shared instance held by InstanceHolder. That instance is only created,
     * together with its commonParams, the first time this method is called.
     */
    public static StatisticsHelp getInstance() {
        return InstanceHolder.getInstance();
    }



    /**
     * Sends Hummer_info_impression through trackNormalEvent, so it gets the common parameters but
     * is never forwarded to the third-party uploader. If a put fails, the object is still sent
     * with whatever keys were written before the failure.
     */
    public static void trackContentImpression(String infoPositionId, String infoPositionName,
            String sourceId, String placeId) {
        JSONObject ob = new JSONObject();
        try {
            ob.put("info_position_id",infoPositionId);
            ob.put("info_position_name",infoPositionName);
            ob.put("source_id",sourceId);
            ob.put("place_id",placeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().trackNormalEvent("Hummer_info_impression", ob);
    }

    /**
     * Does nothing when the bean has no event-data JSON. Otherwise it hands both objects to
     * StatisticsDataAUtils.mergeJSONObject. Callers invoke it after their own puts, and any put
     * made after this call replaces a key of the same name.
     */
    public static void mergeEventData(JSONObject jb, StatisticsAdBean adBean){
        JSONObject eventDataJson = adBean.getEventDataJsonObject();
        if (eventDataJson != null) {
            StatisticsDataAUtils.mergeJSONObject(eventDataJson,jb);
        }
    }

    /**
     * Reports the outcome of fetching the ad-position configuration as Mustang_ad_config_request.
     * The position block is written first, then the strategy, crowd, module, result and timing
     * fields, then the limit lists, and the event data is merged last.
     */
    public static void doAdRequestStatistic(StatisticsAdBean adBean) {

        JSONObject jb = new JSONObject();
        try {
            putPositionInfo(adBean, jb);

            jb.put("stg_type", adBean.getStgType());
            jb.put("stg_id", adBean.getStgId());
            jb.put("stg_name", adBean.getStgName());

            jb.put("crowd_pack_id", adBean.getCrowdId());

            jb.put("ad_module", adBean.getAdModule());
            jb.put("ad_module_name", adBean.getAdModuleName());

            jb.put("config_result_code", adBean.getConfigResultCode());
            jb.put("config_result_message", adBean.getConfigResultMessage());

            jb.put("start_request_time", adBean.getStartRequestTime());
            jb.put("finish_request_time", adBean.getFinishRequestTime());
            jb.put("take", adBean.getAdRequestTake());
            jb.put("session_id", adBean.getSessionId());
            // 拦截参数
            putLimitInfo(jb, adBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs outside the try block, so the event is still merged and sent even if an
        // earlier put threw and left some keys out.
        mergeEventData(jb,adBean);
        getInstance().trackEvent("Mustang_ad_config_request", jb);
    }

    /**
     * Reports a configuration or load error as Mustang_ad_error. It uses the same position and
     * timing fields as the request event, and adds the ad error and the auto-strategy fields.
     */
    public static void doAdErrorStatistic(StatisticsAdBean adBean) {

        JSONObject jb = new JSONObject();
        try {
            putPositionInfo(adBean, jb);

            jb.put("stg_id", adBean.getStgId());
            jb.put("stg_name", adBean.getStgName());

            jb.put("config_result_code", adBean.getConfigResultCode());
            jb.put("config_result_message", adBean.getConfigResultMessage());

            // error_info holds the same configuration result message as config_result_message.
            jb.put("error_info", adBean.getConfigResultMessage());
            jb.put("ad_error", adBean.getAdError());

            jb.put("start_request_time", adBean.getStartRequestTime());
            jb.put("finish_request_time", adBean.getFinishRequestTime());
            jb.put("take", adBean.getAdRequestTake());

            jb.put("session_id", adBean.getSessionId());
            jb.put("auto_stg_type", adBean.getAutoStrategyType());

            jb.put("auto_stg", adBean.getAutoStrategyVersion());
            // 拦截参数
            putLimitInfo(jb, adBean);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mergeEventData(jb,adBean);
        getInstance().trackEvent("Mustang_ad_error", jb);
    }

    public static void doPositionRequest(StatisticsAdBean adBean) {
    }

    /**
     * Marks the start of an ad-position load with only four keys plus the merged event data. It
     * does not call putPositionInfo, so none of the position, user or request-id fields are
     * included.
     */
    public static void mustangAdStart(StatisticsAdBean adBean) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("adpos_id", adBean.getAdPosId());
            jb.put("session_id", adBean.getSessionId());
            jb.put("project_id", AdConfigCenter.getInstance().getProjectId());
            jb.put("is_sub_package", YGSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mergeEventData(jb,adBean);
        getInstance().trackEvent("Mustang_ad_start", jb);
    }

    /**
     * Writes the position block that most ad events share, and putAdBaseInfo calls it first. A
     * JSONException stops the remaining puts, but it is caught here, so the caller continues with
     * a partly filled object.
     */
    public static void putPositionInfo(StatisticsAdBean adBean, JSONObject jsonObject) {
        try {
            jsonObject.put("content_id", adBean.getPositionId());
            jsonObject.put("adpos_id", adBean.getAdPosId());
            jsonObject.put("adpos_db_id", adBean.getAdPosDbId());
            // When the bean has no virtual position id, the real position id and name are reported
            // as the virtual ones. For example, an empty vAdPosId with adPosId "123" gives
            // v_adpos_id "123" and v_adpos_name taken from getAdPosName.
            String vAdPosId = adBean.getvAdPosId();
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put("v_adpos_id", adBean.getAdPosId());
                jsonObject.put("v_adpos_name", adBean.getAdPosName());
            } else {
                jsonObject.put("v_adpos_id", vAdPosId);
                jsonObject.put("v_adpos_name", adBean.getvAdPosName());
            }

            jsonObject.put("adpos_name", adBean.getAdPosName());
            jsonObject.put("ad_pos_type", adBean.getAdPositionType());
            jsonObject.put("ad_pos_type_name", adBean.getAdPositionTypeName());
            jsonObject.put("show_limit", adBean.getShowLimit());
            jsonObject.put("ecpm_limit", adBean.getEcpmLimit());

            jsonObject.put("project_id", AdConfigCenter.getInstance().getProjectId());
            jsonObject.put("is_sub_package", YGSdk.getParams().isSupportGroupPackages());

            jsonObject.put("mustang_load_mode", adBean.getLoadMode());

            // The two request ids are only written when they are non-empty, so the key is missing
            // rather than present but blank when the platform gave none.
            if(!TextUtils.isEmpty(adBean.getCsjRequestId())){
                jsonObject.put("csj_request_id", adBean.getCsjRequestId());
            }

            if(!TextUtils.isEmpty(adBean.getPlacementRequestId())){
                jsonObject.put("placement_request_id", adBean.getPlacementRequestId());
            }
            //上报拉取本地配置参数统计
            jsonObject.put("is_local_stg", adBean.isUseLocalStg());
            jsonObject.put("is_local_config",adBean.isUsePresetStrategy());//是否使用了预设的本地配置

            if(!TextUtils.isEmpty(adBean.getFetchLocalStgReason())){
                jsonObject.put("local_reasons", adBean.getFetchLocalStgReason());
            }

            // The IP and city come from the registered user provider. If there is no provider, or
            // it returns no user info, both keys are left out.
            IUserProvider provider = ModuleProvider.getProvider(IUserProvider.class);
            if (provider != null) {
                UserInfo info = provider.getUserInfo();
                if (info != null){
                    String requestIp = info.getCurrentIp();
                    String aliyun_location = info.getCurrentCity();
                    jsonObject.put("request_IP",requestIp);
                    jsonObject.put("aliyun_location",aliyun_location);

                }
            }

            // Records the hash code of the ad worker that produced this bean, which lets events
            // from the same worker be grouped.
            jsonObject.put("ad_worker_hash_code", adBean.getTargetAdWorkerHashCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告平台请求
     */
    public static void adSourceRequestStatistic(final StatisticsAdBean adBean, int finalCode, String finalMsg) {
        // A null bean is ignored without any log.
        if(adBean == null){
            return;
        }
        // When the bean is not flagged for upload, nothing is sent. Debug builds still log the
        // full payload that would have been sent, wrapped with a reason line, so the dropped event
        // can be inspected.
        if(!adBean.isSourceRequestUpload()){
            if (YGSdk.isDebug()) {
                try {
                    JSONObject json = new JSONObject();
                    putAdBaseInfo(adBean, json);
                    json.put("result_code", finalCode);
                    json.put("result_info", finalMsg);
                    json.put("start_request_time", adBean.getStartRequestTime());
                    json.put("finish_request_time", adBean.getFinishRequestTime());
                    json.put("take", adBean.getAdRequestTake());
                    if (adBean.getS2SRequestPriceTake() > 0) {
                        json.put("price_take", adBean.getS2SRequestPriceTake());
                    }
                    if (adBean.getS2SRequestMaterialTake()  > 0) {
                        json.put("material_take", adBean.getS2SRequestMaterialTake());
                    }
                    // The payload is nested under the event name next to the reason, so the log
                    // shows both together. JsonUtils.formatJson only pretty-prints the text.
                    JSONObject parentJson = new JSONObject();
                    parentJson.put("事件拦截","不满足上传几率");
                    parentJson.put("Mustang_ad_source_request",json);
                    String objectResult = JsonUtils.formatJson(parentJson.toString());
                    LogUtils.logd(AD_LOG_TAG, objectResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        /*
         * 上传规则:
         * 高价池/兜底池 (stg_type 3、6):
         *   Bidding平台 --> 上报
         *   其他平台判断错误码 isErrorMessageMatch()
         *      通过 --> 上报
         *      不通过 --> 抛弃
         * 其他:
         * --> 上报
         */
        if(adBean.getStgType().equals("3") || adBean.getStgType().equals("6")){

            // This check applies only to strategy types "3" and "6", and getStgType() must be
            // non-null because equals is called on it. A priority of "bid" always passes. Any
            // other priority needs isErrorMessageMatch to accept the code and message. For
            // example, code 5004 reported with a different message is dropped, while code 200
            // passes with any message.
            if("bid".equals(adBean.getPriority())){
                // 高价池的Bidding平台不做拦截
                LogUtils.logi(AD_LOG_TAG,"高价池/兜底池 Bidding不需要拦截请求事件");
            }else  if(!isErrorMessageMatch(finalCode, finalMsg)){
                // This has the same debug-only log as the upload-flag branch, with a different
                // reason string, and the method then returns without sending.
                if (YGSdk.isDebug()) {
                    try {
                        JSONObject json = new JSONObject();
                        putAdBaseInfo(adBean, json);
                        json.put("result_code", finalCode);
                        json.put("result_info", finalMsg);
                        json.put("start_request_time", adBean.getStartRequestTime());
                        json.put("finish_request_time", adBean.getFinishRequestTime());
                        json.put("take", adBean.getAdRequestTake());
                        if (adBean.getS2SRequestPriceTake() > 0) {
                            json.put("price_take", adBean.getS2SRequestPriceTake());
                        }
                        if (adBean.getS2SRequestMaterialTake()  > 0) {
                            json.put("material_take", adBean.getS2SRequestMaterialTake());
                        }
                        JSONObject parentJson = new JSONObject();
                        parentJson.put("事件拦截","高价池请求事件拦击不上传");
                        parentJson.put("Mustang_ad_source_request",json);
                        String objectResult = JsonUtils.formatJson(parentJson.toString());
                        LogUtils.logd(AD_LOG_TAG, objectResult);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
            // Reached when the upload flag is set and the event was either not in strategy types 3
            // or 6, or it passed the bid or error-code check.
            JSONObject jb = new JSONObject();
            try {
                putAdBaseInfo(adBean, jb);
                jb.put("result_code", finalCode);
                jb.put("result_info", finalMsg);
                jb.put("start_request_time", adBean.getStartRequestTime());
                jb.put("finish_request_time", adBean.getFinishRequestTime());
                jb.put("take", adBean.getAdRequestTake());

                // The two S2S durations are only included when they are positive, so a zero or
                // unset duration is left out.
                if (adBean.getS2SRequestPriceTake() > 0) {
                    jb.put("price_take", adBean.getS2SRequestPriceTake());
                }
                if (adBean.getS2SRequestMaterialTake()  > 0) {
                    jb.put("material_take", adBean.getS2SRequestMaterialTake());
                }
                // cache_price and bid_type are optional and are only written when present.
                if (adBean.getCachePrice() != null) {
                    jb.put("cache_price", adBean.getCachePrice());
                }
                if (!TextUtils.isEmpty(adBean.getBidType())) {
                    jb.put("bid_type", adBean.getBidType());
                }

                // 竞价&瀑布流信息
                putBidAndWaterfallInfo(jb, adBean, false);

                // putBidAndWaterfallInfo was called with false just before this, so wf_count is
                // never part of the source-request event. Both the merge and the send are inside
                // the try, so a JSONException here means no event is sent at all.
                mergeEventData(jb,adBean);
                getInstance().trackEvent("Mustang_ad_source_request", jb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }


    /**
     * 在工作线程中上报广告平台请求
     */
    public static void adSourceRequestStatisticAsync(final StatisticsAdBean adBean, int finalCode, String finalMsg){
        // Moves the filtering and sending to the global worker thread. The bean is read when the
        // task runs, not when this method is called, so changes made to it in between appear in
        // the event.
        ThreadUtils.runInGlobalWorkThread(()-> runSourceRequestStatistic(adBean,finalCode,finalMsg));
    }


    /**
     * Plain delegate to adSourceRequestStatistic. It is the target that the asynchronous variant
     * runs on the worker thread.
     */
    public static void runSourceRequestStatistic(final StatisticsAdBean adBean,int finalCode, String finalMsg){
        adSourceRequestStatistic(adBean,finalCode,finalMsg);
    }


    /**
     * 广告单元请求
     *
     */
    public static void adUnitRequestStatistic(final StatisticsAdBean adBean, long startRequestTime, long finishRequestTime,
                                              long take) {
        // Reports one unit request as Mustang_ad_unit_request. The timing values come from the
        // parameters instead of the bean, so the caller decides what start, finish and take mean
        // for this event.
        JSONObject jb = new JSONObject();
        try {
            putPositionInfo(adBean, jb);

            // Called with isBid true, so wf_count is included. It runs right after the position
            // block, and keys written later in this method replace any keys with the same name.
            putBidAndWaterfallInfo(jb, adBean, true);

            jb.put("source_id", adBean.getSourceId());
            jb.put("placement_id", adBean.getPlacementId());

            jb.put("stg_id", adBean.getStgId());
            jb.put("stg_name", adBean.getStgName());
            jb.put("crowd_pack_id", adBean.getCrowdId());

            jb.put("ad_module", adBean.getAdModule());
            jb.put("ad_module_name", adBean.getAdModuleName());
            jb.put("stg_type", adBean.getStgType());

            // 初次成功填充数量
            int fillCount = adBean.getFillCount();
            jb.put("fill_count", fillCount);
            // With no initial fill, both eCPM values are reported as 0 whatever the bean holds.
            // For example, fillCount 0 with getAdEcpm 15 still gives ad_ecpm_number 0.
            if(fillCount == 0){
                jb.put("ad_ecpm_number", 0);
                jb.put("ad_ecpm_real", 0);
            }else{
                jb.put("ad_ecpm_number", adBean.getAdEcpm());
                jb.put("ad_ecpm_real", adBean.getAdEcpmReveal());
            }

            jb.put("unit_request_num", adBean.getUnitRequestNum());
            jb.put("unit_request_type", adBean.getUnitRequestType());

            jb.put("priority", adBean.getPriority());
            jb.put("weight", adBean.getWeight());
            jb.put("best_waiting", adBean.getStratifyBestWaiting());

            jb.put("start_request_time", startRequestTime);
            jb.put("finish_request_time", finishRequestTime);
            jb.put("take", take);

            jb.put("session_id", adBean.getSessionId());
            jb.put("is_local_config",adBean.isUsePresetStrategy());

            // 高低价池数据
            jb.put("cache_placement_id", adBean.getCachePlacementId());
            jb.put("cache_source_id", adBean.getCacheSourceId());
            // -1 means no eCPM is known for the cached or current placement. In that case the key
            // is left out, while the id, source and priority keys are still written.
            if (adBean.getCachePlacementEcpm() != -1) {
                jb.put("cache_placement_ecpm", adBean.getCachePlacementEcpm());
            }
            jb.put("cache_placement_priority", adBean.getCachePlacementPriority());

            jb.put("current_placement_id", adBean.getCurrentPlacementId());
            jb.put("current_source_id", adBean.getCurrentSourceId());
            if (adBean.getCurrentPlacementEcpm() != -1) {
                jb.put("current_placement_ecpm", adBean.getCurrentPlacementEcpm());
            }
            jb.put("current_placement_priority", adBean.getCurrentPlacementPriority());

            // cache_take is only reported when positive.
            if (adBean.getCacheTake() > 0) {
                jb.put("cache_take", adBean.getCacheTake());
            }

            // 拦截参数
            jb.put("limit_type", adBean.getLimitType());
            if(!TextUtils.isEmpty(adBean.getLimitStg())){
                jb.put("limit_stg", adBean.getLimitStg());
            }
            // The limit lists are only written when non-empty. putLimitInfo below writes the same
            // three keys again from the same bean, so the values stay the same.
            if(adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0){
                jb.put("limit_placement", adBean.getLimitAdId());
            }
            if(adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0){
                jb.put("limit_source_id", adBean.getLimitPlatform());
            }
            if (!TextUtils.isEmpty(adBean.getMSessionId())) {
                jb.put("M_session_id", adBean.getMSessionId());
            }

            // preload_type, is_predict and target_fill are always written. The prediction ecpm,
            // prediction id, auto-config flag and cache price are optional.
            jb.put("preload_type", adBean.getPreloadType());

            // 竞价预判
            jb.put("is_predict", adBean.isPredict());
            if(!TextUtils.isEmpty(adBean.getPredictEcpm())){
                jb.put("predict_ecpm", adBean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(adBean.getPredictId())){
                jb.put("predict_id", adBean.getPredictId());
            }
            if (adBean.getHasAutoConfig() != null) {
                jb.put("has_auto_config", adBean.getHasAutoConfig());
            }
            if (adBean.getCachePrice() != null) {
                jb.put("cache_price", adBean.getCachePrice());
            }


            // 瀑布流填充个数
            jb.put("target_fill", adBean.getConfigWtfFillCount());
            if (adBean.getHasAutoConfig() != null) {
                jb.put("has_auto_config", adBean.getHasAutoConfig());
            }

            // Adds the global ad session id held by AdConfigCache, so this unit request can be
            // linked to the app-start session.
            jb.put("appstart_sessionid", AdConfigCache.getGlobalAdSessionId());

            // 拦截参数
           putLimitInfo(jb,adBean);

            // The merge and the send are inside the try, so a JSONException on any earlier put
            // means the unit-request event is not sent at all.
            mergeEventData(jb, adBean);
            getInstance().trackEvent("Mustang_ad_unit_request", jb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 竞价&瀑布流字段
     * @param jb
     * @param adBean
     * @throws JSONException
     */
    public static void putBidAndWaterfallInfo(JSONObject jb, StatisticsAdBean adBean,boolean isBid) throws JSONException {

        // Declared to throw JSONException, unlike the other helpers, so the caller's try block
        // decides whether the event is still sent after a failed put.
        if(!TextUtils.isEmpty(adBean.getBidRange())){
            jb.put("bid_range",adBean.getBidRange());
        }

        // A negative bid price means there is no bid price, so bid_ecpm is left out. A price of 0
        // is still written. bid_num is always written.
        if(adBean.getBidPrice() >= 0){
            jb.put("bid_ecpm",adBean.getBidPrice());
        }
        jb.put("bid_num",adBean.getBidLevel());

        // wf_num is only written together with a non-empty waterfall range.
        if(!TextUtils.isEmpty(adBean.getWtfRange())){
            jb.put("wf_range",adBean.getWtfRange());
            jb.put("wf_num",adBean.getWtfLevel());
        }

        if(!TextUtils.isEmpty(adBean.getBidSourceId())){
            jb.put("bid_source_id",adBean.getBidSourceId());
        }

        if(!TextUtils.isEmpty(adBean.getAutoStrategyVersion())){
            jb.put("auto_stg",adBean.getAutoStrategyVersion());
        }

        // The flag adds wf_count. Unit-request and impression events pass true, and source-request
        // events pass false.
        if(isBid){
            jb.put("wf_count",adBean.getAutoConfigWtfCount());
        }

        // auto_stg_type is always written, even when auto_stg is left out because the strategy
        // version is empty.
        jb.put("auto_stg_type",adBean.getAutoStrategyType());

    }


    /**
     * Builds the full ad block shared by the source-request, impression, click, reward, cache,
     * download, install and limit events. It starts with putPositionInfo and then adds the source,
     * placement, strategy, creative and version fields. Any JSONException is caught here, so
     * callers always get the object back, possibly with some keys missing.
     */
    public static void putAdBaseInfo(final StatisticsAdBean adBean, JSONObject jsonObject) {
        putPositionInfo(adBean, jsonObject);
        try {
            jsonObject.put("source_id", adBean.getSourceId());
            jsonObject.put("placement_id", adBean.getPlacementId());

            jsonObject.put("mediation", adBean.getMediation());
            jsonObject.put("mediation_id", adBean.getMediationId());

            jsonObject.put("stg_id", adBean.getStgId());
            jsonObject.put("stg_name", adBean.getStgName());

            jsonObject.put("crowd_pack_id", adBean.getCrowdId());

            jsonObject.put("ad_module", adBean.getAdModule());
            jsonObject.put("ad_module_name", adBean.getAdModuleName());

            jsonObject.put("stg_type", adBean.getStgType());

            jsonObject.put("is_local_config", adBean.isUsePresetStrategy());//是否使用了预设的本地配置

            if(!TextUtils.isEmpty(adBean.getFetchLocalStgReason())){
                jsonObject.put("local_reasons", adBean.getFetchLocalStgReason());
            }

            // -1 means there is no best-waiting time, so the key is left out. Any other value,
            // including 0, is reported.
            long bestWaitTime = adBean.getStratifyBestWaiting();
            if (bestWaitTime != -1) {
                jsonObject.put("best_waiting", bestWaitTime);
            }


            // The advertiser and creative fields (ids, app name, package, developer, title,
            // description) are each written only when non-empty, so they are missing rather than
            // blank.
            if (!TextUtils.isEmpty(adBean.getAderIds())) {
                jsonObject.put("ader_id", adBean.getAderIds());
            }
            if (!TextUtils.isEmpty(adBean.getAdFromId())) {
                jsonObject.put("from_id", adBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                jsonObject.put("app_name", adBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                jsonObject.put("app_package_name", adBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                jsonObject.put("app_developer_name", adBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                jsonObject.put("reflection_abnormal_class_name", adBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                jsonObject.put("advertiser", adBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                jsonObject.put("headline", adBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                jsonObject.put("summary", adBean.getAdDesc());
            }
            if (adBean.getPromotionPrdEcpm() != null) {
                jsonObject.put("promotion_prd_ecpm", adBean.getPromotionPrdEcpm());
            }
            jsonObject.put("ad_ecpm_number", adBean.getAdEcpm());
            jsonObject.put("ad_ecpm_real", adBean.getAdEcpmReveal());

            jsonObject.put("ad_type", adBean.getAdType());

            String adName = adBean.getAdStyleName();
            if (!TextUtils.isEmpty(adName)) {
                jsonObject.put("ad_type_name", adName);
            }

            jsonObject.put("ad_style", adBean.getAdStyle());
            jsonObject.put("ad_mode", adBean.getAdMode());

            jsonObject.put("priority", adBean.getPriority());
            jsonObject.put("weight", adBean.getWeight());
            jsonObject.put("session_id", adBean.getSessionId());
            jsonObject.put("req_session_id", adBean.getReqSessionId());
            jsonObject.put("is_single_share", adBean.isSingleAdOpenShare());

            if(!TextUtils.isEmpty(adBean.getSourceSessionId())){
                jsonObject.put("source_session_id", adBean.getSourceSessionId());
            }

            // The SDK version code is only written when the version name is non-empty. The code
            // and name always appear or are missing together.
            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                jsonObject.put("ad_source_sdk_version_code", adBean.getAdSdkVersionCode());
                jsonObject.put("ad_source_sdk_version_name", adBean.getAdSdkVersionName());
            }
            if (!TextUtils.isEmpty(adBean.getAdSdkPluginVersionName())) {
                jsonObject.put("ad_source_plugin_sdk_version_name", adBean.getAdSdkPluginVersionName());
            }
            // fill_type is only written together with a non-empty fill_adpos.
            if (!TextUtils.isEmpty(adBean.getFillAdpos())) {
                jsonObject.put("fill_type", adBean.getFillType());
                jsonObject.put("fill_adpos", adBean.getFillAdpos());
            }

            // is_share comes from the bean and is always written. share_ecpm is only added when
            // AdConfigCenter reports the shared code pool as open and it also has a non-null limit
            // eCPM.
            boolean isOpenADCodeSharePool = AdConfigCenter.isOpenADCodeSharePool();
            jsonObject.put("is_share",adBean.isOpenShare());
            if(isOpenADCodeSharePool){                    //判断广告代码位共享池是否打开，如果打开显示广告share_ecpm:广告代码位共享池限制ECPM
                Double adCodeSharePoolLimitEcpm = AdConfigCenter.getADCodeSharePoolLimitEcpm();
                if(adCodeSharePoolLimitEcpm != null){
                    jsonObject.put("share_ecpm",adCodeSharePoolLimitEcpm.doubleValue());
                }
            }

            // 竞价预判
            jsonObject.put("is_predict", adBean.isPredict());
            if(!TextUtils.isEmpty(adBean.getPredictEcpm())){
                jsonObject.put("predict_ecpm", adBean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(adBean.getPredictId())){
                jsonObject.put("predict_id", adBean.getPredictId());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报展示，resultCode 为 200 时上报 Mustang_ad_impression，否则上报 Mustang_ad_impression_error
     */
    public static void adImpressionStatistic(final StatisticsAdBean adBean, final StatisticsEventBean coreBean, int resultCode, String resultInfo) {
        // A null bean is ignored. The result code chooses the event name at the end: 200 sends
        // Mustang_ad_impression, and any other code sends Mustang_ad_impression_error with the
        // same payload.
        if(adBean == null){
            return;
        }
        JSONObject jb = new JSONObject();
        try {
            putAdBaseInfo(adBean, jb);

            // 结果
            jb.put("result_code", resultCode);
            jb.put("result_info", resultInfo);

            //上报展示时的缓存池状态
            if(!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())){
                jb.put("cache_pool_status", adBean.getCachePoolStrWhenAdShow());
            }

            jb.put("impression_type", adBean.getImpressionType());
            jb.put("impression_order", adBean.getImpressionOrder());
            jb.put("start_request_time", adBean.getStartRequestTime());
            jb.put("finish_request_time", adBean.getFinishRequestTime());
            if(adBean.getAdpoolAdposId() != null){
                jb.put("adpool_adpos_id", adBean.getAdpoolAdposId());
            }

            // Here take is the impression duration, unlike the request duration used by other
            // events. A pool cache eCPM of -1 means unknown and is left out.
            jb.put("take", adBean.getAdImpressionTake());
            if(adBean.getAdPoolCachePlacementEcpm() != -1){
                jb.put("cache_placement_ecpm", adBean.getAdPoolCachePlacementEcpm());
            }

            // get_take is only reported when positive.
            long adImpressingTake = adBean.getAdImpressingTake();
            if (adImpressingTake > 0) {
                jb.put("get_take", adImpressingTake);
            }
            jb.put("is_local_stg",adBean.isUseLocalStg());

            if(!TextUtils.isEmpty(adBean.getFetchLocalStgReason())){
                jb.put("local_reasons", adBean.getFetchLocalStgReason());
            }

            // coreBean is optional. When it is present, its request id becomes M_session_id if
            // non-empty, and its cached flag becomes is_fill if non-null.
            if (coreBean != null) {
                if(!TextUtils.isEmpty(coreBean.getRequestId())){
                    jb.put("M_session_id", coreBean.getRequestId());
                }
                if (coreBean.getCached() != null) {
                    jb.put("is_fill", coreBean.getCached());
                }
            }

            jb.put("today_imp_times", adBean.getTodayImpTimes());
            jb.put("total_imp_times", adBean.getTotalImpTimes());

            if(adBean.getIsShowWithView() != null){
                jb.put("check_show_with_view", adBean.getIsShowWithView());
            }

            if(adBean.getIsSameResource() != null){
                jb.put("check_same_resource", adBean.getIsSameResource());
            }

            // These three device checks are done again on every impression, for developer
            // settings, USB debugging and VPN. They are not cached the way commonParams is.
            jb.put("check_is_devsetting",Machine.isOpenDevelopmentSettings(YGSdk.getApplication()));
            jb.put("check_is_usbdebug",Machine.isOpenUsbDebug(YGSdk.getApplication()));
            jb.put("check_is_vpn",NetUtil.isVPN());


            if(adBean.getCachePrice() != null) {
                jb.put("cache_price",adBean.getCachePrice());
            }

            jb.put("ad_sort",adBean.getMeteorAdSort());

            // The event data is merged before the bid and waterfall keys and before the meteor
            // override. Those later puts are therefore the values that jb holds for their keys in
            // the end.
            mergeEventData(jb, adBean);

            // 竞价&瀑布流信息
            putBidAndWaterfallInfo(jb,adBean,true);
            // 流星池有竞败价格时以其作为 ad_ecpm_number
            if("meteor".equals(adBean.getSourceId()) && adBean.getMeteorLossEcpm() > 0){
                // For source "meteor" with a positive loss eCPM, this replaces the ad_ecpm_number
                // that putAdBaseInfo wrote. For example, loss eCPM 12.5 gives ad_ecpm_number 12.5
                // whatever getAdEcpm returns, and a loss eCPM of 0 keeps the original value.
                jb.put("ad_ecpm_number", adBean.getMeteorLossEcpm());
            }


            // Only the successful impression event name is forwarded to the third-party uploader
            // by trackEvent. The error variant is only recorded.
            if (resultCode == 200) {
                getInstance().trackEvent("Mustang_ad_impression", jb);
            } else {
                getInstance().trackEvent("Mustang_ad_impression_error", jb);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the ad close as Mustang_ad_close. Its take is the close duration.
     */
    public static void adCloseStatistic(final StatisticsAdBean adBean) {
        if(adBean == null){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdBaseInfo(adBean, jsonObject);

            jsonObject.put("unit_request_num", adBean.getUnitRequestNum());
            jsonObject.put("unit_request_type", adBean.getUnitRequestType());

            jsonObject.put("start_request_time", adBean.getStartRequestTime());
            jsonObject.put("finish_request_time", adBean.getFinishRequestTime());
            // Each interaction event takes its own duration from the bean: close here, click and
            // reward in the methods below. The start and finish request times are shared by all of
            // them.
            jsonObject.put("take", adBean.getAdCloseTake());

            if(adBean.getIsCilckSame() != null){
                jsonObject.put("check_click_same_position", adBean.getIsCilckSame());
            }

            mergeEventData(jsonObject, adBean);

            getInstance().trackEvent("Mustang_ad_close", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告点击上报 Mustang_ad_click
     */
    public static void adClickStatistic(final StatisticsAdBean adBean) {
        // Reports a click. Because the event is named Mustang_ad_click, trackEvent also forwards
        // it to the third-party uploader.
        if(adBean == null){
            return;
        }
        JSONObject jb = new JSONObject();
        try {
            putAdBaseInfo(adBean, jb);
            jb.put("unit_request_num", adBean.getUnitRequestNum());
            jb.put("unit_request_type", adBean.getUnitRequestType());

            jb.put("start_request_time", adBean.getStartRequestTime());
            jb.put("finish_request_time", adBean.getFinishRequestTime());

            if(adBean.getAdpoolAdposId() != null){
                jb.put("adpool_adpos_id", adBean.getAdpoolAdposId());
            }

            // is_install is written on every click, whatever its value.
            jb.put("take", adBean.getAdClickTake());
            jb.put("is_install", adBean.isInstall());

            if(adBean.getIsCilckSame() != null){
                jb.put("check_click_same_position", adBean.getIsCilckSame());
            }

            mergeEventData(jb, adBean);
            getInstance().trackEvent("Mustang_ad_click", jb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励视频点击奖励上报 Mustang_click_rewarded
     */
    public static void adClickRewardedStatistic(final StatisticsAdBean adBean) {
        // Reports the reward-click event. It uses the same reward duration as adRewardedStatistic
        // and adRewardedFailStatistic.
        if(adBean == null){
            return;
        }
        JSONObject jb = new JSONObject();
        try {
            putAdBaseInfo(adBean, jb);
            jb.put("unit_request_num", adBean.getUnitRequestNum());
            jb.put("unit_request_type", adBean.getUnitRequestType());

            jb.put("start_request_time", adBean.getStartRequestTime());
            jb.put("finish_request_time", adBean.getFinishRequestTime());
            jb.put("take", adBean.getAdRewardTake());

            mergeEventData(jb, adBean);
            getInstance().trackEvent("Mustang_click_rewarded", jb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励视频奖励
     */
    public static void adRewardedStatistic(final StatisticsAdBean adBean) {
        // Reports the granted reward. The only extra check is the optional show-with-view flag.
        if(adBean == null){
            return;
        }
        JSONObject jb = new JSONObject();
        try {
            putAdBaseInfo(adBean, jb);
            jb.put("unit_request_num", adBean.getUnitRequestNum());
            jb.put("unit_request_type", adBean.getUnitRequestType());

            jb.put("start_request_time", adBean.getStartRequestTime());
            jb.put("finish_request_time", adBean.getFinishRequestTime());
            jb.put("take", adBean.getAdRewardTake());

            if (adBean.getIsShowWithView() != null) {
                jb.put("check_show_with_view", adBean.getIsShowWithView());
            }

            mergeEventData(jb, adBean);
            getInstance().trackEvent("Mustang_ad_rewarded", jb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励视频关闭
     */
    public static void adRewardedCloseStatistic(final StatisticsAdBean adBean) {


        // Reports the close of a rewarded ad. Its take is the reward-close duration rather than
        // the general close duration.
        if(adBean == null){
            return;
        }
        JSONObject jb = new JSONObject();
        try {
            putAdBaseInfo(adBean, jb);
            jb.put("unit_request_num", adBean.getUnitRequestNum());
            jb.put("unit_request_type", adBean.getUnitRequestType());

            jb.put("start_request_time", adBean.getStartRequestTime());
            jb.put("finish_request_time", adBean.getFinishRequestTime());
            jb.put("take", adBean.getAdRewardCloseTake());

            mergeEventData(jb, adBean);
            getInstance().trackEvent("Mustang_ad_rewarded_close", jb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励视频失败
     */
    public static void adRewardedFailStatistic(final StatisticsAdBean adBean,final ErrorInfo errorInfo) {

        // Only adBean is checked for null. errorInfo is read without a check, so callers must pass
        // a non-null ErrorInfo or the method throws.
        if(adBean == null){
            return;
        }
        JSONObject jb = new JSONObject();
        try {
            putAdBaseInfo(adBean, jb);
            jb.put("result_code", errorInfo.getCode());
            jb.put("result_info", errorInfo.getMessage());

            jb.put("start_request_time", adBean.getStartRequestTime());
            jb.put("finish_request_time", adBean.getFinishRequestTime());
            jb.put("take", adBean.getAdRewardTake());

            mergeEventData(jb,adBean);
            getInstance().trackEvent("Mustang_rewarded_failure", jb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告缓存通知
     */
    public static void adCacheNoticeStatistic(final StatisticsAdBean adBean) {
        // Reports a cache notice with the request timing and no extra fields.
        if(adBean == null){
            return;
        }
        JSONObject jb = new JSONObject();
        try {
            putAdBaseInfo(adBean, jb);
            jb.put("start_request_time", adBean.getStartRequestTime());
            jb.put("finish_request_time", adBean.getFinishRequestTime());
            jb.put("take", adBean.getAdRequestTake());
            mergeEventData(jb,adBean);
            getInstance().trackEvent("Mustang_ad_notice", jb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存池事件
     */
    public static void adCachePoolEventStatistic(final StatisticsAdBean adBean, String cacheKey, int eventType, String eventInfo) {
        // Convenience overload that sends the cache-pool event without a reason.
        adCachePoolEventStatistic(adBean, cacheKey, eventType, eventInfo, null);
    }

    /**
     * Reports a cache-pool event as Mustang_ad_cache_event. The event type is always written,
     * while the info, cache key, pool status, pool position and reason are each only written when
     * present.
     */
    public static void adCachePoolEventStatistic(final StatisticsAdBean adBean, String cacheKey, int eventType, String eventInfo,
                                                 String eventReason) {
        if(adBean == null){
            return;
        }
        JSONObject jb = new JSONObject();
        try {
            putAdBaseInfo(adBean, jb);
            jb.put("cache_event_type", eventType);
            if(!TextUtils.isEmpty(eventInfo)){
                jb.put("cache_event_info", eventInfo);
            }
            if(!TextUtils.isEmpty(cacheKey)){
                jb.put("cache_event_cache_key", cacheKey);
            }
            // The pool status string recorded when the ad was shown is reused here, so this event
            // and the impression event report the same snapshot.
            if(!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())){
                jb.put("cache_pool_status", adBean.getCachePoolStrWhenAdShow());
            }
            jb.put("impression_type", adBean.getImpressionType());
            jb.put("impression_order", adBean.getImpressionOrder());
            jb.put("start_request_time", adBean.getStartRequestTime());
            jb.put("finish_request_time", adBean.getFinishRequestTime());
            if(adBean.getAdpoolAdposId() != null){
                jb.put("adpool_adpos_id", adBean.getAdpoolAdposId());
            }
            if(adBean.getAdPoolCachePlacementEcpm() != -1){
                jb.put("cache_placement_ecpm", adBean.getAdPoolCachePlacementEcpm());
            }
            if(!TextUtils.isEmpty(eventReason)){
                jb.put("cache_event_reason", eventReason);
            }
            jb.put("today_imp_times", adBean.getTodayImpTimes());
            jb.put("total_imp_times", adBean.getTotalImpTimes());
            mergeEventData(jb,adBean);
            getInstance().trackEvent("Mustang_ad_cache_event", jb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * app下载完成统计
     */
    public static void adMustangDownloadFinish(final StatisticsAdBean adBean) {
        // No try block is needed, because putAdBaseInfo catches JSONException itself and
        // mergeEventData declares none. The download and install events below send only the base
        // block plus the event data.
        if(adBean == null){
            return;
        }
        JSONObject jb = new JSONObject();
        putAdBaseInfo(adBean, jb);

        mergeEventData(jb,adBean);

        getInstance().trackEvent("Mustang_download_finish", jb);
    }

    /**
     * app安装完成统计
     */
    public static void adMustangInstallFinish(final StatisticsAdBean adBean) {
        if(adBean == null){
            return;
        }
        JSONObject jb = new JSONObject();
        putAdBaseInfo(adBean, jb);
        mergeEventData(jb,adBean);
        getInstance().trackEvent("Mustang_install_finish", jb);
    }

    /**
     *  安装成功统计
     */
    public static void adInstallSuccessStatistic(final StatisticsAdBean adBean) {
        // Unlike the plain install-finish event, this adds the unit-request, timing and
        // click-duration fields that the click event uses.
        if(adBean == null){
            return;
        }
        JSONObject jb = new JSONObject();
        try {
            putAdBaseInfo(adBean, jb);
            jb.put("unit_request_num", adBean.getUnitRequestNum());
            jb.put("unit_request_type", adBean.getUnitRequestType());
            jb.put("start_request_time", adBean.getStartRequestTime());
            jb.put("finish_request_time", adBean.getFinishRequestTime());
            if(adBean.getAdpoolAdposId() != null){
                jb.put("adpool_adpos_id", adBean.getAdpoolAdposId());
            }
            jb.put("take", adBean.getAdClickTake());
            jb.put("is_install", adBean.isInstall());
            mergeEventData(jb,adBean);
            getInstance().trackEvent("Mustang_install_success", jb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * app下载开始统计
     */
    public static void adMustangDownloadStart(final StatisticsAdBean adBean) {
        if(adBean == null){
            return;
        }
        JSONObject jb = new JSONObject();
        putAdBaseInfo(adBean, jb);
        mergeEventData(jb,adBean);
        getInstance().trackEvent("Mustang_download_start", jb);
    }

    /**
     * app安装开始统计
     */
    public static void adMustangInstallStart(final StatisticsAdBean adBean) {
        if(adBean == null){
            return;
        }
        JSONObject jb = new JSONObject();
        putAdBaseInfo(adBean, jb);
        mergeEventData(jb,adBean);
        getInstance().trackEvent("Mustang_install_start", jb);
    }


    /**
     * limit_type 限制类型
     */
    public static void adLimit(final StatisticsAdBean adBean,int type) {
        // Reports an ad that was stopped by a limit. The limit type comes from the parameter and
        // is written as an int.
        if(adBean == null){
            return;
        }
        JSONObject jb = new JSONObject();
        try {
            putAdBaseInfo(adBean, jb);
            jb.put("start_request_time", adBean.getStartRequestTime());
            jb.put("finish_request_time", adBean.getFinishRequestTime());
            jb.put("take", adBean.getAdRequestTake());
            // The parameter is used as the limit type for this event only. It is not stored back
            // in the bean.
            jb.put("limit_type", type);
            mergeEventData(jb,adBean);
            getInstance().trackEvent("Mustang_ad_limit", jb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * cache_limit_type 缓存限制类型
     */
    public static void adShowDurationLimit(final StatisticsAdBean adBean,int cacheLimitType) {

        // A null bean is logged as a warning on the intercept tag before returning, unlike the
        // other events, which return without logging.
        if(adBean == null){
            LogUtils.logw("ygsdk_AD_LOADER_INTERCEPT", "上报埋点：Mustang_ad_cache_limit 异常：statisticsAdBean == null");
            return;
        }

        LogUtils.logd("ygsdk_AD_LOADER_INTERCEPT", "开始上报埋点：Mustang_ad_cache_limit" + "[" + adBean.getPlacementId() + "]");
        JSONObject jb = new JSONObject();
        try {
            putAdBaseInfo(adBean, jb);
            jb.put("start_request_time", adBean.getStartRequestTime());
            jb.put("finish_request_time", adBean.getFinishRequestTime());
            jb.put("take", adBean.getAdRequestTake());
            // The cache limit type is sent as a string, while adLimit sends its type as an int.
            jb.put("cache_limit_type",String.valueOf(cacheLimitType));

            mergeEventData(jb,adBean);
            getInstance().trackEvent("Mustang_ad_cache_limit", jb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将广告位配置中的拦截参数合并到统计数据中
     */
    public static void mergeAdLimitStatisticsBean(StatisticsAdBean adBean, PositionConfigBean configBean) {
        // A non-empty limit strategy sets limit type 7, and an empty one resets it to 0.
        // configBean must be non-null. The id and platform lists are only copied when non-empty,
        // so otherwise the bean keeps the lists it already had.
        if(!TextUtils.isEmpty(configBean.getLimitStg())){
            LogUtils.logi("ygsdk_AD_LOADER_INTERCEPT", "setLimitStg " + configBean.getLimitStg());
            adBean.setLimitStg(configBean.getLimitStg());
            adBean.setLimitType(7);
        }else{
            adBean.setLimitType(0);
        }
        // The lists are only serialized with fastjson for logging in debug builds. The lists
        // themselves are stored in the bean in every build.
        if(configBean.getLimitAdId() != null && configBean.getLimitAdId().size() > 0){
            if (YGSdk.isDebug()) {
                LogUtils.logi("ygsdk_AD_LOADER_INTERCEPT", "setLimitAdId " + JSON.toJSONString(configBean.getLimitAdId()));
            }
            adBean.setLimitAdId(configBean.getLimitAdId());
        }
        if(configBean.getLimitPlatform() != null && configBean.getLimitPlatform().size() > 0){
            if (YGSdk.isDebug()) {
                LogUtils.logi("ygsdk_AD_LOADER_INTERCEPT", "setLimitPlatform " + JSON.toJSONString(configBean.getLimitPlatform()));
            }
            adBean.setLimitPlatform(configBean.getLimitPlatform());
        }
    }

    /**
     * Sends a bare error event with just a code and a message. It goes through trackNormalEvent,
     * so it is never forwarded to the third-party uploader, and a JSONException is dropped without
     * any trace.
     */
    public static void onCommonError(int code,String message) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("result_code", code);
            jb.put("result_info", message);
            trackCommonEvent("common_error_event", jb);
        } catch (JSONException e) {
        }
    }


    /**
     * 用于上报各种错误
     */
    public static void collectError(BaseStatisticsBean errorBean) {

        // fastjson serializes the bean through a StatisticsFieldFilter built for the bean's class,
        // so that filter decides which fields are included. The text is then parsed into an
        // org.json object. errorBean must be non-null.
        String objectStr =
                JSON.toJSONString(errorBean, new StatisticsFieldFilter(errorBean.getClass()));

        try {
            JSONObject jb = new JSONObject(objectStr);
            getInstance().trackEvent("sceneadsdk_new_error_event",jb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Thin wrapper that sends an event through trackNormalEvent, meaning the common parameters are
     * added but nothing is forwarded to the third party.
     */
    public static void trackCommonEvent(String eventName,JSONObject jsonObject){
        getInstance().trackNormalEvent(eventName,jsonObject);
    }

    /**
     * Holder class for the singleton: INSTANCE is created when this nested class is first
     * initialized, which getInstance triggers. The constructor is public, so other instances with
     * their own commonParams can still be created.
     */
    public static class InstanceHolder {
        public static final StatisticsHelp INSTANCE = new StatisticsHelp();

        public static StatisticsHelp getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Sends M_prepare with three fields read from the event bean.
     */
    public static void trackMPrepare(StatisticsEventBean eventBean) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("adpos_id", eventBean.getAdType());
            jb.put("session_id", eventBean.getRequestId());
            jb.put("ad_scene", eventBean.getAdSourceType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().trackNormalEvent("M_prepare", jb);
    }

    /**
     * Builds M_show from putAdPosInfo plus result, timing and feed fields, and logs a one-line
     * timing summary on the load tag in every build.
     */
    public static void trackMShow(StatisticsEventBean eventBean) {
        JSONObject jb = new JSONObject();
        try {
            putAdPosInfo(eventBean, jb);
            jb.put("is_success", eventBean.isDelayUpload());
            jb.put("result_code", eventBean.getResultCode());
            jb.put("result_info", eventBean.getAdUnitId());
            jb.put("error_type", eventBean.getErrorLevel());

            long loadEndTimeMillis = eventBean.getLoadEndTimeMillis();
            // unit_take is only written when positive. pre_take is always written.
            if(loadEndTimeMillis > 0){
                jb.put("unit_take",loadEndTimeMillis);
            }
            jb.put("pre_take", eventBean.getDurationMillis());

            jb.put("stg_feed", eventBean.getSdkVersion());
            int errorCode = eventBean.getErrorCode();
            jb.put("get_feed", eventBean.codeToText(errorCode));
            int adCount = eventBean.getAdCount();
            // A count of zero or less is reported as -1. For example, 0 ads gives fill_feed -1,
            // and 3 ads gives 3.
            jb.put("fill_feed", adCount > 0 ? adCount : -1);

            LogUtils.logd("ygsdk_AD_LOAD", "=================================================");
            LogUtils.logd("ygsdk_AD_LOAD", "trackMShow ：unit_take[" + loadEndTimeMillis + "], pre_take["
                    + eventBean.getDurationMillis() + "]"
                    + ", stg_feed[" + eventBean.getSdkVersion() + "], get_feed[" + errorCode + "]"
                    + ", fill_feed[" + adCount + "]");
            LogUtils.logd("ygsdk_AD_LOAD", "=================================================");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().trackNormalEvent("M_show", jb);
    }

    /**
     * Maps the event bean onto the position keys shared by M_show and M_get. Each key takes the
     * value of the getter next to it, so changing either side changes what the receiver gets under
     * that key.
     */
    public static void putAdPosInfo(StatisticsEventBean eventBean, JSONObject jb) throws JSONException {
        jb.put("adpos_id", eventBean.getAdType());
        jb.put("session_id", eventBean.getRequestId());
        jb.put("ad_scene", eventBean.getAdSourceType());
        jb.put("adpos_name", eventBean.getSourceId());

        jb.put("ad_pos_type", eventBean.getStatusCode());
        jb.put("ad_pos_type_name", eventBean.getAdSourceName());
        // The virtual position falls back to the real position id and name when the bean's
        // position name is empty. Otherwise the position name and request session id are used.
        if (TextUtils.isEmpty(eventBean.getPositionName())) {
            jb.put("v_adpos_id", eventBean.getAdType());
            jb.put("v_adpos_name", eventBean.getSourceId());
        } else {
            jb.put("v_adpos_id", eventBean.getPositionName());
            jb.put("v_adpos_name", eventBean.getReqSessionId());
        }

        jb.put("stg_id", eventBean.getSessionId());
        jb.put("stg_name", eventBean.getAdPosDbId());

        jb.put("crowd_pack_id", eventBean.getLoadMode());
        jb.put("is_cache", eventBean.getRetryCount());

        // ecpm
        jb.put("ad_ecpm_number", eventBean.getPrice());
        jb.put("ad_ecpm_real", eventBean.getEcpm());
    }

    /**
     * Sends M_show_start with just the position id and the session id.
     */
    public static void trackMShowStart(String adType, String requestId) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("adpos_id", adType);
            jb.put("session_id", requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().trackNormalEvent("M_show_start", jb);
    }

    /**
     * Builds M_get. A retry count of exactly 2 marks this report as a retry.
     */
    public static void trackMGet(StatisticsEventBean eventBean) {
        JSONObject jb = new JSONObject();

        try {
            int positionType = eventBean.getPositionType();
            int retryCount = eventBean.getRetryCount();
            // On a retry, is_fill and all the strategy fields are left out. For example,
            // retryCount 2 sends only the position block, take, auto_stg (if non-empty) and
            // auto_stg_type.
            boolean retry = (retryCount == 2);
            putAdPosInfo(eventBean, jb);

            jb.put("take", eventBean.getLoadDurationMillis());
            // is_fill is written for every non-retry report, whatever the position type.
            if(!retry) {
                jb.put("is_fill", eventBean.isSuccess());
            }
            if (!retry && (positionType != 2 && positionType != 4)) {
                //do nothing,不需要上报策略
            } else if(!retry){
                // Reached only when this is not a retry and the position type is 2 or 4. For
                // example, retryCount 0 with positionType 4 adds get_feed, bid_ecpm, fill_stage
                // and the optional bid range and source, while positionType 1 adds none of them.
                jb.put("get_feed", eventBean.codeToText(eventBean.getRequestCount()));

                if (!TextUtils.isEmpty(eventBean.vAdPosId)) {
                    jb.put("bid_range", eventBean.vAdPosId);//自动化策略竞价池范围
                }
                jb.put("bid_ecpm", eventBean.getBidPrice());//胜出价格

                if (!TextUtils.isEmpty(eventBean.getAdPosName())) {
                    jb.put("bid_source_id", eventBean.getAdPosName());  //胜出平台
                }
                jb.put("fill_stage", eventBean.getSourceLevel()); //属于第几梯队
            }

            // The strategy version is only written when non-empty.
            if(!TextUtils.isEmpty(eventBean.getAdTypeName())){
                jb.put("auto_stg", eventBean.getAdTypeName());//策略版本
            }

            // The position type is always reported as auto_stg_type, whether or not this is a
            // retry.
            jb.put("auto_stg_type", positionType);//自动化策略类型
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().trackNormalEvent("M_get", jb);
    }


    /**
     * Adds the shared and per-call attributes to an event's own properties and returns the object
     * that is actually recorded. The caller's eventProperties is merged in; it is not itself the
     * returned object.
     */
    public final JSONObject buildEventParams(String event,JSONObject eventProperties) throws JSONException {

        // Copies the common map into a new JSONObject, so the network, location, timestamp and $
        // keys added below never change commonParams.
        JSONObject baseParams = new JSONObject(commonParams);

        // The network type is read again on every event, so a switch between Wi-Fi and mobile data
        // shows up at once. This value also feeds $wifi and $network_type below.
        final String networkType = NetworkUtils.networkType(YGSdk.getApplication());
        baseParams.put("xm_network_type", networkType);

        IUserProvider provider = ModuleProvider.getProvider(IUserProvider.class);
        // If no IUserProvider is registered, user_location is left out. putPositionInfo
        // also guards against this case.
        UserInfo userInfo = provider != null ? provider.getUserInfo() : null;
        String location = null;
        if (userInfo != null) {
            location = userInfo.getCurrentCity();
        }
        // org.json removes a key that is put with a null value, so user_location is only present
        // when a city was found.
        baseParams.put("user_location", location);

        // java.sql.Timestamp.toString gives local time in the yyyy-mm-dd hh:mm:ss.fffffffff form,
        // which is recorded as the insertion time.
        String currentTime = new Timestamp(System.currentTimeMillis()).toString();
        baseParams.put("ad_event_insertion_timestamp", currentTime);

        // The event properties are merged after the network, location and timestamp keys but
        // before the $ keys below. Those $ keys are therefore what baseParams holds for their
        // names in the end.
        StatisticsDataAUtils.mergeJSONObject(eventProperties,baseParams);

        // $wifi is true only when the network type string is exactly "WIFI".
        baseParams.put("$wifi",networkType.equals("WIFI") ? true : false);
        baseParams.put("$network_type",networkType);
        // $is_first_day is always sent as true.
        baseParams.put("$is_first_day",true);

        // In debug builds the payload is logged formatted. Events whose names start with Mustang
        // show only their own properties, while all other events show the full payload with the
        // common fields included.
        if(YGSdk.isDebug()){
            JSONObject parentJson = new JSONObject();
            if(event.startsWith("Mustang")){
                parentJson.put(event,eventProperties);
            }else{
                parentJson.put(event,baseParams);
            }
            String objectResult = JsonUtils.formatJson(parentJson.toString());
            LogUtils.logd(AD_LOG_TAG, objectResult);
        }

        return baseParams;
    }


    /**
     * Records the event with UploadShenceController and nothing more. A JSONException while
     * building the payload drops the event without any log.
     */
    public void trackNormalEvent(String event, JSONObject eventProperties) {
        try {
            JSONObject properties = buildEventParams(event, eventProperties);
            UploadShenceController.getInstance(YGSdk.getApplication()).recordStatistics(event,properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Same as trackNormalEvent, but after recording it also forwards the same payload to the
     * third-party uploader for the exact names Mustang_ad_impression and Mustang_ad_click.
     */
    public void trackEvent(String event, JSONObject eventProperties) {
        try {
            JSONObject properties = buildEventParams(event, eventProperties);
            UploadShenceController.getInstance(YGSdk.getApplication()).recordStatistics(event,properties);
            // Exact name comparison, so Mustang_ad_impression_error and all other events are only
            // recorded locally.
            if (event.equals("Mustang_ad_impression") || event.equals("Mustang_ad_click")) {
                ThirdPartyFactory.getStatistics().execUpload(YGSdk.getApplication(), event,properties);
            }
        } catch (JSONException e) {
        }
    }


    /**
     * Collects the attributes that do not change between events: OS, device, app version, screen
     * and SDK identity. Most values are written under both a $ key and an xm_ key.
     * YGSdk.getApplication() must already be available, because the resources and package manager
     * are read from it.
     */
    public final Map<String, Object> buildCommonParams() {

        Map<String, Object> standardAttr = new HashMap<String, Object>();

        //$os 操作系统，如Android\ iOS\
        standardAttr.put("$os", "Android");
        standardAttr.put("xm_os", "Android");

        //android 版本
        String version = Build.VERSION.RELEASE;
        {
            // A null release string is reported as UNKNOWN for both OS version keys.
            standardAttr.put("$os_version", version == null ? "UNKNOWN" : version);
            standardAttr.put("xm_os_version", version == null ? "UNKNOWN" : version);
        }

        standardAttr.put("$manufacturer", StatisticsDataAUtils.getManufacturer());
        standardAttr.put("xm_manufacturer", StatisticsDataAUtils.getManufacturer());

        standardAttr.put("$brand", Build.BRAND);

        // 机型信息
        String model = Build.MODEL;
        // An empty or null model is reported as UNKNOWN. Otherwise the model is trimmed of
        // surrounding whitespace.
        if (TextUtils.isEmpty(model)) {
            standardAttr.put("$model", "UNKNOWN");
            standardAttr.put("xm_model", "UNKNOWN");
        } else {
            standardAttr.put("$model", model.trim());
            standardAttr.put("xm_model", model.trim());
        }

        // 应用信息
        try {
            // If the package lookup throws, all three app version keys are left out, because the
            // exception is ignored.
            final PackageManager manager = YGSdk.getApplication().getPackageManager();
            final PackageInfo packageInfo = manager.getPackageInfo(YGSdk.getApplication().getPackageName(), 0);

            standardAttr.put("$app_version", packageInfo.versionName);
            // app_version holds the numeric versionCode, while $app_version and app_version_name
            // hold the versionName string.
            standardAttr.put("app_version", packageInfo.versionCode);
            standardAttr.put("app_version_name", packageInfo.versionName);
        } catch (final Exception e) {
            // Ignore
        }


        // 系统信息 Screen Dimensions
        final DisplayMetrics displayMetrics = YGSdk.getApplication().getResources().getDisplayMetrics();
        // The DisplayMetrics size is the starting value and the fallback. It is replaced by the
        // real display size on API 17 and above.
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        try {
            final WindowManager windowManager = (WindowManager)YGSdk.getApplication().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            final int rotation = display.getRotation();
            // getRealSize is only called on API 17 and above. On older versions the DisplayMetrics
            // size is used.
            if (Build.VERSION.SDK_INT >= 17) {
                final Point size = new Point();
                display.getRealSize(size);
                widthPixels = size.x;
                heightPixels = size.y;
            }
            // The width and height are passed with the display rotation to the getNatural helpers,
            // so the reported size does not depend on how the device is currently rotated.
            standardAttr.put("$screen_width", StatisticsDataAUtils.getNaturalWidth(rotation, widthPixels, heightPixels));
            standardAttr.put("$screen_height", StatisticsDataAUtils.getNaturalHeight(rotation, widthPixels, heightPixels));

            standardAttr.put("xm_screen_width", StatisticsDataAUtils.getNaturalWidth(rotation, widthPixels, heightPixels));
            standardAttr.put("xm_screen_height", StatisticsDataAUtils.getNaturalHeight(rotation, widthPixels, heightPixels));
        } catch (final Exception e) {
            // If anything in the window or display lookup throws, the raw width and height are
            // reported without any rotation adjustment.
            standardAttr.put("$screen_width", widthPixels);
            standardAttr.put("$screen_height", heightPixels);
            standardAttr.put("xm_screen_width", widthPixels);
            standardAttr.put("xm_screen_height", heightPixels);
        }
        // The product id is read once here, so a value set after the singleton is created does not
        // appear in events.
        standardAttr.put("prd_id", YGSdk.getPrdid());

        //SDK版本
        standardAttr.put("sdk_version", 30430);
        standardAttr.put("sdk_version_name", "3.4.3.0");

        standardAttr.put("xm_lib", "Android");
        standardAttr.put("xm_lib_version", "3.4.3.0");

        // The map is wrapped as unmodifiable, so any later put on commonParams throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(standardAttr);
    }

    /**
     * Writes the three limit keys, each only when its value is non-empty. It does not write
     * limit_type; only adUnitRequestStatistic and adLimit do that.
     */
    public static void putLimitInfo(JSONObject jb, StatisticsAdBean adBean) throws JSONException {
        // 拦截参数
        if(!TextUtils.isEmpty(adBean.getLimitStg())){
            jb.put("limit_stg", adBean.getLimitStg());
        }
        if(adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0){
            jb.put("limit_placement", adBean.getLimitAdId());
        }
        if(adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0){
            jb.put("limit_source_id", adBean.getLimitPlatform());
        }
    }

    /**
     * Returns true only when errorCode is in errorMessageMap and the reported message is accepted
     * for it. For example, (200, "x") is true, (5004, exactly the stored message) is true, any
     * other message with 5004 is false, and an unlisted code is false.
     */
    public static boolean isErrorMessageMatch(int errorCode,String errorMessage){

        if(errorMessageMap.containsKey(errorCode)){
            CharSequence mapMessage = errorMessageMap.get(errorCode);

            // An empty stored message accepts any reported message, including null.
            if(TextUtils.isEmpty(mapMessage)){
                return true;
            }
            if(mapMessage != null){
                String   tempMapMessage = mapMessage.toString();
                // Without the XMILESOR separator, the whole stored message must equal the reported
                // one. equals on a null errorMessage returns false.
                if(!tempMapMessage.contains("XMILESOR")){
                  return  tempMapMessage.equals(errorMessage);
                }else{
                    // With the separator, the stored text is split and each part is compared in
                    // turn. The method returns true on the first part that equals the reported
                    // message.
                    String [] messages = tempMapMessage.split("XMILESOR");
                    for(String temp : messages){
                        if(temp.equals(errorMessage)){
                            return  true;
                        }
                    }

                }
            }

        }

        // Reached when the code is not listed, or when none of the split parts matched.
        return  false;
    }

    /**
     * Creates a new session id through SceneUtil.
     */
    public static String randomSessionId() {
        return SceneUtil.newSessionId();
    }

    /**
     * Reports whether a bid was won or lost as Bid_result_postback. A null bean is ignored.
     * failReportReason is converted to a string and sent as price_postback.
     */
    public static void trackBidResult(StatisticsAdBean adBean, boolean isBidWin,final int failReportReason){
        if(adBean == null){
            return;
        }
        JSONObject jb = new JSONObject();
        try {
            jb.put("bid_result", isBidWin ? "竞胜" : "竞败");
            String postbackReason = String.valueOf(failReportReason);
            jb.put("price_postback", postbackReason);
            jb.put("source_id", adBean.getSourceId());
            jb.put("placement_id", adBean.getPlacementId());
            jb.put("ad_ecpm_number", adBean.getAdEcpm());

            // session_id 优先取 req_session_id
            if (!TextUtils.isEmpty(adBean.getReqSessionId())) {
                // The session id is taken from req_session_id first, then from session_id, and is
                // an empty string if both are empty. The key is therefore always present.
                jb.put("session_id", adBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(adBean.getSessionId())) {
                jb.put("session_id", adBean.getSessionId());
            } else {
                jb.put("session_id", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the event is merged and sent even if a put above failed.
        mergeEventData(jb,adBean);
        getInstance().trackEvent("Bid_result_postback", jb);
    }

}
