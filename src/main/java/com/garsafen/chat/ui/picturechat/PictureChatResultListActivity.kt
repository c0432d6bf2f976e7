/*
 * Shows the user's picture-chat results as a paged list, with pull-to-refresh, load-more and a
 * manage mode for selecting and deleting rows. Pages come from the view model's list call, and the
 * page counter in mPageInfo decides whether each page replaces the adapter's rows or is appended
 * to them. Manage mode is tracked only through the title bar button's text, which switches between
 * "管理" and "取消". isLoading and isDeleting stop a second request or a second dialog from starting
 * while one is pending. The VIP status read in initView is checked again in onResume, and the list
 * is reloaded when it differs.
 */
package com.garsafen.chat.ui.picturechat

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.logE
import com.garsafen.chat.R
import com.garsafen.chat.bean.PageInfoBean
import com.garsafen.chat.databinding.ActivityPictureChatResultListBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.dialog.CommonHintDialog
import com.garsafen.chat.extend.copyContentToClipBoard
import com.garsafen.chat.ui.subscribe.SubscribeActivity
import com.garsafen.chat.utils.AnimUtil
import com.garsafen.chat.view.EmptyView

class PictureChatResultListActivity : BaseActivity<ActivityPictureChatResultListBinding, PictureViewModel>() {

    companion object {
        fun start(context: Context?) {
            context?.let {
                val starter = Intent(it, PictureChatResultListActivity::class.java)
                it.startActivity(starter)
            }
        }
    }

    /**
     * Page counter shared by refresh, load-more and retry: callers reset it to restart from the
     * first page, and loadData advances it only after a full page arrives.
     */
    private val mPageInfo by lazy { PageInfoBean() }
    private var isLoading = false                       // 是否正在加载数据中
    private var isVip = false                           // 进入界面时的VIP状态，onResume 时用于判断会员状态是否发生变化
    private var allSelected = false                     // 标记是否全选
    private var isDeleting = false                      // 标记是否正在删除中

    private val mAdapter by lazy { PictureChatResultAdapter() }
    private lateinit var mEmptyView: EmptyView

    @SuppressLint("NotifyDataSetChanged")
    private fun initListener() {
        // 设置 EmptyView 的点击事件
        mEmptyView.registerOnClickListener {
            // Resetting first makes the retry load the first page, so its rows replace the list
            // instead of being appended.
            mPageInfo.reset()
            loadData()
        }

        // Taps on a row only change its selection while the adapter is in edit mode; outside
        // manage mode this listener does nothing.
        mAdapter.setOnItemClickListener { _, _, position ->
            // 获取当前的 item
            val curBean = mAdapter.getItem(position)

            // 如果当前 item 不是编辑状态，则直接退出
            if (!curBean.editStatus) return@setOnItemClickListener

            // 反转当前 item 的选中状态
            curBean.selected = !curBean.selected

            // 更新当前 item 的显示状态
            mAdapter.notifyItemChanged(position, curBean)

            // 刷新全选状态
            refreshSelectAllState()
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            // 获取当前 item 的 bean
            val bean = mAdapter.getItem(position)

            // 如果当前 item 是编辑状态，则直接退出
            if (bean.editStatus) {
                ToastUtils.showShort("正在编辑中")
                return@setOnItemChildClickListener
            }

            when (view.id) {
                R.id.tv_title -> {
                    // 获取解析内容
                    val newStr = bean.analysis

                    // isLocked 为 0 且是会员，或 isLocked 为 1 时，复制解析内容和选题；否则只复制解析内容
                    val text = if ((bean.isLocked == 0 && GlobalConfig.checkIsVip()) || (bean.isLocked == 1))
                        "$newStr\n${bean.topic}"
                    else newStr

                    copyContentToClipBoard(this, text)
                }

                R.id.tv_topic_unlock -> {
                    TrackUtil.onEventSC(true, "图聊", "图聊会员解锁按钮", bean.name)
                    // After the user returns from the subscription screen, onResume compares the
                    // VIP status with the snapshot and reloads the list if it changed.
                    SubscribeActivity.start(this, "pc_unlock_btn")
                }
            }
        }

        // Flipping the flag works because refreshSelectAllState keeps allSelected matching the
        // rows after every single-row tap.
        mDataBinding.vwRadio.setOnClickListener {
            // 反转全选标记
            allSelected = !allSelected

            // 设置全选状态
            mAdapter.data.forEach {
                it.selected = allSelected
            }

            // 刷新适配器，更新内容显示
            mAdapter.notifyDataSetChanged()

            // 更新全选的显示文字
            updateSelectAllText()
        }

        mDataBinding.tvDel.setOnClickListener {
            showDelDialog()
        }
    }

    private fun showDelDialog() {
        // isDeleting is cleared by the delete observer, or when the dialog is cancelled.
        if (isDeleting) return
        // The flag is set before the dialog opens, so a second tap on delete while the dialog is
        // showing does not open another one.
        isDeleting = true
        CommonHintDialog.show(activity = this,
            title = "温馨提示",
            description =  "确定删除选中的数据吗？",
            sureBtnText = "删除",
            cancelBtnText = "取消",
            btmCancelListener = { isDeleting = false },
            btnSureListener = {
                deleteSelected()
            }
        )
    }

    private fun initRecyclerView() {
        // 初始化空视图
        mEmptyView = EmptyView(this)
        mAdapter.setEmptyView(mEmptyView)

        // 初始化 RecyclerView
        mDataBinding.recyclerView.adapter = mAdapter

        // 设置 SwipeRefreshLayout 的刷新监听器
        mDataBinding.swipeRefreshLayout.setOnRefreshListener {
            mPageInfo.reset()
            loadData()
        }

        // 设置 SwipeRefreshLayout 的加载更多监听器
        mDataBinding.swipeRefreshLayout.setOnLoadMoreListener {
            loadData()
        }
    }

    private fun initTitleBar() {
        mDataBinding.titleBar.apply {
            // 设置标题栏背景颜色（透明）
            setTitleBarBackgroundColor("#00151822")
            // 设置标题文字颜色为黑色
            setTitleTextColor(R.color.black)
            // 粗体
            titleView.typeface = Typeface.DEFAULT_BOLD

            // 设置提交按钮文字、点击事件和文字颜色
            setSubmitButtonText("管理")
            setSubmitOnClick { toggleManageMode() }
            submitButtonText.setTextColor(Color.parseColor("#616b89"))

            // 设置标题内容和返回按钮点击事件
            setTitle("我的图聊结果")
            setBackOnClick { finish() }
        }
    }

    /**
     * The adapter decides which rows are selected, so the IDs sent and the rows removed on success
     * come from the same selection.
     */
    private fun deleteSelected() {
        // 获取所有选中的 ID 列表
        val selectedIds = mAdapter.selectedIds()

        // 调用删除图聊结果的接口
        mViewModel.delPictureChatResults(selectedIds).observe(this) {
            isDeleting = false
            try {
                when (it) {
                    // Only a result of 0 removes the selected rows locally; any other value leaves
                    // the list unchanged, and exceptions thrown while removing are logged.
                    0 -> mAdapter.delSelect()
                }
            } catch (th: Exception) {
                th.logE()
            }
        }
    }

    private fun refreshSelectAllState() {
        // 判断数据是否全部选中
        val isAllSelected = mAdapter.data.filter { it.selected }.size == mAdapter.data.size
        // 刷新 全选状态
        allSelected = isAllSelected
        // 更新显示文字
        updateSelectAllText()
    }

    private fun updateSelectAllText() {
        mDataBinding.allSelected = allSelected
        mDataBinding.tvSelect.text = if (allSelected) "取消全选" else "全选"
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadData() {
        // A refresh or load-more that starts while a request is pending returns here, so pages
        // cannot arrive out of order.
        if (isLoading) return
        isLoading = true

        mViewModel.getPictureChatResultList(mPageInfo.page, mPageInfo.PAGE_SIZE).observe(this) {
            mEmptyView.dismissLoading()
            isLoading = false

            // The refresh indicator is stopped for every result, including empty and failed ones.
            mDataBinding.swipeRefreshLayout.finishRefresh()

            // 如果数据为空，处理空数据的情况
            if (it.isNullOrEmpty()) {
                // 如果是第一页，数据为 null 显示"加载失败"，否则显示"暂无数据"
                if (mPageInfo.isFirstPage()) {
                    // A null result means the request failed and an empty list means there are no
                    // rows; only on the first page do both cases clear the list.
                    mEmptyView.setNoDataHint(if(null == it) "加载失败" else "暂无数据")
                    // 清空数据并刷新视图
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                }

                // 告诉 SwipeRefreshLayout 没有更多数据
                mDataBinding.swipeRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                // 如果是第一页，刷新数据；否则，添加数据
                if (mPageInfo.isFirstPage()) {
                    mAdapter.setList(it)
                } else {
                    mAdapter.addData(it)
                }

                // 判断是否还有更多数据
                if (it.size < mPageInfo.PAGE_SIZE) {
                    mPageInfo.reset()
                    // 告诉 SwipeRefreshLayout 没有更多数据
                    mDataBinding.swipeRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mPageInfo.nextPage()
                    // 告诉 SwipeRefreshLayout 加载完成
                    mDataBinding.swipeRefreshLayout.finishLoadMore(true)
                }
            }
        }
    }

    private fun toggleManageMode() {
        val submitText = mDataBinding.titleBar.submitButtonText.text
        // In browse mode an empty list cannot enter manage mode. The "取消" text is excluded from
        // this check, so manage mode can still be left after every row has been deleted.
        if (mAdapter.data.isEmpty() && submitText == "管理") {
            ToastUtils.showShort("您暂时没有需要管理的数据")
            return
        }

        // The button text is the only record of the mode, so any code that changes the text also
        // changes which branch runs here.
        if (submitText.toString() == "管理") {
            // 切换标题栏的提交按钮文字为"取消"
            mDataBinding.titleBar.submitButtonText.text = "取消"

            // 动画展示 clDel
            AnimUtil.showViewWithAnim(mDataBinding.clDel, 300, 50.dp2px())

            // 刷新适配器状态
            mAdapter.refreshEditStatus(true)

            // 刷新全选状态
            refreshSelectAllState()

            // 禁用 SwipeRefreshLayout 的刷新功能
            mDataBinding.swipeRefreshLayout.setEnableRefresh(false)
        } else {
            // 切换标题栏的提交按钮文字为"管理"
            mDataBinding.titleBar.submitButtonText.text = "管理"

            // 动画隐藏 clDel
            AnimUtil.hideViewWithAnim(mDataBinding.clDel, 300, 50.dp2px())

            // 取消所有选中状态
            mAdapter.data.forEach { it.selected = false }

            // 刷新适配器状态
            mAdapter.refreshEditStatus(false)

            // 启用 SwipeRefreshLayout 的刷新功能
            mDataBinding.swipeRefreshLayout.setEnableRefresh(true)
        }
    }

    override fun getLayoutId(): Int {
        // The status bar is set up here, alongside returning the layout ID.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_picture_chat_result_list
    }

    override fun initView() {
        // The VIP snapshot is taken before the first load, so onResume can compare it with the
        // status the list was loaded under.
        isVip = GlobalConfig.checkIsVip()

        // 初始化标题栏
        initTitleBar()

        // 初始化 RecyclerView
        initRecyclerView()

        // 设置监听器
        initListener()

        // 加载数据
        loadData()
    }

    override fun onResume() {
        super.onResume()

        // When the VIP status changes, for example after subscribing, manage mode is closed first
        // and the list is reloaded from page one so the lock state on every row matches the new
        // status.
        if (isVip != GlobalConfig.checkIsVip()) {
            if (mDataBinding.titleBar.submitButtonText.text == "取消")
                toggleManageMode()
            mPageInfo.reset()
            loadData()
        }
    }
}
