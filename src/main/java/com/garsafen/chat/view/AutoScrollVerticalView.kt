/*
 * Cycles through a list of broadcast entries in a ViewSwitcher, replacing the shown entry every
 * 3000 ms with a 1000 ms animated transition. makeView supplies the item layout for both switcher
 * children, and fillNextView binds an entry into the hidden child and shows it. scrollRunnable
 * walks dataList, wraps to the start and reschedules itself. setDataList copies the new list,
 * cancels any pending tick and restarts the cycle. next and previous swap which animation pair
 * later transitions use.
 */
package com.garsafen.chat.view

import android.content.Context
import android.graphics.Camera
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.R
import com.garsafen.chat.bean.SubscribeBroadcastBean

/**
 * //字幕垂直滚动 向上
 */
class AutoScrollVerticalView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null) :
    ViewSwitcher(mContext, attrs), ViewSwitcher.ViewFactory {

    private val hostContext : Context = mContext

    /**
     * A copy owned by this view; setDataList clears and refills it, so later changes to the
     * caller's list are not seen.
     */
    private val dataList: MutableList<SubscribeBroadcastBean> = mutableListOf<SubscribeBroadcastBean>()

    private var previousInAnimation: Animation? = null
    private var previousOutAnimation: Animation? = null
    private var nextInAnimation: Animation? = null
    private var nextOutAnimation: Animation? = null

    init {
        initAnimations()
    }

    /**
     * The next pair rotates from 0 to 0 degrees, so it only slides; the previous pair also turns
     * the incoming view from 90 degrees and the outgoing view to -90.
     */
    private fun initAnimations() {
        setFactory(this)
        nextInAnimation = createRotate3dAnimation(0f, 0f, true, true)
        nextOutAnimation = createRotate3dAnimation(0f, 0f, false, true)

        previousInAnimation = createRotate3dAnimation(90f, 0f, true, false)
        previousOutAnimation = createRotate3dAnimation(0f, -90f, false, false)

        inAnimation = nextInAnimation
        outAnimation = nextOutAnimation
    }

    /**
     * inverse marks the animation for the incoming view, and forward picks the sign of the slide.
     */
    private fun createRotate3dAnimation(fromDegrees: Float, toDegrees: Float, inverse: Boolean, forward: Boolean): Animation {
        val animation: Animation = Rotate3dAnimation(fromDegrees, toDegrees, inverse, forward)
        animation.duration = 1000
        animation.fillAfter = false
        animation.interpolator = AccelerateInterpolator()
        return animation
    }

    inner class Rotate3dAnimation(
        private val fromDegrees: Float,
        private val toDegrees: Float,
        private val inverse: Boolean,
        private val forward: Boolean) : Animation() {

        private var height = 0f
        private var centerX = 0f
        private var camera: Camera? = null

        override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
            super.initialize(width, height, parentWidth, parentHeight)
            camera = Camera()
            // Animation has no getHeight or getWidth, so these calls resolve to the enclosing
            // switcher, and the offsets use the switcher's size rather than the initialize
            // arguments.
            this.height = getHeight().toFloat()
            centerX = (getWidth()/2).toFloat()
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime
            val direction = if (forward) 1 else -1
            val matrix = t.matrix
            camera!!.save()
            // The incoming view's offset goes from minus height times direction at
            // interpolatedTime 0 to 0 at 1, while the outgoing view's goes from 0 to height times
            // direction, so both travel one height together.
            if (inverse) {
                camera!!.translate(0f, direction * height * (interpolatedTime - 1f), 0f)
            } else {
                camera!!.translate(0f, direction * height * interpolatedTime, 0f)
            }
            camera!!.rotateX(degrees)
            camera!!.getMatrix(matrix)
            camera!!.restore()
            // Shifting before and after the camera matrix makes the rotation pivot on the
            // horizontal center of the bottom edge.
            matrix.preTranslate(-centerX, -height)
            matrix.postTranslate(centerX, height)
        }

    }

    fun next() {
        // Only the animation pair changes; nothing moves until the next scheduled tick.
        if (outAnimation !== nextOutAnimation) {
            outAnimation = nextOutAnimation
        }
        if (inAnimation !== nextInAnimation) {
            inAnimation = nextInAnimation
        }
    }

    fun previous() {
        if (inAnimation !== previousInAnimation) {
            inAnimation = previousInAnimation
        }
        if (outAnimation !== previousOutAnimation) {
            outAnimation = previousOutAnimation
        }
    }

    override fun makeView(): View {
        // The view is inflated without a parent, and fillNextView casts the result, so the
        // layout's root must be a RelativeLayout.
        val view = LayoutInflater.from(hostContext).inflate(R.layout.item_scroll_vertical,null)
        return view
    }

    private var currentIndex = 0
    private fun fillNextView(bean: SubscribeBroadcastBean, position: Int) {
        // nextView is the hidden child, so binding it before showNext leaves the entry on screen
        // unchanged until the switch.
        val currentView = nextView as RelativeLayout
        currentView.apply {
            findViewById<TextView>(R.id.tv_desc).text = Html.fromHtml(bean.title.toString())
            findViewById<TextView>(R.id.tv_time).text = Html.fromHtml(bean.time)
            val mHeader = findViewById<ImageView>(R.id.iv_header)
            GlideUtils.loadImageView(this@AutoScrollVerticalView.context,bean.icon,mHeader)
        }
        showNext()
    }

    private val scrollRunnable = Runnable {
        // The index wraps to the start, so a list of three shows 0, 1, 2, 0 and so on.
        if (currentIndex >= dataList.size) {
            currentIndex = 0
        }
        fillNextView(dataList[currentIndex], currentIndex)
        // The tick reposts itself before the increment, which keeps the loop going; only
        // removeCallbacks in setDataList stops it.
        postScrollDelayed(3000)
        currentIndex++
    }

    private fun postScrollDelayed(delay: Long) {
        // View.postDelayed queues the runnable until the view is attached to a window, so a
        // scroll is scheduled either way.
        postDelayed(scrollRunnable, delay)
    }

    fun setDataList(data: MutableList<SubscribeBroadcastBean>){
        this.dataList.clear()
        this.dataList.addAll(data)
        // Cancelling first keeps just one pending tick, since the runnable always reposts itself.
        removeCallbacks(scrollRunnable)
        if (this.dataList.isEmpty()) return
        postScrollDelayed(3000)
        // The first entry is shown at once, and the runnable's first tick also shows index 0, so
        // the first entry is displayed twice in a row. An empty list returns before this point.
        fillNextView(this.dataList[0], 0)
    }
}
