/*
 * Describes one cached ad by placement id, source id, ecpm, priority string and a time value, each
 * readable and writable through public fields or setters. Equality and hashing both cover all five
 * fields, so two instances match only when every field agrees.
 */
package com.talratra.guang.adcore.core.bean;

/**
 * @className: CacheAdInfo
 */
public class CacheAdInfo {

    public String cachePlacementId;

    public String cacheSourceId;

    public double cachePlacementEcpm;

    public String cachePlacementPriority;

    public long cacheTime;

    public void setCachePlacementPriority(String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
    }

    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
    }

    /**
     * Lets equals reject a subclass that overrides canEqual to refuse plain CacheAdInfo instances,
     * which keeps equality symmetric across the type hierarchy.
     */
    public boolean canEqual(Object other) {
        return other instanceof CacheAdInfo;
    }

    public String getCacheSourceId() {
        return this.cacheSourceId;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CacheAdInfo)) {
            return false;
        } else {
            CacheAdInfo other = (CacheAdInfo) o;
            // The reverse canEqual check makes a.equals(b) and b.equals(a) agree when one side is
            // a subclass.
            if (!other.canEqual(this)) {
                return false;
            } else if (Double.compare(this.getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0) {
                return false;
            } else if (this.getCacheTime() != other.getCacheTime()) {
                return false;
            } else {
                Object this$cachePlacementId = this.getCachePlacementId();
                Object other$cachePlacementId = other.getCachePlacementId();
                // Null-safe comparison: two null ids count as equal, while a null id against a
                // non-null id does not.
                if (this$cachePlacementId == null ? other$cachePlacementId != null : !this$cachePlacementId.equals(other$cachePlacementId)) {
                    return false;
                } else {
                    Object this$cacheSourceId = this.getCacheSourceId();
                    Object other$cacheSourceId = other.getCacheSourceId();
                    if (this$cacheSourceId == null ? other$cacheSourceId != null : !this$cacheSourceId.equals(other$cacheSourceId)) {
                        return false;
                    } else {
                        Object this$cachePlacementPriority = this.getCachePlacementPriority();
                        Object other$cachePlacementPriority = other.getCachePlacementPriority();
                        if (this$cachePlacementPriority == null ? other$cachePlacementPriority == null : this$cachePlacementPriority.equals(other$cachePlacementPriority)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Folds every field that equals compares into a running value multiplied by 59 at each step,
     * splitting each 64-bit value into high and low halves joined by XOR and using 43 for a null
     * reference. With ecpm 0.0, time 0 and three null strings the running value goes 59, 3481,
     * 205422, 12119941 and ends at 715076562.
     */
    @Override
    public int hashCode() {
        int result = 1;
        long $cachePlacementEcpm = Double.doubleToLongBits(this.getCachePlacementEcpm());
        result = result * 59 + (int) ($cachePlacementEcpm >>> 32 ^ $cachePlacementEcpm);
        long $cacheTime = this.getCacheTime();
        result = result * 59 + (int) ($cacheTime >>> 32 ^ $cacheTime);
        Object $cachePlacementId = this.getCachePlacementId();
        result = result * 59 + ($cachePlacementId == null ? 43 : $cachePlacementId.hashCode());
        Object $cacheSourceId = this.getCacheSourceId();
        result = result * 59 + ($cacheSourceId == null ? 43 : $cacheSourceId.hashCode());
        Object $cachePlacementPriority = this.getCachePlacementPriority();
        result = result * 59 + ($cachePlacementPriority == null ? 43 : $cachePlacementPriority.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "FillHighEcpmCacheAdLoader(cachePlacementId=" + this.getCachePlacementId() + ", cacheSourceId=" + this.getCacheSourceId() + ", cachePlacementEcpm=" + this.getCachePlacementEcpm() + ", cachePlacementPriority=" + this.getCachePlacementPriority() + ", cacheTime=" + this.getCacheTime() + ")";
    }

    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
    }

    public String getCachePlacementId() {
        return this.cachePlacementId;
    }

    public String getCachePlacementPriority() {
        return this.cachePlacementPriority;
    }

    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public double getCachePlacementEcpm() {
        return this.cachePlacementEcpm;
    }

}
