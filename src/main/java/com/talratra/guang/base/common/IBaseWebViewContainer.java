package com.talratra.guang.base.common;

/**
 * 承载 SDK 网页的容器（页面），网页桥接对象通过弱引用持有它
 */
public interface IBaseWebViewContainer {
}
