/*
 * Builds a Chinese privacy-category notice and stores it in MMKV. initConfig does nothing once
 * privacy has been agreed or when the category is empty, and otherwise runs cacheCategoryConfig on
 * a background thread. That method reads the privacyconfig.json asset, parses it into items, and
 * writes one formatted sentence under PRIVACY_CATEGORY_CONFIG in the scenesdkother store for the
 * first item whose a equals the category.
 */
package com.talratra.guang.privacyAgreement;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.adcore.utils.common.MMKVUtils;
import com.talratra.guang.base.utils.thread.CommonCachedExecutors;
import com.talratra.guang.deviceActivate.PrivacyManager;
import com.talratra.guang.pack.bean.PrivacyCategoryItem;

import java.util.List;

public class PrivacyCategoryHelper {

    public static void initConfig(String category) {
        if(PrivacyManager.getInstance().hasAgreePrivacy()){
            return;
        }
        if (TextUtils.isEmpty(category)) {
           return;
        }
        CommonCachedExecutors.runInThread(() -> PrivacyCategoryHelper.cacheCategoryConfig(category));
    }

    /**
     * Can also be called directly on the caller's thread; category must be non-null, because
     * equals is called on it for each non-null item.
     */
    public static void cacheCategoryConfig(String category) {
        String configStr = ResourceUtils.readAssets2String("privacyconfig.json");
        if (configStr != null) {
            try {
                // 字段名 a/b/c 由 fastjson 按名称映射
                List<PrivacyCategoryItem> privacyCategoryItemList = JSON.parseArray(configStr, PrivacyCategoryItem.class);
                for (int i = 0; i < privacyCategoryItemList.size(); i++) {
                    PrivacyCategoryItem item = privacyCategoryItemList.get(i);
                    if (item != null) {
                        if (category.equals(item.a)) {
                            // The first placeholder gets item.b and the second gets item.c, so an
                            // item with b equal to 天气 names 天气 as the app's type, followed by c.
                            String configString = String.format("根据《常见类型移动互联网应用程序必要个人信息范围规定》，本APP属于“%s”类型，%s", item.b, item.c);
                            MMKVUtils.mmkvWithID("scenesdkother").encode("PRIVACY_CATEGORY_CONFIG", configString);
                            // Only the first matching item is stored; later items with the same a
                            // are ignored, and no match writes nothing.
                            break;
                        }
                    }
                }

            } catch (Exception e) {
                // A parse failure is only printed; nothing is written, so any value stored earlier
                // stays.
                e.printStackTrace();
            }
        }
    }
}
