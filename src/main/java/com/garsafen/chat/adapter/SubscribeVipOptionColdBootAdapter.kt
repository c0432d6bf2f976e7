/*
 * Binds subscription options into a cold-boot row layout, setting the bean and its discount
 * through data binding, then writing the price texts by hand. The mode from
 * GlobalConfig.showDailyCost() is read once per adapter, and mode 0 shows the price with a
 * struck-through original. Both other modes use the enlarged-amount span at 15sp and leave margins
 * alone. They differ only in which view gets the span and which gets the plain price.
 */
package com.garsafen.chat.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.sp2px
import com.garsafen.chat.R
import com.garsafen.chat.bean.SubscribeVipOptionBean
import com.garsafen.chat.databinding.ItemSubscribeOptionColdBootBinding
import com.garsafen.chat.datasupply.GlobalConfig

class SubscribeVipOptionColdBootAdapter(list: MutableList<SubscribeVipOptionBean>) :
    BaseQuickAdapter<SubscribeVipOptionBean, BaseViewHolder>(R.layout.item_subscribe_option_cold_boot, list) {
    private val dailyCostMode: Int = GlobalConfig.showDailyCost()
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Attaches the binding once per holder, so convert can fetch the same binding again with
        // DataBindingUtil.bind.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: SubscribeVipOptionBean) {
        // Passed to the layout binding; for example, original 98 and price 68 give a discount of
        // 30.
        val discount = item.original - item.price
        val bind = DataBindingUtil.bind<ItemSubscribeOptionColdBootBinding>(holder.itemView)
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
            // In a non-zero mode with an empty description or amount, neither view is written
            // here.
            if (!dailyCostDesc.isNullOrEmpty() && !dailyCost.isNullOrEmpty()) {
                if (dailyCostMode == 1) { //每日花费文字在真实价格上方
                    priceView.textSize = 15f
                    priceView.text = createDailyCostSpan(dailyCostDesc!!, dailyCost!!)
                    originalPriceView.text = "¥" + bean.price
                } else { //每日花费文字在真实价格下方
                    originalPriceView.textSize = 15f
                    originalPriceView.text = createDailyCostSpan(dailyCostDesc!!, dailyCost!!)
                    priceView.text = "¥" + bean.price
                }
            }
        }
    }

    private fun createDailyCostSpan(desc: String, dailyCost: String): SpannableString {
        val text = desc.format(dailyCost)
        // indexOf finds the first occurrence of the amount, so if the description text holds the
        // same characters earlier, that earlier match is enlarged. A result of -1 makes setSpan
        // throw, and the catch returns the unstyled text.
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
