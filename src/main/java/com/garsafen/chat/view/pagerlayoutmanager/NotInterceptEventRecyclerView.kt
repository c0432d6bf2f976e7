/*
 * A RecyclerView that can be switched to ignore touch input. While the flag is true, it neither
 * intercepts touches from its children nor handles them itself, and it returns false so the events
 * go on to the children or back to the parent. While the flag is false, it behaves as a normal
 * RecyclerView.
 */
package com.garsafen.chat.view.pagerlayoutmanager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 不拦截事件的 RecyclerView
 */
class NotInterceptEventRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private var interceptEvent = false

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return if (!interceptEvent) {
            super.onInterceptTouchEvent(e)
        } else {
            false
        }
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return if (!interceptEvent) {
            super.onTouchEvent(e)
        } else {
            false
        }
    }

    /**
     * 设置为 true 时不再拦截和处理触摸事件
     *
     * @param intercept 是否停止拦截和处理触摸事件
     */
    fun setInterceptEvent(intercept: Boolean) {
        interceptEvent = intercept
    }
}
