package com.garsafen.chat

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.isSameDay
import com.garsafen.base.view.tablayout.entity.TabEntity
import com.garsafen.base.view.tablayout.listener.CustomTabEntity
import com.garsafen.base.view.tablayout.listener.OnTabSelectListener
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.adapter.GuideSetInfoPageAdapter
import com.garsafen.chat.bean.AppUpdateBean
import com.garsafen.chat.broadcast.MyReceiver
import com.garsafen.chat.databinding.ActivityMainBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.isHomeShowUnpaidDialog as homeShowUnpaidDialog
import com.garsafen.chat.datasupply.isMainDestroy as mainDestroy
import com.garsafen.chat.datasupply.skipMainLiveData
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.dialog.VerUpdateDialog
import com.garsafen.chat.ui.home.HomeFragment
import com.garsafen.chat.ui.mine.MineFragment
import com.garsafen.chat.ui.newtutorials.NewTutorialsFragment
import com.garsafen.chat.ui.personalsetting.PersonalSettingFragment
import com.garsafen.chat.ui.picturechat.PictureChatFragment
import com.garsafen.chat.ui.splash.SplashActivity
import com.garsafen.chat.ui.subscribe.SubscribeColdBootActivity

class MainActivity : BaseActivity<ActivityMainBinding, BaseViewModel<*>?>() {
    private val selectedIcons = intArrayOf(
        R.drawable.tab_icon_home_selected,
        R.drawable.tab_icon_store_selected,
        R.drawable.tab_icon_class_selected,
        R.drawable.tab_icon_picture_chat_selected,
        R.drawable.tab_icon_mine_selected
    )
    private val unselectedIcons = intArrayOf(
        R.drawable.tab_icon_home_unselected,
        R.drawable.tab_icon_store_unselected,
        R.drawable.tab_icon_class_unselected,
        R.drawable.tab_icon_picture_chat_unselected,
        R.drawable.tab_icon_mine_unselected
    )
    private val fragments = ArrayList<Fragment>()
    private val tabEntities = ArrayList<CustomTabEntity>()
    private var selectedTab = 0
    private var isNotificationSkip = false
    private val titles = arrayListOf("首页", "人设市场", "课程", "图聊", "我的")

    companion object {
        const val IS_EXCEPTION_START = "is_exception_start"
    }

    override fun getLayoutId(): Int {
        // The status bar is set here because getLayoutId is called while the activity is being
        // created.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_main;
    }

    override fun initView() {
        initTab()
        observeUpdateCheck()
        // A value of 2 opens the tab at index 2; 1 and 3 both return to the first tab, and any
        // other value changes nothing.
        skipMainLiveData.observe(this, androidx.lifecycle.Observer {
            if (it == 2) {
                selectedTab = 2
                mDataBinding.tabLayout.currentTab = selectedTab
                mDataBinding.viewPage.currentItem = selectedTab
            } else if (it == 1 || it == 3) {
                selectedTab = 0
                mDataBinding.tabLayout.currentTab = selectedTab
                mDataBinding.viewPage.currentItem = selectedTab
            }
        })
    }

    private fun observeUpdateCheck() {
        UserInfoManage.checkUpdate().observe(this, Observer {
           if (it == null) return@Observer
            // A forced upgrade shows the dialog every time; otherwise it is shown at most once per
            // day, judged by the stored last-update time (0 if never stored).
            if (it.forceUpgrade == 1) {
                VerUpdateDialog.show(this, it)
            } else {
                //弹框
                if (!isSameDay(
                        MMKVUtil.getInformation(
                            "key_mm_kv_last_update_time",
                            0L
                        ), System.currentTimeMillis()
                    )
                ) {
                    VerUpdateDialog.show(this, it)
                }
            }
        })
    }

    private fun initTab() {
        // The index order here sets the tab order; any index above 3 falls back to MineFragment.
        fragments.add(getFragment(0))
        fragments.add(getFragment(1))
        fragments.add(getFragment(2))
        fragments.add(getFragment(3))
        fragments.add(getFragment(4))
        // The titles and icon arrays are indexed by fragment position, so all of them must keep
        // the same length and order as the fragments.
        for (i in fragments.indices) {
            tabEntities.add(
                TabEntity(
                    titles[i], selectedIcons[i], unselectedIcons[i]
                )
            )
        }
        mDataBinding.tabLayout.setTabData(tabEntities)
        mDataBinding.viewPage.adapter = GuideSetInfoPageAdapter(
            supportFragmentManager, 1,
            fragments
        )
        // A limit equal to the page count keeps all five fragments alive, so switching tabs never
        // recreates them.
        mDataBinding.viewPage.offscreenPageLimit = fragments.size
        mDataBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 0) TrackUtil.onEvent( "shouye", "sy_page")
                //只有相邻tab之间切换时才使用滑动动画
                mDataBinding.viewPage.setCurrentItem(position, kotlin.math.abs(position - selectedTab) < 2)
                // The previous tab must still be held in selectedTab when the distance above is
                // worked out, so this update comes after setCurrentItem.
                selectedTab = position
            }

            override fun onTabReselect(position: Int) {}
        })
    }

    private fun getFragment(index: Int): Fragment {
        val fragment: Fragment = when (index) {
            0 -> HomeFragment.getInstance(isNotificationSkip)
            1 -> PersonalSettingFragment.getInstance()
            2 -> NewTutorialsFragment.getInstance()
            3 -> PictureChatFragment.getInstance()
            else -> MineFragment.getInstance()
        }
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Global flags: mainDestroy is false while this activity is alive and is set back to true
        // in onDestroy.
        homeShowUnpaidDialog = true
        mainDestroy = false
        MyReceiver.setUpdateCountDownStatus(true)
        // onSaveInstanceState always writes 100 under this key, so any restore with saved state
        // counts as a restart after the process was killed, and the app goes back through the
        // splash screen instead of rebuilding this screen.
        if (savedInstanceState != null
            && savedInstanceState.getInt(IS_EXCEPTION_START) == 100) {
            //如果是从异常重启过来的，直接跳到splash页面
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        } else {
            // Read before initView builds the tabs, because HomeFragment is created with this
            // flag; a launch from a notification also skips the cold-boot subscribe page below.
            isNotificationSkip = intent.getBooleanExtra("is_notification_skip", false)
            if (!isNotificationSkip && GlobalConfig.checkColdBootSwitch()) SubscribeColdBootActivity.start(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(IS_EXCEPTION_START, 100)
    }

    override fun onDestroy() {
        super.onDestroy()
        mainDestroy = true
    }
}
