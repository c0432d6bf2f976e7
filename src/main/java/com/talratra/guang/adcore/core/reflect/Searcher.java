package com.talratra.guang.adcore.core.reflect;

/**
 * 搜寻的对外暴露类
 */
public interface Searcher {
    /**
     * 从广告物料类中查找业务对象，如<code>JSONObject</code>
     *
     * @param baseMaterial baseMaterial 广告物料类
     * @return 查找到的业务对象
     */
    Object search(Object baseMaterial);
}
