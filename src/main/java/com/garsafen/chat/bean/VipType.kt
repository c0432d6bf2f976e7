/*
 * Defines the integer membership codes that UserBean compares against vipType. 0 means no
 * membership, 1 to 7 are the timed or per-use plans, and 8 is lifetime.
 */
package com.garsafen.chat.bean

class VipType {
    companion object{
        // 非会员
        const val VIP_TYPE_NON = 0
        // 年度会员
        const val VIP_TYPE_YEAR = 1
        // 半年度会员
        const val VIP_TYPE_HALF_YEAR = 2
        // 季度会员
        const val VIP_TYPE_QUARTER = 3
        // 月度会员
        const val VIP_TYPE_MONTH = 4
        // 周会员
        const val VIP_TYPE_WEAK = 5
        // 天会员
        const val VIP_TYPE_DAY = 6
        // 次会员
        const val VIP_TYPE_TIMES = 7
        // 终身会员
        const val VIP_TYPE_FOREVER = 8
    }
}
