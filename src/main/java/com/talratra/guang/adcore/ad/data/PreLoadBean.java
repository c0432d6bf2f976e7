/*
 * Preload list payload: how many positions load at once, and which physical or virtual positions
 * to preload.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * 预加载配置（接口 preLoadList）
 */
public class PreLoadBean {
    //同时加载的广告位个数
    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
