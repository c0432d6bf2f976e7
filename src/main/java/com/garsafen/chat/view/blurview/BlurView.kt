package com.garsafen.chat.view.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.garsafen.chat.R
import kotlin.math.ceil

/**
 * Shows, under its children, a blurred copy of what rootView draws behind it, tinted with
 * blurOverlayColor. The copy is taken at a quarter of the size before every frame, and the view
 * redraws when it has changed.
 */
class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var overlayColor = Color.TRANSPARENT
    private var blurRoot: ViewGroup? = null
    private var algorithm: BlurAlgorithm? = null
    private var blurRadius = 16f

    private var captured: Bitmap? = null
    private var previous: Bitmap? = null
    // True while rootView draws into the capture, so this view leaves itself out of it.
    private var capturing = false
    private val rootLocation = IntArray(2)
    private val location = IntArray(2)

    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        if (capture()) invalidate()
        true
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BlurView, defStyleAttr, 0)
        overlayColor = a.getColor(R.styleable.BlurView_blurOverlayColor, Color.TRANSPARENT)
        a.recycle()
        setWillNotDraw(false)
    }

    /**
     * Blurs what rootView, an ancestor of this view, draws behind it.
     */
    fun setupWith(rootView: ViewGroup, algorithm: BlurAlgorithm): BlurView {
        if (this.algorithm !== algorithm) this.algorithm?.destroy()
        this.blurRoot?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        this.blurRoot = rootView
        this.algorithm = algorithm
        if (isAttachedToWindow) rootView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        invalidate()
        return this
    }

    /**
     * The radius in pixels of the quarter-size copy.
     */
    fun setBlurRadius(radius: Float): BlurView {
        blurRadius = radius
        invalidate()
        return this
    }

    /**
     * Draws rootView's part behind this view into the quarter-size copy. Returns true when the
     * copy differs from the last one.
     */
    private fun capture(): Boolean {
        val root = blurRoot ?: return false
        if (width == 0 || height == 0 || !isShown) return false
        val w = ceil(width / SCALE).toInt()
        val h = ceil(height / SCALE).toInt()
        var bitmap = captured
        if (bitmap == null || bitmap.width != w || bitmap.height != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            captured = bitmap
            previous = null
        }
        bitmap.eraseColor(Color.TRANSPARENT)
        root.getLocationInWindow(rootLocation)
        getLocationInWindow(location)
        val canvas = Canvas(bitmap)
        canvas.scale(1 / SCALE, 1 / SCALE)
        canvas.translate((rootLocation[0] - location[0]).toFloat(), (rootLocation[1] - location[1]).toFloat())
        capturing = true
        try {
            root.draw(canvas)
        } finally {
            capturing = false
        }
        val changed = previous?.sameAs(bitmap) != true
        if (changed) previous = bitmap.copy(Bitmap.Config.ARGB_8888, false)
        return changed
    }

    override fun draw(canvas: Canvas) {
        if (capturing) return
        val algorithm = algorithm
        if (algorithm != null && (previous != null || capture())) {
            // The algorithm may blur the copy in place, so it is given a fresh copy each frame.
            val copy = previous!!.copy(Bitmap.Config.ARGB_8888, true)
            canvas.save()
            canvas.scale(SCALE, SCALE)
            algorithm.draw(canvas, copy, blurRadius)
            canvas.restore()
            canvas.drawColor(overlayColor)
        }
        super.draw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        blurRoot?.viewTreeObserver?.addOnPreDrawListener(preDrawListener)
    }

    override fun onDetachedFromWindow() {
        blurRoot?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val SCALE = 4f
    }
}
