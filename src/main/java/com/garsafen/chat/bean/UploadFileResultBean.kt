package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean

/**
 * Body of the multipart upload: code 0 with the stored file's address in data, or an error code
 * and msg.
 */
class UploadFileResultBean : BaseBean() {

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("msg")
    var msg: String? = null

    /**
     * The JSON key is data, not imageUrl; read it only when code is 0.
     */
    @SerializedName("data")
    var imageUrl: String? = null
}
