/*
 * Sends statistics traffic: it fires one request at a caller-supplied callback URL and logs on
 * success, and it passes event key/params pairs to the shared StatCacheManager, either on a
 * background thread or on the caller's thread.
 */
package com.talratra.guang.statistics;

import android.content.Context;

import com.talratra.guang.base.net.BaseNetController;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.CommonCachedExecutors;
import com.talratra.guang.statistics.cache.StatCacheManager;

import org.json.JSONObject;

/**
 * 广告渠道回传神策
 */
public class AdReturnController extends BaseNetController {

    public AdReturnController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return "scenead_shence_service";
    }

    /**
     * Only success is handled here; no failure callback is set, so a failed request leaves no log
     * from this method.
     */
    public void sendCallbackUrl(String callbackUrl) {
        requestBuilder().Url(callbackUrl)
                .Method(0)
                .Json(null)
                .Success(object -> {
                    // 成功回调
                    LogUtils.logi(null, "回传广告展示给广告成功");
                })
                .build().request();
    }

    /**
     * Runs cacheStatistic on a shared executor so the caller returns at once instead of waiting on
     * the cache.
     */
    public void doStatisticsAsync(String key, JSONObject params) {
        CommonCachedExecutors.runInThread(() -> cacheStatistic(key, params));
    }

    public final void cacheStatistic(String key, JSONObject params) {
        StatCacheManager.getInstance(mContext).doStatistics(key, params);
    }


}
