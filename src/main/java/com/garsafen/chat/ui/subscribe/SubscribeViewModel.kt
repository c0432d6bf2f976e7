/*
 * Connects the subscribe screen to SubscribeModel and makes the agreement titles inside a notice
 * text clickable. Each title span opens WebViewActivity with a URL read from
 * GlobalConfig.configBean at click time, falling back to an empty string when no config is loaded.
 */
package com.garsafen.chat.ui.subscribe

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.R
import com.garsafen.chat.bean.SubscribeBean
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.ui.WebViewActivity

class SubscribeViewModel : BaseViewModel<SubscribeModel>() {

    override fun createModel(): SubscribeModel {
        return SubscribeModel()
    }

    fun getSubscribeData(isInstallAlipay: Int): MutableLiveData<SubscribeBean> {
        return mModel.getSubscribeData(isInstallAlipay)
    }

    /**
     * 协议部分文字可点击
     */
    fun setDealSpan(textView: TextView, dealStr: String) {
        val context = textView.context
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // indexOf finds only the first occurrence, so a title repeated later in dealStr stays
        // plain.
        val serviceIndex = dealStr.indexOf("《付费会员服务协议》")
        val renewIndex  = dealStr.indexOf("《自动续费服务协议》")

        val style = SpannableString(dealStr)

        // The span runs from the title's start to that start plus the title's length, brackets
        // included. For example, a title at index 4 covers characters 4 through 13, with an
        // exclusive end of 14.
        style.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(
                    context,
                    "付费会员服务协议",
                    GlobalConfig.configBean?.vipExplainUrl ?: ""
                )
                // Clearing the highlight color keeps the tapped title from showing a tint after
                // the click.
                textView.highlightColor = Color.TRANSPARENT
            }

            // Replaces the default link look with black bold text and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.resources.getColor(R.color.black)
                ds.isFakeBoldText = true // 字体加粗
                ds.isUnderlineText = false
            }
        }, serviceIndex, serviceIndex + "《付费会员服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The renewal title is optional: when indexOf returns -1, no second span is added.
        if(renewIndex > -1) {
            style.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(
                        context,
                        "自动续费服务协议",
                        GlobalConfig.configBean?.vipRenewExplainUrl ?: ""
                    )
                    textView.highlightColor = Color.TRANSPARENT
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = context.resources.getColor(R.color.black)
                    ds.isFakeBoldText = true // 字体加粗
                    ds.isUnderlineText = false
                }
            }, renewIndex, renewIndex + "《自动续费服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The text is assigned only after all spans are attached, so one assignment shows every
        // clickable title.
        textView.text = style
    }
}
