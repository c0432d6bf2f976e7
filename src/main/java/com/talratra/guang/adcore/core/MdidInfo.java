/*
 * Plain holder for six device identifier strings, each exposed through a public field and a getter
 * and setter pair. Equality, hashing and toString all go through the getters and cover the same
 * six fields in the same order, so two instances with equal field values are equal and hash alike.
 * A field left null is handled everywhere: it prints as null, equals only another null, and hashes
 * as a fixed constant.
 */
package com.talratra.guang.adcore.core;

public class MdidInfo {
    /**
     * 设备的 udid
     */
    public String udid;

    /**
     * 设备的 oaid
     */
    public String oaid;

    /**
     * 设备的 vaid
     */
    public String vaid;

    /**
     * 设备的 aaid
     */
    public String aaid;

    /**
     * 设备的 deviceid
     */
    public String deviceid;

    /**
     * 设备的 cdid
     */
    public String cdid;

    /**
     * Reads each value through its getter, so unset fields print as null.
     */
    @Override
    public String toString() {
        return "MdidInfo(udid=" + this.getUdid() + ", oaid=" + this.getOaid() + ", vaid=" + this.getVaid() + ", aaid=" + this.getAaid() + ", deviceid=" + this.getDeviceid() + ", cdid=" + this.getCdid() + ")";
    }


    /**
     * Two objects are equal only when all six fields match in turn: udid, oaid, vaid, aaid,
     * deviceid, cdid, with null equal only to null. It returns false at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof MdidInfo)) {
            return false;
        } else {
            MdidInfo other = (MdidInfo)o;
            // Asks the other object whether it accepts this one too, so a subclass that overrides
            // canEqual can refuse equality in both directions and keep equals symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Each labelled block breaks out when the field matches, whether both are null or
                // equals holds. Otherwise it falls through to return false, which is the same test
                // as the plain if/else form used for oaid.
                label99: {
                    Object this$udid = this.getUdid();
                    Object other$udid = other.getUdid();
                    if (this$udid == null) {
                        if (other$udid == null) {
                            break label99;
                        }
                    } else if (this$udid.equals(other$udid)) {
                        break label99;
                    }

                    return false;
                }

                Object this$oaid = this.getOaid();
                Object other$oaid = other.getOaid();
                if (this$oaid == null) {
                    if (other$oaid != null) {
                        return false;
                    }
                } else if (!this$oaid.equals(other$oaid)) {
                    return false;
                }

                Object this$vaid = this.getVaid();
                Object other$vaid = other.getVaid();
                if (this$vaid == null) {
                    if (other$vaid != null) {
                        return false;
                    }
                } else if (!this$vaid.equals(other$vaid)) {
                    return false;
                }

                label78: {
                    Object this$aaid = this.getAaid();
                    Object other$aaid = other.getAaid();
                    if (this$aaid == null) {
                        if (other$aaid == null) {
                            break label78;
                        }
                    } else if (this$aaid.equals(other$aaid)) {
                        break label78;
                    }

                    return false;
                }

                label71: {
                    Object this$deviceid = this.getDeviceid();
                    Object other$deviceid = other.getDeviceid();
                    if (this$deviceid == null) {
                        if (other$deviceid == null) {
                            break label71;
                        }
                    } else if (this$deviceid.equals(other$deviceid)) {
                        break label71;
                    }

                    return false;
                }

                Object this$cdid = this.getCdid();
                Object other$cdid = other.getCdid();
                if (this$cdid == null) {
                    if (other$cdid != null) {
                        return false;
                    }
                } else if (!this$cdid.equals(other$cdid)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Returns true for any MdidInfo, including subclasses. Overriding it narrows which objects
     * equals accepts.
     */
    public boolean canEqual(Object other) {
        return other instanceof MdidInfo;
    }

    /**
     * Folds the fields as result * 59 + fieldHash, using 43 for null, and lets int overflow wrap.
     * Example with all six fields null: 1 → 102 → 6061 → 357642 → 21100921 → 1244954339+43 =
     * 1244954382, then 1244954382*59+43 wraps to 437864549.
     */
    @Override
    public int hashCode() {
        int result = 1;
        Object $udid = this.getUdid();
        result = result * 59 + ($udid == null ? 43 : $udid.hashCode());
        Object $oaid = this.getOaid();
        result = result * 59 + ($oaid == null ? 43 : $oaid.hashCode());
        Object $vaid = this.getVaid();
        result = result * 59 + ($vaid == null ? 43 : $vaid.hashCode());
        Object $aaid = this.getAaid();
        result = result * 59 + ($aaid == null ? 43 : $aaid.hashCode());
        Object $deviceid = this.getDeviceid();
        result = result * 59 + ($deviceid == null ? 43 : $deviceid.hashCode());
        Object $cdid = this.getCdid();
        result = result * 59 + ($cdid == null ? 43 : $cdid.hashCode());
        return result;
    }

    public String getUdid() {
        return this.udid;
    }

    public String getOaid() {
        return this.oaid;
    }

    public String getVaid() {
        return this.vaid;
    }

    public String getAaid() {
        return this.aaid;
    }

    public String getDeviceid() {
        return this.deviceid;
    }

    public String getCdid() {
        return this.cdid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }
}
