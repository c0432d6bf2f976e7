package com.talratra.guang.pack.view.style;

/**
 * 生成信息流广告自定义渲染的工厂，通过 YGAdHolderParams 设置
 */
public interface INativeAdRenderFactory {
}
