/*
 * Models one VIP option that can be bought, parsed by Gson, with its prices as integers, display
 * strings and a discount countdown. It also has two local fields, layoutType and selected, that
 * the list screen sets. Through MultiItemEntity, itemType returns layoutType, so an adapter can
 * choose the tagged or untagged layout.
 */
package com.garsafen.chat.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

class SubscribeVipOptionBean : BaseBean(), Serializable, MultiItemEntity {

    @SerializedName("product_id")
    var productId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("header_tag")
    var headerTag: String? = null

    @SerializedName("header_tag2")
    var headerTag2: String? = null

    @SerializedName("price")
    var price: Int = 0

    @SerializedName("original_price")
    var original: Int = 0

    @SerializedName("price_tips")
    var priceTips: String? = null

    @SerializedName("daily_cost")
    var dailyCost: String? = null

    @SerializedName("daily_cost_desc")
    var dailyCostDesc: String? = null

    @SerializedName("discount_countdown")
    var discountCountdown: Int = 0

    //==============产品类型
    @SerializedName("type")
    var type: Int = 0


    /**
     * 布局样式 0-有tag 1- 无tag
     */
    var layoutType: Int = 0

    /**
     * 是否被选择
     */
    var selected: Boolean = false


    @SerializedName("aliPayId")
    var productRenewId: String? = null

    companion object {
        val ITEM_TYPE_HAS_TAG = 0
        val ITEM_TYPE_NOT_TAG = 1
    }
    /**
     * layoutType defaults to 0, so an option uses ITEM_TYPE_HAS_TAG until it is set to 1
     * (ITEM_TYPE_NOT_TAG).
     */
    override val itemType: Int
        get() = layoutType
}
