/*
 * Collects the waterfall ad loaders built for one ad position. bindLoader then points every
 * ABIDAdLoader in a bidding group's chain at the collected loader with the highest eCPM. The
 * highest is found even when no group is given, but it is bound and logged only when a group is
 * given.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.ABIDAdLoader;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.BiddingStratifyGroup;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录一个广告位本次构建的瀑布流代码位，并把其中价格最高的绑定给 S2S Bidding 代码位作为比价对象
 */
public class AdLoaderBinder {

    public final String position;
    public final List<AdLoader> loaders = new ArrayList<>();

    public AdLoaderBinder(String position) {
        this.position = position;
    }

    public void addLoader(AdLoader loader) {
        if (loader != null) {
            loaders.add(loader);
        }
    }

    /**
     * @param biddingGroup 本次的 Bidding 组，可能为空
     */
    public void bindLoader(BiddingStratifyGroup biddingGroup, String position) {
        AdLoader highest = null;
        for (AdLoader loader : loaders) {
            // Strictly greater keeps the earliest of equal prices: loaders at 5.0, 8.0 and 8.0
            // pick the first 8.0. An empty list leaves highest null, and the bidding loaders then
            // get null.
            if (highest == null || loader.getEcpm() > highest.getEcpm()) {
                highest = loader;
            }
        }
        if (biddingGroup == null) {
            return;
        }
        for (AdLoader loader = biddingGroup.firstAdLoader; loader != null; loader = loader.getNextLoader()) {
            if (loader instanceof ABIDAdLoader) {
                ((ABIDAdLoader) loader).compareGroupAdLoader = highest;
            }
        }
        LogUtils.logd("ygsdk_AD_LOAD_" + position, "广告位[" + position + "]瀑布流代码位" + loaders.size() + "个，绑定比价代码位："
                + (highest != null ? highest.getPositionId() : "无"));
    }
}
