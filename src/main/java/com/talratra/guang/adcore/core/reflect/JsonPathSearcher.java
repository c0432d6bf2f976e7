/*
 * Bridges a JSONObject search strategy to ReflectivePathSearcher, which walks objects up to the
 * given depth. Each find wraps the caller's finder in an Object strategy that forwards search and
 * shouldSkip unchanged, then keeps the result only when it is a JSONObject.
 */
package com.talratra.guang.adcore.core.reflect;

import org.json.JSONObject;

import unnamed.MaterialSearcher;

/**
 * 查找 JSONObject 的反射路径查找器，路径的递归查找和缓存交给 {@link ReflectivePathSearcher}
 */
public class JsonPathSearcher implements MaterialSearcher<JSONObject> {

    public final ReflectivePathSearcher pathSearcher;

    public JsonPathSearcher(int maxDepth) {
        this.pathSearcher = new ReflectivePathSearcher(maxDepth);
    }

    @Override
    public JSONObject find(Object baseMaterial, ClassSearchStrategy<JSONObject> finder) {
        Object result = pathSearcher.find(baseMaterial, new ClassSearchStrategy<Object>() {
            @Override
            public Object search(Object material, Class<?> aClass) throws Exception {
                return finder.search(material, aClass);
            }

            @Override
            public boolean shouldSkip(Class<?> aClass) {
                return finder.shouldSkip(aClass);
            }
        });
        // A result of any other type, or null, comes back as null.
        return result instanceof JSONObject ? (JSONObject) result : null;
    }
}
