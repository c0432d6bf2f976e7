/*
 * Holds one picture chat result that Gson fills from the annotated JSON keys, plus local selection
 * and edit flags.
 */
package com.garsafen.chat.ui.picturechat

import com.google.gson.annotations.SerializedName

/**
 * Only id is in the constructor, so data-class equals, hashCode and copy compare and carry just
 * id.
 */
data class PictureChatResultBean(
    @SerializedName("id")
    var id: Int = 0,
) {
    var responseCode: Int = 0
    var responseMsg: String? = null
    @SerializedName("thumbnail")
    var thumbnail: String? = null
    /*原图地址*/
    @SerializedName("user_img")
    var userImg: String? = null
    @SerializedName("analysis")
    var analysis: String? = null
    @SerializedName("topic")
    var topic: String? = null
    @SerializedName("date_time")
    var dateTime: String? = null
    @SerializedName("name")
    var name: String? = null
    var selected: Boolean = false
    var editStatus: Boolean = false
    @SerializedName("is_lock")
    var isLocked: Int = 0
    @SerializedName("vip_type")
    var vipType: Int = 0
    @SerializedName("picture_free")
    var pictureFreeTimes: Int = 0

    /**
     * Each read rebuilds this from analysis and topic joined by a newline and discards any value
     * set before, so analysis "cat" with a null topic reads as "cat\nnull".
     */
    var content: String? = null
        get() {
            field = "${analysis}\n${topic}"
            return field
        }
}
