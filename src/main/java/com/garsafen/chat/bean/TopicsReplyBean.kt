package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

/**
 * @des 回复数据
 */
class TopicsReplyBean(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("speech") var speech: String? = null,
    @SerializedName("free") var free: Int = 0,
) : BaseBean(), Serializable {

}
