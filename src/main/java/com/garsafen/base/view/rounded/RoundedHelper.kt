package com.garsafen.base.view.rounded

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.garsafen.base.R

/**
 * Shared by the Rounded* views: keeps the corner radius (px, from app:roundedRadius or
 * setRoundedRadius) and clips everything the view draws - background, content and children - to
 * a rounded rectangle of the view's size.
 */
internal class RoundedHelper(private val view: View, attrs: AttributeSet?) {
    /**
     * The path and rect are kept and reused on every draw rather than allocated each frame.
     */
    private val path = Path()
    private val rect = RectF()
    var radius = 0f
        private set

    init {
        view.context.obtainStyledAttributes(attrs, R.styleable.RoundedView).let {
            radius = it.getDimension(R.styleable.RoundedView_roundedRadius, 0f)
            it.recycle()
        }
        // A layout without a background skips draw() and only dispatches to its children, which
        // would leave them unclipped.
        view.setWillNotDraw(false)
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        // Only a redraw is needed, since the radius does not change the view's size.
        view.invalidate()
    }

    /**
     * A radius of 0 or less draws the view as it is.
     */
    fun draw(canvas: Canvas, drawView: (Canvas) -> Unit) {
        if (radius <= 0f) {
            drawView(canvas)
            return
        }
        // Restoring to this count removes the clip even if drawView leaves extra saves on the
        // canvas.
        val count = canvas.save()
        // The path is rebuilt on every draw, so it follows the view's size after a resize.
        rect.set(0f, 0f, view.width.toFloat(), view.height.toFloat())
        path.reset()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        canvas.clipPath(path)
        drawView(canvas)
        canvas.restoreToCount(count)
    }
}
