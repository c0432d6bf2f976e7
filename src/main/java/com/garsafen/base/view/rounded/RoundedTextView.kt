/*
 * An AppCompatTextView whose draw pass, background and text alike, is clipped to rounded corners
 * by a RoundedHelper.
 */
package com.garsafen.base.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 圆角TextView：app:roundedRadius 或 setRoundedRadius(px) 设置圆角
 */
class RoundedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * The default style attribute is textViewStyle, so the theme's text view style still applies
     * when no style is given.
     */
    private val roundedHelper = RoundedHelper(this, attrs)

    fun setRoundedRadius(radius: Float) = roundedHelper.setRadius(radius)

    fun setRoundedRadius(radius: Int) = roundedHelper.setRadius(radius.toFloat())

    override fun draw(canvas: Canvas) {
        roundedHelper.draw(canvas) { super.draw(it) }
    }
}
