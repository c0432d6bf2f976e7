/*
 * Shows tutorial categories as tabs above a swipeable pager, with one fragment page per category.
 * initView wires the back button and subscribes to the view model's list. A null or empty list
 * leaves a hint on the empty view. Otherwise the code builds the tab titles and fragments side by
 * side and then sets up the pager. Tab taps move the pager, and each page change restyles every
 * tab, so taps and swipes stay in step.
 */
package com.garsafen.chat.ui.tutorials

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.chat.R
import com.garsafen.chat.adapter.ViewPage2Adapter
import com.garsafen.chat.bean.TutorialsBean
import com.garsafen.chat.databinding.ActivityTutorialsBinding
import com.garsafen.chat.view.TabLayoutWrap

class TutorialsActivity : BaseActivity<ActivityTutorialsBinding, TutorialsViewModel>() {
    companion object {
        /**
         * A null context does nothing. No extras are sent, so the screen gets its content only
         * from its view model.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, TutorialsActivity::class.java))
        }
    }

    /**
     * Starts at 0. Both tab taps and page swipes write it, and the pager setup reads it to pick
     * the first page shown.
     */
    private var currentTabIndex = 0
    /**
     * Filled in the same loop as tabNames, so fragments[i] and tabNames[i] describe the same
     * category.
     */
    private var fragments = mutableListOf<Fragment>()
    private var tabNames: MutableList<String> = mutableListOf()

    override fun getLayoutId(): Int {
        // Sets a dark status-bar font as a side effect of returning the layout id.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        return R.layout.activity_tutorials
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { finish() }
        observeTutorials()
    }

    fun observeTutorials() {
        mViewModel.tutorialsList.observe(this) { data ->
            onTutorialsLoaded(data)
        }
    }

    private fun onTutorialsLoaded(data: List<TutorialsBean>?) {
        // Loading is dismissed in every case. A null list and an empty list each get their own
        // hint and stop here, leaving the empty view visible.
        mDataBinding.emptyView.dismissLoading()
        if (data == null) {
            mDataBinding.emptyView.setNoDataHint("加载失败")
            return
        }
        if (data.isEmpty()) {
            mDataBinding.emptyView.setNoDataHint("暂无数据")
            return
        }

        mDataBinding.emptyView.visibility = View.GONE

        data.forEachIndexed { index, tutorialsBean ->
            tabNames.add(tutorialsBean.category ?: "")
            // The items are handed over before the fragment is attached. setData keeps them in the
            // fragment's own list, so they are ready when the page first shows.
            val fragment: TutorialsFragment = TutorialsFragment.getInstance(index).apply {
                setData(tutorialsBean.info)
            }
            fragments.add(fragment)
        }
        setupViewPager()
    }

    fun setupViewPager() {
        mDataBinding.viewPage.setAdapter(
            ViewPage2Adapter(
                this@TutorialsActivity,
                fragments
            )
        )
        // The limit equals the page count, so every category page stays created instead of being
        // rebuilt when the user swipes away.
        mDataBinding.viewPage.setOffscreenPageLimit(fragments.size)
        mDataBinding.tabLayoutWrap.setOnTabChangeListener(object :
            TabLayoutWrap.WrapOnTabSelectedListener {
            override fun onTabSelected(v: View, position: Int, tabName: String) {
                updateTabStyle(v, tabName, true)
                currentTabIndex = position
                // Changing the pager fires onPageSelected below, which restyles all tabs again.
                mDataBinding.viewPage.setCurrentItem(position)
            }

            override fun onTabUnselected(v: View, position: Int, tabName: String) {
                updateTabStyle(v, tabName, false)
            }
        })
        mDataBinding.tabLayoutWrap.setDataList(
            tabNames,
            R.layout.tab_custom_view
        )
        // Selects the stored index, which is 0 on the first load.
        mDataBinding.viewPage.setCurrentItem(currentTabIndex)
        mDataBinding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentTabIndex = position
                // Walks over all tabs so the previously selected one is reset too. Tabs without a
                // custom view are skipped.
                for (i in tabNames.indices) {
                    val tab = mDataBinding.tabLayoutWrap.getTabAt(i) ?: continue
                    val customView = tab.customView ?: continue
                    if (i == position) {
                        updateTabStyle(customView, tabNames[i], true)
                    } else {
                        updateTabStyle(customView, tabNames[i], false)
                    }
                }
            }
        })
    }

    /**
     * Selected tabs show the indicator with 17sp bold black text. Unselected tabs hide it and use
     * 15sp regular text in the theme font colour. A null or empty name keeps the tab's current
     * text.
     */
    fun updateTabStyle(tabView: View, tabName: String?, isSelected: Boolean) {
        val tabTextView = tabView.findViewById<TextView>(R.id.tv_name)
        if (!tabName.isNullOrEmpty()) {
            tabTextView.text = tabName
        }
        val ivIndicator = tabView.findViewById<ImageView>(R.id.iv_indicator)
        ivIndicator.visibility = View.INVISIBLE
        if (isSelected) {
            ivIndicator.visibility = View.VISIBLE
            tabTextView.textSize = 17f
            tabTextView.typeface = Typeface.DEFAULT_BOLD
            tabTextView.setTextColor(resources.getColor(R.color.black))
        } else {
            ivIndicator.visibility = View.INVISIBLE
            tabTextView.textSize = 15f
            tabTextView.typeface =
                Typeface.DEFAULT
            tabTextView.setTextColor(resources.getColor(R.color.theme_font_color))
        }
    }
}
