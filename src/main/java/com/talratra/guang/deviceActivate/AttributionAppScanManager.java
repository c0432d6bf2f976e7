/*
 * Keeps a list of package names saved as one comma-joined string in the "scenesdkother"
 * preferences and reports the first listed package that is installed on the device. The list is
 * read once, when the singleton is built. savePackageNameList replaces the in-memory list and
 * rewrites storage only when the contents differ, so checkInstallApp scans the most recently saved
 * list.
 */
package com.talratra.guang.deviceActivate;

import android.text.TextUtils;

import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.device.AppUtils;
import com.talratra.guang.base.utils.sp.SharePrefenceUtils;

import java.util.Arrays;
import java.util.List;

public class AttributionAppScanManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile AttributionAppScanManager instance;

    public SharePrefenceUtils prefs;

    public List<String> packageNames;

    public AttributionAppScanManager() {
        prefs = new SharePrefenceUtils(YGSdk.getApplication(), "scenesdkother");
        String list = prefs.getString("key_attribution_package_list");
        if (!TextUtils.isEmpty(list)) {
            // "a,b" becomes the fixed-size list [a, b]; when nothing is stored the field stays
            // null, which checkInstallApp treats as no list.
            packageNames = Arrays.asList(list.split(","));
        }
    }

    public static AttributionAppScanManager getInstance() {
        if (instance == null) {
            synchronized (AttributionAppScanManager.class) {
                if (instance == null) {
                    instance = new AttributionAppScanManager();
                }
            }
        }
        return instance;
    }

    /**
     * 对已保存的应用列表进行扫描“是否已安装”
     *
     * @return 根据离线配置列表进行遍历，如果遇到列表内的包名已经安装了就返回改包名，无符合则返回null
     */
    public String checkInstallApp() {
        if (null != packageNames && packageNames.size() > 0) {
            for (String packageName : packageNames) {
                if (AppUtils.isAppInstall(YGSdk.getApplication(), packageName)) {
                    // The first installed match in list order wins, so order in the saved list
                    // sets priority.
                    return packageName;
                }
            }
        }
        return null;
    }

    /**
     * 保存新的需要扫描的包名列表
     *
     * @return 列表是否有变化并已保存
     */
    public boolean savePackageNameList(List<String> newData) {
        boolean isSame;
        int oldSize = 0;
        int newSize = 0;
        if (null != packageNames) {
            oldSize = packageNames.size();
        }
        if (null != newData) {
            newSize = newData.size();
        }
        // Unequal sizes mean a change; with equal sizes each old entry must appear in newData, so
        // duplicates can hide a difference, e.g. old [a, a] and new [a, b] count as the same.
        if (oldSize != newSize) {
            isSame = false;
        } else {
            if (oldSize > 0) {
                isSame = true;
                for (String oldStr : packageNames) {
                    boolean contain = false;
                    for (String newStr : newData) {
                        if (newStr.equals(oldStr)) {
                            contain = true;
                            break;
                        }
                    }
                    if (!contain) {
                        isSame = false;
                        break;
                    }
                }
            } else {
                // Two empty or null lists count as unchanged, so nothing is written.
                isSame = true;
            }
        }
        // The new list replaces the old one even when unchanged, and a null newData clears it.
        packageNames = newData;
        if (!isSame) {
            StringBuffer sb = new StringBuffer();
            if (null != packageNames) {
                for (String str : packageNames) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(str);
                }
            }
            // Entries are joined in order, e.g. [a, b] gives "a,b"; an empty or null list stores
            // "", which the constructor reads back as no list.
            prefs.putString("key_attribution_package_list", sb.toString());
        }
        return !isSame;
    }
}
