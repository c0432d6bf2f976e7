package com.talratra.guang.adcore.core.reflect;

/**
 * 指定<code>class</code>的查找策略。这里会跳过一些默认的核心逻辑类和不需要递归查找类
 */
public interface ClassSearchStrategy<T> {
    /**
     * 从广告物料获取业务对象，如<code>JSONObject</code>
     * @param baseMaterial 广告物料
     * @param aclass 当前遍历的类
     * @return 查找到的业务对象
     * @throws Exception 异常
     */
    T search(Object baseMaterial, Class<?> aclass) throws Exception;

    /**
     * 问当前查找类该不该跳过
     * @param aClass 当前遍历的类
     * @return 是否跳过
     */
    boolean shouldSkip(Class<?> aClass);
}
