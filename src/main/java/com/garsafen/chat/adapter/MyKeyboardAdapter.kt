/*
 * Lists the user's keyboard entries in a draggable BaseQuickAdapter, binding each row's name,
 * optional emoji and cut button through data binding. Taps on the cut button reach the host
 * through the child-click listener. Binding the row at layout position 4 opens the newbie guide
 * for that entry.
 */
package com.garsafen.chat.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.R
import com.garsafen.chat.bean.KeyboardInfoBean
import com.garsafen.chat.databinding.ItemMyKeyboardBinding
import com.garsafen.chat.ui.guide.NewbieGuideView

class MyKeyboardAdapter(mData: MutableList<KeyboardInfoBean>) :
    BaseQuickAdapter<KeyboardInfoBean, BaseViewHolder>(R.layout.item_my_keyboard, mData),
    DraggableModule {

    /**
     * Registering iv_cut routes its taps to the child-click listener instead of the item-click
     * listener.
     */
    init {
        // item内部按钮
        addChildClickViewIds(
            R.id.iv_cut
        )
    }

    private fun showNewbieGuide(view : View,item : KeyboardInfoBean){
        // The adapter's context must be a FragmentActivity, or this cast throws.
        val curActivity = context as FragmentActivity
        val newbieGuide = NewbieGuideView(curActivity,view)
        newbieGuide.showMyKeyboardGuide(item)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Creates the binding once per holder, so the bind call in convert returns that existing
        // binding.
        DataBindingUtil.bind<ItemMyKeyboardBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: KeyboardInfoBean) {
        val binding = DataBindingUtil.bind<ItemMyKeyboardBinding>(helper.itemView)
        if(binding != null){
            binding.rlContainer.setBackgroundResource(R.drawable.bg_item_home_keyboard_rv)
            binding.ivCut.visibility = View.VISIBLE
            binding.tvPersonalSetting.text = item.name
            // Holders are recycled, so the emoji is cleared and hidden first; otherwise an entry
            // without an emoji would show the previous row's image.
            binding.ivEmoji.setImageResource(0)
            binding.ivEmoji.visibility = View.GONE
            val emoji = item.emoji
            if (!emoji.isNullOrEmpty()) {
                binding.ivEmoji.visibility = View.VISIBLE
                GlideUtils.loadImageView(this.context, emoji, binding.ivEmoji)
            }
            binding.executePendingBindings()
            // This runs on every bind of position 4, including rebinds after scrolling or
            // dragging.
            if(helper.layoutPosition == 4){
                showNewbieGuide(helper.itemView,item)
            }
        }
    }
}
