/*
 * Same arrangement as the method-based searcher, but pairs a JsonPathSearcher built with 10 with
 * the field-based finder, which targets com.qq.e classes.
 */
package com.talratra.guang.adcore.core.reflect;

import org.json.JSONObject;

import unnamed.MaterialSearcher;

public class GdtSearcher implements Searcher {

    public final MaterialSearcher<JSONObject> cache;
    public final ClassSearchStrategy<JSONObject> finder;

    public GdtSearcher() {
        this.cache = new JsonPathSearcher(10);
        this.finder = new FieldJsonFinder();
    }

    @Override
    public Object search(Object baseMaterial) {
        return cache.find(baseMaterial, finder);
    }
}
