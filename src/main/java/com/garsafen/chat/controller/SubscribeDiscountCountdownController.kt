/*
 * Runs a one-second countdown for an integer key and reports whole seconds left to a registered
 * callback. It can also save the remaining time through MMKVUtil, so a later start for the same
 * key resumes it. startCountdown reads a saved map of key to (save time in ms, seconds left), and
 * storeCountdownTime writes the current key back into it. The callback may be registered before or
 * after starting; ticks before registration go unreported. onDestroy stops the timer, and later
 * storeCountdownTime calls then do nothing.
 */
package com.garsafen.chat.controller

import android.os.CountDownTimer
import com.garsafen.base.utils.MMKVUtil

class SubscribeDiscountCountdownController {

    companion object {
        const val MK_DISCOUNT_COUNTDOWN = "key_sub_countdown"
    }

    private var countDownTimer: CountDownTimer? = null
    private var countdownKey = 0
    private var countdownSurplusTime = 0L
    private var countdownCallback: ((remainTime: Long) -> Unit)? = null

    fun startCountdown(count: Int, key: Int) {
        countdownKey = key
        // Cancelling first keeps a single timer per controller, so a restart or key change never
        // leaves an old timer feeding the same callback.
        countDownTimer?.cancel()
        countDownTimer = null
        var remainTime: Long = count * 1000L
        val map: HashMap<Int, Pair<Long, Int>> =
            MMKVUtil.getInformation<HashMap<Int, Pair<Long, Int>>>(MK_DISCOUNT_COUNTDOWN, null) ?: HashMap()

        val pair: Pair<Long, Int>? = map[key]
        if (pair != null) {
            // Saved (t0, 30) with 12 s elapsed gives 30000 - 12000 = 18000 ms. At 29 s or more
            // elapsed the result is not above 1000, so the full count is used.
            val endCountTime: Long = (pair.second.toLong() * 1000L) - (System.currentTimeMillis() - pair.first)
            if (endCountTime > 1000L) {
                remainTime = endCountTime
            }
        }

        countDownTimer = object : CountDownTimer(remainTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countdownSurplusTime = millisUntilFinished
                // The division truncates, so 4999 ms left is reported as 4.
                countdownCallback?.invoke(countdownSurplusTime / 1000)
            }

            override fun onFinish() {
                map.remove(key)
                // Restarts from the full count while it is positive, so the countdown loops
                // for as long as the controller lives.
                if (count > 0) startCountdown(count, key)
            }
        }
        countDownTimer?.start()
    }

    fun registerCountdownTimeCallback(callback: (remainTime: Long) -> Unit) {
        countdownCallback = callback
    }

    fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun storeCountdownTime() {
        if (countDownTimer == null) {
            return
        }
        val map: HashMap<Int, Pair<Long, Int>> =
            MMKVUtil.getInformation<HashMap<Int, Pair<Long, Int>>>(MK_DISCOUNT_COUNTDOWN, null) ?: HashMap()
        // Stores the save time in ms and the seconds left, truncated, which is the pair
        // startCountdown reads back.
        map[countdownKey] = Pair(System.currentTimeMillis(), (countdownSurplusTime / 1000).toInt())
        MMKVUtil.setInformation(MK_DISCOUNT_COUNTDOWN, map)
    }

}
