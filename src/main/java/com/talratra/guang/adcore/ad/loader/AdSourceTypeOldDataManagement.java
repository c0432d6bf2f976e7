/*
 * Turns the legacy integer ad type stored with a loader into an AdSourceType, using a separate
 * table for each ad source because the same number means different things for different sources.
 * The static block builds one map per source name and registers it in adSourceTypesBySource.
 * findAdSourceTypeByAdSource picks the table by the loader's source type and then the entry by its
 * ad type, and falls back to AdSourceType.OTHER whenever either step finds nothing.
 */
package com.talratra.guang.adcore.ad.loader;

import com.talratra.guang.adcore.ad.source.AdSource;
import com.talratra.guang.adcore.ad.source.EmptyAdSource;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceTypeOldDataManagement {

    // source name -> (legacy ad type -> AdSourceType)
    public static final Map<String, Map<Integer, AdSourceType>> adSourceTypesBySource = new HashMap<>();

    static {

        // Each map is registered before it is filled, and because the stored reference is shared,
        // later puts still land in the registered table. Every group must start with a new
        // HashMap, or its entries would be added to the previous source's table.
        Map<Integer, AdSourceType> adSourceTypesByAdTypes = new HashMap<>();
        adSourceTypesBySource.put("GDT", adSourceTypesByAdTypes);
        // Numbers only mean something within one source: 6 is REWARD_VIDEO here, INTERACTION for
        // CSJ and OTHER for KuaiShou. Several numbers can share one type, as 3, 5 and 7 all map to
        // FEED.
        adSourceTypesByAdTypes.put(3, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(5, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(6, AdSourceType.REWARD_VIDEO);
        adSourceTypesByAdTypes.put(7, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(8, AdSourceType.SPLASH);
        adSourceTypesByAdTypes.put(9, AdSourceType.INTERACTION);
        adSourceTypesByAdTypes.put(10, AdSourceType.BANNER);
        adSourceTypesByAdTypes.put(11, AdSourceType.INTERACTION);
        adSourceTypesByAdTypes.put(12, AdSourceType.FULL_VIDEO);

        adSourceTypesByAdTypes = new HashMap<>();
        adSourceTypesBySource.put("CSJ", adSourceTypesByAdTypes);
        adSourceTypesByAdTypes.put(1, AdSourceType.INTERACTION);
        adSourceTypesByAdTypes.put(2, AdSourceType.REWARD_VIDEO);
        adSourceTypesByAdTypes.put(4, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(5, AdSourceType.FULL_VIDEO);
        adSourceTypesByAdTypes.put(6, AdSourceType.INTERACTION);
        adSourceTypesByAdTypes.put(7, AdSourceType.SPLASH);
        adSourceTypesByAdTypes.put(8, AdSourceType.FEED);

        // The CSJ table continues here, and numbers left out such as 3, 9 to 11 or 22 have no
        // entry and resolve to OTHER.
        adSourceTypesByAdTypes.put(12, AdSourceType.INTERACTION);
        adSourceTypesByAdTypes.put(15, AdSourceType.INTERACTION);
        adSourceTypesByAdTypes.put(16, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(17, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(20, AdSourceType.BANNER);
        adSourceTypesByAdTypes.put(21, AdSourceType.BANNER);
        adSourceTypesByAdTypes.put(23, AdSourceType.BANNER);

        adSourceTypesByAdTypes = new HashMap<>();
        adSourceTypesBySource.put("baidu", adSourceTypesByAdTypes);
        adSourceTypesByAdTypes.put(2, AdSourceType.SPLASH);
        adSourceTypesByAdTypes.put(3, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(9, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(4, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(5, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(6, AdSourceType.REWARD_VIDEO);
        adSourceTypesByAdTypes.put(7, AdSourceType.BANNER);
        adSourceTypesByAdTypes.put(8, AdSourceType.INTERACTION);
        adSourceTypesByAdTypes.put(10, AdSourceType.INTERACTION);

        adSourceTypesByAdTypes = new HashMap<>();
        adSourceTypesBySource.put("mobvista", adSourceTypesByAdTypes);
        adSourceTypesByAdTypes.put(1, AdSourceType.REWARD_VIDEO);
        adSourceTypesByAdTypes.put(2, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(3, AdSourceType.INTERACTION);
        adSourceTypesByAdTypes.put(4, AdSourceType.BANNER);
        adSourceTypesByAdTypes.put(5, AdSourceType.FULL_VIDEO);
        adSourceTypesByAdTypes.put(6, AdSourceType.SPLASH);
        adSourceTypesByAdTypes.put(7, AdSourceType.INTERACTION);

        adSourceTypesByAdTypes = new HashMap<>();
        // HuDong and commonad have type tables here but no entry in
        // AdReflectVersionUtils.adVersionsBySource.
        adSourceTypesBySource.put("HuDong", adSourceTypesByAdTypes);
        adSourceTypesByAdTypes.put(1, AdSourceType.FEED);

        adSourceTypesByAdTypes = new HashMap<>();
        adSourceTypesBySource.put("commonad", adSourceTypesByAdTypes);
        adSourceTypesByAdTypes.put(1, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(2, AdSourceType.INTERACTION);
        adSourceTypesByAdTypes.put(3, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(4, AdSourceType.SPLASH);
        adSourceTypesByAdTypes.put(5, AdSourceType.REWARD_VIDEO);
        adSourceTypesByAdTypes.put(6, AdSourceType.FULL_VIDEO);

        adSourceTypesByAdTypes = new HashMap<>();
        adSourceTypesBySource.put("KuaiShou", adSourceTypesByAdTypes);
        adSourceTypesByAdTypes.put(1, AdSourceType.REWARD_VIDEO);
        adSourceTypesByAdTypes.put(2, AdSourceType.FULL_VIDEO);
        adSourceTypesByAdTypes.put(3, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(4, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(5, AdSourceType.FEED);
        // KuaiShou type 6 is mapped explicitly to OTHER, which gives the same result as leaving it
        // out.
        adSourceTypesByAdTypes.put(6, AdSourceType.OTHER);
        adSourceTypesByAdTypes.put(7, AdSourceType.SPLASH);

        adSourceTypesByAdTypes = new HashMap<>();
        adSourceTypesBySource.put("Vloveplay", adSourceTypesByAdTypes);
        adSourceTypesByAdTypes.put(1, AdSourceType.REWARD_VIDEO);
        adSourceTypesByAdTypes.put(2, AdSourceType.INTERACTION);
        adSourceTypesByAdTypes.put(3, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(4, AdSourceType.INTERACTION);

        adSourceTypesByAdTypes = new HashMap<>();
        adSourceTypesBySource.put("Sigmob", adSourceTypesByAdTypes);
        adSourceTypesByAdTypes.put(1, AdSourceType.SPLASH);
        adSourceTypesByAdTypes.put(2, AdSourceType.REWARD_VIDEO);
        adSourceTypesByAdTypes.put(3, AdSourceType.FULL_VIDEO);
        adSourceTypesByAdTypes.put(5, AdSourceType.INTERACTION);

        adSourceTypesByAdTypes = new HashMap<>();
        adSourceTypesBySource.put("CSJMediation", adSourceTypesByAdTypes);
        adSourceTypesByAdTypes.put(1, AdSourceType.SPLASH);
        adSourceTypesByAdTypes.put(2, AdSourceType.REWARD_VIDEO);
        adSourceTypesByAdTypes.put(3, AdSourceType.FULL_VIDEO);
        adSourceTypesByAdTypes.put(4, AdSourceType.INTERACTION);
        adSourceTypesByAdTypes.put(5, AdSourceType.BANNER);
        adSourceTypesByAdTypes.put(6, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(7, AdSourceType.INTERACTION);

        adSourceTypesByAdTypes = new HashMap<>();
        adSourceTypesBySource.put("bingomobi", adSourceTypesByAdTypes);
        adSourceTypesByAdTypes.put(1, AdSourceType.SPLASH);
        adSourceTypesByAdTypes.put(2, AdSourceType.REWARD_VIDEO);
        adSourceTypesByAdTypes.put(4, AdSourceType.INTERACTION);
        adSourceTypesByAdTypes.put(5, AdSourceType.BANNER);
        adSourceTypesByAdTypes.put(8, AdSourceType.FEED);

        adSourceTypesByAdTypes = new HashMap<>();
        // Insertion order has no effect on a HashMap lookup, so the unsorted keys here behave like
        // the sorted tables above.
        adSourceTypesBySource.put("meteor", adSourceTypesByAdTypes);
        adSourceTypesByAdTypes.put(6, AdSourceType.REWARD_VIDEO);
        adSourceTypesByAdTypes.put(4, AdSourceType.FULL_VIDEO);

        adSourceTypesByAdTypes.put(3, AdSourceType.INTERACTION);
        adSourceTypesByAdTypes.put(5, AdSourceType.SPLASH);
        adSourceTypesByAdTypes.put(1, AdSourceType.FEED);
        adSourceTypesByAdTypes.put(8, AdSourceType.FEED);

        // An empty table for EMPTY means a lookup under that name finds a table, and every ad type
        // in it then resolves to OTHER.
        adSourceTypesBySource.put("EMPTY", new HashMap<Integer, AdSourceType>());
    }

    /**
     * Never returns null. For example, a GDT loader with ad type 8 gets SPLASH, a CSJ loader with
     * ad type 8 gets FEED, and a CSJ loader with ad type 3 gets OTHER.
     */
    public static AdSourceType findAdSourceTypeByAdSource(AdLoader loader) {
        AdSourceType sourceType = null;
        AdSource source = loader.getSource();
        // A missing source or an EmptyAdSource skips both lookups and falls straight through to
        // OTHER.
        if (source != null && !(source instanceof EmptyAdSource)) {
            // The source type must equal a registered key exactly, so "baidu" and "Baidu" would be
            // different sources.
            Map<Integer, AdSourceType> adSourceTypes = adSourceTypesBySource.get(loader.getSource().getSourceType());
            // A source name with no table leaves sourceType null, and the result is also OTHER.
            if (adSourceTypes != null) {
                sourceType = adSourceTypes.get(loader.getAdType());
            }
        }
        return sourceType == null ? AdSourceType.OTHER : sourceType;
    }
}
