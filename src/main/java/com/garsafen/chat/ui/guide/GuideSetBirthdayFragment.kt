/*
 * Shows a date picker for the user's birthday, live-updates the displayed age and star sign, and
 * passes the chosen date on in one of three ways. Arguments pick the mode: in the guide flow the
 * result goes to GuideSetInfoActivity and the skip button is shown; in setting mode it is either
 * handed to that activity or saved through GuideViewModel.modifyUserExtras. The picker listener is
 * what fills year, month, day, age and zodiac. onNextClick later reads those fields, so it depends
 * on the listener having fired at least once.
 */
package com.garsafen.chat.ui.guide

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.TimeUtils
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.chat.R
import com.garsafen.chat.databinding.FragmentGuideSetBirthdayBinding
import com.garsafen.chat.datasupply.GlobalConfig
import java.util.Calendar
import unnamed.StringUtils

/**
 * 用户引导流程：生日
 */
class GuideSetBirthdayFragment :
    BaseLazyFragment<FragmentGuideSetBirthdayBinding, GuideViewModel>() {
    private var isSetting = false //标识是否为设置（是否需要进行接口调用）
    private var hasResult = false //标识是否有结果回调
    /**
     * Starts from the argument and is overwritten with the computed age each time the picker
     * reports a date.
     */
    private var age = 0

    private var zodiac: String? = null
    /**
     * year, month and day stay 0 until the picker listener first runs; the submitted birthday
     * string is built from them.
     */
    private var year = 0
    private var month = 0
    private var day = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_guide_set_birthday
    }

    @SuppressLint("SetTextI18n")
    override fun onFragmentFirstVisible() {
        // Missing arguments fall back to guide mode, no result callback and age 0.
        isSetting = arguments?.getBoolean(ENTRANCE_IS_SETTING, false) ?: false
        hasResult = arguments?.getBoolean(ENTRANCE_HAS_RESULT, false) ?: false
        age = arguments?.getInt(BUNDLE_KEY_AGE) ?: 0
        //默认给2005-05-05
        var birthday = arguments?.getString(BUNDLE_KEY_BIRTHDAY, "2005-05-05") ?: "2005-05-05"

        mDataBinding.tvNext.text = if (isSetting) "修改" else "下一步"
        mDataBinding.tvSkip.visibility =
            if (isSetting) View.GONE else View.VISIBLE
        val c = Calendar.getInstance()
        val cYear = c[Calendar.YEAR]
        // Calendar months are 0-based, so adding 1 puts cMonth on the same scale as the picker's
        // month value.
        val cMonth = c[Calendar.MONTH] + 1
        val cDay = c[Calendar.DAY_OF_MONTH]
        // The picker range defaults to 1940-01-01 through today; each non-blank bound in
        // GlobalConfig.configBean overrides its default independently.
        var startDate = "1940-01-01"
        var endDate = "$cYear-$cMonth-$cDay"
        val userSupplyConfig = GlobalConfig.configBean
        if (userSupplyConfig != null) {
            //设置开始时间
            if (userSupplyConfig.startDate != null) {
                if (!StringUtils.isBlank(userSupplyConfig.startDate!!)) startDate =
                    userSupplyConfig.startDate!!
            }

            //设置结束时间
            if (userSupplyConfig.endDate != null) {
                if (!StringUtils.isBlank(userSupplyConfig.endDate!!)) endDate =
                    userSupplyConfig.endDate!!
            }

            //设置默认时间
            if (!isSetting) {
                if (userSupplyConfig.defaultDate != null) {
                    if (!StringUtils.isBlank(userSupplyConfig.defaultDate!!)) birthday =
                        userSupplyConfig.defaultDate!!
                }
            }
        }

        //设置日期选择控件
        mDataBinding.datePickerView.setDate(startDate, endDate, birthday)

        //初始化星座及年龄显示
        zodiac = TimeUtils.getZodiac(cMonth, cDay)
        mDataBinding.tvZodiac.text = "0岁 $zodiac"
        mDataBinding.datePickerView.setListener { dataArray ->
            year = dataArray[0]
            month = dataArray[1]
            day = dataArray[2]
            //计算年龄和星座
            var age = cYear - year
            if (cMonth < month) {
                //今年的生日还没到
                age--
            } else if (cMonth == month) {
                //本月
                if (cDay < day) {
                    //还没到生日
                    age--
                }
            }
            // The local age shadows the field, so the qualified name is needed to store it.
            this@GuideSetBirthdayFragment.age = age
            zodiac = TimeUtils.getZodiac(month, day)
            mDataBinding.tvZodiac.text = "${age}岁 $zodiac"
        }
        mDataBinding.tvNext.setOnClickListener { onNextClick(it) }
        mDataBinding.tvSkip.setOnClickListener { onSkipClick(it) }
    }

    override fun onResume() {
        super.onResume()
        // The page view is tracked on every resume, but only in the guide flow.
        if (!isSetting) {
            TrackUtil.onEventSC(false, "键盘基础预设年龄选择页面")
        }
    }

    /**
     * 跳过
     */
    private fun onSkipClick(v: View) {
        TrackUtil.onEvent("basic_preset", "tiaoguo_年龄")
        TrackUtil.onEventSC(true, "键盘基础预设年龄选择页面", "年龄跳过按钮")
        (requireActivity() as GuideSetInfoActivity).skipSetInfo()
    }

    /**
     * 点击下一步
     */
    private fun onNextClick(v: View) {
        // When checkAntiShake returns true for this view's hash, the click is ignored.
        if (checkAntiShake(v.hashCode())) return
        var monthStr = month.toString()
        var dayStr = day.toString()
        // Month and day are zero-padded to two digits, so month 3 and day 9 become 03 and 09 in
        // the yyyy-MM-dd string.
        if (month < 10) monthStr = "0$monthStr"
        if (day < 10) dayStr = "0$dayStr"
        val birthday = "$year-$monthStr-$dayStr"
        if (isSetting) {
            if (hasResult) { //如果有结果回调
                (requireActivity() as GuideSetInfoActivity)
                    .setBirthday(birthday, age, zodiac)
            } else {
                // The server update needs the gender too, so the stored gender is resent unchanged
                // alongside the new birthday fields.
                val userBean = GlobalConfig.userBean
                val gender = userBean?.extra?.gender
                mViewModel.modifyUserExtras(gender, birthday, age, zodiac)
                    .observe(this@GuideSetBirthdayFragment) { integer: Int? -> onModifyResult(integer) }
            }
        } else {
            TrackUtil.onEventSC(true, "键盘基础预设年龄选择页面", "年龄下一步按钮", null, age)
            (requireActivity() as GuideSetInfoActivity)
                .setBirthday(birthday, age, zodiac)
        }
    }

    /**
     * 修改年龄结果
     */
    private fun onModifyResult(integer: Int?) {
        // Only a result of 0 counts as success; null or any other code leaves the page open with
        // no message.
        if (integer == 0) {
            TrackUtil.onEvent("basic_preset", "age_$age")
            ToastUtils.showShort("修改成功")
            requireActivity().finish()
        }
    }

    companion object {
        const val ENTRANCE_HAS_RESULT = "entrance_has_result"
        const val BUNDLE_KEY_BIRTHDAY = "bundle_key_birthday"
        const val ENTRANCE_IS_SETTING = "entrance_is_setting"
        const val BUNDLE_KEY_AGE = "bundle_key_age"
        /**
         * A null bundle is accepted; onFragmentFirstVisible then uses its defaults.
         */
        fun getInstance(bundle: Bundle?): Fragment {
            val fragment = GuideSetBirthdayFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
