package com.garsafen.chat.service

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.garsafen.base.utils.dp2px
import com.garsafen.chat.R
import com.garsafen.chat.adapter.KvTopicsVpAdapter
import com.garsafen.chat.adapter.KvVpPasteReplyAdapter
import com.garsafen.chat.bean.CategoryInfoBean
import com.garsafen.chat.bean.KeyboardInfoBean
import com.garsafen.chat.databinding.KeyboardViewPasteReplyBinding
import com.garsafen.chat.databinding.NewbieGuideKeyboardBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.clickSwitchIms
import com.garsafen.chat.extend.getClipBoardContent
import com.garsafen.chat.ui.guide.NewbieGuideView
import com.garsafen.chat.ui.intimacy.IntimacySettingActivity
import com.garsafen.chat.ui.login.LoginActivity
import com.garsafen.chat.ui.personalsetting.PersonalSettingActivity
import com.garsafen.chat.utils.InputUtil
import com.garsafen.chat.utils.SchemeUtil
import com.garsafen.chat.utils.SchemeUtil.goActivity
import com.garsafen.chat.view.AutoLinearLayout

/**
 * The keyboard's main panel (keyboard_view_paste_reply). In paste-reply mode the user's personas
 * are keys, nine to a page, which answer (reply) or rewrite (polish) the pasted text; in topics
 * mode each page holds the topics of one category, named on the tabs above. The top bar switches
 * modes, input methods and panels; the right column deletes, clears and sends. It also hosts the
 * keyboard part of the newbie guide.
 */
class SpecialKeyboardViewManager(private val inputService: InputService, keyboardView: View) {

    private val binding: KeyboardViewPasteReplyBinding? = DataBindingUtil.bind(keyboardView)
    // An input method has no activity; views and screens are started from the application.
    private val context: Context = inputService.applicationContext
    private var pasteReplyMode = true
    // Reply answers the pasted words; polish rewrites them.
    private var replyMode = true
    private var pasteReplyAdapter: KvVpPasteReplyAdapter? = null
    private var guideView: NewbieGuideKeyboardBinding? = null

    fun initSpecialKeyboardView() {
        val binding = binding ?: return
        binding.candidatesView?.apply {
            ivSwitchPasteReply.setOnClickListener { inputService.setSwitchKeyboard("switch_paste_reply") }
            ivSwitchTopics.setOnClickListener { inputService.setSwitchKeyboard("switch_topics") }
            ivSwitchSetting.setOnClickListener { inputService.setSwitchKeyboard("switch_personal_setting") }
            ivSwitchInputMethod.setOnClickListener { showInputMethodPicker() }
            ivSwitchKeyboard.setOnClickListener {
                // Back to the keyboard used before this one; the picker when there is none.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !inputService.switchToPreviousInputMethod()) {
                    showInputMethodPicker()
                }
            }
            ivToPersonalSetting.setOnClickListener { openScreen("/store", PersonalSettingActivity::class.java) }
            tvToIntimacy.setOnClickListener { openScreen("/intimacy", IntimacySettingActivity::class.java) }
            tvReply.setOnClickListener { setReplyMode(true) }
            tvPolish.setOnClickListener { setReplyMode(false) }
        }
        binding.rlPaste.setOnClickListener { pasteFromClipboard() }
        binding.tvPaste.setOnClickListener { pasteFromClipboard() }
        binding.ivDelete.setOnClickListener { inputService.currentInputConnection?.let { InputUtil.delete(it) } }
        binding.tvClear.setOnClickListener {
            inputService.currentInputConnection?.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
        }
        binding.tvSend.setOnClickListener {
            inputService.currentInputConnection?.performEditorAction(EditorInfo.IME_ACTION_SEND)
        }
        binding.tvLogin.setOnClickListener {
            inputService.requestHideSelf(InputMethodManager.HIDE_NOT_ALWAYS)
            context.goActivity(LoginActivity::class.java)
        }
        binding.vpReply.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        })
        binding.vpTopics.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.llTopics.setSelected(position)
                binding.llTopics.getChildAt(position)?.let { binding.scrollView.smoothScrollTo(it.left, 0) }
            }
        })
        setReplyMode(true)
        setPasteContent(null)
        refreshViewpager(true)
    }

    /**
     * Shows paste-reply mode (true) or topics mode with the personas and topics now in GlobalConfig.
     */
    fun refreshViewpager(pasteReplyMode: Boolean) {
        val binding = binding ?: return
        this.pasteReplyMode = pasteReplyMode
        binding.clLogin.visibility = if (GlobalConfig.canUseKeyboard()) View.GONE else View.VISIBLE
        binding.candidatesView?.apply {
            ivSwitchPasteReply.setImageResource(
                if (pasteReplyMode) R.mipmap.icon_keyboard_user_keyboard_selected else R.mipmap.icon_keyboard_user_keyboard_unselected
            )
            ivSwitchTopics.setImageResource(
                if (pasteReplyMode) R.mipmap.icon_keyboard_topics_unselected else R.mipmap.icon_keyboard_topics_selected
            )
            llHelpReply.visibility = if (pasteReplyMode) View.VISIBLE else View.GONE
            tvToIntimacy.text = GlobalConfig.getUserIntimacy().toString()
        }
        binding.rlPasteContainer.visibility = if (pasteReplyMode) View.VISIBLE else View.GONE
        binding.scrollView.visibility = if (pasteReplyMode) View.GONE else View.VISIBLE
        binding.vpReply.visibility = if (pasteReplyMode) View.VISIBLE else View.GONE
        binding.vpTopics.visibility = if (pasteReplyMode) View.GONE else View.VISIBLE
        if (pasteReplyMode) refreshReplyPages(binding) else refreshTopicPages(binding)
    }

    private fun refreshReplyPages(binding: KeyboardViewPasteReplyBinding) {
        // The last key opens the persona market to add more.
        val keys = GlobalConfig.keyboardInfoList.orEmpty() + KeyboardInfoBean().apply {
            id = -1
            name = "添加人设"
        }
        val pages = keys.chunked(KEYS_PER_PAGE) { it.toMutableList() }.toMutableList()
        val current = binding.vpReply.currentItem
        val adapter = KvVpPasteReplyAdapter(pages, inputService, binding.tvPasteTip, binding.tvToast)
        adapter.setReply(replyMode)
        pasteReplyAdapter = adapter
        binding.vpReply.adapter = adapter
        binding.vpReply.currentItem = current.coerceAtMost(pages.size - 1)
        updateIndicator(binding.vpReply.currentItem)
    }

    private fun refreshTopicPages(binding: KeyboardViewPasteReplyBinding) {
        val categories = GlobalConfig.topicsList.orEmpty()
        val pages: MutableList<MutableList<CategoryInfoBean>> =
            categories.map { it.info.orEmpty().toMutableList() }.toMutableList()
        val current = binding.vpTopics.currentItem.coerceAtMost((pages.size - 1).coerceAtLeast(0))
        binding.vpTopics.adapter = KvTopicsVpAdapter(pages, inputService, binding.tvToast)
        binding.vpTopics.currentItem = current
        binding.llIndicator.visibility = View.GONE

        val tabs = binding.llTopics
        tabs.setSingleRowAverage(false)
        tabs.setClickEnable(false)
        // One row with a tab per category.
        tabs.setMaxSize(categories.size, 0, 16, categories.size.coerceAtLeast(1), current)
        tabs.setAdapter(object : AutoLinearLayout.AutoAdapter {
            override fun createView(position: Int, selectedPos: Int): View {
                val tab = inputService.layoutInflater.inflate(R.layout.item_textview, null) as TextView
                tab.text = categories[position].category
                val selected = position == selectedPos
                tab.setTextColor(if (selected) Color.BLACK else ContextCompat.getColor(context, R.color.tv_keyboard_topic_unselected_color))
                tab.setBackgroundResource(if (selected) R.mipmap.icon_kv_topic_selected else 0)
                tab.setOnClickListener { binding.vpTopics.currentItem = position }
                return tab
            }
        })
    }

    /**
     * One dot per persona page, the shown page's dot lit; none for a single page.
     */
    private fun updateIndicator(position: Int) {
        val binding = binding ?: return
        val count = binding.vpReply.adapter?.count ?: 0
        val indicator = binding.llIndicator
        indicator.removeAllViews()
        indicator.visibility = if (pasteReplyMode && count > 1) View.VISIBLE else View.GONE
        if (indicator.visibility != View.VISIBLE) return
        for (i in 0 until count) {
            val dot = View(context)
            dot.setBackgroundResource(if (i == position) R.drawable.bg_indicator_selected else R.drawable.bg_indicator_unselected)
            val params = LinearLayout.LayoutParams(dp2px(6), dp2px(6))
            params.marginStart = dp2px(3)
            params.marginEnd = dp2px(3)
            indicator.addView(dot, params)
        }
    }

    private fun setReplyMode(replyMode: Boolean) {
        val binding = binding ?: return
        val wasPlaceholder = isPlaceholder(binding.tvPasteTip.text)
        this.replyMode = replyMode
        pasteReplyAdapter?.setReply(replyMode)
        binding.candidatesView?.apply {
            tvReply.isSelected = replyMode
            tvPolish.isSelected = !replyMode
            tvReply.setTextColor(
                ContextCompat.getColor(context, if (replyMode) R.color.keyboard_reply_color else R.color.tv_keyboard_topic_unselected_color)
            )
            tvPolish.setTextColor(
                ContextCompat.getColor(context, if (replyMode) R.color.tv_keyboard_topic_unselected_color else R.color.keyboard_polish_color)
            )
        }
        if (wasPlaceholder) setPasteContent(null)
    }

    private fun placeholder(): String = if (replyMode) "粘贴TA的话帮你回" else "粘贴你想说的话帮你润色"

    private fun isPlaceholder(text: CharSequence?): Boolean =
        text.isNullOrEmpty() || text.toString() == "粘贴TA的话帮你回" || text.toString() == "粘贴你想说的话帮你润色"

    /**
     * Shows text in the paste box, or the mode's placeholder with the paste icon for none.
     */
    private fun setPasteContent(text: String?) {
        val binding = binding ?: return
        if (text.isNullOrEmpty()) {
            binding.tvPasteTip.text = placeholder()
            binding.ivPaste.visibility = View.VISIBLE
        } else {
            binding.tvPasteTip.text = text
            binding.ivPaste.visibility = View.GONE
        }
    }

    private fun pasteFromClipboard() {
        val content = context.getClipBoardContent()
        if (content.isEmpty()) {
            InputUtil.showToast(binding?.tvToast, if (replyMode) "先复制TA说的话" else "先复制你想说的话")
            return
        }
        setPasteContent(content)
    }

    private fun showInputMethodPicker() {
        // The switch is counted when the input method changes afterwards.
        clickSwitchIms = true
        val imm = inputService.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showInputMethodPicker()
    }

    private fun openScreen(schemeEnd: String, cls: Class<*>) {
        inputService.requestHideSelf(InputMethodManager.HIDE_NOT_ALWAYS)
        SchemeUtil.checkLoginGoActivity(context, schemeEnd, cls)
    }

    /**
     * Lays the keyboard guide over the panel: at step 0 only the dimmed cover that holds the
     * keyboard until refreshGuideView starts the paste step.
     */
    fun showGuide(newbieGuideView: NewbieGuideView?, guideStep: Int, flag: Boolean) {
        val binding = binding ?: return
        newbieGuideView ?: return
        inputService.setSwitchKeyboard("switch_paste_reply")
        val guide = guideView ?: NewbieGuideKeyboardBinding.inflate(
            inputService.layoutInflater, binding.flGuideContainer, false
        ).also { guideView = it }
        val container = binding.flGuideContainer
        container.removeAllViews()
        container.addView(guide.root)
        container.setBackgroundColor(Color.parseColor("#99000000"))
        container.isClickable = true
        container.visibility = View.VISIBLE
        guide.root.visibility = View.VISIBLE
        guide.rlContainer.visibility = if (guideStep == 0) View.GONE else View.VISIBLE
    }

    /**
     * Starts the guide's paste step: NewbieGuideView shows the example message in the paste box
     * and leads on to the persona key and the send key.
     */
    fun refreshGuideView(newbieGuideView: NewbieGuideView, flag: Boolean) {
        val binding = binding ?: return
        val guide = guideView ?: return
        guide.rlContainer.visibility = View.VISIBLE
        newbieGuideView.showGuideKeyboard(
            flag, inputService, binding.ivPaste, binding.tvPasteTip, binding.flGuideContainer, guide.root
        )
    }

    /**
     * Takes the guide away and empties the paste box it filled.
     */
    fun finishGuide() {
        val binding = binding ?: return
        guideView?.let { binding.flGuideContainer.removeView(it.root) }
        guideView = null
        binding.flGuideContainer.visibility = View.GONE
        setPasteContent(null)
    }

    /**
     * Back to the first page of personas and of topics.
     */
    fun resetPosition() {
        val binding = binding ?: return
        binding.vpReply.currentItem = 0
        binding.vpTopics.currentItem = 0
    }

    companion object {
        // Three rows of three keys.
        private const val KEYS_PER_PAGE = 9
    }
}
