/*
 * Gson fills gender and avatar_list into this bean; the list is mutable and stays null when the
 * key is missing.
 */
package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

/**
 * The avatars of custom/avatar/list for one gender.
 */
class GenerateInfoAvatarBean : BaseBean(), Serializable {

    @SerializedName("gender")
    var gender: String? = null

    @SerializedName("avatar_list")
    var avatarList: MutableList<CategoryInfoBean>? = null
}
