/*
 * Checks AdCachePool. A pool serves its ads from the highest eCPM down and skips ads already
 * shown, and cached ads expire with the shadowed system clock. A request's own pool can be merged
 * into the normal pool, which also offers open-share ads to other requests through the share pool.
 * The last test checks CachePoolSelector's removal of duplicates. Every test builds its loaders
 * with loaded(), which marks an EmptyAdLoader as loaded and gives it an expiry in minutes.
 */
package com.talratra.guang.adcore.ad.loader.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.cache.ValidCache;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.CachePoolSelector;
import com.talratra.guang.adcore.ad.loader.EmptyAdLoader;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.adcore.ad.source.EmptyAdSource;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AdCachePoolTest {

    @Before
    public void setUp() {
        // Runs before each test.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void poolServesTheHighestUsableAdAndDropsOnesAlreadyShown() {
        AdCachePool pool = new AdCachePool(ValidCache.CACHE_NORMAL);
        // Added out of eCPM order (5, 20, 10), so the serving order must come from sorting.
        pool.put("p", loaded("low", 5, 30));
        pool.put("p", loaded("high", 20, 30));
        pool.put("p", loaded("mid", 10, 30));

        // The ad with eCPM 20 comes first, and it is marked as a cached copy.
        AdLoader best = pool.getAd("p", false);
        assertTrue(best.isCache());
        assertSame("high", best.getPositionId());

        // a copy of the same ad shown elsewhere makes the cached one unusable
        best.toEntity(RuntimeEnvironment.getApplication(), null, null, "s", null).setHasTransferShow(true);
        AdLoader[] candidates = pool.getCacheCandidates("p", null, false);
        // With the shown ad excluded, the rest are offered from high to low: 10, then 5.
        assertArrayEquals(new String[]{"mid", "low"}, new String[]{candidates[0].getPositionId(), candidates[1].getPositionId()});
        // Since the next call gets low, this call with true has taken mid out of the pool.
        assertSame("mid", pool.getAd("p", true).getPositionId());
        assertSame("low", pool.getAd("p", false).getPositionId());
    }

    @Test
    public void cachedAdExpiresAfterItsExpireTime() {
        AdCachePool pool = new AdCachePool(ValidCache.CACHE_HIGH);
        // The ad expires 30 minutes after it is cached.
        pool.put("1", loaded("a", 8, 30));

        // At 29 minutes the ad is still served.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(29));
        assertTrue(pool.hasCache("1"));
        // One more minute reaches exactly 30, and that already counts as expired.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        assertFalse(pool.hasCache("1"));
        assertNull(pool.getAd("1", false));
    }

    @Test
    public void requestPoolMergesIntoTheNormalPoolAndSharesOpenShareAdsByPositionType() {
        GlobalConfigBean global = new GlobalConfigBean();
        global.configs = Collections.singletonList(GlobalConfigBean.ConfigsBean.newDefault());
        global.adFrequencyConfig = new GlobalConfigBean.AdFrequencyConfig();
        // Turns on the code-share pool in the global frequency config that AdConfigCache holds.
        global.adFrequencyConfig.adCodesharePoolStatus = true;
        AdConfigCache.putGlobalConfigBean(global);
        AdCachePool requestPool = AdCachePoolManager.normalCachePoolFor("10001");
        AdLoader shared = loaded("shared", 15, 30);
        // Only an ad flagged as open to sharing is offered to other requests.
        shared.positionConfigItem.setOpenShare(true);
        requestPool.put("10001", shared);
        requestPool.put("10001", loaded("own", 9, 30));

        // After the merge the request pool is empty, and both of its ads are in the normal pool.
        AdCachePoolManager.normalPool().merge("10001", requestPool);

        assertFalse(requestPool.hasCache("10001"));
        // The higher of the merged ads, 15 against 9, is served first.
        assertSame("shared", AdCachePoolManager.normalPool().getAd("10001", false).getPositionId());
        // Requested under position type "4" (the type loaded() sets) from another request id, the
        // shared ad still comes back.
        AdLoader fromShare = AdCachePoolManager.sharePool().getShareAd("4", "20002", null, false);
        assertSame("shared", fromShare.getPositionId());
        assertTrue(fromShare.isAdCodeSharePoolCache());
    }

    @Test
    public void anAdOfferedTwiceIsOneCandidateWhereAnotherOfTheSameEcpmRanksBetweenItsCopies() {
        AdLoader ad = loaded("a", 10, 30);
        // A second copy of the same ad, marked as belonging to the share pool.
        AdLoader shareCopy = ad.toCache();
        shareCopy.cachePoolType = ValidCache.CACHE_SHARE;
        TreeSet<CacheLoaderEntry> candidates = new TreeSet<>();

        // b has the same eCPM, 10, as both copies of a.
        CachePoolSelector.addLoadersToSet(candidates, loaded("b", 10, 30).toCache(), ad, shareCopy);

        // Three loaders go in and two entries remain: the two copies of a count once.
        assertEquals(2, candidates.size());
    }

    private static AdLoader loaded(String id, double ecpm, int expireMinutes) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(id);
        item.setAdPlatform("EMPTY");
        item.setThirdEcpm(ecpm);
        item.setPriorityS(1);
        // Position type 4 is the key the share-pool lookup above uses.
        item.setAdPositionType(4);
        AdLoader loader = new EmptyAdLoader(RuntimeEnvironment.getApplication(), new EmptyAdSource(), item, null, null, "10001");
        loader.mHasLoadResult = true;
        loader.loadSucceed = true;
        // Minutes until the cached ad expires.
        loader.setCacheExpireTime(expireMinutes);
        return loader;
    }
}
