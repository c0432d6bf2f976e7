package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

/**
 * Answer of keyboard/upgrade: the newest build for this package and how to get it.
 */
class AppUpdateBean : BaseBean(), Serializable {

    /**
     * Gson fills these fields by their keys. A key missing from the answer leaves the field at its
     * initial value, 0 or null.
     */
    @SerializedName("package_name")
    var packageName: String? = null

    @SerializedName("version_code")
    var versionCode: Int = 0

    @SerializedName("version_name")
    var versionName: String? = null

    // 1 强制升级，0 非强制
    @SerializedName("force_upgrade")
    var forceUpgrade: Int = 0

    @SerializedName("apk_url")
    var apkUrl: String? = null

    // 更新内容
    @SerializedName("content")
    var content: String? = null

    /**
     * Download progress 0..100, set by VerUpdateDialog while the apk downloads; not sent by the
     * server.
     */
    @Transient
    var progress: Int = 0
}
