/*
 * Adds server-to-server (S2S) bidding to ad loaders. loadAfterInitS2S stores the token, price and
 * notice URLs from an S2S price response and then signals price success. loadADWhenS2SSuccess
 * later starts the timer and hands the actual fill to the subclass. When loaders are compared,
 * biddingECPMWin or biddingECPMLoss records the outcome and computes an adjusted price in fen. It
 * then calls the subclass notify hook and reports the bid result when a notice URL exists.
 */
package com.talratra.guang.adcore.ad.loader;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdConfigCenter;
import com.talratra.guang.adcore.ad.source.AdSource;
import com.talratra.guang.adcore.ad.statistics.StatisticsHelp;
import com.talratra.guang.adcore.core.IAdListener;
import com.talratra.guang.adcore.core.YGAdHolderParams;
import com.talratra.guang.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class ABIDAdLoader extends AdLoader {
    public ABIDAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionId, IAdListener tag, YGAdHolderParams autoRefreshInterval, String mAdLogTag) {
        super(context, source, positionId, tag, autoRefreshInterval, mAdLogTag);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public void biddingECPMLoss(AdLoader winAdLoader) {
        super.biddingECPMLoss(winAdLoader);
        // Runs after the super call, so base bookkeeping still happens for non-bidding loaders,
        // but nothing below does.
        if (!isBiddingMode()) {
            return;
        }
        isBiddingSuccess = false;
        // Load-mode flags 8 and 4 are swapped against each other on loss and win, so only the
        // latest outcome flag stays set.
        addLoadMode(8);
        removeLoadMode(4);
        winEcpmAdLoader = winAdLoader;
        // Must be computed before biddingLossNotifyServer, because the subclass hook reads
        // winAdLoaderEcpmFen and winEcpmAdLoader.
        winAdLoaderEcpmFen = calculateWinEcpmFenWhenLoss(winAdLoader.getEcpmByProperty());
        LogUtils.logd(AD_LOG_TAG, "开始调整价格，原价：" + winEcpmAdLoader.getEcpmByProperty() + ", 调整后价格：" + winAdLoaderEcpmFen + "分");
        LogUtils.logd(AD_LOG_TAG, "平台：" + getSource().getSourceType() + "一价，调整过的ecpm（分）：" + winAdLoaderEcpmFen + " 开始执行回传媒体");
        biddingLossNotifyServer();
        LogUtils.logd(AD_LOG_TAG, "平台：" + getSource().getSourceType() + "，代码位：" + positionId + " 执行回传媒体结束（可能实际未回传），一价的ecpm（分）：" + winAdLoaderEcpmFen);
        if (!AdConfigCenter.getInstance().isAllBidAdPutCache()) {
            // 未开启竞价广告全部入缓存时，竞败即视为填充失败，直接上报
            loadFailStat("505-S2S未填充前竞价失败");
        }
        // Bid-result stats are sent only when the S2S response supplied a loss notice URL.
        if (!TextUtils.isEmpty(lossNotifyUrl)) {
            //竞价结果上传
            StatisticsHelp.trackBidResult(mStatisticsAdBean,false,winAdLoaderEcpmFen);
        }
    }

    @Override
    public void biddingECPMWin(AdLoader lossAdLoader) {
        super.biddingECPMWin(lossAdLoader);
        if (!isBiddingMode()) {
            return;
        }
        isBiddingSuccess = true;
        addLoadMode(4);
        removeLoadMode(8);
        this.lossAdLoader = lossAdLoader;
        // Set before biddingWinNotifyServer so the hook sees lossAdLoader and lossAdLoaderEcpmFen.
        lossAdLoaderEcpmFen = calculateWinEcpmFenWhenWin();
        LogUtils.logd(AD_LOG_TAG, "平台：" + getSource().getSourceType() + "二价，调整过的ecpm（分）：" + lossAdLoaderEcpmFen + " 开始执行回传媒体");
        biddingWinNotifyServer();
        LogUtils.logd(AD_LOG_TAG, "平台：" + getSource().getSourceType() + "，代码位：" + positionId + " 执行回传媒体结束（可能实际未回传），二价的ecpm（分）：" + lossAdLoaderEcpmFen);
        if (!TextUtils.isEmpty(winNotifyUrl)) {
            //竞价结果上传
            StatisticsHelp.trackBidResult(mStatisticsAdBean,true,lossAdLoaderEcpmFen);
        }
    }

    // 竞败计算
    public int calculateWinEcpmFenWhenLoss(double price) {
        final BigDecimal lossPrice = AdConfigCenter.getInstance().getLossPrice();
        BigDecimal bigDecimal = BigDecimal.valueOf(price).add(lossPrice);
        // The sum is truncated to whole yuan before converting, e.g. 12.34 + 0.5 = 12.84 gives 12
        // and then 1200 fen; a negative sum truncates toward zero.
        return bigDecimal.setScale(0, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100)).intValue();
    }

    // 竞胜计算
    public int calculateWinEcpmFenWhenWin() {
        final double adjustWinPrice = AdConfigCenter.getInstance().getWinPrice().doubleValue();
        // 随机扣减1~5分
        final double adjustWinPriceSub = Math.floor(Math.random() * 5.0 + 1.0);
        final double currAdLoaderEcpm = this.getEcpmByProperty() - adjustWinPriceSub * 0.01;
        // With no losing loader, the cap is this loader's own price plus the win adjustment.
        final double lossPrice = lossAdLoader != null ? lossAdLoader.getEcpmByProperty() : this.getEcpmByProperty();
        double min = Math.min(currAdLoaderEcpm, lossPrice + adjustWinPrice);
        BigDecimal bigDecimal = BigDecimal.valueOf(min).multiply(BigDecimal.valueOf(100));
        // Example: own 10.00 minus 3 fen gives 9.97, loser 8.00 plus win price 0.5 gives 8.5, so
        // the minimum 8.5 yields 850 fen; intValue truncates and the result is floored at 0.
        return Math.max(0, bigDecimal.intValue());
    }

    public void loadADWhenS2SSuccess() {
        LogUtils.logd(AD_LOG_TAG, "平台：" + getSource().getSourceType() + "，S2S加载模式，代码位：" + positionId + " 开始拉取填充");
        // The timer starts before the subclass load so the load duration is measured from here.
        startCountTime();
        loadAfterInitNormalOrS2S();
    }

    public abstract void loadAfterInitNormalOrS2S();

    /**
     * Fields are assigned before biddingS2SGetPriceSuccess runs, so anything it triggers can read
     * the token, price and URLs.
     */
    public void loadAfterInitS2S(String s2sToken, Double ecpm, String winNoticeUrl, String loseNoticeUrl) {
        this.s2sToken = s2sToken;
        this.s2sEcpm = ecpm;
        this.winNotifyUrl = winNoticeUrl;
        this.lossNotifyUrl = loseNoticeUrl;
        setCurADSourceEcpmPrice(ecpm);
        // The load timeout is reset once the S2S price arrives.
        resetLoadAdTimeOutHandler();
        mStatisticsAdBean.setS2sRequestPriceTime(SystemClock.uptimeMillis());
        LogUtils.logd(AD_LOG_TAG, "平台：" + getSource().getSourceType() + "，S2S加载模式，代码位：" + positionId + " 获取价格成功：" + ecpm);
        biddingS2SGetPriceSuccess();
    }

    public AdLoader compareGroupAdLoader;

    // S2S请求时获得的token
    public String s2sToken;
    // S2S请求时获得的ecpm
    public Double s2sEcpm;

    @Deprecated
    public boolean isBiddingSuccess;
    // 竞败上报地址
    public String lossNotifyUrl;
    // 竞胜上报地址
    public String winNotifyUrl;

    // 竞胜后，在本次比价中竞败的广告Loader（即二价）
    public AdLoader lossAdLoader;
    // 竞败后，在本次比价中竞胜的广告Loader
    public AdLoader winEcpmAdLoader;
    // 竞胜后调整后的ECPM（分）
    public int lossAdLoaderEcpmFen;
    // 竞败后调整后的ECPM（分）
    public int winAdLoaderEcpmFen;

    @Override
    public boolean isBiddingModeS2s() {
        return true;
    }


    /**
     * Subclass hooks that send the outcome to the ad network; the log lines around their calls
     * allow that nothing may actually be sent.
     */
    public abstract void biddingLossNotifyServer();

    public abstract void biddingWinNotifyServer();
}
