/*
 * Shows tutorial categories as swipeable tabs over a pager of per-category pages, plus a row of
 * hot search words and a dialog for editing the channel list. When the fragment is first visible
 * it observes the ViewModel's tutorial data, and each load passes through onTutorialsLoaded and
 * applyCategories, which rebuild the tabs, pages and hot words from scratch. Saving in the channel
 * dialog sends the chosen ids through updateCategory and feeds the reply back into
 * applyCategories. The resume and pause state is kept in parentAlive and passed to the first page,
 * and currentTabIndex carries the selected tab across rebuilds.
 */
package com.garsafen.chat.ui.newtutorials

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.dp2px
import com.garsafen.base.view.rounded.RoundedTextView
import com.garsafen.chat.R
import com.garsafen.chat.adapter.TabPageAdapter
import com.garsafen.chat.bean.TutorialsCategoryBean
import com.garsafen.chat.bean.TutorialsCategoryBean.TutorialChannelBean
import com.garsafen.chat.databinding.FragmentTutorialsNewBinding
import com.garsafen.chat.datasupply.genderChangeLiveData
import com.garsafen.chat.dialog.TutorialsChannelDialog
import com.garsafen.chat.ui.guide.NewbieGuideView
import com.garsafen.chat.ui.search.SearchActivity
import com.garsafen.chat.view.AutoLinearLayout
import com.garsafen.chat.view.TabLayoutWrap
import unnamed.ListSorter
import kotlin.math.abs

class NewTutorialsFragment : BaseLazyFragment<FragmentTutorialsNewBinding, NewTutorialsViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_tutorials_new

    /**
     * True between onResume and onPause. It is read both when the first page is created and
     * whenever the state changes, so a page built while paused starts hidden.
     */
    private var parentAlive = false
    /**
     * Last tab position. It is not reset on reload, so a rebuilt pager reopens at the same index.
     */
    private var currentTabIndex = 0

    private var userChannels: MutableList<TutorialChannelBean> = mutableListOf()
    private var recommendChannels: MutableList<TutorialChannelBean> = mutableListOf()

    /**
     * tabNames and pageFragments run in parallel by index. They are cleared and refilled together
     * on every load.
     */
    private val tabNames = mutableListOf<String>()
    private val pageFragments = mutableListOf<Fragment>()

    override fun onFragmentFirstVisible() {
        observeTutorialsData()
        initListeners()
    }

    override fun onPause() {
        super.onPause()
        parentAlive = false
        notifyParentAliveStatus()
        // Runs on every pause, even if no data has loaded yet.
        genderChangeLiveData.postValue(false)
        NewbieGuideView.subjectShowedListener?.invoke()
    }

    override fun onResume() {
        super.onResume()
        parentAlive = true
        notifyParentAliveStatus()
    }

    private fun observeTutorialsData() {
        mViewModel.tutorialsData.observe(this) { onTutorialsLoaded(it) }
    }

    private fun initListeners() {
        // Retrying reads tutorialsData again, which sends a new request and observes its own
        // LiveData. The callback below clears and rebuilds its state, so a later load redraws the
        // tabs without duplicating them.
        mDataBinding.emptyView.registerOnClickListener { observeTutorialsData() }
        mDataBinding.rlSearch.setOnClickListener { onSearchClick(it) }
        mDataBinding.ivTabMore.setOnClickListener { onTabMoreClick(it) }
    }

    /**
     * A null response and an empty user category list both leave the empty view visible, each with
     * its own hint. Only a non-empty list hides it and builds the tabs.
     */
    private fun onTutorialsLoaded(data: TutorialsCategoryBean?) {
        mDataBinding.emptyView.dismissLoading()
        when {
            data == null -> mDataBinding.emptyView.setNoDataHint("数据出错")
            data.userCategoryList.isNullOrEmpty() -> mDataBinding.emptyView.setNoDataHint("暂无数据")
            else -> {
                mDataBinding.emptyView.visibility = View.GONE
                applyCategories(data)
            }
        }
    }

    private fun applyCategories(data: TutorialsCategoryBean) {
        // A missing recommended list keeps the previous recommendations rather than clearing them.
        data.recommendCategoryList?.let {
            recommendChannels.clear()
            recommendChannels.addAll(it)
        }
        data.userCategoryList?.let { updateUserChannels(it) }
        bindHotWords(data.hotWords)
    }

    /**
     * Takes ownership of the passed list. userChannels refers to that same object afterwards, not
     * a copy.
     */
    private fun updateUserChannels(channels: MutableList<TutorialChannelBean>) {
        // Runs before the list is stored, so tab and page order follow whatever order
        // ListSorter.sort leaves in the list.
        ListSorter.sort(channels)
        userChannels = channels
        tabNames.clear()
        pageFragments.clear()
        mDataBinding.tabLayoutWrap.removeAllTabs()

        channels.forEachIndexed { index, channel ->
            val name = channel.name ?: ""
            tabNames.add(name)
            val fragment = TutorialsPageFragment.getInstance(channel.category)
            // Only the first page follows the parent's visibility
            if (index == 0) fragment.setParentAliveStatus(parentAlive)
            pageFragments.add(fragment)
        }

        // A new adapter is built on every load because pageFragments was just refilled. Only the
        // visible page is resumed, while the other retained pages stay started.
        mDataBinding.viewPage.adapter = TabPageAdapter(
            childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pageFragments
        )
        // Keeps up to three pages on each side of the current one alive, so nearby tabs do not
        // reload when revisited.
        mDataBinding.viewPage.offscreenPageLimit = 3
        // If a reload brings fewer channels, ViewPager clamps an out-of-range index to the last
        // page.
        mDataBinding.viewPage.currentItem = currentTabIndex

        mDataBinding.tabLayoutWrap.setupWithViewPager(mDataBinding.viewPage, true)
        mDataBinding.tabLayoutWrap.setOnTabChangeListener(object : TabLayoutWrap.WrapOnTabSelectedListener {
            override fun onTabUnselected(tabView: View, position: Int, str: String) {
                updateTabStyle(tabView, str, false)
            }

            override fun onTabSelected(tabView: View, position: Int, str: String) {
                updateTabStyle(tabView, str, true)
                val prev = currentTabIndex
                currentTabIndex = position
                // Smooth scroll only between neighbouring pages
                mDataBinding.viewPage.setCurrentItem(position, abs(prev - currentTabIndex) <= 1)
            }
        })
        // Runs after the listener is set, so the tab views created here get their selected or
        // unselected style from it.
        mDataBinding.tabLayoutWrap.setDataList(tabNames, R.layout.tab_custom_view)
    }

    /**
     * Styles a custom tab view as selected (17sp, bold, black, indicator shown) or unselected
     * (15sp, normal, hint colour, indicator hidden). A null or empty text keeps the label already
     * shown.
     */
    private fun updateTabStyle(view: View, text: String?, selected: Boolean) {
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        text?.takeIf { it.isNotEmpty() }?.let { tvName.text = it }
        val indicator = view.findViewById<ImageView>(R.id.iv_indicator)
        indicator.visibility = View.INVISIBLE
        if (selected) {
            indicator.visibility = View.VISIBLE
            tvName.textSize = 17f
            tvName.typeface = Typeface.DEFAULT_BOLD
            tvName.setTextColor(resources.getColor(R.color.black))
        } else {
            indicator.visibility = View.INVISIBLE
            tvName.textSize = 15f
            tvName.typeface = Typeface.DEFAULT
            tvName.setTextColor(resources.getColor(R.color.theme_font_hint_color))
        }
    }

    /**
     * With no hot words the row is left as it was.
     */
    private fun bindHotWords(hotWords: List<String>?) {
        if (hotWords.isNullOrEmpty()) return
        mDataBinding.allHotSearch.apply {
            setAverageSpace(false)
            setMaxSize(hotWords.size, 0, 8, hotWords.size, -1)
            setClickEnable(false)
            setAdapter(object : AutoLinearLayout.AutoAdapter {
                override fun createView(position: Int, viewType: Int): View {
                    return RoundedTextView(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        textSize = 12f
                        setTextColor(Color.BLACK)
                        setBackgroundColor(Color.parseColor("#80FFFFFF"))
                        setRoundedRadius(18f.dp2px())
                        val h = 18.dp2px(); val v = 7.dp2px()
                        setPadding(h, v, h, v)
                        text = hotWords[position]
                        // Each chip captures its own position, so tapping the third chip opens
                        // search with hotWords[2].
                        setOnClickListener { onHotWordClick(hotWords[position], it) }
                    }
                }
            })
        }
    }

    private fun onSearchClick(v: View) {
        SearchActivity.start(requireActivity())
    }

    private fun onHotWordClick(keyword: String, v: View) {
        SearchActivity.start(requireActivity(), keyword)
    }

    private fun onTabMoreClick(v: View) {
        // The dialog opens only after at least one successful load has filled the user channels.
        if (userChannels.isEmpty()) return
        TutorialsChannelDialog.show(requireActivity(), userChannels, recommendChannels) { selectedList ->
            val ids = selectedList.map { it.id }.toMutableList()
            mViewModel.updateCategory(ids).observe(this@NewTutorialsFragment) {
                // A null reply or a missing or empty category list leaves the current tabs
                // unchanged and shows no toast.
                val data = it ?: return@observe
                val list = data.userCategoryList ?: return@observe
                if (list.isNotEmpty()) {
                    applyCategories(data)
                    ToastUtils.showShort("保存成功")
                }
            }
        }
    }

    /**
     * Only the first page gets the state. The cast holds because every entry is built by
     * TutorialsPageFragment.getInstance in updateUserChannels.
     */
    private fun notifyParentAliveStatus() {
        if (pageFragments.isNotEmpty()) {
            (pageFragments[0] as TutorialsPageFragment).setParentAliveStatus(parentAlive)
        }
    }

    companion object {
        fun getInstance(): Fragment = NewTutorialsFragment()
    }
}
