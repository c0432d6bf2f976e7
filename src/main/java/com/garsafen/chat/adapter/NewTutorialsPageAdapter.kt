/*
 * Binds two-column tutorial cards whose cover images are scaled to a fixed card width, and can
 * show a newbie guide anchored on the first card. Each holder gets its binding and a
 * NewbieGuideView when it is created. convert sizes the cover, fills the recommended or the plain
 * text block, and on binding position 0 records that card and calls showGuide. showGuide does
 * nothing until setAlive(true) and setEntrance("main") have been called, so callers can set these
 * and call it again.
 */
package com.garsafen.chat.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.formatNum
import com.garsafen.base.utils.getScreenWidth
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.R
import com.garsafen.chat.bean.TutorialsViewPageBean
import com.garsafen.chat.databinding.ItemNewTutorialsBinding
import com.garsafen.chat.ui.guide.NewbieGuideView

class NewTutorialsPageAdapter :
    BaseQuickAdapter<TutorialsViewPageBean, BaseViewHolder>(R.layout.item_new_tutorials) {
    private var alive = false
    private var guideView: NewbieGuideView? = null

    private var firstItemView: View? = null
    private var firstItemBound = false

    private var entrance: String? = null
    /**
     * Card width in pixels: screen width minus 48dp, halved. It is computed once, when the adapter
     * is built.
     */
    private val itemWidth = (getScreenWidth() - dp2px(48)) / 2

    /**
     * 调整推荐内容区域布局
     * item宽度大于封面高度时，调整边距和字号
     */
    private fun adjustRecommendLayout(
        binding: ItemNewTutorialsBinding,
        height: Int
    ) {
        // Compares the card width with the cover's source height from the bean, or the 800
        // fallback, not with the scaled image height. Example: an itemWidth of 500 and a height of
        // 400 takes the branch and applies fixed pixel margins with 17 and 13 text sizes.
        if (height <= 0) return
        val lpTitle = binding.tvRecommendTitle.layoutParams as RelativeLayout.LayoutParams
        val lpContent = binding.tvRecommendContent.layoutParams as RelativeLayout.LayoutParams
        val lpCount = binding.flReadCount.layoutParams as RelativeLayout.LayoutParams
        if (itemWidth > height) {
            lpTitle.setMargins(11, 22, 0, 0)
            lpContent.setMargins(0, 7, 11, 0)
            lpCount.setMargins(0, 0, 0, 22)

            binding.tvRecommendTitle.layoutParams = lpTitle
            binding.tvRecommendContent.layoutParams = lpContent
            binding.flReadCount.layoutParams = lpCount

            binding.tvRecommendTitle.textSize = 17f
            binding.tvRecommendContent.textSize = 13f
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        // The context must be a FragmentActivity for this cast. guideView keeps only the guide of
        // the most recently created holder.
        val guide = NewbieGuideView(context as FragmentActivity)
        guide.setAlive(alive)
        guideView = guide
    }

    fun setAlive(alive: Boolean) {
        this.alive = alive
    }

    fun setEntrance(entrance: String) {
        this.entrance = entrance
    }

    /**
     * Each position reports its own view type, so RecyclerView does not share holders across
     * positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun showGuide() {
        guideView?.setAlive(alive)
        // The guide needs alive set, position 0 bound and entrance "main". It targets data[0] and
        // the recorded first card.
        if (alive && firstItemBound) {
            if (entrance == "main") {
                val viewPageBean = data[0]
                guideView?.showSubjectGuide(viewPageBean, itemWidth, firstItemView)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: TutorialsViewPageBean) {
        val binding = DataBindingUtil.bind<ItemNewTutorialsBinding>(holder.itemView)
        item.let { bean ->
            run {
                binding?.run {
                    val url = bean.cover
                    if (!url.isNullOrEmpty()) {
                        //设置封面图的尺寸
                        val lp = image.layoutParams
                        var width = bean.width
                        var height = bean.height
                        // A zero width or height falls back to a 500x800 ratio. Example: an
                        // itemWidth of 500 with a 1000x1600 cover gives 500*1600/1000 = 800 px.
                        // Multiplying before dividing keeps integer precision.
                        if (bean.width == 0 || bean.height == 0) {
                            width = 500
                            height = 800
                        }
                        lp.height = itemWidth * height / width
                        image.layoutParams = lp
                        adjustRecommendLayout(this, height)

                        GlideUtils.loadImageView(context, url, image)
                    }

                    val readNum = bean.readNum
                    val title = bean.title
                    val typeIsVideo = bean.type == "video"
                    setIsVideo(typeIsVideo)
                    // An isRecommend of 0 picks the recommended block, whose count has no suffix.
                    // Any other value uses the plain block with the reading label.
                    if (bean.isRecommend == 0) {
                        //为推荐
                        setIsRecommend(true)
                        tvRecommendContent.text = title
                        tvRecommendReadCount.text = readNum.formatNum()
                    } else {
                        //不为推荐
                        setIsRecommend(false)
                        tvReadCount.text = "${readNum.formatNum()}阅读"
                        tvTitle.text = title
                    }
                    // Applies the binding variables now, before the first card is handed to
                    // showGuide below.
                    executePendingBindings()

                    if (holder.layoutPosition == 0) {
                        firstItemView = holder.itemView
                        firstItemBound = true
                        showGuide()
                    }
                }
            }
        }
    }
}
