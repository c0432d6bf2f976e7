/*
 * Shows category names, with a highlighted background on the selected one. The binding is attached
 * when the holder is created, and convert reuses it because DataBindingUtil.bind returns the
 * binding already on the view.
 */
package com.garsafen.chat.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.chat.R
import com.garsafen.chat.bean.CategoryBean
import com.garsafen.chat.databinding.ItemPersonalCategoryBinding

class PersonalCategoryAdapter :
    BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_personal_category) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: CategoryBean) {
        val binding = DataBindingUtil.bind<ItemPersonalCategoryBinding>(holder.itemView)

        binding?.run {
            item.run {
                tvName.text = this.category
                // isSelected picks the selected background; otherwise the unselected greeting
                // background is used.
                flContainer.setBackgroundResource(
                    if (this.isSelected) R.drawable.bg_personal_category_selected else
                        R.drawable.bg_greeting_unselected
                )
            }
            executePendingBindings()
        }
    }
}
