/*
 * Builds the settings grid shown inside the keyboard view and routes each tile tap to its screen.
 * setSettingView fills the shared settingItems list, then calls initKeyboardSettingViews, which
 * gives that list to an AutoLinearLayout adapter that creates one tile per item. Each tile tap
 * calls onSettingTypeClick. When ActivityManager.hasActivity() is true, that method hides the
 * keyboard and opens the screen directly through navigateToSetting; otherwise it opens a
 * lovekeyboard scheme path through SchemeUtil. The grid only shows items added before
 * initKeyboardSettingViews runs, which is why setSettingView calls it last.
 */
package com.garsafen.chat.service

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.garsafen.base.ActivityManager
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.getPackageName
import com.garsafen.chat.R
import com.garsafen.chat.bean.KVSettingBean
import com.garsafen.chat.databinding.KeyboardViewSettingBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.ui.custom.GoCustomActivity
import com.garsafen.chat.ui.mykeyboard.MyKeyboardActivity
import com.garsafen.chat.ui.personalsetting.PersonalSettingActivity
import com.garsafen.chat.ui.subscribe.SubscribeActivity
import com.garsafen.chat.utils.SchemeUtil
import com.garsafen.chat.utils.SchemeUtil.goActivity
import com.garsafen.chat.view.AutoLinearLayout

class KVSettingManager(private val inputService: InputService, private val keyboardView: View) {
    /**
     * These four values are stored in KVSettingBean.type and matched in both onSettingTypeClick
     * and navigateToSetting, so any change must be made in all three places.
     */
    private val personalType = 1
    private val mineType = 2
    private val customType = 3
    private val vipType = 4
    private val settingItems = mutableListOf<KVSettingBean>()
    private var binding: KeyboardViewSettingBinding? = null
    private var context: Context? = inputService.applicationContext
    init {
        // binding is nullable, so every later binding?. call does nothing when it is null,
        // including the delayed navigation.
        binding = DataBindingUtil.bind(keyboardView)
    }

    fun onSettingTypeClick(type: Int) {
        // A tap is ignored while no context is held.
        val context = this.context ?: return
        val path: String
        if (ActivityManager.hasActivity()) {
            // Every type, VIP included, hides the keyboard on this branch before navigating.
            inputService.requestHideSelf(InputMethodManager.HIDE_NOT_ALWAYS)
            // Navigation is posted 50 ms after the hide request rather than run at once, using the
            // grid view's handler.
            binding?.allSetting?.postDelayed({
                navigateToSetting(type,this,context)
            }, 50)
        } else {
            // Without a running activity the target screen is opened through the app's deep link scheme
            path = when (type) {
                personalType -> {
                    inputService.requestHideSelf(InputMethodManager.HIDE_NOT_ALWAYS)
                    TrackUtil.onEvent("persona_qita","shezhi_rssc")
                    "lovekeyboard://" + getPackageName() + "/store"
                }
                mineType -> {
                    inputService.requestHideSelf(InputMethodManager.HIDE_NOT_ALWAYS)
                    TrackUtil.onEvent("persona_qita","shezhi_wdrs")
                    "lovekeyboard://" + getPackageName() + "/persona"
                }
                customType -> {
                    inputService.requestHideSelf(InputMethodManager.HIDE_NOT_ALWAYS)
                    TrackUtil.onEvent("persona_qita","shezhi_dingzhi")
                    TrackUtil.onEventSC(true,"定制化人设入口","点击定制化banner","键盘banner")
                    "lovekeyboard://" + getPackageName() + "/exclusive"
                }
                // VIP never leaves the keyboard on this branch: it does not hide itself and
                // switches to another in-keyboard panel instead. The return skips skipStart.
                vipType -> {
                    TrackUtil.onEvent("persona_qita","shezhi_vip")
                    inputService.switchVipSourceIsKey = false
                    inputService.setSwitchKeyboard("switch_vip_nominate")
                    return
                }
                else -> ""
            }
            SchemeUtil.skipStart(path, context)
        }
    }

    fun initKeyboardSettingViews() {
        binding?.let {
            it.ivBack.setOnClickListener { _ ->
                inputService.setSwitchKeyboard("switch_paste_reply")
            }
            val autoLinearLayout = it.allSetting
            autoLinearLayout.setMaxSize(settingItems.size, 0, 9, settingItems.size)
            autoLinearLayout.setClickEnable(false)
            autoLinearLayout.setAdapter(object : AutoLinearLayout.AutoAdapter {
                override fun createView(position: Int, children: Int): View {
                    val view = LayoutInflater.from(autoLinearLayout.context)
                        .inflate(R.layout.item_kv_setting, null)
                    val data = settingItems[position]
                    // When the subscribe button is off, the VIP tile is INVISIBLE, so it still
                    // takes its slot in the grid. The early return leaves it with no click
                    // listener.
                    if(data.type == vipType && !GlobalConfig.showSubscribeBtn()) {
                        view.visibility = View.INVISIBLE
                        return view
                    }
                    val tvMineSettingNum = view.findViewById<TextView>(R.id.tv_mine_setting_num)
                    val ivSetting: ImageView = view.findViewById(R.id.iv_setting)
                    // The mine tile shows how many keyboards GlobalConfig holds, for example "3"
                    // for three entries. The count is hidden when that list is null or empty.
                    if (data.type == mineType) {
                        if (GlobalConfig.keyboardInfoList.isNullOrEmpty()) {
                            tvMineSettingNum.visibility = View.GONE
                        } else  {
                            tvMineSettingNum.visibility = View.VISIBLE
                            tvMineSettingNum.text = GlobalConfig.keyboardInfoList?.size.toString()
                        }
                    }
                    ivSetting.setImageResource(data.image)
                    view.setOnClickListener {
                        onSettingTypeClick(data.type)
                    }
                    return view
                }
            })
        }
    }
    internal fun setSettingView() {
        // The list is cleared first so that repeated calls rebuild it rather than append duplicate
        // tiles.
        if (settingItems.isNotEmpty()) {
            settingItems.clear()
        }

        val type1 = KVSettingBean()
        type1.image = R.mipmap.icon_kv_setting_personal
        type1.type = personalType
        val type2 = KVSettingBean()
        type2.image = R.mipmap.icon_kv_setting_mine
        type2.type = mineType
        settingItems.add(type1)
        settingItems.add(type2)
        // Order is personal, mine, custom, VIP. That gives four tiles, or three when huaWeiCheck()
        // is true and the custom entry is left out.
        if (!GlobalConfig.huaWeiCheck()) {
            val type3 = KVSettingBean()
            type3.image = R.mipmap.icon_kv_setting_custom
            type3.type = customType
            settingItems.add(type3)
        }
        val type4 = KVSettingBean()
        type4.image = R.mipmap.icon_kv_setting_become_vip
        type4.type = vipType
        settingItems.add(type4)
        // The adapter is set up again here so the grid reflects the list just built.
        initKeyboardSettingViews()
    }

    companion object {
        /**
         * The instance is passed in so the companion can read its private type constants. Each
         * branch logs its events and then opens an activity.
         */
        fun navigateToSetting(type: Int, innerClass: KVSettingManager, context: Context) {
            when (type) {
                innerClass.personalType -> {
                    TrackUtil.onEvent("persona_qita","shezhi_rssc")
                    context.goActivity(PersonalSettingActivity::class.java)
                }
                innerClass.mineType -> {
                    TrackUtil.onEvent("persona_qita","shezhi_wdrs")
                    context.goActivity(MyKeyboardActivity::class.java)
                }
                innerClass.customType -> {
                    TrackUtil.onEventSC(true,"定制化人设入口","点击定制化banner","键盘banner")
                    TrackUtil.onEvent("persona_qita","shezhi_dingzhi")
                    context.goActivity(GoCustomActivity::class.java)
                }
                else -> {
                    TrackUtil.onEventSC(true,"键盘设置页面","键盘会员banner")
                    TrackUtil.onEvent("persona_qita","shezhi_vip")
                    TrackUtil.onEvent("vip_homepage","keyboardbn_button")
                    val bundle = Bundle()
                    bundle.putInt("sourceIsKey", 1)
                    context.goActivity(SubscribeActivity::class.java, bundle)
                    return
                }
            }
        }
    }

}
