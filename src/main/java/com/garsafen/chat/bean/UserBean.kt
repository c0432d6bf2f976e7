/*
 * Holds a user profile parsed by Gson and adds read-only properties that turn stored codes into
 * display text. nickName, vipValidity and vipDescription are computed each time they are read,
 * from userName, vipType and exp. isVip is derived from free, not from a JSON key. The nested
 * Extra holds the user portrait fields.
 */
package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import com.garsafen.base.utils.isNullOrEmpty
import java.io.Serializable

class UserBean : BaseBean(),Serializable {

    @SerializedName("user_id")
    var userId = ""

    @SerializedName("user_xid")
    var userXid = ""

    @SerializedName("version_code")
    var versionCode: String? = null

    @SerializedName("wechat")
    var wechat: String? = null

    @SerializedName("device_id")
    var devicesId: String? = null

    @SerializedName("user_name")
    var userName: String? = null

    @SerializedName("mobile")
    var mobile: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    /**
     * isVip compares this value against -2.
     */
    @SerializedName("free")
    var free: Int = 0

        // "picture_free": 1写真生图 -1 免费
        @SerializedName("picture_free")
        var pictureChatFree: Int = 0

        /**
         * Returns userName when it passes the isNullOrEmpty check, otherwise the guest label "游客".
         */
        val nickName: String
            get() = if (!userName.isNullOrEmpty()) userName!! else "游客"

    @SerializedName("is_expired")
    var isExpired: Boolean = false

    // VIP到期时间
    @SerializedName("exp")
    var exp : String? = null

    /**
     * VIP_TYPE_NON and VIP_TYPE_FOREVER give fixed text. Any other vipType, including unknown
     * codes, appends exp; for example, vipType 4 with exp "x" gives "VIP到期时间：x".
     */
    val vipValidity : String
        get() = when(vipType){
            VipType.VIP_TYPE_NON-> "你还不是会员"
            VipType.VIP_TYPE_FOREVER-> "VIP到期时间: 永久有效"
            else-> "VIP到期时间："+exp
        }

    /**
     * vipType has no SerializedName, so Gson fills it from a key spelled vipType. The default 0
     * equals VIP_TYPE_NON.
     */
    var vipType : Int = 0

    /**
     * The else branch covers VIP_TYPE_FOREVER and any code outside 0 to 7, so vipType 9 also reads
     * as a lifetime member.
     */
    val vipDescription : String
        get() = when(vipType){
            VipType.VIP_TYPE_NON-> "您还没有开通会员"
            VipType.VIP_TYPE_YEAR-> "您已开通年度会员"
            VipType.VIP_TYPE_HALF_YEAR-> "您已开通半年度会员"
            VipType.VIP_TYPE_QUARTER-> "您已开通季度会员"
            VipType.VIP_TYPE_MONTH-> "您已开通月度会员"
            VipType.VIP_TYPE_WEAK-> "您已开通周会员"
            VipType.VIP_TYPE_DAY-> "您已开通天会员"
            VipType.VIP_TYPE_TIMES-> "您已开通次会员"
            else -> "您已开通终身会员"
        }


    /**
     * The getter ignores the stored value and recomputes it from free on every read, writing the
     * result back through the setter. For example, free -2 gives true, and free 0 gives false.
     */
    var isVip : Boolean = false
        get() :Boolean {
            val b= free == -2
            isVip=b
            return b}

    /**
     * Codes 1 to 8 match the VipType constants. A null argument and any other value, 0 included,
     * return the same text as 8.
     */
    fun getVipOfType(integer:Int?) : String{
        return when(integer){
            1->"年度会员"
            2->"半年度会员"
            3->"季度会员"
            4->"月度会员"
            5->"周会员"
            6->"天会员"
            7->"次会员"
            8->"终身会员"
            else->"终身会员"
        }
    }

    // 用户画像
    @SerializedName("extra")
    var extra: Extra? = null

    // 用户画像
    class Extra : BaseBean(), Serializable {

        // 性别
        @SerializedName("gender")
        var gender: String? = null

        // 星座， 例:水瓶
        @SerializedName("star_sign")
        var starSign: String? = null

        // 年龄
        @SerializedName("age")
        var age: Int = 0

        // 生日
        @SerializedName("birthday")
        var birthday: String? = null

        // 特征
        @SerializedName("feature")
        var feature: String? = null

        // 是否私聊 0 正常 1 私聊
        @SerializedName("close")
        var close: Int = 0

    }

}
