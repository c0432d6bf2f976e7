/*
 * Binds each TutorialsViewPageBean to a page with an optional image banner, a WebView showing the
 * article HTML, like and collect counts, and VIP lock overlays. convert rebuilds the WebView
 * setup, then bindArticle fills the text and banner views, builds the dot indicators and loads the
 * HTML, and finally posts bindVipState 100 ms later on the WebView to apply the overlays and the
 * long-press rule. The banner page listener and the touch listener recheck isVipLocked against
 * GlobalConfig on each event, while the vipLocked field is written by bindVipState and read by
 * bindWebViewLongClick. Updates that carry a payload refresh only the like and collect views.
 */
package com.garsafen.chat.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.formatNum
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.view.webview.ISFinishCallBack
import com.garsafen.base.view.webview.WebViewManager
import com.garsafen.chat.R
import com.garsafen.chat.bean.TutorialsViewPageBean
import com.garsafen.chat.databinding.ItemArticleDetailBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.ui.subscribe.SubscribeActivity
import com.garsafen.chat.view.roundedimageview.RoundedImageView
import com.youth.banner.listener.OnPageChangeListener

/**
 * <pre>
 *     desc   : 文章详情的adapter
 * </pre>
 */
class ArticleDetailAdapter(list: MutableList<TutorialsViewPageBean>) :
    BaseQuickAdapter<TutorialsViewPageBean, BaseViewHolder>(R.layout.item_article_detail, list), ISFinishCallBack {

    /**
     * Adapter-wide, not per item: each delayed bindVipState run writes it and bindWebViewLongClick
     * reads it right after, so it reflects whichever article was bound most recently.
     */
    private var vipLocked: Boolean = false //  是否需要加载vip遮罩

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: TutorialsViewPageBean) {
        // bind returns the binding already attached in onItemViewHolderCreated if one exists, so
        // rebinding a holder reuses the same binding object.
        val binding = DataBindingUtil.bind<ItemArticleDetailBinding>(helper.itemView)
        if (binding != null) {
            binding.banner.isAutoLoop(false)
            initWebView(binding)
            bindArticle(binding, item)
            // Tapping the overlay at the end of the article opens the subscription screen.
            binding.includeContentVipShadow.tvVipLockShadow.setOnClickListener {
                SubscribeActivity.start(context)
            }
            binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    val size = binding.banner.realCount
                    binding.tvBannerIndex.text = "${position + 1}/$size"
                    updateIndicator(binding, position, size)
                    // Locked articles get a shadow over the back half of the banner. With 5
                    // images, size / 2 is 2, so positions 2 to 4 (pages 3 to 5) are shadowed.
                    binding.showBannerShadow = position >= (size / 2) && isVipLocked(item)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // Returning true consumes every touch, so the scroll view cannot be dragged when a
            // locked article has no banners. In every other case touches pass through.
            binding.nestedScroll.setOnTouchListener { _, _ ->
                // 拦截滑动事件，不响应触摸事件
                item.banners.isNullOrEmpty() && isVipLocked(item)
            }
            // The back-to-top button hides at the very top and appears only while scrolling down.
            // Scrolling up anywhere else leaves its visibility unchanged.
            binding.nestedScroll.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                if (scrollY == 0) {
                    binding.ivUp.visibility = View.GONE
                } else {
                    if (oldScrollY < scrollY) {
                        binding.ivUp.visibility = View.VISIBLE
                    }
                }
            }

            // Pushes the variable changes above into the views now instead of on the next frame.
            binding.executePendingBindings()
        }
    }

    /**
     * 绑定vip状态
     */
    private fun bindVipState(binding: ItemArticleDetailBinding, item: TutorialsViewPageBean) {
        // 是否收费文章
        vipLocked = isVipLocked(item)
        val itemHasBanners = !item.banners.isNullOrEmpty()
        // A VIP user clears the banner shadow here, but isVipLocked also requires login, so a VIP
        // flag without login can still produce locked overlays.
        if (GlobalConfig.checkIsVip()) {
            //  vip用户不需要显示
            binding.showBannerShadow = false
        }
        // 文章结尾处的遮罩
        binding.includeContentVipShadow.llShadow.visibility = if (!itemHasBanners && vipLocked) View.VISIBLE else View.GONE
        // 中间的遮罩只有在加载过banners时需要加
        binding.includeWebVipShadow.llShadow.visibility = if (itemHasBanners && vipLocked) View.VISIBLE else View.GONE
        //  如果是收费文章则统计页面打开数量
        if (vipLocked) TrackUtil.onEventSC(false, "VIP课程详情页")
        // 设置webview长按事件
        bindWebViewLongClick(binding)
    }

    /**
     * Locked only when the article's isVip is 0 and the user is not both logged in and VIP. For
     * example, isVip 0 with a logged-in non-VIP user gives true, while any isVip other than 0
     * gives false.
     */
    private fun isVipLocked(item: TutorialsViewPageBean): Boolean =
        item.isVip == 0 && !(GlobalConfig.checkIsLogin() && GlobalConfig.checkIsVip())

    private fun bindWebViewLongClick(binding: ItemArticleDetailBinding) {
        // 收费文章禁止webview长按的弹出菜单
        if (vipLocked) {
            // Returning true from the long-click listener consumes the press, which suppresses the
            // WebView's selection menu. The unlocked branch returns false to keep the default
            // behavior.
            binding.webView.isLongClickable = false
            binding.webView.setOnLongClickListener { true }
        } else {
            binding.webView.isLongClickable = true
            binding.webView.setOnLongClickListener { false }
        }
    }

    /**
     * 设置webview
     */
    private fun initWebView(binding: ItemArticleDetailBinding) {
        // A new WebViewManager is built on every convert call, registering this adapter as its
        // finish callback.
        val manager = WebViewManager.Builder()
            .setView(binding.webView)
        // The cast requires the adapter's context to be an Activity; any other context throws
        // ClassCastException.
        manager.setContext(context as Activity)
            .setOverrideUrlLoad(false)
            .setFinishCallBack(this)//已完成回调
            .setBuiltInZoomControls(false)
            .build()
    }

    /**
     * 更新banners下方的指示器位置
     */
    private fun updateIndicator(binding: ItemArticleDetailBinding, position: Int, size: Int) {
        // With zero or one image, createIndicators adds no dots, so there is nothing to update.
        if (size <= 1) return
        for (i in 0 until size) {
            try {
                // getChildAt returns null when there are fewer dots than size, which makes the
                // cast throw. The catch then stops the loop and leaves the later dots untouched.
                val roundedImageView: RoundedImageView = binding.llIndicator.getChildAt(i) as RoundedImageView
                if (i == position) {
                    roundedImageView.setImageResource(R.color.dialog_text_agreement_span_color)
                } else {
                    roundedImageView.setImageResource(R.color.banner_indicator_normal_color)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
    }

    /**
     * 设置banner底部的指示器
     */
    private fun createIndicators(binding: ItemArticleDetailBinding, size: Int) {
        // Clearing first keeps dots from piling up when a recycled holder is bound to another
        // article.
        binding.llIndicator.removeAllViews()
        if (size <= 1) return
        for (i in 0 until size) {
            val roundedImageView = RoundedImageView(context)
            roundedImageView.setOval(true)
            // The first dot starts highlighted to match the banner's initial position 0.
            if (i == 0) {
                roundedImageView.setImageResource(R.color.dialog_text_agreement_span_color)
            } else {
                roundedImageView.setImageResource(R.color.banner_indicator_normal_color)
            }
            // Each dot is 5dp square with a 5dp gap after it.
            val params = LinearLayout.LayoutParams(5.dp2px(), 5.dp2px())
            params.marginEnd = 5.dp2px()
            roundedImageView.layoutParams = params
            binding.llIndicator.addView(roundedImageView)
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Attaching the binding at creation lets getBinding in onBindViewHolder and bind in
        // convert work on the same instance.
        DataBindingUtil.bind<ItemArticleDetailBinding>(viewHolder.itemView)
    }


    /**
     * 绑定文章数据到控件
     *
     * 根据文章信息更新UI
     */
    private fun bindArticle(binding: ItemArticleDetailBinding, item: TutorialsViewPageBean?) {
        if (item == null) return

        // 绑定阅读次数
        val readNum = item.readNum
        // Only counts above 10000 go through formatNum, so 10000 itself prints as 阅读10000, while
        // 12000 is formatted.
        val strReadNum = if (readNum > 10000) "阅读" + readNum.formatNum() else "阅读$readNum"

        val banners = item.banners
        val topicTag = item.topic

        // Without banners, the title uses 21sp and the count goes in the top slot. With banners,
        // the title drops to 17sp and the count moves to the bottom slot.
        if (banners.isNullOrEmpty()) {
            binding.tvTitle.textSize = 21f
            binding.showBanner = false
            binding.tvTopReadNum.text = strReadNum
            binding.tvBannerIndex.visibility = View.GONE
        } else {
            //  绑定banners
            item.banners?.let {
                val adapter = ArticleBannerAdapter(it)
                binding.banner.adapter = adapter
                createIndicators(binding, it.size)
                binding.showBanner = true
            }
            //  更新标题
            binding.tvTitle.textSize = 17f
            binding.tvBottomReadNum.text = strReadNum
            binding.tvBannerIndex.visibility = View.VISIBLE
            // The index starts at 1/n, and onPageSelected rewrites it as pages change.
            binding.tvBannerIndex.text = "1/${banners.size}"
        }

        //  绑定topic 主题
        if (topicTag.isNullOrEmpty()) {
            //  没有主题
            binding.tvTopicTag.visibility = View.GONE
        } else {
            binding.tvTopicTag.visibility = View.VISIBLE
            binding.tvTopicTag.text = topicTag
        }

        // 绑定标题
        binding.tvTitle.text = item.title

        // 绑定点赞、收藏信息
        binding.isCollect = item.hasCol
        binding.isLike = item.hasLike
        binding.tvColsNum.text = item.colsNum.formatNum()
        binding.tvLikeNum.text = item.likeNum.formatNum()

        // 绑定文章内容
        loadArticleHtml(binding, item.content)

        // 更新vip状态
        binding.webView.postDelayed({ bindVipState(binding, item) }, 100)
    }

    /**
     * 加载文章html内容
     */
    private fun loadArticleHtml(binding: ItemArticleDetailBinding, htmlContent: String?) {
        // A null body loads nothing, so the WebView keeps whatever page it showed before.
        if (htmlContent == null) return
        var baseHtml: String = "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\"/>\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>\n" +
                "    <title>课程</title>\n" +
                "</head>\n" +
                "<body>"
        var baseContent = htmlContent

        // 图片宽度适配屏幕
        if (htmlContent.contains("<img")) {
            // Every "<img" gets fixed sizing attributes so images scale to the screen width. For
            // example, <img src="a.png"> becomes <img width="100%" height="auto" src="a.png">.
            baseContent = htmlContent.replace("<img", "<img width=\"100%\" height=\"auto\"")
        }
        // The article body sits inside a div with a 15px font size.
        baseHtml += "<div style=\"font-size:15px\">${baseContent}</div>"
        baseHtml += "</body>\n" +
                "</html>"
        // The HTML is loaded as data with no base URL, so relative src or href values have no base
        // to resolve against.
        binding.webView.loadDataWithBaseURL(null, baseHtml, "text/html", "utf-8", null)
    }

    /**
     * 回收item时清除webView的缓存和历史
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val binding = DataBindingUtil.bind<ItemArticleDetailBinding>(holder.itemView)
        if (binding != null) {
            // Passing true also deletes the disk cache. Clearing the history keeps a reused
            // WebView from navigating back to the previous article.
            binding.webView.clearCache(true)
            binding.webView.clearHistory()
        }
    }

    /**
     * 接受收藏，点赞回调并更新UI
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        val binding = DataBindingUtil.getBinding<ItemArticleDetailBinding>(holder.itemView)
        // Only the first payload is read, and it must be a TutorialsViewPageBean or the cast
        // throws. This path refreshes like and collect without reloading the HTML or the banner.
        if (binding != null && payloads.isNotEmpty()) {
            val item = payloads[0] as TutorialsViewPageBean
            item.let {
                binding.isCollect = it.hasCol
                binding.isLike = it.hasLike
                binding.tvColsNum.text = item.colsNum.formatNum()
                binding.tvLikeNum.text = item.likeNum.formatNum()
            }
        }
    }

    /**
     * WebViewManager's finish and title callbacks are accepted and ignored.
     */
    override fun onFinishUrl() {
    }


    override fun onTitleName(title: String?) {
    }

    /**
     * The listed ids are routed to whatever child-click listener is set on this adapter: previous,
     * next, the two VIP overlays, like, collect and back-to-top.
     */
    init {
        /**
         * 添加item里面的点击事件
         */
        addChildClickViewIds(R.id.tv_pre)           //  上一篇
        addChildClickViewIds(R.id.tv_next)          //  下一篇
        addChildClickViewIds(R.id.tv_vip_lock_shadow)  //  订阅会员蒙层
        addChildClickViewIds(R.id.tv_vip_lock)  //  vip蒙层
        addChildClickViewIds(R.id.ll_like)          //  点赞
        addChildClickViewIds(R.id.ll_collect)       //  收藏
        addChildClickViewIds(R.id.iv_up)       //  回到顶部
    }
}
