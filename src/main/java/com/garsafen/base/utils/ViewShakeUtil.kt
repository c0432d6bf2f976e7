/*
 * Throttles repeated actions per key, taken from obj.toString(), by recording the time of the last
 * accepted call. A call within interval milliseconds counts as too fast and keeps the old time.
 */
package com.garsafen.base.utils

private var antiShakeInterval = 50
/**
 * 跟踪用户操作的 提交操作之后不允许再进行提交操作
 */
private var lastClickTimes: MutableMap<String, Long> = object : LinkedHashMap<String, Long>() {
    // Evicts the oldest insertion once more than antiShakeInterval keys (50 by default) are
    // stored. setAntiShakeAccount changes this cap.
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Long>?): Boolean {
        if (this.size > antiShakeInterval) {
            return true
        }
        return false
    }
}

@JvmOverloads
fun checkAntiShake(obj: Any, interval: Int = 1000): Boolean {
    var fast = false
    var lastClickTime: Long? = lastClickTimes[obj.toString()]
    if (lastClickTime == null) {
        lastClickTimes[obj.toString()] = System.currentTimeMillis()
    } else {
        // With interval 1000, a call 800 ms later returns true and keeps the old time. A call 1200
        // ms later returns false and records the new time.
        fast = (System.currentTimeMillis() - lastClickTime) <= interval
        if (!fast) {
            lastClickTimes[obj.toString()] = System.currentTimeMillis()
        }
    }
    return fast
}

@JvmName("checkAntiShakeOf")
fun Int.checkAntiShake(interval: Int = 1000): Boolean = checkAntiShake(this, interval)

fun setAntiShakeAccount(interval: Int) {
    antiShakeInterval = interval
}
