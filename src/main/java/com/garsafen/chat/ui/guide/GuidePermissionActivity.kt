/*
 * Walks the user through two setup steps: enable the app's input method, then grant the
 * draw-over-other-apps permission. Each step button opens a system settings screen. onResume runs
 * again when the user comes back and reads the real state. It then either resets to step one,
 * moves to step two through showSecondStep, or, when both steps are done, starts
 * FloatActionButtonService and hands off to GuideExperienceActivity. A looping guide video matches
 * the current step and is hidden whenever the screen pauses.
 */
package com.garsafen.chat.ui.guide

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import com.velvinor.kpler.FKerVideoProgressListener
import com.velvinor.kpler.FKerVideoView
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.appName
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.logD
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.MainActivity
import com.garsafen.chat.R
import com.garsafen.chat.databinding.ActivityGuidePermissionBinding
import com.garsafen.chat.service.FloatActionButtonService
import com.garsafen.chat.ui.tutorials.TutorialsActivity
import com.garsafen.chat.utils.InputUtil

class GuidePermissionActivity : BaseActivity<ActivityGuidePermissionBinding, BaseViewModel<*>>() {
    companion object {
        /**
         * Does nothing when context is null.
         */
        fun start(context: Context?) {
            context?.run{
                startActivity(Intent(context, GuidePermissionActivity::class.java))
            }
        }
    }

    /**
     * Besides returning the layout, this also switches the status bar to dark font.
     */
    override fun getLayoutId(): Int {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_guide_permission
    }

    /**
     * Recomputed on every onResume from InputUtil, so it reflects changes made in system settings.
     */
    private var keyboardAdded = false
    /**
     * Request code passed along with the overlay settings intent.
     */
    private val overlayRequestCode = 101

    /**
     * Each flag is set when its step button is clicked and cleared once the matching success event
     * is tracked in onResume. This way a success is only reported after the user went through that
     * step here.
     */
    private var overlayStepClicked = false
    private var keyboardStepClicked = false

    @SuppressLint("SetTextI18n")
    override fun initView() {
        mDataBinding.tvFirst.text = "第一步 去启用$appName"
        mDataBinding.ivBack.setOnClickListener { onBackClick(it) }
        mDataBinding.tvLookTutorials.setOnClickListener { onTutorialsClick(it) }
        mDataBinding.rlFirst.setOnClickListener { onKeyboardStepClick(it) }
        mDataBinding.rlSecond.setOnClickListener { onOverlayStepClick(it) }
        mDataBinding.playerView.registerProgressListener(object : FKerVideoProgressListener {
            override fun start() {
            }

            override fun onProgress(current: Int, total: Int) {
            }

            // Restarts the video on completion so the guide clip loops.
            override fun complete() {
                mDataBinding.playerView.replay()
            }
        })
    }

    /**
     * Starts the clip with controls hidden and makes the view visible only after a 300 ms delay.
     * onPause and the keyboard step leave the view INVISIBLE.
     */
    fun playVideo(uri: Uri) {
        mDataBinding.playerView.run {
            startUri(uri)
            activeResume()
            showController(false)
            postDelayed({ showPlayerView() }, 300)
        }
    }

    private fun FKerVideoView.showPlayerView() {
        visibility = View.VISIBLE
    }

    /**
     * Stops the animated state of each step row only if it is running.
     */
    fun stopScanning() {
        if (mDataBinding.rlFirst.isRunning()) {
            mDataBinding.rlFirst.stop()
        }
        if (mDataBinding.rlSecond.isRunning()) {
            mDataBinding.rlSecond.stop()
        }
    }

    /**
     * Marks step one as done: ok background, not clickable, animation stopped, tick icon and
     * dimmed text. It then activates step two with its own video.
     */
    fun showSecondStep() {
        mDataBinding.rlFirst.run {
            setBackgroundResource(R.drawable.bg_guide_permission_btn_ok)
            isClickable = false
            stop()
        }
        mDataBinding.ivFirstToPermission.setImageResource(R.mipmap.icon_ok)
        mDataBinding.tvFirst.alpha = 0.3f

        mDataBinding.rlSecond.run {
            setBackgroundResource(R.mipmap.icon_permission_btn)
            isClickable = true
            start()
        }
        playVideo(Uri.parse("android.resource://${packageName}/${R.raw.video_guide_new_open_dialog}"))
        mDataBinding.ivSecondToPermission.visibility = View.VISIBLE
    }

    private fun onBackClick(v: View) {
        TrackUtil.onEventSC(true, "开启键盘引导页面", "页面返回键")
        stopScanning()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * When the API level is below M or the permission is already granted, the click only records
     * the event and the flag.
     */
    private fun onOverlayStepClick(v: View) {
        overlayStepClicked = true
        TrackUtil.onEventSC(true, "开启键盘引导页面", "第二步开启悬浮球")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(applicationContext)) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.data = Uri.parse("package:" + packageName)
                startActivityForResult(intent, overlayRequestCode)
            }
        }
    }

    private fun onKeyboardStepClick(v: View) {
        // Ignores the click when checkAntiShake reports true for this view id.
        if (checkAntiShake(v.id)) return
        keyboardStepClicked = true
        TrackUtil.onEventSC(true, "开启键盘引导页面", "第一步启用键盘按钮")

        startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
        // Hides and pauses the video before leaving for the input method settings screen.
        mDataBinding.playerView.visibility = View.INVISIBLE
        mDataBinding.playerView.activePause()
    }

    private fun onTutorialsClick(v: View) {
        TutorialsActivity.start(this)
    }

    override fun onResume() {
        super.onResume()
        TrackUtil.onEventSC(false, "开启键盘引导页面")
        logD("activity->onResume")
        keyboardAdded = InputUtil.isIMSAdded(this)
        if (keyboardAdded) {
            if (keyboardStepClicked) {
                TrackUtil.onEventSC(true, "开启键盘引导页面", "第一步启用键盘成功")
                keyboardStepClicked = false
            }
            TrackUtil.onEvent("guide", "qiyongkey")
            // Below M the overlay check is skipped, so once the keyboard is added the flow goes
            // straight to completion.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                    applicationContext
                )
            ) {
                showSecondStep()
                // Stays on this screen so the user can grant the overlay permission; the next
                // onResume re-checks it.
                return
            }
            if (overlayStepClicked) {
                TrackUtil.onEventSC(true, "开启键盘引导页面", "第二步开启悬浮球成功")
                overlayStepClicked = false
            }
            TrackUtil.onEvent("guide", "xuanfuqiu")
            // Both steps are done: start the floating button service, open the next guide screen
            // and remove this one from the back stack.
            startService(Intent(this, FloatActionButtonService::class.java))
            startActivity(Intent(this, GuideExperienceActivity::class.java))
            finish()
        } else {
            // The keyboard is not enabled, so step one is restored. Step two is also reset, in
            // case it had been shown before the keyboard was disabled again.
            mDataBinding.rlFirst.run {
                setBackgroundResource(R.mipmap.icon_permission_btn)
                isClickable = true
                start()
            }
            mDataBinding.tvFirst.alpha = 1f
            mDataBinding.ivFirstToPermission.setImageResource(R.mipmap.ic_next)
            mDataBinding.ivFirstToPermission.visibility = View.VISIBLE
            playVideo(Uri.parse("android.resource://${packageName}/${R.raw.video_guide_new_system_dialog}"))
            mDataBinding.rlSecond.run {
                setBackgroundResource(R.drawable.bg_permission_btn_white)
                isClickable = false
            }
            mDataBinding.ivSecondToPermission.visibility = View.GONE
        }
    }

    /**
     * The hardware back key mirrors the back icon: it opens MainActivity instead of returning to
     * the previous screen, and returns true to consume the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TrackUtil.onEventSC(true, "开启键盘引导页面", "页面返回键")
            stopScanning()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Hides the video and stops the row animations. onResume restores them through playVideo and
     * the start calls.
     */
    override fun onPause() {
        super.onPause()
        mDataBinding.playerView.visibility = View.INVISIBLE
        stopScanning()
    }
}
