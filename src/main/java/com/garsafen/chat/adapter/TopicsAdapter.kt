/*
 * Lists CategoryInfoBean items with the keyboard-item layout, writing only each item's name into
 * tv_key_name. The list passed at construction serves as the adapter's data.
 */
package com.garsafen.chat.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.chat.R
import com.garsafen.chat.bean.CategoryInfoBean

class TopicsAdapter(list: MutableList<CategoryInfoBean>) :
    BaseQuickAdapter<CategoryInfoBean, BaseViewHolder>(R.layout.item_keyboard_view, list) {
    override fun convert(holder: BaseViewHolder, item: CategoryInfoBean) {
        holder.getView<TextView>(R.id.tv_key_name).text = item.name
    }
}
