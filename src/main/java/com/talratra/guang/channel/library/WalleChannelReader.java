package com.talratra.guang.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;

import java.io.File;
import java.util.Map;

/**
 *
 * Walle 渠道读取工具类
 *
 */
public final class WalleChannelReader {

    /**
     * Looks up one key in the channel info map; null when the source dir or the map is
     * unavailable, or when the key is absent.
     */
    @Nullable
    public static String get(@NonNull Context context, @NonNull String key) {
        Map<String, String> channelInfoMap = getChannelInfoMap(context);
        if (channelInfoMap == null) return null;
        return channelInfoMap.get(key);
    }

    /**
     * read channel
     *
     * @param context context
     * @return channel
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {
        // Passes null as the default, so a missing channel info gives null.
        return getChannel(context, null);
    }

    /**
     * read channel
     *
     * @param context context
     * @param def     if not exist, return def
     * @return channel
     */
    @Nullable
    public static String getChannel(@NonNull Context context, @NonNull String def) {
        // def is returned only when no channel info could be read; if the info exists but has no
        // channel, whatever getChannel() returns is passed through.
        ChannelInfo channelInfo = getChannelInfo(context);
        if (channelInfo == null) return def;
        return channelInfo.getChannel();
    }

    /**
     * read channel info
     *
     * @param context context
     * @return channel info
     */
    @Nullable
    public static ChannelInfo getChannelInfo(@NonNull Context context) {
        String sourceDir = getSourceDir(context);
        // No APK path means nothing to read, so null is returned before the file is opened.
        if (TextUtils.isEmpty(sourceDir)) return null;

        return ChannelReader.get(new File(sourceDir));
    }

    /**
     * read channel info map
     *
     * @param context context
     * @return channel info map
     */
    @SuppressWarnings("ConstantConditions")
    @Nullable
    public static Map<String, String> getChannelInfoMap(@NonNull Context context) {
        String sourceDir = getSourceDir(context);
        if (TextUtils.isEmpty(sourceDir)) return null;
        return ChannelReader.getMap(new File(sourceDir));
    }

    /**
     * read source dir from ApplicationInfo
     *
     * @param context context
     * @return source dir
     */
    @Nullable
    public static String getSourceDir(@NonNull Context context) {
        // Any throwable from reading ApplicationInfo is swallowed, and callers see null.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) return null;

            return applicationInfo.sourceDir;
        } catch (Throwable ignored) {
        }
        return null;
    }

}
