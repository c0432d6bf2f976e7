/*
 * Snapshot of a cached ad: its eCPM, session id, ad position id, position type and the pool it
 * came from. It is built either from a loader, which reads these values from the loader's
 * properties and pool flags, or from an AdInfo plus an explicit pool code. getCacheFromStr turns
 * the pool code into a display label.
 */
package com.talratra.guang.adcore.ad.cache;

import com.talratra.guang.adcore.ad.data.AdInfo;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ValidCache {
    
    public static final int CACHE_NORMAL = 0x00;//普通的缓存
    public static final int CACHE_SHARE = 0x01;//共享池
    public static final int CACHE_HIGH = 0x02;//高价池
    public static final int CACHE_BOTTOM = 0x03;//兜底池
    
    public final double ecpm;
    public final String sessionId;
    public final String adPosId;
    public final int adPositionType;
    
    /**
     * The only non-final field, so the pool code can change after construction.
     */
    public int cacheType;

    /**
     * Pool flags are checked in the order share, high-price, bottom; a loader with several flags
     * set gets the first one that matches.
     */
    public ValidCache(AdLoader loader) {
        this.ecpm = loader.getEcpmByProperty();
        this.sessionId = loader.getSourceSessionId();
        this.adPosId = loader.getPositionId();
        if (loader.isAdCodeSharePoolCache()) {
            this.cacheType = 0x01;
        } else if (loader.isHighEcpmPoolCache()) {
            this.cacheType = 0x02;
        } else if (loader.isBottomAdPoolCache()) {
            this.cacheType = 0x03;
        } else {
            this.cacheType = 0x00;
        }

        this.adPositionType = loader.getPositionType();
    }

    /**
     * cacheFrom is stored as given; a value outside 0 to 3 makes every is*CacheAd false and
     * getCacheFromStr returns "未知".
     */
    public ValidCache(AdInfo adInfo, int cacheFrom, int adPositionType) {
        this.ecpm = adInfo.getEcpm();
        this.sessionId = adInfo.getSessionId();
        this.adPosId = adInfo.getAdCodeId();
        this.cacheType = cacheFrom;
        this.adPositionType = adPositionType;
    }

    public String getCacheFromStr() {
        String cacheFrom = "未知";
        if (isShareCacheAd()) {
            cacheFrom = "共享池";
        } else if (isHighCacheAd()) {
            cacheFrom = "高价池";
        } else if (isBottomCacheAd()) {
            cacheFrom = "兜底池";
        } else if (isNormalCacheAd()) {
            cacheFrom = "普通池";
        }

        return cacheFrom;
    }

    public boolean isBottomCacheAd() {
        return this.cacheType == 0x03;
    }

    public boolean isHighCacheAd() {
        return this.cacheType == 0x02;
    }

    public boolean isNormalCacheAd() {
        return this.cacheType == 0x00;
    }

    public boolean isShareCacheAd() {
        return this.cacheType == 0x01;
    }
}
