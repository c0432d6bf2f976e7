/*
 * Downloads strategy files over OkHttp to the path AutoStrategyCache assigns to each id, and
 * tracks the ids in progress so one id is not fetched twice at the same time. download serves an
 * existing file immediately. redownloadIfStale deletes the file and fetches it again, at most once
 * per 5 minutes per id. Both go through fetchToFile, which writes the response body on an OkHttp
 * thread and reports either the file path or an error.
 */
package com.talratra.guang.adcore.ad.controller;

import com.talratra.guang.base.net.ICommonRequestListener;
import com.talratra.guang.base.net.okhttp.OkhttpNetRequest;
import com.talratra.guang.base.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class AutoStrategyDownloader {

    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    public static final int RETRY_INTERVAL_MS = 5 * 60 * 1000; // 5分钟

    public final AutoStrategyCache cache;
    /**
     * A synchronized set, because it is changed from the caller's thread and from OkHttp callback
     * threads.
     */
    public final Set<String> downloadingIds;                    // 正在下载的 ID 集合，防止重复下载
    /**
     * Written only by redownloadIfStale, and each value is the time a redownload started.
     */
    public final Map<String, Long> lastRequestTimes;            // 记录每个 autoStrategyId 最近一次发起下载的时间

    public AutoStrategyDownloader(AutoStrategyCache cache) {
        this.cache = cache;
        this.downloadingIds = Collections.synchronizedSet(new HashSet<>());
        this.lastRequestTimes = new HashMap<>();
    }

    /**
     * 下载文件，如果本地已存在则直接回调成功
     */
    public void download(String autoStrategyId, String url, ICommonRequestListener<String> listener) {
        // Any existing readable file counts as success without a network call. Its content is
        // checked later, by restoreCachedStrategy.
        File cachedFile = cache.getCachedFile(autoStrategyId);
        if (cachedFile != null) {
            LogUtils.logd("ygsdk_AUTO_STG", "配置文件已存在：" + autoStrategyId + "，无需下载");
            listener.onSuccess(cachedFile.getAbsolutePath());
            return;
        }

        // Returns without calling either listener method.
        if (downloadingIds.contains(autoStrategyId)) {
            LogUtils.logd("ygsdk_AUTO_STG", "配置文件正在下载中：" + autoStrategyId + "，无需重复下载");
            return;
        }

        // The id is marked before the request and cleared in both outcomes, so a later call can
        // try again.
        downloadingIds.add(autoStrategyId);
        fetchToFile(autoStrategyId, url, new ICommonRequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                downloadingIds.remove(autoStrategyId);
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFail(String error) {
                downloadingIds.remove(autoStrategyId);
                if (listener != null) {
                    listener.onFail(error);
                }
            }
        });
    }

    /**
     * 通过 OkHttp 下载文件到本地缓存路径
     */
    public final void fetchToFile(String autoStrategyId, String url, ICommonRequestListener<String> listener) {
        // A new client is obtained for each call, and the request is enqueued asynchronously.
        OkhttpNetRequest.newOkHttpClient()
                .newCall(new Request.Builder().url(url).build())
                .enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure is reported with the exception message.
                        if (listener != null) {
                            listener.onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only a successful response body is written as the config file; an error
                        // status is reported as a failure.
                        if (!response.isSuccessful()) {
                            response.close();
                            if (listener != null) {
                                listener.onFail("HTTP " + response.code());
                            }
                            return;
                        }
                        // Same path that getCachedFile checks, so the next download call finds
                        // this file.
                        File destFile = cache.getConfigFile(autoStrategyId);
                        LogUtils.logd("ygsdk_AUTO_STG", Thread.currentThread().getName() + " 下载文件到路径：" + destFile.getAbsolutePath());

                        BufferedSink bufferedSink = null;
                        String errorMsg = null;
                        boolean success = false;

                        try {
                            // success is set only after close returns, so an error while flushing
                            // the buffer also counts as a failure.
                            bufferedSink = Okio.buffer(Okio.sink(destFile));
                            bufferedSink.writeAll(response.body().source());
                            bufferedSink.close();
                            success = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorMsg = e.getMessage();
                        } finally {
                            if (bufferedSink != null) {
                                bufferedSink.close();
                            }
                        }

                        // Listeners run on the OkHttp callback thread.
                        if (listener != null) {
                            if (success) {
                                listener.onSuccess(destFile.getAbsolutePath());
                            } else {
                                listener.onFail("文件流下载失败: " + errorMsg);
                            }
                        }
                    }
                });
    }

    /**
     * 文件损坏时触发重新下载，有 5 分钟冷却期防止频繁请求
     */
    public void redownloadIfStale(String autoStrategyId, String url) {
        if (downloadingIds.contains(autoStrategyId)) {
            return;
        }

        Long lastRequestTime = lastRequestTimes.get(autoStrategyId);
        // With no earlier request the base time is 0, so sinceLast equals the current time and the
        // first redownload proceeds. Example: last request at T and a call at T+120000 give 120000
        // < 300000, so the call is skipped.
        long sinceLast = System.currentTimeMillis() - (lastRequestTime != null ? lastRequestTime : 0L);
        if (sinceLast < RETRY_INTERVAL_MS) {
            return;
        }

        // The time is recorded before the request, so a failed attempt also starts the 5-minute
        // cooldown.
        lastRequestTimes.put(autoStrategyId, System.currentTimeMillis());
        downloadingIds.add(autoStrategyId);

        // 删除旧的损坏文件，再重新下载
        File oldFile = cache.getCachedFile(autoStrategyId);
        if (oldFile != null) {
            cache.deleteFile(oldFile);
        }

        // The outcome only clears the in-progress mark. The new file is parsed the next time a
        // load reads it.
        fetchToFile(autoStrategyId, url, new ICommonRequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                downloadingIds.remove(autoStrategyId);
            }

            @Override
            public void onFail(String error) {
                downloadingIds.remove(autoStrategyId);
            }
        });
    }
}
