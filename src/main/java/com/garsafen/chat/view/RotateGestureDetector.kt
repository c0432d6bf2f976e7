/*
 * Turns two-finger moves into rotation steps. Each move compares the atan angle of the line
 * through the first two pointers with the previous angle, then reports the difference and the
 * pointers' midpoint. Two-pointer down and up events reset the stored slope, so a new finger pair
 * starts fresh.
 */
package com.garsafen.chat.view

import android.view.MotionEvent
import kotlin.math.abs

/**
 * 帮助您检测双指旋转手势

 */
class RotateGestureDetector(private val listener: OnRotateListener) {

    private var previousSlope = 0f

    private var currentSlope = 0f

    private var firstX = 0f

    private var firstY = 0f

    private var secondX = 0f

    private var secondY = 0f

    //监听当前触摸事件
    fun onTouchEvent(currentEvent: MotionEvent) {
        when (currentEvent.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (currentEvent.pointerCount > 1) {
                    currentSlope = currentEvent.computeSlope()
                    //上次和当前斜率的差异
                    val angleDiff = Math.toDegrees(Math.atan(currentSlope.toDouble())) - Math.toDegrees(Math.atan(previousSlope.toDouble()))

					// atan gives -90 to 90 degrees, so a line passing vertical jumps, e.g. 89 to
					// -89 is a step of -178; steps above 120 are dropped.
					if (abs(angleDiff)<=120) {
						listener.onRotate(
							angleDiff.toFloat(),
							(secondX.toFloat()+firstX.toFloat())/2,
							(secondY.toFloat()+firstY.toFloat())/2
						)
					}
					
                    //更新上次斜率
                    previousSlope = currentSlope
                }
            }
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_POINTER_DOWN -> {
                //当有指针离开屏幕或重新进入
                if (currentEvent.pointerCount == 2)
                    this.previousSlope = currentEvent.computeSlope()
            }
            else -> Unit
        }
    }

    /**
     * Also stores both pointers' coordinates, which the midpoint passed to onRotate reads.
     */
    private fun MotionEvent.computeSlope(): Float {
        firstX = getX(0)
        firstY = getY(0)
        secondX = getX(1)
        secondY = getY(1)
        return (secondY - firstY) / (secondX - firstX)
    }
}
