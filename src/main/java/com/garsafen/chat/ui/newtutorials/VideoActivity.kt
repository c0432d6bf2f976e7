/*
 * Shows tutorial videos as a vertically paged list, one full-screen page per item, starting from
 * the item whose id arrives in the launch intent and adding later items as the user pages to the
 * end. The pager callbacks, the list touch listener and the network callbacks all pause or resume
 * the player inside the page item views, and `currentPosition` links page selection to the touch
 * handler. Like and collect requests share two busy flags, so only one runs at a time, and each
 * ends with an icon animation that refreshes its row. When login is needed first, the tapped item
 * and `pendingLike` are kept so `onActivityResult` can repeat the action.
 */
package com.garsafen.chat.ui.newtutorials

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.velvinor.kpler.FKerVideoView
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.isNetworkAvailable
import com.garsafen.chat.R
import com.garsafen.chat.adapter.VideoAdapter
import com.garsafen.chat.bean.TutorialsViewPageBean
import com.garsafen.chat.databinding.ActivityVideoBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.extend.unDisplayHeight
import com.garsafen.chat.ui.subscribe.SubscribeActivity
import com.garsafen.chat.utils.AnimUtil
import com.garsafen.chat.view.pagerlayoutmanager.OnViewPagerListener
import com.garsafen.chat.view.pagerlayoutmanager.PagerLinearLayoutManager

class VideoActivity : BaseActivity<ActivityVideoBinding, NewTutorialsViewModel>() {

    companion object {
        /**
         * A null context starts nothing; `pageId` becomes the first item loaded by `initView`.
         */
        fun start(context: Context?, pageId: Int) {
            context?.let {
                val intent = Intent(it, VideoActivity::class.java)
                intent.putExtra(KEY_PAGE_ID, pageId)
                it.startActivity(intent)
            }
        }

        const val KEY_PAGE_ID = "key_page_id"
    }

    private var currentBean: TutorialsViewPageBean? = null
    /**
     * Lazy, so the adapter is built on first use in `initView`, after `dataList` below is set; it
     * wraps that same list instance, so adding to `dataList` changes what the adapter shows.
     */
    private val adapter by lazy {
        VideoAdapter(dataList)
    }

    private val layoutManager by lazy {
        PagerLinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }
    private val dataList = mutableListOf<TutorialsViewPageBean>()
    /**
     * `animating` is true while a like or collect icon animation runs, and `actionInProgress` is
     * true while a like or collect request waits for its answer; either one blocks new like and
     * collect taps.
     */
    private var animating = false
    private var actionInProgress = false
    /**
     * Chooses which action `onActivityResult` repeats after login: true repeats the like, false
     * repeats the collect.
     */
    private var pendingLike = false
    /**
     * Index of the fully visible page, set in `onPageSelected` and read by the list touch
     * listener.
     */
    private var currentPosition = 0
    private var loading: Boolean = false
    private var pageId = 0

    override fun getLayoutId(): Int {

       // Sets light status bar icons before the layout is inflated.
       ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()

        return R.layout.activity_video

    }

    override fun initView() {
        // Falls back to 0 when no id was passed.
        pageId = intent.getIntExtra(KEY_PAGE_ID, 0)

        mDataBinding.recyclerView.layoutManager = layoutManager
        mDataBinding.recyclerView.adapter = adapter

        loadArticleDetail(pageId)

        // The gesture guide shows only once, because the stored flag is set at once, not when the
        // guide closes.
        if (!MMKVUtil.getInformation("key_video_guide_show", false)) {
            val flGuideGesture = mDataBinding.flGuideGesture
            flGuideGesture.visibility = View.VISIBLE //添加遮罩层

            // 获取目标视图的实际位置和大小
            val guideBgHeight = mDataBinding.ivGuideBg.unDisplayHeight() + 20.dp2px()
            val guideGestureHeight =
                mDataBinding.ivGuideGesture.unDisplayHeight()
            // The hand image moves down to the bottom of the guide background plus 20dp, minus its
            // own height; for example a 300px background with 20dp as 60px and a 100px hand gives
            // endY = 260.
            val endY = guideBgHeight - guideGestureHeight
            AnimUtil.videoGuideAnim(mDataBinding.ivGuideGesture, endY)
            // Hides the guide after 3 seconds, even if the user never touches it.
            mDataBinding.ivGuideGesture.postDelayed({
                mDataBinding.flGuideGesture.visibility = View.GONE
            }, 3 * 1000L)
            MMKVUtil.setInformation("key_video_guide_show", true)
        }


        initListeners()
    }

    /**
     * Stops playback, locks paging and shows the empty view as an offline screen with a toast;
     * paging unlocks again only in `networkStatusMonitor` once the device is connected.
     */
    private fun showNetworkError() {
        val position = layoutManager.findFirstVisibleItemPosition()
        val videoView = adapter.getViewByPosition(position, R.id.video_view)
        videoView?.let {
            pauseVideo(it as FKerVideoView)
        }
        layoutManager.setCanScroll(false)
        mDataBinding.emptyView.visibility = View.VISIBLE
        mDataBinding.emptyView.dismissLoading()
        val networkNotAvailable = this.getString(R.string.str_network_not_available)
        mDataBinding.emptyView.setNoDataHint(networkNotAvailable)
        ToastUtils.showShort(networkNotAvailable)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListeners() {
        mDataBinding.flGuideGesture.setOnTouchListener { v, event ->
            mDataBinding.ivGuideGesture.clearAnimation()
            mDataBinding.flGuideGesture.visibility = View.GONE
            true
        }


        // Retry button on the empty view. With items loaded, it reloads the first visible item;
        // otherwise it repeats the first load by `pageId`.
        mDataBinding.emptyView.registerOnClickListener {

            if (adapter.data.isNotEmpty()) {
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                loadArticleDetail(adapter.data[firstPosition].id)
            } else {
                loadArticleDetail(pageId)
            }
        }

        // Before a drag, pauses the pages next to the current one so a half-visible neighbour
        // doesn't play. For example, with 5 items and currentPosition 2, pages 1 and 3 are paused.
        // A single-item list matches the 0 branch first. Returning false lets the RecyclerView
        // still handle the touch and scroll.
        mDataBinding.recyclerView.setOnTouchListener { _, _ ->
            when (currentPosition) {
                0 -> {
                    adapter.getViewByPosition(1, R.id.video_view)?.let { view ->
                        pauseVideo(view as FKerVideoView)
                    }
                }

                adapter.data.size - 1 -> {
                    adapter.getViewByPosition(currentPosition - 1, R.id.video_view)?.let { view ->
                        pauseVideo(view as FKerVideoView)
                    }
                }

                else -> {
                    adapter.getViewByPosition(currentPosition - 1, R.id.video_view)?.let { view ->
                        pauseVideo(view as FKerVideoView)
                    }
                    adapter.getViewByPosition(currentPosition + 1, R.id.video_view)?.let { view ->
                        pauseVideo(view as FKerVideoView)
                    }
                }
            }
            false
        }
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }

        layoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            // Called with the page view that is leaving the screen, which is paused.
            override fun onPageRelease(isNext: Boolean, position: View) {
                pauseVideo(position.findViewById<FKerVideoView>(R.id.video_view))
            }

            override fun onPageSelected(boolean: Boolean, view: View) {
                currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                // Tracking is skipped for position 0 and for -1, the value returned when no page
                // is fully visible.
                if (currentPosition > 0 && currentPosition < adapter.itemCount) {
                    TrackUtil.onEventSC(
                        false,
                        "课程页面",
                        "课程详情页面",
                        "标题:" + adapter.data[currentPosition].title + "&&类型:视频"
                    )
                }

                checkNetworkAndResume()
            }
        })
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Saved so `onActivityResult` can find this item again after the login screen
                // returns.
                val dataBean = adapter.data[position] as TutorialsViewPageBean
                currentBean = dataBean
                val dataId = dataBean.id
                when (view.id) {
                    R.id.tv_vip_lock -> {
                        SubscribeActivity.start(this@VideoActivity)
                    }

                    R.id.ll_like -> {
                        if (!GlobalConfig.checkIsLogin()) {
                            // Sets the flag before login opens so the result callback knows which
                            // action to repeat.
                            pendingLike = true;   // 打开登录前，先把标志位置好
                            UserInfoManage.showLoginDialog(this@VideoActivity) {
                                likeArticle2(dataId, position)
                            }
                            return
                        } else {
                            likeArticle2(dataId, position)
                        }
                    }

                    R.id.ll_collect -> {
                        if (!GlobalConfig.checkIsLogin()) {
                            pendingLike = false;
                            UserInfoManage.showLoginDialog(this@VideoActivity) {
                                collectArticle2(dataId, position)
                            }
                            return
                        } else {
                            collectArticle2(dataId, position)
                        }
                    }

                    R.id.fl_video -> {
                        // Taps on the video do nothing while offline.
                        if (isNetworkAvailable()) {
                            toggleVideoPlay(position)
                        }
                    }
                }
            }

        })
    }

    /**
     * 切换视频播放/暂停
     */
    private fun toggleVideoPlay(position: Int) {
        val videoView = adapter.getViewByPosition(position, R.id.video_view)
        val playIv = adapter.getViewByPosition(position, R.id.iv_video_play)
        if (videoView != null) {
            videoView as FKerVideoView
            // The playing state is read before the icon animation, and the pause or resume runs
            // only in the animation's end callback.
            val isPlaying = videoView.videoView.isPlaying
            playIv?.let { videoIv ->

                AnimUtil.videoPlayAnim(videoIv as ImageView, isPlaying) {
                    if (isPlaying) {
                        videoView.videoView.pause()
                    } else {
                        videoView.activeResume()
                    }
                }
            }
        }
    }

    /**
     * 暂停视频
     */
    private fun pauseVideo(videoView: FKerVideoView?) {
        videoView?.videoView?.pause()
    }

    /**
     * 检查网络并恢复视频播放
     */
    private fun checkNetworkAndResume() {
        if (isNetworkAvailable()) {
            resumeCurrentVideo()
        } else {

            showNetworkError()
        }
    }

    private fun likeArticle2(dataId: Int?, position: Int) {
        // Ignores taps while an earlier like or collect is still in progress, so requests can't
        // overlap.
        if (animating || actionInProgress) return

        actionInProgress = true
        // The busy flag is cleared when the result arrives, null or not; tracking runs only when
        // the item ends up liked, not when a like is undone.
        mViewModel.likeArticle(dataId).observe(this) { bean ->
            actionInProgress = false
            if (bean != null) {
                if (bean.hasLike) {
                    trackLikeOrCollect(true, bean)
                }

                val likeIcon = adapter.getViewByPosition(position, R.id.iv_like)

                anim(likeIcon, bean, position)
            }
        }
    }

    /**
     * 点赞、收藏后的呼吸动画，结束后刷新该条目，有提示时弹出提示
     */
    private fun anim(iv: View?, bean: TutorialsViewPageBean, position: Int, toast: String? = null) {
        // A null icon view, for example when the row is off screen, means no animation and no row
        // refresh.
        if (iv != null) {
            animating = true
            AnimUtil.breathAnim(iv, 500, 0) {
                animating = false
                iv.clearAnimation()
                // Passes the returned bean as a payload, so the adapter updates only the changed
                // parts of the row.
                adapter.notifyItemChanged(position, bean)
                toast?.let { ToastUtils.showShort(it) }
            }

        }
    }

    private fun collectArticle2(dataId: Int?, position: Int) {
        if (animating || actionInProgress) return

        actionInProgress = true
        mViewModel.collectArticle(dataId).observe(this) { bean ->
            actionInProgress = false
            if (bean != null) {
                val hasCol = bean.hasCol
                if (hasCol) {
                    trackLikeOrCollect(false, bean)
                }
                val collectIcon = adapter.getViewByPosition(position, R.id.iv_collect)

                // The toast text depends on the new collected state.
                anim(collectIcon, bean, position, if (hasCol) "收藏成功" else "取消收藏")
            }
        }
    }

    private fun loadNextPage() {
        val data = adapter.data
        if (data.isNotEmpty()) {
            // Asks for the page after the last loaded id; an empty list sends no request.
            val lastId = data[data.size - 1].id
            loading = true
            mViewModel.pageTurn(lastId, "next", true)
                .observe(this) { (code, bean) ->
                    loading = false
                    when (code) {
                        // Code 208 tells the layout manager there are no more items; code 0
                        // appends the returned item; other codes change nothing except clearing
                        // `loading`.
                        208 -> {
                            layoutManager.noMore = true
                        }

                        0 -> {
                            bean?.let {
                                adapter.addData(it)
                            }
                        }
                    }
                }
        }

    }

    /**
     * 收藏、点赞
     */
    private fun trackLikeOrCollect(isLike: Boolean, bean: TutorialsViewPageBean) {
        val type = if (isLike) "课程点赞" else "课程收藏"
        TrackUtil.onEventSC(
            true, "课程页面", type,
            "标题：" + bean.title
                    + " 类型：视频"
        )
    }

    /**
     * 请求视频详情
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun loadArticleDetail(id: Int?) {
        // Offline, this shows the network error and sends no request.
        if (isNetworkAvailable()) {
            mViewModel.getArticleDetail(id).observe(this) { bean ->
                mDataBinding.emptyView.dismissLoading()
                // A null result leaves the empty view visible with a playback hint, so the retry
                // button still works.
                if (bean == null) {
                    mDataBinding.emptyView.setNoDataHint("视频无法播放")
                    return@observe
                } else {
                    mDataBinding.emptyView.visibility = View.GONE
                }


                // The first load by `pageId` appends the item; a retry with another id refreshes
                // the first visible row in place.
                if (id != null && id == pageId) {
                    dataList.add(bean)
                    adapter.notifyDataSetChanged()
                } else {
                    // 需要更新当前页
                    val currentPosition = layoutManager.findFirstVisibleItemPosition()
                    adapter.notifyItemChanged(currentPosition, bean)
                }
            }
        } else {
            showNetworkError()
        }
    }

    private fun resumeCurrentVideo() {
        // Resumes the fully visible page. For example, with 3 items at position 2, reaching the
        // last item also requests the next page unless a request is already running.
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        val videoView = adapter.getViewByPosition(position, R.id.video_view)
        videoView?.let { pausedView ->
            (pausedView as FKerVideoView).activeResume()
        }
        if (loading) return
        if (position == adapter.data.size - 1) {
            // 加载下一页
            loadNextPage()
        }
    }

    override fun networkStatusMonitor(isConnected: Boolean) {
        super.networkStatusMonitor(isConnected)
        // Reconnecting unlocks paging and removes the offline screen before playback resumes.
        if (isConnected) {
            layoutManager.setCanScroll(true)

            mDataBinding.emptyView.visibility = View.GONE
            resumeCurrentVideo()
        } else {
            showNetworkError()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 with result code 10000 repeats the pending action. The position
        // is looked up again from `currentBean`, because the list may have grown while the other
        // screen was open.
        if (resultCode == 10000 && requestCode == 1000) {
            val itemPosition = adapter.getItemPosition(currentBean)
            if (pendingLike) {
                likeArticle2(currentBean?.id, itemPosition)
            } else {
                collectArticle2(currentBean?.id, itemPosition)
            }
        }
    }


}
