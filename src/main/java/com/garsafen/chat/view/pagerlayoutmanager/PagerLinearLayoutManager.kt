/*
 * A LinearLayoutManager that pages one item at a time through a PagerSnapHelper and reports page
 * changes to an OnViewPagerListener. On attach it registers itself for child attach and detach
 * events and binds the snap helper. scrollVerticallyBy records the latest scroll delta, and the
 * attach and detach callbacks read it to tell the direction. The idle scroll state reports the
 * snapped view. It can also block vertical scrolling, shows a throttled end-of-data toast while
 * noMore is set, and smooth-scrolls at an adjustable speed.
 */
package com.garsafen.chat.view.pagerlayoutmanager

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.garsafen.base.utils.ToastUtils
import kotlin.math.abs

class PagerLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout), RecyclerView.OnChildAttachStateChangeListener {
    private var snapHelper: PagerSnapHelper? = PagerSnapHelper()
    /**
     * Holds the dx of the latest scrollVerticallyBy call, with positive values for downward
     * scrolls. It is 0 until the first scroll.
     */
    private var scrollDistance = 0
    private var recyclerView: RecyclerView? = null
    /**
     * Milliseconds per inch. TopSmoothScroller divides it by densityDpi, so 30 at 480 dpi gives
     * 0.0625 ms per pixel.
     */
    private var scrollSpeed = 30f // 滚动的速度，数值越大滚动越慢
    private var pageListener: OnViewPagerListener? = null
    private var canScroll = true
    var noMore = false // 没有更多数据
    private var toastShown = false

    override fun canScrollVertically(): Boolean {
        return canScroll
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        // Without this registration, the attach and detach callbacks below would never run.
        view.addOnChildAttachStateChangeListener(this)
        snapHelper?.attachToRecyclerView(view)
        recyclerView = view
        super.onAttachedToWindow(view)
    }

    /**
     * 当有新的子View被添加到RecyclerView中时，这个方法会被调用。
     * 如果本次滚动距离的绝对值等于子View的高度，则调用OnViewPagerListener的onPageSelected方法，
     * 传入是否是向顶部滑动的布尔值和子View。
     */
    override fun onChildViewAttachedToWindow(view: View) {
        // This fires only when one scroll step moved exactly a full view height. For example, dx =
        // -1920 with a 1920-px page reports true, meaning toward the top.
        if (abs(scrollDistance) == view.height) pageListener?.onPageSelected(scrollDistance <= 0, view)
    }

    /**
     * 当子View从RecyclerView中移除时，这个方法会被调用。
     * 此时，如果存在监听器，调用监听器的onPageRelease方法，传入当前滑动方向是否向底部和从RecyclerView中移除的View
     */
    override fun onChildViewDetachedFromWindow(view: View) {
        // True whenever the last delta is zero or positive, which includes before any scroll.
        pageListener?.onPageRelease(scrollDistance >= 0, view)
    }

    /**
     * 当RecyclerView的滚动状态发生改变时，这个方法会被调用。
     * 当状态为SCROLL_STATE_IDLE时，若找到吸附的View且有监听器，调用监听器的onPageSelected方法，传入false和该View
     */
    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Inside this method, this is the layout manager. The view returned is the one the
            // snap helper would align, and it is always reported with false whatever the
            // direction.
            val view = snapHelper?.findSnapView(this)
            view?.run {
                pageListener?.onPageSelected(false, this)
            }
        }
        super.onScrollStateChanged(state)
    }

    /**
     * 当RecyclerView垂直方向滚动时，这个方法会被调用。
     * 没有更多数据且继续向下滚动时提示一次，2.5秒内不再重复提示
     *
     * @param dx 垂直方向滚动的距离（向下为正）
     * @param recycler RecyclerView的回收器
     * @param state RecyclerView的状态
     * @return 滚动的距离
     */
    override fun scrollVerticallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        scrollDistance = dx
        // The toast does not stop the scroll, because super still moves the content below.
        if (noMore && dx > 0) { // 向下滚动
            if (!toastShown) {
                toastShown = true
                ToastUtils.showShort("没有更多数据了！")
                recyclerView?.run {
                    // The flag is reset only through the attached RecyclerView. If recyclerView is
                    // null, toastShown stays true and no later toast appears.
                    postDelayed({
                        toastShown = false
                    }, 2500)
                }
            }
        }
        return super.scrollVerticallyBy(dx, recycler, state)
    }

    fun setOnViewPagerListener(listener: OnViewPagerListener) {
        this.pageListener = listener
    }

    /**
     * 设置滚动速度
     *
     * @param milliseconds 每英寸的毫秒
     */
    fun setScrollSpeedCardinal(milliseconds: Float) {
        scrollSpeed = milliseconds
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // A new scroller is built on each call with the current speed, so setScrollSpeedCardinal
        // affects only later scrolls.
        val linearSmoothScroller = TopSmoothScroller(recyclerView.context, scrollSpeed)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    class TopSmoothScroller(context: Context, private val speed: Float) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return speed / displayMetrics.densityDpi
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START // 滚动的时候决定item 是在最上面还是最下面
        }
    }
}
