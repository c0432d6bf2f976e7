/*
 * After its children are drawn, sweeps a scan image across the layout and clips it to a rounded
 * rectangle. initPaints decodes the image, and onSizeChanged builds the mask and sets the sweep's
 * end. start() creates an endless animator whose values become scanOffset and trigger redraws, and
 * dispatchDraw draws the image at that offset through the mask. stop() cancels the animation and
 * moves the image back past the left edge.
 */
package com.garsafen.chat.view

import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import com.garsafen.base.utils.dp2px
import com.garsafen.chat.R

class ScanningRelativeLayout : RelativeLayout {

    //用于UI效果的画笔
    private var bitmapPaint: Paint? = null
    private var maskPaint: Paint? = null

    //资源
    private var scanBitmap: Bitmap? = null
    private var maskBitmap: Bitmap? = null

    //遮罩层处理模式
    private var xfermode: PorterDuffXfermode? = null

    //动画
    private var animator: ValueAnimator? = null
    private var running = false

    private var scanOffset = 0f
    private var scanStartX = 0f
    private var scanEndX = 0f

    //参数
    private var sourceResId = 0
    private var cornerRadius = 0

    @Suppress("unused")
    constructor(context: Context?) : super(context) {
        // Without attributes the default scan drawable is used and the corner radius stays 0.
        sourceResId = R.drawable.layount_light
        initPaints()
    }

    @Suppress("unused")
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        context.obtainStyledAttributes(attrs, R.styleable.ScanningRelativeLayout).let {
            sourceResId = it.getResourceId(0, R.drawable.layount_light)
            cornerRadius = it.getDimensionPixelOffset(1, 0)
            it.recycle()
        }
        initPaints()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // 图片自行适配
        val imageExt = scanBitmap?.let {
            // Stretches the image to the layout's height while keeping its width; a new bitmap is
            // made on every draw.
            Bitmap.createScaledBitmap(it, it.width, measuredHeight, true)
        }
        //canvas.drawBitmap(xxx,xxx,xxx)前画则会是dst，在后画则为src

        val count = canvas.saveLayer(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), bitmapPaint, Canvas.ALL_SAVE_FLAG)
        canvas.drawBitmap(imageExt!!, scanOffset, 0f, bitmapPaint)
        bitmapPaint?.xfermode = xfermode
        // maskBitmap exists only after onSizeChanged has run.
        canvas.drawBitmap(maskBitmap!!, 0f, 0f, bitmapPaint)
        bitmapPaint?.xfermode = null // 记得置空，否则之后全部View（包括子View），全都会受这个Mode的影响
        canvas.restoreToCount(count)
    }

    fun isRunning() = running

    // 初始函数
    private fun createAnimator() {
        // The offset holds at the start position up to fraction 0.83 of each 2400 ms cycle, then
        // sweeps to the right edge. TRANSLATION_X only labels the values: the listener copies them
        // into scanOffset, and the view itself does not move.
        val px = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
            Keyframe.ofFloat(0f, scanStartX),
            Keyframe.ofFloat(0.83f, scanStartX),
            Keyframe.ofFloat(1f, scanEndX))
        // 一个自动填满cycle（一次循环）动画时间，对应上面的0-1f的位置。
        animator = ValueAnimator.ofPropertyValuesHolder(px)
        animator?.apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 2400
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animation ->
                scanOffset = animation.animatedValue as Float
                postInvalidate()
            }
        }

    }

    private fun initPaints() {
        scanBitmap = BitmapFactory.decodeResource(resources, sourceResId)
        // 起始偏移量，如果需要加一些缝隙可以在此处理
        scanStartX = -scanBitmap!!.width.toFloat()
        scanOffset = scanStartX
        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isDither = true
            isFilterBitmap = true
        }
        maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isDither = true
            style = Paint.Style.FILL
            color = Color.WHITE
            isFilterBitmap = true
        }
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    }

    private fun createMask() {
        // A white filled rounded rectangle the size of the view; its transparent corners cut the
        // image at the rounded edges.
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            Canvas(it).apply {
                drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), cornerRadius.toFloat(), cornerRadius.toFloat(), maskPaint!!)
            }
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.apply {
            if (isRunning)
                cancel()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        createMask()
        // The animator reads scanEndX only when it is created, so resizing later does not change
        // an existing sweep's end.
        scanEndX = w.toFloat()
    }

    /**
     * Only changes the flag isRunning reports; the animator is not started or stopped.
     */
    fun setRunning(isRunning: Boolean) {
        running = isRunning
    }

    fun start() {
        val action = Runnable {
            if (animator == null)
                createAnimator()
            else if (animator?.isRunning == true)
                animator?.cancel()
            animator?.start()
            running = true
        }
        post(action)
    }

    fun stop() {
        animator?.apply {
            if (isRunning)
                cancel()
        }
        scanOffset = scanStartX
        postInvalidate()
        running = false
    }
}
