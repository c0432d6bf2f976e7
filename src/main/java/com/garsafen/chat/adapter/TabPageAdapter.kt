/*
 * Pages a fixed list of fragments in a state-saving pager. The count is the list size, each
 * position returns the list's own fragment instance, and behavior goes straight to
 * FragmentStatePagerAdapter.
 */
package com.garsafen.chat.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TabPageAdapter(fragManager: FragmentManager, behavior: Int, private val fragments: List<Fragment>) : FragmentStatePagerAdapter(fragManager, behavior) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }
}
