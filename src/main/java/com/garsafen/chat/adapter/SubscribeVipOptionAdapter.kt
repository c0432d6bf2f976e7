/*
 * Shows subscription options as rows, binding each SubscribeVipOptionBean and its discount through
 * data binding and then writing the price texts by hand. The display mode comes from
 * GlobalConfig.showDailyCost(). Mode 0 shows the price and a struck-through original price. Mode 1
 * puts a daily-cost text with an enlarged amount in the price view. Any other value shows the
 * plain daily-cost text in the second view. convert drives bindPriceViews, which calls
 * createDailyCostSpan only for mode 1.
 */
package com.garsafen.chat.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.sp2px
import com.garsafen.chat.R
import com.garsafen.chat.bean.SubscribeVipOptionBean
import com.garsafen.chat.databinding.ItemSubscribeOptionYearBinding
import com.garsafen.chat.datasupply.GlobalConfig

class SubscribeVipOptionAdapter(list: MutableList<SubscribeVipOptionBean>) :
    BaseQuickAdapter<SubscribeVipOptionBean, BaseViewHolder>(R.layout.item_subscribe_option_year, list) {
    /**
     * Read once when the adapter is built, so a later change in GlobalConfig only shows up in a
     * newly built adapter.
     */
    private val dailyCostMode: Int = GlobalConfig.showDailyCost()
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: SubscribeVipOptionBean) {
        // Saving against the original price, given to the layout binding; for example, original 98
        // and price 68 give 30.
        val discount = item.original - item.price
        val bind = DataBindingUtil.bind<ItemSubscribeOptionYearBinding>(holder.itemView)
        bind?.let {
            bind.bean = item
            bind.discount = discount
            bindPriceViews(item, bind.tvPrice, bind.tvOriginalPrice)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindPriceViews(bean: SubscribeVipOptionBean, priceView: TextView, originalPriceView: TextView) {
        val dailyCostDesc = bean.dailyCostDesc
        val dailyCost = bean.dailyCost
        if (dailyCostMode == 0) { //默认展示
            priceView.text = "¥" + bean.price
            originalPriceView.text = "¥" + bean.original
            //添加删除线（中划线）
            originalPriceView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // In a non-zero mode, a missing or empty description or amount leaves both price views
            // untouched by this method.
            if (!dailyCostDesc.isNullOrEmpty() && !dailyCost.isNullOrEmpty()) {
                if (dailyCostMode == 1) { //每日花费文字在真实价格上方
                    priceView.textSize = 15f
                    priceView.text = createDailyCostSpan(dailyCostDesc!!, dailyCost!!)
                    originalPriceView.text = "¥" + bean.price
                    // The cast requires the original-price view to sit in a ConstraintLayout.
                    // Margins are 4dp top and 20dp bottom here, against 15dp bottom in the other
                    // branch.
                    val layoutParams = originalPriceView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.setMargins(0, dp2px(4), 0, dp2px(20))
                } else { //每日花费文字在真实价格下方
                    originalPriceView.textSize = 14f
                    // The description is used as a format pattern with the amount as its single
                    // argument, and the result is shown without any size span.
                    originalPriceView.text = dailyCostDesc!!.format(dailyCost)
                    priceView.text = "¥" + bean.price
                    val layoutParams = originalPriceView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.setMargins(0, dp2px(4), 0, dp2px(15))
                }
            }
        }
    }

    private fun createDailyCostSpan(desc: String, dailyCost: String): SpannableString {
        val text = desc.format(dailyCost)
        // Example: desc "%s per day" and dailyCost "1.99" give "1.99 per day", index 0, so
        // characters 0 to 4 are drawn at 19sp. If the amount isn't found, index is -1, setSpan
        // throws, and the catch returns the text without the span.
        val index = text.indexOf(dailyCost)
        val spanString = SpannableString(text)
        try {
            spanString.setSpan(
                AbsoluteSizeSpan(sp2px(19f)),
                index,
                index + dailyCost.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return spanString
    }
}
