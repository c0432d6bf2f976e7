/*
 * Binds subscription comments through the layout's bean variable and loads the avatar when an icon
 * url exists. Each card's width is fixed when its holder is created: two thirds of the screen
 * width minus three 16dp margins.
 */
package com.garsafen.chat.adapter

import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.getScreenWidth
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.R
import com.garsafen.chat.bean.SubscribeCommentBean
import com.garsafen.chat.databinding.ItemSubscribeCommentBinding

class SubscribeCommentAdapter :
    BaseQuickAdapter<SubscribeCommentBean, BaseViewHolder>(R.layout.item_subscribe_comment) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        //评论的宽设置为去掉边距后屏幕宽度的2/3
        val width = getScreenWidth() - dp2px(16) * 3
        // Integer division runs first, so any remainder is dropped. Example: a 1080 px screen at
        // 48 px per 16dp gives 936, then 312 * 2 = 624.
        viewHolder.itemView.layoutParams.width = width / 3 * 2
    }

    override fun convert(holder: BaseViewHolder, item: SubscribeCommentBean) {
        val binding = DataBindingUtil.bind<ItemSubscribeCommentBinding>(holder.itemView)

        binding?.run {
            // The layout's binding expressions read bean; only the avatar is set by hand.
            bean = item

            val icon = item.icon
            if (!TextUtils.isEmpty(icon)) {
                GlideUtils.loadImageView(context, icon!!, ivAvatar)
            }
        }
    }
}
