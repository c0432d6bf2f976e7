package com.garsafen.chat.ui.feedback

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

/**
 * Answer of feedback/config: the question categories and the limits of the feedback form. It is
 * cached with Java serialization, so it and its tabs are Serializable.
 */
class FeedbackConfigBean : BaseBean(), Serializable {

    /**
     * Absent from the answer leaves null, so readers must treat null as no categories.
     */
    @SerializedName("categorys")
    var categorys: List<FeedbackCategoryTabBean>? = null

    // 最多可上传的图片数
    @SerializedName("photo_limit")
    var photoLimit: Int = 0

    // 反馈内容的最大字数
    @SerializedName("description_limit")
    var descriptionLimit: Int = 0

    /**
     * Serializable too, since its instances are stored inside the cached config.
     */
    class FeedbackCategoryTabBean : BaseBean(), Serializable {

        /**
         * The label shown on the category chip.
         */
        @SerializedName("category")
        var category: String? = null

        // 订单号输入框的提示语
        @SerializedName("description")
        var description: String? = null

        // 是否需要填写订单号
        @SerializedName("is_show_order")
        var isShowOrder: Boolean = false

        // 本地选中状态
        var isSelected: Boolean = false
    }
}
