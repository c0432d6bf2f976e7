/*
 * Sits between AdConfigNetController and the listeners that want ad configuration, turning replies
 * or Volley errors into callbacks. fetchPositionConfig first looks for an enabled preset config
 * and, if one exists, feeds it to the success handler with no network call. A server reply goes
 * through handleConfigResponse, which may swap in the cached rule when the server says the
 * strategy is unchanged, then through dispatchConfig, which fills a missing IP and copies
 * position-level fields into each item. A failure goes through handleRequestError, which tries the
 * cached rule, then the local preset, and otherwise reports a code from buildErrorInfo.
 */
package com.talratra.guang.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.listener.IPositionConfigListener;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.config.AdConfigCenter;
import com.talratra.guang.adcore.ad.loader.config.AdConfigItem;
import com.talratra.guang.adcore.ad.loader.BottomAdPoolConfigProvider;
import com.talratra.guang.adcore.ad.loader.user.UserManagement;
import com.talratra.guang.adcore.ad.controller.local.ItemState;
import com.talratra.guang.adcore.ad.controller.local.LocalConfigProviderImpl;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.net.ICommonRequestListener;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告配置管理控制器
 * 隔离 NetController 和 {@link IPositionConfigListener} 之间的交互 <br>
 * 也就是：对 NetController 的结果做处理，再回调出去
 */
public class PositionConfigController {
    /**
     * Created lazily with double-checked locking; volatile so the instance is seen fully built
     * across threads.
     */
    public static volatile PositionConfigController instance;

    public final AdConfigNetController netController;

    public PositionConfigController(Context context) {
        this.netController = new AdConfigNetController(context.getApplicationContext());
        new BottomAdPoolConfigProvider();
    }

    /**
     * Only the first caller's context is used; later calls return the same instance.
     */
    public static PositionConfigController getInstance(Context context) {
        if (instance == null) {
            synchronized (PositionConfigController.class) {
                if (instance == null) {
                    instance = new PositionConfigController(context);
                }
            }
        }
        return instance;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 接口
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 广告预加载配置接口
     *
     * @param listener 预加载接口请求的状态监听
     */
    public void fetchPreLoadConfig(@NonNull ICommonRequestListener<PreLoadBean> listener) {
        final Response.Listener<JSONObject> requestListener = (Response.Listener<JSONObject>) response -> handlePreLoadResponse(listener, response);
        // onFail receives the error's message, which can be null when the Volley error carries
        // none.
        final Response.ErrorListener errorListener = (Response.ErrorListener) error -> failWithMessage(listener, error);
        netController.fetchPreLoadList(requestListener, errorListener);
    }

    /**
     * 以下这是 高Ecpm 池的接口
     *
     * @param listener 监听高Ecpm池的请求
     */
    public void fetchHighEcpmConfig(@NonNull ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        final Response.Listener<JSONObject> requestListener = (Response.Listener<JSONObject>) response ->
                handleHighEcpmResponse(listener, response);
        final Response.ErrorListener errorListener = (Response.ErrorListener) error ->
                failFromVolley(listener, error);
        netController.fetchRatePoolConfig(requestListener, errorListener);
    }

    /**
     * 获取配置列表接口
     *
     * @param listener 监听广告列表的请求
     */
    public void fetchConfigList(@NonNull ICommonRequestListener<List<AdConfigItem>> listener) {
        final Response.Listener<JSONObject> requestListener = response -> handleConfigListResponse(listener, response);
        // Failures of the config list call always report a null message.
        final Response.ErrorListener errorListener = error -> failWithNull(listener, error);
        netController.fetchPosList(requestListener, errorListener);
    }

    /**
     * 拉取广告配置接口
     *
     * @param requestParams 接口请求参数
     */
    public void fetchPositionConfig(@NonNull AdPositionParams requestParams) {
        final Response.Listener<PositionConfigBean> successListener = response -> handleConfigResponse(requestParams, response);
        final Response.ErrorListener errorListener = error -> handleRequestError(requestParams, error);

        // 在这里补充使用生效中的预置策略的逻辑
        LogUtils.logd("ygsdk_AD_LOAD", "检查加载时是否使用预置策略");
        // The preset check runs before any network call; with an enabled state and a non-null
        // config, no request is sent.
        final ItemState presetState = LocalConfigProviderImpl.getInstance().getPresetItemState(requestParams.getPosition(), requestParams.isRealtimeBid());
        // An enabled state with no config falls through to the network request.
        if (presetState.enabled) {
            final PositionConfigBean positionConfigBean = presetState.getConfig();
            if (positionConfigBean != null) {
                LogUtils.logd("ygsdk_AD_LOAD", "物理位：" + requestParams.getPosition() + " 首次开屏,优先使用预置策略");
                positionConfigBean.setUseLocalStgReason("业务指定用预置策略");
                positionConfigBean.setUsePresetCache(true);
                // The preset goes through handleConfigResponse like a server reply; since
                // usePresetCache is set, shouldCacheConfig keeps it in memory only.
                successListener.onResponse(positionConfigBean);
                return;
            }
        }

        netController.fetchPositionConfig(requestParams, successListener, errorListener);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 回调处理
    ///////////////////////////////////////////////////////////////////////////

    // 预加载的Response处理，简单地反序列化一下，向业务方返回
    public static void handlePreLoadResponse(ICommonRequestListener<PreLoadBean> listener, JSONObject data) {
        // A null parse result is reported to the listener as a network failure.
        final PreLoadBean preLoadBean = JSON.parseObject(data.toString(), PreLoadBean.class);
        if (preLoadBean != null) {
            listener.onSuccess(preLoadBean);
        } else {
            listener.onFail("网络异常");
        }
    }

    private void handleHighEcpmResponse(ICommonRequestListener<HighEcpmPositionConfigBean> listener, JSONObject data) {
        // All four pool lists are filled in place before delivery; onSuccess is still called when
        // the parsed bean is null.
        final HighEcpmPositionConfigBean responseBean = JSON.parseObject(data.toString(), HighEcpmPositionConfigBean.class);
        if (responseBean != null) {
            fillPoolConfigs(responseBean.poolConfigs);
            fillPoolConfigs(responseBean.errorPoolConfigs);
            fillPoolConfigs(responseBean.bottomAdPoolConfigs);
            fillPoolConfigs(responseBean.errorBottomAdPoolConfigs);
        }
        listener.onSuccess(responseBean);
    }

    // 配置信息处理
    @SuppressWarnings("ConstantConditions")
    private void handleConfigResponse(
            @NonNull AdPositionParams requestParams,
            @NonNull PositionConfigBean response) {
        // Recorded for every reply that reaches here, preset answers included, before the config
        // to use is chosen.
        AdConfigCache.recordAdRequest(requestParams.getPosition());
        // Only positive position types are recorded.
        if (response.getAdPositionType() > 0) {
            // 记录广告位类型
            ShenceStateCache.addInt(response.getAdPositionType());
        }

        // Cleared so a fresh reply is never marked as a local fallback; handleRequestError sets it
        // to true for fallbacks.
        response.setLocalCacheConfig(false);

        PositionConfigBean useLocalConfig = null;
        // When the server says the strategy is unchanged, the last cached rule replaces the reply;
        // if none is cached, the reply itself is dispatched.
        if (response.isUsePreStg()) {
            LogUtils.logd("ygsdk_AD_LOAD", "使用上一次广告缓存配置 " + requestParams.getPosition());
            useLocalConfig = AdConfigCache.getAdRule(requestParams.getPosition());
            if (useLocalConfig != null) {
                if (YGSdk.isDebug()) {
                    LogUtils.logd("ygsdk_AD_LOAD", "上一次广告缓存配置 " + JSON.toJSONString(useLocalConfig));
                }
                useLocalConfig.setUseLocalStgReason("stg策略相同，服务端不重复下发");
            }
        }

        // 接口请求成功的回调
        final IPositionConfigListener positionConfigListener = new IPositionConfigListener() {
            @Override
            public void onGetConfigFail(int failCode, String reason) {
                if (requestParams.getListener() != null) {
                    requestParams.getListener().onGetConfigFail(failCode, reason);
                }
            }

            @Override
            public void onGetConfigSuccess(PositionConfigBean localConfig) {
                if (localConfig != null) {
                    // Configs that pass shouldCacheConfig are stored persistently; the rest are
                    // kept in memory only.
                    if (shouldCacheConfig(requestParams, localConfig)) {
                        LogUtils.logd("ygsdk_AD_LOAD", "缓存广告位[" + requestParams.getPosition() + "]配置");
                        AdConfigCache.putAdRule(requestParams.getPosition(), localConfig);
                    } else {
                        AdConfigCache.putAdRuleOnlyMemory(requestParams.getPosition(), localConfig);
                    }
                }
                if (requestParams.getListener() != null) {
                    requestParams.getListener().onGetConfigSuccess(localConfig);
                }
            }
        };

        final PositionConfigBean newConfig = (useLocalConfig != null ? useLocalConfig : response);
        dispatchConfig(requestParams, positionConfigListener, newConfig);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 错误分发和类型转换
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 处理接口回调错误
     */
    private void handleRequestError(@NonNull AdPositionParams requestParams, @NonNull VolleyError volleyError) {
        // With no connection the caller is told at once, without trying the cached or preset
        // config.
        if (volleyError instanceof NoConnectionError) {
            Pair<Integer, String> info = buildErrorInfo(volleyError);
            if (requestParams.getListener() != null) {
                requestParams.getListener().onGetConfigFail(info.first, info.second);
            }
            return;
        }
        PositionConfigBean localConfig = null;
        // 接口失败时，优先使用上次的广告配置缓存
        if (!requestParams.hasMaxBidEcpmMap()) {
            // The cached rule comes first; the preset provider is asked only when no rule is
            // cached.
            localConfig = AdConfigCache.getAdRule(requestParams.getPosition());
            if (localConfig != null) {
                LogUtils.logd("ygsdk_NET_REQUEST", "网络请求失败，使用缓存策略");
            } else {
                LogUtils.logd("ygsdk_NET_REQUEST", "网络请求失败，尝试使用本地预置策略 " + volleyError.getClass().getSimpleName());
                final ItemState ruleToUse = LocalConfigProviderImpl.getInstance().getItemState(requestParams.getPosition(), 0);
                localConfig = ruleToUse.getConfig();
                if (localConfig == null) {
                    LogUtils.logd("ygsdk_NET_REQUEST", "没有找到适合[" + requestParams.getPosition() + "]的本地预置策略");
                }
            }
        } else {
            // Bid 实时广告的第二段接口请求失败 不应该使用接口缓存，后面会直接回调请求失败
            LogUtils.logw("ygsdk_AD_LOAD", "广告接口请求失败，Bid实时算法第二段，不使用缓存配置, error:" + volleyError);
        }

        // 错误编码
        final Pair<Integer, String> info = buildErrorInfo(volleyError);

        // Fallback configs are flagged as local and carry the error as the reason, e.g. a timeout
        // gives "500-接口请求超时".
        if (localConfig != null) {
            // 标记
            localConfig.setLocalCacheConfig(true);
            // 用于记录使用的本地策略的原因
            localConfig.setUseLocalStgReason(info.first + "-" + info.second);
            // Dispatched to the raw listener rather than a caching wrapper, so a fallback is never
            // written to the persistent cache.
            dispatchConfig(requestParams, requestParams.getListener(), localConfig);
            // Stored in memory only, after dispatch, so the dispatched object with its filled IP
            // and items is the one kept.
            AdConfigCache.putAdRuleOnlyMemory(requestParams.getPosition(), localConfig);
        } else {
            if (requestParams.getListener() != null) {
                requestParams.getListener().onGetConfigFail(info.first, info.second);
            }
        }
    }

    /**
     * 构建错误信息，返回给业务方使用，区分类型
     *
     * @return pair.first:错误码
     * pair.second:错误描述
     */
    @NonNull
    public final Pair<Integer, String> buildErrorInfo(@NonNull VolleyError volleyError) {
        // Default case keeps code -1 with class name and message; e.g. a plain VolleyError with
        // message "x" gives (-1, "VolleyError:x").
        String msg = volleyError.getClass().getSimpleName() + ":" + volleyError.getMessage();
        int errorCode = -1;

        if (volleyError instanceof YGServerError) {
            // 服务器返回错误
            msg = "服务器异常:" + msg;
            // Server errors keep the code sent by the server.
            errorCode = ((YGServerError) volleyError).getErrorCode();
        } else if (volleyError instanceof ParseError) {
            StringBuilder builder = new StringBuilder();
            builder.append("解析失败：");
            StackTraceElement[] stackTraceElements = volleyError.getStackTrace();
            // Every stack frame is appended, each prefixed with ";".
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                builder.append(";").append(stackTraceElement.toString());
            }
            msg += builder.toString();
            // Parse failures and no-connection share -500; a timeout uses positive 500.
            errorCode = -500;
        } else if (volleyError instanceof TimeoutError) {
            msg = "接口请求超时";
            errorCode = 500;
        } else if (volleyError instanceof NoConnectionError) {
            // Still reached because handleRequestError calls this for NoConnectionError before
            // returning.
            msg = "无网络";
            errorCode = -500;
        }

        return new Pair<>(errorCode, msg);
    }

    // 公共的失败回调处理
    public static void failWithMessage(ICommonRequestListener<?> listener, VolleyError volleyError) {
        listener.onFail(volleyError.getMessage());
    }

    /**
     * The error is ignored and the listener always gets a null message.
     */
    public static void failWithNull(ICommonRequestListener<?> listener, VolleyError volleyError) {
        listener.onFail(null);
    }

    public static void failFromVolley(ICommonRequestListener<?> listener, VolleyError volleyError) {
        listener.onFail(volleyError.getMessage());
    }

    public static void handleConfigListResponse(@NonNull ICommonRequestListener<List<AdConfigItem>> listener, JSONObject data) {
        // A missing or non-array "configs" fails with null; an empty array succeeds with an empty
        // list.
        final JSONArray arrayData = data.optJSONArray("configs");
        if (arrayData == null) {
            listener.onFail(null);
        } else {
            final List<AdConfigItem> configItems = JSON.parseArray(arrayData.toString(), AdConfigItem.class);
            listener.onSuccess(configItems);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 辅助方法
    ///////////////////////////////////////////////////////////////////////////

    public final void dispatchConfig(
            @NonNull AdPositionParams requestParams,
            @Nullable IPositionConfigListener listener,
            @Nullable PositionConfigBean config) {

        // Runs before the listener check, so the prediction upload happens even when no listener
        // is set.
        if (config != null && config.isAlgStrategy()) { // 使用算法策略
            UserManagement.getInstance().uploadPredict();
        }

        if (listener == null) {
            return;
        }

        // A null or empty config is turned into failure code -1 instead of success.
        if (config == null || config.isEmpty()) {
            listener.onGetConfigFail(-1, "没有广告规则配置");
            return;
        }

        // The IP is filled from AdConfigCenter before propagation so every item receives it.
        if (TextUtils.isEmpty(config.getIp())) {
            String ip = AdConfigCenter.getInstance().getIp();
            config.setIp(ip);
        }

        // Both the normal and the bid item lists get the same position-level fields.
        propagateToItems(
                requestParams.getRequestTag(),
                requestParams.getPosition(),
                config,
                config.getAdConfig());

        // 处理比价广告位
        propagateToItems(
                requestParams.getRequestTag(),
                requestParams.getPosition(),
                config,
                config.getBidConfigs());

        listener.onGetConfigSuccess(config);
    }

    // 高Ecpm池处理
    public final void fillPoolConfigs(@Nullable List<? extends PositionConfigBean> poolConfigs) {
        // A null list is skipped; each pool's id is copied into its position id fields before the
        // items are filled.
        if (poolConfigs == null) {
            return;
        }
        for (PositionConfigBean poolConfig : poolConfigs) {
            poolConfig.setCpAdPosId(poolConfig.getAdPoolId());
            poolConfig.setVAdPosId(poolConfig.getAdPoolId());
            poolConfig.setAdPosName(poolConfig.getAdPoolName());
            // Pools have no request tag, so items get null as the product id and the pool id as
            // the position.
            propagateToItems(null, poolConfig.getAdPoolId(), poolConfig, poolConfig.getAdConfig());
            propagateToItems(null, poolConfig.getAdPoolId(), poolConfig, poolConfig.getBidConfigs());
        }
    }

    // 配置填充到 list 中
    public final void propagateToItems(
            @Nullable String requestTag,
            @NonNull String position,
            @NonNull PositionConfigBean config,
            @Nullable ArrayList<PositionConfigBean.PositionConfigItem> items) {
        // Items are changed in place; each listed field is overwritten with the config's value and
        // the request's tag and position.
        if (items == null) return;
        for (PositionConfigBean.PositionConfigItem item : items) {
            item.setVAdPosId(config.getVAdPosId());
            item.setVadPosName(config.getVadPosName());
            item.setAdProductID(requestTag);
            item.setAdPositionID(position);
            item.setStgId(config.getStgId());
            item.setStgName(config.getStgName());
            item.setCrowdId(config.getCrowdId());
            item.setModuleId(config.getModuleId());
            item.setModuleName(config.getModuleName());
            item.setCpAdPosId(config.getCpAdPosId());
            item.setAdPosName(config.getAdPosName());
            item.setAdPositionType(config.getAdPositionType());
            item.setAdPositionTypeName(config.getAdPositionTypeName());
            item.setMaxShowCount(config.getShowLimit());
            item.setEcpmLimit(config.getEcpmLimit());
            item.setMuted(config.isMuted());
            item.setIp(config.getIp());
            item.setAutoStrategyId(config.getAutoStrategyId());
            item.setAutoStrategyType(config.getAutoStrategyType());
            item.setBidStrategyType(config.getBidStrategyType());
            item.setUsePresetCache(config.isUsePresetCache());
            item.setUseLocalStgReason(config.getUseLocalStgReason());
        }
    }

    /**
     * 判断配置是否需要持久化缓存
     * <p>
     * 使用上一次的缓存配置、使用预置策略、或 Bid 策略且请求没有带 Bid 价格时，都不缓存
     *
     * @return 是否需要持久化缓存
     */
    public final boolean shouldCacheConfig(@NonNull AdPositionParams requestParams, @NonNull PositionConfigBean response) {
        final boolean isBidStrategy = response.isBidStrategy();
        // True when the request has no max-bid map or an empty one; e.g. a bid strategy with an
        // empty map is not cached, while a bid strategy with map {a:1} is cached unless it is a
        // previous or preset strategy.
        final boolean isBidResponse = (requestParams.getMaxBidEcpmMap() == null || requestParams.getMaxBidEcpmMap().size() == 0);
        final boolean shouldNotCache = isBidStrategy && isBidResponse;
        final boolean isUsePreStg = response.isUsePreStg();
        final boolean isUsePresetCache = response.isUsePresetCache();

        final boolean isCache = (!shouldNotCache) && (!isUsePreStg) && (!isUsePresetCache);
        // Logging only; the preset case is not logged.
        if (LogUtils.isLogEnable() && !isCache) {
            if (isUsePreStg) {
                LogUtils.logd("ygsdk_AD_LOAD", "广告位[" + requestParams.getPosition() + "]返回isUsePreStg:true，使用上一次的缓存配置");
            } else if (shouldNotCache) {
                LogUtils.logd("ygsdk_AD_LOAD", "广告位[" + requestParams.getPosition() + "]实时Bid算法策略，第一段返回的Bid配置不需要缓存");
            }
        }
        return isCache;
    }

}
