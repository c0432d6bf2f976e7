/*
 * Decides whether a cached ad loader should replace the current one by querying up to four cache
 * pools (normal, high-ecpm, bottom and code-share), each gated by the position config or a global
 * switch. selectCacheAdWithQuoteControl reduces the four single results to one with nested
 * pickHigherEcpm calls. It then weighs that winner against the current loader's ecpm and, on a
 * tie, against cachePriority. selectCacheCandidates runs the same checks over per-pool candidate
 * arrays merged into a TreeSet of CacheLoaderEntry, and also returns the entry ranked just after
 * the winner. getValidCaches gathers every valid cache from the enabled pools into one sorted
 * list.
 */
package com.talratra.guang.adcore.ad.loader;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.cache.ValidCache;
import com.talratra.guang.adcore.ad.cache.ValidCacheComparator;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.cache.AdCachePoolManager;
import com.talratra.guang.adcore.ad.loader.cache.CacheLoaderEntry;
import com.talratra.guang.adcore.ad.loader.cache.CacheShowUtils;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.config.AdConfigCenter;
import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * 缓存广告位的选择器
 */
public class CachePoolSelector {

    /**
     * 在广告和缓存广告中，选择ecpm高的那个
     *
     * @param loader1 第一个加载器
     * @param loader2 第二个加载器
     * @return 返回ecpm更高的那个，相同时返回第一个
     */
    public static AdLoader pickHigherEcpm(AdLoader loader1, AdLoader loader2) {
        // A null second loader returns the first unchanged, so two nulls give null and a single
        // non-null side always wins.
        if (loader2 == null) {
            return loader1;
        }
        // Ties go to loader1: 5.0 against 5.0 returns loader1, while loader1 null with loader2 at
        // 2.0 falls through to loader2.
        if (loader1 != null && loader1.getEcpm() >= loader2.getEcpm()) {
            return loader1;
        }
        return loader2;
    }

    /**
     * 基于优先级制的缓存位置的选择。
     *
     * @param loaderKey      当前广告位id
     * @param currentLoader  当前广告加载器
     * @param isRequestAd    是否请求广告
     * @param isUseExpFeaure 为true时不增加缓存引用次数
     * @return 决定使用哪个缓存广告位，不使用缓存时返回null
     */
    public static AdLoader selectCacheAdWithQuoteControl(
            @NonNull String loaderKey,
            @NonNull YGAdHolder creator,
            @Nullable AdLoader currentLoader,
            boolean isRequestAd, boolean isUseExpFeaure) {
        // With no current loader the baseline is -1, so the later "ecpm < currentEcpm" rejection
        // only fires for a candidate below -1.
        double currentEcpm = -1;
        if (currentLoader != null) {
            currentEcpm = currentLoader.getEcpm();
        }
        // config may be null; that disables the normal pool below and is passed as is to the
        // high-ecpm and bottom pool checks.
        PositionConfigBean config = AdConfigCache.getAdConfigStatus(loaderKey);
        String positionIdCacheKey = creator.getNormalCacheKey();
        String highEcpmKey = creator.getHighEcpmPoolCacheKey();
        String adCodeKey = creator.getAdCodeSharePoolCacheKey();
        String bottomKey = creator.getBottomAdPoolCacheKey();
        // This string is the log tag for every logd call in the method, so one selection's trace
        // can be followed as a unit.
        String useBackPoolFlow = creator.getAdWorkerLog();

        // 查询高价广告池
        AdLoader highEcpmLoader = null;
        if (AdHighEcpmPoolLoader.getInstance().shouldUseHighPool(loaderKey, config)) {
            LogUtils.logd(useBackPoolFlow, "支持从高价广告池获取广告");
            // Each pool lookup receives currentLoader and isRequestAd, so the pool itself may
            // already filter what it returns based on the current ad.
            highEcpmLoader = AdCachePoolManager.highEcpmPool().getCacheAd(highEcpmKey, currentLoader, isRequestAd);
            if (highEcpmLoader != null) {
                LogUtils.logd(useBackPoolFlow, "高价广告池中查询广告 " + highEcpmLoader.getPositionId());
                LogUtils.logd(useBackPoolFlow, "高价广告池中查询广告ECPM " + highEcpmLoader.getEcpm());
            } else {
                LogUtils.logd(useBackPoolFlow, "高价广告池无缓存广告");
            }
        } else {
            LogUtils.logd(useBackPoolFlow, "不支持从高价广告池查询广告");
        }

        // 查询共享广告池
        AdLoader adCodeLoader = null;
        if (AdConfigCenter.isOpenADCodeSharePool()) {
            LogUtils.logd(useBackPoolFlow, "支持从共享广告池中查询广告");
            // Unlike the other pools, the share pool lookup also needs the position key and the
            // holder's VAdPosId.
            adCodeLoader = AdCachePoolManager.sharePool().getCacheAd(adCodeKey, loaderKey, creator.getVAdPosId(), currentLoader, isRequestAd);
            if (adCodeLoader != null) {
                LogUtils.logd(useBackPoolFlow, "共享广告池中查询广告 " + adCodeLoader.getPositionId());
                LogUtils.logd(useBackPoolFlow, "共享广告池中查询广告ECPM " + adCodeLoader.getEcpm());
            } else {
                LogUtils.logd(useBackPoolFlow, "共享广告池无缓存广告");
            }
        } else {
            LogUtils.logd(useBackPoolFlow, "不支持从共享广告池查询广告");
        }

        // 检查缓存位置自身是否开启了缓存
        AdLoader poolLoader = null;
        // The normal pool is queried only when a config exists and enables caching; a missing
        // config means no normal-pool candidate.
        if (config != null && config.isEnableCache()) {
            LogUtils.logd(useBackPoolFlow, "支持从普通广告池配置支持缓存");
            poolLoader = AdCachePoolManager.normalPool().getCacheAd(positionIdCacheKey, currentLoader, isRequestAd);
            if (poolLoader != null) {
                LogUtils.logd(useBackPoolFlow, "普通广告池中查询广告 " + poolLoader.getPositionId());
                LogUtils.logd(useBackPoolFlow, "普通广告池中查询广告ECPM " + poolLoader.getEcpm());
            } else {
                LogUtils.logd(useBackPoolFlow, "普通广告池无缓存广告");
            }
        } else {
            LogUtils.logd(useBackPoolFlow, "广告池配置不支持缓存，不从普通缓存池获取广告");
        }

        // 查询兜底广告池
        AdLoader bottomLoader = null;
        // The bottom pool decides for itself, from the key and config, whether this position may
        // use it.
        if (BottomAdPoolLoader.getInstance().isPoolEnabledFor(loaderKey, config)) {
            LogUtils.logd(useBackPoolFlow, "支持从兜底广告池查询广告");
                bottomLoader = AdCachePoolManager.bottomPool().getCacheAd(bottomKey, currentLoader, isRequestAd);
            if (bottomLoader != null) {
                LogUtils.logd(useBackPoolFlow, "兜底广告池中查询广告 " + bottomLoader.getPositionId());
                LogUtils.logd(useBackPoolFlow, "兜底广告池中查询广告ECPM " + bottomLoader.getEcpm());
            } else {
                LogUtils.logd(useBackPoolFlow, "兜底广告池无缓存广告");
            }
        } else {
            LogUtils.logd(useBackPoolFlow, "不支持从兜底广告池查询广告");
        }

        // The nesting order settles ecpm ties as normal > high > bottom > share, matching
        // cachePriority's 9/8/7/6; e.g. normal 3.0 and high 3.0 yields the normal loader.
        AdLoader candidate0 = pickHigherEcpm(poolLoader, pickHigherEcpm(highEcpmLoader, pickHigherEcpm(bottomLoader, adCodeLoader)));

        // Null here means every enabled pool came back empty, so the caller keeps its current ad.
        if (candidate0 == null) {
            return null;
        } else {
            // 要单独判断当前加载的广告，是不是和要加载的广告是同一个
            if (candidate0 == currentLoader) {
                LogUtils.logd(useBackPoolFlow, "最终加载的缓存广告位就是当前广告自己，不需要再做处理");
                return null;
            }
            double ecpm = candidate0.getEcpm();
            LogUtils.logd(useBackPoolFlow, "胜出的缓存广告位 "
                    + candidate0.getSceneAdId()
                    + " - "
                    + candidate0.getPositionId()
                    + ", ecpm: "
                    + ecpm);
            // During a request, an impression-limited current loader bypasses both ecpm checks, so
            // the winner is used even when its ecpm is lower.
            if (isRequestAd && currentLoader != null &&
                    AdImpressionLimiter.isImpressionLimited(currentLoader)) {
                LogUtils.logd(useBackPoolFlow, "考虑到相对高价的缓存都处于展示时间限制中，最终使用低价的缓存广告位ecpm: " + ecpm);
            } else if (ecpm < currentEcpm) {
                // 缓存广告ecpm低于当前广告时不使用缓存
                LogUtils.logd(useBackPoolFlow, "最终加载的缓存广告位ecpm: " + ecpm + " 小于当前使用的广告ecpm: " + currentEcpm + ",不使用缓存");
                return null;
            } else if (ecpm == currentEcpm) {
                // ecpm相同的情况下，选择优先级高的广告位
                int candidate0Priority = cachePriority(candidate0);
                int adPriority = cachePriority(currentLoader);
                if (adPriority >= candidate0Priority) {
                    LogUtils.logd(useBackPoolFlow, "Ecpm相同：" + ecpm + "，缓存池广告位[" + candidate0.getPositionId() +
                            "]优先级低于当前使用的广告[" + currentLoader.getPositionId() + "], 不使用缓存");
                    return null;
                }
            }
            // The quote count is bumped only on this path, where a cached loader is actually
            // handed back; every null return leaves it untouched.
            if (!isUseExpFeaure) {
                candidate0.addCacheQuoteCount();
            }
            return candidate0;
        }
    }

    /**
     * Null maps to -1, below every real loader. A cached loader whose pool flags are all clear
     * scores 9. Otherwise the flags are tested high, bottom, share in turn, so a loader flagged
     * for two pools takes the first matching rank.
     */
    public static int cachePriority(@Nullable AdLoader loader) {
        if (loader == null) {
            return -1;
        }
        boolean highEcpmPoolCache = loader.isHighEcpmPoolCache();
        boolean bottomAdPoolCache = loader.isBottomAdPoolCache();
        boolean adCodeSharePoolCache = loader.isAdCodeSharePoolCache();
        boolean normalCache = loader.isCache() && !highEcpmPoolCache && !bottomAdPoolCache && !adCodeSharePoolCache;
        // 数值越大，优先级越高，非缓存广告最高
        int priority = 0;
        // Anything not from a cache outranks all cached loaders, so at equal ecpm a fresh ad is
        // never displaced.
        if (!loader.isCache()) {
            // 最高级别
            priority = 10;
        } else if (normalCache) {
            priority = 9;
        } else if (highEcpmPoolCache) {
            priority = 8;
        } else if (bottomAdPoolCache) {
            priority = 7;
        } else if (adCodeSharePoolCache) {
            priority = 6;
        }
        return priority;
    }

    /**
     * Always passes false for the experiment flag, so a winner returned through here always has
     * its quote count increased.
     */
    public static AdLoader selectCacheAd(@NonNull String loaderKey,
                                         @NonNull YGAdHolder creator,
                                         @Nullable AdLoader currentLoader,
                                         boolean isRequestAd) {
        return selectCacheAdWithQuoteControl(loaderKey, creator, currentLoader, isRequestAd, false);
    }

    /**
     * 返回数组：[0]为要使用的缓存广告（没有则为null），[1]为排在胜出者之后的下一个候选广告
     */
    public static AdLoader[] selectCacheCandidates(@NonNull String loaderKey,
                                                   @NonNull YGAdHolder creator,
                                                   @Nullable AdLoader currentLoader,
                                                   boolean isRequestAd,
                                                   boolean isUseExpFeaure) {
        // Same -1 baseline as selectCacheAdWithQuoteControl, for when there is no current loader.
        double currentEcpm = -1;
        if (currentLoader != null) {
            currentEcpm = currentLoader.getEcpm();
        }
        PositionConfigBean config = AdConfigCache.getAdConfigStatus(loaderKey);
        String positionIdCacheKey = creator.getNormalCacheKey();
        String highEcpmKey = creator.getHighEcpmPoolCacheKey();
        String adCodeKey = creator.getAdCodeSharePoolCacheKey();
        String bottomKey = creator.getBottomAdPoolCacheKey();
        String useBackPoolFlow = creator.getAdWorkerLog();

        // 查询高价广告池
        AdLoader[] highEcpmLoader = null;
        if (AdHighEcpmPoolLoader.getInstance().shouldUseHighPool(loaderKey, config)) {
            LogUtils.logd(useBackPoolFlow, "支持从高价广告池获取广告");
            // Candidate lookups return arrays that may be null or start with null; only slot 0 is
            // logged, but every non-null slot is later added to the set.
            highEcpmLoader = AdCachePoolManager.highEcpmPool().getCacheCandidates(highEcpmKey, currentLoader, isRequestAd);
            if (highEcpmLoader != null && highEcpmLoader[0] != null) {
                LogUtils.logd(useBackPoolFlow, "高价广告池中查询广告 " + highEcpmLoader[0].getPositionId());
                LogUtils.logd(useBackPoolFlow, "高价广告池中查询广告ECPM " + highEcpmLoader[0].getEcpm());
            } else {
                LogUtils.logd(useBackPoolFlow, "高价广告池无缓存广告");
            }
        } else {
            LogUtils.logd(useBackPoolFlow, "不支持从高价广告池查询广告");
        }

        // 查询共享广告池
        AdLoader[] adCodeLoader = null;
        if (AdConfigCenter.isOpenADCodeSharePool()) {
            LogUtils.logd(useBackPoolFlow, "支持从共享广告池中查询广告");
            adCodeLoader = AdCachePoolManager.sharePool().getCacheCandidates(adCodeKey, loaderKey, creator.getVAdPosId(), currentLoader, isRequestAd);
            if (adCodeLoader != null && adCodeLoader[0] != null) {
                LogUtils.logd(useBackPoolFlow, "共享广告池中查询广告 " + adCodeLoader[0].getPositionId());
                LogUtils.logd(useBackPoolFlow, "共享广告池中查询广告ECPM " + adCodeLoader[0].getEcpm());
            } else {
                LogUtils.logd(useBackPoolFlow, "共享广告池无缓存广告");
            }
        } else {
            LogUtils.logd(useBackPoolFlow, "不支持从共享广告池查询广告");
        }

        // 检查缓存位置自身是否开启了缓存
        AdLoader[] poolLoader = null;
        if (config != null && config.isEnableCache()) {
            LogUtils.logd(useBackPoolFlow, "支持从普通广告池配置支持缓存");
            poolLoader = AdCachePoolManager.normalPool().getCacheCandidates(positionIdCacheKey, currentLoader, isRequestAd);
            if (poolLoader != null && poolLoader[0] != null) {
                LogUtils.logd(useBackPoolFlow, "普通广告池中查询广告 " + poolLoader[0].getPositionId());
                LogUtils.logd(useBackPoolFlow, "普通广告池中查询广告ECPM " + poolLoader[0].getEcpm());
            } else {
                LogUtils.logd(useBackPoolFlow, "普通广告池无缓存广告");
            }
        } else {
            LogUtils.logd(useBackPoolFlow, "广告池配置不支持缓存，不从普通缓存池获取广告");
        }

        // 查询兜底广告池
        AdLoader[] bottomLoader = null;
        if (BottomAdPoolLoader.getInstance().isPoolEnabledFor(loaderKey, config)) {
            LogUtils.logd(useBackPoolFlow, "支持从兜底广告池中查询广告");
            bottomLoader = AdCachePoolManager.bottomPool().getCacheCandidates(bottomKey, currentLoader, isRequestAd);
            if (bottomLoader != null && bottomLoader[0] != null) {
                LogUtils.logd(useBackPoolFlow, "兜底广告池中查询广告 " + bottomLoader[0].getPositionId());
                LogUtils.logd(useBackPoolFlow, "兜底广告池中查询广告ECPM " + bottomLoader[0].getEcpm());
            } else {
                LogUtils.logd(useBackPoolFlow, "兜底广告池无缓存广告");
            }
        } else {
            LogUtils.logd(useBackPoolFlow, "不支持从兜底广告池查询广告");
        }

        // Order comes from CacheLoaderEntry's comparison. addLoadersToSet keeps only the first copy
        // of each ad material, so a loader offered by two pools appears a single time.
        NavigableSet<CacheLoaderEntry> candidates = new TreeSet<>(); // 缓存广告候选集合
        // Add order matters for duplicates: normal-pool entries go in first, so when two pools
        // hold the same material the normal-pool copy is the one kept.
        addLoadersToSet(candidates, poolLoader);
        addLoadersToSet(candidates, highEcpmLoader);
        addLoadersToSet(candidates, bottomLoader);
        addLoadersToSet(candidates, adCodeLoader);

        // 集合中排在最前的作为胜出者
        CacheLoaderEntry winnerEntry = null;
        // TreeSet.first() throws on an empty set, hence the emptiness guard.
        if (!candidates.isEmpty()) {
            winnerEntry = candidates.first();
        }
        AdLoader candidate0 = null;
        if (winnerEntry != null) {
            candidate0 = winnerEntry.loader;
        }

        // 把当前广告也放入集合，然后取排在胜出者之后的下一个广告，没有则为null
        addLoadersToSet(candidates, currentLoader);
        CacheLoaderEntry lower = null;
        if (winnerEntry != null && !candidates.isEmpty()) {
            // higher() returns the entry strictly after the winner in CacheLoaderEntry order, or
            // null when the winner is last.
            lower = candidates.higher(winnerEntry);
        }
        AdLoader lowerLoader = null;
        if (lower != null) {
            lowerLoader = lower.loader;
        }
        if (candidate0 == null) {
            // With an empty set, lower was never looked up, so this returns two nulls.
            return new AdLoader[]{null, lowerLoader};
        } else {
            // 要单独判断当前加载的广告，是不是和要加载的广告是同一个
            if (candidate0 == currentLoader) {
                LogUtils.logd(useBackPoolFlow, "最终加载的缓存广告位就是当前广告自己，不需要再做处理");
                // Even when the winner is the current loader itself, the runner-up is still
                // returned in slot 1.
                return new AdLoader[]{null, lowerLoader};
            }
            double ecpm = candidate0.getEcpm();
            LogUtils.logd(useBackPoolFlow, "胜出的缓存广告位 "
                    + candidate0.getSceneAdId()
                    + " - "
                    + candidate0.getPositionId()
                    + ", ecpm: "
                    + ecpm);
            // As in the single-result method, an impression-limited current loader during a
            // request makes the winner acceptable regardless of ecpm.
            if (isRequestAd && currentLoader != null &&
                    AdImpressionLimiter.isImpressionLimited(currentLoader)) {
                LogUtils.logd(useBackPoolFlow, "考虑到相对高价的缓存都处于展示时间限制中，最终使用低价的缓存广告位ecpm: " + ecpm);
            } else if (ecpm < currentEcpm) {
                // 缓存广告ecpm低于当前广告时不使用缓存，把它作为下一个候选
                LogUtils.logd(useBackPoolFlow, "胜出的缓存广告位ecpm: " + ecpm + " 小于当前使用的广告ecpm: " + currentEcpm + ", 不使用缓存");
                // Here the rejected winner becomes the next candidate instead of lowerLoader, because
                // it still outranks what follows it in the set.
                return new AdLoader[]{null, candidate0};
            } else if (ecpm == currentEcpm) {
                // ecpm相同的情况下，选择优先级高的广告位
                int candidate0Priority = cachePriority(candidate0);
                int adPriority = cachePriority(currentLoader);
                // At equal ecpm the current loader stays unless its cachePriority is strictly
                // lower than the winner's; the runner-up is still reported.
                if (adPriority >= candidate0Priority) {
                    LogUtils.logd(useBackPoolFlow, "Ecpm相同：" + ecpm + "，缓存池广告位[" + candidate0.getPositionId() +
                            "]优先级低于当前使用的广告[" + currentLoader.getPositionId() + "], 继续使用原来的广告");
                    return new AdLoader[]{null, lowerLoader};
                }
            }
            // The quote count rises only when slot 0 carries a loader, and never when the
            // experiment flag is true.
            if (!isUseExpFeaure) {
                candidate0.addCacheQuoteCount();
            }
            return new AdLoader[]{candidate0, lowerLoader};
        }
    }

    public static void addValidCaches(List<ValidCache> validCaches, Set<CacheShowUtils> showCaches) {
        // A null or empty set returns before touching validCaches, so validCaches may be null only
        // in that case.
        if (showCaches == null || showCaches.size() == 0) {
            return;
        }
        for (CacheShowUtils cacheShowUtils : showCaches) {
            // Each shown cache is wrapped by its adLoader alone; nothing here removes repeats, so
            // an ad held by two pools yields two entries.
            validCaches.add(new ValidCache(cacheShowUtils.adLoader));
        }
    }

    public static void addLoadersToSet(Collection<CacheLoaderEntry> candidates, AdLoader... loaders) {
        // A null array passed explicitly returns at once. A null element inside the array is
        // skipped one by one, and so is a copy of an ad material already in the set, which the
        // comparison alone can't drop without breaking its order.
        if (loaders == null) {
            return;
        }
        for (AdLoader loader : loaders) {
            // Materials are compared with ==, and the whole collection is scanned for each loader,
            // so the cost grows with the entries already added.
            if (loader != null && candidates.stream().noneMatch(entry -> entry.loader.materialShown == loader.materialShown)) {
                candidates.add(new CacheLoaderEntry(loader));
            }
        }
    }

    /**
     * 汇总各个已开启的缓存池中的有效缓存，排序后返回
     * @param loaderKey 当前广告位id
     * @param type      共享、高价、兜底广告池使用的缓存key
     * @return 有效缓存列表
     */
    public static List<ValidCache> getValidCaches(@NonNull String loaderKey, int type) {
        // Only config is consulted here; no holder is involved, so the cache keys are rebuilt from
        // the config and the type argument.
        PositionConfigBean config = AdConfigCache.getAdConfigStatus(loaderKey);
        String adPositionId = config != null ? config.getVAdPosId() : null;
        // A missing config or empty VAdPosId falls back to loaderKey as the normal-pool key.
        if (TextUtils.isEmpty(adPositionId)){
            adPositionId = loaderKey;
        }
        String positionIdCacheKey = adPositionId;
        // The same type value, as a string, keys the high-ecpm, share and bottom pools alike.
        String highEcpmKey = String.valueOf(type);
        String adCodeKey = String.valueOf(type);
        String bottomKey = String.valueOf(type);
        List<ValidCache> ans = new ArrayList<>();
        // 是否查询高价广告池
        boolean highEcpmLoader = AdHighEcpmPoolLoader.getInstance().shouldUseHighPool(loaderKey, config);
        // 是否查询共享广告池
        boolean isCanQuote = AdConfigCenter.isOpenADCodeSharePool();

        // 检查缓存位置自身是否开启了缓存
        boolean isCache = config != null && config.isEnableCache();
        // 是否查询兜底广告池
        boolean bottomLoader = BottomAdPoolLoader.getInstance().isPoolEnabledFor(loaderKey, config);

        // Pools are appended in the order normal, high, bottom, share; the true flag is passed
        // identically to every getCaches call.
        if (isCache) {
            addValidCaches(ans, AdCachePoolManager.normalPool().getCaches(positionIdCacheKey, true));
        }
        if (highEcpmLoader) {
            addValidCaches(ans, AdCachePoolManager.highEcpmPool().getCaches(highEcpmKey, true));
        }

        if (bottomLoader) {
            addValidCaches(ans, AdCachePoolManager.bottomPool().getCaches(bottomKey, true));
        }
        if (isCanQuote) {
            addValidCaches(ans, AdCachePoolManager.sharePool().getCaches(adCodeKey, true));
        }
        // Collections.sort is stable, so entries the comparator ranks equal keep the pool append
        // order above.
        Collections.sort(ans, new ValidCacheComparator());
        return ans;
    }
}
