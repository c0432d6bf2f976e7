/*
 * Shows a screen with two article lists, liked and collected, as two TutorialsPageFragment pages
 * in a ViewPager2 under a custom tab strip. start launches the screen with a page index as an
 * extra. initView reads that index, sets up the title bar and calls setupTabs. setupTabs builds
 * the pages, links tab selection and page swipes to each other, and then opens the page given by
 * the extra. selectedTab is written from both the tab and the page callbacks, so it follows
 * whichever one changed last.
 */
package com.garsafen.chat.ui.mine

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
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.R
import com.garsafen.chat.adapter.ViewPage2Adapter
import com.garsafen.chat.databinding.ActivityMineLikeCollectBinding
import com.garsafen.chat.ui.newtutorials.TutorialsPageFragment
import com.garsafen.chat.view.TabLayoutWrap

class LikeAndCollectActivity : BaseActivity<ActivityMineLikeCollectBinding, BaseViewModel<*>>() {

    /**
     * Page index to open first, read from the "fromType" extra with a default of 0. 0 opens the
     * liked page and 1 opens the collected page.
     */
    var fromType: Int = 0
    var selectedTab = 0

    /**
     * Order matters: the title at index 1 gets the fragment set to show collected articles, and
     * index 0 gets the liked one.
     */
    var tabTitles: ArrayList<String> = arrayListOf("点赞文章", "收藏文章")
    companion object {
        // Does nothing when context is null.
        fun start(context: Context?, type: Int) {
            context?.let {
                val intent = Intent(it, LikeAndCollectActivity::class.java).putExtra("fromType", type)
                context.startActivity(intent)
            }
        }
    }
    /**
     * A null or empty title leaves the tab's current text alone. A selected tab shows its
     * indicator and uses 17sp bold black text; an unselected tab hides the indicator and uses 15sp
     * regular text in the hint color.
     */
    public fun updateTabStyle(view: View, title: String?, isSelected: Boolean) {
        val tvTitle = view.findViewById<TextView>(R.id.tv_name)
        if (title!=null && title.isNotEmpty()) {
            tvTitle.text = title
        }
        val indicator = view.findViewById<ImageView>(R.id.iv_indicator)
        indicator.visibility = View.INVISIBLE

        // 设置选中/未选中状态
        if (isSelected) {
            // 选中状态
            indicator.visibility = View.VISIBLE
            tvTitle.textSize = 17f
            tvTitle.typeface = Typeface.DEFAULT_BOLD
            tvTitle.setTextColor(resources.getColor(R.color.black))
        } else {
            // 未选中状态
            indicator.visibility = View.INVISIBLE
            tvTitle.textSize = 15f
            tvTitle.typeface = Typeface.DEFAULT
            tvTitle.setTextColor(resources.getColor(R.color.theme_font_hint_color))
        }
    }

    override fun getLayoutId(): Int {
        // The status bar uses dark icons, and this is set up each time the base class asks for the
        // layout.
        ImmersionBar
            .with(this)
            .statusBarDarkFont(true)
            .init()
        return R.layout.activity_mine_like_collect
    }

    val fragments = ArrayList<Fragment>()

    override fun initView() {
        fromType = intent.getIntExtra("fromType", 0)
        val titleBar = mDataBinding.titleBar
        // An alpha of 00 makes the title bar background fully transparent.
        titleBar.setTitleBarBackgroundColor("#00151822")
        titleBar.setTitle("我的文章")
        titleBar.setBackOnClick {
            finish()
        }
        titleBar.titleView.typeface = Typeface.DEFAULT_BOLD
        setupTabs()
    }

    fun setupTabs() {
        // Clearing the fragments and tabs first keeps a repeated call from adding duplicates.
        fragments.clear()
        mDataBinding.tabLayoutWrap.removeAllTabs()
        tabTitles.forEachIndexed { index, _ ->
            val fragment = TutorialsPageFragment.getInstance()
            // Only index 1 passes true here, so with two titles the pages are liked, then
            // collected.
            fragment.showLikeOrCollect(index == 1)
            fragments.add(fragment)
        }

        // 设置 ViewPager2
        val adapter = ViewPage2Adapter(this, fragments)
        mDataBinding.viewPage.adapter = adapter
        // With two pages this limit is 2, so neither page is destroyed when the user swipes away.
        mDataBinding.viewPage.offscreenPageLimit = fragments.size // 保留所有页面

        mDataBinding.tabLayoutWrap.setOnTabChangeListener(object :
            TabLayoutWrap.WrapOnTabSelectedListener {
            override fun onTabSelected(tabView: View, position: Int, tabName: String) {
                updateTabStyle(tabView, tabName, true)
                selectedTab = position
                // Selecting a tab moves the pager, and the page callback below then restyles every
                // tab.
                mDataBinding.viewPage.setCurrentItem(position)

            }

            override fun onTabUnselected(tabView: View, position: Int, tabName: String) {
                updateTabStyle(tabView, tabName, false)
            }
        })
        mDataBinding.tabLayoutWrap.setDataList(
            tabTitles, R.layout.tab_custom_view
        )

        // ViewPager2 和 TabLayout 联动
        mDataBinding.viewPage.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Keeps the tab strip in step when the page changes by swipe or in code. Tabs that
            // have no custom view are skipped.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedTab = position
                mDataBinding.tabLayoutWrap.setScrollPosition(position, 0f, false, true)
                // 更新 Tab 视觉（文字样式/指示器）
                tabTitles.forEachIndexed { i, title ->
                    val tab = mDataBinding.tabLayoutWrap.getTabAt(i)
                    tab?.customView?.let { view ->
                        if (i == position) {
                            updateTabStyle(view, title, true)
                        } else {
                            updateTabStyle(view, title, false)
                        }
                    }
                }
            }
        })

        // The page callback is already registered at this point, so this starting selection also
        // updates selectedTab and the tab styles.
        mDataBinding.viewPage.setCurrentItem(fromType)
    }
}
