/*
 * Binds each video post row: like and collect counts, title, optional text and topic, and a player
 * that starts itself for .mp4 URLs and loops on completion. For every row, convert registers the
 * player listeners, binds the data, sets up the seek bar, and then flushes pending data bindings.
 * A partial refresh with a payload reruns only bindItem. For a post whose isVip is 0, a user who
 * is not a logged-in VIP has playback paused at a preview limit and sees a VIP frame. The
 * vipLocked flag lives on the adapter, so every row's progress listener reads the value set by the
 * latest bindItem call.
 */
package com.garsafen.chat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinor.kpler.FKerVideoProgressListener
import com.garsafen.base.utils.formatNum
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.R
import com.garsafen.chat.bean.TutorialsViewPageBean
import com.garsafen.chat.databinding.ItemVideoBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.utils.AnimUtil

class VideoAdapter(val items: MutableList<TutorialsViewPageBean>) :
    BaseQuickAdapter<TutorialsViewPageBean, BaseViewHolder>(R.layout.item_video, items) {
    /**
     * True while the bound item needs VIP and the user is not a logged-in VIP; bindItem writes it
     * and every progress listener reads it.
     */
    var vipLocked = false

    init {
        // Registers these child views for the base adapter's child click callbacks.
        addChildClickViewIds(R.id.ll_like)
        addChildClickViewIds(R.id.ll_collect)
        addChildClickViewIds(R.id.fl_video)
        addChildClickViewIds(R.id.tv_vip_lock)
    }

    override fun getDefItemViewType(position: Int): Int {
        // Every position gets its own view type, so a holder is only reused for the same position
        // and keeps its own player and listeners.
        return position
    }

    fun initView(binding: ItemVideoBinding) {
        val videoView = binding.videoView
        videoView.setUseCache(true)
        videoView.showController(false)
        videoView.visibility = View.VISIBLE
        videoView.registerProgressListener(object : FKerVideoProgressListener {
            override fun start() {
                binding.ivVideoPlay.visibility = View.GONE
            }

            override fun complete() {
                // Restarts the video when it ends, so playback loops.
                videoView.replay()
            }

            override fun onProgress(position: Int, duration: Int) {
                // Gives the percent played: position 3000 of duration 12000 yields 25.
                val progress = (position.toFloat() / duration.toFloat()) * 100
                if (vipLocked) {
                    // Login and VIP are checked again on each tick, so a user who now qualifies
                    // sees no frame and is not paused.
                    if (GlobalConfig.checkIsLogin() && GlobalConfig.checkIsVip()) {
                        binding.setVipFrameShow(false)
                    } else {
                        // Pause once the preview reaches the configured lock second (5 if no config)
                        val vipLockSecond = GlobalConfig.getConfigBean()?.vipLockSecond ?: 5
                        // With the default limit, position 5000 gives 5.0, which pauses playback,
                        // shows the frame, and returns before the seek bar moves.
                        if ((position / 1000.0f >= vipLockSecond)) {
                            binding.videoView.activePause()
                            binding.setVipFrameShow(vipLocked)
                            return
                        } else {
                            binding.setVipFrameShow(false)
                        }
                    }
                }
                binding.seekBar.progress = progress.toInt()
            }
        })
    }

    fun bindItem(binding: ItemVideoBinding, item: TutorialsViewPageBean) {
        // The item is locked only when its isVip is 0 and the user is not both logged in and VIP.
        vipLocked =
            (item.isVip == 0) && !(GlobalConfig.checkIsLogin() && GlobalConfig.checkIsVip())
        binding.isLike = item.hasLike
        binding.isCollect = item.hasCol
        binding.tvCollect.setText(formatNum(item.colsNum))
        binding.tvLike.setText(formatNum(item.likeNum))
        binding.tvArticleTitle.setText(item.title)

        val content = item.content
        if (isNullOrEmpty(content)) {
            binding.tvArticleContent.visibility = View.GONE
        } else {
            binding.tvArticleContent.visibility = View.VISIBLE
            binding.tvArticleContent.setText(content)
        }

        val topic = item.topic
        if (isNullOrEmpty(topic)) {
            binding.tvTopic.visibility = View.GONE
        } else {
            binding.tvTopic.visibility = View.VISIBLE
            binding.tvTopic.setText(topic)
        }

        val video = item.video
        if (video != null) {
            val videoCover = video.videoCover
            if (!TextUtils.isEmpty(videoCover)) {
                binding.videoView.setCoverUrl(videoCover!!)
            }

            val url = video.url
            if (!TextUtils.isEmpty(url)) {
                // Only URLs ending in .mp4 start playing here; any other URL leaves the play icon
                // as it was.
                if (url!!.endsWith(".mp4")) {
                    binding.videoView.start(url)
                    binding.ivVideoPlay.visibility = View.GONE
                }
            }
        }
    }

    fun initSeekBar(binding: ItemVideoBinding) {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // These fields belong to the listener object, so each row keeps its own last seek
            // target.
            var userSeeking = false
            var seekPosition = 0

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                userSeeking = fromUser
                if (fromUser) {
                    // Maps the 0–100 bar onto the player's duration: progress 50 with a duration
                    // of 60000 seeks to 30000.
                    seekPosition =
                        ((progress / 100.0f) * binding.videoView.videoView.duration).toInt()
                    binding.videoView.seekTo(seekPosition)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Acts only when the last change came from the user and the play icon is showing;
                // the icon is then animated out and hidden, and playback resumes and seeks again
                // to the stored target.
                if (userSeeking) {
                    if (binding.ivVideoPlay.visibility == View.VISIBLE) {
                        AnimUtil.videoPlayAnim(binding.ivVideoPlay, false) {
                            binding.ivVideoPlay.visibility =
                                View.GONE
                        }
                        binding.videoView.activeResume()
                        binding.videoView.seekTo(seekPosition)
                    }
                }
            }
        })
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind through the base class, which ends in convert.
        // Otherwise only bindItem reruns with the first payload, which must be a
        // TutorialsViewPageBean, and the listeners stay as already registered.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val binding = DataBindingUtil.getBinding<ItemVideoBinding>(holder.itemView)
            if (binding != null) {
                bindItem(binding, payloads[0] as TutorialsViewPageBean)
            }
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Attaches the binding once per holder, so getBinding in the payload path finds it.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: TutorialsViewPageBean) {
        // initView registers the progress listener before bindItem may start playback.
        // executePendingBindings then applies isLike and isCollect at once rather than on the next
        // frame.
        val binding = DataBindingUtil.bind<ItemVideoBinding>(helper.itemView)
        if (binding != null) {
            initView(binding)
            bindItem(binding, item)
            initSeekBar(binding)
            binding.executePendingBindings()
        }
    }
}
