/*
 * A named load channel: the constructor passes its concurrency cap to the parent, and b returns
 * the name.
 */
package com.talratra.guang;

import unnamed.AdLoaderScheduler;

/**
 * 按广告源划分的加载通道，并发上限来自全局配置的通道并发数
 */
public class AdChannel extends AdLoaderScheduler {

    public final String name;

    public AdChannel(String name, int maxConcurrency) {
        this.name = name;
        a(maxConcurrency);
    }

    @Override
    public String b() {
        return name;
    }
}
