/*
 * A settings screen that shows the stored user's gender and age and opens GuideSetInfoActivity to
 * edit either one. Each click reads the current user from GlobalConfig at that moment, so the
 * editor starts from the latest stored values. onResume refreshes both labels, so changes made in
 * the editor show once this screen is back in front.
 */
package com.garsafen.chat.ui.keyboardsetting

import android.content.Context
import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.R
import com.garsafen.chat.databinding.ActivityKeyboardSettingBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.ui.guide.GuideSetInfoActivity

class KeyboardSettingActivity : BaseActivity<ActivityKeyboardSettingBinding, BaseViewModel<*>>() {

    companion object {
        /**
         * A null context makes this a no-op, because the safe call skips startActivity.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, KeyboardSettingActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        // Sets dark status bar text as a side effect before the layout id is returned.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_keyboard_setting
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }
        mDataBinding.rlAge.setOnClickListener {
            val userBean = GlobalConfig.getUserBean()
            val birthDay = userBean?.extra?.birthday
            val age = userBean?.extra?.age
            // For age, the third flag is false and the gender slot is null. The gender click
            // passes true there and nulls the age and birthday instead.
            GuideSetInfoActivity.start(
                this,
                true,
                false,
                null,
                age,
                birthDay
            )
        }
        mDataBinding.rlGender.setOnClickListener {
            val userBean = GlobalConfig.getUserBean()
            val gender = userBean?.extra?.gender
            GuideSetInfoActivity.start(
                this,
                true,
                true,
                gender,
                null,
                null
            )
        }
    }

    override fun onResume() {
        super.onResume()
        val userBean = GlobalConfig.getUserBean()
        // With no stored user, the labels keep whatever text they already had.
        if (userBean != null) {
            mDataBinding.tvGender.text = userBean.extra?.gender
            mDataBinding.tvAge.text = userBean.extra?.age.toString()
        }
    }
}
