/*
 * Loads the preset ad-strategy file named after the product id plus _PRE_STG and parses it as a
 * protobuf into a list of items. The file is read from the app's assets, or in debug builds from
 * the external cache directory when the asset is missing. loadLocalConfig drives the whole
 * sequence: read the bytes, parse them, record the outcome in a LocalConfigListState and log it.
 * In debug builds the parsed list is also written as JSON to a readable text file on a worker
 * thread, or that file is deleted when nothing was parsed. DebugFileCache owns that file's name
 * and location.
 */
package com.talratra.guang.adcore.ad.controller.local;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.controller.DataTransHelper;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto;
import com.talratra.guang.adcore.ad.loader.ICallback;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LocalConfigLoader {

    public static final String presetSuffix = "_PRE_STG";

    @NonNull
    public LocalConfigListState loadLocalConfig(Context context) {
        LocalConfigListState localConfig = new LocalConfigListState();

        final String presetJsonPath = YGSdk.getPrdid() + presetSuffix;
        // Null means the file was found neither in assets nor, in debug builds, in the external
        // cache directory.
        byte[] bytes = readAssetBytes(presetJsonPath);

        // An empty file counts as absent, so hasConfigs is true only when there are bytes to
        // parse.
        final boolean hasConfig = bytes != null && bytes.length > 0;
        List<LocalConfigListState.Item> configList = hasConfig ? parseConfigList(bytes) : null;

        localConfig.localConfigs = configList;
        localConfig.hasConfigs = hasConfig;
        // Parsing yields null both on a protobuf error and on zero entries, so a file with no
        // strategies reports hasConfigs true but isParsedSuccess false.
        localConfig.isParsedSuccess = configList != null;

        boolean isParseSuccess = configList != null;
        if (!isParseSuccess) {
            if (!hasConfig) {
                logParseResult(false, false);
            } else {
                logParseResult(true, false/*本地预置文件配置解析失败*/);
            }
        } else {
            logParseResult(true, true);
        }

        if (YGSdk.isDebug()) {
            // This runs after the method returns, so the debug file may be written after the
            // caller is already using the state.
            ThreadUtils.runInGlobalWorkThread(() -> cacheConfigState(localConfig));
        }
        return localConfig;
    }

    private void cacheConfigState(LocalConfigListState localConfig) {
        cacheConfigList(localConfig.localConfigs);
    }

    @WorkerThread
    public final void cacheConfigList(List<LocalConfigListState.Item> configs) {
        // A null or empty list deletes any earlier debug file instead of leaving stale contents
        // behind.
        if (configs != null && configs.size() > 0) {
            DebugFileCache.writeConfigs(configs, (ICallback<File>) LocalConfigLoader::logPlainFileResult);
        } else {
            DebugFileCache.clearDebugFile();
        }
    }

    public final List<LocalConfigListState.Item> parseConfigList(byte[] bytes) {
        List<LocalConfigListState.Item> configList = new ArrayList<>();

        AdPresetStrategyProto.PresetStrategyData data = null;
        try {
            data = AdPresetStrategyProto.PresetStrategyData.parseFrom(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero entries is treated the same as unreadable data.
        boolean hasError = data == null || data.getDataCount() == 0;
        if (hasError) {
            return null;
        }

        for (int i = 0; i < data.getDataCount(); i++) {
            LocalConfigListState.Item item = new LocalConfigListState.Item();
            AdPresetStrategyProto.PersetStrategy strategy = data.getData(i);
            // The config bean may be null; the item is still added, with only its id list and
            // position type set.
            item.config = DataTransHelper.getPositionConfigBean(strategy.getAdConfig());
            item.adIdList = strategy.getAdPositionIdListList();
            item.adPositionType = strategy.getAdPositionType();
            if (item.config != null) {
                item.config.setAdPositionTypeName(strategy.getAdPositionTypeName());
            }
            configList.add(item);
        }

        return configList;
    }

    public final byte[] readAssetBytes(String path) {
        InputStream inputStream = null;
        try {
            AssetManager assets = Utils.getApp().getAssets();
            inputStream = assets.open(path);
        } catch (IOException ignore) {
        }
        // The fallback is tried only when the asset is missing and the build is debug; its path is
        // the external cache directory plus the same file name.
        if (YGSdk.isDebug() && inputStream == null) {
            try {
                String externalCacheDir = YGSdk.getApplication().getExternalCacheDir() + "/" + path;
                LogUtils.logi("ygsdk_AD_LOADLOCAL", "预置策略原始文件路径：" + externalCacheDir);
                inputStream = new FileInputStream(externalCacheDir);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return inputStream != null
                ? ConvertUtils.input2OutputStream(inputStream).toByteArray()
                : null;
    }

    /**
     * Used as the write callback; a file that is missing after the write is logged as a failure.
     */
    public static void logPlainFileResult(File file) {
        if (!file.exists()) {
            LogUtils.logd("ygsdk_AD_LOADLOCAL", "生成明文预置策略文件失败");
        } else {
            LogUtils.logd("ygsdk_AD_LOADLOCAL", "生成明文预置策略文件：" + file.getAbsoluteFile());
        }
    }

    /**
     * Maps the two flags to a message: parsed gives an info log, while found-but-unparsed and
     * not-found give warnings, and in debug builds those two failure cases also log an error tip.
     */
    public static void logParseResult(boolean has, boolean parsed) {
        String type;
        boolean isError;
        String tips = null;
        if (parsed) {
            type = "解析成功";
            isError = false;
        } else {
            if (has) {
                type = "解析失败，文件数据异常";
                isError = true;
                tips = "SDK预置策略文件解析失败，请检查文件是否正确";
            } else {
                type = "文件不存在";
                isError = true;
                tips = "SDK【没有】找到预置策略文件，请检查是否需要设置预置策略";
            }
        }

        String message = "【广告】检查本地策略文件配置，" + type;
        if (isError) {
            LogUtils.logw("ygsdk_AD_LOADLOCAL", message);
        } else {
            LogUtils.logi("ygsdk_AD_LOADLOCAL", message);
        }

        if (YGSdk.isDebug() && !TextUtils.isEmpty(tips)) {
            LogUtils.loge(null, tips);
        }
    }

    /**
     * 明文数据缓存
     */
    public static final class DebugFileCache {
        /**
         * Computed once, when the class is first used, from the product id at that moment.
         */
        public static final String DEBUG_FILE_NAME = YGSdk.getPrdid() + presetSuffix + "_debug.txt";

        public static File getCacheDir() {
            return YGSdk.getApplication().getExternalCacheDir();
        }

        public static File resolveFile(File parent, String fileName) {
            return new File(parent, fileName);
        }

        public static void writeConfigs(List<LocalConfigListState.Item> configs, ICallback<File> callback) {
            writeDebugFile(configs, callback);
        }

        public static void writeDebugFile(List<LocalConfigListState.Item> configs, ICallback<File> callback) {
            File cacheDir = getCacheDir();
            // The callback always receives the file, so whether the write worked shows only
            // through the existence check in logPlainFileResult.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File file = resolveFile(cacheDir, DEBUG_FILE_NAME);
            FileIOUtils.writeFileFromString(file, JSON.toJSONString(configs));
            callback.onResult(file);
        }

        public static void clearDebugFile() {
            deleteDebugFile();
        }

        public static void deleteDebugFile() {
            File file = resolveFile(getCacheDir(), DEBUG_FILE_NAME);
            // Missing or non-writable files are left as they are.
            if (!file.exists() || !file.canWrite()) {
                return;
            }
            file.delete();
        }
    }

}
