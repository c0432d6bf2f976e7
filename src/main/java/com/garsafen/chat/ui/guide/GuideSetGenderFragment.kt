/*
 * Lets the user pick a gender, either as a step of the guide flow or from settings to change the
 * existing value. The current choice lives in the gender field, and every change is mirrored to
 * the binding's isMale flag. In setting mode with no result callback, the new gender is saved
 * through GuideViewModel.modifyUserExtras together with the user's stored birthday, age and star
 * sign. A successful save notifies listeners only if the gender differs from the value the page
 * opened with.
 */
package com.garsafen.chat.ui.guide

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.R
import com.garsafen.chat.databinding.FragmentGuideSetGenderBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.genderChangeLiveData
import com.garsafen.chat.datasupply.isRefreshPersonal as refreshPersonal

/**
 * 用户引导流程：性别
 * 可以作为设置页面，重新修改性别使用
 */
class GuideSetGenderFragment :
    BaseLazyFragment<FragmentGuideSetGenderBinding, GuideViewModel>() {
    private var isSetting = false //标识是否为设置（是否需要进行接口调用）
    private var hasResult = false //标识是否有结果回调
    private var gender = "男" //性别默认给男，如果是从设置过来要填充设置性别
    /**
     * Holds the value the page opened with, so onGenderModified can tell whether the gender
     * actually changed.
     */
    private var originalGender = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_guide_set_gender
    }

    fun initListeners() {
        mDataBinding.tvSkip.setOnClickListener { onSkipClick(it) }
        mDataBinding.llGenderMan.setOnClickListener { onMaleClick(it) }
        mDataBinding.llGenderWoman.setOnClickListener { onFemaleClick(it) }
        mDataBinding.tvNext.setOnClickListener { onNextClick(it) }
    }

    override fun onFragmentFirstVisible() {
        isSetting = arguments?.getBoolean(ENTRANCE_IS_SETTING, false) ?: false
        hasResult = arguments?.getBoolean(ENTRANCE_HAS_RESULT, false) ?: false
        // Without an argument the page preselects 男.
        gender = arguments?.getString(BUNDLE_KEY_GENDER) ?: "男"
        originalGender = gender
        mDataBinding.tvNext.text = if (isSetting) "修改" else "下一步"
        mDataBinding.tvSkip.visibility =
            if (isSetting) View.GONE else View.VISIBLE
        // The view is synced before listeners are attached, so the first render reflects the
        // argument.
        updateGenderView()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        if (!isSetting) {
            TrackUtil.onEventSC(false, "键盘基础预设性别选择页面")
        }
    }

    /**
     * 跳过
     */
    private fun onSkipClick(v: View) {
        TrackUtil.onEvent("basic_preset", "tiaoguo_性别")
        TrackUtil.onEventSC(true, "键盘基础预设性别选择页面", "性别跳过按钮")
        (requireActivity() as GuideSetInfoActivity).skipSetInfo()
    }

    /**
     * 点击男生
     */
    private fun onMaleClick(v: View) {
        gender = "男"
        updateGenderView()
    }

    /**
     * 点击女生
     */
    private fun onFemaleClick(v: View) {
        gender = "女"
        updateGenderView()
    }

    /**
     * 更新性别选择状态显示
     */
    private fun updateGenderView() {
        // Any value other than 男, including an empty one, shows the female option as selected.
        mDataBinding.isMale = gender == "男"
    }

    /**
     * 点击下一步
     */
    private fun onNextClick(v: View) {
        // Unlike the birthday page, this debounce is keyed on the view id rather than its hash
        // code.
        if (checkAntiShake(v.id)) return
        if (gender.isNullOrEmpty()) {
            ToastUtils.showShort("请先选择性别")
            return
        }
        if (isSetting) {
            if (hasResult) { //如果有结果回调
                (requireActivity() as GuideSetInfoActivity).setGender(gender)
            } else {
                // Without a cached user bean, nothing is sent and the click has no visible effect.
                val userBean = GlobalConfig.userBean
                if (userBean != null) {
                    // Birthday, age and star sign are resent from the cached user so that only the
                    // gender changes on the server.
                    mViewModel.modifyUserExtras(
                        gender,
                        userBean.extra?.birthday,
                        userBean.extra?.age,
                        userBean.extra?.starSign
                    ).observe(this@GuideSetGenderFragment) { integer: Int? -> onGenderModified(integer) }
                }
            }
        } else {
            TrackUtil.onEventSC(true, "键盘基础预设性别选择页面", "性别下一步按钮", gender)
            (requireActivity() as GuideSetInfoActivity).setGender(gender)
        }
    }

    /**
     * 修改性别结果
     */
    private fun onGenderModified(integer: Int?) {
        if (integer == 0) {
            TrackUtil.onEvent("basic_preset", if (gender == "男") "male" else "female")
            // genderChangeLiveData is posted only on a real change, while refreshPersonal is set
            // after every successful save.
            if (originalGender != gender) genderChangeLiveData.postValue(true)
            refreshPersonal = true
            ToastUtils.showShort("修改成功")
            requireActivity().finish()
        }
    }

    companion object {
        const val ENTRANCE_HAS_RESULT = "entrance_has_result"
        const val ENTRANCE_IS_SETTING = "entrance_is_setting"
        const val BUNDLE_KEY_GENDER = "bundle_key_gender"
        /**
         * A null bundle is accepted; onFragmentFirstVisible then uses its defaults.
         */
        fun getInstance(bundle: Bundle?): Fragment {
            val fragment = GuideSetGenderFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
