/*
 * Holds the tutorial category data from one JSON response: hot words, a recommended channel list
 * and a mutable user channel list. Each channel can be sorted by weight through its compareTo.
 */
package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

class TutorialsCategoryBean : BaseBean(), Serializable {
    @SerializedName("hot_words")
    var hotWords: List<String>? = null

    @SerializedName("recommend")
    var recommendCategoryList: List<TutorialChannelBean>? = null

    @SerializedName("user")
    var userCategoryList: MutableList<TutorialChannelBean>? = null

    class TutorialChannelBean : BaseBean(), Serializable,
        Comparable<TutorialChannelBean> {

        @SerializedName("id")
        var id = 0

        @SerializedName("name")
        var name: String? = null

        @SerializedName("category")
        var category: String? = null

        @SerializedName("weight")
        var weight = 0

        // 按权重从高到低排序
        override fun compareTo(other: TutorialChannelBean): Int {
            // Subtracting this channel's weight from the other's puts heavier channels first: with
            // weights 5 and 2, 2 - 5 = -3 for the 5, so it sorts ahead.
            return other.weight - weight
        }
    }
}
