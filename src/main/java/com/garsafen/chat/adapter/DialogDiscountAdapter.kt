/*
 * Shows KeyboardInfoBean entries as compact chips by reusing the keyboard item layout and resizing
 * it in code. Each chip gets a 32dp-tall container with 8dp corners, a 12sp name and a 12dp emoji
 * image.
 */
package com.garsafen.chat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.view.rounded.RoundedRelativeLayout
import com.garsafen.chat.R
import com.garsafen.chat.bean.KeyboardInfoBean

class DialogDiscountAdapter(list: MutableList<KeyboardInfoBean>)
    : BaseQuickAdapter<KeyboardInfoBean, BaseViewHolder>(R.layout.item_keyboard_view, list) {

    override fun convert(helper: BaseViewHolder, item: KeyboardInfoBean) {
        //  1.容器
        val rlContainer = helper.getView<RoundedRelativeLayout>(R.id.rl_container)
        //  2.键盘名字
        val tvKeyName = helper.getView<TextView>(R.id.tv_key_name)
        //  3.表情
        val ivEmoji = helper.getView<ImageView>(R.id.iv_emoji)

        // Height, radius and emoji size are converted from dp and written on every bind.
        rlContainer.layoutParams.height = 32.dp2px()
        rlContainer.setRoundedRadius(8f.dp2px())
        ivEmoji.layoutParams.apply {
            this.width = 12.dp2px()
            this.height = 12.dp2px()
        }
        tvKeyName.textSize = 12f
        tvKeyName.text = item.name

        val emoji = item.emoji
        // The emoji view is made visible and loaded only when the emoji is non-empty. An empty one
        // leaves the view's visibility as it was.
        if (!emoji.isNullOrEmpty()) {
            ivEmoji.visibility = View.VISIBLE
            GlideUtils.loadImageView(context, emoji!!, ivEmoji)
        }
    }
}
