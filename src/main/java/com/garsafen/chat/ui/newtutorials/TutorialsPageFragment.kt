package com.garsafen.chat.ui.newtutorials

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.chat.MainActivity
import com.garsafen.chat.R
import com.garsafen.chat.adapter.NewTutorialsPageAdapter
import com.garsafen.chat.bean.PageInfoBean
import com.garsafen.chat.bean.TutorialsViewPageBean
import com.garsafen.chat.databinding.FragmentTutorialsPageBinding
import com.garsafen.chat.datasupply.genderChangeLiveData
import com.garsafen.chat.ui.mine.LikeAndCollectActivity
import com.garsafen.chat.ui.search.SearchActivity

/**
 * Shows a paged two-column list of tutorial items. The data source depends on the hosting
 * activity: the main-page tab listing, search results, or the like/collect list. All three sources
 * feed updateList, which shares the pageInfo cursor and the isLoading flag.
 */
class TutorialsPageFragment : BaseLazyFragment<FragmentTutorialsPageBinding, NewTutorialsViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_tutorials_page
    }

    /**
     * Starts a fresh search. Clearing isLoading lets the guard in loadSearchResult pass even if an
     * older request is still pending. Paging resets to the first page, and the list is emptied and
     * the loading view shown before the request goes out.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSearchWord(s: String?) {
        this.searchWord = s
        // Responses for an earlier search word are ignored once a new word is set.
        searchRequestId++
        isLoading = false
        pageInfo.reset()
        if (mAdapter.data.isNotEmpty()) {
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        }
        mDataBinding.emptyView.showLoading()
        mDataBinding.emptyView.visibility = View.VISIBLE
        loadSearchResult()
    }

    fun initListeners() {
        // Retrying from the empty view restarts at the first page, using whichever source
        // parentType selects.
        mDataBinding.emptyView.registerOnClickListener {
            pageInfo.reset()
            loadData()
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val getItem = mAdapter.data[position] as TutorialsViewPageBean
            // An "img" item is tracked as one kind when its banners are null or empty and as
            // another when it has banners; any other type is tracked as video. Navigation follows
            // the same split: "img" opens the article detail screen, and everything else opens the
            // video screen.
            val type = if ("img" == getItem.type) if (getItem.banners.isNullOrEmpty()) "文字插图" else "轮播图" else "视频"
            TrackUtil.onEventSC(true, "课程页面", "课程入口点击", "标题:${getItem.title}&&类型:$type")
            if ("img" == getItem.type) {
                ArticleDetailActivity.start(requireActivity(), getItem.id)
            } else {
                VideoActivity.start(requireActivity(), getItem.id)
            }
        }
    }

    /**
     * Blocks overlapping requests in loadTutorials and loadSearchResult; updateList clears it
     * whenever a response arrives, whether it succeeded or failed.
     */
    private var isLoading = false
    /**
     * Page cursor shared by all three sources; updateList advances or resets it.
     */
    private val pageInfo = PageInfoBean()

    private val mAdapter by lazy {
        NewTutorialsPageAdapter()
    }

    /**
     * Set only by pull-to-refresh, so that updateList knows when to end the refresh animation.
     */
    private var isRefreshing = false

    private var tab: String? = null
    private var parentType: String = ""
    private var searchWord: String? = null
    /**
     * Bumped for each new search word. Each search request captures the current value and drops
     * its response if the value has changed since.
     */
    private var searchRequestId = 0

    /**
     * 加载课程列表数据
     */
    private fun loadTutorials() {
        if (isLoading) {
            return
        }
        isLoading = true
        // Each call observes a new LiveData from the view model; updateList runs on every emission
        // while this fragment's lifecycle is active.
        mViewModel.getTutorialsPageData(tab, pageInfo.page, pageInfo.PAGE_SIZE).observe(this, ::updateList)
    }

    private fun initRecyclerView() {
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, GridLayoutManager.VERTICAL)
        mDataBinding.recyclerView?.let {
            it.layoutManager = staggeredGridLayoutManager
            it.adapter = mAdapter
        }
        // Reflection looks up two non-public methods once. On every scroll, if the staggered
        // layout manager reports gaps, the recycler's item decoration insets are marked dirty. The
        // item animator is also removed.
        val checkForGaps = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
        checkForGaps.isAccessible = true
        val invalidateItemDecorations = RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
        invalidateItemDecorations.isAccessible = true
        mDataBinding.recyclerView?.run { itemAnimator = null }
        mDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val hasGaps = checkForGaps.invoke(mDataBinding.recyclerView.layoutManager) as Boolean
                if (hasGaps) {
                    invalidateItemDecorations.invoke(mDataBinding.recyclerView)
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateList(list: List<TutorialsViewPageBean>?) {
        // A null list counts as failure and an empty list as no data. Both stop load-more with
        // no-more-data, and the hint is set only while on the first page.
        mDataBinding.emptyView.dismissLoading()
        isLoading = false
        if (isRefreshing) {
            isRefreshing = false
            mDataBinding.swipeRefreshLayout.finishRefresh()
        }
        if (list == null) {
            if (pageInfo.isFirstPage) {
                mDataBinding.emptyView.setNoDataHint("加载失败")
            }
            mDataBinding.swipeRefreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        if (list.isEmpty()) {
            if (pageInfo.isFirstPage) {
                mDataBinding.emptyView.setNoDataHint("暂无文章")
            }
            mDataBinding.swipeRefreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        mDataBinding.emptyView.visibility = View.GONE
        // The first page replaces the adapter contents; later pages are appended.
        if (pageInfo.isFirstPage) {
            mAdapter.setList(list)
        } else {
            mAdapter.addData(list)
        }
        // A short page ends paging. For example, with a PAGE_SIZE of 10, 7 items stop load-more
        // and reset the cursor to the first page. A full page of 10 advances to the next page.
        if (list.size < pageInfo.PAGE_SIZE) {
            pageInfo.reset()
            mDataBinding.swipeRefreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            pageInfo.nextPage()
            mDataBinding.swipeRefreshLayout.finishLoadMore(true)
        }
        // Attaches the adapter if it is missing; otherwise it notifies a change across the whole
        // current list.
        if (mDataBinding.recyclerView.adapter == null) {
            mDataBinding.recyclerView.adapter = mAdapter
        } else {
            mAdapter.notifyItemRangeChanged(0, mAdapter.data.size)
        }
    }

    private var isLikeOrCollect = false

    /**
     * Selects which list mineCollectArticle returns; the value is read on each call to
     * loadMineCollect.
     */
    fun showLikeOrCollect(isLikeOrCollect: Boolean) {
        this.isLikeOrCollect = isLikeOrCollect
    }

    private fun loadData() {
        // Load-more and empty-view retry both dispatch here. The like/collect branch shows the
        // loading view first. An unmatched parentType loads nothing.
        when (parentType) {
            PARENT_IS_MAIN -> {
                loadTutorials()
            }
            PARENT_IS_SEARCH -> {
                loadSearchResult()
            }
            PARENT_IS_LIKE_COL -> {
                mDataBinding.emptyView.visibility = View.VISIBLE
                mDataBinding.emptyView.showLoading()
                loadMineCollect()
            }
        }
    }

    private fun loadMineCollect() {
        mViewModel.mineCollectArticle(isLikeOrCollect, pageInfo.page, pageInfo.PAGE_SIZE).observe(this) { list: List<TutorialsViewPageBean>? -> updateList(list) }
    }

    private fun loadSearchResult() {
        if (isLoading) {
            return
        }
        isLoading = true
        // The captured id makes a response arriving after setSearchWord has changed the word a
        // no-op.
        val requestId = searchRequestId
        mViewModel.searchResult(searchWord, pageInfo.page, pageInfo.PAGE_SIZE).observe(this) { list: List<TutorialsViewPageBean>? ->
            if (requestId == searchRequestId) {
                updateList(list)
            }
        }
    }

    override fun onFragmentFirstVisible() {
        // A missing tab argument becomes an empty string.
        tab = arguments?.getString(BUNDLE_KEY_TAB) ?: ""
        initRecyclerView()
        val currentActivity = requireActivity()
        // The parent type is fixed once, from the activity. The main activity wires
        // pull-to-refresh and loads at once. The search activity waits for setSearchWord. The
        // like/collect activity loads immediately.
        when (currentActivity) {
            is MainActivity -> {
                parentType = PARENT_IS_MAIN
                mDataBinding.swipeRefreshLayout.setOnRefreshListener {
                    isRefreshing = true
                    pageInfo.reset()
                    loadTutorials()
                }
                loadTutorials()
            }
            is SearchActivity -> {
                parentType = PARENT_IS_SEARCH
            }
            is LikeAndCollectActivity -> {
                parentType = PARENT_IS_LIKE_COL
                loadMineCollect()
            }
        }
        mAdapter.setEntrance(parentType)
        initRefreshLayout()
        initListeners()
        // A true emission reloads the tab listing from the first page.
        genderChangeLiveData.observe(this) {
            if (it) {
                pageInfo.reset()
                loadTutorials()
            }
        }
    }

    private fun initRefreshLayout() {
        // Pull-to-refresh is off in search mode, while load-more is enabled for every parent type.
        mDataBinding.swipeRefreshLayout.setEnableRefresh(parentType != PARENT_IS_SEARCH)
        mDataBinding.swipeRefreshLayout.setEnableLoadMore(true)
        mDataBinding.swipeRefreshLayout.setOnLoadMoreListener {
            // Cleared so that updateList does not try to finish a refresh that never started.
            isRefreshing = false
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        TrackUtil.onEventSC(false, "课程页面", null, tab.toString())
        // In like/collect mode, the list reloads from the first page on every resume.
        if (PARENT_IS_LIKE_COL == parentType) {
            pageInfo.reset()
            loadMineCollect()
        }
    }

    /**
     * Passes the alive state to the adapter, and asks it to show its guide only when items are
     * loaded.
     */
    fun setParentAliveStatus(alive: Boolean) {
        mAdapter.setAlive(alive)
        if (mAdapter.data.isNotEmpty()) {
            mAdapter.showGuide()
        }
    }
    companion object {
        const val BUNDLE_KEY_TAB = "key_param_tab"

        const val PARENT_IS_MAIN = "main"
        const val PARENT_IS_SEARCH = "search"
        const val PARENT_IS_LIKE_COL = "mine"

        /**
         * The tab travels in the arguments bundle and is read in onFragmentFirstVisible, where a
         * null tab becomes an empty string.
         */
        fun getInstance(tab: String? = null): TutorialsPageFragment {
            val arguments = Bundle()
            arguments.putString(BUNDLE_KEY_TAB, tab)
            return TutorialsPageFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
