/*
 * Pairs a nullable icon with a nullable title for one discount description line, both read by
 * Gson.
 */
package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean

data class SubscribeDiscountDescBean(
    @SerializedName("icon")
    var icon: String?,

    @SerializedName("title")
    var title: String?,
) : BaseBean()
