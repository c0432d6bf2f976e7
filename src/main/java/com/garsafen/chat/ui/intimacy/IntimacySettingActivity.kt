/*
 * Lets the user pick a chat intimacy value on a ruler, showing the number, a matching relationship
 * description and a looping PAG animation for the value's tens level. On start it shows the stored
 * intimacy, then asks the view model for the server's range list; until a non-empty list arrives,
 * descriptions come from a fixed table. Moving the ruler refreshes the text and the animation. The
 * confirm button requires login, saves the value, logs an event and closes the screen once the
 * save reports success.
 */
package com.garsafen.chat.ui.intimacy

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.chat.R
import com.garsafen.chat.bean.IntimacyBean
import com.garsafen.chat.databinding.ActivityIntimacySettingBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import org.libpag.PAGFile

class IntimacySettingActivity :
    BaseActivity<ActivityIntimacySettingBinding, IntimacyViewModel>() {

    /**
     * Tens level of the animation now loaded; together with pagFileName it keeps the file from
     * being reloaded on every ruler tick.
     */
    var currentPagLevel: Int = 0
    var pagFileName: String? = null
    var intimacyList: List<IntimacyBean>? = null

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, IntimacySettingActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_intimacy_setting
    }

    override fun initView() {
        val userIntimacy = GlobalConfig.getUserIntimacy()
        mDataBinding.rulerView.currentValue = userIntimacy.toFloat()
        mDataBinding.tvIntimacyPercent.text = userIntimacy.toString()
        updatePagAnimation(userIntimacy)
        val titleBar = mDataBinding.titleBar
        titleBar.setTitleBarBackgroundColor(R.color.transparent)
        titleBar.title = "设置聊天亲密度"
        titleBar.titleView.typeface = Typeface.DEFAULT_BOLD
        titleBar.setBackOnClick { finish() }
        observeIntimacyList()
        bindListeners()
    }

    // Reloads the animation only when the tens level changes
    fun updatePagAnimation(value: Int) {
        // For example, 25 gives level 2 and loads love_20.pag, while every value from 0 to 10
        // loads love_0.pag because the numbered file is chosen only above 10.
        val level = value / 10
        if (currentPagLevel != level || pagFileName == null) {
            pagFileName = "love_0.pag"
            if (value > 10) {
                pagFileName = "love_${level}0.pag"
            }
            currentPagLevel = level
            mDataBinding.pagView.apply {
                composition = PAGFile.Load(context.assets, pagFileName)
                scaleMode = 3
                repeatCount = -1
                play()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateRelationDesc(value: Int) {
        // Ranges include min and exclude max; if several items match, the last one wins, and if
        // none match, the previous text stays.
        intimacyList?.forEach { item ->
            val min = item.min
            val max = item.max
            if (value in min until max) {
                mDataBinding.tvIntimacyDesc.text = "${item.relation}"
            }
        }
    }

    fun observeIntimacyList() {
        mViewModel.getIntimacyList().observe(this) {
            it?.let { list ->
                if(list.isEmpty()) return@observe
                intimacyList = list
                updateIntimacyDesc(mDataBinding.rulerView.currentValue.toInt())
            }
        }
    }

    fun bindListeners() {
        mDataBinding.rulerView.setOnValueChangedListener { currentValue ->
            val value = currentValue.toInt()
            mDataBinding.tvIntimacyPercent.text = value.toString()
            updateIntimacyDesc(value)
            updatePagAnimation(value)
        }

        mDataBinding.tvExperienceKeyboard.setOnClickListener {
            if (!GlobalConfig.checkIsLogin()) {
                UserInfoManage.showLoginDialog(this)
            } else {
                val value = mDataBinding.rulerView.currentValue.toInt()
                // Each click requests a new save and adds a new observer; the event is logged for
                // every posted status, but only 0 closes the screen.
                mViewModel.modifyIntimacy(value).observe(this) {
                    TrackUtil.onEvent("intimacy", "qmd_$value")
                    if (it != null && it == 0){
                        finish()
                    }
                }
            }

        }
    }

    @SuppressLint("SetTextI18n")
    fun updateIntimacyDesc(value: Int) {
        // The fixed table is used while no server list has been stored; for example, 45 falls in
        // 31 until 51, and anything from 91 up, or below 0, takes the else branch.
        if (intimacyList == null || intimacyList?.isEmpty() == true) {
            val desc = when (value) {
                in 0 until 11 -> {
                    "陌生人时期"
                }

                in 11 until 31 -> {
                    "接触了解时期"
                }

                in 31 until 51 -> {
                    "互有好感时期"
                }

                in 51 until 71 -> {
                    "确认关系时期"
                }

                in 71 until 91 -> {
                    "热恋深入接触时期"
                }

                else -> {
                    "成功磨合达到灵魂伴侣时期"
                }
            }
            mDataBinding.tvIntimacyDesc.text = "适用于$desc"
        } else {
            updateRelationDesc(value)
        }
    }
}
