/*
 * Holds a title, price and price tip as nullable strings. The price is text, not a number, so no
 * arithmetic happens here. With no @SerializedName annotations, Gson would map it by the field
 * names themselves.
 */
package com.garsafen.chat.bean;

import com.garsafen.base.bean.BaseBean;

import org.jetbrains.annotations.Nullable;

public final class KvVipPriceBean extends BaseBean {

    @Nullable
    private String title;

    @Nullable
    private String price;

    @Nullable
    private String priceTip;


    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final String getPrice() {
        return price;
    }

    public final void setPrice(@Nullable String price) {
        this.price = price;
    }

    @Nullable
    public final String getPriceTip() {
        return priceTip;
    }

    public final void setPriceTip(@Nullable String priceTip) {
        this.priceTip = priceTip;
    }
}
