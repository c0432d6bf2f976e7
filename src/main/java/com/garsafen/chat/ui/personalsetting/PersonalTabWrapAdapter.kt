/*
 * Gives AutoVerticalWrapLayout one TextView per category, styled from each bean's isSelected.
 * fragment and categories must be set before the layout asks for views, and tabCount must not
 * exceed categories.size. Clicking a tab marks only its bean selected, restyles the old and new
 * tabs through onTabChange, and moves the pager.
 */
package com.garsafen.chat.ui.personalsetting

import android.widget.TextView
import com.garsafen.chat.R
import com.garsafen.chat.bean.CategoryBean
import com.garsafen.chat.view.AutoVerticalWrapLayout
import kotlin.math.abs

class PersonalTabWrapAdapter : AutoVerticalWrapLayout.WrapAdapter {

    lateinit var fragment: PersonalSettingFragment
    lateinit var categories: List<CategoryBean>
    var tabCount = 0

    override fun getItemCount(): Int = tabCount

    override fun onCreateTextView(position: Int): TextView {
        val tabView = fragment.layoutInflater.inflate(R.layout.item_textview, null) as TextView
        val category = categories[position]
        tabView.text = category.category
        fragment.styleTabText(tabView, category.isSelected)
        tabView.setOnClickListener {
            categories.forEachIndexed { index, categoryBean ->
                categoryBean.isSelected = position == index
            }
            // currentTabIndex is read before setCurrentItem runs, so it still holds the previous
            // page; e.g. 1→2 scrolls smoothly while 1→4 jumps.
            fragment.onTabChange(fragment.currentTabIndex, position)
            fragment.dataBinding.viewPage.setCurrentItem(
                position, abs(fragment.currentTabIndex - position) <= 1
            )
        }
        return tabView

    }

}
