/*
 * A text view that draws a horizontal line across its full width at half its height, on top of the
 * text, with color and stroke width read from the ObliqueStrikeTextView styleable.
 */
package com.garsafen.chat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.garsafen.chat.R

class ObliqueStrikeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var lineWidth:Float = 0f
    var dividerColor:Int = 0

    private lateinit var linePaint:Paint

    init {
        initFromAttributes(context, attrs)
    }

    private fun initFromAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.ObliqueStrikeTextView).apply {
            dividerColor = getColor(0, 0xff979797.toInt())
            // Falls back to opaque gray and a 2 px stroke; getDimension returns pixels.
            lineWidth = getDimension(1, 2f)
            recycle()
        }
        linePaint = Paint().also {
            it.color = dividerColor
            it.strokeWidth = lineWidth
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A width of 0 or less turns the line off.
        if (lineWidth > 0f) {
            canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, linePaint)
        }
    }

    /**
     * Changes the stroke width and redraws; assigning lineWidth or dividerColor directly does not
     * update linePaint.
     */
    fun setLIneHeight(lineHeight: Float) {
        this.lineWidth = lineHeight
        linePaint.strokeWidth = lineWidth
        invalidate()
    }


}
