/*
 * Holds one coupon that Gson fills from JSON keys such as exp, original_price and valid_vip_type.
 * Only id is a constructor property, so only id counts in the data-class equals, hashCode and
 * copy.
 */
package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean

data class CouponBean(
    var id:Int = 0,
):BaseBean(){
    @SerializedName("exp")
    var expire:Int = 0
    /**
     * 折扣前的价格
     */
    @SerializedName("original_price")
    var originalPrice:Int = 0;
    /**
     * 折扣之后的价格
     */
    @SerializedName("current_price")
    var currentPrice:Int = 0;
    /**
     * 折扣数
     */
    @SerializedName("discount")
    var discount:Int = 0

    @SerializedName("valid_vip_type")
    var validVipTypeList:List<Int>? = null;

    @SerializedName("status")
    var status :Int = 0
}
