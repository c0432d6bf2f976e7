/*
 * Entry screen for the custom-persona feature. It plays a looping PAG animation and offers three
 * buttons: start the step-by-step flow, open the history list, or close. Playback is tied to the
 * lifecycle, starting in onResume and pausing in onPause. Tracking events are sent on every resume
 * and on the start button.
 */
package com.garsafen.chat.ui.custom

import android.content.Context
import android.content.Intent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.R
import com.garsafen.chat.databinding.ActivityGoCustomBinding
import org.libpag.PAGFile

class GoCustomActivity : BaseActivity<ActivityGoCustomBinding, BaseViewModel<*>>() {


    override fun getLayoutId(): Int {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        return R.layout.activity_go_custom
    }

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, GoCustomActivity::class.java))
        }
    }

    override fun initView() {
        mDataBinding.apply {
            // Loads the animation from the app's assets folder each time initView runs.
            pagView.setComposition(PAGFile.Load(pagView.context.assets, "custom_personal_page.pag"))
            pagView.setScaleMode(3)
            pagView.setRepeatCount(-1)
            ivBack.setOnClickListener {
                onCloseClicked(it)
            }

            tvCustomHistory.setOnClickListener {
                onHistoryClicked(it)
            }

            tvGoCustom.setOnClickListener {
                onStartCustomClicked(it)
            }
        }

    }

    private fun onStartCustomClicked(view: View) {
        // Sends the tracking event before launching. start() passes no extras, so
        // CustomPageActivity runs in normal mode from page 0.
        TrackUtil.onEventSC(true, "定制化人设主页面", "点击开始按钮")
        CustomPageActivity.start(this)
    }

    private fun onHistoryClicked(view: View) {
        CustomHistoryActivity.start(this)
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * Fires each time the screen returns to the foreground, including when coming back from
     * CustomPageActivity or the history screen. Each return therefore records the page view again
     * and resumes the animation.
     */
    override fun onResume() {
        super.onResume()
        TrackUtil.onEvent("custom", "custom_page")
        TrackUtil.onEventSC(false, "定制化人设主页面")
        mDataBinding.pagView.play()

    }

    override fun onPause() {
        super.onPause()
        mDataBinding.pagView.pause()
    }
}
