/*
 * Holds one broadcast entry from JSON: text goes to title, head_img to icon and time_ago to time.
 * Only title affects data-class equality.
 */
package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

data class SubscribeBroadcastBean (
    @field:SerializedName("text")
    var title: String? = null,
) : BaseBean(), Serializable {

    @field:SerializedName("head_img")
    var icon: String? = null

    @field:SerializedName("time_ago")
    var time: String? = null
}
