/*
 * Extracts a JSONObject from an ad material by handing the method-based finder to a
 * JsonPathSearcher built with the argument 8.
 */
package com.talratra.guang.adcore.core.reflect;

import org.json.JSONObject;

import unnamed.MaterialSearcher;

/**
 * 搜寻的对外暴露类
 */
public class CsjSearcher implements Searcher {

    public final MaterialSearcher<JSONObject> cache;
    public final ClassSearchStrategy<JSONObject> finder;

    public CsjSearcher() {
        this.cache = new JsonPathSearcher(8);
        this.finder = new MethodJsonFinder();
    }

    @Override
    public Object search(Object baseMaterial) {
        return cache.find(baseMaterial, finder);
    }
}
