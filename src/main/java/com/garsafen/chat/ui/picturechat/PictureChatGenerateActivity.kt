/*
 * Shows an analysis and a suggested topic for one picture within a chosen chat scene, with parts
 * of the result blurred and locked for users without a subscription. On start it reads the scene
 * bean and the image path and URL, then shows a compressed copy of the image and the loading view.
 * It then calls requestAnalysis, which uploads the image first through uploadImage2 when no URL
 * exists. Responses go through showResult into the data-binding variables. After each response,
 * refreshLockState works out resultLocked and topicLocked from GlobalConfig and lastFree, and
 * these two flags control copying and the copy-guide bubble. Picking a new photo restarts the
 * flow, and onResume asks for the analysis again when the user has become VIP while the result is
 * locked.
 */
package com.garsafen.chat.ui.picturechat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.logD
import com.garsafen.base.utils.screenHeight
import com.garsafen.base.utils.screenWidth
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.R
import com.garsafen.chat.databinding.ActivityPictureChatGenerateBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.extend.copyContentToClipBoard
import com.garsafen.chat.ui.WrapTakePhotoActivity
import com.garsafen.chat.ui.subscribe.SubscribeActivity
import com.garsafen.chat.utils.AnimUtil
import com.garsafen.chat.view.blurview.BlurAlgorithm
import com.garsafen.chat.view.blurview.RenderEffectBlur
import com.garsafen.chat.view.blurview.RenderScriptBlur

import java.io.File

import kotlin.math.abs

import org.devio.takephoto.compress.luban.LuBanHelper
import org.devio.takephoto.model.TResult

class PictureChatGenerateActivity : WrapTakePhotoActivity<ActivityPictureChatGenerateBinding, PictureViewModel>() {

    /**
     * Remote URL of the image. When it is null or empty, the image must be uploaded before
     * analysis. It is cleared when an upload fails and when a new photo is picked while the result
     * is locked.
     */
    private var imageUrl: String? = null
    private var imagePath: String? = null
    /**
     * Scene data from the intent. showResult overwrites its analysis, topic and lock fields, and
     * the layout binds to it.
     */
    var chatBean: PictureChatBean? = null
    private var chatName: String? = null
    private var chatId: Int = 0
    /**
     * Set only by refreshLockState. While it is true, tvCopy copies nothing and a newly picked
     * photo gets the placeholder result instead of a server request.
     */
    private var resultLocked = false //锁住聊天回复
    private var topicLocked = false //锁住话题
    private var topicTyped = false //是否输入过话题，是否显示引导气泡
    /**
     * Cleared at the start of every analysis response. It is set when a successful response
     * reports zero free uses left, which means this request used the last free one. The current
     * result then stays unlocked although the free count is now 0.
     */
    private var lastFree = false
    /**
     * Starts false and is updated only in onResume's re-request branch.
     */
    private var wasVip = false

    override fun getLayoutId(): Int {
        // Status-bar styling is applied here because this hook runs before the layout is inflated.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_picture_chat_generate
    }

    private fun setupTitleBar() {
        mDataBinding.titleBar.apply {
            setTitleBarBackgroundColor("#00000000")
            setTitleTextColor(R.color.black)
            setTitleTextSize(24f)
            titleView.typeface = Typeface.DEFAULT_BOLD
            setTitle(chatName ?: "识图找话题")
            setSubmitButtonText("我的结果")
            submitButtonText.setTextColor(resources.getColor(R.color.theme_font_hint_color))
            submitButtonText.setTextSize(15f)
            setSubmitOnClick {
                PictureChatResultListActivity.start(this@PictureChatGenerateActivity)
            }
            setBackOnClick {
                finishAfterTransition()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupListeners() {
        mDataBinding.apply {
            // Opens the picker for one image. The choice arrives in takeSuccess.
            tvBtn.setOnClickListener {
                TrackUtil.onEventSC(true, "图聊", "场景对应结果页再来一张按钮", chatBean?.name)
                getTakePhoto()?.onPickMultiple(1)
            }
            // Tapping the empty or error view retries the whole upload-and-analysis flow, but only
            // while emptyView.clickEnable allows it.
            emptyView.registerOnClickListener {
                requestAnalysis()
            }
            tvCopy.setOnClickListener {
                val analysis = chatBean?.analysis
                val topic = chatBean?.topic
                if (!resultLocked) { //没锁住才能复制
                    if (!analysis.isNullOrEmpty() || !topic.isNullOrEmpty()) {
                        // The topic part is left out while the topic is locked, so the text is
                        // then only "analysisTitle\nanalysis".
                        val copyContent = "${chatBean?.analysisTitle}\n${analysis}" + if (!topicLocked) {
                            "\n${chatBean?.topicTitle}\n${topic}"
                        } else { "" }
                        copyContentToClipBoard(copyContent)
                    }
                }
            }
            inLlAnalysis.tvCopy.setOnClickListener {
                copyContentToClipBoard(chatBean?.topic)
            }
            // Both unlock buttons share one handler, so they share its anti-shake check and
            // tracking event.
            inLlAnalysis.tvResultUnlock.setOnClickListener {
                inLlAnalysis.tvTopicUnlock.performClick()
            }
            //立即解锁
            inLlAnalysis.tvTopicUnlock.setOnClickListener {
                // When checkAntiShake returns true, the repeated tap is dropped.
                if (checkAntiShake(it.id)) return@setOnClickListener
                TrackUtil.onEventSC(true, "图聊", "图聊会员解锁按钮", chatBean?.name)
                SubscribeActivity.start(this@PictureChatGenerateActivity, "pc_unlock_btn")
            }
        }
    }

    private fun showCopyGuide() {
        mDataBinding.apply {
            val outRect = Rect()
            // The next lines scroll so the topic text sits above a bottom band of 68dp. At 3px per
            // dp on a 2000px screen, the limit is 1796. With outRect.top at 1700, topSafePadding
            // is 1730; the gap of 66 is at most 150, so the view scrolls by |1730+300−1796| = 234.
            inLlAnalysis.tvOpenTopic.getGlobalVisibleRect(outRect)

            val rawTopSafePadding = dp2px(10)
            val rawBottomSafePadding = screenHeight - dp2px(68)

            val topSafePadding = outRect.top + rawTopSafePadding
            val bottomSafePadding = rawBottomSafePadding
            val contentToPadding = abs(topSafePadding - bottomSafePadding)
            if ((topSafePadding >= bottomSafePadding) || (contentToPadding <= dp2px(50))) {
                val needScrollOffset = abs(topSafePadding + dp2px(100) - rawBottomSafePadding)
                svContent.smoothScrollBy(0, needScrollOffset)
            }

            inLlAnalysis.ivFinger.apply {
                visibility = View.VISIBLE
                AnimUtil.breathAnim(this)
            }

            inLlAnalysis.includeTip.apply {
                tvTips.text = getString(R.string.str_pic_chat_generate_copy_tip)
                ivArrowDown.visibility = View.VISIBLE
                val perfectHeight = AnimUtil.unDisplayViewHeight(rlContainer)
                AnimUtil.showViewWithAnim(rlContainer, 300L, perfectHeight)
                // Saved as soon as the bubble is shown, so maybeShowCopyGuide never shows it
                // again.
                MMKVUtil.setInformation("key_pic_chat_copy_tips_showed", true)

                // After 3 seconds, the bubble and the finger animation are hidden again.
                tvPictureChatFont.postDelayed({
                    AnimUtil.hideViewWithAnim(rlContainer, 300L, perfectHeight)
                    inLlAnalysis.includeTip.rlContainer.visibility = View.GONE
                    inLlAnalysis.ivFinger.clearAnimation()
                    inLlAnalysis.ivFinger.visibility = View.GONE
                }, 3000)
            }
        }
    }

    fun setupBlur() {
        val blurAlgorithm = createBlurAlgorithm()
        mDataBinding.inLlAnalysis.apply {
            // Both blur overlays sample llRoot through one shared algorithm instance with radius
            // 5.
            blurResult.setupWith(mDataBinding.llRoot, blurAlgorithm)
                .setBlurRadius(5f)
            blurTopic.setupWith(mDataBinding.llRoot, blurAlgorithm)
                .setBlurRadius(5f)
        }
    }

    private fun createBlurAlgorithm(): BlurAlgorithm {
        // RenderEffect is used on API 31 and above; older versions fall back to RenderScript.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(this)
        }
    }

    private fun readIntentExtras() {
        try {
            // A missing or wrong extra makes the cast throw, which leaves chatBean null. finish()
            // does not end this method, so the lines below still run and fall back to 0 and null.
            chatBean = intent.getSerializableExtra("et_bean") as PictureChatBean
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (chatBean == null) {
            ToastUtils.showShort("数据异常")
            finish()
        }
        chatId = chatBean?.id ?: 0
        chatName = chatBean?.name
        imageUrl = intent.getStringExtra("et_img_url")
        imagePath = intent.getStringExtra("et_img_path")
    }

    private fun showLoadingState() {
        mDataBinding.emptyView.apply {
            setPagSize(171, 60)
            showLoading()
            setLoadingDescription("图片分析中...")
        }
    }

    override fun initView() {
        readIntentExtras()
        compressImage()

        setupTitleBar()
        setupListeners()

        showLoadingState()
        showLoadingState()
        setupBlur()

        mDataBinding.isLoading = true
        // This call either analyses the image right away or uploads it first.
        requestAnalysis()
    }

    private fun compressImage() {
        // Does nothing when there is no local path. If compression fails, the uncompressed file is
        // shown instead.
        imagePath?.let {
            val luBanHelper = LuBanHelper()
            luBanHelper.compressOne(this, File(it), object : LuBanHelper.LuBanCompressListener {
                override fun onSuccess(file: File?) {
                    file?.absolutePath?.let { filePath ->
                        loadImage(filePath)
                    }
                }

                override fun onError(e: Throwable?) {
                    imagePath?.let { filePath ->
                        loadImage(filePath)
                    }
                }
            })
        }
    }

    private fun loadImage(imagePath: String) {
        GlideUtils.loadUrl(imagePath) { bitmap ->
            val defaultWidth = screenWidth - dp2px(15)
            // The height keeps the bitmap's aspect ratio. For example, with a 1080px screen and
            // 15dp equal to 45px, the width is 1035, so an 800×600 bitmap gets a height of
            // 1035/800×600 = 776.
            val defaultHeight = (defaultWidth.toFloat() / bitmap.width * bitmap.height).toInt()
            val lp = mDataBinding.ivImg.layoutParams as ConstraintLayout.LayoutParams
            lp.width = defaultWidth
            lp.height = defaultHeight
            mDataBinding.ivImg.layoutParams = lp
            mDataBinding.ivImg.setImageBitmap(bitmap)
            scrollToBottomDelayed()
        }
    }

    private fun scrollToBottomDelayed() {
        // The short delay lets the resized image be laid out before the view scrolls.
        mDataBinding.svContent.postDelayed({
            scrollToBottom()
        }, 15)
    }

    private fun scrollToBottom() {
        mDataBinding.svContent.apply {
            scrollTo(0, measuredHeight)
        }
    }

    /**
     * Once uploadImage2 has obtained a URL, it calls back into this method.
     */
    private fun requestAnalysis() {
        if (imageUrl.isNullOrEmpty()) {
            uploadImage2()
            return
        }
        mDataBinding.isLoading = true
        mDataBinding.showResult = false
        TrackUtil.onEventSC(false, "图聊", "各个场景分析请求", chatBean?.name)
        mViewModel.analysisResult(chatId, imageUrl)
            .observe(this) { bean ->
                lastFree = false
                mDataBinding.emptyView.dismissLoading()
                mDataBinding.emptyView.setNoDataHint("解析失败")
                chatBean?.isLocked = bean.isLocked

                // Any non-zero code ends loading and turns off retry on the empty view; code 212
                // turns retry back on below.
                if (bean.responseCode != 0) {
                    mDataBinding.apply {
                        emptyView.clickEnable = false
                        isLoading = false
                    }
                }

                when (bean.responseCode) {
                    0 -> {
                        // The user's free count and VIP type are refreshed from the server. A
                        // count of 0 here marks this request as the last free one.
                        GlobalConfig.userBean?.pictureChatFree = bean.pictureFreeTimes //刷新用户次数
                        GlobalConfig.userBean?.vipType = bean.vipType                 //刷新用户会员状态
                        if (bean.pictureFreeTimes == 0) {
                            lastFree = true
                        }
                        showResult(bean)
                        TrackUtil.onEventSC(false, "图聊", "各个场景分析结果展示", "${chatBean?.analysisTitle}${bean.analysis}${chatBean?.topicTitle}${bean.topic}}")
                    }
                    // The local state is corrected, and a fixed sample result is shown.
                    // refreshLockState then sees a free count of 0 with lastFree false, so the
                    // result is locked unless GlobalConfig.checkIsVip still reports VIP.
                    209 -> { //用户免费图聊次数用完
                        GlobalConfig.userBean?.vipType = 0         //本地修正会员状态
                        GlobalConfig.userBean?.pictureChatFree = 0 //本地修正次数
                        showFreeQuotaExhausted()
                    }
                    // Codes 1, 211 and 212 show the server message on the empty view; only 212
                    // lets the user retry.
                    1 -> {
                        mDataBinding.emptyView.apply {
                            setNoDataHint(bean.responseMsg.toString())
                        }
                    }
                    211 -> {
                        mDataBinding.emptyView.apply {
                            setNoDataHint(bean.responseMsg.toString())
                        }
                    }
                    212 -> {
                        mDataBinding.emptyView.apply {
                            setNoDataHint(bean.responseMsg.toString())
                            clickEnable = true
                        }
                    }
                }

                // Runs after every response, including codes that have no branch above.
                refreshLockState() //返回结果，刷新锁状态
            }
    }

    /**
     * Clears the old analysis and topic, then uploads the local image. An empty returned URL shows
     * the message, and code 210 also turns off retry. A URL leads straight into requestAnalysis.
     */
    private fun uploadImage2() {
        mDataBinding.isLoading = true
        mDataBinding.showResult = false
        mDataBinding.emptyView.clickEnable = true
        chatBean?.analysis = null
        chatBean?.topic = null
        mViewModel.uploadImage(imagePath).observe(this) {
            imageUrl = it.imageUrl
            uploadCode = it.code
            if (imageUrl.isNullOrEmpty()) { //如果图片解析失败
                mDataBinding.apply {
                    isLoading = false
                }
                imageUrl = null
                mDataBinding.emptyView.setNoDataHint(it.msg ?: "图片解析失败")
                mDataBinding.emptyView.dismissLoading()
                if (uploadCode == 210) { //按钮不可点
                    mDataBinding.emptyView.clickEnable = false
                }
            } else {
                requestAnalysis()
            }
        }
    }

    /**
     * Code of the latest upload response; it is read only inside the upload callback.
     */
    var uploadCode = 0

    /**
     * Keeps the loading state for 1.5 seconds, then shows the sample result without contacting the
     * server.
     */
    private fun showDelayedResult() {
        mDataBinding.showResult = false
        mDataBinding.isLoading = true
        mDataBinding.emptyView.postDelayed({
            showFreeQuotaExhausted()
        }, 1500)
    }

    private fun showFreeQuotaExhausted() {
        // Fixed sample content that is shown when no real result may be displayed; its lock field
        // keeps the bean's default.
        val defaultRes = PictureChatResultBean()
        defaultRes.analysis =
            "从社交主页截图可以看出，这位女生喜欢可爱的卡通形象，头像是一个躺在荷叶上的小熊猫"
        defaultRes.topic =
            "我们可以尝试通过共同兴趣或者用轻松幽默的语气接近她"
        ToastUtils.showShort("您的免费图聊次数已用完，可订阅会员获取无限次图聊次数")
        showResult(defaultRes)
    }

    /**
     * Copies the result into chatBean, then hides the empty view and rebinds the bean so the
     * layout updates.
     */
    private fun showResult(result: PictureChatResultBean) {
        mDataBinding.apply {
            emptyView.visibility = View.GONE
            showResult = true
            isLoading = false
            chatBean?.let {
                it.topic = result.topic
                it.analysis = result.analysis
                it.isLocked = result.isLocked
            }
            bean = chatBean
        }
    }

    /**
     * Only the first picked image is used. If the result is locked, imageUrl is cleared so that a
     * later requestAnalysis uploads the new photo.
     */
    override fun takeSuccess(result: TResult) {
        val images = result.images
        if (images != null && images.isNotEmpty()) {
            val image = images[0]
            val originalPath = image.originalPath
            if (originalPath.isNullOrBlank()) {
                ToastUtils.showShort("图片加载失败")
                return
            }
            imagePath = originalPath
            compressImage()
            /**
             * 开始生成新的场景
             */
            //显示加载中
            mDataBinding.emptyView.setVisibility(View.VISIBLE)
            mDataBinding.emptyView.showLoading()
            if (resultLocked) { //结果锁定时延迟展示默认结果
                imageUrl = null
                showDelayedResult()
            } else {
                uploadImage2()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Behaves the same as the title bar's back button, so the exit transition also runs
            // for the back key.
            finishAfterTransition()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 刷新查看结果和话题的锁按钮状态
     */
    private fun refreshLockState() {
        // VIP unlocks both parts. Otherwise the result is locked when the free count is 0 or the
        // user is unknown, unless lastFree is set, and the topic is locked when chatBean.isLocked
        // is 0. For example, a non-VIP whose last free use just ended (count 0, lastFree true)
        // sees the result, and sees the topic only if isLocked is not 0.
        if (GlobalConfig.checkIsVip()) {
            resultLocked = false
            topicLocked = false
        } else {
            resultLocked = (GlobalConfig.userBean?.pictureChatFree ?: 0) == 0 && !lastFree
            topicLocked = chatBean?.isLocked == 0
        }
        logD("resultLocked:${resultLocked},   topicLocked:${topicLocked}  isLastFree: $lastFree")
        mDataBinding.apply {
            resultLock = resultLocked
            topicLock = topicLocked
        }

        if (resultLocked || topicLocked) {
            TrackUtil.onEventSC(false, "图聊", "图聊会员解锁按钮", chatBean?.name)
        }

        // If topic text has already appeared, the guide check runs now. Otherwise each call
        // attaches a TextWatcher that waits for the first non-empty text.
        if (topicTyped) {
            maybeShowCopyGuide()
        } else {
            mDataBinding.inLlAnalysis.tvOpenTopic.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    if (s.isNotEmpty()) {
                        topicTyped = true
                        maybeShowCopyGuide()
                    }
                }
            })
        }
    }

    private fun maybeShowCopyGuide() {
        // The guide appears only if it was never shown, the topic has text and nothing is locked.
        // It is posted so that tvOpenTopic's on-screen position is measured by then.
        if (!MMKVUtil.getInformation("key_pic_chat_copy_tips_showed", false) && topicTyped && !resultLocked && !topicLocked) {
            mDataBinding.inLlAnalysis.tvOpenTopic.post {
                showCopyGuide()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val isVip = GlobalConfig.checkIsVip()
        // The analysis is requested again only when the user has just become VIP while the result
        // is locked. Every other resume only recomputes the lock state.
        if (wasVip != isVip && isVip && resultLocked) {
            mDataBinding.emptyView.visibility = View.VISIBLE
            mDataBinding.emptyView.showLoading()
            requestAnalysis()
            scrollToBottomDelayed()
            wasVip = GlobalConfig.checkIsVip()
        } else {
            refreshLockState()
        }
    }

    companion object {
        /**
         * The extra keys must match the ones read in readIntentExtras.
         */
        fun start(activity: Activity?, bean: PictureChatBean?, imgUrl: String, imgPath: String) {
            activity?.startActivity(
                Intent(activity, PictureChatGenerateActivity::class.java)
                    .putExtra("et_bean", bean)
                    .putExtra("et_img_url", imgUrl)
                    .putExtra("et_img_path", imgPath)
            )
        }
    }
}
