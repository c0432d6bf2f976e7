package com.garsafen.chat.view.pagerlayoutmanager

import android.view.View

/**
 * Page events of PagerLinearLayoutManager.
 */
interface OnViewPagerListener {
    /**
     * The page at view settled on screen; isNext is true when it was reached scrolling forward.
     */
    fun onPageSelected(isNext: Boolean, view: View)

    /**
     * The page at view left the screen; isNext is true when it left scrolling forward.
     */
    fun onPageRelease(isNext: Boolean, view: View)
}
