/*
 * Binds search-rank rows for a BaseQuickAdapter. Each holder gets its data binding once when it is
 * created, and convert fetches it again to fill the row. The first three positions show rank
 * images and every later row shows its 1-based number as text. Because holders are recycled, both
 * branches set the visibility of both views.
 */
package com.garsafen.chat.ui.search

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.chat.R
import com.garsafen.chat.bean.SearchRankBean
import com.garsafen.chat.databinding.ItemSearchHotListBinding

class SearchHotListAdapter(data: MutableList<SearchRankBean>) : BaseQuickAdapter<SearchRankBean, BaseViewHolder>(R.layout.item_search_hot_list, data) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // convert depends on this binding. If a holder had none, getBinding would give null and
        // the row would be left unfilled.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: SearchRankBean) {
        DataBindingUtil.getBinding<ItemSearchHotListBinding>(holder.itemView)?.also { binding ->
            val layoutPosition = holder.layoutPosition
            // Positions 0, 1 and 2 get images. Position 5, for example, takes the else branch and
            // shows "6".
            if (layoutPosition < 3) {
                // 需要添加图标的时候
                val imageResId = if (layoutPosition == 0) R.mipmap.icon_personal_sort_one
                else if (layoutPosition == 1) R.mipmap.icon_personal_sort_two
                else R.mipmap.icon_personal_sort_three
                // INVISIBLE keeps the number's space in the layout, whereas the image is made GONE
                // in the other branch.
                binding.tvNum.visibility = View.INVISIBLE
                binding.ivNum.visibility = View.VISIBLE
                binding.ivNum.setImageResource(imageResId)
            } else {
                binding.ivNum.visibility = View.GONE
                // Rows are 0-based, so the fourth row shows "4". The number is made visible
                // again here since a recycled holder may have hidden it.
                binding.tvNum.visibility = View.VISIBLE
                binding.tvNum.text = (holder.layoutPosition + 1).toString()
            }
            binding.tvContent.text = item.title
            // Applies the bound values now rather than on the next frame, so a recycled row does
            // not briefly show old content.
            binding.executePendingBindings()
        }
    }
}
