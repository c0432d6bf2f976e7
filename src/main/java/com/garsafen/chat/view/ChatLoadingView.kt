/*
 * Draws a row of three dots in which one highlighted dot bounces between the bottom and top of the
 * view while its alpha pulses, and the highlight moves to the next dot each time the bounce
 * repeats. startAnimation builds two 700 ms linear animators that an AnimatorSet plays together.
 * The bounce listener writes highlightY and invalidates, and its repeat callback advances
 * activeIndex, which onDraw reduces modulo dotCount. Layout starts the animation once the view has
 * a height, the started flag stops it from starting twice, and stop() cancels it and sets
 * activeIndex to -1 so onDraw draws nothing.
 */
package com.garsafen.chat.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class ChatLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Shared by all dots; onDraw sets colour and alpha again for each dot, so the blue set in init
     * is overwritten on the first draw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotCount = 3
    private val dotSpacing = 6f
    private val dotRadius = 8f

    /**
     * Y of the highlighted dot's centre, written by the bounce animator's update listener.
     */
    private var highlightY: Float = 0f
    /**
     * Alpha of the highlighted dot, pulsed between 96 and 255; updateAlpha does not invalidate, so
     * the new value shows on the redraw that updateHighlightY requests.
     */
    private var alpha = 255
    private var bounceAnimator: ValueAnimator? = null
    private var alphaAnimator: ValueAnimator? = null
    private var animatorSet: AnimatorSet? = null
    private var currentY: Float = 0f
    private var activeIndex = -1

    var started = false

    init {
        paint.color = Color.BLUE
        paint.style = Paint.Style.FILL
        activeIndex = 0;
    }

    companion object {

        private fun updateAlpha(view: ChatLoadingView, valueAnimator: ValueAnimator) {
            view.alpha = valueAnimator.animatedValue as Int
        }

        private fun updateHighlightY(view: ChatLoadingView, animator: ValueAnimator) {
            view.highlightY = animator.animatedValue as Float
            view.invalidate()
        }
    }

    private fun startAnimation() {
        // The bounce range comes from height, so nothing starts before layout gives the view a
        // height; onLayout calls this again on later passes.
        if (height < 1) {
            return
        }
        if (started) {
            return
        }
        started = true;
        try {
            alphaAnimator = ValueAnimator.ofInt(96, 255, 96).apply {
                addUpdateListener { updateAlpha(this@ChatLoadingView, it) }
                repeatCount = ValueAnimator.INFINITE
                duration = 700
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
            }
            // With the measured height of 32 px this runs 24 → 8 → 24, from resting on the bottom
            // edge up to touching the top edge.
            bounceAnimator = ValueAnimator.ofFloat(
                height - dotRadius,
                dotRadius,
                height - dotRadius
            ).apply {
                addUpdateListener { updateHighlightY(this@ChatLoadingView, it) }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {

                    }

                    override fun onAnimationEnd(p0: Animator) {

                    }

                    override fun onAnimationCancel(p0: Animator) {

                    }

                    override fun onAnimationRepeat(p0: Animator) {
                        activeIndex++
                    }
                })
                repeatCount = ValueAnimator.INFINITE
                duration = 700
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
            }

            animatorSet = AnimatorSet()
            animatorSet?.playTogether(alphaAnimator, bounceAnimator)
            animatorSet?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (activeIndex == -1) return
        // 计算每个点的水平位置
        for (i in 0 until dotCount) {
            // Dot centres: i=0 gives 8, i=1 gives 8+16+6 = 30, i=2 gives 8+32+12 = 52.
            val cx = dotRadius + i * 2 * dotRadius + i * dotSpacing
            if (i == activeIndex % dotCount) {
                // 绘制高亮点，唯一活跃点向上弹跳
                paint.color = Color.parseColor("#FF546FFF")
                paint.alpha = alpha
                currentY = highlightY
            } else {
                // 绘制普通点
                currentY = height - dotRadius
                paint.alpha = 255
                paint.color = Color.parseColor("#FFD0D3D9")
            }
            canvas.drawCircle(cx, currentY, dotRadius, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        startAnimation()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 设置自定义View的尺寸
        val width = (2 * dotRadius * dotCount + dotSpacing * dotCount).toInt()
        val height = (2 * dotRadius * 2).toInt()
        // The specs are ignored: width is 2·8·3 + 6·3 = 66 px and height is 2·8·2 = 32 px, in raw
        // pixels rather than dp.
        setMeasuredDimension(width, height)
    }

    fun start() {
        if (started) return
        startAnimation()
    }

    fun stop() {
        try {
            bounceAnimator?.cancel()
            alphaAnimator?.cancel()
            animatorSet?.cancel()
            started = false
            // onDraw returns early while activeIndex is -1, so the dots disappear after stop.
            activeIndex = -1
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
