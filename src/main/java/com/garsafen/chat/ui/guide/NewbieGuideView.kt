/*
 * Shows first-run overlay tutorials on top of real screens and inside the input method, and
 * records each step with TrackUtil. Each NewbieGuide-based show method first needs a non-null
 * activity and anchor view. It then returns early if its companion flag is set or its MMKV flag
 * reads true. Otherwise it builds a Controller whose GuidePage layouts are filled by a matching
 * private setup function in the companion object. Most setup functions read an anchor's window
 * position into a top margin, start the breathing hand animation, and wire a click that moves to
 * the next screen or page. The companion flags are shared by every instance: newbieShowing lets
 * only one of the picture-chat, subject and personal guides show at a time, and the
 * *ShowedListener callbacks let callers try the next guide after one is removed. The keyboard
 * walk-through does not use NewbieGuide; showGuideKeyboard, showSoftKeyboardGuide and
 * showNextGuide reveal successive parts of a supplied guide view in order.
 */
package com.garsafen.chat.ui.guide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.garsafen.base.ActivityManager
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.getScreenWidth
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.formatNum
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.base.view.rounded.RoundedConstraintLayout
import com.garsafen.base.view.rounded.RoundedLinearLayout
import com.garsafen.base.view.rounded.RoundedTextView
import com.garsafen.chat.R
import com.garsafen.chat.bean.CategoryInfoBean
import com.garsafen.chat.bean.KeyboardInfoBean
import com.garsafen.chat.bean.QuesExampleBean
import com.garsafen.chat.bean.TutorialsViewPageBean
import com.garsafen.chat.databinding.ItemNewTutorialsBinding
import com.garsafen.chat.databinding.NewbieGuidePictureChatBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.extend.unDisplayHeight
import com.garsafen.chat.service.InputService
import com.garsafen.chat.ui.newtutorials.ArticleDetailActivity
import com.garsafen.chat.ui.newtutorials.VideoActivity
import com.garsafen.chat.ui.picturechat.PictureChatBean
import com.garsafen.chat.ui.picturechat.PictureChatEditActivity
import com.garsafen.chat.utils.AnimUtil
import com.garsafen.chat.utils.InputUtil
import com.garsafen.chat.view.roundedimageview.RoundedImageView
import java.text.NumberFormat

/**
 * A null activity makes every NewbieGuide-based show method return at once. view is the anchor
 * that showHomeGuide, showMyKeyboardGuide and showExperienceGuide require to be non-null; the
 * home, experience and second keyboard pages read their vertical position from it. The keyboard
 * walk-through methods use neither constructor value.
 */
class NewbieGuideView(private val activity: FragmentActivity?, private val view: View? = null) {

    companion object {

        /**
         * Passed as positionName to trackGuide when flag is false, that is, for the walk-through
         * run inside the input method outside this app.
         */
        const val POSITION_NAME_OUT_KEYBOARD = "APP外键盘引导"

        /**
         * Passed as positionName for the experience guide page and for keyboard steps run with
         * flag true.
         */
        const val POSITION_NAME_IN_EXPERIENCE = "APP内体验键盘引导"


        /**
         * Shared by all instances. It is set just before a picture-chat, subject or personal guide
         * is shown and cleared in that guide's onRemoved. Those three show methods return early
         * while it is true, so at most one of them is on screen at a time. The home, keyboard and
         * experience guides neither read nor set it.
         */
        var newbieShowing = false

        /**
         * These per-process flags become true either in a guide's onShowed or when the MMKV flag
         * says the guide was already seen. Once a flag is true, its show method returns without
         * reading MMKV. Nothing in this class sets them back to false.
         */
        var newbieGuideHome = false
        var newbieGuideExperience = false
        var newbieGuideMyKeyboard = false
        /**
         * Invoked from the picture-chat guide's onRemoved after newbieShowing is cleared, so a
         * listener can immediately start another queued guide.
         */
        var picChatShowedListener: (() -> Unit)? = null
        var newbieGuidePictureChat = false
        var subjectShowedListener: (() -> Unit)? = null
        var newbieGuideSubject = false
        var personalShowedListener: (() -> Unit)? = null
        var newbieGuidePersonal = false
        /**
         * showGuideKeyboard returns early when this is true; nothing in this class sets it.
         */
        var newbieGuideKeyboard = false
        /**
         * Assigned by setupExperienceGuide to click the experience page's container, so outside
         * code can advance that step the same way a tap does. It keeps pointing at the most
         * recently inflated experience layout.
         */
        var newBieListener: (() -> Unit)? = null
        /**
         * Fills the newbie_guide_subject layout with a copy of the tutorial card and lays it over
         * lastViewPageView. Tapping the copy removes the guide and opens either the article page
         * or the video page for the same id.
         */
        private fun setupSubjectGuide(
            newbieGuideView: NewbieGuideView,
            tutorialsViewPageBean: TutorialsViewPageBean,
            itemWidth: Int,
            lastViewPageView: View,
            it: View,
            controller: Controller
        ) {
            val rlContainer = it.findViewById<RelativeLayout>(R.id.rl_container)
            val ivHand = it.findViewById<ImageView>(R.id.iv_hand)
            val tvTip = it.findViewById<TextView>(R.id.tv_tip)
            val tvKnow = it.findViewById<RoundedTextView>(R.id.tv_know)
            val ivRight = it.findViewById<ImageView>(R.id.iv_newbie_logo_right)
            val ivLeft = it.findViewById<ImageView>(R.id.iv_arrow_left)
            val layoutContainer = it.findViewById<FrameLayout>(R.id.fl_item_container)
            // bind yields a nullable binding; bindSubjectItem returns at once on null, leaving the
            // copied card unfilled.
            val layoutSwipeSubject =
                DataBindingUtil.bind<ItemNewTutorialsBinding>(it.findViewById<View>(R.id.layout_subject_item))
            newbieGuideView.bindSubjectItem(tutorialsViewPageBean, layoutSwipeSubject, it.context, itemWidth)

            ivRight.visibility = View.VISIBLE
            ivLeft.visibility = View.VISIBLE
            val location = intArrayOf(0, 0)
            // location[1] is the anchor's y within the window, and it becomes the container's top
            // margin. If the anchor has not been laid out yet, location stays 0,0 and the margin
            // becomes minus 7 dp.
            lastViewPageView.getLocationInWindow(location)
            val relativeLayoutParams = rlContainer.layoutParams as FrameLayout.LayoutParams
            relativeLayoutParams.topMargin = location[1] - dp2px(7)
            rlContainer.layoutParams = relativeLayoutParams
            val containerParams = layoutContainer.layoutParams
            // The frame is 14 dp wider than the card so the highlight border fits around it. The
            // params object is edited in place rather than reassigned.
            containerParams.width = itemWidth + dp2px(14)
            AnimUtil.breathAnim(ivHand)
            val context = it.context
            val text = context.getString(R.string.str_subject_tip)
            tvTip.text = text
            tvKnow.text = "我知道了"
            layoutContainer.setOnClickListener {
                ivHand.clearAnimation()
                controller.remove()
                // Only the exact value "img" opens the article page; any other type, including
                // null, opens the video page.
                if (tutorialsViewPageBean.type == "img") {
                    ArticleDetailActivity.start(context, tutorialsViewPageBean.id)
                } else {
                    VideoActivity.start(context, tutorialsViewPageBean.id)
                }
            }
        }

        /**
         * Second page of the my-keyboard guide, reached from page one through showPage(1). It
         * aligns rl_guide_container 10 dp above the constructor anchor's window y and shows the
         * same keyboard item again. Only the button removes the whole guide; the page is also
         * everywhere-cancelable.
         */
        private fun setupMyKeyboardGuideTwo(
            newbieGuideView: NewbieGuideView,
            keyboardInfoBean: KeyboardInfoBean,
            it: View,
            controller: Controller
        ) {
            val rlContainer = it.findViewById<RelativeLayout>(R.id.rl_guide_container)
            val ivHand = it.findViewById<ImageView>(R.id.iv_hand)
            val tvTip = it.findViewById<TextView>(R.id.tv_tip)
            val tvKnow = it.findViewById<RoundedTextView>(R.id.tv_know)
            val ivNewbieLogoLeft = it.findViewById<ImageView>(R.id.iv_newbie_logo_left)
            val ivArrowRight = it.findViewById<ImageView>(R.id.iv_arrow_right)
            ivNewbieLogoLeft.visibility = View.VISIBLE
            ivArrowRight.visibility = View.VISIBLE
            val location = intArrayOf(0, 0)
            newbieGuideView.view?.getLocationInWindow(location)
            val relativeLayoutParams = rlContainer.layoutParams as FrameLayout.LayoutParams
            relativeLayoutParams.topMargin = location[1] - dp2px(10)
            rlContainer.layoutParams = relativeLayoutParams
            AnimUtil.breathAnim(ivHand)
            newbieGuideView.bindKeyboardItem(it.context, keyboardInfoBean, it)
            val text = it.context.getString(R.string.str_my_keyboard_two_tip)
            tvTip.text = text
            tvKnow.text = "我知道了"
            tvKnow.setOnClickListener {
                ivHand.clearAnimation()
                controller.remove()
            }
        }

        /**
         * First step of the in-app experience flow. It records the step's exposure, lays a sample
         * message over the anchor view, and hands the controller to callback when tapped instead
         * of removing the guide itself. The page is built with everywhere-cancel turned off, so
         * this click, or newBieListener, is how the step moves on.
         */
        private fun setupExperienceGuide(
            newbieGuideView: NewbieGuideView,
            callback: (Controller) -> Unit,
            it: View,
            controller: Controller
        ) {
            newbieGuideView.trackGuide(false, POSITION_NAME_IN_EXPERIENCE, "APP内引导1-复制")
            val rlContainer = it.findViewById<RelativeLayout>(R.id.rl_container)
            val ivHand = it.findViewById<ImageView>(R.id.iv_hand)
            val tvTip = it.findViewById<TextView>(R.id.tv_tip)
            val tvKnow = it.findViewById<RoundedTextView>(R.id.tv_know)
            val ivNewbieLogoRight = it.findViewById<ImageView>(R.id.iv_newbie_logo_right)
            val ivArrowLeft = it.findViewById<ImageView>(R.id.iv_arrow_left)
            val flGuideContainer = it.findViewById<FrameLayout>(R.id.fl_guide_container)
            ivNewbieLogoRight.visibility = View.VISIBLE
            ivArrowLeft.visibility = View.VISIBLE
            val context = it.context
            // Nets out to the screen width minus 24, 48, 8 and 48 dp plus 8 dp, about 120 dp in
            // total. For example, a 1080-pixel screen where those sum to 360 pixels gives 720.
            val containerWidth = getScreenWidth() - 2 * dp2px(12) - dp2px(48) - dp2px(8) - dp2px(48) + dp2px(8)
            val location = intArrayOf(0, 0)
            newbieGuideView.view?.getLocationInWindow(location)
            val relativeLayoutParams = rlContainer.layoutParams as FrameLayout.LayoutParams
            // Unlike the other pages, no offset is subtracted, so the container's top sits exactly
            // at the anchor's window y.
            relativeLayoutParams.topMargin = location[1]
            rlContainer.layoutParams = relativeLayoutParams
            val layoutContainer = it.findViewById<FrameLayout>(R.id.fl_item_container)
            val layoutMessage = it.findViewById<View>(R.id.layout_message)
            val tvMessage = layoutMessage.findViewById<TextView>(R.id.tv_message)
            val ivCopy = layoutMessage.findViewById<ImageView>(R.id.iv_copy)
            val viewLine = layoutMessage.findViewById<View>(R.id.view_line)
            // INVISIBLE keeps the divider's space in the layout, so the copied message keeps the
            // same height as the real one.
            viewLine.visibility = View.INVISIBLE
            val containerParams = layoutContainer.layoutParams
            containerParams.width = containerWidth
            AnimUtil.breathAnim(ivHand)

            val configBean = GlobalConfig.configBean
            var tips = "我想你了"
            configBean?.quesExample?.apply {
                // 取最后一条带提示语的多条消息示例
                var index = 0
                // Index starts at 0, so if no element matches, the first element's tips are used
                // whatever its type. An empty list gives null from getOrNull, and a missing or
                // empty first tip falls back to the default text. With types [other,
                // multi-with-tips, multi-with-tips], index ends at 2.
                forEachIndexed { i, example ->
                    if (example.messageType == QuesExampleBean.LEFT_MORE_MESSAGE && !example.tips.isNullOrEmpty()) {
                        index = i
                    }
                }
                tips = getOrNull(index)?.tips?.firstOrNull() ?: tips
            }
            tvMessage.text = tips
            val text = context.getString(R.string.str_experience_copy_tip)
            // The raw string still holds its %1$s and %2$s placeholders, because getString is
            // called without arguments. buildExperienceTip swaps those placeholders for the arrow
            // and copy icons.
            tvTip.text = newbieGuideView.buildExperienceTip(
                text,
                ContextCompat.getDrawable(context, R.mipmap.icon_newbie_experience_tip_arrow),
                ContextCompat.getDrawable(context, R.mipmap.icon_copy)
            )
            tvKnow.text = "下一步"

            // Replaced each time this page is inflated; invoking it runs the same click handler as
            // a tap.
            newBieListener = { flGuideContainer.performClick() }
            // Only the tip container is hidden; the guide layer stays up until whoever receives
            // the controller removes it. Making the frame unclickable stops a second tap, or a
            // later newBieListener call, from invoking callback twice. The click is tracked after
            // callback returns.
            flGuideContainer.setOnClickListener {
                ivHand.clearAnimation()
                rlContainer.visibility = View.GONE
                flGuideContainer.isClickable = false
                callback(controller)
                newbieGuideView.trackGuide(true, POSITION_NAME_IN_EXPERIENCE, "APP内引导1-复制")
            }
        }

        /**
         * Fills the personal-setting page with a copy of a category card over lastViewPageView. In
         * this function itemWidth only selects between two background sets. Tapping the copy
         * removes the guide first and then runs callback.
         */
        private fun setupPersonalGuide(
            lastViewPageView: View,
            itemWidth: Int,
            newbieGuideView: NewbieGuideView,
            bean: CategoryInfoBean?,
            callback: () -> Unit,
            it: View,
            controller: Controller
        ) {
            val rlContainer = it.findViewById<RelativeLayout>(R.id.rl_container)
            val layoutContainer = it.findViewById<FrameLayout>(R.id.fl_item_container)
            val ivHand = it.findViewById<ImageView>(R.id.iv_hand)
            val tvTip = it.findViewById<TextView>(R.id.tv_tip)
            val tvKnow = it.findViewById<RoundedTextView>(R.id.tv_know)
            val ivNewbieLogoLeft = it.findViewById<ImageView>(R.id.iv_newbie_logo_left)
            val ivArrowRight = it.findViewById<ImageView>(R.id.iv_arrow_right)
            val clContainer = it.findViewById<RoundedConstraintLayout>(R.id.cl_container)
            val tvSort = it.findViewById<TextView>(R.id.tv_sort)

            ivNewbieLogoLeft.visibility = View.VISIBLE
            ivArrowRight.visibility = View.VISIBLE

            // Half of the screen after three 15 dp gaps, plus 12 dp for the highlight frame. If
            // dp2px(15) is 45 and dp2px(12) is 36 on a 1080-pixel screen: (1080 - 135) / 2 = 472,
            // since integer division drops the half, and 472 + 36 = 508.
            val containerWidth = (getScreenWidth() - 3 * dp2px(15)) / 2 + dp2px(12)
            val containerParams = layoutContainer.layoutParams
            containerParams.width = containerWidth

            val location = intArrayOf(0, 0)
            lastViewPageView.getLocationInWindow(location)
            val relativeLayoutParams = rlContainer.layoutParams as FrameLayout.LayoutParams
            relativeLayoutParams.topMargin = location[1] - dp2px(6)
            rlContainer.layoutParams = relativeLayoutParams

            AnimUtil.breathAnim(ivHand)

            // Zero selects the _one icon and background, and any other value selects the _two
            // pair. Both views are switched together so they always come from the same set.
            val bgId =
                if (itemWidth == 0) R.mipmap.icon_personal_sort_one else R.mipmap.icon_personal_sort_two
            val backgroundId =
                if (itemWidth == 0) R.drawable.bg_personal_sort_one else R.drawable.bg_personal_sort_two
            clContainer.setBackgroundResource(backgroundId)
            tvSort.setBackgroundResource(bgId)

            newbieGuideView.bindPersonalCategory(it, bean)

            val context = it.context
            val text =
                context.getString(R.string.str_personal_setting_tip)
            // The add icon is drawn 12 dp square in place of the string's $s marker.
            tvTip.text =
                newbieGuideView.buildPersonalTip(
                    text,
                    ContextCompat.getDrawable(context, R.mipmap.ic_add),
                    12
                )
            tvKnow.text = "我知道了"

            layoutContainer.setOnClickListener {
                ivHand.clearAnimation()
                controller.remove()
                callback()
            }
        }

        /**
         * Binds the whole picture-chat page through data binding and places a card copy over
         * lastViewPageView. If the binding is null, none of the setup runs and the page keeps its
         * inflated defaults. Tapping the card removes the guide, then starts the edit screen with
         * the bean and the copy's image view.
         */
        private fun setupPictureChatGuide(
            bean: PictureChatBean,
            lastViewPageView: View,
            newbieGuideView: NewbieGuideView,
            global: View,
            controller: Controller
        ) {
            val globalBinding = DataBindingUtil.bind<NewbieGuidePictureChatBinding>(global)
            globalBinding?.let { binding ->
                val context = global.context
                binding.includePictureChat.bean = bean
                binding.includeTip.ivNewbieLogoRight.visibility = View.VISIBLE
                binding.includeTip.ivArrowLeft.visibility = View.VISIBLE
                //宽度为 (屏幕宽度-页面margin*2 - item中间margin) / 2
                val itemWidth = (getScreenWidth() - dp2px(15) * 2 - dp2px(6) * 2) / 2

                binding.flItemContainer.layoutParams.width = itemWidth + dp2px(10)

                val location = intArrayOf(0, 0)
                lastViewPageView.getLocationInWindow(location)
                val relativeLayoutParams =
                    binding.rlContainer.layoutParams as FrameLayout.LayoutParams
                // A 5 dp lift, so the frame's padding lines up with the real card's edge.
                relativeLayoutParams.topMargin = location[1] - dp2px(5)
                binding.rlContainer.layoutParams = relativeLayoutParams
                AnimUtil.breathAnim(binding.ivHand)

                val tip = context.getString(R.string.str_picture_chat_tip)
                binding.includeTip.tvTip.text = newbieGuideView.buildPictureChatTip(tip)
                binding.includeTip.tvKnow.text = "我知道了"
                binding.flItemContainer.setOnClickListener {
                    binding.ivHand.clearAnimation()
                    controller.remove()
                    PictureChatEditActivity.start(
                        newbieGuideView.activity,
                        bean,
                        binding.includePictureChat.ivImg
                    )
                }
            }
        }

        /**
         * Fills the home page. The button label and destination depend on whether the input method
         * is added and overlay permission is granted. Both must hold for the experience path;
         * otherwise the permission path is used.
         */
        private fun setupHomeGuide(
            newbieGuideView: NewbieGuideView,
            it: View,
            controller: Controller
        ) {
            val rlContainer = it.findViewById<RelativeLayout>(R.id.rl_container)
            val flTvContainer = it.findViewById<FrameLayout>(R.id.fl_tv_container)
            val tvExperience = it.findViewById<TextView>(R.id.tv_experience)
            val ivHand = it.findViewById<ImageView>(R.id.iv_hand)
            val tvTip = it.findViewById<TextView>(R.id.tv_tip)
            val tvKnow = it.findViewById<RoundedTextView>(R.id.tv_know)
            val ivNewbieLogoRight = it.findViewById<ImageView>(R.id.iv_newbie_logo_right)
            val ivArrowLeft = it.findViewById<ImageView>(R.id.iv_arrow_left)
            ivNewbieLogoRight.visibility = View.VISIBLE
            ivArrowLeft.visibility = View.VISIBLE
            val location = intArrayOf(0, 0)
            newbieGuideView.view?.getLocationInWindow(location)
            val relativeLayoutParams = rlContainer.layoutParams as FrameLayout.LayoutParams
            relativeLayoutParams.topMargin = location[1] - dp2px(7)
            rlContainer.layoutParams = relativeLayoutParams
            AnimUtil.breathAnim(ivHand)
            val context = it.context
            // Evaluated once at inflation. The click uses this captured value, so granting a
            // permission while the guide is open does not change where the tap goes.
            val isPermissionStatus =
                InputUtil.isIMSAdded(context) && InputUtil.isCanOverlays(context)
            val permissionStatus =
                if (isPermissionStatus) "体验键盘" else "启用键盘"
            tvExperience.text = permissionStatus

            // The same label is formatted into the tip text, so the button and the sentence always
            // agree.
            val text = context.getString(R.string.str_home_tip, permissionStatus)
            tvTip.text = text
            tvKnow.text = "我知道了"
            flTvContainer.setOnClickListener {
                ivHand.clearAnimation()
                controller.remove()
                if (isPermissionStatus) {
                    GuideExperienceActivity.start(context)
                } else {
                    GuidePermissionActivity.start(context)
                }
            }
        }

        /**
         * First page of the my-keyboard guide. It does not read an anchor; it moves
         * rl_guide_container up from its layout margin by the item's unDisplayHeight plus 20 dp.
         * The button advances to page index 1, the second page added in showMyKeyboardGuide,
         * without removing the guide.
         */
        private fun setupMyKeyboardGuideOne(
            newbieGuideView: NewbieGuideView,
            keyboardInfoBean: KeyboardInfoBean,
            it: View,
            controller: Controller
        ) {
            val rlContainer = it.findViewById<RelativeLayout>(R.id.rl_guide_container)
            val ivHand = it.findViewById<ImageView>(R.id.iv_hand)
            val tvTip = it.findViewById<TextView>(R.id.tv_tip)
            val tvKnow = it.findViewById<RoundedTextView>(R.id.tv_know)
            val ivNewbieLogoRight = it.findViewById<ImageView>(R.id.iv_newbie_logo_right)
            val ivArrowLeft = it.findViewById<ImageView>(R.id.iv_arrow_left)
            ivNewbieLogoRight.visibility = View.VISIBLE
            ivArrowLeft.visibility = View.VISIBLE
            val layoutItemContainer = it.findViewById<RoundedLinearLayout>(R.id.rll_item_container)
            val relativeLayoutParams =
                rlContainer.layoutParams as FrameLayout.LayoutParams
            val moveHeight = layoutItemContainer.unDisplayHeight()
            // The existing topMargin from the layout is the base. For example, a 300-pixel margin
            // with moveHeight 80 and dp2px(20) of 60 gives 160.
            relativeLayoutParams.topMargin =
                relativeLayoutParams.topMargin - moveHeight - dp2px(20)
            rlContainer.layoutParams = relativeLayoutParams
            AnimUtil.breathAnim(ivHand)
            newbieGuideView.bindKeyboardItem(it.context, keyboardInfoBean, it)
            val context = it.context
            val text = context.getString(R.string.str_my_keyboard_one_tip)
            tvTip.text = newbieGuideView.buildPersonalTip(
                text,
                ContextCompat.getDrawable(context, R.mipmap.icon_cut),
                16
            )
            tvKnow.text = "下一步"
            tvKnow.setOnClickListener {
                ivHand.clearAnimation()
                // The hand animation is cleared before the page switch because this page's views
                // are no longer used afterwards.
                controller.showPage(1)
            }

        }
    }

    /**
     * Holds the controller most recently built by any show method, so each call replaces the
     * previous reference. remove() and showSoftKeyboardGuide act only on this latest one.
     */
    private var controller: Controller? = null

    /**
     * Gates the picture-chat, subject and personal guides. When it is false, the controller is
     * still built and stored but not shown. Because their flags are only set in onShowed, a later
     * call rebuilds and retries.
     */
    private var alive = false

    fun setAlive(alive: Boolean) {
        this.alive = alive
    }

    /**
     * Has no effect before any show method has built a controller.
     */
    fun remove() {
        controller?.remove()
    }

    /**
     * Shows immediately without checking alive or newbieShowing. The NewbieGuide label and
     * setShowCounts(1) add the library's own per-label show limit on top of the MMKV check.
     */
    fun showHomeGuide() {
        if (activity == null || view == null || newbieGuideHome) return
        // HomeGuideListener writes this flag when the guide is removed.
        val isHomeGuideShowed: Boolean = MMKVUtil.getInformation("key_new_bie_home_showed", false)
        if (isHomeGuideShowed) {
            newbieGuideHome = true
            return
        }
        val newbieGuideView = this
        controller = NewbieGuide.with(activity)
            .setLabel("newbieGuideHome")
            .setShowCounts(1)//设置可以显示引导的次数
            .alwaysShow(false)//总是显示，调试时可以打开
            .addGuidePage(
                GuidePage()
                    .setLayoutRes(R.layout.newbie_guide_home)
                    .setBackgroundColor(Color.parseColor("#99000000"))
                    .setEverywhereCancelable(true)
                    .setOnLayoutInflatedListener { it, c ->
                        setupHomeGuide(newbieGuideView, it, c)
                    }
            )
            .setOnGuideChangedListener(HomeGuideListener())
            .show()
    }

    /**
     * Builds a two-page guide from the same keyboard bean. Page one advances to page two with its
     * button, and page two removes the guide. The flag is set on display; removal does nothing
     * extra.
     */
    fun showMyKeyboardGuide(keyboardInfoBean: KeyboardInfoBean) {
        if (activity == null || view == null || newbieGuideMyKeyboard) return
        val isMyKeyboardGuideShowed: Boolean =
            MMKVUtil.getInformation("key_new_bie_my_keyboard_showed", false)
        if (isMyKeyboardGuideShowed) {
            newbieGuideMyKeyboard = true
            return
        }
        val newbieGuideView = this
        controller = NewbieGuide.with(activity)
            .setLabel("newbieGuideMyKeyboard")
            .setShowCounts(1)//设置可以显示引导的次数
            .alwaysShow(false)//总是显示，调试时可以打开
            .addGuidePage(
                GuidePage()
                    .setLayoutRes(R.layout.newbie_guide_my_keyboard_one)
                    .setBackgroundColor(Color.parseColor("#99000000"))
                    .setEverywhereCancelable(true)
                    .setOnLayoutInflatedListener { it, c ->
                        setupMyKeyboardGuideOne(newbieGuideView, keyboardInfoBean, it, c)
                    }
            )
            .addGuidePage(
                GuidePage()
                    .setLayoutRes(R.layout.newbie_guide_my_keyboard_two)
                    .setBackgroundColor(Color.parseColor("#99000000"))
                    .setEverywhereCancelable(true)
                    .setOnLayoutInflatedListener { it, c ->
                        setupMyKeyboardGuideTwo(newbieGuideView, keyboardInfoBean, it, c)
                    }
            )
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller?) {
                    newbieGuideMyKeyboard = true
                }

                override fun onRemoved(controller: Controller?) {
                }
            })
            .show()
    }

    /**
     * Needs lastViewPageView as the anchor and is blocked while another queued guide is showing.
     * The guide is built with build() so that showing can be gated by alive afterwards.
     */
    fun showPictureChatGuide(bean: PictureChatBean, lastViewPageView: View?) {
        if (activity == null || lastViewPageView == null || newbieShowing || newbieGuidePictureChat) return
        val isPictureChatGuideShowed: Boolean =
            MMKVUtil.getInformation("key_new_bie_picture_chat_showed", false)
        if (isPictureChatGuideShowed) {
            newbieGuidePictureChat = true
            return
        }

        val newbieGuideView = this
        controller =
            NewbieGuide.with(activity)
                .setLabel("newbieGuidePictureChat")
                .setShowCounts(1)//设置可以显示引导的次数
                .alwaysShow(false)//总是显示，调试时可以打开
                .addGuidePage(
                    GuidePage()
                        .setLayoutRes(R.layout.newbie_guide_picture_chat)
                        .setBackgroundColor(Color.parseColor("#99000000"))
                        .setEverywhereCancelable(true)
                        .setOnLayoutInflatedListener { it, c ->
                            setupPictureChatGuide(bean, lastViewPageView, newbieGuideView, it, c)
                        }
                )
                .setOnGuideChangedListener(object : OnGuideChangedListener {
                    override fun onShowed(controller: Controller?) {
                        newbieGuidePictureChat = true
                    }

                    override fun onRemoved(controller: Controller?) {
                        // Cleared before the listener runs, so a listener that starts the next
                        // queued guide is not blocked by this one.
                        newbieShowing = false
                        picChatShowedListener?.invoke()
                    }
                })
                .build()
        // The early return has already ruled out newbieShowing, so in practice alive decides
        // whether the guide is shown now or only stored.
        if (alive && !newbieShowing) {
            newbieShowing = true
            controller?.show()
        }
    }

    /**
     * Same queued pattern as the picture-chat guide, but with the library show count set to 10
     * instead of 1. The MMKV flag and the in-memory flag still stop repeats.
     */
    fun showSubjectGuide(
        tutorialsViewPageBean: TutorialsViewPageBean,
        itemWidth: Int,
        lastViewPageView: View?
    ) {
        if (activity == null || lastViewPageView == null || newbieShowing || newbieGuideSubject) return
        val isSubjectGuideShowed: Boolean = MMKVUtil.getInformation("key_new_bie_subject_showed", false)
        if (isSubjectGuideShowed) {
            newbieGuideSubject = true
            return
        }
        val newbieGuideView = this
        controller =
            NewbieGuide.with(activity)
                .setLabel("newbieGuideSubject")
                .setShowCounts(10)//设置可以显示引导的次数
                .alwaysShow(false)//总是显示，调试时可以打开
                .addGuidePage(
                    GuidePage()
                        .setLayoutRes(R.layout.newbie_guide_subject)
                        .setBackgroundColor(Color.parseColor("#99000000"))
                        .setEverywhereCancelable(true)
                        .setOnLayoutInflatedListener { it, c ->
                            setupSubjectGuide(
                                newbieGuideView,
                                tutorialsViewPageBean,
                                itemWidth,
                                lastViewPageView,
                                it,
                                c
                            )
                        }
                )
                .setOnGuideChangedListener(object : OnGuideChangedListener {
                    override fun onShowed(controller: Controller?) {
                        newbieGuideSubject = true
                    }

                    override fun onRemoved(controller: Controller?) {
                        newbieShowing = false
                        subjectShowedListener?.invoke()
                    }
                })
                .build()
        if (alive && !newbieShowing) {
            newbieShowing = true
            controller?.show()
        }
    }

    /**
     * Sizes and fills the tutorial card copy. The image height follows the bean's aspect ratio,
     * with 500 by 800 used when either dimension is 0. For example, an itemWidth of 480 with no
     * size gives 480 * 800 / 500 = 768. When the cover is empty, the image size and the
     * recommend-style margins are left untouched.
     */
    @SuppressLint("SetTextI18n")
    fun bindSubjectItem(
        bean: TutorialsViewPageBean,
        layoutSwipeSubject: ItemNewTutorialsBinding?,
        context: Context,
        itemWidth: Int
    ) {
        layoutSwipeSubject ?: return
        val cover = bean.cover
        if (!TextUtils.isEmpty(cover)) {
            val lp = layoutSwipeSubject.image.layoutParams
            //宽高未配置时使用默认比例
            var imageWidth = bean.width
            var imageHeight = bean.height
            if (bean.width == 0 || bean.height == 0) {
                imageWidth = 500
                imageHeight = 800
            }
            // Multiplying before dividing keeps integer precision; 480 * 300 / 1000 gives 144,
            // where 480 * (300 / 1000) would give 0.
            lp.height = itemWidth * imageHeight / imageWidth
            layoutSwipeSubject.image.layoutParams = lp
            // Receives the bean's source height, or 800 by default, not the computed pixel height.
            // The comparison in setBindingSize is therefore between the item width in pixels and
            // that source value.
            setBindingSize(layoutSwipeSubject, imageHeight, itemWidth)
            GlideUtils.loadImageView(context, cover, layoutSwipeSubject.image)
        }
        val readNum = bean.readNum
        val title = bean.title
        layoutSwipeSubject.isVideo = bean.type == "video" //显示视频布局
        // A value of 0 selects the recommend layout, with title and bare count. Any other value
        // shows the title with the count followed by 阅读.
        if (bean.isRecommend == 0) {
            //推荐样式布局
            layoutSwipeSubject.isRecommend = true
            layoutSwipeSubject.tvRecommendContent.text = title
            layoutSwipeSubject.tvRecommendReadCount.text = formatNum(readNum)
        } else {
            layoutSwipeSubject.isRecommend = false
            layoutSwipeSubject.tvReadCount.text = formatNum(readNum) + "阅读"
            layoutSwipeSubject.tvTitle.text = title
        }
        layoutSwipeSubject.executePendingBindings()
    }

    /**
     * Changes only the recommend-style title, content and count views, and only when width exceeds
     * imageHeight. For example, width 480 with imageHeight 300 gets the compact margins and
     * smaller text; 480 with 800 keeps the layout's own. setMargins takes raw pixel values here,
     * not dp.
     */
    fun setBindingSize(binding: ItemNewTutorialsBinding, imageHeight: Int, width: Int) {
        if (imageHeight > 0) {
            val lpTitle = binding.tvRecommendTitle.layoutParams as RelativeLayout.LayoutParams
            val lpRecommend =
                binding.tvRecommendContent.layoutParams as RelativeLayout.LayoutParams
            val lpCount = binding.flReadCount.layoutParams as RelativeLayout.LayoutParams
            if (width > imageHeight) { //宽大于图片高度时按狭长样式配置
                lpTitle.setMargins(11, 22, 0, 0)
                lpRecommend.setMargins(0, 7, 11, 0)
                lpCount.setMargins(0, 0, 0, 22)
                binding.tvRecommendTitle.layoutParams = lpTitle
                binding.tvRecommendContent.layoutParams = lpRecommend
                binding.flReadCount.layoutParams = lpCount
                binding.tvRecommendTitle.textSize = 17f
                binding.tvRecommendContent.textSize = 13f
            }
        }
    }

    /**
     * Shows immediately, regardless of alive and newbieShowing. The page cannot be dismissed by
     * tapping elsewhere, so it stays until callback's receiver removes the controller.
     * guideListener runs on removal.
     */
    fun showExperienceGuide(
        guideListener: (() -> Unit)? = null,
        callback: (controller: Controller) -> Unit
    ) {
        if (activity == null || view == null || newbieGuideExperience) return
        val isExperienceGuideShowed: Boolean =
            MMKVUtil.getInformation("key_new_bie_experience_showed", false)
        if (isExperienceGuideShowed) {
            newbieGuideExperience = true
            return
        }
        val newbieGuideView = this
        controller = NewbieGuide.with(activity)
            .setLabel("newbieGuideExperience")
            .setShowCounts(1)//设置可以显示引导的次数
            .alwaysShow(false)//总是显示，调试时可以打开
            .addGuidePage(
                GuidePage()
                    .setLayoutRes(R.layout.newbie_guide_experience)
                    .setBackgroundColor(Color.parseColor("#99000000"))
                    .setEverywhereCancelable(false)
                    .setOnLayoutInflatedListener { view, layer ->
                        setupExperienceGuide(newbieGuideView, callback, view, layer)
                    }
            )
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller?) {
                    newbieGuideExperience = true
                }

                override fun onRemoved(controller: Controller?) {
                    guideListener?.invoke()
                }
            })
            .build()
        controller?.show()
    }

    @SuppressLint("SetTextI18n")
    fun bindPersonalCategory(relativeView: View, bean: CategoryInfoBean?) {
        val ivPersonal = relativeView.findViewById<RoundedImageView>(R.id.iv_personal)
        val tvName = relativeView.findViewById<TextView>(R.id.tv_name)
        val ivVipTag = relativeView.findViewById<ImageView>(R.id.iv_vip_tag)
        val tvPrompt = relativeView.findViewById<TextView>(R.id.tv_prompt)
        val tvUseCount = relativeView.findViewById<TextView>(R.id.tv_use_count)
        val viewSpace = relativeView.findViewById<View>(R.id.view_space)
        ivVipTag.visibility = View.GONE
        viewSpace.visibility = View.GONE
        val context = relativeView.context
        bean?.run {
            val image = avatar
            // TextUtils.isEmpty is true for null, so the !! is reached only when avatar is
            // non-null and non-empty.
            if (!TextUtils.isEmpty(image)) GlideUtils.loadImageView(context, image!!, ivPersonal)
            tvName.text = name
            tvPrompt.apply {
                text = prompt
                ellipsize = TextUtils.TruncateAt.END
            }
            val mUseNum = useNum
            // Counts of 10000 or more are shown in units of ten thousand with at most one decimal.
            // For example, 12345 gives 1.2 and 150000 gives 15, each followed by w人使用. Lower
            // counts are printed whole, as in 9999人使用. The default-locale NumberFormat decides the
            // separators.
            if (mUseNum >= 10000) {
                val numberFormat = NumberFormat.getInstance()
                numberFormat.maximumFractionDigits = 1
                tvUseCount.text = numberFormat.format(mUseNum / 10000.0) + "w人使用"
            } else {
                tvUseCount.text = "${mUseNum}人使用"
            }
        }
    }

    /**
     * Queued the same way as the picture-chat guide. The builder is kept in a local first, and
     * only the built controller is stored. callback runs from the card click after the guide is
     * removed, not from onRemoved.
     */
    fun showPersonalGuide(
        bean: CategoryInfoBean?,
        itemWidth: Int,
        lastViewPageView: View?,
        callback: () -> Unit
    ) {
        if (activity == null || lastViewPageView == null || newbieShowing || newbieGuidePersonal) return
        val isPersonalGuideShowed: Boolean = MMKVUtil.getInformation("key_new_bie_personal_showed", false)
        if (isPersonalGuideShowed) {
            newbieGuidePersonal = true
            return
        }
        val newbieGuideView = this
        val newbieManager = NewbieGuide.with(activity)
            .setLabel("newbieGuidePersonal")
            .setShowCounts(10)//设置可以显示引导的次数
            .alwaysShow(false)//总是显示，调试时可以打开
            .addGuidePage(
                GuidePage()
                    .setLayoutRes(R.layout.newbie_guide_personal_setting_one)
                    .setBackgroundColor(Color.parseColor("#99000000"))
                    .setEverywhereCancelable(true)
                    .setOnLayoutInflatedListener { it, c ->
                        setupPersonalGuide(
                            lastViewPageView,
                            itemWidth,
                            newbieGuideView,
                            bean,
                            callback,
                            it,
                            c
                        )
                    }
            )
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller?) {
                    newbieGuidePersonal = true
                }

                override fun onRemoved(controller: Controller?) {
                    newbieShowing = false
                    personalShowedListener?.invoke()
                }
            })
        controller = newbieManager.build()
        if (alive && !newbieShowing) {
            newbieShowing = true
            controller?.show()
        }
    }

    /**
     * First step of the walk-through inside the input method, where flag true means the in-app
     * experience flow and false means use in another app. It works on the supplied guideView
     * without NewbieGuide: it records exposure, puts the sample reply text into the paste tip and
     * the keyboard tip, and hides the paste icon and multiEditText. Tapping rlContainer records
     * the click, hides this step and moves to showSoftKeyboardGuide.
     */
    fun showGuideKeyboard(
        flag: Boolean,
        inputService: InputService,
        multiEditText: ImageView?,
        tvKeyboardTips: TextView?,
        flKeyboardContainer: FrameLayout?,
        guideView: View
    ) {
        flKeyboardContainer ?: return
        if (newbieGuideKeyboard) return
        val code = if (flag) POSITION_NAME_IN_EXPERIENCE else POSITION_NAME_OUT_KEYBOARD
        val tips = if (flag) "APP内引导2-粘贴" else "APP外引导1-粘贴"
        trackGuide(false, code, tips)
        val viewPaste = guideView.findViewById<ImageView>(R.id.iv_paste)
        val viewPasteTip = guideView.findViewById<TextView>(R.id.tv_paste_tip)
        val rlContainer = guideView.findViewById<RelativeLayout>(R.id.rl_container)
        val layoutTip = guideView.findViewById<View>(R.id.layout_paste_tip)
        val viewHand = guideView.findViewById<ImageView>(R.id.iv_hand)
        val tvTip = layoutTip.findViewById<TextView>(R.id.tv_tip)
        val tvKnow = layoutTip.findViewById<RoundedTextView>(R.id.tv_know)
        val ivNewbieLogoRight = layoutTip.findViewById<ImageView>(R.id.iv_newbie_logo_right)
        val ivArrowLeft = layoutTip.findViewById<ImageView>(R.id.iv_arrow_left)
        ivNewbieLogoRight.visibility = View.VISIBLE
        ivArrowLeft.visibility = View.VISIBLE
        AnimUtil.breathAnim(viewHand)
        val context = guideView.context
        val text = context.getString(R.string.str_my_keyboard_paste_tip)
        tvTip.text = text
        tvKnow.text = "下一步"
        var tips2 = "我想你了"
        // Uses the same selection as the experience page, so the pasted sample matches the message
        // the user copied earlier. It also falls back the same way to the first element or to the
        // default text.
        GlobalConfig.configBean?.quesExample?.apply {
            // 取最后一条带提示语的多条消息示例
            var index = 0
            forEachIndexed { i, example ->
                if (example.messageType == QuesExampleBean.LEFT_MORE_MESSAGE && !example.tips.isNullOrEmpty()) {
                    index = i
                }
            }
            tips2 = getOrNull(index)?.tips?.firstOrNull() ?: tips2
        }
        viewPaste.visibility = View.GONE
        viewPasteTip.text = tips2

        multiEditText?.visibility = View.GONE
        tvKeyboardTips?.text = tips2

        rlContainer.setOnClickListener {
            trackGuide(true, code, tips)
            viewHand.clearAnimation()
            rlContainer.visibility = View.GONE
            showSoftKeyboardGuide(
                context,
                guideView,
                flKeyboardContainer,
                inputService,
                flag
            )
        }


    }

    /**
     * Second step: it reveals rl_personal and labels it from the first guideAutoReply entry whose
     * gender matches the user's, defaulting to 男. If the config list is non-empty but nothing
     * matches, the name keeps its layout text and no reply is set, so a tap skips straight to the
     * send step. With a reply, the tap commits the text through the service's current input
     * connection and continues to the send step through the callback from showNextGuideCallback.
     */
    private fun showSoftKeyboardGuide(
        context: Context,
        guideView: View,
        flKeyboardContainer: FrameLayout,
        service: InputService,
        flag: Boolean
    ) {
        val code = if (flag) POSITION_NAME_IN_EXPERIENCE else POSITION_NAME_OUT_KEYBOARD
        val tips = if (flag) "APP内引导3-人设" else "APP外引导2-人设"
        trackGuide(false, code, tips)
        val rlPersonal = guideView.findViewById<RelativeLayout>(R.id.rl_personal)
        val ivPersonalHand = guideView.findViewById<ImageView>(R.id.iv_personal_hand)
        val layoutTip = guideView.findViewById<View>(R.id.layout_personal_tip)
        val tvTip = layoutTip.findViewById<TextView>(R.id.tv_tip)
        val tvKnow = layoutTip.findViewById<RoundedTextView>(R.id.tv_know)
        val ivNewbieLogoRight = layoutTip.findViewById<ImageView>(R.id.iv_newbie_logo_right)
        val ivArrowLeft = layoutTip.findViewById<ImageView>(R.id.iv_arrow_left)
        rlPersonal.visibility = View.VISIBLE
        ivNewbieLogoRight.visibility = View.VISIBLE
        ivArrowLeft.visibility = View.VISIBLE
        AnimUtil.breathAnim(ivPersonalHand)
        val text = context.getString(R.string.str_my_keyboard_reply_tip)
        tvTip.text = text
        tvKnow.text = "下一步"
        val ivEmoji = guideView.findViewById<ImageView>(R.id.iv_emoji)
        val tvKeyName = guideView.findViewById<TextView>(R.id.tv_key_name)
        val gender = GlobalConfig.userBean?.extra?.gender ?: "男"
        val guideAutoReply = GlobalConfig.configBean?.guideAutoReply
        var replyMessage: String? = null
        if (!guideAutoReply.isNullOrEmpty()) {
            val replyBean = guideAutoReply.firstOrNull { it.gender == gender }
            if (replyBean != null) {
                replyMessage = replyBean.reply
                tvKeyName.text = replyBean.personalName
                val personalEmoji = replyBean.personalEmoji
                if (!TextUtils.isEmpty(personalEmoji)) {
                    ivEmoji.visibility = View.VISIBLE
                    GlideUtils.loadImageView(context, personalEmoji, ivEmoji)
                }
            }
        } else {
            // Applies only when the config list is null or empty; no reply text exists then, so
            // the send step follows the tap directly.
            tvKeyName.text = if (gender == "男") "撩女生" else "高情商"
        }
        rlPersonal.setOnClickListener {
            trackGuide(true, code, tips)
            // Removes whatever guide this instance's controller last built, such as an experience
            // page that was only hidden.
            remove()
            ivPersonalHand.clearAnimation()
            if (isNullOrEmpty(replyMessage)) {
                rlPersonal.visibility = View.GONE
                showNextGuide(context, guideView, flKeyboardContainer, service, flag)
            } else {
                // Set before committing the reply, so a second tap during the commit cannot send
                // the reply again.
                rlPersonal.isClickable = false
                val cic = service.currentInputConnection
                if (flag) {
                    trackGuide(false, POSITION_NAME_IN_EXPERIENCE, "APP内引导4-结果输出")
                } else {
                    trackGuide(false, POSITION_NAME_OUT_KEYBOARD, "APP外引导3-结果输出")
                }
                // While the reply is being written, the container stops taking taps and drops its
                // dim. showNextGuide restores both.
                flKeyboardContainer.isClickable = false
                flKeyboardContainer.setBackgroundColor(Color.TRANSPARENT)
                rlPersonal.visibility = View.GONE
                InputUtil.commitText(
                    cic,
                    replyMessage,
                    showNextGuideCallback(rlPersonal, this, context, guideView, flKeyboardContainer, service, flag)
                )
            }
        }
    }

    /**
     * Called with false when a step appears and with true when it is tapped. The event name is
     * fixed, so steps are told apart only by positionName and targetName.
     */
    private fun trackGuide(flag: Boolean, positionName: String, targetName: String) {
        TrackUtil.onEventSC(
            flag,
            "APP功能引导",
            positionName,
            targetName
        )
    }

    /**
     * Bolds two phrases in the picture-chat tip. The span lengths 5 and 11 equal the character
     * counts of the searched phrases, brackets and comma included. If either phrase is missing,
     * indexOf returns -1 and setSpan throws, so the string resource has to contain both.
     */
    fun buildPictureChatTip(tip: String): SpannableString {
        val autoStart = tip.indexOf("「去生成」")
        val snapPhotoStart = tip.indexOf("上传照片，帮你分析结果")
        val spannableString = SpannableString(tip)
        //字体加粗
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            autoStart,
            autoStart + 5,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            snapPhotoStart,
            snapPhotoStart + 11,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Only ever turns the emoji view visible. When the emoji is empty, the layout's own visibility
     * stays as it was.
     */
    fun bindKeyboardItem(context: Context, keyboardInfoBean: KeyboardInfoBean, it: View) {
        val ivEmoji = it.findViewById<ImageView>(R.id.iv_emoji)
        val tvName = it.findViewById<TextView>(R.id.tv_name)
        tvName.text = keyboardInfoBean.name
        val emoji = keyboardInfoBean.emoji
        if (!isNullOrEmpty(emoji)) {
            ivEmoji.visibility = View.VISIBLE
            GlideUtils.loadImageView(context, emoji, ivEmoji)
        }
    }

    /**
     * Replaces the literal %1$s and %2$s markers in the unformatted string with image spans. The
     * first image is 15 dp wide at its intrinsic height, and the second is 15 dp square.
     * ALIGN_CENTER exists only from Android Q, so older versions align to the baseline. Each
     * marker must appear, or indexOf gives -1 and setSpan throws.
     */
    fun buildExperienceTip(
        tips: String,
        drawable1: Drawable?,
        drawable2: Drawable?
    ): SpannableString {
        drawable1?.setBounds(
            0,
            0,
            dp2px(15),
            drawable1.intrinsicHeight
        )
        drawable2?.setBounds(
            0,
            0,
            dp2px(15),
            dp2px(15)
        )
        val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DynamicDrawableSpan.ALIGN_CENTER
        } else {
            DynamicDrawableSpan.ALIGN_BASELINE
        }
        val spannableString = SpannableString(tips)
        //设置图片
        val span1 = drawable1?.let { ImageSpan(it, version) }
        val s1 = "%1\$s"
        val start1 = spannableString.indexOf(s1)
        spannableString.setSpan(span1, start1, start1 + s1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        //设置图片
        val span2 = drawable2?.let { ImageSpan(it, version) }
        val s2 = "%2\$s"
        val start2 = spannableString.indexOf(s2)
        spannableString.setSpan(span2, start2, start2 + s2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Puts one image span over the first occurrence of the two characters $s. size sets both sides
     * in dp, for example 12 for the add icon and 16 for the cut icon. The same alignment rule
     * applies as in buildExperienceTip, and a missing marker makes setSpan throw.
     */
    fun buildPersonalTip(
        tips: String,
        drawable1: Drawable?,
        size: Int
    ): SpannableString {
        drawable1?.setBounds(
            0,
            0,
            dp2px(size),
            dp2px(size)
        )
        val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DynamicDrawableSpan.ALIGN_CENTER
        } else {
            DynamicDrawableSpan.ALIGN_BASELINE
        }
        val spannableString = SpannableString(tips)
        //设置图片
        val span1 = drawable1?.let { ImageSpan(it, version) }
        val s1 = "\$s"
        val start1 = spannableString.indexOf(s1)
        spannableString.setSpan(span1, start1, start1 + s1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Final step: it shows the send tip, dims the keyboard container again and makes it take taps.
     * The step has two exits. Tapping the tip area ends the guide, and in the in-app flow it also
     * clears guideShowing on the current activity when that activity is GuideExperienceActivity.
     * Tapping the send area sends the editor action in the in-app flow, or only tracks the tap
     * otherwise. Both exits detach guideView and hide the container.
     */
    fun showNextGuide(
        context: Context,
        guideView: View,
        flKeyboardContainer: FrameLayout,
        service: InputService,
        flag: Boolean
    ) {
        val code = if (flag) POSITION_NAME_IN_EXPERIENCE else POSITION_NAME_OUT_KEYBOARD
        val tips = if (flag) "APP内引导5-结果发送" else "APP外引导4-结果发送"
        trackGuide(false, code, tips)
        val rlLastContainer = guideView.findViewById<RelativeLayout>(R.id.rl_last_container)
        val layoutSendTip = guideView.findViewById<View>(R.id.layout_send_tip)
        val ivArrowDown = layoutSendTip.findViewById<ImageView>(R.id.iv_arrow_down)
        val ivNewbieLogoRight = layoutSendTip.findViewById<ImageView>(R.id.iv_newbie_logo_right)
        val tvTip = layoutSendTip.findViewById<TextView>(R.id.tv_tip)
        val tvKnow = layoutSendTip.findViewById<RoundedTextView>(R.id.tv_know)
        val flSendContainer = guideView.findViewById<FrameLayout>(R.id.fl_send_container)
        rlLastContainer.visibility = View.VISIBLE
        ivArrowDown.visibility = View.VISIBLE
        ivNewbieLogoRight.visibility = View.VISIBLE

        // Same dim colour as the guide pages, undoing the transparency set while the reply was
        // committed.
        flKeyboardContainer.setBackgroundColor(Color.parseColor("#99000000"))
        flKeyboardContainer.isClickable = true
        val text = context.getString(R.string.str_my_keyboard_send_tip)
        tvTip.text = text
        tvKnow.text = "我知道了"
        rlLastContainer.setOnClickListener {
            if (flag) {
                trackGuide(
                    true,
                    POSITION_NAME_IN_EXPERIENCE,
                    "APP内引导4-发送引导点击"
                )
            }

            // The view is hidden, then detached, then its container is hidden, so nothing from the
            // guide stays drawn over the keyboard.
            guideView.visibility = View.GONE
            flKeyboardContainer.removeView(guideView)
            flKeyboardContainer.visibility = View.GONE

            if (flag) {
                // The cast gives null for any other current activity, so the flag is cleared only
                // when the experience screen is in front.
                val guideActivity =
                    ActivityManager.currentActivity() as? GuideExperienceActivity
                guideActivity?.let {
                    it.guideShowing = false
                }
            }
        }
        flSendContainer.setOnClickListener {
            if (flag) {
                trackGuide(
                    true,
                    POSITION_NAME_IN_EXPERIENCE,
                    "APP内引导5-发送按钮点击"
                )
                // Asks the focused editor to perform its send action, as if the keyboard's send
                // key had been pressed.
                service.currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND)
            } else {
                trackGuide(
                    true,
                    POSITION_NAME_OUT_KEYBOARD,
                    "APP外引导3-结果发送"
                )
            }
            guideView.visibility = View.GONE
            flKeyboardContainer.removeView(guideView)
            flKeyboardContainer.visibility = View.GONE
        }
    }

    /**
     * Wraps the send step in a lambda so the commit in showSoftKeyboardGuide can continue the flow
     * through it. rlPersonal is disabled again before moving on, so the personal step cannot fire
     * a second time.
     */
    private fun showNextGuideCallback(
        rlPersonal: RelativeLayout,
        newbieGuideView: NewbieGuideView,
        context: Context,
        guideView: View,
        flKeyboardContainer: FrameLayout,
        service: InputService,
        flag: Boolean
    ): () -> Unit {
        return {
            rlPersonal.isClickable = false
            newbieGuideView.showNextGuide(
                context,
                guideView,
                flKeyboardContainer,
                service,
                flag
            )
        }
    }

}
