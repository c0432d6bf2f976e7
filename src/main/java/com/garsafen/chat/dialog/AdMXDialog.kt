/*
 * AdMXDialog shows a remotely configured image ad as a fragment dialog. The companion show()
 * creates it only when GlobalConfig's switch is on and both URLs are set. initView logs an
 * exposure and loads the background with Glide into a bitmap target that resizes the image view.
 * It also wires the clicks and, if configured, hides the close button behind a three-second
 * countdown. Tapping the image logs two events, runs btnSureListener and dismisses the dialog.
 * Tapping close runs the optional cancel listener and dismisses it. onDestroy stops the timer.
 */
package com.garsafen.chat.dialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.getScreenWidth
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.R
import com.garsafen.chat.databinding.DialogAdMxBinding
import com.garsafen.chat.datasupply.GlobalConfig

class AdMXDialog : AbstractFragmentDialog<DialogAdMxBinding>(false, false) {
    var btnCancelListener: (() -> Unit)? = null
    /**
     * The default is a no-op, so onBgClicked can call it without a null check, unlike the nullable
     * cancel listener.
     */
    var btnSureListener: () -> Unit = {}

    private var countDownTimer: CountDownTimer? = null

    private fun onCloseClicked(view: View) {
        btnCancelListener?.invoke()
        disMissDialog()
    }

    private fun onBgClicked(view: View) {
        TrackUtil.onEventSC(
            true,
            "情感导师入口",
            "点击免费报名按钮",
            "购买会员后情感导师弹窗",
        )
        TrackUtil.onEventSC(
            false,
            "情感导师入口",
            "跳转情感导师H5落地页",
            "购买会员后情感导师弹窗",
        )

        btnSureListener()
        disMissDialog()
    }

    companion object {
        fun show(
            activity: FragmentActivity?,
            btnCancelListener: (() -> Unit)? = null,
            btnSureListener: () -> Unit,
        ) {
            // A null or finishing activity is skipped silently, so callers get no signal that
            // nothing was shown.
            if (activity != null && !activity.isFinishing) {
                if (!GlobalConfig.checkAdMXSwitch()) {
                    return
                }
                if (GlobalConfig.configBean?.adMXDialogBgUrl.isNullOrEmpty()) {
                    return
                }
                // The link URL is only checked for presence here and is not read anywhere else in
                // this class.
                if (GlobalConfig.configBean?.adMXLinkUrl.isNullOrEmpty()) {
                    return
                }
                val dialog = AdMXDialog()
                dialog.btnSureListener = btnSureListener
                dialog.btnCancelListener = btnCancelListener
                dialog.show(activity.supportFragmentManager, "StreamGuidanceDialog")
            }
        }
    }

    private fun loadBgBitmap(binding: DialogAdMxBinding, bitmap: Bitmap) {
        // The image may take up the screen width minus 20dp. For example, on a 1080px screen at 3x
        // density the budget is 1080 - 60 = 1020.
        val windowWidth = getScreenWidth() - dp2px(20)
        val imageViewLp = binding.ivBg.layoutParams as RelativeLayout.LayoutParams
        //设置imageview大小
        imageViewLp.width = Math.min(windowWidth, bitmap.width)
        // Wider bitmaps scale down with their aspect ratio kept. A 1500x900 bitmap in a 1020
        // budget becomes 1020 wide and 1020 / 1500 * 900 = 612 high. Narrower bitmaps take their
        // own width and keep the layout's existing height.
        imageViewLp.height = if (bitmap.width > windowWidth) {
            (windowWidth * 1.0f / bitmap.width * bitmap.height).toInt()
        } else {
            imageViewLp.height
        }
        binding.ivBg.layoutParams = imageViewLp
        binding.ivBg.setImageBitmap(bitmap)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        TrackUtil.onEventSC(false, "情感导师入口", null, "购买会员后情感导师弹窗")
        mDataBinding?.let { binding ->
            val adMXDialogBgUrl = GlobalConfig.configBean?.adMXDialogBgUrl
            if (!adMXDialogBgUrl.isNullOrEmpty()) {
                // The bitmap arrives asynchronously, so the size is applied only once it is ready.
                // Until then the view keeps its XML layout size.
                Glide.with(requireContext()).asBitmap().load(adMXDialogBgUrl).into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        loadBgBitmap(binding, resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            }
            binding.ivBg.setOnClickListener(this::onBgClicked)
            binding.ivClose.setOnClickListener(this::onCloseClicked)

            // With the countdown on, the close button stays hidden until onFinish, so the user
            // cannot dismiss the dialog for about three seconds.
            if (GlobalConfig.configBean?.openDialogCountdown == true) {
                countDownTimer = object : CountDownTimer(3000L, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        // The division truncates, so +1 makes the count end at 1 rather than 0.
                        // For example, 2990 ms left shows 3, and 990 ms left shows 1.
                        binding.tvCountdown.text = "${millisUntilFinished / 1000 + 1}"
                    }

                    override fun onFinish() {
                        binding.tvCountdown.visibility = View.GONE
                        binding.ivClose.visibility = View.VISIBLE
                    }
                }.start()
            } else {
                binding.tvCountdown.visibility = View.GONE
                binding.ivClose.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The timer is cancelled before teardown so that later ticks or onFinish no longer write to
     * the views of a destroyed dialog.
     */
    override fun onDestroy() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        super.onDestroy()
    }

    override val layoutId: Int get() = R.layout.dialog_ad_mx
}
