/*
 * Draws a filled, anti-aliased triangle stretched to the view's bounds, pointing in one of four
 * directions chosen by an XML integer attribute. The color can come from XML, from the property
 * setter or from the data-binding adapter, and each change updates the paint and redraws. The path
 * is rebuilt from the current width and height on every draw, so the shape follows size changes.
 */
package com.garsafen.chat.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.databinding.BindingAdapter
import com.garsafen.chat.R

class TriangleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint by lazy { Paint() }
    private val path by lazy { Path() }

    // 颜色
    var triangleColor: Int = Color.BLACK
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }

    // 类型
    private var triangleType = 0

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()

        path.reset()
        // For a 40×20 view, type 0 joins (0,20), (20,0) and (40,20), an upward tip at the top
        // center. Any value outside 0 to 3 leaves the path empty after reset, so nothing is drawn.
        when (triangleType) {
            0 -> { // 向上
                path.moveTo(0f, h)
                path.lineTo(w / 2, 0f)
                path.lineTo(w, h)
            }

            1 -> { // 向下
                path.moveTo(0f, 0f)
                path.lineTo(w, 0f)
                path.lineTo(w / 2, h)
            }

            2 -> { // 向左
                path.moveTo(0f, h / 2)
                path.lineTo(w, 0f)
                path.lineTo(w, h)
            }

            3 -> { // 向右
                path.moveTo(0f, 0f)
                path.lineTo(0f, h)
                path.lineTo(w, h / 2)
            }
        }

        path.close()
        canvas.drawPath(path, paint)
    }

    init {
        val typedAttrs = context.obtainStyledAttributes(attrs, R.styleable.TriangleView)
        // Indices 0 and 1 are positions in the TriangleView styleable array, so these reads depend
        // on the order of its attributes. Assigning the property runs its setter.
        triangleColor = typedAttrs.getColor(0, Color.parseColor("#979797"))
        triangleType = typedAttrs.getInt(1, 0)

        paint.color = triangleColor
        paint.isAntiAlias = true

        // Must come after all reads, since a recycled TypedArray can't be read again.
        typedAttrs.recycle()
    }

    companion object {
        @BindingAdapter("triangleColor")
        @JvmStatic
        fun triangleColor(imageView: TriangleView, color: Int) {
            imageView.triangleColor = color
        }
    }
}
