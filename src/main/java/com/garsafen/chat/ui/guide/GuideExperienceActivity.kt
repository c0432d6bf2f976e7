/*
 * Runs a keyboard try-out screen with two states. If the app's input method is not selected, it
 * loops a guide video and asks the user to switch. Once the input method is selected, it hides the
 * video and shows a chat list of example questions from GlobalConfig. The first time through, a
 * two-step NewbieGuideView is anchored to a tips row. inputService arrives through
 * switchInputMethodLiveData. guideShowing is shared by the guide, the send handler and
 * sendAutoReply, and onResume rechecks setup on every return.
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
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvinor.kpler.FKLogUtils
import com.velvinor.kpler.FKerVideoProgressListener
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.getAppName
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.MainActivity
import com.garsafen.chat.R
import com.garsafen.chat.adapter.GuideTryOutAdapter
import com.garsafen.chat.bean.QuesExampleBean
import com.garsafen.chat.databinding.ActivityOpenKeyboardBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.switchInputMethodLiveData
import com.garsafen.chat.service.InputService
import com.garsafen.chat.ui.tutorials.TutorialsActivity
import com.garsafen.chat.utils.InputUtil

class GuideExperienceActivity : BaseActivity<ActivityOpenKeyboardBinding, GuideViewModel>() {

    /**
     * Set only by the switchInputMethodLiveData observer, so every call on it is a safe call that
     * does nothing until the first emission.
     */
    private var inputService: InputService? = null
    /**
     * Read from the "from_type" extra. 0 makes exitExperience open MainActivity, and 1 triggers a
     * one-time hand-off in scheduleNewbieGuide.
     */
    private var fromType: Int = 0
    private var guideView: NewbieGuideView? = null
    /**
     * Set when the guide starts, and it makes the next auto reply the result tip instead of the
     * default reply. It is cleared by that reply or by an empty send.
     */
    var guideShowing = false
    private val adapter by lazy { GuideTryOutAdapter() }

    companion object {
        fun start(context: Context?, fromType: Int = 0) {
            context?.startActivity(Intent(context, GuideExperienceActivity::class.java).putExtra("from_type", fromType))
        }
    }

    private fun showNewbieGuide() {
        // Needed because this runs on every global layout pass of the list, not once.
        if (MMKVUtil.getInformation("key_new_bie_experience_showed", false) || guideShowing) return
        guideShowing = true
        if (adapter.data.isNotEmpty()) {
            var position = 0
            // Keeps the last LEFT_MORE_MESSAGE index. For types [ONE, MORE, ONE, MORE] the
            // position is 3, and with no MORE rows it stays 0.
            adapter.data.forEachIndexed { index, quesExampleBean ->
                if (quesExampleBean.messageType == QuesExampleBean.LEFT_MORE_MESSAGE) position = index
            }
            // Looks the row up by adapter position; null while that row is not laid out.
            val testView = mDataBinding.recyclerView.layoutManager?.findViewByPosition(position)
            val tips = testView?.findViewById<LinearLayout>(R.id.ll_tips)
            if (tips != null) {
                if (tips.childCount > 0) {
                    val childAt = tips.getChildAt(0)
                    // The guide is anchored to the first child view inside the tips container.
                    guideView = NewbieGuideView(this, childAt)
                    //引导页一：点击tips
                    inputService?.showGuide(guideView, 0)
                    // The first callback is empty. The second runs for step two, giving the input
                    // field focus and the keyboard before the service shows guide step 1.
                    guideView?.showExperienceGuide({

                    }) {
                        //引导页二：点击输入法
                        requestInputFocus()
                        inputService?.showGuide(guideView, 1)
                    }

                }
            }
        }

    }

    override fun getLayoutId(): Int {
        // The status bar styling is applied here, so it happens whenever the layout id is
        // requested.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_open_keyboard
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        fromType = intent.getIntExtra("from_type", 0)
        FKLogUtils.openDebug(false)
        TrackUtil.onEvent("guide", "tiyanpage")

        mDataBinding.playerView.showController(false)
        val recyclerView: RecyclerView = mDataBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter

        // Sets the starting state from the current input method selection, and the observer below
        // updates it later.
        val selectedInputMethod = InputUtil.isSelectedInputMethod(this)
        updateInputState(selectedInputMethod)

        // The pair carries the service first and the enabled flag second.
        switchInputMethodLiveData.observe(this) {
            inputService = it.first
            val enabled = it.second
            TrackUtil.onEventSC(true,"启用键盘体验页面","点击悬浮球")
            updateInputState(enabled)
        }
        loadQuesExamples()
        bindListeners()
    }

    private fun loadQuesExamples() {
        val configBean = GlobalConfig.configBean ?: return
        // A null or empty list leaves the adapter empty, so showNewbieGuide then finds no row to
        // anchor on.
        if (configBean.quesExample.isNullOrEmpty()) return
        configBean.quesExample?.forEach { item ->
            item.messageType = if (item.tips.isNullOrEmpty()) {
                QuesExampleBean.LEFT_ONE_MESSAGE
            } else {
                QuesExampleBean.LEFT_MORE_MESSAGE
            }
        }
        adapter.addData(configBean.quesExample ?: arrayListOf())
        // Scrolls to the last row, so 4 examples scroll to index 3.
        mDataBinding.recyclerView.scrollToPosition(adapter.data.size - 1)
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun scheduleNewbieGuide() {
        if (!MMKVUtil.getInformation("key_new_bie_experience_showed", false)) {
            // The listener fires on every layout, and showNewbieGuide's guard keeps the guide to
            // one start.
            mDataBinding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
                showNewbieGuide()
            })
        } else {
            // When the guide was already shown and the screen came with from_type 1, the keyboard
            // is hidden and InputUtil.toWechat is called. Setting -1 stops later calls, such as
            // from onResume, from repeating this.
            if (fromType == 1) {
                fromType = -1
                inputService?.requestHideSelf(InputMethodManager.HIDE_NOT_ALWAYS)
                InputUtil.toWechat(this@GuideExperienceActivity)
            }
        }
    }

    /**
     * Called from initView, the observer and each onResume, so either branch can run many times.
     */
    private fun updateInputState(enabled: Boolean) {
        if (enabled) {
            TrackUtil.onEvent("guide", "shurufa")
            mDataBinding.playerView.visibility = View.INVISIBLE
            // The pause is deferred 100 ms after the player is hidden.
            mDataBinding.playerView.postDelayed({ pausePlayer() }, 100)
            mDataBinding.ivTopBg.visibility = View.GONE
            mDataBinding.etBottom.hint = "请粘贴问题后，选择回复方式"
            mDataBinding.recyclerView.visibility = View.VISIBLE
            TrackUtil.onEventSC(true,"启用键盘体验页面","切换输入法成功")
            scheduleNewbieGuide()
        } else {
            // Builds an android.resource URI for the raw video inside this package.
            val uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.video_experience_guide)
            with(mDataBinding.playerView) {
                startUri(uri)
                // The player is made visible 300 ms after playback starts.
                postDelayed({ showPlayerView() }, 300)
            }
            mDataBinding.ivTopBg.visibility = View.VISIBLE
            mDataBinding.etBottom.hint = "点击右侧悬浮球，切换至${getAppName()}"
            mDataBinding.recyclerView.visibility = View.GONE
            requestInputFocus()
        }
    }

    /**
     * Focus is taken first, and the keyboard is shown 100 ms later so that showSoftInput targets
     * the focused field.
     */
    private fun requestInputFocus() {
        if (!mDataBinding.etBottom.hasFocus()) {
            mDataBinding.etBottom.requestFocus()
        }
        mDataBinding.etBottom.postDelayed({ showSoftKeyboard() }, 100)
    }

    private fun pausePlayer() {
        mDataBinding.playerView.activePause()
    }

    private fun showPlayerView() {
        mDataBinding.playerView.visibility = View.VISIBLE
    }

    private fun showSoftKeyboard() {
        val systemService = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        systemService.showSoftInput(mDataBinding.etBottom, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun openWechat(v: View) {
        // A true result from checkAntiShake means the click is ignored.
        if (checkAntiShake(v.id)) return
        inputService?.requestHideSelf(InputMethodManager.HIDE_NOT_ALWAYS)
        InputUtil.toWechat(this@GuideExperienceActivity)
    }

    private fun bindListeners() {
        mDataBinding.rlToWechat.setOnClickListener { openWechat(it) }
        mDataBinding.playerView.registerProgressListener(object : FKerVideoProgressListener {
            // Replaying on completion keeps the guide video looping.
            override fun complete() {
                mDataBinding.playerView.replay()
            }

            override fun onProgress(i: Int, i1: Int) {
            }

            override fun start() {

            }
        })
        mDataBinding.etBottom.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val questionBean = QuesExampleBean()
                questionBean.messageType = QuesExampleBean.RIGHT_ONE_MESSAGE
                var questionStr = mDataBinding.etBottom.text.trim().toString()
                // A blank input adds nothing and clears guideShowing, so the next reply is the
                // default one.
                if (isNullOrEmpty(questionStr)) {
                    guideShowing = false
                    return@setOnEditorActionListener true
                }
                questionBean.title = questionStr
                adapter.addData(questionBean)
                mDataBinding.recyclerView.scrollToPosition(adapter.data.size - 1)
                mDataBinding.etBottom.setText("")
                // The reply row is added 700 ms after the question row.
                v.postDelayed({ sendAutoReply() }, 700)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        mDataBinding.ivBack.setOnClickListener { onBackClicked(it) }
        mDataBinding.tvLookTutorials.setOnClickListener { openTutorials(it) }
    }

    /**
     * Hides the keyboard, removes the guide overlay and ends the service's keyboard guide. It
     * opens MainActivity only when fromType is 0, then finishes.
     */
    private fun exitExperience() {
        inputService?.requestHideSelf(InputMethodManager.HIDE_NOT_ALWAYS)
        guideView?.remove()
        inputService?.finishKeyboardGuide()
        if (fromType == 0) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    private fun openTutorials(v: View) {
        if (checkAntiShake(v.id)) return
        TutorialsActivity.start(this)
    }

    private fun onBackClicked(view: View) {
        exitExperience()
    }

    private fun sendAutoReply() {
        // The first send after the guide starts gets the result tip, and later sends get the
        // default reply containing the app name.
        if (guideShowing) {
            guideShowing = false
            val msg = getString(R.string.str_experience_result_tip)
            val questionBean = QuesExampleBean()
            questionBean.messageType = QuesExampleBean.LEFT_ONE_MESSAGE
            questionBean.title = msg
            adapter.addData(questionBean)
            mDataBinding.recyclerView.scrollToPosition(adapter.data.size - 1)
            return
        }
        val questionBean = QuesExampleBean()
        questionBean.messageType = QuesExampleBean.LEFT_ONE_MESSAGE
        questionBean.title = getString(R.string.str_experience_keyboard_default_reply, getAppName())
        adapter.addData(questionBean)
        mDataBinding.recyclerView.scrollToPosition(adapter.data.size - 1)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key takes the same exit path as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitExperience()
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        requestInputFocus()
        TrackUtil.onEventSC(false,"启用键盘体验页面")
        // Requires the input method to be added and, on API 23 and above, overlay permission.
        // Otherwise it shows a toast, goes to MainActivity and finishes.
        val imsAdded = InputUtil.isIMSAdded(this)
        if (imsAdded && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(applicationContext))) {
            val selectedInputMethod = InputUtil.isSelectedInputMethod(this)
            updateInputState(selectedInputMethod)
        } else {
            ToastUtils.showShort("请先开启${getAppName()}")
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
