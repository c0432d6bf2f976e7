/*
 * Shows tutorial articles as a vertically paged list, one article per page, and handles like,
 * collect, page turning, VIP locks and back navigation. The first article comes from
 * getArticleDetail with the id from the launching intent. Neighbouring articles are fetched only
 * when the user turns past either end of the loaded list. Likes and collects need a login: a
 * guest's choice is kept in pendingLike and currentBean so it can be replayed after login. Two
 * flags, isSubmitting and isAnimating, hold off new like or collect taps until the request and its
 * icon animation have finished.
 */
package com.garsafen.chat.ui.newtutorials

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.chat.R
import com.garsafen.chat.adapter.ArticleDetailAdapter
import com.garsafen.chat.bean.TutorialsViewPageBean
import com.garsafen.chat.databinding.ActivityArticleDetailBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.ui.subscribe.SubscribeActivity
import com.garsafen.chat.utils.AnimUtil
import com.garsafen.chat.view.pagerlayoutmanager.OnViewPagerListener
import com.garsafen.chat.view.pagerlayoutmanager.PagerLinearLayoutManager

class ArticleDetailActivity : BaseActivity<ActivityArticleDetailBinding, NewTutorialsViewModel>() {

    /**
     * The article behind the latest child click; onActivityResult reads its id and position to
     * replay a like or collect.
     */
    private var currentBean: TutorialsViewPageBean? = null
    /**
     * True from sending a like or collect request until its first result arrives, so repeated taps
     * are dropped.
     */
    private var isSubmitting = false
    private var isAnimating = false
    /**
     * Records whether the interrupted action was a like (true) or a collect (false), so the right
     * request is replayed after login.
     */
    private var pendingLike = false
    private var pageId = 0
    /**
     * Makes sure the refresh done for a new VIP in onResume happens once per activity instance.
     */
    private var hasRefreshedForVip = false
    private val pagerLayoutManager by lazy {
        // The third argument, false, keeps the normal item order.
        PagerLinearLayoutManager(this, 1, false)
    }
    /**
     * Backing list owned by the adapter; pages are appended at either end as the user turns past
     * the loaded range.
     */
    private val articleList = ArrayList<TutorialsViewPageBean>()
    private val mAdapter by lazy { ArticleDetailAdapter(articleList) }

    companion object {
        const val KEY_PAGE_ID = "key_page_id"
        const val ARTICLE_ACTION_NEXT = "next"
        const val ARTICLE_ACTION_PRE = "pre"
        fun start(context: Context?, pageId: Int) {
            if (context == null) return
            val intent = Intent(context, ArticleDetailActivity::class.java)
            intent.putExtra(KEY_PAGE_ID, pageId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        // Sets the status bar to dark icons as a side effect before the layout id is returned.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_article_detail
    }

    override fun initView() {
        // Falls back to 0 when the extra is missing.
        pageId = intent.getIntExtra(KEY_PAGE_ID, 0)
        mDataBinding.recyclerView.apply {
            setInterceptEvent(true)
            layoutManager = pagerLayoutManager
            adapter = mAdapter
        }
        loadArticleDetail()
        initListeners()
    }

    private fun initListeners() {
        mDataBinding.ivBack.setOnClickListener {
            if (!tryGoBackInWebView()) finish()
        }
        pagerLayoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onPageSelected(isNext: Boolean, view: View) {
                val index = pagerLayoutManager.findFirstCompletelyVisibleItemPosition()
                // Skips position 0 and the -1 returned when no item is fully visible, so only
                // positions 1 to itemCount - 1 are tracked.
                if (index <= 0 || index >= mAdapter.itemCount) return
                val data = mAdapter.data[index] as TutorialsViewPageBean
                // The reported type depends only on whether the article has banners.
                val type = if (data.banners.isNullOrEmpty()) "文字插图" else "轮播图"
                TrackUtil.onEventSC(
                    false,
                    "课程页面",
                    "课程详情页面",
                    "标题:${data.title}&&类型:$type"
                )
            }

            override fun onPageRelease(isNext: Boolean, view: View) {
            }
        })
        mAdapter.setOnItemChildClickListener { _, v, index ->
            val bean = mAdapter.data[index] as TutorialsViewPageBean
            // Saved before any login prompt so onActivityResult can find the article again.
            currentBean = bean
            val id = bean.id
            when (v.id) {
                R.id.iv_up -> scrollContentToTop(index)
                R.id.ll_collect -> {
                    if (!GlobalConfig.checkIsLogin()) {
                        // The login callback and onActivityResult both replay the action;
                        // pendingLike picks which one onActivityResult replays.
                        pendingLike = false
                        UserInfoManage.showLoginDialog(this) {
                            // Rebinds every page after login, because the login state can change
                            // locked content and like or collect state.
                            mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
                            reqCollect(id, index)
                        }
                    } else reqCollect(id, index)
                }
                R.id.ll_like -> {
                    if (!GlobalConfig.checkIsLogin()) {
                        pendingLike = true
                        UserInfoManage.showLoginDialog(this) {
                            mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
                            reqLike(id, index)
                        }
                    } else reqLike(id, index)
                }
                R.id.tv_pre -> {
                    // At the first loaded page the previous article comes from the server;
                    // otherwise it scrolls to the page already loaded.
                    if (index == 0) reqPageTurn(id, false) else {
                        mDataBinding.recyclerView.smoothScrollToPosition(index - 1)
                    }
                }
                R.id.tv_next -> {
                    // The same rule at the last loaded page: with 3 pages, a tap on index 2 asks
                    // the server for the next article.
                    if (index == mAdapter.data.size - 1) {
                        reqPageTurn(id, true)
                    } else {
                        mDataBinding.recyclerView.smoothScrollToPosition(index + 1)
                    }
                }
                R.id.tv_vip_lock, R.id.tv_vip_lock_shadow -> {
                    SubscribeActivity.start(this@ArticleDetailActivity)
                }
            }
        }
    }

    private fun reqLike(id: Int?, index: Int) {
        // Taps made while a request is pending or an icon is animating are ignored instead of
        // queued.
        if (isAnimating || isSubmitting) return
        isSubmitting = true
        mViewModel.likeArticle(id).observe(this) { bean ->
            isSubmitting = false
            if (bean == null) return@observe
            val hasLike = bean.hasLike
            if (hasLike) trackCollectOrLike(true, bean)
            // If the page is off screen there is no view, so there is no animation and no rebind.
            val iv = mAdapter.getViewByPosition(index, R.id.iv_like) ?: return@observe
            isAnimating = true
            val view = iv as ImageView
            AnimUtil.breathAnim(view, 500, 0) {
                isAnimating = false
                view.clearAnimation()
                // Passes the returned bean as the payload so only this page is rebound, after the
                // animation ends.
                mAdapter.notifyItemChanged(index, bean)
            }
        }
    }

    private fun reqCollect(id: Int?, index: Int) {
        if (isAnimating || isSubmitting) return
        isSubmitting = true
        mViewModel.collectArticle(id).observe(this) { bean ->
            isSubmitting = false
            if (bean == null) return@observe
            val hasCol = bean.hasCol
            // Only a successful collect is tracked; removing a collect is not reported.
            if (hasCol) trackCollectOrLike(false, bean)
            val iv = mAdapter.getViewByPosition(index, R.id.iv_collect) ?: return@observe
            isAnimating = true
            val view = iv as ImageView
            AnimUtil.breathAnim(view, 500, 0) {
                isAnimating = false
                view.clearAnimation()
                mAdapter.notifyItemChanged(index, bean)
                ToastUtils.showShort(if (hasCol) "收藏成功" else "取消收藏")
            }
        }
    }

    private fun loadArticleDetail() {
        // The empty view first acts as the loading indicator; it is hidden only when data arrives.
        mDataBinding.emptyView.visibility = View.VISIBLE
        mViewModel.getArticleDetail(pageId).observe(this) { bean ->
            mDataBinding.emptyView.dismissLoading()
            if (bean == null) {
                mDataBinding.emptyView.setNoDataHint("数据出错")
                return@observe
            }
            mDataBinding.emptyView.visibility = View.GONE
            // The first article becomes the only page, at index 0.
            mAdapter.addData(bean)
        }
    }

    fun reqPageTurn(id: Int?, next: Boolean) {
        mDataBinding.includeLoading.frameLoading.visibility = View.VISIBLE
        // The trailing true is passed straight to pageTurn; the action string tells the server
        // which direction to go.
        mViewModel.pageTurn(id, if (next) ARTICLE_ACTION_NEXT else ARTICLE_ACTION_PRE, true)
            .observe(this) { pair ->
                mDataBinding.includeLoading.frameLoading.visibility = View.GONE
                // Only result code 0 adds a page; any other code just hides the loading overlay.
                when (pair.first) {
                    0 -> {
                        val data = pair.second ?: return@observe
                        if (next) {
                            // The size is read before adding, so it equals the new page's index:
                            // with 3 pages, the new article lands at 3.
                            val size: Int = mAdapter.data.size
                            mAdapter.addData(data)
                            mAdapter.recyclerView.smoothScrollToPosition(size)
                        } else {
                            // Inserting at 0 moves every loaded page down by one, and the scroll
                            // target is then read from the layout manager.
                            mAdapter.addData(0, data)
                            val pos = pagerLayoutManager.findFirstCompletelyVisibleItemPosition()
                            mDataBinding.recyclerView.smoothScrollToPosition(pos)
                        }
                    }
                }
            }
    }

    private fun trackCollectOrLike(isLike: Boolean, bean: TutorialsViewPageBean) {
        // Uses the same banner-based type as the page-selected tracking.
        val type = if (bean.banners.isNullOrEmpty()) "文字插图" else "轮播图"
        val eventId = if (isLike) "课程点赞" else "课程收藏"
        TrackUtil.onEventSC(
            true,
            "课程页面", eventId,
            "标题：${bean.title} 类型：$type"
        )
    }

    private fun scrollContentToTop(index: Int) {
        // Null when the page is not laid out, in which case nothing scrolls.
        val view = mAdapter.getViewByPosition(index, R.id.nested_scroll)
        if (view != null) {
            (view as NestedScrollView).smoothScrollTo(0, 0, 300)
        }
    }

    /**
     * Returns true only when the visible page's WebView moved back a step, so the caller knows not
     * to leave the activity.
     */
    private fun tryGoBackInWebView(): Boolean {
        val index = pagerLayoutManager.findFirstCompletelyVisibleItemPosition()
        val bean = mAdapter.data.getOrNull(index) ?: return false
        // The WebView path applies only when bean.isVip is 0 and the user is not both logged in
        // and VIP.
        val handleInWebView = bean.isVip == 0 && !(GlobalConfig.checkIsLogin() && GlobalConfig.checkIsVip())
        if (handleInWebView) {
            val view = mAdapter.getViewByPosition(index, R.id.webView)
            if (view != null) {
                val webView = view as WebView
                val canGoBack = webView.canGoBack()
                if (canGoBack) webView.goBack()
                return canGoBack
            }
        }
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A back key is consumed here only when the WebView moved back; otherwise normal back
        // handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && tryGoBackInWebView()) return true
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact request and result code pair replays the action that was interrupted by
        // login.
        if (requestCode == 1000 && resultCode == 10000) {
            mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
            // currentBean may be null, and then the lookup gives a position that no page has.
            val index = mAdapter.getItemPosition(currentBean)
            if (pendingLike) reqLike(currentBean?.id, index) else reqCollect(
                currentBean?.id,
                index
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds all pages once, after the user is logged in and VIP, so locked content can show
        // after returning from a subscription.
        if (mAdapter.data.isNotEmpty() && GlobalConfig.checkIsLogin() && GlobalConfig.checkIsVip() && !hasRefreshedForVip) {
            mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
            hasRefreshedForVip = true
        }
    }
}
