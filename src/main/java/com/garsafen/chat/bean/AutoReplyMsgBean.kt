package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

/**
 * One entry of GlobalConfigBean.guideAutoReply: the persona key and the reply that the keyboard
 * guide types for a user of this gender.
 */
class AutoReplyMsgBean : BaseBean(), Serializable {

    /**
     * A key missing from the answer leaves its field null, so readers must allow for null.
     */
    @SerializedName("gender")
    var gender: String? = null

    @SerializedName("reply")
    var reply: String? = null

    @SerializedName("personal_name")
    var personalName: String? = null

    @SerializedName("personal_emoji")
    var personalEmoji: String? = null
}
