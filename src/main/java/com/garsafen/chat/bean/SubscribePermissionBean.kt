/*
 * Describes one subscription permission with a title, an icon and a description stored as desc.
 * Equality and copy use only title, since the other two sit in the body.
 */
package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

data class SubscribePermissionBean(
    @field:SerializedName("title")
    var title: String? = null,
): BaseBean(), Serializable {
    @field:SerializedName("icon")
    var icon: String? = null

    @field:SerializedName("description")
    var desc: String? = null
}
