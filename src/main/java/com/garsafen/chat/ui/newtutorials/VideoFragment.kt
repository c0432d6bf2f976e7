/*
 * Plays one video tutorial in a custom player, mirrors its progress onto a SeekBar, and shows the
 * title, content, topic and like/collect counts. setVideoInfo, setCurrentId and isFirstPage must
 * run before the fragment first becomes visible, because onFragmentFirstVisible reads them only
 * once: it either renders the given info or fetches detail by currentId through the view model.
 * For locked items, the progress listener pauses playback after a trial length and shows the VIP
 * frame unless the user is a logged-in VIP. isPlaying tracks the play state and is updated by the
 * lifecycle callbacks, the tap toggle and the seek handler.
 */
package com.garsafen.chat.ui.newtutorials

import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import com.velvinor.kpler.FKerVideoProgressListener
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.formatNum
import com.garsafen.base.utils.isNetworkAvailable
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.R
import com.garsafen.chat.bean.TutorialsViewPageBean
import com.garsafen.chat.databinding.FragmentVideoBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.ui.subscribe.SubscribeActivity
import com.garsafen.chat.utils.AnimUtil

/**
 * The base class supplies mDataBinding, mViewModel and the onFragmentFirstVisible hook that drives
 * all setup here.
 */
class VideoFragment : BaseLazyFragment<FragmentVideoBinding, NewTutorialsViewModel>() {

    private val layoutResId = R.layout.fragment_video

    override fun getLayoutId(): Int {
        return layoutResId
    }

    /**
     * Makes loadArticleDetail return early while a request is in flight; the observer clears it
     * when any result, including null, arrives.
     */
    private var isLoadingDetail = false
    /**
     * True when the item's isVip equals 0 and the user is not both logged in and VIP; set in
     * showArticle and read by the progress listener and updateVipState.
     */
    private var vipLocked = false
    /**
     * Records whether the latest progress change came from the user, so onStopTrackingTouch
     * resumes only after a real drag and not after the listener's own progress updates.
     */
    private var isSeeking = false
    /**
     * When true, onFragmentFirstVisible fetches detail by currentId instead of rendering videoInfo
     * as given.
     */
    private var firstPage = false
    private var vipFrameShown = false
    var videoInfo: TutorialsViewPageBean? = null
        private set
    /**
     * The last seek target computed in onProgressChanged, applied again after resuming in
     * onStopTrackingTouch.
     */
    private var seekPosition = 0

    var isRan = false

    // 播放状态
    private var isPlaying = true

    companion object {
        fun getInstance(): VideoFragment {
            return VideoFragment()
        }
    }

    /**
     * The article id passed to getArticleDetail, likeArticle and collectArticle; showArticle
     * replaces it with the rendered item's id.
     */
    private var currentId: Int? = 0

    fun isFirstPage(isFirst: Boolean) {
        firstPage = isFirst
    }

    fun setCurrentId(id: Int?) {
        currentId = id
    }

    fun setVideoInfo(info: TutorialsViewPageBean?) {
        videoInfo = info
    }

    override fun onFragmentFirstVisible() {
        // The player is configured first so that showArticle can call start on a player whose
        // cache, cover and progress listener are already set.
        initVideoView()
        if (!firstPage) {
            showArticle()
        } else {
            loadArticleDetail()
        }
        initListeners()
    }

    override fun onPause() {
        super.onPause()
        // Passing true pauses the video while the fragment is not in the foreground.
        onHiddenChanged(true)
    }

    override fun onResume() {
        super.onResume()
        isRan = true
        // Passing false resumes the video when the fragment returns.
        onHiddenChanged(false)
        // 埋点统计
        videoInfo?.let {
            // Skipped while videoInfo is null, for example before a fetched detail has arrived.
            TrackUtil.onEventSC(
                false,
                "课程页面",
                "课程详情页面",
                "标题:${it.title}&&类型:视频"
            )
        }
    }

    /**
     * Here true pauses playback and false resumes it; onResume and onPause call this directly with
     * those values, so a real hide event pauses the video.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The play icon is hidden whenever playback resumes through this path.
            mDataBinding.ivVideoPlay.visibility = View.GONE
            videoPlay()
        } else {
            videoPause()
        }
    }

    private fun initVideoView() {
        val videoView = mDataBinding.videoView
        videoView.setUseCache(true)
        videoView.showController(false)
        // videoInfo may still be null here; showArticle later replaces the cover with
        // video.videoCover when that is non-empty.
        videoView.setCoverUrl(videoInfo?.cover)
        videoView.visibility = View.VISIBLE
        videoView.registerProgressListener(object : FKerVideoProgressListener {
            override fun start() {
                isPlaying = true
            }

            override fun onProgress(currentPosition: Int, duration: Int) {
                // Percentage of the duration, e.g. 15000 of 60000 gives 25.
                val progress = currentPosition.toFloat() / duration * 100
                if (vipLocked) {
                    if (GlobalConfig.checkIsLogin() && GlobalConfig.checkIsVip()) {
                        mDataBinding.setVipFrameShow(false)
                    } else {
                        // The position is treated as milliseconds: 6000 gives 6 seconds, which
                        // reaches the default trial of 5 when the config has no vipLockSecond, so
                        // playback pauses and the VIP frame appears.
                        val second = currentPosition.toFloat() / 1000
                        val tryVideoSecond =
                            GlobalConfig.getConfigBean()?.vipLockSecond ?: 5
                        if (second >= tryVideoSecond) {
                            mDataBinding.videoView.activePause()
                            mDataBinding.setVipFrameShow(vipLocked)
                            // Returning here leaves the seek bar at its last value once the trial
                            // limit is reached.
                            return
                        } else {
                            mDataBinding.setVipFrameShow(false)
                        }
                    }
                }
                mDataBinding.seekBar.progress = progress.toInt()
            }

            override fun complete() {
                // On completion the video replays, so it loops.
                videoView.replay()
            }
        })
    }

    fun initListeners() {
        // 点赞
        mDataBinding.llLike.setOnClickListener {
            // When checkAntiShake returns true for this view id, the click is ignored.
            if (checkAntiShake(it.id)) return@setOnClickListener
            if (GlobalConfig.checkIsLogin()) {
                requestLike()
            } else {
                UserInfoManage.showLoginDialog(requireActivity()) {
                    // The login callback passes false, so updateVipState sends the like request
                    // only when the user turns out to be VIP.
                    updateVipState(false)
                }
            }
        }
        // 收藏
        mDataBinding.llCollect.setOnClickListener {
            if (checkAntiShake(it.id)) return@setOnClickListener
            if (GlobalConfig.checkIsLogin()) {
                requestCollect()
            } else {
                UserInfoManage.showLoginDialog(requireActivity()) {
                    // Same flow as like, but true makes updateVipState send the collect request.
                    updateVipState(true)
                }
            }
        }
        // 视频播放/暂停
        mDataBinding.flVideo.setOnClickListener {
            // The play icon is shown before toggling; togglePlayPause hides it again when playback
            // resumes.
            mDataBinding.ivVideoPlay.visibility = View.VISIBLE
            togglePlayPause()
        }
        // 拖拽视频
        mDataBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                isSeeking = fromUser
                if (fromUser) {
                    val duration = mDataBinding.videoView.videoView.duration
                    // Converts percent back to a player position: 25 with a duration of 80000
                    // gives 20000.
                    val position = (progress / 100f) * duration
                    seekPosition = position.toInt()
                    mDataBinding.videoView.seekTo(position.toInt())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (isSeeking) {
                    // Resumes only when the play icon is visible, i.e. the video was paused by a
                    // tap; a drag during playback only seeks.
                    if (mDataBinding.ivVideoPlay.visibility == View.VISIBLE) {
                        val ivVideoPlay = mDataBinding.ivVideoPlay
                        AnimUtil.videoPlayAnim(ivVideoPlay, false) {
                            isPlaying = true
                            vipFrameShown = false
                            mDataBinding.ivVideoPlay.visibility = View.GONE
                        }
                        mDataBinding.videoView.activeResume()
                        mDataBinding.videoView.seekTo(seekPosition)
                    }
                }
            }
        })
        mDataBinding.emptyView.registerOnClickListener {
            retryLoad()
        }
        // 遮罩层，拦截事件
        mDataBinding.flShadow.setOnClickListener { }
        // 视频解锁
        mDataBinding.tvVipLock.setOnClickListener {
            SubscribeActivity.start(requireActivity(), "vip_class_detail")
        }
    }

    private fun loadArticleDetail() {
        if (isLoadingDetail) return
        isLoadingDetail = true
        // The result comes through observe bound to this fragment; a null result shows the error
        // view instead of rendering.
        mViewModel.getArticleDetail(currentId)
            .observe(this) { info ->
                isLoadingDetail = false
                mDataBinding.emptyView.dismissLoading()
                mDataBinding.emptyView.visibility = View.GONE
                if (info == null) {
                    showVideoError()
                    return@observe
                }
                videoInfo = info
                showArticle()
            }
    }

    private fun showVideoError() {
        mDataBinding.emptyView.visibility = View.VISIBLE
        mDataBinding.emptyView.dismissLoading()
        mDataBinding.emptyView.setNoDataHint("视频无法播放")
    }

    private fun showArticle() {
        // With no info at all, the error view is shown and nothing else is rendered.
        videoInfo ?: run {
            showVideoError()
            return
        }
        videoInfo?.apply {
            // currentId follows the rendered item so later like and collect requests target it.
            currentId = id
            // All text fields, lock state and playback below are set only when the item has a
            // video.
            if (video != null) {
                val videoCover = video!!.videoCover
                if (!TextUtils.isEmpty(videoCover)) {
                    mDataBinding.videoView.setCoverUrl(videoCover)
                }
                // 操作收藏、点赞
                mDataBinding.isLike = hasLike
                mDataBinding.isCollect = hasCol
                mDataBinding.tvCollect.text = colsNum.formatNum()
                mDataBinding.tvLike.text = likeNum.formatNum()
                // 文章标题、内容、话题
                mDataBinding.tvArticleTitle.text = title
                val articleData = content
                if (articleData.isNullOrEmpty()) {
                    mDataBinding.tvArticleContent.visibility = View.GONE
                } else {
                    mDataBinding.tvArticleContent.visibility = View.VISIBLE
                    mDataBinding.tvArticleContent.text = articleData
                }
                val topicData = topic
                if (topicData.isNullOrEmpty()) {
                    mDataBinding.tvTopic.visibility = View.GONE
                } else {
                    mDataBinding.tvTopic.visibility = View.VISIBLE
                    mDataBinding.tvTopic.text = topicData
                }
                // 判断是否需要解锁
                vipLocked =
                    videoInfo?.isVip == 0 && (!(GlobalConfig.checkIsLogin() && GlobalConfig.checkIsVip()))
                // Only a non-empty URL ending in .mp4 is started; any other URL, or a missing one,
                // shows the error view.
                video?.url?.let {
                    if (!TextUtils.isEmpty(it) && it.endsWith(".mp4")) {
                        mDataBinding.videoView.start(it)
                        mDataBinding.ivVideoPlay.visibility = View.GONE
                    } else {
                        showVideoError()
                    }
                } ?: showVideoError()
            }
        }
    }

    /**
     * 视频播放、暂停
     */
    private fun togglePlayPause() {
        val ivVideoPlay = mDataBinding.ivVideoPlay
        // The animation callback does the actual state change: a playing video is paused, while a
        // paused one resumes and its play icon is hidden.
        AnimUtil.videoPlayAnim(ivVideoPlay, isPlaying) {
            if (isPlaying) {
                isPlaying = false
                mDataBinding.videoView.activePause()
            } else {
                isPlaying = true
                vipFrameShown = false
                mDataBinding.videoView.activeResume()
                mDataBinding.ivVideoPlay.visibility = View.GONE
            }
        }
    }

    override fun networkStatusMonitor(isAvailable: Boolean) {
        super.networkStatusMonitor(isAvailable)
        if (isAvailable) {
            // When the network comes back, detail is refetched only if nothing has been loaded
            // yet.
            if (videoInfo == null) loadArticleDetail()
        } else {
            ToastUtils.showShort("暂无网络可用，请检查网络链接！")
        }
    }

    private fun retryLoad() {
        // Triggered from the empty view; without a network it only shows a toast.
        if (isNetworkAvailable()) {
            loadArticleDetail()
        } else {
            ToastUtils.showShort("暂无网络，请检查网络链接！")
        }
    }

    fun videoPause() {
        // Keeps isPlaying in step with the player so that the next tap toggles in the right
        // direction.
        isPlaying = false
        mDataBinding.videoView.activePause()
    }

    fun videoPlay() {
        isPlaying = true
        mDataBinding.videoView.activeResume()
    }

    /**
     * 切换VIP状态
     *
     * @param collectState 收藏/点赞
     */
    private fun updateVipState(collectState: Boolean) {
        // Runs after the login dialog: a VIP user gets the pending like or collect request, a
        // hidden frame and resumed playback; a locked non-VIP user gets the frame shown, with
        // playback paused once seek bar progress is at least 5.
        if (GlobalConfig.checkIsVip()) {
            if (collectState) requestCollect() else requestLike()
            mDataBinding.setVipFrameShow(false)
            mDataBinding.videoView.activeResume()
        } else {
            if (vipLocked) {
                if (mDataBinding.seekBar.progress >= 5) {
                    mDataBinding.videoView.activePause()
                }
                mDataBinding.setVipFrameShow(true) // 展示视频解锁提示
            } else {
                mDataBinding.setVipFrameShow(false)
            }
        }
    }

    // 点赞
    private fun requestLike() {
        // On a like, the event is tracked and isLike is set only in the breath animation's
        // callback; on an unlike, isLike updates at once. The count text updates in both cases.
        mViewModel.likeArticle(currentId).observe(this@VideoFragment) {
            it?.let {
                if (it.hasLike) {
                    trackLessonAction(true, it)
                    val ivLike = mDataBinding.ivLike
                    AnimUtil.breathAnim(ivLike, 500, 0) {
                        mDataBinding.ivLike.clearAnimation()
                        mDataBinding.isLike = it.hasLike
                    }
                } else {
                    mDataBinding.isLike = it.hasLike
                }
                mDataBinding.tvLike.text = it.likeNum.formatNum()
            }
        }
    }

    private fun requestCollect() {
        // The toast text follows the hasCol value returned by the server, so it reads as collected
        // or uncollected according to the new state.
        mViewModel.collectArticle(currentId)
            .observe(this@VideoFragment) {
                it?.let {
                    val hasCol = it.hasCol
                    if (hasCol) {
                        trackLessonAction(false, it)
                    }
                    mDataBinding.isCollect = hasCol
                    mDataBinding.tvCollect.text = it.colsNum.formatNum()
                    val toastTips = if (hasCol) "收藏成功" else "取消收藏"
                    ToastUtils.showShort(toastTips)
                }
            }
    }

    private fun trackLessonAction(collectState: Boolean, info: TutorialsViewPageBean) {
        // true gives the like event name and false gives the collect event name, matching the
        // callers in requestLike and requestCollect.
        val trackName = if (collectState) "课程点赞" else "课程收藏"
        TrackUtil.onEventSC(
            true, "课程页面", trackName, "标题：${info.title} 类型：视频"
        )
    }
}
