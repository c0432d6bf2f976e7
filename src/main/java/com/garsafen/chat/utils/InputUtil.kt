/*
 * Supports a custom keyboard: commitText types a string into an InputConnection one character per
 * animation step, and delete removes the selection or the character before the cursor. isIMSAdded,
 * isSelectedInputMethod and isCanOverlays check whether the input method named by
 * GlobalConfig.imsPackageName is enabled and selected and whether overlays are allowed. toWechat
 * chains those checks to either open WeChat or start a guide activity. showToast and
 * isAppForeground are independent view and process helpers.
 */
package com.garsafen.chat.utils

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.animation.doOnEnd
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.getAppName
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.extend.openWeChat
import com.garsafen.chat.ui.guide.GuideExperienceActivity
import com.garsafen.chat.ui.guide.GuidePermissionActivity
import kotlin.jvm.internal.Ref

object InputUtil {
    /**
     * Null or empty text does nothing, and block is not invoked.
     */
    fun commitText(cic: InputConnection, str: String?, block: (() -> Unit)? = null) {
        if (!str.isNullOrEmpty()) {
            // The IntRef is shared by every update of this animator, so a call keeps its own
            // position even if several animations run at once.
            var index = Ref.IntRef()
            // Each character gets 166 ms, so "abc" animates from 0 to 3 over 498 ms.
            val duration = str.length * 166
            val animator = ValueAnimator.ofFloat(0F, str.length.toFloat())
            animator.duration = duration.toLong()
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener { animation ->
                typeNextCharacter(index, str.length, cic, str, animation)
            }
            animator.doOnEnd { block?.invoke() }
            animator.start()
        }
    }

    private fun typeNextCharacter(
        index: Ref.IntRef,
        length: Int,
        cic: InputConnection,
        str: String,
        animator: ValueAnimator
    ) {
        // For "abc", value 0.0 commits 'a', 1.4 commits 'b', and the final 3.0 commits 'c', so all
        // characters are in before doOnEnd runs.
        val toIndex = animator.animatedValue as Float
        // Each character is committed once the animated value reaches its index. If a frame
        // skips past an index, every character up to the current value is committed in that frame.
        while (index.element < length && index.element <= toIndex.toInt()) {
            val cContent = str.substring(index.element, index.element + 1)
            cic.commitText(cContent, 1)
            index.element++
        }
    }

    /**
     * Nothing happens when the editor returns no extracted text, and any exception is only
     * printed.
     */
    fun delete(cic: InputConnection) {
        try {
            if (getExtractText(cic) != null) {
                val extractText = getExtractText(cic)
                val selectedText = cic.getSelectedText(0)
                if (!TextUtils.isEmpty(selectedText)) {
                    // The selection start is taken from the extracted text's selection bounds, so
                    // the selected copy itself is deleted.
                    val index = (extractText?.startOffset ?: 0) +
                        minOf(extractText?.selectionStart ?: 0, extractText?.selectionEnd ?: 0)
                    // With text "hello", startOffset 0 and selection 1..3, the cursor moves to 1
                    // and two characters after it are deleted, leaving "hlo"; minOf also covers a
                    // selection whose end precedes its start.
                    cic.setSelection(index, index)
                    cic.deleteSurroundingText(0, selectedText.length)
                } else if (!TextUtils.isEmpty(cic.getTextBeforeCursor(1, 0))) {
                    cic.deleteSurroundingText(1, 0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getExtractText(cic: InputConnection): ExtractedText? {
        // Unlimited hints request the whole text so startOffset and the selection bounds cover it;
        // flags 0 asks for a one-time snapshot without monitoring.
        val request = ExtractedTextRequest()
        request.token = 0
        request.flags = 0
        request.hintMaxLines = Integer.MAX_VALUE
        request.hintMaxChars = Integer.MAX_VALUE
        return cic.getExtractedText(request, 0)
    }

    /**
     * 是否添加输入法
     */
    fun isIMSAdded(context: Context): Boolean {
        // An enabled input method counts only if its id equals GlobalConfig.imsPackageName
        // exactly; the loop scans the whole list without stopping early.
        var isAdded = false
        val mInputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val inputMethodProperties: List<InputMethodInfo> = mInputMethodManager.enabledInputMethodList
        inputMethodProperties.forEach { inputMethodProperty ->
            if (inputMethodProperty.id == GlobalConfig.imsPackageName) {
                isAdded = true
            }
        }
        return isAdded
    }

    /**
     * 是否选择输入法
     */
    fun isSelectedInputMethod(context: Context): Boolean {
        // DEFAULT_INPUT_METHOD holds the current input method id; a missing setting is null and
        // compares unequal.
        val currentIme = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        return currentIme == GlobalConfig.imsPackageName
    }

    /**
     * 是否有悬浮窗权限
     */
    fun isCanOverlays(context: Context): Boolean {
        // Below API 23 the overlay permission is granted at install time, so true is returned
        // without checking.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        else Settings.canDrawOverlays(context)
    }

    /**
     * A null view does nothing and block never runs. Otherwise the tip is shown with a 200 ms
     * animation over dp2px(40), then hidden 1000 ms after the animation's end callback, and only
     * then is block invoked.
     */
    fun showToast(tip_tv: TextView?, tip: String, block: (() -> Unit)? = null) {
        try {
            tip_tv?.let {
                tip_tv.visibility = View.VISIBLE
                tip_tv.text = tip

                AnimUtil.showViewWithAnim(tip_tv, 200L, dp2px(40), END_CALLBACK@{
                    tip_tv.postDelayed({
                        tip_tv.visibility = View.GONE
                        block?.invoke()
                    }, 1000L)
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 前后台判断
     */
    fun isAppForeground(context: Context, packageName: String?): Boolean {
        // A null process list counts as background; only a process whose name equals packageName
        // and that has IMPORTANCE_FOREGROUND returns true.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses
        if (appProcesses == null) {
            return false
        }
        for (appProcess in appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && appProcess.processName == packageName
            ) {
                return true
            }
        }
        return false
    }


    /**
     * 跳转微信
     */
    fun toWechat(context: Context) {
        // Enabled input method and overlay permission are checked first, and selection second.
        // Without both of the first two the permission guide opens. Without selection the
        // experience guide opens, unless the caller already is that activity.
        if (isIMSAdded(context) && isCanOverlays(context)) {
            if (isSelectedInputMethod(context)) {
                context.openWeChat()
            } else {
                ToastUtils.showShort("请先点击悬浮窗，切换到${getAppName()}键盘")
                if (context !is GuideExperienceActivity) {
                    GuideExperienceActivity.start(context, 1)
                }
            }
        } else {
            ToastUtils.showShort("请先开启相关权限，以便后续使用")
            GuidePermissionActivity.start(context)
        }
    }

}
