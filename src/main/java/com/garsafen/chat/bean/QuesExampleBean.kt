/*
 * Carries one example question from JSON: a prompt, a title and tips. Through MultiItemEntity, it
 * tells a multi-type list adapter which layout to draw it with.
 */
package com.garsafen.chat.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean

class QuesExampleBean : BaseBean(), MultiItemEntity {

    @SerializedName("prompt")
    var prompt : String? = null

    @SerializedName("title")
    var title : String? = null

    @SerializedName("tips")
    var tips : List<String>? = null

    /**
     * view type
     */
    var messageType = 0;

    companion object{
        val LEFT_ONE_MESSAGE = 0;
        val LEFT_MORE_MESSAGE = 1;
        val RIGHT_ONE_MESSAGE = 2;
    }
    override val itemType: Int
        get() = messageType
}
