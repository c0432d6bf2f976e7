/*
 * Immutable wrapper around one ad product id string. Both getters return that same field, and
 * toString puts it in front of the default object string.
 */
package com.talratra.guang.base.common.ad;

import androidx.annotation.NonNull;

public class YGAdRequest {

    public final String adProductId;


    public YGAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public String getAdProductId() {
        return adProductId;
    }

    public String getSceneAdIdInt() {
        return adProductId;
    }


    @NonNull
    @Override
    public String toString() {
        String s = super.toString();
        return "adProductId：" + adProductId + ", " + s;
    }


}
