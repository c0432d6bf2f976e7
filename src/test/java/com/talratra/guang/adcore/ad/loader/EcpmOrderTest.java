/*
 * Checks how ad loaders are ordered by eCPM. AdLoaderBuilder sorts the configured waterfall items
 * and ranks them, CompareGroup3 picks the best loader that has already loaded, and CompareGroup
 * takes eCPM levels handed to it by an auto strategy. The helpers build config items on the EMPTY
 * platform and wrap them in EmptyAdLoader. loaded() marks a loader as successfully loaded by
 * setting its fields directly, so no real load runs.
 */
package com.talratra.guang.adcore.ad.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.source.EmptyAdSource;
import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.base.common.ad.YGAdRequest;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EcpmOrderTest {

    @Test
    public void waterfallItemsAreSortedByEcpmAndEqualPricesShareARank() {
        PositionConfigBean config = new PositionConfigBean();
        // Two items share 30; d differs from b only by weight, so the ranking cannot separate them
        // by price.
        config.setAdConfig(new ArrayList<>(Arrays.asList(item("a", 10, 1, 1), item("b", 30, 1, 1), item("c", 20, 1, 1), item("d", 30, 1, 2))));
        // Only the config is passed in; every other argument is null or false.
        AdLoaderBuilder builder = new AdLoaderBuilder(null, config, null, false);

        // Collects the config items, sorts them by eCPM with no extra argument, then gives each
        // its rank.
        List<AdLoadState> states = builder.assignEcpmIndex(builder.sortByEcpm(builder.collectConfigItems(), null));

        double[] prices = new double[states.size()];
        int[] ranks = new int[states.size()];
        for (int i = 0; i < states.size(); i++) {
            prices[i] = states.get(i).positionItem.getEcpmPrice();
            ranks[i] = states.get(i).count;
        }
        // Sorted from high to low: b and d at 30, c at 20, a at 10.
        assertArrayEquals(new double[]{30, 30, 20, 10}, prices, 0);
        // Ranks are dense: the two 30s share rank 1, and 20 gets 2 rather than 3, so 10 gets 3.
        assertArrayEquals(new int[]{1, 1, 2, 3}, ranks);
    }

    @Test
    public void highestLoadedEcpmWinsAndTiesGoToPriorityThenWeight() {
        AdLoader cheap = loaded(item("cheap", 5, 1, 9));
        AdLoader tiedLowPriority = loaded(item("low", 20, 1, 9));
        AdLoader tiedHighWeight = loaded(item("heavy", 20, 2, 3));
        AdLoader tiedLowWeight = loaded(item("light", 20, 2, 1));
        // Its price of 99 is the highest, but it has not loaded, so it must not be chosen.
        AdLoader notLoaded = loader(item("pending", 99, 3, 3));
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AdGroupParams params = new AdGroupParams();
        params.setTargetWorker(new YGAdHolder(RuntimeEnvironment.getApplication(), new YGAdRequest("10001")));
        CompareGroup3 group = new CompareGroup3(params);

        // light comes before heavy in the list, so heavy's win cannot come from list order.
        AdLoader best = group.findHighestEcpmLoader(Arrays.asList(cheap, tiedLowPriority, tiedLowWeight, tiedHighWeight, notLoaded));

        // Among the three loaders at 20, priority 2 beats 1, and of the two with priority 2,
        // weight 3 beats 1.
        assertSame(tiedHighWeight, best);
        // Returns 1 when the first loader outranks the second.
        assertEquals(1, group.compareWithPriority(tiedHighWeight, tiedLowWeight));
        // low has weight 9 but priority 1, so it loses to light: priority is compared before
        // weight.
        assertEquals(-1, group.compareWithPriority(tiedLowPriority, tiedLowWeight));
    }

    @Test
    public void anAutoStrategyGroupHandedItsOwnEcpmLevelsTakesTheirResult() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AdGroupParams params = new AdGroupParams();
        params.setTargetWorker(new YGAdHolder(RuntimeEnvironment.getApplication(), new YGAdRequest("10001")));
        params.sessionId = "session";
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new ArrayList<>(Arrays.asList(item("a", 10, 1, 1))));
        CompareGroup group = new CompareGroup(params, config);
        Map<String, Double> levels = new HashMap<>();
        // A single level, so the result's maximum can only be 12.0.
        levels.put("CSJ", 12.0);

        // The group is passed as the second argument as well as being the one called.
        group.generateEcpmLevel(levels, group);

        assertNotNull(group.autoConfigResult);
        assertEquals(12.0, group.autoConfigResult.maxEcpm, 0);
    }

    static PositionConfigBean.PositionConfigItem item(String id, double ecpm, int priority, int weight) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(id);
        item.setAdPlatform("EMPTY");
        item.setThirdEcpm(ecpm);
        item.setPriorityS(priority);
        item.setWeightL(weight);
        // Every item is given ad position type 1.
        item.setAdPositionType(1);
        return item;
    }

    static AdLoader loader(PositionConfigBean.PositionConfigItem item) {
        // Every helper loader uses request id "10001".
        return new EmptyAdLoader(RuntimeEnvironment.getApplication(), new EmptyAdSource(), item, null, null, "10001");
    }

    static AdLoader loaded(PositionConfigBean.PositionConfigItem item) {
        AdLoader loader = loader(item);
        // Setting both flags makes the loader count as loaded successfully without running a load.
        loader.mHasLoadResult = true;
        loader.loadSucceed = true;
        return loader;
    }
}
