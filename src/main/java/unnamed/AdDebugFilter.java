/*
 * Decides whether an ad position config item is dropped, using a per-platform switch stored in the
 * MMKV store named Debug_Ad_Source. shouldFilter reads the item's platform, asks
 * isPlatformFiltered, and logs a boxed warning with the platform and ad id when the rule matches.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.utils.common.MMKVUtils;
import com.talratra.guang.base.utils.log.LogUtils;

public class AdDebugFilter implements PositionFilter {

    @Override
    public boolean shouldFilter(PositionConfigBean.PositionConfigItem item) {
        String adPlatform = item.getAdPlatform();
        boolean isFilter = isPlatformFiltered(adPlatform);
        if (isFilter) {
            LogUtils.logw("ygsdk_DEBUGGING", "====================================================");
            LogUtils.logw("ygsdk_DEBUGGING", "=");
            LogUtils.logw("ygsdk_DEBUGGING", "=命中一条Debug页面设置的过滤规则：广告源：" + adPlatform + ", " + item.getAdId());
            LogUtils.logw("ygsdk_DEBUGGING", "=");
            LogUtils.logw("ygsdk_DEBUGGING", "====================================================");
        }
        return isFilter;
    }

    public final boolean isPlatformFiltered(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // The key is upper-cased before lookup and a missing entry defaults to true, so a platform
        // is filtered only when its entry was stored as false; an empty or null platform is never
        // filtered.
        return !MMKVUtils.mmkvWithID("Debug_Ad_Source")
                .getBoolean(key.toUpperCase(), true);
    }
}
