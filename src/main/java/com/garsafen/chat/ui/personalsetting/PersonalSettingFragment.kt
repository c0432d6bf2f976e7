/*
 * Shows the category list as a horizontal selector above a ViewPager2 with one page per category,
 * fed by the view model's personalSettingInfo LiveData. When data arrives, observeData either
 * refills the existing page fragments or, on first load, builds tabList and pageFragments and
 * wires the list and pager through setupRecycler. Selection is kept in step both ways: a list
 * click moves the pager, and onPageSelected marks the matching CategoryBean selected and scrolls
 * the list, with currentTabIndex holding the page last selected. parentAlive follows onResume and
 * onPause and is passed only to the first page. The tab helpers in the other two files reach back
 * in through dataBinding, styleTabText, updateTabView, onTabChange and currentTabIndex.
 */
package com.garsafen.chat.ui.personalsetting

import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.getScreenWidth
import com.garsafen.chat.R
import com.garsafen.chat.adapter.PersonalCategoryAdapter
import com.garsafen.chat.adapter.ViewPage2Adapter
import com.garsafen.chat.bean.CategoryBean
import com.garsafen.chat.databinding.FragmentPersonalSettingBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.datasupply.isRefreshPersonal
import com.garsafen.chat.ui.custom.GoCustomActivity
import com.garsafen.chat.ui.guide.NewbieGuideView
import com.garsafen.chat.ui.mykeyboard.MyKeyboardActivity
import kotlin.math.abs

class PersonalSettingFragment : BaseLazyFragment<FragmentPersonalSettingBinding, PersonalViewModel>() {

    /**
     * True between onResume and onPause; passed to page 0 by setParentAliveStatus and when that
     * page is created.
     */
    var parentAlive = false
    /**
     * Page last chosen; used for the first setCurrentItem and to decide whether a page change
     * animates.
     */
    var currentTabIndex = 0

    val categoryAdapter by lazy { PersonalCategoryAdapter() }
    /**
     * Category titles in page order; when both this list and pageFragments are non-empty,
     * observeData treats the pages as already built.
     */
    val tabList by lazy { ArrayList<String>() }

    /**
     * One PersonalSettingPageFragment per category, in the same order as categoryList, and handed
     * to ViewPage2Adapter, so entry i is page i.
     */
    val pageFragments = ArrayList<Fragment>()

    // Binding access for the tab helpers, which live outside this class
    val dataBinding: FragmentPersonalSettingBinding
        get() = mDataBinding

    override fun getLayoutId(): Int = R.layout.fragment_personal_setting

    /**
     * setParentAliveStatus does nothing while pageFragments is still empty.
     */
    override fun onFragmentFirstVisible() {
        setParentAliveStatus()
        refreshData()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        parentAlive = true
        setParentAliveStatus()
        // The page event is tracked only when this fragment is hosted by PersonalSettingActivity.
        if (requireActivity() is PersonalSettingActivity) {
            TrackUtil.onEventSC(false, "人设市场页面")
        }
        // Rebuilds only when the global isRefreshPersonal flag is set and pages were already
        // built. Clearing both lists makes observeData take its build branch instead of its update
        // branch. Resetting the flag stops the next resume from rebuilding again.
        if (isRefreshPersonal && tabList.isNotEmpty() && pageFragments.isNotEmpty()) {
            tabList.clear()
            pageFragments.clear()
            isRefreshPersonal = false
            refreshData()
        }
    }

    override fun onPause() {
        super.onPause()
        parentAlive = false
        setParentAliveStatus()
        // Calls the newbie guide's listener, if one is set, on every pause.
        NewbieGuideView.personalShowedListener?.invoke()
    }

    /**
     * Sets the header image, subscribes to the category data, and hides the custom-setting entry
     * when huaWeiCheck() is true; INVISIBLE keeps the entry's layout space.
     */
    fun refreshData() {
        if (requireActivity() is PersonalSettingActivity)
            UserInfoManage.dismissDialog()
        val bean = GlobalConfig.userBean
        // A null bean, extra or gender falls back to the compared literal, so it gives the first
        // background.
        mDataBinding.ivTopBg.setImageResource(
            if ((bean?.extra?.gender ?: "男") == "男") R.mipmap.bg_character_setting_male
            else R.mipmap.bg_character_setting_female
        )
        observeData()
        mDataBinding.tvCustomSetting.visibility = if (GlobalConfig.huaWeiCheck()) INVISIBLE else VISIBLE
    }

    fun initListeners() {
        // A click on the item that is already selected does nothing. Otherwise every item is
        // deselected, only the clicked one is reselected, and each row is rebound. The pager
        // animates only when the move is at most one page, e.g. 2→3 scrolls smoothly but 0→4
        // jumps.
        categoryAdapter.setOnItemClickListener { adapter, view, position ->
            if (categoryAdapter.data[position].isSelected) return@setOnItemClickListener
            categoryAdapter.data.forEachIndexed { index, categoryBean ->
                categoryBean.isSelected = false
                if (index == position) {
                    categoryBean.isSelected = true
                    mDataBinding.viewPage.setCurrentItem(
                        position, abs(currentTabIndex - position) <= 1
                    )
                }
                categoryAdapter.notifyItemChanged(index)
                mDataBinding.recyclerView.scrollToPosition(position)
            }
        }
        // Retry from the empty view subscribes to the data again.
        mDataBinding.emptyView.registerOnClickListener {
            observeData()
        }

        mDataBinding.tvCustomSetting.setOnClickListener {
            GoCustomActivity.start(requireActivity())
        }

        mDataBinding.tvMyKeyboard.setOnClickListener {
            TrackUtil.onEvent("persona_market", "mkwdjp")
            MyKeyboardActivity.start(requireActivity())
        }
    }

    /**
     * Only page 0 receives the alive state. The cast holds because observeData fills the list only
     * with PersonalSettingPageFragment.
     */
    fun setParentAliveStatus() {
        if (pageFragments.isNotEmpty()) {
            (pageFragments[0] as PersonalSettingPageFragment).setParentAliveStatus(parentAlive)
        }
    }

    /**
     * Six or more categories use a two-row staggered grid that scrolls horizontally, e.g. 8
     * categories give two rows of 4. Fewer categories use a single horizontal row.
     */
    fun setupRecycler(categoryList: MutableList<CategoryBean>) {
        val userSettingLayout = if (categoryList.size >= 6) {
            StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL)
        } else {
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        }
        mDataBinding.recyclerView.layoutManager = userSettingLayout
        mDataBinding.recyclerView.adapter = categoryAdapter
        categoryAdapter.setNewInstance(categoryList)
        if(userSettingLayout is StaggeredGridLayoutManager) {
            // Re-check staggered grid gaps while scrolling and refresh item decoration insets when found
            val checkForGaps = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
            // Both methods are looked up by name with getDeclaredMethod and made accessible once
            // here, not on every scroll.
            checkForGaps.isAccessible = true
            val markItemDecorInsetsDirty = RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
            markItemDecorInsetsDirty.isAccessible = true

            // With no item animator, the notifyItemChanged calls rebind rows in place with no
            // change animation.
            mDataBinding.recyclerView.itemAnimator = null
            mDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Insets are marked dirty only when the gap check returns true.
                    val flag = checkForGaps.invoke(mDataBinding.recyclerView.layoutManager) as Boolean
                    if(flag) {
                        markItemDecorInsetsDirty.invoke(mDataBinding.recyclerView)
                    }
                }
            })
        }
        // ViewPager
        mDataBinding.viewPage.adapter = ViewPage2Adapter(requireActivity(), pageFragments)
        // Keeps every page created off-screen, e.g. 5 categories keep all 5 alive. ViewPager2
        // rejects a limit of 0, and here the size is at least 1 because observeData calls this
        // after adding a page.
        mDataBinding.viewPage.offscreenPageLimit = pageFragments.size
        mDataBinding.viewPage.setCurrentItem(currentTabIndex)
        // Runs for swipes as well as for programmatic moves. The isSelected guard skips the rebind
        // after a list click, because the click handler has already marked that item.
        mDataBinding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentTabIndex = position
                // Indexing by page position relies on there being one category per page.
                if (categoryAdapter.data.isNotEmpty() && !categoryAdapter.data[position].isSelected) {
                    categoryAdapter.data.forEachIndexed { index, categoryBean ->
                        categoryBean.isSelected = index == position
                        categoryAdapter.notifyItemChanged(index)
                    }
                    mDataBinding.recyclerView.scrollToPosition(position)
                }
            }
        })
    }

    fun observeData() {
        // The callback first resets the empty view: it stops the loading state, sets the failure
        // hint and hides the view. A null or empty list shows a toast and closes the host only
        // when the host is PersonalSettingActivity.
        mViewModel.personalSettingInfo.observe(this) { categoryList ->
            mDataBinding.emptyView.dismissLoading()
            mDataBinding.emptyView.setNoDataHint("加载失败")
            mDataBinding.emptyView.visibility = GONE
            if (categoryList.isNullOrEmpty()) {
                ToastUtils.showShort("数据出错啦！")
                if (requireActivity() is PersonalSettingActivity) {
                    requireActivity().finish()
                }
                return@observe
            }
            // The lambda parameter shadows the property, so this. selects the property.
            this.categoryList.clear()
            this.categoryList.addAll(categoryList)
            // Update branch: category i is pushed into the existing page i, so the new list must
            // not be longer than pageFragments.
            if (tabList.isNotEmpty() && pageFragments.isNotEmpty()) {
                for (index in categoryList.indices) {
                    val pageFragment = pageFragments[index] as PersonalSettingPageFragment
                    pageFragment.setData(categoryList[index].info, categoryList[index].showOrder)
                }
            } else {
                // Build branch: creates a page for each category with getInstance(index), using ""
                // as the title when category is null.
                for (index in categoryList.indices) {
                    tabList.add(categoryList[index].category ?: "")
                    val pageFragment =
                        PersonalSettingPageFragment.getInstance(index) as PersonalSettingPageFragment
                    // Only page 0 gets the alive state, which matches setParentAliveStatus.
                    if (index == 0) pageFragment.setParentAliveStatus(parentAlive)
                    pageFragment.setData(categoryList[index].info, categoryList[index].showOrder)
                    pageFragments.add(pageFragment)
                    setupRecycler(categoryList)
                }
            }
        }
    }

    /**
     * Child i of autoLayout is the tab for position i. The restyle is posted to run after pending
     * work, and the scroll is posted once more so it runs after the restyle.
     */
    fun onTabChange(
        lastSelectedPosition: Int, currentPosition: Int
    ) {
        if (mDataBinding.autoLayout.childCount > 0) {
            mDataBinding.autoLayout.post {
                val lastTabView =
                    mDataBinding.autoLayout.getChildAt(lastSelectedPosition) as TextView
                styleTabText(lastTabView, false)
                val currentTabView =
                    mDataBinding.autoLayout.getChildAt(currentPosition) as TextView
                styleTabText(currentTabView, true)
                mDataBinding.autoLayout.post {
                    scrollTabIntoView(currentTabView)
                }
            }
        }
    }

    /**
     * Also used by PersonalTabWrapAdapter to style newly created tabs from their bean's
     * isSelected.
     */
    fun styleTabText(textView: TextView, selected: Boolean) {
        textView.setTextColor(
            requireContext().resources.getColor(
                if (selected) R.color.black else R.color.theme_font_hint_color
            )
        )
        textView.setBackgroundResource(
            if (selected) R.drawable.bg_personal_category_selected
            else R.drawable.bg_greeting_unselected
        )
    }

    /**
     * Called by PersonalTabSelectedListener. A null or empty title leaves the text unchanged. A
     * selected tab shows the indicator in 17sp bold black; otherwise the indicator is hidden and
     * the text is 15sp regular.
     */
    fun updateTabView(
        tabView: View, title: String?, tabSelected: Boolean
    ) {
        val tvName = tabView.findViewById<TextView>(R.id.tv_name)
        if (!title.isNullOrEmpty()) tvName.text = title
        val ivIndicator = tabView.findViewById<ImageView>(R.id.iv_indicator)
        ivIndicator.visibility = INVISIBLE
        if (tabSelected) {
            ivIndicator.visibility = VISIBLE
            tvName.textSize = 17f
            tvName.typeface = Typeface.DEFAULT_BOLD
            tvName.setTextColor(resources.getColor(R.color.black))
        } else {
            ivIndicator.visibility = INVISIBLE
            tvName.textSize = 15f
            tvName.typeface = Typeface.DEFAULT
            tvName.setTextColor(resources.getColor(R.color.theme_font_color))
        }
    }

    /**
     * Compares the tab's on-screen rectangle with the screen width and scrolls
     * customHorizontalScroll so the tab sits inside with horizontalSpace as a margin. Example with
     * screen 1080, space 20, tab left 900 and right 1100: the visible rect is 900..1080 and width
     * is 200, so the tab is not fully inside. It scrolls to 1100 + 20 − 1080 = 40.
     */
    private fun scrollTabIntoView(currentTabView: View) {
        val space = mDataBinding.autoLayout.horizontalSpace
        val outRect = Rect()
        currentTabView.getGlobalVisibleRect(outRect)
        val outLeft = outRect.left
        val outTop = outRect.top
        val outRight = outRect.right
        val outBottom = outRect.bottom

        val left = currentTabView.left
        val top = currentTabView.top
        val right = currentTabView.right
        val screenWidth = getScreenWidth()

        // An all-zero position and visible rect means the tab has no layout or is not visible, so
        // nothing happens.
        if (left == 0 && right == 0 && outLeft == 0 && outRight == 0 && outTop == 0 && outBottom == 0) {
            return
        }

        // A tab strictly inside the screen needs no scroll.
        if (outRight < screenWidth && outLeft > 0) {
            return
        }

        val width = right - left
        if (left >= 0 && outRight - width >= 0) {
            if (outRight <= screenWidth && outLeft + width <= screenWidth) {
                return
            }
            mDataBinding.customHorizontalScroll.smoothScrollTo(right + space - screenWidth, top)
        } else {
            // The tab is cut off at the left edge, so it is scrolled to sit space pixels from the
            // start, e.g. left 100 and space 20 scroll to 80.
            mDataBinding.customHorizontalScroll.smoothScrollTo(left - space, top)
        }
    }

    /**
     * Clearing tabList and pageFragments makes the next observeData call build the pages again.
     */
    fun clearData() {
        tabList.clear()
        pageFragments.clear()
        categoryList.clear()
        mDataBinding.autoLayout.removeAllViews()
    }

    /**
     * Holds its own copy of the latest category list, separate from the LiveData value.
     */
    var categoryList = mutableListOf<CategoryBean>()

    companion object {
        fun getInstance(): Fragment = PersonalSettingFragment()
    }
}
