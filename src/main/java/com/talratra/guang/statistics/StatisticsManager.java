/*
 * Central statistics entry point, kept as a lazily created singleton that holds the application
 * context and one AdReturnController. Most event helpers build a JSONObject of named fields and
 * funnel it into doStatistics(String, JSONObject). That method either forwards the event to the
 * controller for asynchronous caching or, while the scene-ad provider reports android_id as
 * disabled, parks it in pendingEvents until disableAndroidId(false) replays the backlog and
 * flushes the cache. Ad show, click, video and error events skip that path and go straight to
 * AdStatisticController, and page-show events are also sent to a third-party uploader. A static
 * pageEnterFrom links recordPageEnterFrom to the next single-argument page-show report, which
 * consumes and clears it.
 */
package com.talratra.guang.statistics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.common.ad.YGAdRequest;
import com.talratra.guang.base.services.IModuleSceneAdProvider;
import com.talratra.guang.base.services.IUserProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.statistics.cache.StatCacheManager;
import com.talratra.guang.statistics.net.AdStatisticController;
import com.talratra.guang.statistics.third_party.ThirdPartyFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报处理 管理类
 */
public class StatisticsManager {
    /**
     * Application context rather than the caller's, so the long-lived singleton does not keep an
     * Activity alive.
     */
    public Context appContext;
    public static StatisticsManager instance;
    public AdReturnController netController;

    /**
     * Written by recordPageEnterFrom and consumed by the single-argument doPageShowStatistics,
     * which clears it after one use; volatile so a value set on one thread is seen by the thread
     * that reports the page.
     */
    public static volatile String pageEnterFrom;

    /**
     * Events held back while the provider reports android_id as disabled; stays null until the
     * first one is buffered and is emptied after replay in disableAndroidId.
     */
    public List<StatEvent> pendingEvents;

    /**
     * Routing point for every JSON event built in this class. The provider is asked on each call,
     * so the same key can be buffered at one moment and sent the next; a buffered event keeps the
     * caller's JSONObject reference, not a copy.
     */
    public void doStatistics(String key, JSONObject params) {
        IModuleSceneAdProvider iModuleSceneAdProvider = ModuleProvider.getProvider(IModuleSceneAdProvider.class);
        if (iModuleSceneAdProvider.isDisableAndroidId()) {
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            pendingEvents.add(new StatEvent(key, params));
        } else {
            netController.doStatisticsAsync(key, params);
        }
    }

    /**
     * Key and params of one buffered event, kept until disableAndroidId replays it.
     */
    public class StatEvent {
        public String name;
        public JSONObject params;

        public StatEvent(String name, JSONObject params) {
            this.name = name;
            this.params = params;
        }
    }

    public StatisticsManager(Context context) {
        appContext = context.getApplicationContext();
        netController = new AdReturnController(appContext);
    }

    /**
     * Returns the one shared manager, creating it on first use with double-checked locking; the
     * context argument only matters on the call that creates the instance and is ignored after
     * that.
     */
    public static StatisticsManager getIns(Context context) {
        if (instance == null) {
            //保证多线程情况下单例生成
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        return instance;
    }

    public void init() {
        // Sets up the shared StatCacheManager with a fresh EventFilterInterceptor; the same cache
        // later receives events through AdReturnController.cacheStatistic.
        StatCacheManager.getInstance(appContext).init(new EventFilterInterceptor(null));
    }

    /**
     * Only false does anything; passing true does not start buffering, because doStatistics
     * decides that from the provider's own flag. Replayed events go back through doStatistics, so
     * they are sent only if the provider no longer reports android_id as disabled.
     */
    public void disableAndroidId(boolean disableAndroidId) {
        if (!disableAndroidId) {
            // 恢复获取 android_id
            if (pendingEvents != null) {
                for (StatEvent statEvent : pendingEvents) {
                    doStatistics(statEvent.name, statEvent.params);
                }
                // Clearing after the loop rather than inside it keeps the iteration over the list
                // valid.
                pendingEvents.clear();
            }
            // The shared cache is flushed on every re-enable, even when nothing was buffered.
            StatCacheManager.getInstance(appContext).flush();
        }
    }

    /**
     * 记录页面跳转和上个页面的来源
     * 注意：跳转的目标页面在启动后手动清除
     */
    public static void recordPageEnterFrom(String enterFrom) {
        // Overwrites any earlier source that no page show has consumed yet.
        pageEnterFrom = enterFrom;
    }

    /**
     * 添加跳转的来源 到 启动参数
     */
    public static String addEnterFromToLaunchParam(String param, String from, String prefix) {
        // {"param":{"sa_page_enter":"小程序","activityEntrance":"白噪音"}}
        try {
            // For param {"param":{"a":1}}, from "Home" and prefix "Tab", the result is
            // {"param":{"a":1,"sa_page_enter":"Home","activityEntrance":"Tab"}}.
            JSONObject jsonObject = new JSONObject(param);
            JSONObject params = jsonObject.optJSONObject("param");
            // A missing "param" key, or one whose value is not a JSON object, is replaced by a new
            // empty object.
            if (params == null) {
                params = new JSONObject();
                jsonObject.put("param", params);
            }
            params.put("sa_page_enter", from);
            params.put("activityEntrance", prefix);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing or a put throws; the caller then gets param back unchanged.
        return param;
    }

    public void uploadPackages() {

    }

    /**
     * 应用启动时的事件上报
     */
    public void doLaunchStatistics() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdk_type", "YaoGuang");
            jsonObject.put("sdk_desc", "新归因");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reported through the provider's trackEvent instead of doStatistics, so this event is
        // never held in pendingEvents.
        ModuleProvider.getProvider(IModuleSceneAdProvider.class).trackEvent("SA_Initialize", jsonObject);
    }


    /**
     * 以 Map 作为参数的事件上报
     */
    public void doStatistics(String keyName, Map<?, ?> params) {
        try {
            // A null map becomes a null params object; if the map cannot be converted, the stack
            // trace is printed and the event is dropped.
            JSONObject jsonObject = params == null ? null : new JSONObject(params);
            doStatistics(keyName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户点击次数，各种按钮的点击，传参数
     */
    public void doClickStatistics(String pageName, String moduleName, String contentId) {
        // Clicks without a module name are dropped; content id and page name are added only when
        // non-empty.
        if(TextUtils.isEmpty(moduleName)){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ck_module", moduleName);
            if (!TextUtils.isEmpty(contentId)) {
                jsonObject.put("contentid", contentId);
            }
            if (!TextUtils.isEmpty(pageName)) {
                jsonObject.put("sa_page", pageName);
            }
            doStatistics("SA_Click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计Mini Game Sdk事件上报
     */
    public void doMiniGameEven(String action, JSONObject params) {
        try {
            // A null params gets a fresh object; otherwise the caller's object is changed in place
            // and keeps game_source after the call.
            if (params == null) {
                params = new JSONObject();
            }
            params.put("game_source", action);
            doStatistics("game_event", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计Mini Game Sdk 开始播放游戏的事件上报
     */
    public void doPlayMiniGameEven(String action, JSONObject params) {
        try {
            if (params == null) {
                params = new JSONObject();
            }
            params.put("game_source", action);
            doStatistics("game_event_play", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 弹窗展示上报
     *
     * @param windowName 弹窗名称
     */
    public void doPopWindowName(String windowName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("window_name", windowName);
            doStatistics("pop_show", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The event is still sent if a put fails, possibly missing a field, because the doStatistics
     * call sits outside the try.
     */
    public void doWidgetEvent(String widgetState, String widgetName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("widget_state", widgetState);
            jsonObject.put("widget_name", widgetName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doStatistics("table_widget", jsonObject);
    }

    /**
     * 请求 广告配置
     *
     * @param scenName 广告场景 名称
     */
    public void doRequestAdConfigStatistic(String scenName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ad_placement", scenName);
            doStatistics("request_ad_config", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告展示
     */
    public void doAdShowStatistics(YGAdRequest adRequest, String adPlatform, String adSource, int adType, @Nullable Map<String, Object> extras) {
        // Ad show, click, video and error reports go straight to AdStatisticController and never
        // touch pendingEvents.
        AdStatisticController.getInstance(appContext).adShowed(adRequest, adPlatform, adSource, adType, extras);
    }

    public void doAdShowStatistics(YGAdRequest adRequest, String adPlatform, String adSource, int adType, @Nullable Map<String, Object> extras1, Map<String, Object> extras2) {
        AdStatisticController.getInstance(appContext).adShowed(adRequest, adPlatform, adSource, adType, extras1, extras2);
    }

    /**
     * 广告点击
     */
    public void doAdClickStatistics(YGAdRequest adRequest, String adPlatform, String adSource, int adType, @Nullable Map<String, Object> extras) {
        AdStatisticController.getInstance(appContext).adClicked(adRequest, adPlatform, adSource, adType, extras);
    }

    public void doAdClickStatistics(YGAdRequest adRequest, String adPlatform, String adSource, int adType, @Nullable Map<String, Object> extras1, Map<String, Object> extras2) {
        AdStatisticController.getInstance(appContext).adClicked(adRequest, adPlatform, adSource, adType, extras1, extras2);
    }

    public void doAdVideoStatistics(String adViewType, String platform,
                                    String adSpaceId, int materialType, @Nullable Map<String, Object> extras) {
        AdStatisticController.getInstance(appContext).adVideo(adViewType, platform, adSpaceId, materialType, extras);
    }

    public void doAdErrorStat(int materialType, String adSpaceId, String platform, String errType, String errInfo) {
        AdStatisticController.getInstance(appContext).adErrorStat(materialType, adSpaceId, platform, errType, errInfo);
    }

    //应用启动,统计功能
    public void doAppStartStatistics() {
        // The cast selects the JSONObject overload, since a bare null would match both it and the
        // Map version; the event carries no params.
        doStatistics("app_start", (JSONObject) null);
    }

    // 页面上报
    public void doPageShowStatistics(String keyName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sa_page", keyName);
            // The stored source is used once and then cleared, so the next page show does not
            // inherit it.
            if (!TextUtils.isEmpty(pageEnterFrom)) {
                jsonObject.put("sa_page_enter", pageEnterFrom);
                pageEnterFrom = null;
            }
            // The same JSONObject instance goes to both the internal pipeline and the third-party
            // uploader, so both receive identical fields, including sa_page_enter.
            doStatistics("SA_Launch", jsonObject);// 神策采集
            // 同时上报第三方统计
            ThirdPartyFactory.getStatistics().execUpload(appContext
                    , "SA_Launch", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 页面上报
    public void doPageShowStatistics(String keyName, String pageEnterFrom) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sa_page", keyName);
            if (!TextUtils.isEmpty(pageEnterFrom)) {
                jsonObject.put("sa_page_enter", pageEnterFrom);
            }
            doStatistics("SA_Launch", jsonObject);// 神策采集
            // 同时上报第三方统计
            ThirdPartyFactory.getStatistics().execUpload(appContext
                    , "SA_Launch", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面隐藏的上报
     *
     * @param duration  页面展示的时长
     */
    public void doPageHideStatistics(String page_name, long duration) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sa_page", page_name);
            // The duration is sent as given, with no unit conversion.
            jsonObject.put("event_duration", duration);
            doStatistics("SA_Hide", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a show callback only when the URL is non-empty, showTime is positive and showTime
     * falls on the same day of the year as now. For example, a showTime from earlier today passes,
     * and the request goes to the URL with event_type and the current time in milliseconds added
     * as event_time.
     */
    public void uploadAdShowStatisticsToKuaiShou(String kuaiShouCallBackUrl, long showTime) {
        if (!TextUtils.isEmpty(kuaiShouCallBackUrl) && showTime > 0) {
            // 首日激活才上传
            Calendar activeDayCalendar = Calendar.getInstance();
            activeDayCalendar.setTimeInMillis(showTime);
            Calendar curDayCalendar = Calendar.getInstance();
            boolean isSameDay = activeDayCalendar.get(Calendar.DAY_OF_YEAR) ==
                    curDayCalendar.get(Calendar.DAY_OF_YEAR);
            if (!isSameDay) {
                LogUtils.logw(null, "非首日激活，不上传快手回传API");
                return;
            }
            // buildUpon keeps any query already in the URL and appends the two parameters after
            // it.
            Uri.Builder uriBuilder =
                    Uri.parse(kuaiShouCallBackUrl).buildUpon();
            uriBuilder.appendQueryParameter("event_type", "85");
            uriBuilder.appendQueryParameter("event_time", String.valueOf(System.currentTimeMillis()));
            Uri uri = uriBuilder.build();
            final String callBackUrl = uri.toString();
            LogUtils.logi(null, "回传广告展示给快手 " + callBackUrl);
            netController.sendCallbackUrl(callBackUrl);
        } else {
            LogUtils.logw(null, "快手回传URL为空 或 激活时间小于0 ，不回传");
        }
    }

    /**
     * request must not be null, because its product id is read unconditionally.
     */
    public void doAdRequestStatistic(int adType,
                                     YGAdRequest request,
                                     String platform,
                                     String adSource,
                                     long adConfigTime,
                                     Map<String, Object> extra) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ad_type", adType);
            jsonObject.put("ad_placement", request.getAdProductId());
            jsonObject.put("ad_source", platform);
            jsonObject.put("ad_source_id", adSource);
            IUserProvider iUserProvider = ModuleProvider.getProvider(IUserProvider.class);
            UserInfo userInfo = iUserProvider.getUserInfo();
            // With no user info, ad_location is null, and a put with a null value leaves the key
            // out.
            String ad_location = userInfo != null ? userInfo.getCurrentCity() : null;
            jsonObject.put("ad_location", ad_location);
            // The config time is sent only when it is positive.
            if (adConfigTime > 0) {
                jsonObject.put("ad_config_time_long", adConfigTime);
            }
            // Extras are written last, so an extra that shares a key with a field above, such as
            // ad_type, replaces it.
            if (extra != null) {
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            doStatistics("ad_request", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告加载失败
     */
    public void doAdLoadErrorStatistic(int adType, String adProduct, String platform, String adSource) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ad_type", adType);
            jsonObject.put("ad_placement", adProduct);
            jsonObject.put("ad_source", platform);
            // ad_source_id is left out when adSource is empty.
            if (!TextUtils.isEmpty(adSource)) {
                jsonObject.put("ad_source_id", adSource);
            }
            doStatistics("ad_load_error", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
