/*
 * Extracts data from an ad material by replaying or rediscovering a reflective path with maxDepth
 * 5, using SigmobFinder as the strategy.
 */
package com.talratra.guang.adcore.core.reflect;

import unnamed.MaterialSearcher;

public class SigmobSearcher implements Searcher {

    public final MaterialSearcher<Object> cache;
    public final ClassSearchStrategy<Object> searcher;

    public SigmobSearcher() {
        this.cache = new ReflectivePathSearcher(5);
        this.searcher = new SigmobFinder();
    }

    @Override
    public Object search(Object baseMaterial) {
        return cache.find(baseMaterial, searcher);
    }
}
