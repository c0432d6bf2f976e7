package com.talratra.guang.adcore.ad.loader;

import com.talratra.guang.base.utils.log.LogUtils;

/**
 * 一二价回传逻辑控制
 */
public class SecondPriceReturnControl {


    /**
     * 展示广告时回传一二阶（胜出）
     *
     * @param adLoader       正在展示中的广告
     * @param smallerAdLoader 作为回传对象的广告
     * @param transferAdLoader 不为空时替代 smallerAdLoader 作为回传对象
     */
    public static void reportWinReturnForShow(AdLoader adLoader,
                                              AdLoader smallerAdLoader,
                                              AdLoader transferAdLoader) {
        LogUtils.logi("ygsdk_AD_LOAD", "[竞价组]一二价回传控制：展示广告前回传一二阶");
        // Returns before picking a counterpart, so a null shown ad sends no report even when the
        // other loaders are set.
        if (adLoader == null) {
            LogUtils.logi("ygsdk_AD_LOAD", "[竞价组]一二价回传控制：展示广告为空[successAdLoader == null]，不需要回传");
            return;
        }
        AdLoader smallLoader = smallerAdLoader;
        // A non-null transferAdLoader always wins over smallerAdLoader, so a caller that passes both
        // has the transfer loader reported as the counterpart.
        if (null != transferAdLoader) {
            smallLoader = transferAdLoader;
        }
        // Only bidding loaders report a win; for any other loader this method only logs and has no
        // other effect.
        if (adLoader.isBiddingMode()) {
            adLoader.biddingECPMWin(smallLoader);
            LogUtils.logi("ygsdk_AD_LOAD", "[竞价组]一二价回传控制：展示的广告[" + adLoader.getSource().getSourceType() + ", " + adLoader.getSceneAdId() + ", "
                    + adLoader.getPositionId() + "]回传一二阶结束");
        } else {
            LogUtils.logi("ygsdk_AD_LOAD", "[竞价组]一二价回传控制：展示的广告[" + adLoader.getSource().getSourceType() + ", " + adLoader.getSceneAdId() + ", "
                    + adLoader.getPositionId() + "]非Bidding类型，不需要回传一二阶");
        }
    }

    /**
     * 展示广告前回传一二阶（失败）
     *
     * @param adLoader       当前已加载好的广告
     * @param smallerAdLoader 作为回传对象的广告，为空时使用 adLoader 本身
     */
    public static void reportLossReturnForShow(AdLoader adLoader, AdLoader smallerAdLoader) {
        LogUtils.logi("ygsdk_AD_LOAD", "[竞价组]一二价回传控制：展示前回传一二阶");
        if (adLoader == null) {// 当前已加载最优广告为空，不能回传
            return;
        }
        // Defaults to the shown loader itself, so a loss is still reported when no smaller loader
        // is given.
        AdLoader smallLoader = adLoader;
        if (null != smallerAdLoader) {
            smallLoader = smallerAdLoader;
        }
        // 可以被回传的广告回传一二阶
        if (adLoader.isBiddingMode()) {
            adLoader.biddingECPMLoss(smallLoader);
            LogUtils.logi("ygsdk_AD_LOAD", "[竞价组]一二价回传控制：展示前回传一二阶结束");
        } else {
            LogUtils.logi("ygsdk_AD_LOAD", "[竞价组]一二价回传控制：非Bidding类型，不需要回传一二阶");
        }
    }


}
