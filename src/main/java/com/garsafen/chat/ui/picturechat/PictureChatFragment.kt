/*
 * Shows a paged list of picture-chat templates and opens an editor or the result list from it.
 * Requests go through loadPictures to the view model, and every response comes back to updateList,
 * which clears the in-flight flags, picks between replacing and appending, and moves or resets the
 * shared page cursor. First visibility, pull-to-refresh, load-more, the empty-view retry, network
 * recovery and a gender change seen on resume all start a load. The loading flag stops overlapping
 * requests, and refreshing marks a response that must close the refresh indicator.
 */
package com.garsafen.chat.ui.picturechat

import android.widget.ImageView
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.R
import com.garsafen.chat.bean.PageInfoBean
import com.garsafen.chat.databinding.FragmentPictureChatBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.ui.guide.NewbieGuideView
import com.garsafen.chat.view.EmptyView

class PictureChatFragment : BaseLazyFragment<FragmentPictureChatBinding, PictureViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_picture_chat
    /**
     * Page cursor shared by every load: refresh, a gender change and a short page reset it, and a
     * full page moves it forward.
     */
    private val mPageInfo: PageInfoBean by lazy {
        PageInfoBean()
    }
    private val mAdapter: PictureChatAdapter by lazy {
        PictureChatAdapter()
    }
    lateinit var emptyView: EmptyView
    /**
     * refreshing is set by refresh paths and cleared when the response arrives, so that response
     * finishes the pull-to-refresh indicator.
     */
    var refreshing = false
    /**
     * loading is true from the moment a request is sent until updateList runs. While it is set,
     * loadPictures ignores new calls.
     */
    var loading = false
    /**
     * Gender recorded at the last check, used by genderChanged as the baseline.
     */
    var gender: String? = null
    /**
     * True between onResume and onPause; updateAliveAndGuide passes it to the adapter.
     */
    var alive = false
    /**
     * The empty view is built before the listeners and the first load because both use it. Gender
     * is captured here as the first baseline.
     */
    override fun onFragmentFirstVisible() {
        gender = GlobalConfig.getUserBean()?.extra?.gender
        emptyView = EmptyView(requireContext())
        mAdapter.setEmptyView(emptyView)
        mDataBinding.recyclerView.adapter = mAdapter
        setupRefreshListeners()
        loadPictures()
        initListener()
        TrackUtil.onEventSC(false, "图聊", "图聊首页")
    }

    private fun initListener() {
        emptyView.registerOnClickListener {
            loadPictures()
        }
        mDataBinding.tvMineResult.setOnClickListener {
            PictureChatResultListActivity.start(context)
        }
        mAdapter.setOnItemClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            val imgView = view.findViewById<ImageView>(R.id.iv_img)
            TrackUtil.onEventSC(true, "图聊", "图聊首页", item.name)
            PictureChatEditActivity.start(activity, item, imgView)
        }
    }

    private fun setupRefreshListeners() {
        // Resetting the cursor first makes the response count as the first page, so it replaces
        // the list instead of appending.
        mDataBinding.swipeRefreshLayout.setOnRefreshListener {
            mPageInfo.reset()
            refreshing = true
            loadPictures()
        }
        // Load-more keeps the cursor, which the last full page already moved forward.
        mDataBinding.swipeRefreshLayout.setOnLoadMoreListener {
            refreshing = false
            loadPictures()
        }
    }

    fun updateList(list: List<PictureChatBean>?) {
        emptyView.dismissLoading()
        loading = false
        if (refreshing) {
            refreshing = false
            mDataBinding.swipeRefreshLayout.finishRefresh()
        }
        // An empty result on the first page clears the adapter so the no-data hint shows. On later
        // pages the existing rows stay and only paging stops.
        if (list.isNullOrEmpty()) {
            if (mPageInfo.isFirstPage()) {
                emptyView.setNoDataHint("暂无数据")
                mAdapter.setList(list)
            }
            mDataBinding.swipeRefreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            if (mPageInfo.isFirstPage()) {
                mAdapter.setList(list)
            } else {
                mAdapter.addData(list)
            }
            // A page shorter than PAGE_SIZE is treated as the last one: paging ends and the cursor
            // resets. A full page moves the cursor so the next load-more asks for the following
            // page.
            if (list.size < mPageInfo.PAGE_SIZE) {
                mPageInfo.reset()
                mDataBinding.swipeRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mPageInfo.nextPage()
                mDataBinding.swipeRefreshLayout.finishLoadMore(true)
            }
            if (mDataBinding.recyclerView.adapter == null) {
                mDataBinding.recyclerView.adapter = mAdapter
            } else {
                mAdapter.notifyItemRangeChanged(0, mAdapter.data.size)
            }
        }
    }

    /**
     * loading is cleared only in updateList, so retry taps, network recovery and load-more send
     * nothing while a response is pending.
     */
    fun loadPictures() {
        if (loading)
            return
        loading = true
        // Each call observes a new LiveData, using the fragment as lifecycle owner.
        mViewModel.getPictureList(mPageInfo.page, mPageInfo.PAGE_SIZE).observe(this) { list ->
            updateList(list)
        }
    }

    fun updateAliveAndGuide(){
        mAdapter.setAlive(alive)
        if (mAdapter.data.isNotEmpty()){
            mAdapter.showGuide()
        }
    }

    override fun networkStatusMonitor(isAvailable: Boolean) {
        super.networkStatusMonitor(isAvailable)
        // Reloads after connectivity returns only when no rows are shown and no request is
        // pending.
        if (isAvailable && mAdapter.data.isEmpty() && !loading) {
            emptyView.showLoading()
            loadPictures()
        }
    }

    override fun onPause() {
        super.onPause()
        alive = false
        updateAliveAndGuide()
        NewbieGuideView.picChatShowedListener?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // A gender change drops the list and reloads from the first page with refreshing set, so
        // the new data replaces the old.
        if (genderChanged()) {
            mAdapter.setList(null)
            mPageInfo.reset()
            refreshing = true
            emptyView.showLoading()
            loadPictures()
        }
        alive = true
        updateAliveAndGuide()
    }

    /**
     * 性别改变了
     */
    fun genderChanged(): Boolean {
        // Returns true only when a non-empty gender was stored and the current one differs. For
        // example, stored "1" and now "2" gives true, while stored null gives false. The current
        // value is saved either way, so a second call with no change returns false.
        val n = GlobalConfig.getUserBean()?.extra?.gender
        val result = !gender.isNullOrEmpty() && gender != n
        gender = n
        return result
    }

    /**
     * 伴生对象
     */
    companion object {
        fun getInstance(): PictureChatFragment {
            return PictureChatFragment()
        }
    }
}
