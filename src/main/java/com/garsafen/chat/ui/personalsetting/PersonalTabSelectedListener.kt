/*
 * Forwards TabLayoutWrap selection events to the host PersonalSettingFragment. Selecting a tab
 * restyles it, stores it as currentTabIndex and moves the pager; unselecting only restyles it.
 * fragment must be assigned before any callback, or the lateinit access throws.
 */
package com.garsafen.chat.ui.personalsetting

import android.view.View
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.chat.MainActivity
import com.garsafen.chat.view.TabLayoutWrap

class PersonalTabSelectedListener : TabLayoutWrap.WrapOnTabSelectedListener {

    lateinit var fragment: PersonalSettingFragment

    override fun onTabSelected(tabView: View, position: Int, title: String) {
        // The tab event is tracked only when the fragment sits in MainActivity.
        if (fragment.requireActivity() is MainActivity) {
            TrackUtil.onEvent("persona_market", "mktab_$title")
        }
        fragment.updateTabView(tabView, title, true)
        fragment.currentTabIndex = position
        fragment.dataBinding.viewPage.setCurrentItem(position)
    }

    override fun onTabUnselected(tabView: View, position: Int, title: String) {
        fragment.updateTabView(tabView, title, false)
    }

}
