/*
 * Data class pairing a reply's speech text with its Int free value, both parsed by Gson.
 */
package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean

data class ReplayBean(
    @SerializedName("speech") var speech: String?,
    @SerializedName("free") var free: Int = 0,
): BaseBean()
