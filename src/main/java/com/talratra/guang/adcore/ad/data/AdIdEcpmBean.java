/*
 * Holds ecpm records parsed from JSON by fastjson, in two lists: items keyed by adPlatform and
 * codeId, and series items keyed by adType. Both item classes define an ordering so that sorting
 * groups records by their key and puts the newest execTime first within each group.
 */
package com.talratra.guang.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdIdEcpmBean {
    @JSONField(name = "adIdEcpmList")
    public List<AdIdEcpmBeanItem> adIdEcpmList;
    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpmBeanItem> seriesEcpmList;

    public static class AdIdEcpmBeanItem implements Comparable<AdIdEcpmBeanItem> {
        @JSONField(name = "adPlatform")
        public String adPlatform;
        @JSONField(name = "codeId")
        public String codeId;
        @JSONField(name = "ecpm")
        public String ecpm;
        @JSONField(name = "execTime")
        public long execTime;

        @Override
        public int compareTo(AdIdEcpmBeanItem item) {
            if (this == item) {
                return 0;
            }
            // Both items need non-null adPlatform and codeId, because equals and compareTo are
            // called on them directly.
            if (!adPlatform.equals(item.adPlatform)) {
                return adPlatform.compareTo(item.adPlatform);
            }
            if (!codeId.equals(item.codeId)) {
                return codeId.compareTo(item.codeId);
            }
            // The arguments are swapped, so a larger execTime sorts first: for the same platform
            // and codeId, execTime 200 comes before 100.
            return Long.compare(item.execTime, execTime);
        }
    }

    public static class SeriesEcpmBeanItem implements Comparable<SeriesEcpmBeanItem> {
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "ecpm")
        public String ecpm;
        @JSONField(name = "execTime")
        public long execTime;

        @Override
        public int compareTo(SeriesEcpmBeanItem item) {
            if (this == item) {
                return 0;
            }
            if (adType != item.adType) {
                return Integer.compare(adType, item.adType);
            }
            // The same reversed comparison puts the most recent execTime first within one adType.
            return Long.compare(item.execTime, execTime);
        }
    }

}
