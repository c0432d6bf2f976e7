/*
 * Shows hobby categories as labeled chips with an optional image loaded through Glide, using a
 * distinct background when the item is marked selected.
 */
package com.garsafen.chat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.base.view.rounded.RoundedRelativeLayout
import com.garsafen.chat.R
import com.garsafen.chat.bean.CategoryInfoBean

class HobbyAdapter : BaseQuickAdapter<CategoryInfoBean, BaseViewHolder>(
    R.layout.item_personal_setting_tv,
    null
) {
    override fun convert(holder: BaseViewHolder, item: CategoryInfoBean) {
        val container = holder.getView<RoundedRelativeLayout>(R.id.rl_container)
        val ivEmoji = holder.getView<ImageView>(R.id.iv_emoji)
        val tvPersonal = holder.getView<TextView>(R.id.tv_personal_setting)
        tvPersonal.text = item.name
        // The image is loaded and shown only for a non-empty value; otherwise its visibility is
        // left as the layout or an earlier bind set it.
        item.emoji?.let {
            if (!TextUtils.isEmpty(it)){
                GlideUtils.loadImageView(context, it, ivEmoji)
                ivEmoji.visibility = View.VISIBLE
            }
        }
        container.setBackgroundResource(
            if (item.isSelect)
                R.drawable.bg_trait_selected
            else
                R.drawable.bg_item_home_keyboard_rv)
    }
    /**
     * The argument is the position RecyclerView passes, so every position becomes its own view
     * type and a recycled holder is only reused for that same position.
     */
    override fun getItemViewType(viewType: Int): Int {
        return viewType
    }

}
