/*
 * Keeps the strategy tables for each auto strategy id. It first reuses tables held in the
 * AdConfigCache config bean. Otherwise it has the controller download a protobuf file into an
 * "AutoConfig" directory, parses that file and stores the result back into AdConfigCache.
 * resolveJsonStrategies and resolveListStrategies sort each entry into cached or to-download, hand
 * the whole list to the callback at once, then start the downloads through downloadMissingTables.
 * A finished download leads to restoreCachedStrategy, which asks the controller for a redownload
 * when the file is empty or cannot be parsed. The download paths use the controller field, so
 * setController must have run first; AutoStrategyController's constructor does this.
 */
package com.talratra.guang.adcore.ad.controller;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.AutoStrategyConfig;
import com.talratra.guang.adcore.ad.data.AutoStrategyProtoConverter;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;
import com.talratra.guang.adcore.ad.loader.ICallback;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.net.ICommonRequestListener;
import com.talratra.guang.base.utils.FileUtil;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutoStrategyCache {

    /**
     * Used only by getConfigFile to find the base directory for the strategy files.
     */
    public final Context context;
    /**
     * Assigned by AutoStrategyController's constructor; downloadMissingTables and
     * restoreCachedStrategy call through it.
     */
    public AutoStrategyController controller;

    public static AutoStrategyCache instance = null;
    public static final String configDirName = null;

    public AutoStrategyCache(Context context) {
        this.context = context;
    }

    /**
     * Created lazily on the first call, with the application context that YGSdk provides.
     */
    public static AutoStrategyCache getInstance() {
        if (instance == null) {
            instance = new AutoStrategyCache(YGSdk.getApplication());
        }
        return instance;
    }


    /**
     * Blocks for at most 30 seconds, then logs whether every download finished or the wait timed
     * out, how many counts remain and the elapsed milliseconds. Example: with 3 downloads and one
     * still pending at 30 s, done is false and the count is 1. On interruption nothing is logged.
     */
    public static void awaitAndLog(CountDownLatch latch, long startTime) {
        try {
            boolean done = latch.await(30, TimeUnit.SECONDS);
            String endTips = done ? "完成" : "超时";
            long costTime = System.currentTimeMillis() - startTime;
            LogUtils.logd("ygsdk_AUTO_STG", "下载自动策略配置" + endTips + "剩余个数：" + latch.getCount() + ", 耗时：" + costTime + "ms");
        } catch (InterruptedException ignore) {
        }
    }

    /**
     * Searches the V2 list before the V1 list and returns the first entry whose id equals autoId,
     * so an id present in both yields its V2 tables. Returns null when the config is null or no id
     * matches. A match can still return an empty list, which the callers also treat as needing a
     * download. autoId must be non-null because equals is called on it.
     */
    public final ArrayList<AutoStrategyConfig.AutoStrategyConfigItem> findCachedTables(

            AutoStrategyConfig cacheConfig,
            String autoId
    ) {
        if (cacheConfig == null) {
            return null;
        }
        // v2
        if (cacheConfig.getAutoV2Strategies() != null && cacheConfig.getAutoV2Strategies().size() > 0) {
            for (AutoStrategyConfig.AutoStrategyConfigTables autoStrategyConfigTables : cacheConfig.getAutoV2Strategies()) {
                if (autoId.equals(autoStrategyConfigTables.getAutoStrategyId())) {
                    return autoStrategyConfigTables.getAdAutoStrategyTables();
                }
            }
        }
        // v1
        if (cacheConfig.getAutoStrategies() != null && cacheConfig.getAutoStrategies().size() > 0) {
            for (AutoStrategyConfig.AutoStrategyConfigTables autoStrategyConfigTables : cacheConfig.getAutoStrategies()) {
                if (autoId.equals(autoStrategyConfigTables.getAutoStrategyId())) {
                    return autoStrategyConfigTables.getAdAutoStrategyTables();
                }
            }
        }
        return null;
    }




    /**
     * 从缓存中获取文件
     */
    public File getCachedFile(String autoStrategyId) {
        // Resolving the path also creates the AutoConfig directory as a side effect. The result is
        // null unless the file exists and is readable.
        File configFile = getConfigFile(autoStrategyId);
        if (configFile.exists() && configFile.canRead()) {
            return configFile;
        }
        return null;
    }


    /**
     * 从缓存中获取分层配置
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy loadStrategy(String autoStrategyId) throws Exception {

        // Returns null when no readable file exists. A read or parse failure is thrown to the
        // caller.
        File configFile = getConfigFile(autoStrategyId);
        if (configFile.exists() && configFile.canRead()) {
            return parseStrategy(configFile);
        }
        return null;
    }

    /**
     * needReturnTables already holds every table (the resolve methods add them), so it is not
     * changed here after it has been handed to the callback.
     */
    public final void downloadMissingTables(

            final List<AutoStrategyConfig.AutoStrategyConfigTables> needReturnTables,
            List<AutoStrategyConfig.AutoStrategyConfigTables> needDownloadTables
    ) {

        // With nothing to download, no latch is made and no wait thread is started.
        if (needDownloadTables.size() == 0) {
            return;
        }

        // One count per table. Every branch below counts down once: on success, on failure, or
        // immediately when the table already has items. A download that the downloader skips
        // because it is already in progress calls no listener, so its count stays and the wait
        // ends by timeout.
        final CountDownLatch latch = new CountDownLatch(needDownloadTables.size());
        final long startTime = System.currentTimeMillis();
        for (final AutoStrategyConfig.AutoStrategyConfigTables tables : needDownloadTables) {

            final String url = tables.getUrl();
            final String autoId = tables.getAutoStrategyId();

            // Tables already in the returned list are not added twice.
            if (!needReturnTables.contains(tables)) {
                needReturnTables.add(tables);
            }
            // Only tables with a null or empty item list are fetched.
            if (tables.getAdAutoStrategyTables() == null || tables.getAdAutoStrategyTables().size() <= 0) {
                controller.downloadFile(autoId, url, new ICommonRequestListener<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // Counting down before restoring means the latch tracks the downloads, not
                        // the parsing and storing that follow.
                        latch.countDown();
                        restoreCachedStrategy(autoId, url);
                    }

                    @Override
                    public void onFail(String error) {
                        latch.countDown();
                    }
                });
            } else {
                latch.countDown();
            }
        }

        // The wait runs on a worker thread, so this method returns without blocking. The wait only
        // produces the log line.
        ThreadUtils.runInGlobalWorkThread(() -> awaitAndLog(latch, startTime));
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy parseStrategy(File strategyFile) throws Exception {
        // Reads the whole stream as one AdAutoStrategy message. The stream is closed even when
        // parsing throws.
        try (FileInputStream inputStream = new FileInputStream(strategyFile)) {
            return AdAutoStrategyProto.AdAutoStrategy.parseFrom(inputStream);
        }
    }



    public void setController(AutoStrategyController controller) {
        this.controller = controller;
    }

    /**
     * 获取保存文件
     */
    public File getConfigFile(String autoStrategyId) {
        // Path is <base dir>/AutoConfig/<autoStrategyId>, with the id used verbatim as the file
        // name. The directory is created on demand so fetchToFile can write straight into it.
        File rootDir = FileUtil.getFileDir(context, configDirName);
        File autoFile = new File(rootDir, "AutoConfig");
        if (!autoFile.exists()) {
            autoFile.mkdirs();
        }
        return new File(autoFile, autoStrategyId);
    }

    /**
     * 删除文件
     */
    public boolean deleteFile(File file) {
        // Returns false for a null or missing file, for a failed delete, and when delete throws
        // (that case is logged).
        if (file == null || !file.exists()) {
            return false;
        }
        try {
            return file.delete();
        } catch (Exception ignore) {
            LogUtils.logw(null, "删除文件异常：" + file.getAbsoluteFile());
        }
        return false;
    }

    /**
     * 解析JSON 配置
     */
    @WorkerThread
    public void resolveJsonStrategies(
            JSONArray autoStrategies,
            ICallback<List<com.talratra.guang.adcore.ad.data.AutoStrategyConfig.AutoStrategyConfigTables>> callBack) {
        // An empty or null input reports null. The list variant reports an empty list instead.
        // Past this point the callback is called without a null check, so it must be non-null.
        if (autoStrategies == null || autoStrategies.length() == 0) {
            if (callBack != null) {
                callBack.onResult(null);
            }
            return;
        }

        List<com.talratra.guang.adcore.ad.data.AutoStrategyConfig.AutoStrategyConfigTables> needDownloadTables = new ArrayList<>();
        List<com.talratra.guang.adcore.ad.data.AutoStrategyConfig.AutoStrategyConfigTables> needReturnTables = new ArrayList<>();

        // The cached config is read once and reused for every entry.
        AutoStrategyConfig cacheConfig = AdConfigCache.getAutoStrategyConfigBean();
        for (int autoIndex = 0; autoIndex < autoStrategies.length(); autoIndex++) {
            JSONObject item = autoStrategies.optJSONObject(autoIndex);
            com.talratra.guang.adcore.ad.data.AutoStrategyConfig.AutoStrategyConfigTables tables =
                    JSON.parseObject(item.toString(), com.talratra.guang.adcore.ad.data.AutoStrategyConfig.AutoStrategyConfigTables.class);
            //  从缓存中寻找当前需要的id配置是否存在
            ArrayList<com.talratra.guang.adcore.ad.data.AutoStrategyConfig.AutoStrategyConfigItem> cachedTables = findCachedTables(cacheConfig, tables.getAutoStrategyId());
            // A null result means there is no cache entry and an empty result means the entry has
            // no tables; both are returned and downloaded. Example: A is cached with 2 items and B
            // has no entry, so the returned list is [A, B] and the download list is [B].
            if (cachedTables == null || cachedTables.size() <= 0) {
                if (cachedTables == null) {
                    LogUtils.logd("ygsdk_AUTO_STG", "自动策略配置：" + tables.getAutoStrategyId() + "，没有缓存配置，需要下载");
                } else {
                    LogUtils.logd("ygsdk_AUTO_STG", "自动策略配置：" + tables.getAutoStrategyId() + "，有缓存,但表是空的，重新下载看看");
                }
                needReturnTables.add(tables);
                needDownloadTables.add(tables);
            } else {
                // The cached items are attached to the freshly parsed bean, so the caller gets
                // ready tables without a download.
                tables.setAdAutoStrategyTables(cachedTables);
                needReturnTables.add(tables);
            }
        }
        // 先回调结果，再下载缺失的配置
        callBack.onResult(needReturnTables);
        // Downloaded tables are stored into AdConfigCache later by restoreCachedStrategy. The
        // beans already handed to the callback keep their empty or null tables.
        downloadMissingTables(needReturnTables, needDownloadTables);
    }


    /**
     * 解析列表配置
     */
    @WorkerThread
    public void resolveListStrategies(
            ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> autoStrategies,
            ICallback<List<AutoStrategyConfig.AutoStrategyConfigTables>> callBack
    ) {

        // An empty input yields a new empty list, never null.
        if (autoStrategies == null || autoStrategies.size() == 0) {
            if (callBack != null) {
                callBack.onResult(new ArrayList<>());
            }
            return;
        }

        List<AutoStrategyConfig.AutoStrategyConfigTables> needDownloadTables = new ArrayList<>();
        List<AutoStrategyConfig.AutoStrategyConfigTables> needReturnTables = new ArrayList<>();
        AutoStrategyConfig cacheConfig = AdConfigCache.getAutoStrategyConfigBean();
        for (int autoIndex = 0; autoIndex < autoStrategies.size(); autoIndex++) {
            AutoStrategyConfig.AutoStrategyConfigTables tables = autoStrategies.get(autoIndex);
            //  从缓存中寻找当前需要的id配置是否存在
            ArrayList<AutoStrategyConfig.AutoStrategyConfigItem> cachedTables = findCachedTables(cacheConfig, tables.getAutoStrategyId());
            // Same sorting as the JSON variant: missing or empty cached tables are both returned
            // and downloaded.
            if (cachedTables == null || cachedTables.size() <= 0) {
                if (cachedTables == null) {
                    LogUtils.logd("ygsdk_AUTO_STG", "自动策略配置：" + tables.getAutoStrategyId() + "，没有缓存配置，需要下载 ");
                } else {
                    LogUtils.logd("ygsdk_AUTO_STG", "自动策略配置：" + tables.getAutoStrategyId() + "，有缓存,但表是空的，重新下载看看");
                }
                needReturnTables.add(tables);
                needDownloadTables.add(tables);
            } else {
                tables.setAdAutoStrategyTables(cachedTables);
                needReturnTables.add(tables);
            }
        }
        // The callback runs before any download starts, on the calling thread.
        callBack.onResult(needReturnTables);
        downloadMissingTables(needReturnTables, needDownloadTables);
    }

    public void cacheTables(AutoStrategyConfig.AutoStrategyConfigTables tables) {
        // Stores the entry through AdConfigCache.updateFlashCache, without any file download.
        AdConfigCache.updateFlashCache(tables);

    }

    /**
     * Loads the file for the id, converts it to a config entry and stores it in AdConfigCache. A
     * missing file, a parse exception or zero tables instead leads to a redownload request, which
     * the downloader limits to once per 5 minutes per id.
     */
    public void restoreCachedStrategy(String autoStrategyId, String url) {
        AdAutoStrategyProto.AdAutoStrategy adAutoStrategy = null;
        try {
            // A parse exception is only printed; adAutoStrategy stays null, so the redownload
            // branch below is taken.
            adAutoStrategy = loadStrategy(autoStrategyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 缓存解析失败时删除并重新下载
        if (adAutoStrategy != null && adAutoStrategy.getAdAutoStrategyTablesList() != null && adAutoStrategy.getAdAutoStrategyTablesList().size() > 0) {
            AutoStrategyConfig.AutoStrategyConfigTables tables = AutoStrategyProtoConverter.fromStrategy(adAutoStrategy);
            // The stored entry keeps the URL the file was fetched from.
            tables.setUrl(url);
            AdConfigCache.updateAutoStrategyConfigItem(tables);
        } else {
            LogUtils.logw("ygsdk_AUTO_STG", "自动策略缓存解析失败,可能是缓存文件已损坏，删除并重新下载配置：" + autoStrategyId);
            controller.redownloadStrategy(autoStrategyId, url);
        }
    }


}
