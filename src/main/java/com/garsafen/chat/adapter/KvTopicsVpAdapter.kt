/*
 * Shows topic categories as pages of a three-column grid and types a server-generated reply into
 * the input service's current text field when a category is tapped. Each page's RecyclerView is
 * built in instantiateItem, and its click listener sends taps to onItemClick. onItemClick checks
 * login, VIP, expiry and free-use state before calling requestData. requestData swaps the item's
 * label for a looping PAG animation while UserInfoManage.getTopicsReply runs. The isRequesting
 * flag is shared by every page, so while one request is pending, taps on any page are ignored.
 */
package com.garsafen.chat.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.R
import com.garsafen.chat.bean.CategoryInfoBean
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.datasupply.clickKeyboardSwitchSubscribe
import com.garsafen.chat.service.InputService
import com.garsafen.chat.utils.InputUtil
import com.garsafen.chat.view.SpaceItemDecoration
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Each entry of topicsList is one page, and its inner list holds the categories shown in that
 * page's grid.
 */
class KvTopicsVpAdapter(
    private val topicsList: MutableList<MutableList<CategoryInfoBean>>,
    private val inputService: InputService,
    private val toastView: TextView?,
) : PagerAdapter() {

    private var context: Context? = null

    /**
     * Set just before getTopicsReply is called and cleared first thing in its callback.
     */
    private var isRequesting = false

    override fun getCount(): Int = topicsList.size

    override fun isViewFromObject(view: View, any: Any): Boolean = view == any

    /**
     * The inflated root is cast to RecyclerView, so item_vp_recyclerview must have a RecyclerView
     * as its root. That same view is returned as the page key, which isViewFromObject matches by
     * equality.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        context = inputService.application.applicationContext

        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_vp_recyclerview, container, false)
        val recyclerView = view as RecyclerView

        val pageList = topicsList[position]
        val menuAdapter = TopicsAdapter(pageList)

        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(SpaceItemDecoration(dp2px(6), 3, dp2px(6)))
        recyclerView.adapter = menuAdapter

        // The listener captures this page's pageList, so the clicked index i is looked up in this
        // page's list, not across all pages.
        menuAdapter.setOnItemClickListener { adapter, view2, i ->
            onItemClick(pageList, adapter, view2, i)
        }

        container.addView(recyclerView)
        return recyclerView
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    private fun onItemClick(
        pageList: MutableList<CategoryInfoBean>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int,
    ) {
        //请求中判断屏蔽快速点击
        if (isRequesting) return
        // A true result from checkAntiShake for the clicked view's id also drops the click.
        if (checkAntiShake(view.id)) return
        val categoryInfoBean = pageList[i]

        TrackUtil.onEvent("persona_kaichang", "cjbt_${categoryInfoBean.name}")

        // Logged-in VIPs request at once. Everyone else is first checked for an expired
        // membership, whose toast action opens the VIP keyboard, and then for remaining free uses.
        if (GlobalConfig.checkIsLogin() && GlobalConfig.checkIsVip()) {
            requestData(categoryInfoBean, view)
        } else {
            val userBean = GlobalConfig.userBean
            if (userBean?.isExpired == true) {
                InputUtil.showToast(toastView, "您的会员已到期，可进行续订会员继续使用") {
                    inputService.setSwitchKeyboard("switch_vip_nominate")
                }
                return
            }

            val checkHasFree = GlobalConfig.checkHasFree()
            // A free count of zero or less shows the no-free-uses toast instead of requesting.
            if (checkHasFree > 0) {
                requestData(categoryInfoBean, view)
            } else {
                InputUtil.showToast(toastView, "无免费赠送次数") {
                    inputService.switchVipSourceIsKey = true
                    TrackUtil.onEvent("vip_homepage", "keyboard_zs")
                    inputService.setSwitchKeyboard("switch_vip_nominate")
                }
            }
        }
    }

    /**
     * When showText is true, the label is shown and the animation is hidden and stopped. When it
     * is false, the animation plays in the label's place as a loading indicator.
     */
    private fun updateLoadingState(showText: Boolean, tvKeyName: TextView, pagView: PAGView) {
        if (showText) {
            tvKeyName.visibility = View.VISIBLE
            pagView.visibility = View.GONE
            pagView.stop()
        } else {
            tvKeyName.visibility = View.GONE
            pagView.visibility = View.VISIBLE
            pagView.play()
        }
    }

    private fun requestData(bean: CategoryInfoBean, view: View) {
        // These ids are looked up inside the clicked grid item, so the item layout must contain
        // both views.
        val tvKeyName: TextView = view.findViewById(R.id.tv_key_name)
        val pagView: PAGView = view.findViewById(R.id.pag_view)
        val xid = bean.xid
        //设置动画资源
        pagView.composition = PAGFile.Load(pagView.context.assets, "common_loading.pag")
        //设置图像的缩放比例
        pagView.scaleMode = 3
        //设置播发次数
        pagView.repeatCount = -1
        pagView.stop()
        // If xid is null or empty, nothing more happens: the flag is not set and no loading state
        // is shown.
        if (!xid.isNullOrEmpty()) {
            updateLoadingState(false, tvKeyName, pagView)
            isRequesting = true
            UserInfoManage.getTopicsReply(xid!!) { code, error, topicsReplyBean ->
                isRequesting = false
                updateLoadingState(true, tvKeyName, pagView)
                when {
                    //无次数
                    code == 201 -> {
                        InputUtil.showToast(toastView, "无免费赠送次数") {
                            clickKeyboardSwitchSubscribe = true
                            inputService.switchVipSourceIsKey = true
                            TrackUtil.onEvent("vip_homepage", "keyboard_zs")
                            inputService.setSwitchKeyboard("switch_vip_nominate")
                        }
                    }
                    //会员过期
                    code == 202 -> {
                        InputUtil.showToast(toastView, "您的会员已到期，可进行续订会员继续使用") {
                            clickKeyboardSwitchSubscribe = true
                            inputService.setSwitchKeyboard("switch_vip_nominate")
                        }
                    }
                    // On success, the reply's free count is copied into the global user bean.
                    // Non-empty speech is then committed with cursor position 1, which leaves the
                    // cursor just after the inserted text.
                    code == 0 && topicsReplyBean != null -> {
                        //埋点统计
                        TrackUtil.onEvent("persona_kaichang", "cjss_${bean.name}")
                        GlobalConfig.userBean?.apply {
                            free = topicsReplyBean.free
                        }
                        if (!TextUtils.isEmpty(topicsReplyBean.speech)) {
                            inputService.currentInputConnection?.commitText(topicsReplyBean.speech, 1)
                        }
                    }
                    else -> {
                        // Any other code, or code 0 with a null reply, shows the error's message,
                        // or a fixed network-error text when there is none.
                        InputUtil.showToast(toastView, error?.message ?: "网络异常")
                    }
                }
            }
        }
    }

}
