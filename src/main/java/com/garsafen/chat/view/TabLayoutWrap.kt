/*
 * Builds one tab per string, gives each tab a custom view inflated from a layout resource, and
 * reports selection changes to a single WrapOnTabSelectedListener with the tab's view, position
 * and text. setDataList rebuilds every tab and right away reports the tab at selectedIndex as
 * selected and the rest as unselected. Later changes come from the TabLayout listener registered
 * in init and from clicks routed through dispatchTabClick. The listener must be set before
 * setDataList, because that first report happens only during that call. mDataList is read by tab
 * position, so the tabs and the list must stay in the same order.
 */
package com.garsafen.chat.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.garsafen.base.utils.logE

class TabLayoutWrap @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TabLayout(context, attrs) {
    private val mDataList by lazy {
        ArrayList<String>()
    }
    /**
     * Kept across setDataList calls, so a rebuilt tab row marks the last clicked index as
     * selected; if the new list is shorter than that index, no tab is reported selected.
     */
    private var selectedIndex = 0

    fun setDataList(dataList: List<String>, resId: Int) {
        mDataList.clear()
        mDataList.addAll(dataList)
        removeAllTabs()
        try {
            for (s in mDataList) {
                addTab(newTab().setText(s))
            }
            for (i in 0 until tabCount) {
                // This return leaves setDataList itself, not just the loop, so any later tabs keep
                // no custom view and get no report.
                val tab = getTabAt(i) ?: return
                tab.run {
                    view.isLongClickable = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        view.tooltipText = null
                    }
                    setCustomView(resId)
                    customView?.run {
                        // Clicks on the custom view are handled here and passed on to the tab's
                        // own selection handling.
                        setOnClickListener {
                            dispatchTabClick(i, tab, it)
                        }
                    }
                    if (i == selectedIndex) {
                        customView?.run {
                            // Index i matches tab i because the tabs were added in list order just
                            // above.
                            tabSelectedListener?.onTabSelected(this, tab.position, mDataList[i])
                        }
                    } else {
                        customView?.run {
                            tabSelectedListener?.onTabUnselected(
                                this, tab.position, mDataList[i]
                            )
                        }
                    }
                }
            }
            return
        }catch (e:Exception){
            // An exception here is only logged, so the tabs built up to that point stay as they
            // are.
            logE(e)
        }
    }

    private var tabSelectedListener: WrapOnTabSelectedListener? = null

    fun setOnTabChangeListener(listener: WrapOnTabSelectedListener) {
        this.tabSelectedListener = listener
    }

    init {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                tab.customView?.run {
                    // Tabs that have no custom view produce no report.
                    tabSelectedListener?.onTabSelected(this, tab.position, mDataList[tab.position])
                }

            }

            override fun onTabUnselected(tab: Tab) {
                tab.customView?.run {
                    tabSelectedListener?.onTabUnselected(
                        this, tab.position, mDataList[tab.position]
                    )
                }
            }

            override fun onTabReselected(tab: Tab) {

            }
        })
    }

    /**
     * Records the clicked index and reports it as selected, so the host moves its pager the way it
     * chooses; then selects the tab, which moves the indicator and reports the previous tab as
     * unselected through the tab listener.
     */
    private fun dispatchTabClick(index: Int, tab: Tab, view: View) {
        selectedIndex = index
        tabSelectedListener?.run {
            // On a click on an unselected tab, the host hears onTabSelected twice: once here, and
            // once more from the listener in init when select() runs below.
            onTabSelected(view, tab.position, mDataList[index])
        }
        if (!tab.isSelected) tab.select()
    }

    interface WrapOnTabSelectedListener {

        fun onTabSelected(v: View, position: Int, text: String)

        fun onTabUnselected(v: View, position: Int, text: String)

    }
}
