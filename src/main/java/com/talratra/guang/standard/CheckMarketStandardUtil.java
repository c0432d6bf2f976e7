/*
 * In debug builds, tracks whether three required compliance checks have been called, and reports
 * any that were not. Callers mark a check with hasUsed and a CheckType code. autoCheck is called
 * repeatedly from activities and waits 20 seconds after its first call. After that wait, while a
 * stored preference flag is unset, it shows a dialog that lists each check and its status. All
 * state lives in a lazily created singleton whose CheckItem list is built in the constructor.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.os.SystemClock;

import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.sp.SharePrefenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 渠道标准检测工具
 * <p>
 * 在需要信息调用的信息时调用CheckMarketStandardUtil.hasUsed（类型编码） 进行标记
 * 标记方法 CheckMarketStandardUtil.hasUsed(CheckType.TYPE_APP_UNUSABLE);
 */
public class CheckMarketStandardUtil {
    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object.
     */
    public volatile static CheckMarketStandardUtil instance;

    public List<CheckItem> checkItems;
    /**
     * Holds the elapsed-realtime millis of the first autoCheck call; -1 means it has not been
     * recorded yet.
     */
    public long startTime = -1;
    /**
     * Set once the check has run or was found already done, which stops further autoCheck work in
     * this process.
     */
    public boolean autoCheckDone = false;

    public interface CheckType {
        //检测应用停运或已注销
        int TYPE_APP_UNUSABLE = 0;
        //监测隐私协议后台更新
        int TYPE_AGREEMENT_V_CHANGE = 1;
        //监测应用签名是否篡改
        int TYPE_APK_SIGNATURE = 2;
    }

    public CheckMarketStandardUtil() {
        checkItems = new ArrayList<>();
        // type must match a CheckType code so that hasUsed and isUsed can find the item; index is
        // only the display number.
        checkItems.add(new CheckItem(1, CheckType.TYPE_APP_UNUSABLE, "检测应用停运或已注销", "建议在主页调用SceneAdSdk.checkAppUnusable", false));
        checkItems.add(new CheckItem(2, CheckType.TYPE_AGREEMENT_V_CHANGE, "检测隐私协议后台更新", "建议在主页调用SceneAdSdk.checkPrivacyAgreementVChange", false));
        checkItems.add(new CheckItem(3, CheckType.TYPE_APK_SIGNATURE, "检测应用签名是否篡改", "建议在首页调用SceneAdSdk.checkApkSignature", false));
    }

    public static class CheckItem {
        public int index;
        public int type;
        public String title;
        public String hint;
        public boolean used;

        public CheckItem(int index, int type, String title, String hint, boolean used) {
            this.index = index;
            this.type = type;
            this.title = title;
            this.hint = hint;
            this.used = used;
        }

        public void markUsed() {
            used = true;
        }

        public static int getType(CheckItem checkItem) {
            return checkItem.type;
        }

        public static boolean isUsed(CheckItem checkItem) {
            return checkItem.used;
        }

        @Override
        public String toString() {
            // Produces e.g. "1.<title> - <status>", and appends a newline and the hint only while
            // the item is unused.
            StringBuffer buffer = new StringBuffer("");
            buffer.append(index);
            buffer.append(".");
            buffer.append(title);
            buffer.append(" - ");
            buffer.append(used ? "已调用" : "未调用");
            if (!used) {
                buffer.append("\n ");
                buffer.append(hint);
            }
            return buffer.toString();
        }
    }

    public static CheckMarketStandardUtil getInstance() {
        if (instance == null) {
            synchronized (CheckMarketStandardUtil.class) {
                if (instance == null) {
                    instance = new CheckMarketStandardUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Marks only the first item whose type matches; an unknown type marks nothing.
     */
    public static void hasUsed(int type) {
        getInstance();
        for (CheckItem item : CheckMarketStandardUtil.getInstance().checkItems) {
            if (CheckItem.getType(item) == type) {
                item.markUsed();
                break;
            }
        }
    }

    /**
     * An unknown type returns true, so it never shows up as a missing check.
     */
    public static boolean isUsed(int type) {
        getInstance();
        for (CheckItem item : CheckMarketStandardUtil.getInstance().checkItems) {
            if (CheckItem.getType(item) == type) {
                return CheckItem.isUsed(item);
            }
        }
        return true;
    }


    public boolean isAllUsed() {
        // This reads the singleton's list, whichever instance it is called on.
        for (CheckItem item : CheckMarketStandardUtil.getInstance().checkItems) {
            if (!CheckItem.isUsed(item)) {
                return false;
            }
        }
        return true;
    }

    public static void autoCheck(Activity activity) {
        //非debug环境不作检测
        if (!YGSdk.isDebug()) {
            return;
        }

        CheckMarketStandardUtil util = getInstance();
        //已经执行过自动检测
        if (util.autoCheckDone) {
            return;
        }

        // The first call only records the start time, which starts the 20s wait.
        if (util.startTime <= 0) {
            util.startTime = SystemClock.elapsedRealtime();
            return;
        }

        //运行20s后再开始检测
        if (SystemClock.elapsedRealtime() - util.startTime > 20 * 1000) {
            SharePrefenceUtils sharePrefs = new SharePrefenceUtils(activity.getApplicationContext(), "STANDARD_PERMISSIONS");
            util.autoCheckDone = sharePrefs.getBoolean("HAS_AUTO_CHECK_STANDARD");
            //没有检测过
            if (!util.autoCheckDone) {
                //标记已检测
                util.autoCheckDone = true;

                //还有未使用的标准接口，报告
                if (!util.isAllUsed()) {
                    new CheckStandardDialog(activity).show(getCheckResult());
                }

                //标记已检测
                sharePrefs.putBoolean("HAS_AUTO_CHECK_STANDARD", true);
            }
        }
    }

    public static String getCheckResult() {
        CheckMarketStandardUtil util = getInstance();
        StringBuffer builder = new StringBuffer("");
        int index = 0;
        for (CheckItem item : util.checkItems) {
            // Skipping the first item avoids a leading newline, so each item ends up on its own
            // line.
            if (index != 0) {
                builder.append("\n");
            }
            index++;
            builder.append(item.toString());
        }
        return builder.toString();
    }
}
