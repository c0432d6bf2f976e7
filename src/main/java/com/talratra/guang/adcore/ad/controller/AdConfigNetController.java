/*
 * Requests ad configuration from the commerce_adp_service endpoints: the position list,
 * per-position rule lists, preload and rate pool settings as JSON, and the per-position config as
 * protobuf. For most calls the SDK's isSupportGroupPackages flag chooses between a group path and
 * a plain path. Request bodies are filled from state read at call time: the operation count, the
 * network type, crowd parameters once their load callback has fired, the last strategy id cached
 * for a position, and the GDT ad source's version. fetchPositionConfig also records, through
 * ShenceStateCache, which positions and position types have been requested, so the first request
 * for each is flagged.
 */
package com.talratra.guang.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.controller.local.LocalConfigProviderImpl;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdReflectVersionUtils;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.adcore.ad.loader.user.UserManagement;
import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.net.BaseNetController;
import com.talratra.guang.base.net.NetSeverUtils;
import com.talratra.guang.base.net.SecurityNetRequest;
import com.talratra.guang.base.net.proto.ProtobufNetRequest;
import com.talratra.guang.base.utils.ProtobufUtils;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.sensorsdata.utils.NetworkUtils;

import org.json.JSONObject;

/**
 * 广告配置接口
 * 1、获取PosList
 * 2、FetchPositionConfig
 * 3、RateList
 *
 */
public class AdConfigNetController extends BaseNetController {

    public AdConfigNetController(Context context) {
        super(context);
    }

    public void fetchPosList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Group-package mode sends the request to the group config path; otherwise the v2 path is
        // used. The retry policy gives a 15 second initial timeout and up to 3 retries.
        String url = YGSdk.getParams().isSupportGroupPackages() ? getNewUrl("/api/ad/group/config/posList") :
                getNewUrl("/api/ad/config/v2/posList");
        JSONObject requestBody = new JSONObject();
        SecurityNetRequest.requestBuilder(YGSdk.getApplication())
                .Url(url).Json(requestBody).Success(listener)
                .Fail(errorListener).Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(15 * 1000, 3,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)).build().request();
    }

    public void fetchRuleList(String position, String sessionId, Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        String url = YGSdk.getParams().isSupportGroupPackages() ? getNewUrl("/api/ad/group/config/ruleList") :
                getNewUrl("/api/ad/config/v2/ruleList");
        // Any exception thrown while filling the body or building the request is caught below and
        // reported through errorListener as a VolleyError, so callers see one failure channel.
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("position", position);
            requestBody.put("sessionId", sessionId);
            requestBody.put("networkType", NetworkUtils.networkType(YGSdk.getApplication()));
            requestBody.put("operationCount", UserManagement.getInstance().currentOperationCount());

            // preStgId is sent only once the position has refreshed its config before. On the
            // first request it is left out so the server returns the newest config.
            if (AdConfigCache.hasRefreshConfig(position)) {
                requestBody.put("preStgId", AdConfigCache.getLastAdStgId(position));
            } else {
                LogUtils.logd("ygsdk_AD_LOAD_" + position,
                        "该广告位[" + position + "]第一次请求，不使用preStgId，强制拉取最新的广告位配置");
            }
            // GDT 版本号220及以上时声明支持Bid算法
            AdReflectVersionUtils.VersionInfo versionInfo = AdReflectVersionUtils.reflectVersionInfoByAdSource("GDT");
            // A null version means the GDT version could not be read, and bidSupport is then left
            // out. For example, version code 219 omits it and 220 sends true.
            if (versionInfo != null && versionInfo.mVersionCode >= 220) {
                requestBody.put("bidSupport", true);
            }

            SecurityNetRequest.requestBuilder(YGSdk.getApplication())
                    .Url(url).Json(requestBody).Success(listener)
                    .Fail(errorListener).Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(15 * 1000, 3,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                    .build()
                    .request();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    /**
     * 请求预加载配置接口
     *
     * @param listener            返回成功时的回调监听
     * @param errorListener       返回错误时的回调监听
     */
    public void fetchPreLoadList(Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        String url = YGSdk.getParams().isSupportGroupPackages() ? getNewUrl("/api/ad/group/config/preLoad") :
                getNewUrl("/api/ad/config/v2/preLoadList");
        JSONObject requestBody = new JSONObject();
        SecurityNetRequest.requestBuilder(YGSdk.getApplication())
                .Url(url).Json(requestBody).Success(listener)
                .Fail(errorListener).Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(15 * 1000, 3,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)).build().request();
    }

    public void fetchRatePoolConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = YGSdk.getParams().isSupportGroupPackages() ? getNewUrl("/api/ad/group/config/ratePoolConfig") :
                getNewUrl("/api/ad/config/v2/ratePoolConfig");
        JSONObject requestBody = new JSONObject();
        // Crowd parameters go into the body only after their load callback has fired; before that
        // the request is sent without them.
        if (YGAdHolder.CrowdParamBridge.isLoadCallbackFired()) {
            YGAdHolder.CrowdParamBridge.putGlobalCrowdParamsJson(requestBody);
        }
        try {
            requestBody.put("operationCount", UserManagement.getInstance().currentOperationCount());
            SecurityNetRequest.requestBuilder(YGSdk.getApplication())
                    .Url(url).Json(requestBody).Success(listener)
                    .Fail(errorListener).Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(15 * 1000, 3,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)).build().request();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }

    }

    /**
     * Builds an AdConfigRequest protobuf from params and cached state and posts it to the protobuf
     * rule list path. The reply reaches listener as a PositionConfigBean through
     * deliverPositionConfig, while errors go straight to errorListener.
     */
    public void fetchPositionConfig(final AdPositionParams params,
                                    final Response.Listener<PositionConfigBean> listener,
                                    Response.ErrorListener errorListener) {

        String url = YGSdk.getParams().isSupportGroupPackages() ? getNewUrl("/api/pb/groupRuleList") :
                getNewUrl("/api/pb/ruleList");

        // realtimeBid is always set true here, whatever params.isRealtimeBid() holds; the kind of
        // bid is carried by realTimeBidType. Nullable strings pass through
        // ProtobufUtils.toNonNullString before reaching the protobuf setters, and the operation
        // count is cast to int for its field.
        AdConfigProto.AdConfigRequest.Builder reqBuilder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(ProtobufUtils.toNonNullString(params.getPosition()))
                .setSessionId(ProtobufUtils.toNonNullString(params.getSessionId()))
                .setRealtimeBid(true)
                .setNetworkType(ProtobufUtils.toNonNullString(NetworkUtils.networkType(YGSdk.getApplication())))
                .setOperationCount((int) UserManagement.getInstance().currentOperationCount())
                .setRealTimeBidType(params.getRealTimeBidType());

        if (AdConfigCache.hasRefreshConfig(params.getPosition())) {
            reqBuilder.setPreStgId(ProtobufUtils.toNonNullString(AdConfigCache.getLastAdStgId(params.getPosition())));
        } else {
            LogUtils.logd("ygsdk_AD_LOAD_" + params.getPosition(),
                    "该广告位[" + params.getPosition() + "]第一次请求，不使用preStgId，强制拉取最新的广告位配置");
        }
        // GDT 版本号220及以上时声明支持Bid算法
        AdReflectVersionUtils.VersionInfo versionInfo = AdReflectVersionUtils.reflectVersionInfoByAdSource("GDT");
        if (versionInfo != null && versionInfo.mVersionCode >= 220) {
            reqBuilder.setBidSupport(true);
        }
        // stgType and cachePrice are optional: a stgType of 0 or less, or a null cachePrice,
        // leaves the field unset.
        if (params.getStgType() > 0) {
            reqBuilder.setStgType(params.getStgType());
        }
        //填充缓存价格
        if (params.getCachePrice() != null) {
            reqBuilder.setCachePrice(params.getCachePrice());
        }
        //填充 MaxBidEcpmMap
        if (params.getMaxBidEcpmMap() != null) {
            reqBuilder.putAllMaxBidEcpmMap(params.getMaxBidEcpmMap());
        }
        // 添加人群参数
        if (YGAdHolder.CrowdParamBridge.isLoadCallbackFired()) {
            reqBuilder.putAllCustomTagMap(YGAdHolder.CrowdParamBridge.getGlobalCrowdParamsMap());
        }
        // 设置首次位置类型标识
        if (params.getPositionType() > 0) {
            // The check comes before the add, so only the first request for a given position type
            // sends 1. For example, two calls with position type 3 send 1 and then 0. Types of 0
            // or less skip both the flag and the record.
            reqBuilder.setFirstAdPositionType(!ShenceStateCache.containsInt(params.getPositionType()) ? 1 : 0);
            ShenceStateCache.addInt(params.getPositionType());
        }
        // The global ad session id is sent as firstSessionId on every request.
        reqBuilder.setFirstSessionId(ProtobufUtils.toNonNullString(AdConfigCache.getGlobalAdSessionId()));
        // The same first-time rule, keyed by the position string: the first request for a position
        // sends firstAdPosId 1 and records the position, and later ones send 0.
        boolean isFirstAdPosContent = !ShenceStateCache.containsString(params.getPosition());
        if (isFirstAdPosContent) {
            ShenceStateCache.addString(params.getPosition());
        }
        reqBuilder.setFirstAdPosId(isFirstAdPosContent ? 1 : 0);

        // 有本地广告位配置时使用配置的超时且不重试
        RetryLoggingPolicy policy = null;
        // Only positions with a local config get a custom policy. Its timeout is the global
        // config's adConfigTimeout when that is positive, else 5000 ms, and it allows no retries.
        // For example, a null global config or an adConfigTimeout of 0 gives 5000 ms and a single
        // attempt; without a local config, policy stays null.
        boolean hasLocalConfig = LocalConfigProviderImpl.getInstance().hasConfig(params.getPosition());
        if (hasLocalConfig) {
            GlobalConfigBean config = AdConfigCache.getGlobalConfigBean();
            int timeoutMs = 5000;
            if (config != null && config.adConfigTimeout > 0) {
                timeoutMs = config.adConfigTimeout;
            }
            policy = new RetryLoggingPolicy(timeoutMs, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        }

        // The reply is parsed against the AdConfigResp default instance and is converted only on
        // success.
        ProtobufNetRequest.requestBuilder(YGSdk.getApplication(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .RequestProtobuf(reqBuilder.build()).Url(url)
                .retryPolicy(policy)
                .Method(Request.Method.POST)
                .Success(resp -> deliverPositionConfig(listener, resp))
                .Fail(errorListener)
                .build()
                .request();
    }

    /**
     * Converts the protobuf reply with DataTransHelper.getPositionConfigBean and passes it on;
     * with a null listener the reply is dropped without conversion.
     */
    public static void deliverPositionConfig(
            Response.Listener<PositionConfigBean> listener,
            AdConfigProto.AdConfigResp response) {
        if (listener != null) {
            listener.onResponse(DataTransHelper.getPositionConfigBean(response));
        }
    }

    /**
     * The host comes from NetSeverUtils.getHost3, so the net-mode switch in
     * AdAutoStrategyController.getHost plays no part here.
     */
    @Override
    public String getNewUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), path);
    }

    @Override
    public String getFunName() {
        return "commerce_adp_service";
    }

}
