/*
 * Runs an onboarding flow that collects gender, birthday and traits on ViewPager pages, or, in
 * setting mode, edits only gender or only birthday and returns the value to the caller. The public
 * setters store values in activity fields and then either advance the pager or finish with a
 * result, while setNextRequest and skipSetInfo send the collected fields to the view model and
 * route on the reply. currentPosition is shared by the page listener, back handling and
 * switchToNext, so it must follow the pager's selected page. The login link, the skip path and the
 * user-creation path all end by opening either MainActivity or GuidePermissionActivity, depending
 * on the input method and overlay checks.
 */
package com.garsafen.chat.ui.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.dp2px
import com.garsafen.chat.MainActivity
import com.garsafen.chat.R
import com.garsafen.chat.adapter.GuideSetInfoPageAdapter
import com.garsafen.chat.bean.UserBean
import com.garsafen.chat.databinding.ActivityGuideSetInfoBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.dialog.CreatedPersonalSettingDialog
import com.garsafen.chat.dialog.LoginDialog
import com.garsafen.chat.service.FloatActionButtonService
import com.garsafen.chat.ui.login.LoginActivity
import com.garsafen.chat.utils.InputUtil
import com.garsafen.chat.view.roundedimageview.RoundedImageView

class GuideSetInfoActivity : BaseActivity<ActivityGuideSetInfoBinding, GuideViewModel>() {

    private var birthday: String? = null
    /**
     * Starts at 0 rather than null, and setBirthday can overwrite it with null.
     */
    private var age: Int? = 0
    private var zodiac: String? = null
    private var gender: String? = null
    private var traitString: String? = null
    private var traitIds: IntArray? = null
    /**
     * Mirrors the pager's selected page; onPageSelected updates it, and switchToNext also
     * increments it before setting the page.
     */
    private var currentPosition = 0
    private val fragments = ArrayList<Fragment>()
    /**
     * Read from the intent in initView; it decides between the single-page edit mode and the
     * three-page onboarding mode for the rest of the activity's life.
     */
    private var isSettingMode = false
    private var isGenderMode = true
    /**
     * Is passed on to the setting-mode page's bundle; this activity does not read it again.
     */
    private var hasResult = false
    private var isLoggingIn = false
    /**
     * Guards setNextRequest against starting a second create request; handleUserCreated clears it.
     */
    private var isRequesting = false
    /**
     * Set after the created-persona dialog is confirmed, so onKeyDown stops handling keys while
     * the activity finishes.
     */
    private var isBackDisabled = false

    override fun getLayoutId(): Int {
        // Sets up the status bar with dark icons as a side effect before the layout id is
        // returned.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        return R.layout.activity_guide_set_info
    }

    override fun initView() {
        // Extras that are absent fall back to false for the setting flag, true for gender mode, 0
        // for age and null for the strings.
        intent.let {
            isSettingMode = it.getBooleanExtra(ENTRANCE_IS_SETTING, false)
            isGenderMode = it.getBooleanExtra(ENTRANCE_SETTING_IS_GENDER, true)
            hasResult = it.getBooleanExtra(ENTRANCE_HAS_RESULT, false)
            val genderStr = it.getStringExtra(BUNDLE_KEY_GENDER)
            val age = it.getIntExtra(BUNDLE_KEY_AGE, 0)
            val birthdayStr = it.getStringExtra(BUNDLE_KEY_BIRTHDAY)
            // 初始化
            if (isSettingMode) {
                mDataBinding.ivBack.visibility = View.VISIBLE  // 显示返回按钮
                mDataBinding.tvToLogin.visibility = View.GONE
                // The setting-mode page gets its own bundle, so it knows it is editing and can
                // show the current gender or age and birthday.
                val bundle = Bundle().apply {
                    putBoolean(ENTRANCE_IS_SETTING, true)
                    putBoolean(ENTRANCE_HAS_RESULT, hasResult)
                }
                if (isGenderMode) {
                    bundle.putString(BUNDLE_KEY_GENDER, genderStr)
                    fragments.add(GuideSetGenderFragment.getInstance(bundle))
                } else {
                    bundle.putInt(BUNDLE_KEY_AGE, age)
                    bundle.putString(BUNDLE_KEY_BIRTHDAY, birthdayStr)
                    fragments.add(GuideSetBirthdayFragment.getInstance(bundle))
                }
            } else {
                mDataBinding.tvToLogin.visibility = View.VISIBLE
                mDataBinding.ivBack.visibility = View.INVISIBLE
                // Onboarding pages get null arguments, so they start with no preselected value.
                fragments.add(GuideSetGenderFragment.getInstance(null))
                fragments.add(GuideSetBirthdayFragment.getInstance(null))
                fragments.add(GuideSetTraitFragment.getInstance())
            }
            // 查看已有账号(带下划线）
            val tvToLogin: SpannableString = SpannableString("已有账号，直接登录")
            // The underline span covers the whole text, from index 0 to its length.
            tvToLogin.setSpan(UnderlineSpan(), 0, tvToLogin.length, 0)
            mDataBinding.tvToLogin.text = tvToLogin
            // 设置模式隐藏指示器，否则创建指示器
            if (isSettingMode) {
                mDataBinding.llIndicator.visibility = View.INVISIBLE
            } else {
                val llIndicator = mDataBinding.llIndicator
                val context = llIndicator.context
                // One bar is added per fragment, so in onboarding mode there are three, and their
                // order matches the page order.
                for (i in 0 until fragments.size) {
                    val view = RoundedImageView(context)
                    view.setCornerRadius(2f)
                    // Only the first bar starts fully opaque, which matches page 0 being shown
                    // first.
                    view.alpha = if (i == 0) 1f else 0.4f
                    view.setBackgroundColor(llIndicator.resources.getColor(R.color.white))
                    // Width and height go through dp2px, but the 6 margins are set as raw pixels.
                    view.layoutParams = LinearLayout.LayoutParams(79.dp2px(), 2.dp2px()).apply {
                        marginStart = 6
                        marginEnd = 6
                    }
                    llIndicator.addView(view)
                }
            }
            // 初始点击事件
            initListeners()
            mDataBinding.viewpager.apply {
                // With this behaviour only the visible page reaches the resumed state, while
                // offscreenPageLimit below keeps every page alive, so entered values survive
                // paging.
                adapter = GuideSetInfoPageAdapter(this@GuideSetInfoActivity.supportFragmentManager,
                    FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)
                currentItem = currentPosition
                offscreenPageLimit = fragments.size
            }
        }

    }
    
    /**
     * 初始化点击事件
     */
    private fun initListeners() {
        // 返回按钮
        mDataBinding.ivBack.setOnClickListener { onBackClick(it) }
        // 切换登录按钮
        mDataBinding.tvToLogin.setOnClickListener { onLoginClick(it) }
        // viewPager滑动监听
        mDataBinding.viewpager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Keeps currentPosition in step with swipes and setCurrentItem calls, since back
            // handling and switchToNext read it.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                if (!isSettingMode) {
                    // In onboarding mode the back arrow is hidden on the first page, where there
                    // is nothing to go back to.
                    mDataBinding.ivBack.visibility = if (currentPosition > 0) View.VISIBLE else View.INVISIBLE
                    // 指示器渐变
                    val llIndicator = mDataBinding.llIndicator
                    for (i in 0 until fragments.size) {
                        (llIndicator.getChildAt(i) as RoundedImageView).alpha = if (i <= position) 1f else 0.4f
                    }
                } else {
                    mDataBinding.ivBack.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }

    /**
     * 返回点击
     */
    private fun onBackClick(view: View) {
        // In setting mode there is only one page, so back closes the screen without setting a
        // result.
        if (isSettingMode) {
            finish()
        } else {
            if (currentPosition > 0) {
                mDataBinding.viewpager.currentItem = currentPosition - 1
                // 最后一页是性格页面时，重置性格选择状态
                val currentFragment = fragments[fragments.size - 1]
                if (currentFragment is GuideSetTraitFragment) {
                    currentFragment.resetData()
                }
            }
        }
    }

    /**
     * 已有账号，直接登录点击
     */
    private fun onLoginClick(view: View) {
        // The click is dropped when checkAntiShake returns true for this view's id.
        if (view.id.checkAntiShake()) {
            return
        }
        if (isLoggingIn) {
            return
        }

        // The open event is tracked before the dialog is shown.
        TrackUtil.onEvent("sign_in", "sign_pop")
        TrackUtil.onEventSC(false,"登录弹窗")
        LoginDialog.show(this@GuideSetInfoActivity, btnCancelListener = {
            isLoggingIn = false
        }) {
            // 选择登录方式：0 为微信登录，否则手机登录
            isLoggingIn = false
            // The dialog callback's value picks the login path: 0 runs the WeChat login in this
            // activity, and any other value opens LoginActivity for a result.
            if (it == 0) {
                UserInfoManage.wxLogin(this@GuideSetInfoActivity) { result: Int ->
                    isLoggingIn = false
                    // Any callback result other than 1 is treated as a successful login.
                    if (result != 1) {
                        ToastUtils.showShort("登录成功")
                        mDataBinding.tvToLogin.visibility = View.GONE
                        // 检查是否有特征
                        val userBean = GlobalConfig.getUserBean()
                        // The screen is left only when a user bean exists and checkHasFeature
                        // passes; otherwise the user stays here to finish the flow, with the login
                        // link hidden.
                        if (userBean != null && GlobalConfig.checkHasFeature()) {
                            MMKVUtil.setInformation("key_mm_kv_complete_set_info", true)
                            // 检查是否添加过输入法及悬浮窗权限，如果都有则跳转至主页面，否则跳转至权限引导页面赋权
                            if (InputUtil.isIMSAdded(this@GuideSetInfoActivity) &&
                                (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this@GuideSetInfoActivity))){
                                startService(Intent(this@GuideSetInfoActivity, FloatActionButtonService::class.java))
                                startActivity(Intent(this@GuideSetInfoActivity, MainActivity::class.java))
                            } else {
                                GuidePermissionActivity.start(this@GuideSetInfoActivity)
                            }
                            this@GuideSetInfoActivity.finish()
                        }
                    }
                }
            } else {
                TrackUtil.onEventSC(true, "登录弹窗", "手机登录")
                LoginActivity.startForResult(this@GuideSetInfoActivity, true)
            }
        }
    }

    /**
     * 跳过设置回调
     */
    private fun onSkipResult(it: Int?) {
        // The loading overlay is hidden for every reply, but only a reply of 0 marks setup
        // complete and leaves the screen.
        mDataBinding.frameLoading.visibility = View.GONE
        if (it == 0) {
            MMKVUtil.setInformation("key_mm_kv_complete_set_info", true)

            if (InputUtil.isIMSAdded(this@GuideSetInfoActivity) &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this@GuideSetInfoActivity))){
                startService(Intent(this@GuideSetInfoActivity, FloatActionButtonService::class.java))
                startActivity(Intent(this@GuideSetInfoActivity, MainActivity::class.java))
            } else {
                GuidePermissionActivity.start(this@GuideSetInfoActivity)
            }

            this@GuideSetInfoActivity.finish()
        }
    }
    
    /**
     * 处理用户创建成功回调
     */
    private fun handleUserCreated(userBean: UserBean?) {
        // The guard is cleared before the null check, so a failed create (null bean) lets
        // setNextRequest be called again.
        isRequesting = false
        if (userBean == null) return
        // 缓存用户信息
        UserInfoManage.cacheUserInfo(userBean)
        // Tracking reads the gender and age fields, and the trait string stored by setTrait.
        trackBasicPreset(traitString)
        TrackUtil.onEventSC(false, "键盘基础预设专属人设弹窗")
        // Confirming the dialog always opens GuidePermissionActivity here, with no input method or
        // overlay check as in the login and skip paths.
        CreatedPersonalSettingDialog.show(this) {
            TrackUtil.onEventSC(true, "键盘基础预设专属人设弹窗", "专属回复添加键盘按钮")
            MMKVUtil.setInformation("key_mm_kv_complete_set_info", true)
            isBackDisabled = true
            UserInfoManage.getKeyboardInfo()
            GuidePermissionActivity.start(this@GuideSetInfoActivity)
            this@GuideSetInfoActivity.finish()
        }
    }
    
    /**
     * 跟踪基础预设事件
     */
    private fun trackBasicPreset(traitStr: String?) {
        try {
            // Any value other than "男", including null, is tracked as female.
            if (gender == "男") {
                TrackUtil.onEvent("basic_preset", "male")
            } else {
                TrackUtil.onEvent("basic_preset", "female")
            }
            
            // The age is put into the event name, so age 25 gives "age_25" and a null age gives
            // "age_null".
            TrackUtil.onEvent("basic_preset", "age_$age")
            
            // One pair of events is sent per comma-separated part. For example, "a,b" sends events
            // for "a" and for "b"; a null string sends none.
            traitStr?.split(",")?.forEach { 
                TrackUtil.onEventSC(true, "键盘基础预设特质选择页面", "生成专属回复按钮", it)
                TrackUtil.onEvent("basic_preset", "tezhi_$it") 
            }
        } catch (e: Exception) {
            // A tracking failure is only printed, so it cannot stop the dialog from being shown.
            e.printStackTrace()
        }
    }

    /**
     * 返回数据设置成功
     */
    private fun finishWithResult() {
        // Result extras use short keys, not the BUNDLE_KEY_* constants. Gender mode sends only
        // "gender", and birthday mode sends "age", "zodiac" and "birthday".
        val intent = Intent().apply {
            putExtra("isGender", isGenderMode)
            if (isGenderMode) {
                putExtra("gender", gender)
            } else {
                putExtra("age", age)
                putExtra("zodiac", zodiac)
                putExtra("birthday", birthday)
            }
        }
        // The caller receives result code 100, not RESULT_OK.
        setResult(100, intent)
        finish()
    }

    /**
     * 获取性别，未设置时默认为男
     */
    fun getGender(): String {
        // Falls back to "男" while no gender has been chosen.
        return gender ?: "男"
    }
    
    /**
     * 设置生日
     */
    fun setBirthday(birthday: String?, age: Int?, zodiac: String?) {
        this.birthday = birthday
        this.age = age
        this.zodiac = zodiac
        // In setting mode this is the only page, so the value is returned at once; otherwise the
        // flow moves to the trait page.
        if (isSettingMode) {
            finishWithResult()
        } else {
            switchToNext()
        }
    }

    /**
     * 设置性别
     */
    fun setGender(gender: String) {
        this.gender = gender
        if (isSettingMode) finishWithResult() else switchToNext()
    }

    /**
     * 设置下一步请求
     */
    fun setNextRequest() {
        if (isRequesting) return
        
        isRequesting = true
        // The create request uses every value collected so far, and its LiveData reply goes to
        // handleUserCreated.
        mViewModel.getCreateUserInfo(gender, birthday, age, zodiac, traitString, traitIds)
            .observe(this) { userBean -> handleUserCreated(userBean) }
    }
    
    /**
     * 设置性格
     */
    fun setTrait(traitStr: String, ids: IntArray) {
        // This only stores the selection; the request is sent later by setNextRequest.
        traitString = traitStr
        traitIds = ids
    }

    /**
     * 跳过设置
     */
    fun skipSetInfo() {
        // The loading overlay stays until onSkipResult receives the reply. The values collected so
        // far are still sent, so a skip after the gender page keeps that gender.
        mDataBinding.frameLoading.visibility = View.VISIBLE
        mViewModel.skipSetInfo(gender, age, zodiac, birthday, traitString, traitIds)
            .observe(this@GuideSetInfoActivity) { onSkipResult(it) }
    }
    
    /**
     * 切换到下一页
     */
    fun switchToNext() {
        // The check allows currentPosition to reach fragments.size. From page 1 of three, this
        // moves to page 2.
        if (currentPosition < fragments.size) {
            mDataBinding.viewpager.currentItem = ++currentPosition
        }
    }
    
    /**
     * 活动结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request and result code pair hides the login link; onResume also updates it
        // from the login state.
        if (requestCode == 1000 && resultCode == 10001) {
            mDataBinding.tvToLogin.visibility = View.GONE
        }
    }
    
    /**
     * 返回按下
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns false without calling super, so this activity handles no key, back included.
        if (isBackDisabled) return false
        
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In setting mode the default back behaviour applies, closing the single page.
            if (isSettingMode) {
                return super.onKeyDown(keyCode, event)
            }
            
            // Back steps one page back, just as the back arrow does, and the event is consumed. On
            // the first page it falls through to the default handling.
            if (currentPosition > 0) {
                mDataBinding.viewpager.currentItem = currentPosition - 1
                // 最后一页是性格页面时，重置性格选择状态
                val currentFragment = fragments[fragments.size - 1]
                if (currentFragment is GuideSetTraitFragment) {
                    currentFragment.resetData()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    
    override fun onResume() {
        super.onResume()
        // The login link is refreshed on every resume in onboarding mode, so it disappears after a
        // login made in another screen.
        if (!isSettingMode) {
            if (!GlobalConfig.checkIsLogin()) {
                mDataBinding.tvToLogin.visibility = View.VISIBLE
            } else {
                mDataBinding.tvToLogin.visibility = View.GONE
            }
        }
    }
    
    companion object {
        /**
         * These keys are shared by the launch intents and the pages' argument bundles.
         */
        const val ENTRANCE_IS_SETTING = "entrance_is_setting"
        const val ENTRANCE_SETTING_IS_GENDER = "entrance_setting_is_gender"
        const val ENTRANCE_HAS_RESULT = "entrance_has_result"
        const val BUNDLE_KEY_AGE = "bundle_key_age"
        const val BUNDLE_KEY_GENDER = "bundle_key_gender"
        const val BUNDLE_KEY_BIRTHDAY = "bundle_key_birthday"

        /**
         * 进入设置界面
         * @param context 传递正常的上下文
         * @param fromSetting 是否是从设置进入的
         * @param isGender 如果是从设置进入的，是设置性别还是出生年月
         * @param genderStr 设置进入时，显示选用的性别
         * @param ageNum 设置进入时，显示选用的年龄
         * @param birthdayStr 设置进入时，显示选用的生日
         */
        fun start(
            context: Context?, fromSetting: Boolean = false, isGender: Boolean = true,
            genderStr: String? = "", ageNum: Int? = 0, birthdayStr: String? = ""
        ) {
            // A null context starts nothing.
            context?.let {
                val intent = Intent(it, GuideSetInfoActivity::class.java).apply {
                    putExtra(ENTRANCE_IS_SETTING, fromSetting)
                    putExtra(ENTRANCE_SETTING_IS_GENDER, isGender)
                    // Current values are only put in the intent when opening from settings; the
                    // onboarding flow starts empty.
                    if (fromSetting) {
                        if (isGender) {
                            putExtra(BUNDLE_KEY_GENDER, genderStr)
                        } else {
                            putExtra(BUNDLE_KEY_AGE, ageNum)
                            putExtra(BUNDLE_KEY_BIRTHDAY, birthdayStr)
                        }
                    }
                }
                it.startActivity(intent)
            }
        }
        
        /**
         * 进入设置界面，可以获取返回结果
         */
        fun startForResult(
            activity: Activity?, fromSetting: Boolean = true, isGender: Boolean = true,
            genderStr: String? = "", ageNum: Int? = 0, birthdayStr: String? = ""
        ) {
            activity?.let {
                val intent = Intent(it, GuideSetInfoActivity::class.java).apply {
                    putExtra(ENTRANCE_IS_SETTING, fromSetting)
                    putExtra(ENTRANCE_SETTING_IS_GENDER, isGender)
                    // Unlike start, the current values are always put in the intent, whatever
                    // fromSetting is.
                    if (isGender) {
                        putExtra(BUNDLE_KEY_GENDER, genderStr)
                    } else {
                        putExtra(BUNDLE_KEY_AGE, ageNum)
                        putExtra(BUNDLE_KEY_BIRTHDAY, birthdayStr)
                    }
                    // Result mode is always flagged true here, and the screen is opened with
                    // request code 101 so the caller can receive the code-100 result.
                    putExtra(ENTRANCE_HAS_RESULT, true)
                }
                it.startActivityForResult(intent, 101)
            }
        }
    }
}
