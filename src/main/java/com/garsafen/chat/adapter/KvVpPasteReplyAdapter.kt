/*
 * Builds one ViewPager page per inner list of keyboard entries, each page a 3-column grid, and
 * turns a tap on an entry into a reply or polish request for pasted text. The text comes from the
 * preview view or the clipboard. A login, VIP and free-quota check decides whether to send the
 * request to UserInfoManage or to show a toast that switches to the VIP keyboard. While the
 * request runs, the tapped cell shows a looping animation. The result is committed through the
 * InputService's current input connection. replyMode, set by setReply, picks the request, the
 * prompt texts and the commit behaviour, and isRequesting is shared by every page.
 */
package com.garsafen.chat.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.R
import com.garsafen.chat.bean.KeyboardInfoBean
import com.garsafen.chat.bean.ReplayBean
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.datasupply.clickKeyboardSwitchSubscribe
import com.garsafen.chat.extend.getClipBoardContent
import com.garsafen.chat.service.InputService
import com.garsafen.chat.ui.personalsetting.PersonalSettingActivity
import com.garsafen.chat.utils.InputUtil
import com.garsafen.chat.utils.SchemeUtil
import com.garsafen.chat.view.SpaceItemDecoration
import org.libpag.PAGFile
import org.libpag.PAGView

class KvVpPasteReplyAdapter (
    var pageList: MutableList<MutableList<KeyboardInfoBean>>,
    private var inputService: InputService,
    private var inputTextView: TextView?,
    private var toastView: TextView?
) : PagerAdapter() {
    /**
     * Set in requestReply and cleared in its callback; because every page reads it, taps on any
     * page are ignored while one request is in flight.
     */
    private var isRequesting: Boolean = false
    /**
     * True selects the paste-reply request and prompt texts, false the polish request; it is read
     * both at tap time and when the callback runs.
     */
    private var replyMode: Boolean = true

    /**
     * The page object is the RecyclerView added in instantiateItem, so removing it from the
     * container is the only cleanup done.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return pageList.size
    }

    private var appContext: Context? = null
    /**
     * Each call inflates a fresh grid for pageList[position], attaches its click handler, adds it
     * to the container and returns the view itself as the page key, which isViewFromObject
     * compares by equality.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        appContext = inputService.application.applicationContext
        val itemView = LayoutInflater.from(appContext).inflate(R.layout.item_vp_recyclerview, container, false) as RecyclerView
        //防抖
        var isClick = true
        val belowList = pageList[position]
        val belowListAdapter = KvKeyBoardInfoAdapter(belowList)
        itemView.layoutManager = GridLayoutManager(itemView.context, 3, GridLayoutManager.VERTICAL, false)
        itemView.addItemDecoration(
            SpaceItemDecoration(
                dp2px(6),
                3,
                dp2px(6)
            )
        )
        itemView.adapter = belowListAdapter
        //item点击
        belowListAdapter.setOnItemClickListener { adapter, view, position ->
            if (isRequesting) {
                return@setOnItemClickListener
            }
            // isClick is local to this page: it is cleared while the "copy first" toast shows and
            // restored in that toast's callback, so repeated taps do not stack toasts.
            if (!isClick) {
                return@setOnItemClickListener
            }
            if (checkAntiShake(view.id)) {
                return@setOnItemClickListener
            }
            val info = belowList[position]
            // An entry with id -1 hides the keyboard and goes through a login check to
            // PersonalSettingActivity with "/store"; no request is sent.
            if (info.id == -1) {
                inputService.requestHideSelf(2)
                SchemeUtil.checkLoginGoActivity(itemView.context, "/store", PersonalSettingActivity::class.java)
                return@setOnItemClickListener
            }

            val currentClipContent = itemView.context?.getClipBoardContent()
            val currentText = inputTextView?.text?.toString()
            // emptyMsg is true when the preview holds non-empty text that differs from the current
            // mode's placeholder prompt, that is, when the user already has real text to send.
            val emptyMsg = !TextUtils.isEmpty(currentText)
                    && (if (this.replyMode) currentText != "粘贴TA的话帮你回" else currentText != "粘贴你想说的话帮你润色")
            // A request needs either clipboard content or real preview text; with neither, the
            // mode-specific "copy first" toast is shown.
            if (isNullOrEmpty(currentClipContent) && !emptyMsg) {
                isClick = false
                InputUtil.showToast(toastView, if (this.replyMode) "先复制TA说的话" else "先复制你想说的话") {
                    isClick = true
                }
                return@setOnItemClickListener
            }
            // Preview text wins; the clipboard is used, and copied into the preview, only when the
            // preview is empty or shows the placeholder. Example: preview shows the reply prompt
            // and clipboard holds "hi", so the preview becomes "hi" and "hi" is sent.
            val pasteContent = if (!emptyMsg) {
                inputTextView?.text = currentClipContent
                currentClipContent
            } else {
                currentText
            }
            TrackUtil.onEvent("persona_button", "bt_${info.name}")
            // Logged-in VIPs request directly, expired members are sent to the VIP keyboard, and
            // everyone else needs a free count above zero.
            if (GlobalConfig.checkIsLogin() && GlobalConfig.checkIsVip()) {
                requestReply(pasteContent, info, view)
            } else if (GlobalConfig.userBean?.isExpired == true) {
                //会员到期
                InputUtil.showToast(toastView, "您的会员已到期，可进行续订会员继续使用") {
                    inputService.setSwitchKeyboard("switch_vip_nominate")
                }
            } else {
                if(GlobalConfig.checkHasFree() > 0){
                    requestReply(pasteContent, info, view)
                }else{
                    InputUtil.showToast(toastView,"无免费赠送次数") {
                        inputService.switchVipSourceIsKey = true
                        TrackUtil.onEvent("vip_homepage","keyboard_zs")
                        inputService.setSwitchKeyboard("switch_vip_nominate")
                    }
                }
            }
        }
        container.addView(itemView)
        return itemView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * True shows the label and emoji and stops the animation; false hides them and plays the
     * animation in their place.
     */
    private fun setLoadingState(normalState: Boolean, replyName: TextView, replyEmoji: ImageView, pagView: PAGView){
        if(normalState){
            replyName.visibility = View.VISIBLE
            replyEmoji.visibility = View.VISIBLE
            pagView.visibility = View.GONE
            pagView.stop()
        }else{
            replyName.visibility = View.GONE
            replyEmoji.visibility = View.GONE
            pagView.visibility = View.VISIBLE
            pagView.play()
        }
    }

    /**
     * rootView is the tapped grid cell, so the loading swap affects only that cell. The animation
     * is reloaded on each call. Both callbacks clear isRequesting and restore the cell before
     * handleReply, so a failed request also unlocks taps.
     */
    private fun requestReply(pasteContent: String?, info: KeyboardInfoBean, rootView: View){
        val replyName = rootView.findViewById<TextView>(R.id.tv_key_name)
        val replyEmoji = rootView.findViewById<ImageView>(R.id.iv_emoji)
        val pagView = rootView.findViewById<PAGView>(R.id.pag_view)
        pagView.composition = PAGFile.Load(pagView.context.assets, "common_loading.pag")
        pagView.scaleMode = 3
        pagView.repeatCount = -1    //重复无限次
        pagView.stop()
        val personName = info.name
        isRequesting = true
        //请求中 设置各项状态
        setLoadingState(false, replyName, replyEmoji, pagView)
        TrackUtil.onEventSC(true,"AI人设键盘页面", if(replyMode) "人设请求" else "帮润色人设请求",personName)
        if(replyMode){
            UserInfoManage.getPasteReply(pasteContent, info.id) { code, e, replay ->
                isRequesting = false
                setLoadingState(true, replyName, replyEmoji, pagView)
                handleReply(personName,code, e, replay)
            }
        }else{
            UserInfoManage.getPolishReply(pasteContent, info.id) { code, e, replay ->
                isRequesting = false
                setLoadingState(true, replyName, replyEmoji, pagView)
                handleReply(personName, code, e, replay)
            }
        }
    }

    /**
     * Code 201 means no free uses and 202 an expired membership; each toast switches to the VIP
     * keyboard in its callback. Code 0 with a bean is success. Any other outcome toasts the
     * exception message or a default network-error text.
     */
    private fun handleReply(personName: String?, code: Int, e: Exception?, bean: ReplayBean?) {
        when (code) {
            201 -> {
                InputUtil.showToast(toastView, "无免费赠送次数") {
                    clickKeyboardSwitchSubscribe = true
                    inputService.switchVipSourceIsKey = true
                    if(replyMode) TrackUtil.onEvent("vip_homepage","keyboard_zs")
                    inputService.setSwitchKeyboard("switch_vip_nominate")
                }
            }
            202 -> {
                InputUtil.showToast(toastView, "您的会员已到期，可进行续订会员继续使用") {
                    clickKeyboardSwitchSubscribe = true
                    inputService.setSwitchKeyboard("switch_vip_nominate")
                }
            }
            else -> {
                if (code == 0 && bean != null) {
                    if(replyMode) {
                        TrackUtil.onEvent("persona_success","ss_${personName}")
                        TrackUtil.onEventSC(true,"AI人设键盘页面", "人设回复",personName)
                    } else{
                        TrackUtil.onEventSC(true,"AI人设键盘页面", "帮润色人设回复",personName)
                    }
                    // Stores the remaining free count from the server so checkHasFree sees it on
                    // the next tap.
                    GlobalConfig.userBean?.free = bean.free
                    if (!TextUtils.isEmpty(bean.speech)) {
                        //上屏
                        val inputConnection = inputService.currentInputConnection ?: return
                        val preText = InputUtil.getExtractText(inputConnection)?.text?.trim()
                        if(replyMode){//回复：先加个换行  如果手动加了多个换行也不删除
                            // A newline goes in only when the field already has non-blank text, so
                            // "hello" becomes "hello" followed by the reply on a new line.
                            if (!preText.isNullOrEmpty()) {
                                inputConnection.commitText("\n", 1)
                            }
                        }else{//润色，清除掉之前的旧数据 不仅是粘贴
                            if(!preText.isNullOrEmpty()
                                && (!TextUtils.isEmpty(inputConnection.getTextBeforeCursor(1, 0)) || !TextUtils.isEmpty(inputConnection.getTextAfterCursor(1, 0)))
                                ) {
                                // Deleting Int.MAX_VALUE characters on both sides clears the whole
                                // field, so the polished text replaces the original; the guard
                                // skips this when nothing surrounds the cursor.
                                inputConnection.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
                            }
                        }
                        inputConnection.commitText(bean.speech,1)
                    }
                    return
                }
                val errorMessage = e?.message ?: "网络异常"
                InputUtil.showToast(toastView, errorMessage)
            }
        }
    }

    /**
     * Affects later taps and any pending callback, since both read the field at run time; pages
     * need no rebuild.
     */
    fun setReply(replyMode: Boolean) {
        this.replyMode = replyMode
    }
}
