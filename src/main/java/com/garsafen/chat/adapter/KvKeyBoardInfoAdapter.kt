/*
 * Fills keyboard key cells from the list it is given: an entry whose id is -1 gets a fixed added
 * icon and the paste text color, and every other entry gets black text and its own image loaded
 * through Glide.
 */
package com.garsafen.chat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.R
import com.garsafen.chat.bean.KeyboardInfoBean

class KvKeyBoardInfoAdapter(list: MutableList<KeyboardInfoBean>) : BaseQuickAdapter<KeyboardInfoBean, BaseViewHolder>(R.layout.item_keyboard_view,list) {

    override fun convert(holder: BaseViewHolder, item: KeyboardInfoBean) {
        val tvKeyName = holder.getView<TextView>(R.id.tv_key_name)
        val ivEmoji = holder.getView<ImageView>(R.id.iv_emoji)
        tvKeyName.text = item.name
        if (item.id == -1){
            tvKeyName.setTextColor(context.resources.getColor(R.color.tv_keyboard_paste_color))
            ivEmoji.visibility = View.VISIBLE
            ivEmoji.setImageResource(R.mipmap.icon_keyboard_added)
        }else{
            tvKeyName.setTextColor(context.resources.getColor(R.color.black))
            val emoji = item.emoji
            // Entries without an emoji stop here, before the image is made visible; their text
            // color is already set, but the image view keeps whatever visibility an earlier bind
            // gave it.
            if (emoji.isNullOrEmpty()) return
            ivEmoji.visibility = View.VISIBLE
            GlideUtils.loadImageView(context, emoji!!, ivEmoji)
        }
    }
}
