/*
 * A horizontal bar of tabs, each inflated from base_layout_tab_item with an icon and a title.
 * setTabData rebuilds the child views together with parallel lists of entities, icons and titles,
 * where each list index matches the child index. A tap goes through onTabClick, which updates
 * currentTab. The currentTab setter redraws every tab's selected state, icon and title color
 * through updateTabSelection, and the optional listener hears taps only.
 */
package com.garsafen.base.view.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garsafen.base.R
import com.garsafen.base.view.tablayout.listener.CustomTabEntity
import com.garsafen.base.view.tablayout.listener.OnTabSelectListener

/**
 * 底部 tab 栏：每个 tab 一个图标加标题，平分宽度
 */
class CommonTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val tabEntities = ArrayList<CustomTabEntity>()
    /**
     * tabIcons and tabTitles hold the views found in each inflated item, in child order, so a tab
     * is restyled without searching its view again.
     */
    private val tabIcons = ArrayList<ImageView>()
    private val tabTitles = ArrayList<TextView>()
    private var onTabSelectListener: OnTabSelectListener? = null

    /**
     * Setting it from code only changes which tab is shown selected; the listener hears taps only.
     */
    var currentTab = 0
        set(value) {
            field = value
            // Any value redraws, even one equal to the old value; a value outside 0 until
            // childCount leaves no tab selected.
            updateTabSelection()
        }

    init {
        orientation = HORIZONTAL
    }

    fun setTabData(tabEntities: List<CustomTabEntity>) {
        this.tabEntities.clear()
        this.tabEntities.addAll(tabEntities)
        // Old tab views and the icon and title references are cleared together so all positions
        // start again from 0.
        removeAllViews()
        tabIcons.clear()
        tabTitles.clear()
        val inflater = LayoutInflater.from(context)
        for (position in tabEntities.indices) {
            val tabView = inflater.inflate(R.layout.base_layout_tab_item, this, false)
            // The !! fails at once if the item layout lacks tv_tab_title or iv_tab_icon.
            val title = tabView.findViewById<TextView>(R.id.tv_tab_title)!!
            title.text = tabEntities[position].tabTitle
            tabIcons.add(tabView.findViewById<ImageView>(R.id.iv_tab_icon)!!)
            tabTitles.add(title)
            // Each lambda captures its own position, so a tap on the third tab reports 2.
            tabView.setOnClickListener { onTabClick(position) }
            addView(tabView)
        }
        // currentTab keeps its old value, so with currentTab 2 and only 2 new tabs, no tab shows
        // selected.
        updateTabSelection()
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        onTabSelectListener = listener
    }

    /**
     * A tap on another tab makes it current and reports onTabSelect; a tap on the current tab
     * reports onTabReselect and changes nothing.
     */
    private fun onTabClick(position: Int) {
        if (position == currentTab) {
            onTabSelectListener?.onTabReselect(position)
        } else {
            currentTab = position
            onTabSelectListener?.onTabSelect(position)
        }
    }

    private fun updateTabSelection() {
        // The loop reads the child, the entity, the icon and the title at the same index, so all
        // four must stay the same size.
        for (position in 0 until childCount) {
            val tabView = getChildAt(position)
            val selected = position == currentTab
            val entity = tabEntities[position]
            tabView.isSelected = selected
            tabIcons[position].setImageResource(if (selected) entity.tabSelectedIcon else entity.tabUnselectedIcon)
            tabTitles[position].setTextColor(
                ContextCompat.getColor(
                    context, if (selected) R.color.base_tab_text_select else R.color.base_tab_text_unselect
                )
            )
        }
    }
}
