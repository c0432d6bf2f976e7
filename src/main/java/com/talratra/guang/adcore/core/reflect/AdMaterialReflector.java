/*
 * Picks a reflective searcher by the sdkType string and returns what it extracts from an ad
 * material object.
 */
package com.talratra.guang.adcore.core.reflect;

/**
 * 广告物料反射器
 */
public class AdMaterialReflector {

    public static final boolean LOG_ENABLE = false;

    /**
     * The body is empty, so every log call routed here is discarded.
     */
    public static void log(String info) {
    }

    public static final Searcher csjSearcher = new CsjSearcher();
    public static final Searcher gdtSearcher = new GdtSearcher();
    public static final Searcher sigmobSearcher = new SigmobSearcher();

    public static Object loopSearch(String sdkType, Object materials) {

        if ("CSJ".equals(sdkType)) {
            return csjSearcher.search(materials);
        } else if ("GDT".equals(sdkType)) {
            return gdtSearcher.search(materials);
        } else if ("Sigmob".equals(sdkType)) {
            return sigmobSearcher.search(materials);
        }

        // Any other sdkType, including null, yields null.
        return null;
    }
}
