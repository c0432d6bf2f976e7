/*
 * Shows one custom chat persona for viewing and editing, and saves or generates it through
 * CustomViewModel. The start helper packs a CustomPersonalBean and an entry flag into the intent;
 * initView unpacks them, copies the bean into local fields, fills the views and binds clicks. Row
 * clicks open editor screens, and onActivityResult writes the returned values back into those
 * fields, setting modified when anything changes. Leaving or tapping generate sends the current
 * fields to the view model, and the result handlers record analytics, raise the global
 * list-refresh flag and close the page. The local fields, not the original bean, hold the values
 * that get saved.
 */
package com.garsafen.chat.ui.custom

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.getAppName
import com.garsafen.base.utils.isEmpty
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.R
import com.garsafen.chat.bean.CategoryInfoBean
import com.garsafen.chat.bean.CustomPersonalBean
import com.garsafen.chat.bean.GenerateInfoAvatarBean
import com.garsafen.chat.databinding.ActivityCustomGenerateInfoBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.datasupply.isRefreshList as refreshList
import com.garsafen.chat.ui.guide.GuideSetInfoActivity
import com.garsafen.chat.ui.subscribe.SubscribeActivity
import com.garsafen.chat.utils.AnimUtil
import com.garsafen.chat.view.AutoLinearLayout

/**
 * The fields below are the single source for the save request: bindPersonalData seeds them from
 * the bean, and the result and click handlers overwrite them. modifyPersonal reads them at call
 * time.
 */
class GenerateInfoActivity : BaseActivity<ActivityCustomGenerateInfoBinding, CustomViewModel>() {

    companion object {
        const val CUSTOM_PERSONAL_BEAN = "custom_personal_bean"
        const val INTENT_BUNDLE = "intent_bundle"
        const val ENTRANCE_IS_HISTORY = "entrance_is_history"

        /**
         * A null context starts nothing. The bean goes inside a nested Bundle under INTENT_BUNDLE,
         * so initView reads that bundle first. fromHistory defaults to true here and in initView.
         */
        fun start(context: Context?, customPersonalBean: CustomPersonalBean, fromHistory: Boolean = true) {
            context?.let {
                val intent = Intent(it, GenerateInfoActivity::class.java)
                val bundle = Bundle().apply {
                    putSerializable(CUSTOM_PERSONAL_BEAN, customPersonalBean)
                }
                intent.putExtra(INTENT_BUNDLE, bundle)
                intent.putExtra(ENTRANCE_IS_HISTORY, fromHistory)
                it.startActivity(intent)
            }
        }
    }

    private var nickname: String? = null
    private var personalName: String? = null
    private var age: Int = 0
    private var gender: String? = null
    private var starSign: String? = null
    private var birthday: String? = null
    private var work: String? = null
    private var hobbies: String? = null
    private var traits: String? = null
    private var avatar: String? = null
    private var status: Int = 0 // 数据状态，0待生成，1已生成

    private var personalBean: CustomPersonalBean? = null
    private var modified = false // 数据是否已修改
    private var pendingEditType: Int = 0 // 0: nickname, 1: work, 2: hobbies, 4: traits, 5: personalName
    /**
     * Avatar pools filled by observeAvatarList. They are used to cycle avatars and to pick a
     * default avatar after a gender change.
     */
    private var maleAvatars: MutableList<CategoryInfoBean> = mutableListOf()
    private var femaleAvatars: MutableList<CategoryInfoBean> = mutableListOf()
    /**
     * Set while the switch-avatar rotation runs, so taps during the animation are ignored. The
     * animation's end callback clears it.
     */
    private var avatarSwitching: Boolean = false
    private var fromHistory = true // 是否从历史记录进入

    override fun getLayoutId(): Int {
        // Sets the status bar to dark text as a side effect of the base class asking for the
        // layout id.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_custom_generate_info
    }

    override fun initView() {
        // Reads the entry flag first, because finishOrOpenHistory and the tracking calls depend on
        // it.
        fromHistory = intent.getBooleanExtra(ENTRANCE_IS_HISTORY, true)
        val bundle = intent.getBundleExtra(INTENT_BUNDLE)
        bundle?.let {
            // From API 33 the typed getSerializable overload is used. Older versions fall back to
            // the untyped call plus a nullable cast. If either the bundle or the bean is missing,
            // personalBean stays null and bindPersonalData does nothing.
            personalBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(CUSTOM_PERSONAL_BEAN, CustomPersonalBean::class.java)
            } else {
                it.getSerializable(CUSTOM_PERSONAL_BEAN) as CustomPersonalBean?
            }
        }

        // Data binding must run before click binding has any effect, since the handlers read the
        // fields it fills.
        bindPersonalData()
        bindClickListeners()
    }

    private fun bindPersonalData() {
        // Inside apply, unqualified names resolve to the bean first, so the activity's own fields
        // are written through the qualified this.
        personalBean?.apply {
            this@GenerateInfoActivity.personalName = name
            this@GenerateInfoActivity.work = work
            this@GenerateInfoActivity.nickname = call
            this@GenerateInfoActivity.age = age
            this@GenerateInfoActivity.gender = gender
            this@GenerateInfoActivity.starSign = this.starSign
            this@GenerateInfoActivity.birthday = this.birthday
            // Lists are flattened to comma-joined strings. setTrait and modifyPersonal split them
            // back on commas.
            traits = joinWithComma(feature)
            hobbies = joinWithComma(hobby)
            this@GenerateInfoActivity.avatar = this.avatar
            if (!TextUtils.isEmpty(avatar)) {
                GlideUtils.loadImageView(this@GenerateInfoActivity, avatar!!, mDataBinding.ivAvatar)
            }
            this@GenerateInfoActivity.status = this.status
            // The binding variable is true only for a pending persona.
            mDataBinding.status = status == 0

            if (status == 0) {
                // Avatar pools are only collected for a pending persona, so cycling and
                // gender-based defaults have nothing to use once the persona is generated.
                observeAvatarList()
            }

            updateNameDrawables()

            mDataBinding.tvName.text = personalName
            mDataBinding.tvNickName.text = if (isEmpty(nickname)) "暂无" else nickname
            mDataBinding.tvGender.text = gender
            // A string template prints null as "null". For example, age 25 with a null starSign
            // displays "25岁 null".
            mDataBinding.tvAgeZodiac.text = "${age}岁 $starSign"
            mDataBinding.tvOccupation.text = if (isEmpty(work)) "暂无" else work
            mDataBinding.tvHobby.text = if (isEmpty(hobbies)) "暂无" else hobbies
            if (status == 0) { // 待生成
                // The lock icon is hidden only for VIP users.
                mDataBinding.ivLock.visibility = if (GlobalConfig.checkIsVip()) View.GONE else View.VISIBLE
                mDataBinding.rlGenerate.visibility = View.VISIBLE
                TrackUtil.onEvent("vip_homepage", "custom_nvzs")
            } else { // 已生成
                mDataBinding.rlGenerate.visibility = View.GONE
            }
            setTrait()
        }
    }

    private fun setTrait() {
        // Splitting on commas turns an empty string into one empty item, so an empty trait string
        // still produces a single blank chip.
        traits?.split(",")?.let { list ->
            mDataBinding.allTrait.removeAllViews()
            mDataBinding.allTrait.setClickEnable(false)
            mDataBinding.allTrait.setMaxSize(list.size, 0, 6, 4)
            mDataBinding.allTrait.setAdapter(object : AutoLinearLayout.AutoAdapter {
                // Builds one non-clickable chip per split item; the position indexes straight into
                // the split list.
                override fun createView(position: Int, firstPosition: Int): View {
                    val item = list[position]
                    return TextView(this@GenerateInfoActivity).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setPadding(dp2px(10), dp2px(6), dp2px(10), dp2px(6))
                        setBackgroundResource(R.drawable.bg_custom_generate_trait)
                        gravity = Gravity.CENTER
                        setTextColor(resources.getColor(R.color.black))
                        maxLines = 1
                        textSize = 13f
                        text = item
                    }
                }
            })
        }
    }

    private fun observeAvatarList() {
        // Each emission is appended to the existing pools rather than replacing them. Entries
        // whose gender equals the male value go to maleAvatars, and every other value goes to
        // femaleAvatars. Null or empty data is skipped.
        mViewModel.avatarList.observe(this@GenerateInfoActivity) { data: MutableList<GenerateInfoAvatarBean>? ->
            if (data == null || data.isEmpty()) {
                return@observe
            }
            data.forEach {
                val list = it.avatarList
                if (list!= null && list.isNotEmpty()) {
                    if (it.gender == "男") {
                        maleAvatars.addAll(list)
                    } else {
                        femaleAvatars.addAll(list)
                    }
                }
            }
        }
    }

    private fun bindClickListeners() {
        // The empty listener consumes taps, so views under the loading overlay cannot be clicked
        // while a request runs.
        mDataBinding.flLoading.setOnClickListener { }
        mDataBinding.ivBack.setOnClickListener {
            // Only a pending persona with unsaved edits is saved on back, using isBack = true.
            // Otherwise the page closes straight away. This matches onKeyDown.
            if (status == 0 && modified) {
                mDataBinding.flLoading.visibility = View.VISIBLE
                modifyPersonal(true)
            } else {
                finishOrOpenHistory()
            }
        }
        mDataBinding.ivAvatar.setOnClickListener { }
        mDataBinding.ivSwitchAvatar.setOnClickListener {
            // checkAntiShake drops rapid repeat taps on the same view id.
            if (checkAntiShake(it.id)) {
                return@setOnClickListener
            }
            if (avatarSwitching) {
                return@setOnClickListener
            }

            // A gender other than the male value uses the female pool. This includes a null
            // gender.
            if (gender == "男") {
                refreshAvatar(maleAvatars)
            } else {
                refreshAvatar(femaleAvatars)
            }
        }
        mDataBinding.tvName.setOnClickListener {
            // pendingEditType must be set before launching, because the shared request code 102
            // result is routed by this value.
            pendingEditType = 5
            CustomPageActivity.startForResult(this, 5)
        }
        mDataBinding.rlNickName.setOnClickListener {
            pendingEditType = 0
            CustomPageActivity.startForResult(this, 0)
        }
        mDataBinding.rlAge.setOnClickListener {
            // Age and gender share GuideSetInfoActivity. Its result comes back under request code
            // 101, with an isGender extra telling the two apart.
            GuideSetInfoActivity.startForResult(this, isGender = false, ageNum = age, birthdayStr = birthday)
        }
        mDataBinding.rlGender.setOnClickListener {
            GuideSetInfoActivity.startForResult(this, isGender = true, genderStr = gender)
        }
        mDataBinding.rlOccupation.setOnClickListener {
            pendingEditType = 1
            CustomPageActivity.startForResult(this, 1)
        }
        mDataBinding.rlHobby.setOnClickListener {
            pendingEditType = 2
            CustomPageActivity.startForResult(this, 2, hobbies)
        }
        mDataBinding.rlTrait.setOnClickListener {
            pendingEditType = 4
            CustomPageActivity.startForResult(this, 4, traits)
        }
        mDataBinding.rlGenerate.setOnClickListener {
            if (checkAntiShake(it.id)) {
                return@setOnClickListener
            }
            // The checks run in order: login, then VIP, then whether edits exist. Guests get a
            // login dialog, non-VIP users get a toast, tracking and the subscribe page, and VIP
            // users get a request.
            if (GlobalConfig.checkIsLogin()) {
                TrackUtil.onEvent("custom", "custom_button")
                if (GlobalConfig.checkIsVip()) {
                    if (modified) {
                        mDataBinding.flLoading.visibility = View.VISIBLE
                        // Unsaved edits are sent together with the generate request, with
                        // modifyType 1. Without edits, only the status is changed to 1.
                        modifyPersonal(false)
                    } else {
                        mDataBinding.flLoading.visibility = View.VISIBLE
                        mViewModel.updateStatus(personalBean?.id, 1).observe(this@GenerateInfoActivity) { bean ->
                            onGenerateResult(bean)
                        }
                    }
                } else {
                    ToastUtils.showShort("您还不是会员，需要开通会员才可以生成专属聊天人设")
                    TrackUtil.onEvent("vip_homepage", "custom_nvbutton")
                    TrackUtil.onEventSC(isClick = true,pageName = "非会员下_定制化人设全部信息页面", positionName = "生成专属聊天人设")
                    if (!fromHistory) TrackUtil.onEventSC(isClick = true,pageName = "定制化人设_人设全部信息页面_流程内", positionName = "生成专属聊天人设", objectName = "非会员待生成")
                    SubscribeActivity.start(this@GenerateInfoActivity, "custom_generate_btn")
                }
            } else {
                val message = "登录${getAppName()}\n生成专属聊天人设"
                UserInfoManage.showLoginDialog(this, message)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code other than 100 is ignored, so a cancelled editor leaves the fields
        // untouched.
        if (resultCode != 100) {
            return
        }
        when (requestCode) {
            102 -> {
                // Each branch falls back to the current value when its extra is missing, so no
                // change is recorded. For example, a nickname of "A" and a returned "A" leaves
                // modified false.
                data ?: return
                when (pendingEditType) {
                    0 -> {
                        val newNickname = data.getStringExtra("result_call") ?: nickname
                        if (newNickname != nickname) {
                            modified = true
                            nickname = newNickname
                            mDataBinding.tvNickName.text = newNickname
                        }
                    }
                    1 -> {
                        val newWork = data.getStringExtra("result_work") ?: work
                        if (newWork != work) {
                            modified = true
                            work = newWork
                            mDataBinding.tvOccupation.text = newWork
                        }
                    }
                    2 -> {
                        val newHobbies = data.getStringExtra("result_hobby") ?: hobbies
                        if (newHobbies != hobbies) {
                            modified = true
                            hobbies = newHobbies
                            mDataBinding.tvHobby.text = newHobbies
                        }
                    }
                    4 -> {
                        val newTraits = data.getStringExtra("result_trait") ?: traits
                        if (newTraits != traits) {
                            modified = true
                            traits = newTraits
                            // Traits are stored as a string, so the chips are rebuilt from it
                            // rather than set as text.
                            setTrait()
                        }
                    }
                    5 -> {
                        val newPersonalName = data.getStringExtra("result_personal_name") ?: personalName
                        if (newPersonalName != personalName) {
                            modified = true
                            personalName = newPersonalName
                            mDataBinding.tvName.text = newPersonalName
                        }
                    }
                }
            }

            101 -> {
                data ?: return
                if (data.getBooleanExtra("isGender", false)) {
                    val newGender = data.getStringExtra("gender") ?: gender
                    if (newGender != gender) {
                        modified = true
                        gender = newGender
                        mDataBinding.tvGender.text = newGender
                        // 从头像列表获取头像
                        if (gender == "男") {
                            if (maleAvatars.isNotEmpty()) {
                                avatar = maleAvatars[0].avatar
                            }
                        } else {
                            if (femaleAvatars.isNotEmpty()) {
                                avatar = femaleAvatars[0].avatar
                            }
                        }
                        if (!TextUtils.isEmpty(avatar)) {
                            GlideUtils.loadImageView(this, avatar!!, mDataBinding.ivAvatar)
                        }
                    }
                } else {
                    val newAge = data.getIntExtra("age", age)
                    val newZodiac = data.getStringExtra("zodiac") ?: starSign
                    val newBirthday = data.getStringExtra("birthday") ?: birthday
                    // A change in any one of age, zodiac or birthday updates all three together.
                    if (newAge != age || newZodiac != starSign || newBirthday != birthday) {
                        modified = true
                        age = newAge
                        starSign = newZodiac
                        birthday = newBirthday
                        mDataBinding.tvAgeZodiac.text = "${newAge}岁 $newZodiac"
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true stops the default back handling, so finishing happens only through
        // finishOrOpenHistory or after the save callback.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (status == 0 && modified) {
                mDataBinding.flLoading.visibility = View.VISIBLE
                modifyPersonal(true)
            } else {
                finishOrOpenHistory()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Page-view events are sent on every resume, including returns from the editor screens.
        if (!fromHistory) {
            TrackUtil.onEventSC(isClick = false,pageName = "定制化人设_人设全部信息页面_流程内")
        }
        if (!GlobalConfig.checkIsVip()) {
            TrackUtil.onEventSC(isClick = false,pageName = "非会员下_定制化人设全部信息页面")
        }
    }

    private fun onGenerateResult(bean: CustomPersonalBean?) {
        // The overlay is hidden before the null check. A failed request therefore leaves the user
        // on the page and able to retry.
        mDataBinding.flLoading.visibility = View.GONE
        bean ?: return
        // 传递likes和traits到统计
        trackLikesAndTraits(bean.hobby, bean.feature)
        TrackUtil.onEvent("custom", "custom_success")
        ToastUtils.showShort("已成功为您生成专属人设，快去添加键盘使用吧～")
        if (!fromHistory) {
            TrackUtil.onEventSC(isClick = true,pageName = "定制化人设_人设全部信息页面_流程内", positionName = "生成专属聊天人设", objectName = "会员生成成功")
        }
        // Sets the shared refresh flag before leaving so that list screens can reload.
        refreshList = true
        finishOrOpenHistory()
    }

    private fun trackLikesAndTraits(likes: List<String?>?, traits: List<String?>?) {
        // Each hobby and trait sends its own event name. A null entry becomes the suffix "null".
        // Exceptions are only logged, so tracking cannot block the rest of the result handling.
        try {
            likes?.let {
                for (like in likes) {
                    TrackUtil.onEvent("custom", "cstlike_$like")
                }
            }
            traits?.let {
                for (trait in traits) {
                    TrackUtil.onEvent("custom", "csttrait_$trait")
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun onModifyResult(type: Int, likes: List<String?>?, traits: List<String?>?, isBack: Boolean, bean: CustomPersonalBean?) {
        mDataBinding.flLoading.visibility = View.GONE
        // On a null result the page stays open. On success, only type 1 (generate) records
        // generation analytics, and the success toast is skipped when saving on back.
        bean ?: return
        if (type == 1) {
            // 传递likes和traits到统计
            trackLikesAndTraits(likes, traits)
            TrackUtil.onEvent("custom", "custom_success")
            if (!fromHistory) {
                TrackUtil.onEventSC(isClick = true,pageName = "定制化人设_人设全部信息页面_流程内", positionName = "生成专属聊天人设", objectName = "会员生成成功")
            }
        }
        if (!isBack) {
            ToastUtils.showShort("已成功为您生成专属人设，快去添加键盘使用吧～")
        }
        refreshList = true
        finishOrOpenHistory()
    }

    /**
     * Both paths finish this page. When the page was not opened from history, the history list is
     * started first so it replaces this page.
     */
    private fun finishOrOpenHistory() {
        if (fromHistory) {
            finish()
        } else {
            CustomHistoryActivity.start(this@GenerateInfoActivity)
            finish()
        }
    }

    private fun modifyPersonal(isBack: Boolean, paramAvatar: String? = null) {
        // The split lists are built once and passed both to the request and to onModifyResult, so
        // the tracked values match what was sent. For example, hobbies "a,b" becomes [a, b].
        val mutableLikes: List<String?>? = hobbies?.split(",")?.toMutableList()
        val mutableTraits: List<String?>? = traits?.split(",")?.toMutableList()
        // isBack selects modifyType 0, which only saves. A false value selects 1, which saves and
        // generates.
        val modifyType = if (isBack) 0 else 1
        if (!paramAvatar.isNullOrEmpty()) {
            avatar = paramAvatar
        }
        mViewModel.modifyPersonal(
            personalBean?.id,
            avatar,
            nickname,
            work,
            mutableLikes,
            mutableTraits,
            personalName,
            age,
            gender,
            starSign,
            birthday,
            modifyType
        ).observe(this@GenerateInfoActivity) { bean ->
            onModifyResult(modifyType, mutableLikes, mutableTraits, isBack, bean)
        }
    }

    /**
     * Moves to the entry after the current avatar and wraps at the end. With three avatars and the
     * current one at index 2, the next index is 0. If the current avatar is not in the list,
     * currentIndex stays 0 and the next index is 1, or 0 for a single-item list.
     */
    private fun refreshAvatar(avatars: MutableList<CategoryInfoBean>) {
        if (avatars.isEmpty()) {
            ToastUtils.showShort("暂无更多头像")
            return
        }
        var currentIndex = 0
        avatars.forEachIndexed { index, avatarBean ->
            if (avatar == avatarBean.avatar) {
                currentIndex = index
            }
        }
        val nextIndex = if (currentIndex == avatars.size - 1) 0 else currentIndex + 1
        avatar = avatars[nextIndex].avatar
        avatarSwitching = true
        // Switching counts as an edit, so back or generate will save the new avatar.
        modified = true
        // The image loads only after the 800 ms rotation ends, and avatarSwitching is cleared in
        // the same callback.
        AnimUtil.rotateAnim(mDataBinding.ivSwitchAvatar, 0, 800) {
            avatarSwitching = false
            if (!TextUtils.isEmpty(avatar)) {
                GlideUtils.loadImageView(this, avatar!!, mDataBinding.ivAvatar)
            }
        }
    }

    private fun updateNameDrawables() {
        if (status == 0) {
            // Only a pending persona shows the trailing arrow icon. setCompoundDrawablesRelative
            // needs bounds already set on the drawable, so the intrinsic size is applied first,
            // and one drawable instance is shared by all seven views.
            val rightDrawable = getDrawable(R.mipmap.icon_more)
            rightDrawable?.setBounds(0, 0, rightDrawable.intrinsicWidth, rightDrawable.intrinsicHeight)
            mDataBinding.tvName.setCompoundDrawablesRelative(null, null, rightDrawable, null)
            mDataBinding.tvNickName.setCompoundDrawablesRelative(null, null, rightDrawable, null)
            mDataBinding.tvGender.setCompoundDrawablesRelative(null, null, rightDrawable, null)
            mDataBinding.tvAgeZodiac.setCompoundDrawablesRelative(null, null, rightDrawable, null)
            mDataBinding.tvOccupation.setCompoundDrawablesRelative(null, null, rightDrawable, null)
            mDataBinding.tvHobby.setCompoundDrawablesRelative(null, null, rightDrawable, null)
            mDataBinding.tvTraitTitle.setCompoundDrawablesRelative(null, null, rightDrawable, null)
        } else {
            mDataBinding.tvName.setCompoundDrawablesRelative(null, null, null, null)
            mDataBinding.tvNickName.setCompoundDrawablesRelative(null, null, null, null)
            mDataBinding.tvGender.setCompoundDrawablesRelative(null, null, null, null)
            mDataBinding.tvAgeZodiac.setCompoundDrawablesRelative(null, null, null, null)
            mDataBinding.tvOccupation.setCompoundDrawablesRelative(null, null, null, null)
            mDataBinding.tvHobby.setCompoundDrawablesRelative(null, null, null, null)
            mDataBinding.tvTraitTitle.setCompoundDrawablesRelative(null, null, null, null)
        }
    }

    /**
     * Produces "" for a null or empty list. Null items are appended as "null". For example, [a,
     * null, c] becomes "a,null,c".
     */
    private fun joinWithComma(likes: List<String?>?): String {
        val sb = StringBuilder()
        likes?.forEachIndexed { index, listItem ->
            if (index == likes.size - 1) {
                sb.append(listItem)
            } else {
                sb.append(listItem).append(",")
            }
        }
        return sb.toString()
    }

}
