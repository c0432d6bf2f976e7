package com.talratra.guang.adcore.core;

/**
 * <p>广告监听器，监听广告加载，进度，点击等事件</p>
 */
public interface IAdListener {

    /**
     * 广告加载成功
     */
    void onAdLoaded();

    /**
     * 广告显示
     */
    void onAdShowed();

    /**
     * 广告点击
     */
    void onAdClicked();

    /**
     * 广告关闭
     */
    void onAdClosed();

    /**
     * 广告加载失败
     */
    void onAdFailed(String message);

    /**
     * 广告展示失败
     */
    void onAdShowFailed();

    /**
     * 激励视频观看完成
     */
    void onRewardFinish();

    /**
     * 激励视频
     */
    void onVideoFinish();
    /**
     * 激励视频
     */
    void onSkippedVideo();

    /**
     * 激励回调
     */
    void onStimulateSuccess();
}
