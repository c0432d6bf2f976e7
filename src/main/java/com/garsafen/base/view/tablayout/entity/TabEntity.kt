/*
 * A plain CustomTabEntity holding a title and the two drawable resource ids that CommonTabLayout
 * swaps on selection.
 */
package com.garsafen.base.view.tablayout.entity

import com.garsafen.base.view.tablayout.listener.CustomTabEntity

class TabEntity(
    override val tabTitle: String,
    override val tabSelectedIcon: Int,
    override val tabUnselectedIcon: Int
) : CustomTabEntity
