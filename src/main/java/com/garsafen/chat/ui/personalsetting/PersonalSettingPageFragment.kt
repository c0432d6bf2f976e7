/*
 * Shows one tab of chat persona cards in a two-column grid and lets the user add a card to their
 * keyboard. The parent pushes items through setData and its alive state through
 * setParentAliveStatus. Tapping a card opens a detail dialog, while tapping a child view adds the
 * card directly. Both paths check duplicate adds, the VIP lock and login before calling the view
 * model, and on a result of 0 they mark the bean as added and redraw its row. Listeners are
 * attached only on first visibility, so setData may fill the list before any click handling
 * exists.
 */
package com.garsafen.chat.ui.personalsetting

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.getAppName
import com.garsafen.base.utils.ToastUtils
import com.garsafen.chat.R
import com.garsafen.chat.adapter.PersonalPageItemAdapter
import com.garsafen.chat.bean.CategoryInfoBean
import com.garsafen.chat.databinding.FragmentPersonalSettingPageBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.dialog.AddToKeyboardDialog
import com.garsafen.chat.ui.subscribe.SubscribeActivity
import com.garsafen.chat.view.SpaceItemDecoration

class PersonalSettingPageFragment : BaseLazyFragment<FragmentPersonalSettingPageBinding, PersonalViewModel>() {


    /**
     * Backing list for the grid; setData clears and refills it in place and then notifies the
     * adapter built from it.
     */
    private val dataList: MutableList<CategoryInfoBean> by lazy { mutableListOf() }
    private val adapter: PersonalPageItemAdapter by lazy { PersonalPageItemAdapter(dataList) }
    override fun getLayoutId(): Int = R.layout.fragment_personal_setting_page
    private fun initListeners() {
        // Guide-item clicks read the bean from adapter.data, not dataList, and open the same
        // dialog with the same lock rule as a card tap.
        adapter.clickGuideItemListener = {
            val bean = adapter.data[it]
            val isShowVipLock = bean.isVip == 0 && !GlobalConfig.checkIsVip()
            showAddKeyboardDialog(bean, isShowVipLock, it)
        }
        // Checks run in a fixed order: debounce by view id, then already added, then VIP, then
        // login. A locked non-VIP user is sent to subscription before any login prompt.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (checkAntiShake(view.id)) {
                return@setOnItemChildClickListener
            }
            val bean = dataList[position]
            // An isExist of 0 means the item is already on the keyboard; the success handlers
            // below set exactly this value.
            if (bean.isExist == 0) {
                ToastUtils.showShort("已添加到我的键盘，请勿重复操作，若要移除可在我的键盘页面操作")
                return@setOnItemChildClickListener
            }
            if (bean.isVip == 0 && !GlobalConfig.checkIsVip()) {
                ToastUtils.showShort("您还不是会员，需要开通会员才可以添加到键盘使用")
                SubscribeActivity.start(requireActivity())
                return@setOnItemChildClickListener
            }
            if (!GlobalConfig.checkIsLogin()) {
                showLoginDialog()
                return@setOnItemChildClickListener
            }
            // Only a result of 0 counts as success; the bean is changed in place so the row
            // redraws from the same object.
            mViewModel.addToKeyboard(bean.id).observe(this) {_i ->
                if (_i == 0) {
                    bean.isExist = 0
                    adapter.notifyItemChanged(position)
                }
            }
        }
        // Logs tracking events and then opens the detail dialog. The market-page event is sent
        // only when the host is PersonalSettingActivity.
        adapter.setOnItemClickListener { _, view, position ->
            if (checkAntiShake(view.id)) {
                return@setOnItemClickListener
            }
            val bean = dataList[position]
            val title = bean.name
            val isShowVipLock = bean.isVip == 0 && !GlobalConfig.checkIsVip()
            if (isShowVipLock) {
                TrackUtil.onEvent("vip_homepage", "mkrsvip_zs")
                TrackUtil.onEventSC(false,"会员人设详情弹窗")
            }
            if (requireActivity() is PersonalSettingActivity){
                TrackUtil.onEventSC(true, "人设市场页面", "人设详情弹窗", title)
            }
            TrackUtil.onEvent("persona_market", "mkrsck_" + title)
            showAddKeyboardDialog(bean, isShowVipLock, position)
        }
    }

    //登陆弹窗
    private fun showLoginDialog() {
        TrackUtil.onEventSC(false, "登录弹窗", "添加人设")
        val title = "登录" + getAppName() + "\n添加聊天人设到键盘"
        // After login, every PersonalSettingFragment in the parent manager clears and reloads, so
        // the tabs are rebuilt from fresh data.
        UserInfoManage.showLoginDialog(requireActivity(), title) {
            //登陆完成刷新tab页面
            parentFragmentManager.fragments.forEach { fragment ->
                if (fragment is PersonalSettingFragment) {
                    fragment.clearData()
                    fragment.refreshData()
                }
            }
        }
    }

    private fun showAddKeyboardDialog(bean: CategoryInfoBean, isShowVipLock: Boolean, position: Int) {
        val title = bean.name
        AddToKeyboardDialog.show(
            requireActivity(),
            title,
            bean.prompt,
            bean.avatar,
            isShowVipLock,
            bean.isExist
        ) {
                // Debounced by bean.id rather than a view id, so repeated taps on the same card's
                // button are filtered.
                if (checkAntiShake(bean.id)) {
                    return@show
                }
                if (bean.isExist == 0) {
                    ToastUtils.showShort("已添加到我的键盘，请勿重复操作")
                    return@show
                }
                // A locked item opens subscription with a source tag instead of adding; the login
                // check applies only to unlocked items.
                if (isShowVipLock) {
                    TrackUtil.onEvent("vip_homepage", "mkrsvip_button")
                    SubscribeActivity.start(requireActivity(), "market_dialog_btn_VIP")
                } else {
                    TrackUtil.onEventSC(true,"会员人设详情弹窗", "会员人设详情弹窗添加按钮")
                    if (requireActivity() is PersonalSettingActivity){
                        TrackUtil.onEventSC(true, "人设市场页面", "人设详情弹窗添加键盘按钮", title)
                    }

                    if (!GlobalConfig.checkIsLogin()) {
                        showLoginDialog()
                    } else {
                        // Same success handling as a direct add, plus an add event tagged with the
                        // title.
                        mViewModel.addToKeyboard(bean.id).observe(this) {
                            if (it == 0) {
                                TrackUtil.onEvent("persona_market", "mkrstj_" + title)
                                bean.isExist = 0
                                adapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
    }

    override fun onFragmentFirstVisible() {
        arguments?.getInt("key_param_tab")
        // Two columns with 15 dp spacing; the decoration is given the same column count as the
        // layout manager.
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mDataBinding.recyclerView.addItemDecoration(SpaceItemDecoration(dp2px(15), 2, 0))
        mDataBinding.recyclerView.adapter = adapter
        initListeners()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<CategoryInfoBean>?, position: Int) {
        // Null data leaves the current list untouched. Tab position 0 turns on the adapter's order
        // display, and any other position turns it off.
        data?.let {
            dataList.clear()
            dataList.addAll(it)
            adapter.setShowOrder(position==0)
            adapter.notifyDataSetChanged()
        }
    }

    fun setParentAliveStatus(isAlive: Boolean) {
        adapter.setAlive(isAlive)
        // The guide is shown only when the adapter already has items; an empty list only records
        // the alive flag.
        if (adapter.data.isNotEmpty()){
            adapter.showGuide()
        }
    }

    companion object {

        /**
         * The tab position is stored in arguments under "key_param_tab", so it is kept when the
         * fragment is recreated.
         */
        fun getInstance(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("key_param_tab", position)
            val pageFragment = PersonalSettingPageFragment()
            pageFragment.arguments = bundle
            return pageFragment
        }

    }

}
