/*
 * Shows trait cards with a name, an optional emoji, and a delete icon that appears only on
 * selected cards. Binding runs in onBindViewHolder from the constructor list, while convert stays
 * empty. Taps on the delete icon reach the child click listener.
 */
package com.garsafen.chat.adapter

import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.R
import com.garsafen.chat.bean.CategoryInfoBean
import com.garsafen.chat.databinding.ItemMyKeyboardBinding

class SelectTraitAdapter(var list: MutableList<CategoryInfoBean>) :
    BaseQuickAdapter<CategoryInfoBean, BaseViewHolder>(
        R.layout.item_my_keyboard,
        list
    ) {

    init {
        addChildClickViewIds(R.id.iv_cut)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Returns the binding already attached to this view, or creates one on the first bind.
        val binding: ItemMyKeyboardBinding? = DataBindingUtil.bind(holder.itemView)
        val item = list[position]
        val select: Boolean = item.isSelect
        val emojiUrl: String? = item.emoji
        binding?.let {

            /* 显示state item */
            binding.ivCut.setImageResource(R.mipmap.icon_delete)
            // isSelect drives both the delete icon's visibility and the selected background.
            if (select) {
                binding.ivCut.visibility = View.VISIBLE
                binding.rlContainer.setBackgroundResource(R.drawable.bg_trait_selected)
            } else {
                binding.ivCut.visibility = View.GONE
                binding.rlContainer.setBackgroundResource(R.drawable.bg_item_home_keyboard_rv)
            }
            binding.tvPersonalSetting.text = item.name

            // A null or empty emoji url skips the image load.
            if (!TextUtils.isEmpty(emojiUrl)) {
                binding.ivEmoji.visibility = View.VISIBLE
                GlideUtils.loadImageView(context, emojiUrl!!, binding.ivEmoji)
            }

            // Only the last card shows the spacer; with 5 items, that is position 4.
            binding.viewSpace.visibility = if (position == list.size - 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: CategoryInfoBean) {
    }

    /**
     * One view type per position, so holders are not shared between positions.
     */
    override fun getDefItemViewType(position: Int): Int {
        return position
    }
}
