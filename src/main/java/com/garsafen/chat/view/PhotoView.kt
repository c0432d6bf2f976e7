package com.garsafen.chat.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.hypot

/**
 * An image viewer: the picture starts fitted to the view; two fingers zoom and turn it, one finger
 * moves it, and a double tap zooms in or back to the fitted size.
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), OnRotateListener {

    private val photoMatrix = Matrix()
    private val values = FloatArray(9)

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scale = currentScale()
            // Keeps the zoom between the fitted size and MAX_SCALE times it.
            val factor = detector.scaleFactor.coerceIn(1f / scale, MAX_SCALE / scale)
            photoMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            photoMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (currentScale() > 1.01f) {
                fitToView()
            } else {
                photoMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.x, e.y)
                applyMatrix()
            }
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()
    })

    private val rotateDetector = RotateGestureDetector(this)

    init {
        super.setScaleType(ScaleType.MATRIX)
    }

    override fun onRotate(degrees: Float, focusX: Float, focusY: Float) {
        photoMatrix.postRotate(degrees, focusX, focusY)
        applyMatrix()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        rotateDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        // While zoomed in, the pager must not take the drag.
        parent?.requestDisallowInterceptTouchEvent(currentScale() > 1.01f || event.pointerCount > 1)
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitToView()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // The super constructor sets an android:src before this class's fields exist.
        @Suppress("SENSELESS_COMPARISON")
        if (photoMatrix != null) fitToView()
    }

    /**
     * Scale of the picture relative to its fitted size; turning does not change it.
     */
    private fun currentScale(): Float {
        photoMatrix.getValues(values)
        val scale = hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y])
        return scale / fittedScale()
    }

    private fun fittedScale(): Float {
        val drawable = drawable ?: return 1f
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0 || width == 0 || height == 0) return 1f
        return minOf(width / drawable.intrinsicWidth.toFloat(), height / drawable.intrinsicHeight.toFloat())
    }

    private fun fitToView() {
        val drawable = drawable ?: return
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0 || width == 0 || height == 0) return
        val scale = fittedScale()
        photoMatrix.reset()
        photoMatrix.postScale(scale, scale)
        photoMatrix.postTranslate(
            (width - drawable.intrinsicWidth * scale) / 2f,
            (height - drawable.intrinsicHeight * scale) / 2f
        )
        applyMatrix()
    }

    private fun applyMatrix() {
        imageMatrix = photoMatrix
    }

    companion object {
        private const val MAX_SCALE = 4f
        private const val DOUBLE_TAP_SCALE = 2f
    }
}
