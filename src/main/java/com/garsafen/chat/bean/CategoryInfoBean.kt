package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

/**
 * An item of a category: a persona (persona/info), a topic (prologue/info, keyed by xid), a trait
 * or hobby choice, or an avatar choice.
 */
class CategoryInfoBean : BaseBean(), Serializable {

    /**
     * The flags below use 0 for the marked state. isVip and isExist default to 1, so a missing key
     * means not members-only and not yet added.
     */
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("xid")
    var xid: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("emoji")
    var emoji: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("prompt")
    var prompt: String? = null

    @SerializedName("use_num")
    var useNum: Int = 0

    // 0 会员专属
    @SerializedName("is_vip")
    var isVip: Int = 1

    // 0 已添加到键盘
    @SerializedName("is_exist")
    var isExist: Int = 1

    // 本地选中状态
    var isSelect: Boolean = false
}
