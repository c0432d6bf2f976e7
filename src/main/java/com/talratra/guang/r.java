package com.talratra.guang;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 多通道瀑布流的加载通道：限制同一通道同时加载的代码位个数
 */
public interface r {

    /**
     * 设置通道并发上限
     */
    void a(int maxConcurrency);

    /**
     * 未达到并发上限时开始加载该代码位
     *
     * @return false 表示已达到上限，未加载
     */
    boolean a(AdLoader loader);

    /**
     * 当前正在加载的代码位个数
     */
    int a();

    /**
     * 代码位有结果（成功、失败或超时），释放占用的并发数
     */
    void a(AdLoader loader, boolean success);

    /**
     * 通道名称
     */
    String b();
}
