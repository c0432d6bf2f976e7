/*
 * Gson fills each field from the JSON key in its @SerializedName, and Serializable lets the whole
 * bean be put into an Intent or a Bundle.
 */
package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

/**
 * A custom persona as custom/save, custom/upd, custom/status/upd/v2 and custom/info return it.
 */
class CustomPersonalBean : BaseBean(), Serializable {

    /**
     * Gson leaves the default 0 when the key is missing, so 0 can mean no id was sent.
     */
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("name")
    var name: String? = null

    // 对TA的称呼
    @SerializedName("call")
    var call: String? = null

    @SerializedName("work")
    var work: String? = null

    @SerializedName("gender")
    var gender: String? = null

    /**
     * A missing age stays 0, as id does.
     */
    @SerializedName("age")
    var age: Int = 0

    @SerializedName("star_sign")
    var starSign: String? = null

    @SerializedName("birthday")
    var birthday: String? = null

    /**
     * hobby and feature may be null and may also hold null entries, so readers must check both.
     */
    @SerializedName("hobby")
    var hobby: List<String?>? = null

    @SerializedName("feature")
    var feature: List<String?>? = null

    // 0 待生成，1 已生成，2 已删除
    @SerializedName("status")
    var status: Int = 0

    @SerializedName("date_time")
    var dateTime: String? = null
}
