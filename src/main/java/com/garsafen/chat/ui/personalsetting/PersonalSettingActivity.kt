/*
 * Hosts the personal-setting screen: the activity supplies the layout, places a
 * PersonalSettingFragment into fl_container and closes on the back arrow.
 */
package com.garsafen.chat.ui.personalsetting

import android.content.Context
import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.chat.R
import com.garsafen.chat.databinding.ActivityPersonalSettingBinding

/**
 * 个性化设置界面
 */
class PersonalSettingActivity : BaseActivity<ActivityPersonalSettingBinding, PersonalViewModel>() {
    companion object {
        fun start(context: Context?) {
            // A null context makes this a no-op; the intent carries no extras.
            context?.startActivity(Intent(context, PersonalSettingActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        // Dark status-bar icons are set here, as a side effect of supplying the layout id.
        ImmersionBar.with(this).statusBarDarkFont(true).init()

        return R.layout.activity_personal_setting
    }

    override fun initView() {
        val fragment = PersonalSettingFragment.getInstance()
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is tagged with its simple class name, so findFragmentByTag can locate it.
        transaction
            .add(R.id.fl_container, fragment, PersonalSettingFragment::class.java.simpleName)
            .commit()
        transaction.show(fragment)

        mDataBinding.ivBack.setOnClickListener { onBackClick() }
    }

    private fun onBackClick() {
        finish()
    }
}
