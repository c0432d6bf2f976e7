/*
 * Shows a vertical, swipeable feed of tutorial videos with one VideoFragment per page, starting
 * from a video chosen by intent extras. Each page selection calls insertNext, which asks the view
 * model for the video after lastRequestId and either fills the following page or appends a new
 * one. lastRequestId chains each request to the previous result. The fragments list is shared with
 * the lazily created adapter, so every change to it is followed by an adapter notify or a fresh
 * setupViewPager. Scroll-state changes pause the current video while dragging and resume it when
 * the pager settles back on the same page.
 */
package com.garsafen.chat.ui.newtutorials

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.dp2px
import com.garsafen.chat.R
import com.garsafen.chat.adapter.ViewPage2Adapter
import com.garsafen.chat.bean.TutorialsViewPageBean
import com.garsafen.chat.databinding.ActivityVideo2Binding
import com.garsafen.chat.extend.unDisplayHeight
import com.garsafen.chat.utils.AnimUtil

class VideoActivity2 : BaseActivity<ActivityVideo2Binding, NewTutorialsViewModel>() {

    var isRequesting = false
    var currentPage: TutorialsViewPageBean? = null
    var nextLoaded = false
    var detailId = 0
    /**
     * Id sent with the next page-turn request; it starts as detailId and is replaced by each
     * loaded video's id, or by 0 if the result bean is null.
     */
    var lastRequestId = 0

    var currentPosition = 0
    /**
     * Five pages are created up front, but only the first gets an id; the rest stay empty until
     * insertNext fills them.
     */
    private var initialPageCount = 5
    val fragments: MutableList<Fragment> = mutableListOf()
    private val pageAdapter by lazy { ViewPage2Adapter(this, fragments) }

    override fun getLayoutId(): Int {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        return R.layout.activity_video2
    }

    override fun initView() {
        readPageFromIntent()
        // Only index 0 is marked as the first page and given detailId; pages 1 to 4 are filled one
        // at a time as the user reaches the page before each.
        for (i in 0 until initialPageCount) {
            val instance = VideoFragment.getInstance()
            instance.isFirstPage(i == 0)
            if (i == 0) instance.setCurrentId(detailId)
            fragments.add(instance)
        }
        setupViewPager()

        // Show the swipe guide only once; paging is blocked until it is dismissed
        if (!MMKVUtil.getInformation(KEY_VIDEO_GUIDE_SHOW, false)){
            mDataBinding.flGuideGesture.isVisible = true
            // Travel distance of the gesture animation, e.g. 300 + 60 - 100 = 260 px when the
            // background measures 300, 20 dp converts to 60 px and the icon measures 100.
            val offset = mDataBinding.ivGuideBg.unDisplayHeight() + 20.dp2px() - mDataBinding.ivGuideGesture.unDisplayHeight()
            AnimUtil.videoGuideAnim(mDataBinding.ivGuideGesture,offset)
            // Both this delayed call and the overlay's touch listener turn input back on;
            // whichever runs later only sets the same values again.
            mDataBinding.ivGuideGesture.postDelayed({ hideGuideGesture()},3000)
            // Vertical paging stays blocked while the guide overlay is shown. The overlay's touch
            // listener, or hiding it after three seconds, turns it back on.
            mDataBinding.viewPage.isUserInputEnabled = false
            // The flag is saved as soon as the guide appears, so it stays hidden next time even if
            // the activity closes within the three seconds.
            MMKVUtil.setInformation(KEY_VIDEO_GUIDE_SHOW,true)
        }

        bindListeners()
    }

    private fun readPageFromIntent() {
        try {
            // From API 33 the typed lookup is used; below it the cast of a missing extra throws,
            // which the catch absorbs, leaving currentPage null.
            currentPage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(KEY_PAGE_VIDEO, TutorialsViewPageBean::class.java)
            } else {
                intent.getSerializableExtra(KEY_PAGE_VIDEO) as TutorialsViewPageBean
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        detailId = intent.getIntExtra(KEY_VIDEO_DETAIL_ID, 0)
        // A non-zero explicit id wins; otherwise the bean's id is used, e.g. start(ctx, bean with
        // id 7) leaves detailId at 7, and with no bean it stays 0.
        if (detailId == 0) detailId = currentPage?.id ?: 0
        lastRequestId = detailId
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        // Returning true consumes the touch, so the first touch only dismisses the overlay and
        // never reaches the pager.
        mDataBinding.flGuideGesture.setOnTouchListener { _, _ ->
            mDataBinding.viewPage.isUserInputEnabled = true
            mDataBinding.ivGuideGesture.clearAnimation()
            mDataBinding.flGuideGesture.visibility = View.GONE
            true
        }
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }
        mDataBinding.viewPage.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            // Page index recorded when a drag begins.
            var old = 0

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                insertNext()
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Every page this activity adds is a VideoFragment, so the cast holds.
                val current = fragments[currentPosition] as VideoFragment
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // Playback resumes only when the pager comes to rest on the page where the
                        // drag started, i.e. the swipe was abandoned, and that page has already
                        // run.
                        if (old == currentPosition && current.isRan) {
                            current.videoPlay()
                        }
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        old = currentPosition
                        // No pause on the last page, e.g. with 5 pages a drag that starts on index
                        // 4 leaves its video playing.
                        if (old < fragments.size - 1) current.videoPause()
                    }
                }
            }
        })
    }

    // Loads the following video into the next page, appending a new page when at the end
    fun insertNext() {
        // If a following page already exists, it gets the next video unless it has already run or
        // holds one. At the end of the list, a new page is appended once the next video arrives.
        if (currentPosition < fragments.size - 1) {
            val nextFragment = fragments[currentPosition + 1] as VideoFragment
            if (nextFragment.isRan || nextFragment.videoInfo != null) return
            requestPageTurn(lastRequestId) { code: Int, bean: TutorialsViewPageBean? ->
                if (code == 0) {
                    nextLoaded = true
                    currentPage = bean
                    // A null bean resets the chain, so the following request is sent with id 0.
                    lastRequestId = currentPage?.id ?: 0
                    nextFragment.setVideoInfo(bean)
                } else {
                    nextLoaded = false
                }
            }
        } else {
            requestPageTurn(lastRequestId) { code: Int, bean: TutorialsViewPageBean? ->
                if (code == 0) {
                    currentPage = bean
                    lastRequestId = currentPage?.id ?: 0
                    // The size is read before the add, so it equals the new page's position, e.g.
                    // 5 pages give index 5 and notifyItemInserted(5).
                    val nextIndex = fragments.size
                    val nextFragment = VideoFragment.getInstance()
                    nextFragment.setVideoInfo(bean)
                    fragments.add(nextFragment)
                    pageAdapter.notifyItemInserted(nextIndex)
                    nextLoaded = true
                } else {
                    nextLoaded = false
                }
            }
        }
    }

    private fun requestPageTurn(
        id: Int?,
        callback: ((Int, TutorialsViewPageBean?) -> Unit)?
    ) {
        // Each call adds a new lifecycle-bound observer, and the callback runs for every value
        // this LiveData emits; in both callers a first value of 0 means success.
        mViewModel.pageTurn(id, "next", false).observe(this) {
            isRequesting = false
            val pageNumber = it.first
            val videoInfo = it.second
            callback?.invoke(pageNumber, videoInfo)
        }
    }

    private fun hideGuideGesture() {
        mDataBinding.viewPage.isUserInputEnabled = true
        mDataBinding.flGuideGesture.visibility = View.GONE
    }

    private fun setupViewPager() {
        mDataBinding.viewPage.orientation = ViewPager2.ORIENTATION_VERTICAL
        mDataBinding.viewPage.adapter = pageAdapter
        mDataBinding.viewPage.setCurrentItem(currentPosition)
    }

    override fun networkStatusMonitor(status: Boolean) {
        super.networkStatusMonitor(status)
        if (!status) {
            // Going offline collapses the feed to a single page for detailId and reattaches the
            // adapter to the pager.
            fragments.clear()
            fragments.add(VideoFragment.getInstance().apply { setCurrentId(detailId) })
            setupViewPager()
        } else {
            // After reconnecting, a feed reduced to that single page loads its next video again.
            if (fragments.size == 1) {
                insertNext()
            }
        }
    }

    companion object {
        const val KEY_PAGE_VIDEO = "key_page_video"
        const val KEY_VIDEO_DETAIL_ID = "key_video_detail_id"
        private const val KEY_VIDEO_GUIDE_SHOW = "key_video_guide_show"

        /**
         * Does nothing for a null context; the bean is optional, and the default detailId of 0
         * makes readPageFromIntent fall back to the bean's id.
         */
        fun start(context: Context?, bean: TutorialsViewPageBean?, detailId: Int = 0) {
            if (context == null) return
            val starter = Intent(context, VideoActivity2::class.java)
            bean?.also { starter.putExtra(KEY_PAGE_VIDEO, it) }
            starter.putExtra(KEY_VIDEO_DETAIL_ID, detailId)
            context.startActivity(starter)
        }
    }
}
