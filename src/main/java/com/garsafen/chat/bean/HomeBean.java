/*
 * Models a home payload that Gson maps from JSON: an int close value, a list of KeyboardInfoBean
 * entries, and two nested offer objects, NoPaid and Promotion, each parsed from its own key. The
 * nested classes are static, so Gson can create them without an enclosing HomeBean instance. Each
 * nested class carries its own price, countdown, payment id, type and title fields. Accessors only
 * read or assign single fields, and no value is derived from another.
 */
package com.garsafen.chat.bean;

import com.google.gson.annotations.SerializedName;
import com.garsafen.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class HomeBean extends BaseBean implements Serializable {

    /**
     * Int under "close". It is 0 when the key is absent, since there is no initializer.
     */
    @SerializedName("close")
    private int close;

    /**
     * Gson parses the JSON array here one KeyboardInfoBean per element. The field is null when
     * "keyboards" is missing.
     */
    @SerializedName("keyboards")
    @Nullable
    private List<KeyboardInfoBean> keyboards;

    /**
     * Gson builds this object from "no_paid". It stays null if the key is absent.
     */
    @SerializedName("no_paid")
    @Nullable
    private NoPaid noPaid;

    /**
     * Here "promotion" is a JSON object, whereas GlobalConfigBean reads a key of the same name as
     * a plain string. The two classes parse different payloads.
     */
    @SerializedName("promotion")
    @Nullable
    private Promotion promotion;

    public final int getClose() {
        return close;
    }

    public final void setClose(int close) {
        this.close = close;
    }

    /**
     * Returns the stored list reference, so a caller's edits change this bean's list.
     */
    @Nullable
    public final List<KeyboardInfoBean> getKeyboards() {
        return keyboards;
    }

    public final void setKeyboards(@Nullable List<KeyboardInfoBean> keyboards) {
        this.keyboards = keyboards;
    }

    @Nullable
    public final NoPaid getNoPaid() {
        return noPaid;
    }

    public final void setNoPaid(@Nullable NoPaid noPaid) {
        this.noPaid = noPaid;
    }

    @Nullable
    public final Promotion getPromotion() {
        return promotion;
    }

    public final void setPromotion(@Nullable Promotion promotion) {
        this.promotion = promotion;
    }


    /**
     * Static nested bean parsed from "promotion". It holds pay_id and aliPayId as two independent
     * strings, and either may be null.
     */
    public final static class Promotion extends BaseBean implements Serializable {

        @SerializedName("price")
        private int price;

        /**
         * Int copied as-is from "discount_countdown". Nothing here counts it down or checks its
         * range.
         */
        @SerializedName("discount_countdown")
        private int discountCountdown;

        @SerializedName("pay_id")
        @Nullable
        private String payId;

        /**
         * This key is camelCase while pay_id is snake_case. Both must match the JSON exactly.
         */
        @SerializedName("aliPayId")
        @Nullable
        private String aliPayId;

        @SerializedName("type")
        private int type;

        @Nullable
        @SerializedName("title")
        private String title;

        public final int getPrice() {
            return price;
        }

        public final void setPrice(int price) {
            this.price = price;
        }

        public final int getDiscountCountdown() {
            return discountCountdown;
        }

        public final void setDiscountCountdown(int discountCountdown) {
            this.discountCountdown = discountCountdown;
        }

        @Nullable
        public final String getPayId() {
            return payId;
        }

        public final void setPayId(@Nullable String payId) {
            this.payId = payId;
        }

        @Nullable
        public final String getAliPayId() {
            return aliPayId;
        }

        public final void setAliPayId(@Nullable String aliPayId) {
            this.aliPayId = aliPayId;
        }

        public final int getType() {
            return type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        @Nullable
        public final String getTitle() {
            return title;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }
    }

    /**
     * Parsed from "no_paid". Unlike Promotion, it names its id key "product_id" and adds the
     * discount, expire and payType fields.
     */
    public final static class NoPaid extends BaseBean implements Serializable {
        @SerializedName("price")
        private int price;

        @SerializedName("discount")
        private int discount;

        @SerializedName("countdown")
        private int countdown;

        /**
         * Starts at 1 when the object is built through its constructor, so a missing "pay_type"
         * key leaves 1 rather than 0. Any int from the JSON replaces it.
         */
        @SerializedName("pay_type")
        private int payType = 1;

        @Nullable
        @SerializedName("product_id")
        private String productId;

        @Nullable
        @SerializedName("aliPayId")
        private String aliPayId;

        /**
         * Int from "expire", stored without any time conversion.
         */
        @SerializedName("expire")
        private int expire;

        @SerializedName("type")
        private int type;

        @Nullable
        @SerializedName("title")
        private String title;

        public final int getPrice() {
            return price;
        }

        public final void setPrice(int price) {
            this.price = price;
        }

        public final int getDiscount() {
            return discount;
        }

        public final void setDiscount(int discount) {
            this.discount = discount;
        }

        public final int getCountdown() {
            return countdown;
        }

        public final void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public final int getPayType() {
            return payType;
        }

        public final void setPayType(int payType) {
            this.payType = payType;
        }

        @Nullable
        public final String getProductId() {
            return productId;
        }

        public final void setProductId(@Nullable String productId) {
            this.productId = productId;
        }

        @Nullable
        public final String getAliPayId() {
            return aliPayId;
        }

        public final void setAliPayId(@Nullable String aliPayId) {
            this.aliPayId = aliPayId;
        }

        public final int getExpire() {
            return expire;
        }

        public final void setExpire(int expire) {
            this.expire = expire;
        }

        public final int getType() {
            return type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        @Nullable
        public final String getTitle() {
            return title;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }
    }
}
