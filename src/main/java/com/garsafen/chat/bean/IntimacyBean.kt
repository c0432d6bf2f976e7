package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

/**
 * One band of close/list: the relation named for intimacy values from min up to, not including,
 * max.
 */
class IntimacyBean : BaseBean(), Serializable {

    @SerializedName("min")
    var min: Int = 0

    /**
     * The upper bound is exclusive: with min 0 and max 10 the band covers 0 to 9, and 10 falls in
     * the next band.
     */
    @SerializedName("max")
    var max: Int = 0

    @SerializedName("relation")
    var relation: String? = null
}
