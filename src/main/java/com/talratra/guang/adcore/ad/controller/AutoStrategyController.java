/*
 * Fetches auto strategy configs (Ecpm layers) through the AdAutoStrategyController requester, in
 * protobuf, file-index protobuf and JSON forms, converts them to AutoStrategyConfig and passes
 * them to callbacks. The protobuf path also drives loadState: whenLoaded queues handlers while the
 * state is idle, and the first response or error flushes them to the UI thread. The file and JSON
 * paths pass their lists to AutoStrategyCache, which reuses cached tables or downloads files
 * through the AutoStrategyDownloader created here. The constructor links the cache singleton back
 * to this controller, so downloads work only after the first getInstance call.
 */
package com.talratra.guang.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.AutoStrategyConfig;
import com.talratra.guang.adcore.ad.data.AutoStrategyFileConverter;
import com.talratra.guang.adcore.ad.data.AutoStrategyProtoConverter;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;
import com.talratra.guang.adcore.core.ISimpleHandler;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.net.ICommonRequestListener;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutoStrategyController {

    public static final boolean ENABLED_FLAG = false;


    /**
     * Built with the application context from YGSdk.
     */
    public final AdAutoStrategyController requester;

    // 等待Ecpm分层配置返回的回调
    public final List<ISimpleHandler<Boolean>> pendingHandlers = new ArrayList<>();
    // 记录Ecpm分层配置的加载状态
    public volatile int loadState = STATE_IDLE;

    /**
     * The state leaves idle on the first protobuf response or error. A success always sets
     * SUCCESS, but an error sets FAILED only from idle. So success then error stays SUCCESS, while
     * error then success ends as SUCCESS.
     */
    public final static int STATE_IDLE = 0;
    public final static int STATE_SUCCESS = 1;
    public final static int STATE_FAILED = 2;

    public final AutoStrategyCache cacheManager;
    public final AutoStrategyDownloader downloader;

    /**
     * 静态内部类，持有单例实例
     */
    public static final class InstanceHolder {
        /**
         * Created when the holder class is first initialized, that is, on the first getInstance
         * call.
         */
        public static final AutoStrategyController INSTANCE = new AutoStrategyController();

        public static AutoStrategyController getInstance() {
            return INSTANCE;
        }
    }


    public static AutoStrategyController getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The cache gets this controller before the downloader is built, and the downloader shares the
     * same cache instance.
     */
    public AutoStrategyController() {
        requester = new AdAutoStrategyController(YGSdk.getApplication());
        cacheManager = AutoStrategyCache.getInstance();
        cacheManager.setController(this);
        downloader = new AutoStrategyDownloader(cacheManager);
    }

    /**
     * 请求动态分层配置
     *
     * @param fetchListener 回调
     */
    public void fetchStrategies(final ICommonRequestListener<AutoStrategyConfig> fetchListener) {

        requester.fetchAutoStrategyPb((adAutoStrategyResponse) -> onAutoStrategyResponse(fetchListener, adAutoStrategyResponse),
                (error) -> onRequestError(fetchListener, error));
    }

    private void onAutoStrategyResponse(ICommonRequestListener fetchListener, AdAutoStrategyProto.AdAutoStrategyResponse adAutoStrategyResponse) {
        // Ecpm层请求成功
        loadState = STATE_SUCCESS;
        // loadState is set before the listener and the handlers run, so a whenLoaded call made
        // during the callback takes the direct path.
        AutoStrategyConfig flashConfig = AutoStrategyProtoConverter.fromResponse(adAutoStrategyResponse);
        fetchListener.onSuccess(flashConfig);
        flushPendingHandlers(true);
    }

    private void onRequestError(ICommonRequestListener fetchListener, VolleyError error) {
        // Ecpm层请求失败
        fetchListener.onFail(error.getMessage());
        // Pending handlers are still flushed with false even when an earlier success kept the
        // state.
        if (loadState == STATE_IDLE) {
            loadState = STATE_FAILED;
        }
        flushPendingHandlers(false);
    }

    /**
     * 加载回调
     */
    public void whenLoaded(ISimpleHandler<Boolean> handler) {
        // The state is read under the lock, so a handler is either flushed or called directly.
        int state;
        synchronized (pendingHandlers) {
            state = loadState;
            if (state == STATE_IDLE) {
                LogUtils.logw(null, "等待Ecpm分段配置返回，再继续执行");
                pendingHandlers.add(handler);
                return;
            }
        }
        // Runs synchronously on the caller's thread, unlike flushed handlers, which run on the UI
        // thread. true means SUCCESS and false means FAILED.
        handler.onResult(state == STATE_SUCCESS);
    }

    /**
     * Ecpm分层配置是否已返回
     */
    public boolean isLoaded() {
        // True after either a success or a failure.
        return loadState != STATE_IDLE;
    }

    public void removePendingHandler(ISimpleHandler<Boolean> handler) {
        synchronized (pendingHandlers) {
            // Has no effect once the handler has been flushed.
            pendingHandlers.remove(handler);
        }
    }

    /**
     * 通知所有待处理的回调
     */
    public final void flushPendingHandlers(boolean result) {
        synchronized (pendingHandlers) {
            if (pendingHandlers.size() > 0) {
                LogUtils.logw(null, "Ecpm分段配置已返回，继续执行");
            }
            // Each handler is posted to the UI thread on its own. The list is cleared under the
            // same lock, so each queued handler is notified once.
            for (ISimpleHandler<Boolean> handler : pendingHandlers) {
                ThreadUtils.runInUIThread(() -> notifyHandler(handler, result));
            }
            pendingHandlers.clear();
        }
    }

    public static void notifyHandler(ISimpleHandler handler, boolean result) {
        handler.onResult(result);
    }

    public void redownloadStrategy(String autoStrategyId, String url) {
        // Subject to the downloader's in-progress check and 5-minute cooldown.
        downloader.redownloadIfStale(autoStrategyId, url);
    }

    /**
     * 请求文件版本的自动策略配置
     */
    public void fetchFileStrategies(Response.
                                            Listener<AutoStrategyConfig> callback, Response.ErrorListener errorListener) {
        requester.fetchAutoStrategyFilePb(
                (object) -> onFileConfigResponse(callback, object),
                errorListener
        );
    }

    private void onFileConfigResponse(Response.Listener callback, AdAutoStrategyFileProto.AdAutoStrategyFileResponse object) {

        // The V1 entries are copied and each one is stored directly as a flash entry. The V2
        // entries are resolved against the cache, and finishV2Config appends them after the V1
        // copy. Example: V1 [A] and V2 [B, C] give a final V2 list of [A, B, C].
        AutoStrategyConfig flashBean = AutoStrategyFileConverter.fromFileResponse(object);
        ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> autoStrategies = new ArrayList<>();
        autoStrategies.addAll(flashBean.getAutoStrategies());
        // 缓存所有 v1 配置
        for (AutoStrategyConfig.AutoStrategyConfigTables item : autoStrategies) {
            cacheManager.cacheTables(item);
        }
        // resolveListStrategies calls back synchronously before its downloads start, so the
        // callback receives the merged config right away.
        cacheManager.resolveListStrategies(flashBean.getAutoV2Strategies(), (result) -> finishV2Config(autoStrategies, flashBean, callback, result));
    }

    public void downloadFile(String flashId, String url, ICommonRequestListener<String> listener) {
        downloader.download(flashId, url, listener);
    }

    public void prefetchStrategyFile(String autoStrategyId, String url) {

        // On success the file is parsed into AdConfigCache. A failure is ignored.
        downloader.download(autoStrategyId, url, new ICommonRequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                cacheManager.restoreCachedStrategy(autoStrategyId, url);
            }

            @Override
            public void onFail(String error) {

            }
        });

    }

    /**
     * 请求 JSON 版本的自动策略配置
     */
    public void fetchFlashStrategies(Response.
                                             Listener<AutoStrategyConfig> callback, Response.ErrorListener errorListener) {
        requester.fetchAutoStrategy(
                (object) -> onFlashJsonResponse(callback, object),
                errorListener
        );
    }

    private void onFlashJsonResponse(Response.Listener callback, JSONObject object) {
        // The "flash" entries go directly into the V2 list, while the "addr" entries are checked
        // against the cache first. Example: flash [A] and addr [B] give a V2 list of [A, B].
        AutoStrategyConfig flashBean = new AutoStrategyConfig();
        ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> autoStrategies = new ArrayList<>();
        flashBean.setAutoV2Strategies(autoStrategies);
        String flashArr = object.optJSONArray("flash").toString();
        autoStrategies.addAll(JSON.parseArray(flashArr, AutoStrategyConfig.AutoStrategyConfigTables.class));
        // addr 中的配置需要先检查缓存
        JSONArray addrJsonArray = object.optJSONArray("addr");
        cacheManager.resolveJsonStrategies(addrJsonArray, (result) -> finishFlashConfig(autoStrategies, callback, flashBean, result));
    }

    /**
     * Appends the resolved entries after the ones already present and sets the merged list as the
     * bean's V2 list.
     */
    public static void finishV2Config(ArrayList autoStrategies, AutoStrategyConfig flashBean, Response.Listener callback, List result) {
        autoStrategies.addAll(result);
        flashBean.setAutoV2Strategies(autoStrategies);
        if (callback != null) {
            callback.onResponse(flashBean);
        }
    }

    public static void finishFlashConfig(ArrayList autoStrategies, Response.Listener callback, AutoStrategyConfig flashBean, List result) {
        // The list is already attached to flashBean as its V2 list, so appending to it is enough.
        autoStrategies.addAll(result);
        if (callback != null) {
            callback.onResponse(flashBean);
        }
    }

}
