/*
 * Orders ad loaders for a sorted collection: higher getEcpm first, then higher
 * CachePoolSelector.cachePriority value, then earlier cache time, then System.identityHashCode.
 * Two entries that hold the same loader, or loaders sharing one materialShown object, compare as
 * 0, so a TreeSet-style container keeps only the first one added.
 */
package com.talratra.guang.adcore.ad.loader.cache;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.CachePoolSelector;

/**
 * 缓存候选：按 ecpm 从高到低排序，ecpm 相同时按缓存优先级（实时请求 > 普通池 > 高价池 > 兜底池 > 共享池）；
 * 同一条广告素材（同一加载器或它在不同池里的缓存拷贝）只算一个候选
 */
public class CacheLoaderEntry implements Comparable<CacheLoaderEntry> {

    public final AdLoader loader;

    public CacheLoaderEntry(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(@NonNull CacheLoaderEntry other) {
        // This compares the materialShown objects by reference, not their values, so loaders
        // holding the same flag object count as one entry.
        if (loader == other.loader || loader.materialShown == other.loader.materialShown) {
            return 0;
        }
        // The arguments are swapped so that higher ecpm sorts first: an ecpm of 12.0 sorts before
        // 8.5.
        int byEcpm = Double.compare(other.loader.getEcpm(), loader.getEcpm());
        if (byEcpm != 0) {
            return byEcpm;
        }
        // These arguments are swapped too, so priority 3 sorts ahead of priority 1.
        int byPriority = Integer.compare(CachePoolSelector.cachePriority(other.loader), CachePoolSelector.cachePriority(loader));
        if (byPriority != 0) {
            return byPriority;
        }
        // 入池早的先用
        int byTime = Long.compare(loader.getCacheTime(), other.loader.getCacheTime());
        if (byTime != 0) {
            return byTime;
        }
        // This is the last tie-break, so two distinct materials with equal price, priority and
        // time rarely compare as 0.
        return Integer.compare(System.identityHashCode(loader), System.identityHashCode(other.loader));
    }
}
