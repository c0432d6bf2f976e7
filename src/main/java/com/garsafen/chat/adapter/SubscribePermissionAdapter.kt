/*
 * Shows a list of SubscribePermissionBean rows through data binding. Each row view gets its
 * binding when the holder is created, and convert later hands that row's bean to the same binding.
 */
package com.garsafen.chat.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.chat.R
import com.garsafen.chat.bean.SubscribePermissionBean
import com.garsafen.chat.databinding.ItemSubscribePermissionBinding

class SubscribePermissionAdapter : BaseQuickAdapter<SubscribePermissionBean, BaseViewHolder>(R.layout.item_subscribe_permission) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: SubscribePermissionBean) {
        // DataBindingUtil.bind returns the binding already attached in onItemViewHolderCreated.
        // executePendingBindings applies the new bean at once, so a recycled row doesn't briefly
        // show the old one.
        val bind = DataBindingUtil.bind<ItemSubscribePermissionBinding>(holder.itemView)
        bind?.let {
            bind.bean = item
            bind.executePendingBindings()
        }
    }
}
