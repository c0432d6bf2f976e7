/*
 * Shows the app name and version name under a styled title bar, and counts taps on the container
 * so that the tenth tap opens BackDoorActivity. onContainerClick raises clickCount, and onResume
 * sets it back to zero, so each return to the screen starts a new count.
 */
package com.garsafen.chat.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.appName
import com.garsafen.base.utils.appVersionName
import com.garsafen.base.view.BaseTitleBar
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.R
import com.garsafen.chat.databinding.ActivityAboutBinding

class AboutActivity: BaseActivity<ActivityAboutBinding, BaseViewModel<*>>() {

    companion object {
        fun start(context: Context?) {
            context?.apply {
                val intent = Intent(context, AboutActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        // Sets dark status bar icons as a side effect each time the layout id is requested.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        return R.layout.activity_about
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val titleBar: BaseTitleBar = mDataBinding.titleBar
        titleBar.setTitleBarBackgroundColor("#00151822")
        titleBar.setTitleTextColor(com.garsafen.chat.R.color.black)
        titleBar.setTitle("关于我们")
        mDataBinding.tvAppName.text = appName
        mDataBinding.appVersionView.text = "最新版本：$appVersionName"
        mDataBinding.clContainer.setOnClickListener {
            onContainerClick()
        }
    }

    // The tenth tap on the container opens the back door screen
    fun onContainerClick() {
        clickCount++
        if (clickCount == 10) {
            startActivity(Intent(this, BackDoorActivity::class.java))
        }
    }

    private var clickCount = 0

    override fun onResume() {
        super.onResume()
        // Also runs after BackDoorActivity closes, so the count starts again from zero.
        clickCount = 0
    }

}
