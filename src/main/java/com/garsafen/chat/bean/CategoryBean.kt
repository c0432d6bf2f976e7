package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

/**
 * A named group of CategoryInfoBean items: a persona category of persona/info, or a topic
 * category of prologue/info.
 */
class CategoryBean : BaseBean(), Serializable {

    @SerializedName("category")
    var category: String? = null

    /**
     * This is null, not empty, when the answer omits info.
     */
    @SerializedName("info")
    var info: List<CategoryInfoBean>? = null

    // 0 显示排名
    @SerializedName("show_order")
    var showOrder: Int = 1

    // 本地选中状态
    var isSelected: Boolean = false
}
