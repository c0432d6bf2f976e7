/*
 * Drives the user's "mine" screen: it shows login, VIP and notification state and routes each row
 * tap to another screen or action. Setup is deferred: listeners are wired and an automatic update
 * check starts only when the fragment first becomes visible. After that, every onResume refreshes
 * user info, the VIP section and the permission list from GlobalConfig. The fields
 * waitingNotificationSettings, manualUpdateCheck, updateChecking and aboutClickCount carry state
 * between a tap and a later callback or resume.
 */
package com.garsafen.chat.ui.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import cn.jpush.android.api.JPushInterface
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.share.WXHolderHelp
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.appName
import com.garsafen.base.utils.appVersionCode
import com.garsafen.base.utils.appVersionName
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.R
import com.garsafen.chat.bean.AppUpdateBean
import com.garsafen.chat.databinding.FragmentMineBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.datasupply.mobileLoginEntrance
import com.garsafen.chat.dialog.VerUpdateDialog
import com.garsafen.chat.ui.BackDoorActivity
import com.garsafen.chat.ui.WebViewActivity
import com.garsafen.chat.ui.feedback.FeedBackActivity
import com.garsafen.chat.ui.keyboardsetting.KeyboardSettingActivity
import com.garsafen.chat.ui.settings.SettingsActivity
import com.garsafen.chat.ui.subscribe.SubscribeActivity
import com.garsafen.chat.ui.tutorials.TutorialsActivity
import com.garsafen.chat.view.AutoLinearLayout

/**
 * Handles all row clicks through the single onClick; the tutorials and notification-switch
 * listeners are separate lambdas.
 */
class MineFragment : BaseLazyFragment<FragmentMineBinding, BaseViewModel<*>>(), View.OnClickListener {

    override fun getLayoutId(): Int =
        R.layout.fragment_mine
    /**
     * Set just before leaving for the system notification settings so the next refreshUserInfo
     * reads the result on return.
     */
    var waitingNotificationSettings = false
    /**
     * True when the user asked for the update check; only then does showUpdateDialog open the
     * dialog or a toast report no update.
     */
    var manualUpdateCheck = false
    /**
     * Guards requestUpdateCheck so a second tap does not add another observer while a request is
     * pending.
     */
    var updateChecking = false
    companion object {
        /**
         * Each access builds a new fragment, so callers get a distinct instance every time.
         */
        val instance: Fragment
            get() = MineFragment()
    }

    /**
     * Called only from onFragmentFirstVisible, so rows do not respond until the fragment has first
     * been shown.
     */
    fun initListeners() {

        mDataBinding.llUser.setOnClickListener(this)
        mDataBinding.tvBecomeVip.setOnClickListener(this)
        mDataBinding.rlKeyboardSetting.setOnClickListener(this)
        mDataBinding.rlUserAgreement.setOnClickListener(this)
        mDataBinding.rlPrivacyAgreement.setOnClickListener(this)
        mDataBinding.rlService.setOnClickListener(this)
        mDataBinding.rlVersionUpdate.setOnClickListener(this)
        mDataBinding.rlAboutKeyboard.setOnClickListener(this)
        mDataBinding.rlFeedback.setOnClickListener(this)
        mDataBinding.rlLike.setOnClickListener(this)
        mDataBinding.rlCollect.setOnClickListener(this)
        mDataBinding.inTutorials.tvTyroTutorials.setOnClickListener {
            openTutorials(it)
        }
        mDataBinding.switchNotification.setOnClickListener {
            openNotificationSettings(it)
        }
    }

    /**
     * Counts taps on the about row; the tenth tap opens BackDoorActivity and resets it, and
     * onResume also resets it, so nine taps followed by leaving the screen start over at zero.
     */
    var aboutClickCount = 0
    override fun onClick(v: View) {
        // The about row skips the anti-shake check so quick repeated taps all count; for any other
        // row, when checkAntiShake returns true the click is ignored.
        if (v.id != R.id.rl_about_keyboard && checkAntiShake(v.id)) return
        when (v.id) {
            R.id.ll_user -> {
                if (!GlobalConfig.checkIsLogin()) {
                    showLoginDialog()
                    return
                }
                SettingsActivity.start(requireActivity())
            }

            R.id.tv_become_vip -> {
                TrackUtil.onEventSC(true, "我的页面", "我的页面订阅banner")
                TrackUtil.onEvent("vip_homepage", "wdvip_button")
                SubscribeActivity.start(context, "mine_vip_btn")
            }
            //键盘设置
            R.id.rl_keyboard_setting -> {
                if (!GlobalConfig.checkIsLogin()) {
                    showLoginDialog()
                    return
                }
                KeyboardSettingActivity.start(requireActivity())
            }
            //用户协议
            R.id.rl_user_agreement -> {
                WebViewActivity.start(requireActivity(), "用户协议", GlobalConfig.getUserAgreementUrl())
            }

            R.id.rl_privacy_agreement -> {
                WebViewActivity.start(requireActivity(), "隐私政策", GlobalConfig.getPrivacyAgreement())
            }
            //客服中心
            R.id.rl_service -> {
                // A missing config bean counts as false, which sends the user to the web view
                // instead of WXHolderHelp.
                val executeService = GlobalConfig.configBean?.executeServiceType ?: false
                if (executeService) {
                    WXHolderHelp.goToService("https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER")
                } else {
                    WebViewActivity.start(
                        requireActivity(),
                        "在线客服",
                        "https://ykf-weixin01.7moor.com/wapchat.html?accessId=ACCESS_ID_PLACEHOLDER&fromUrl=http://%E6%81%8B%E7%88%B1%E9%94%AE%E7%9B%98&urlTitle=%E6%81%8B%E7%88%B1%E9%94%AE%E7%9B%98&language=ZHCN&otherParams={%22peerId%22:%22PEER_ID_PLACEHOLDER%22}"
                    )
                }
            }
            //版本更新
            R.id.rl_version_update -> {
                // Marks the check as user-initiated before the request, so the observer shows a
                // dialog or toast for this check.
                manualUpdateCheck = true
                requestUpdateCheck()
            }
            //关于键盘
            R.id.rl_about_keyboard -> {
                aboutClickCount++
                if (aboutClickCount == 10) {
                    BackDoorActivity.start(context)
                    aboutClickCount = 0
                }
            }
            //意见反馈
            R.id.rl_feedback -> {
                FeedBackActivity.start(requireActivity())
            }

            R.id.rl_like -> {
                LikeAndCollectActivity.start(context, 0)
            }

            R.id.rl_collect -> {
                LikeAndCollectActivity.start(context, 1)
            }

        }
    }

    /**
     * Runs once, on first visibility; the version text set here is overwritten when the update
     * check answers.
     */
    @SuppressLint("SetTextI18n")
    override fun onFragmentFirstVisible() {
        initListeners()
        requestUpdateCheck()
        mDataBinding.tvAboutTitle.text = "关于" + appName
        mDataBinding.tvUpdateTip.text = "当前版本：" + appVersionName
    }

    override fun onPause() {
        // Cleared on pause and set again on resume, so the value is "mine" only while this screen
        // is in front.
        mobileLoginEntrance = ""
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        mobileLoginEntrance = "mine"
        refreshUserInfo()
        TrackUtil.onEventSC(false, "我的页面")
        aboutClickCount = 0
        // Hides the VIP banner row whenever GlobalConfig.huaWeiCheck() returns true; this is
        // evaluated again on each resume.
        mDataBinding.rlBecomeVip.isVisible = !GlobalConfig.huaWeiCheck()
        refreshPermissionDesc()
    }

    /**
     * The callback runs only after a successful login and redraws the screen with the new user
     * data.
     */
    fun showLoginDialog() {
        TrackUtil.onEventSC(false, "登录弹窗", null, "我的页面")
        UserInfoManage.showLoginDialog(requireActivity()) {
            TrackUtil.onEventSC(true, "登录弹窗", "微信登录", "我的页面登录成功")
            refreshUserInfo()
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshUserInfo() {
        // On return from notification settings, the switch is turned on and push resumed only if
        // notifications are now enabled (value 1). The flag is cleared either way, so a refused
        // permission leaves the switch untouched for this pass.
        if (waitingNotificationSettings) {
            if (JPushInterface.isNotificationEnabled(requireContext()) == 1) {
                JPushInterface.resumePush(requireContext())
                mDataBinding.switchNotification.isChecked = true
            }
            waitingNotificationSettings = false
        } else {
            refreshNotificationSwitch()
        }
        val executeService = GlobalConfig.configBean?.executeServiceType ?: false
        // The service tip uses the same config flag as the service row, so it is visible only when
        // the service tap goes through WXHolderHelp.
        mDataBinding.tvServiceTip.visibility = if (executeService) View.VISIBLE else View.GONE
        TrackUtil.onEvent("wode", "wode_page")
        // The logged-out branch resets every user field and returns early, so the user-bean code
        // below runs only for a logged-in user.
        if (!GlobalConfig.checkIsLogin()) {
            mDataBinding.tvUserName.text = "未登录"
            mDataBinding.ivUserAvatar.setImageResource(R.mipmap.icon_not_login)
            mDataBinding.tvOpenVipTitle.text = "成为会员"
            mDataBinding.tvOpenVipDesc.text = "解锁10+尊享特权"
            mDataBinding.tvBecomeVip.visibility = View.VISIBLE
            return
        }

        GlobalConfig.userBean?.let {
            // Draws a 2dp border on the avatar only when the user's wechat field is empty;
            // otherwise the border width is 0.
            mDataBinding.ivUserAvatar.setBorderWidth(if (it.wechat.isNullOrEmpty()) 2.dp2px().toFloat() else 0.0f)
            GlideUtils.loadImageView(requireContext(), it.avatar, mDataBinding.ivUserAvatar)
            mDataBinding.tvUserName.text = it.nickName
            if (GlobalConfig.checkIsVip()) {
                mDataBinding.tvOpenVipTitle.text = it.vipDescription
                mDataBinding.tvOpenVipDesc.text = it.vipValidity
                // The tracking event fires only when the subscribe button is shown. The logged-in
                // non-VIP branch below never sets this view's visibility.
                mDataBinding.tvBecomeVip.visibility = if (GlobalConfig.showSubscribeBtn()) {
                    TrackUtil.onEvent("vip_homepage", "wdvip_zs")
                    View.VISIBLE
                } else View.GONE
            } else {
                mDataBinding.tvOpenVipTitle.text = "成为会员"
                mDataBinding.tvOpenVipDesc.text = "解锁10+尊享特权"
            }
        }
    }

    fun openTutorials(v: View) {
        TutorialsActivity.start(requireActivity())
    }

    /**
     * The result cannot be read here because the user leaves the app; refreshUserInfo picks it up
     * in onResume.
     */
    fun openNotificationSettings(v: View) {
        waitingNotificationSettings = true
        JPushInterface.goToAppNotificationSettings(requireContext());
    }

    fun refreshNotificationSwitch() {
        val notificationEnabled = JPushInterface.isNotificationEnabled(requireContext())
        val pushStopped = JPushInterface.isPushStopped(requireContext())
        // The switch is on only when JPush reports notifications enabled (1) and push is not
        // stopped; if either fails, it is off.
        mDataBinding.switchNotification.isChecked = notificationEnabled == 1 && !pushStopped
    }

    fun refreshPermissionDesc() {
        val vipPermissionDescList = GlobalConfig.configBean?.vipPermissionDescList
        // With no configured descriptions the layout keeps whatever it already shows.
        if (vipPermissionDescList.isNullOrEmpty()) {
            return
        }
        mDataBinding.autoPermissionDesc.apply {
            setAverageSpace(false)
            setMaxSize(vipPermissionDescList.size, 0, 12, vipPermissionDescList.size, -1)
            setAdapter(object : AutoLinearLayout.AutoAdapter {
                // Builds one row per description; the icon is loaded only when the item has one,
                // and the title is always set.
                override fun createView(position: Int, type: Int): View {
                    val root =
                        layoutInflater.inflate(R.layout.item_vip_perssion_desc_mine, null)
                    val ivIcon = root.findViewById<ImageView>(R.id.iv_icon)
                    val tvDesc = root.findViewById<TextView>(R.id.tv_desc)
                    val item = vipPermissionDescList[position]
                    item.icon?.let { GlideUtils.loadImageView(this@apply.context, it, ivIcon) }
                    tvDesc.text = item.title
                    return root
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the switch once the view exists, before lazy initialisation, so the first frame
        // shows the current state.
        refreshNotificationSwitch()
    }

    @SuppressLint("SetTextI18n")
    fun requestUpdateCheck() {
        if (updateChecking) return
        updateChecking = true
        // Observing with the fragment as lifecycle owner stops delivery once it is destroyed.
        // updateChecking is cleared on each emission so a later tap can check again.
        UserInfoManage.checkUpdate().observe(this) {
            updateChecking = false
            // A null result, or a versionCode that is not higher, falls through to the
            // current-version text. For example, server 12 against installed 11 shows the
            // new-version text and calls showUpdateDialog.
            if (it != null && it.versionCode > appVersionCode) {
                mDataBinding.tvUpdateTip.text = "发现新版本：${it.versionName}"
                showUpdateDialog(it)
                manualUpdateCheck = false
                updateChecking = false
                return@observe
            }
            mDataBinding.tvUpdateTip.text = "当前版本：$appVersionName"
            // manualUpdateCheck is reset only in the new-version branch, so here it keeps its
            // current value.
            if (manualUpdateCheck) {
                ToastUtils.showShort("已是最新版本")
            }
        }
    }

    fun showUpdateDialog(versionInfo: AppUpdateBean) {
        // An automatic check from first visibility leaves manualUpdateCheck false, so it only
        // updates the tip text and never opens the dialog.
        if (manualUpdateCheck) {
            VerUpdateDialog.show(activity, versionInfo)
        }
    }
}
