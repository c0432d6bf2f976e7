package com.garsafen.chat.bean

import com.garsafen.base.bean.BaseBean

/**
 * Paging state of a list screen: pages count from 1 and hold PAGE_SIZE items; a screen moves to
 * the next page after a full page and resets to the first after a short one.
 */
class PageInfoBean : BaseBean() {

    val PAGE_SIZE = 20

    var page = FIRST_PAGE
        private set

    val isFirstPage: Boolean
        get() = page == FIRST_PAGE

    fun nextPage() {
        page++
    }

    fun reset() {
        page = FIRST_PAGE
    }

    companion object {
        private const val FIRST_PAGE = 1
    }
}
