/*
 * Shows the user's customization history as a paged list with pull-to-refresh and load-more.
 * initView sets up the title bar and the refresh and load-more listeners, then requests the first
 * page. Every request goes through loadHistory, which observes the view model's result and either
 * replaces or appends the adapter data depending on pageInfo.isFirstPage. The refresh callback,
 * the empty-view retry and onResume reset pageInfo before reloading, while load-more continues
 * from whatever page pageInfo holds. The shared flags isLoading and isRefreshing decide whether a
 * request starts and whether the refresh indicator is closed.
 */
package com.garsafen.chat.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.getAppName
import com.garsafen.chat.R
import com.garsafen.chat.adapter.CustomHistoryAdapter
import com.garsafen.chat.bean.CustomPersonalBean
import com.garsafen.chat.bean.PageInfoBean
import com.garsafen.chat.databinding.ActivityCustomHistoryBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.datasupply.isRefreshList
import com.garsafen.chat.ui.mykeyboard.MyKeyboardActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 定制历史
 */
class CustomHistoryActivity : BaseActivity<ActivityCustomHistoryBinding, CustomViewModel>() {

    /**
     * Lazy, so the adapter is built on first access, after dataList below has been initialized; it
     * is attached to the RecyclerView only when the first non-empty page arrives.
     */
    private val adapter: CustomHistoryAdapter by lazy {
        CustomHistoryAdapter(dataList)
    }

    private val dataList = mutableListOf<CustomPersonalBean>()
    
    // 是否正在加载
    private var isLoading = false
    /**
     * Tracks which page to request: nextPage advances it after a full page, reset returns it to
     * the first page after a short page or a restart.
     */
    private val pageInfo = PageInfoBean()
    
    //是否下拉刷新
    private var isRefreshing = true

    companion object {
        /**
         * A null context starts nothing.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, CustomHistoryActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        // The dark status-bar font is applied here, so it runs whenever the base class asks for
        // the layout.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_custom_history
    }

    override fun initView() {
        // 页面初始化逻辑
        mDataBinding.titleBar.apply {
            setTitleBarBackgroundColor(R.color.transparent)
            setTitle("定制历史")
            getTitleView().setTypeface(Typeface.DEFAULT_BOLD)
            setSubmitButtonText("我的键盘")
            setSubmitTextColor(R.color.theme_font_hint_color)
            setSubmitOnClick(::onSubmitClick)
            setBackOnClick(::onBackClick)
        }

        // 使用 LinearLayoutManager
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mDataBinding.recycleView.layoutManager = layoutManager
        initRefreshListeners()
        loadHistory()
        initListeners()
    }

    private fun initRefreshListeners() {
        // 设置下拉刷新监听
        mDataBinding.swipeRefreshLayout.setOnRefreshListener(::onRefresh)
        mDataBinding.swipeRefreshLayout.setEnableLoadMore(true)  // 启用LoadMore
        // 设置加载更多监听
        mDataBinding.swipeRefreshLayout.setOnLoadMoreListener(::onLoadMore)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadHistory() {
        // Drops a trigger that arrives while a request is still outstanding, so two pages are
        // never requested at once.
        if (isLoading) {
            return
        }
        isLoading = true
        mViewModel.getHistoryList(pageInfo.page, pageInfo.PAGE_SIZE).observe(this, {tempList ->
            isLoading = false
            when {
                // isRefreshing starts as true, so the very first load also closes the refresh
                // indicator; load-more clears the flag so finishRefresh is skipped.
                isRefreshing -> {
                    //下拉刷新完成
                    isRefreshing = false
                    mDataBinding.swipeRefreshLayout.finishRefresh()
                }
            }
            mDataBinding.emptyView.dismissLoading()
            // A null result means the request failed: only on the first page is the list cleared
            // and the failure hint shown, later pages keep their data, and load-more is closed in
            // both cases.
            if (null == tempList) {
                //如果是第一页请求失败数据展示为空
                if (pageInfo.isFirstPage) {
                    mDataBinding.emptyView.setNoDataHint("加载失败")
                    adapter.setList(mutableListOf())
                }
                //请求失败，请稍后重试
                mDataBinding.swipeRefreshLayout.finishLoadMoreWithNoMoreData()
                return@observe
            }
            //如果第一页为空，则展示暂时没有对应数据
            if (tempList.isEmpty()) {
                if (pageInfo.isFirstPage) {
                    mDataBinding.emptyView.setNoDataHint("暂无生成历史")
                    adapter.setList(mutableListOf())
                }
                //数据加载完毕
                mDataBinding.swipeRefreshLayout.finishLoadMoreWithNoMoreData()
                return@observe
            }
            mDataBinding.emptyView.visibility = View.GONE
            // The first page replaces the list and later pages append. For example, if PAGE_SIZE
            // were 20, a reply of 20 items advances the page and keeps load-more open, while a
            // reply of 7 resets pageInfo and closes load-more.
            if (pageInfo.isFirstPage) {
                adapter.setList(tempList)
            } else {
                adapter.addData(tempList)
            }
            //如果不足页容量，则至少可以确定没有下一页数据
            if (tempList.size < pageInfo.PAGE_SIZE) {
                //当前页是最后一页，重置页码
                pageInfo.reset()
                mDataBinding.swipeRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                //可能还有更多数据
                pageInfo.nextPage()
                mDataBinding.swipeRefreshLayout.finishLoadMore(true)
            }
            // The adapter is attached on the first successful load, and later loads only notify it
            // of the whole change.
            if (mDataBinding.recycleView.adapter==null) {
                mDataBinding.recycleView.adapter = adapter
            } else {
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun initListeners() {
        //空视图按钮点击监听
        mDataBinding.emptyView.registerOnClickListener {
            // Retrying from the empty view restarts at the first page.
            pageInfo.reset()
            loadHistory()
        }
        // 设置条目点击监听器
        adapter.setOnItemClickListener(::onItemClick)
        // 设置子条目点击监听器
        adapter.setOnItemChildClickListener(::onItemChildClick)
    }

    private fun onRefresh(it: RefreshLayout) {
        //刷新
        isRefreshing = true
        pageInfo.reset()
        loadHistory()
    }

    private fun onLoadMore(it: RefreshLayout) {
        //加载更多
        isRefreshing = false
        loadHistory()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSubmitClick(view: View) {
        MyKeyboardActivity.start(this)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 处理列表项点击事件
        val item = this.adapter.data[position] as CustomPersonalBean
        GenerateInfoActivity.start(this,item)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 处理列表项中的子控件点击事件
        val item = this.adapter.data[position] as CustomPersonalBean
        // Only status 1 triggers the add-to-keyboard request; every other status opens the detail
        // screen instead.
        if (item.status != 1) {
            GenerateInfoActivity.start(this,item)
            return
        }
        if (!GlobalConfig.checkIsLogin()) {
            UserInfoManage.showLoginDialog(this,"登录${getAppName()}\n添加专属聊天人设到键盘")
            return
        }
        // Asks to change the status to 2. On a non-null reply it copies the returned status into
        // the row, redraws only that position, logs events with the returned name and refreshes
        // the keyboard info. A null reply changes nothing.
        mViewModel.updateStatus(item.id, 2).observe(this, {
            it?.let {
                val name = it.name
                TrackUtil.onEvent("custom", "csttianjia_$name")
                TrackUtil.onEventSC(true,"定制化人设_人设历史记录页面","定制化人设添加键盘", name)
                item.status = it.status
                this.adapter.notifyItemChanged(position)
                ToastUtils.showShort("添加成功")
                UserInfoManage.getKeyboardInfo()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        TrackUtil.onEventSC(false, "定制化人设_人设历史记录页面")
        // The shared flag makes the list reload from the first page when the screen is shown
        // again, and it is cleared after the reload starts.
        if (isRefreshList) {
            pageInfo.reset()
            loadHistory()
            isRefreshList = false
        }
    }
}
