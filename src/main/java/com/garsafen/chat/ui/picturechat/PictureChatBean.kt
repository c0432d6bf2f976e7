/*
 * Describes one picture-chat scene that Gson fills from the JSON keys named in SerializedName:
 * ids, texts, image URLs and example topic and analysis content. It is Serializable so
 * PictureChatEditActivity can carry it in an Intent extra.
 */
package com.garsafen.chat.ui.picturechat

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

/**
 * 描述：图聊对象
 *
 */
data class PictureChatBean(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("prompt")
    var prompt: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("sub_title")
    var subTitle: String? = null,
    @SerializedName("img")
    var imgUrl: String? = null
): BaseBean(), Serializable {

    /**
     * Has no SerializedName, so Gson leaves it at 0; the adapter writes layout position mod 2 into
     * it.
     */
    var positionType: Int = 0

    /**
     * Read from "is_lock" as an Int, not a Boolean.
     */
    @SerializedName("is_lock")
    var isLocked: Int = 0

    @SerializedName("img_example")
    var imgExampleUrl: String? = null

    @SerializedName("topic_example")
    var topic: String? = null

    @SerializedName("topic_title")
    var topicTitle: String? = null

    @SerializedName("topic_emoji")
    var topicEmojiUrl: String? = null

    @SerializedName("analysis_example")
    var analysis: String? = null

    @SerializedName("analysis_title")
    var analysisTitle: String? = null

    @SerializedName("analysis_emoji")
    var analysisEmojiUrl: String? = null

    companion object {
        /**
         * A fixed serialVersionUID keeps Java deserialization of this class from depending on a
         * computed hash.
         */
        private const val serialVersionUID = -7464952725820199547L
    }

}
