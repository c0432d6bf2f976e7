package com.garsafen.chat.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

/**
 * The app's small view animations. The looping ones are view animations, which callers stop with
 * clearAnimation.
 */
object AnimUtil {

    /**
     * Grows the view by a tenth and back once, then repeatCount more times (Animation.INFINITE by
     * default, 0 for a single breath); each way takes duration ms. onEnd runs after the last breath.
     */
    fun breathAnim(view: View, duration: Long = 800, repeatCount: Int = Animation.INFINITE, onEnd: (() -> Unit)? = null) {
        val animation = ScaleAnimation(
            1f, 1.1f, 1f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = duration
        animation.repeatMode = Animation.REVERSE
        // Each breath is one repeat out and one back.
        animation.repeatCount = if (repeatCount == Animation.INFINITE) Animation.INFINITE else repeatCount * 2 + 1
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.setAnimationListener(endListener(onEnd))
        view.startAnimation(animation)
    }

    /**
     * Turns the view once around its centre in duration ms, then repeatCount more times.
     */
    fun rotateAnim(view: View, repeatCount: Int, duration: Long, onEnd: (() -> Unit)? = null) {
        val animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = duration
        // The view turns repeatCount + 1 times. For example, 2 gives three turns over 3 ×
        // duration. Animation.INFINITE turns until clearAnimation.
        animation.repeatCount = repeatCount
        animation.interpolator = LinearInterpolator()
        animation.setAnimationListener(endListener(onEnd))
        view.startAnimation(animation)
    }

    /**
     * Sweeps the light view across its parent from left to right, again and again with a pause.
     */
    fun swapLight(view: View) {
        // A parent not yet laid out, or not a View, gives 0, and the sweep then ends at the view's
        // own left edge.
        val parentWidth = (view.parent as? View)?.width ?: 0
        // The sweep starts one view width left of the view's place, so the light enters from fully
        // outside.
        val animation = TranslateAnimation(
            -view.width.toFloat(), parentWidth.toFloat(), 0f, 0f
        )
        animation.duration = 1500
        animation.startOffset = 500
        animation.repeatCount = Animation.INFINITE
        animation.interpolator = LinearInterpolator()
        view.startAnimation(animation)
    }

    /**
     * Shows the view by growing its height from 0 to height px in duration ms; onEnd runs after.
     */
    fun showViewWithAnim(view: View, duration: Long, height: Int, onEnd: (() -> Unit)? = null) {
        view.visibility = View.VISIBLE
        // height is a fixed px value, and the view keeps that height afterwards.
        // unDisplayViewHeight gives the height the content asks for.
        animateHeight(view, 0, height, duration) { onEnd?.invoke() }
    }

    /**
     * Hides the view by shrinking its height from height px to 0 in duration ms.
     */
    fun hideViewWithAnim(view: View, duration: Long, height: Int) {
        // The view is left GONE with height 0, so showing it again must set a height.
        animateHeight(view, height, 0, duration) { view.visibility = View.GONE }
    }

    /**
     * The height the view asks for when measured without limits, as before it is laid out.
     */
    fun unDisplayViewHeight(view: View): Int {
        // With UNSPECIFIED in both directions, a wrap_content view reports its full content height
        // even while it is GONE.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        return view.measuredHeight
    }

    /**
     * The play/pause icon: before a pause (isPlaying) it pops in, before play it grows and fades
     * out. onEnd runs when it finishes.
     */
    fun videoPlayAnim(view: ImageView, isPlaying: Boolean, onEnd: (() -> Unit)? = null) {
        view.visibility = View.VISIBLE
        // The set's single interpolator applies to both the scale and the fade, and the set's 200
        // ms applies to both children.
        val set = AnimationSet(true)
        if (isPlaying) {
            set.addAnimation(ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
            set.addAnimation(AlphaAnimation(0f, 1f))
        } else {
            set.addAnimation(ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
            set.addAnimation(AlphaAnimation(1f, 0f))
        }
        set.duration = 200
        set.setAnimationListener(endListener(onEnd))
        view.startAnimation(set)
    }

    /**
     * The swipe hint: the hand moves from its place endY px down, again and again.
     */
    fun videoGuideAnim(view: View, endY: Int) {
        val animation = TranslateAnimation(0f, 0f, 0f, endY.toFloat())
        animation.duration = 1000
        animation.repeatCount = Animation.INFINITE
        animation.interpolator = AccelerateDecelerateInterpolator()
        view.startAnimation(animation)
    }

    private fun animateHeight(view: View, from: Int, to: Int, duration: Long, onEnd: () -> Unit) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = duration
        animator.addUpdateListener {
            // Needs the view's layoutParams, so the view must already have them, as it does once
            // added to a parent.
            view.layoutParams.height = it.animatedValue as Int
            view.requestLayout()
        }
        // onAnimationEnd also follows a cancel, so onEnd runs whether or not the height reached
        // its target.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
        animator.start()
    }

    /**
     * Only the end is reported; start and repeat are ignored.
     */
    private fun endListener(onEnd: (() -> Unit)?) = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            onEnd?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }
}
