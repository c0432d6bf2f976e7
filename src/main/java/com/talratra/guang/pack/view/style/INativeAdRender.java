package com.talratra.guang.pack.view.style;

/**
 * 信息流广告的自定义渲染，由接入方实现并设置到 NativeAd
 */
public interface INativeAdRender {
}
