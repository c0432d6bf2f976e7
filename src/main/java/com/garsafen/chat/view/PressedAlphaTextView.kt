/*
 * Dims this text view to 70% opacity while a finger is down and restores full opacity on release
 * or cancel, as long as setPressedAlpha has not turned the effect off.
 */
package com.garsafen.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class PressedAlphaTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var pressedAlphaEnabled = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (pressedAlphaEnabled) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    setAlpha(0.7f)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    setAlpha(1f)
                }
            }
        }
        // The alpha change never consumes the event; the base class still handles clicks and
        // decides the return value.
        return super.onTouchEvent(event)
    }

    fun setPressedAlpha(enabled: Boolean) {
        pressedAlphaEnabled = enabled
    }

}
