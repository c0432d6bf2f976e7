/*
 * Lists keyboard entries as chips with a name and, when present, an image loaded through Glide,
 * always on the same unselected background.
 */
package com.garsafen.chat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.base.view.rounded.RoundedRelativeLayout
import com.garsafen.chat.R
import com.garsafen.chat.bean.KeyboardInfoBean

class HomePersonalSettingAdapter : BaseQuickAdapter<KeyboardInfoBean, BaseViewHolder>(
    R.layout.item_personal_setting_tv,
    null
) {

    override fun convert(holder: BaseViewHolder, item: KeyboardInfoBean) {
        val rlContainer = holder.getView<RoundedRelativeLayout>(R.id.rl_container)
        val tvPersonal = holder.getView<TextView>(R.id.tv_personal_setting)
        val ivEmoji = holder.getView<ImageView>(R.id.iv_emoji)
        rlContainer.setBackgroundResource(R.drawable.bg_item_home_keyboard_rv)
        tvPersonal.text = item.name
        item.emoji?.let {
            // Because let is inline, this return leaves convert; a null or empty value leaves the
            // image view's visibility as it was, which an earlier bind of a recycled holder may
            // have set to visible.
            if (it.isNullOrEmpty()) return
            ivEmoji.visibility = View.VISIBLE
            GlideUtils.loadImageView(context, it, ivEmoji)
        }
    }
}
