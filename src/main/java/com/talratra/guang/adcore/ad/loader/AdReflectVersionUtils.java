/*
 * Keeps two version tables keyed by ad source name: a fixed table of target SDK versions filled in
 * the static block, and a cache filled on demand with the version each registered source reports
 * through SourceManager. getTargetVersionInfo reads the fixed table. reflectVersionInfoByAdSource
 * fills and reads the cache. preloadVersionInfos runs that method for every name in the fixed
 * table so later lookups hit the cache.
 */
package com.talratra.guang.adcore.ad.loader;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.core.SourceManager;
import com.talratra.guang.base.common.ad.AdSourceInfo;

import java.util.HashMap;
import java.util.Map;

public class AdReflectVersionUtils {
    public static final String VC = "VERSION_CODE";
    public static final String VN = "VERSION_NAME";
    // source name -> target SDK version the adapter was built against
    public static final Map<String, AdVersion> adVersionsBySource = new HashMap<>();
    // source name -> version reported by the registered source
    public static final Map<String, VersionInfo> versionInfoCache = new HashMap<>();

    /**
     * Plain holder of a version code and name whose public fields are set directly by the two
     * factory methods below.
     */
    public static final class VersionInfo {
        public int mVersionCode;
        public String mVersionName;

        public int getVersionCode() {
            return mVersionCode;
        }

        public String getVersionName() {
            return mVersionName;
        }
    }

    /**
     * Only names in adVersionsBySource are preloaded, and a source that is not registered yet is
     * skipped here and retried on the next call.
     */
    public static void preloadVersionInfos() {
        for (String adSource : adVersionsBySource.keySet()) {
            reflectVersionInfoByAdSource(adSource);
        }
    }

    static {
        adVersionsBySource.put("CSJ", AdVersion.CSJ);
        adVersionsBySource.put("GDT", AdVersion.GDT);
        adVersionsBySource.put("KuaiShou", AdVersion.KuaiShou);
        adVersionsBySource.put("mobvista", AdVersion.MOBVISTA);
        adVersionsBySource.put("baidu", AdVersion.BAIDU);
        adVersionsBySource.put("Sigmob", AdVersion.Sigmob);
        adVersionsBySource.put("Vloveplay", AdVersion.Vloveplay);
        adVersionsBySource.put("Mustang", AdVersion.MUSTANG);
        adVersionsBySource.put("CSJMediation", AdVersion.CSJMediation);
        adVersionsBySource.put("TopOn", AdVersion.TopOn);
        adVersionsBySource.put("bingomobi", AdVersion.Bingomobi);
        adVersionsBySource.put("OPPO", AdVersion.OPPO);
        adVersionsBySource.put("VIVO", AdVersion.VIVO);
        adVersionsBySource.put("tanx", AdVersion.TANX);
        adVersionsBySource.put("ZhongJian", AdVersion.ZJ);
        adVersionsBySource.put("meteor", AdVersion.METEOR);
    }

    public static VersionInfo reflectVersionInfoByAdSource(String adSource) {
        // Only non-null results are ever cached, so a cache hit always returns a filled
        // VersionInfo.
        if (versionInfoCache.containsKey(adSource)) return versionInfoCache.get(adSource);
        AdSourceInfo sourceInfo = SourceManager.getRegisteredSourceInfo(adSource);
        // Nothing is cached on a miss, so a source registered later is picked up by a later call.
        if (sourceInfo == null) return null;
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.mVersionCode = sourceInfo.versionCode;
        versionInfo.mVersionName = sourceInfo.versionName;
        versionInfoCache.put(adSource, versionInfo);
        return versionInfo;
    }

    @NonNull
    public static VersionInfo getTargetVersionInfo(String adSource) {
        VersionInfo versionInfo = new VersionInfo();
        AdVersion adVersion = adVersionsBySource.get(adSource);
        // An unknown source yields version code 0 and a null name rather than a null result.
        if (adVersion == null) return versionInfo;
        versionInfo.mVersionCode = adVersion.getTargetCode();
        versionInfo.mVersionName = adVersion.getTargetName();
        return versionInfo;
    }
}
