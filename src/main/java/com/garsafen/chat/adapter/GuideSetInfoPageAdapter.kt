/*
 * Serves a fixed list of fragments to a ViewPager for the setup guide, one page per list entry,
 * with behavior passed straight to FragmentPagerAdapter.
 */
package com.garsafen.chat.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * <pre>
 *     desc   :引导设置信息fragment adapter
 * </pre>
 */
class GuideSetInfoPageAdapter(
    fragManager: FragmentManager,
    behavior: Int,
    fragments: List<Fragment>
) : FragmentPagerAdapter(fragManager, behavior) {

    private val mFragments: List<Fragment> = fragments

    override fun getItem(position: Int): Fragment {
        // The position must be inside the list; otherwise the lookup throws
        // IndexOutOfBoundsException.
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }
}
