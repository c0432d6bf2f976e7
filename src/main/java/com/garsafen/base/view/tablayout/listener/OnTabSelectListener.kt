package com.garsafen.base.view.tablayout.listener

/**
 * Called only for taps; setting currentTab from code reports nothing.
 */
interface OnTabSelectListener {
    // 点击了另一个 tab，它成为当前 tab
    fun onTabSelect(position: Int)

    // 再次点击当前 tab
    fun onTabReselect(position: Int)
}
