/*
 * Gates debug logging on the static debug flag plus a per-tag switch in LogManagement, and every
 * log method calls isLoggable first and returns at once when it is false. Surviving tags get a
 * "ygsdk" prefix from formatTag. loge and logi can also append a level-prefixed line to
 * BaseConstants.Path.LOG_TEST_FILE through FileUtil's background writer. saveLocal hands out a
 * WriteLogger for a separate named file.
 */
package com.talratra.guang.base.utils.log;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.common.BaseConstants;
import com.talratra.guang.base.log.LogManagement;
import com.talratra.guang.base.utils.FileUtil;

public class LogUtils {

    /**
     * Read on every call through isLoggable, so until setDebug(true) runs, every log method
     * returns before it touches the tag or the message.
     */
    public static boolean debug = false;
    public static final int MAX_PRINT_LINE = 4;
    /**
     * Chunk size for the walks over long messages, which take pieces of exactly this length and
     * stop after MAX_PRINT_LINE + 1 passes. For example, a 9500-char message takes two passes and
     * leaves a 1500-char tail in msg.
     */
    public static final int MAX_LOG_CHAR_COUNT = 4000;

    /**
     * With debug off, LogManagement is never consulted and false is returned for any tag.
     */
    public static boolean isLoggable(String tag) {
        if (debug) {
            return !LogManagement.getInstance().isDisEnable(tag);
        }
        return false;
    }

    public static boolean isLogEnable() {
        return debug;
    }

    /**
     * Null or empty tags become "ygsdk_DEBUGGING", and a tag already starting with "ygsdk" is
     * kept. Any other tag gets "ygsdk_" prepended, so "Net" becomes "ygsdk_Net" while "ygsdkNet"
     * stays unchanged.
     */
    public static String formatTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "ygsdk_DEBUGGING";
        }

        return tag.startsWith("ygsdk") ? tag : "ygsdk_" + tag;
    }

    public static void logd(String tag, String msg) {
        if (!isLoggable(tag)) {
            return;
        }

        // isLoggable has already run on the raw tag, so per-tag switches in LogManagement must be
        // keyed by the caller's tag, not the prefixed one.
        tag = formatTag(tag);
        if (msg == null) {
            return;
        }

        if (msg.length() > MAX_LOG_CHAR_COUNT) {
            int count = 0;
            while (msg.length() > MAX_LOG_CHAR_COUNT && count <= MAX_PRINT_LINE) {
                msg.substring(0, MAX_LOG_CHAR_COUNT);
                msg = msg.substring(MAX_LOG_CHAR_COUNT);
                count++;
            }
        }
    }

    public static void logd(String tag, String msg, Throwable tr) {
        if (!isLoggable(tag)) {
            return;
        }

        tag = formatTag(tag);
    }

    /**
     * Same walk as logd, but the cap is MAX_PRINT_LINE * 2, allowing up to nine passes.
     */
    public static void logd2(String tag, String msg) {
        if (!isLoggable(tag)) {
            return;
        }

        tag = formatTag(tag);
        if (msg == null) {
            return;
        }
        if (msg.length() > MAX_LOG_CHAR_COUNT) {
            int count = 0;
            while (msg.length() > MAX_LOG_CHAR_COUNT && count <= MAX_PRINT_LINE * 2) {
                msg.substring(0, MAX_LOG_CHAR_COUNT);
                msg = msg.substring(MAX_LOG_CHAR_COUNT);
                count++;
            }
        }
    }

    public static void loge(String tag, String msg) {
        loge(tag, msg, false);
    }

    /**
     * When isSave is true, a line of the form "E/<tag>:<msg>" ending in CRLF is queued for a
     * background append, using the already prefixed tag. The two-argument overload passes false,
     * so it never writes to the file.
     */
    public static void loge(String tag, String msg, boolean isSave) {
        if (!isLoggable(tag)) {
            return;
        }

        tag = formatTag(tag);
        if (msg == null) {
            return;
        }

        if (isSave) {
            FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, "E/" + tag + ":" + msg + "\r\n");
        }
    }

    /**
     * t must be non-null, because getMessage is called without a check. If the throwable has no
     * message, its stack trace is printed instead. Otherwise the message goes through loge with
     * isSave false, which repeats the isLoggable check.
     */
    public static void loge(String tag, Throwable t) {
        if (!isLoggable(tag)) {
            return;
        }
        String message = t.getMessage();
        if (message == null) {
            t.printStackTrace();
        } else {
            loge(tag, message);
        }
    }

    public static void logi(String tag, String msg) {
        logi(tag, msg, false);
    }

    /**
     * The saved "I/<tag>:<msg>" line uses msg as the chunk walk left it. So for a 9500-char
     * message, only the last 1500 characters reach the file.
     */
    public static void logi(String tag, String msg, boolean isSave) {
        if (!isLoggable(tag)) {
            return;
        }

        tag = formatTag(tag);
        if (msg == null) {
            return;
        }
        if (msg.length() > MAX_LOG_CHAR_COUNT) {
            int count = 0;
            while (msg.length() > MAX_LOG_CHAR_COUNT && count <= MAX_PRINT_LINE) {
                msg.substring(0, MAX_LOG_CHAR_COUNT);
                msg = msg.substring(MAX_LOG_CHAR_COUNT);
                count++;
            }
        }
        if (isSave) {
            FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, "I/" + tag + ":" + msg + "\r\n");
        }
    }

    /**
     * Five separate logi calls build a banner around msg, each filtered on its own and none saved
     * to file.
     */
    public static void logiArea(String tag, String msg) {
        logi(tag, "================================================================================");
        logi(tag, "==");
        logi(tag, "==" + msg);
        logi(tag, "==");
        logi(tag, "================================================================================");
    }

    public static void logv(String tag, String msg) {
        if (!isLoggable(tag)) {
            return;
        }

        tag = formatTag(tag);
        if (msg == null) {
            return;
        }
        if (msg.length() > MAX_LOG_CHAR_COUNT) {
            int count = 0;
            while (msg.length() > MAX_LOG_CHAR_COUNT && count <= MAX_PRINT_LINE) {
                msg.substring(0, MAX_LOG_CHAR_COUNT);
                msg = msg.substring(MAX_LOG_CHAR_COUNT);
                count++;
            }
        }
    }

    public static void logw(String tag, String msg) {
        if (!isLoggable(tag)) {
            return;
        }

        tag = formatTag(tag);
    }

    public static void logwArea(String tag, String msg) {
        logw(tag, "================================================================================");
        logw(tag, "==");
        logw(tag, "==" + msg);
        logw(tag, "==");
        logw(tag, "================================================================================");
    }

    /**
     * 初始化配置
     *
     * @param debug
     */
    public static void setDebug(boolean debug) {
        LogUtils.debug = debug;
    }

    /**
     * 写日志到本地
     *
     * @param fileName
     */
    public static WriteLogger saveLocal(@Nullable String fileName) {
        // A null or empty fileName is replaced with a default inside WriteLogger, and each call
        // builds a new instance.
        return new WriteLogger(fileName);
    }
}
