/*
 * Describes one tab for CommonTabLayout, which shows tabSelectedIcon on the current tab and
 * tabUnselectedIcon on every other tab.
 */
package com.garsafen.base.view.tablayout.listener

import androidx.annotation.DrawableRes

/**
 * CommonTabLayout 的一个 tab：标题和选中/未选中图标
 */
interface CustomTabEntity {
    val tabTitle: String

    @get:DrawableRes
    val tabSelectedIcon: Int

    @get:DrawableRes
    val tabUnselectedIcon: Int
}
