/*
 * Lists tutorial channel entries in a dialog and binds each name through data binding. The binding
 * is attached when the holder is created and reused by convert, and taps on the delete/add icon go
 * to the adapter's child-click listener.
 */
package com.garsafen.chat.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.chat.R
import com.garsafen.chat.bean.TutorialsCategoryBean
import com.garsafen.chat.databinding.ItemDialogChannelRecyclerBinding

class DialogChannelRecyclerAdapter(list: MutableList<TutorialsCategoryBean.TutorialChannelBean>)
    : BaseQuickAdapter<TutorialsCategoryBean.TutorialChannelBean, BaseViewHolder>(R.layout.item_dialog_channel_recycler, list) {

    /**
     * Public reference to the list passed to the constructor.
     */
    var list: MutableList<TutorialsCategoryBean.TutorialChannelBean> = list

    override fun convert(helper: BaseViewHolder, item: TutorialsCategoryBean.TutorialChannelBean) {
        val binding = DataBindingUtil.bind<ItemDialogChannelRecyclerBinding>(helper.itemView)
        if (binding != null) {
            binding.name = item.name
            // Applies the name to the view now rather than on the next frame.
            binding.executePendingBindings()
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ItemDialogChannelRecyclerBinding>(viewHolder.itemView)
    }

    init {
        addChildClickViewIds(R.id.iv_delete_add)
    }
}
