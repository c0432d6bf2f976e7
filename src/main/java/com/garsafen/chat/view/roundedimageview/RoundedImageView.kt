package com.garsafen.chat.view.roundedimageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.garsafen.chat.R

/**
 * An ImageView whose picture is drawn inside rounded corners or an oval, with an optional border
 * (riv_* attributes).
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // top-left, top-right, bottom-right, bottom-left, in px
    private val cornerRadii = FloatArray(4)
    private var isOval = false
    private var borderWidth = 0f
    private var borderColor = Color.BLACK

    private val clipPath = Path()
    private val bounds = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0)
        val radius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0f)
        cornerRadii[0] = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius_top_left, radius)
        cornerRadii[1] = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius_top_right, radius)
        cornerRadii[2] = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius_bottom_right, radius)
        cornerRadii[3] = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius_bottom_left, radius)
        isOval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false)
        borderWidth = a.getDimension(R.styleable.RoundedImageView_riv_border_width, 0f)
        borderColor = a.getColor(R.styleable.RoundedImageView_riv_border_color, Color.BLACK)
        a.recycle()
    }

    /**
     * Sets all four corners to radius px.
     */
    fun setCornerRadius(radius: Float) {
        cornerRadii.fill(radius)
        invalidate()
    }

    fun setOval(oval: Boolean) {
        isOval = oval
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        bounds.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        val save = canvas.save()
        canvas.clipPath(outline(bounds))
        super.onDraw(canvas)
        canvas.restoreToCount(save)
        if (borderWidth > 0) {
            borderPaint.strokeWidth = borderWidth
            borderPaint.color = borderColor
            // The stroke is centred on the outline, so the outline is inset by half its width.
            bounds.inset(borderWidth / 2, borderWidth / 2)
            canvas.drawPath(outline(bounds), borderPaint)
        }
    }

    private fun outline(rect: RectF): Path {
        clipPath.reset()
        if (isOval) {
            clipPath.addOval(rect, Path.Direction.CW)
        } else {
            val (topLeft, topRight, bottomRight, bottomLeft) = cornerRadii
            val radii = floatArrayOf(
                topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
            )
            clipPath.addRoundRect(rect, radii, Path.Direction.CW)
        }
        return clipPath
    }
}
