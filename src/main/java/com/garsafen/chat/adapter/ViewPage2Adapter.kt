/*
 * Feeds a ViewPager2 one page for each fragment in the given list and returns the stored instance
 * for each position. Item ids equal positions, and a null activity throws on construction.
 */
package com.garsafen.chat.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPage2Adapter(fragmentActivity: FragmentActivity?, val fragments: MutableList<Fragment>) :
    FragmentStateAdapter(fragmentActivity!!) {
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
