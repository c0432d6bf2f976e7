/*
 * Shows history rows of CustomPersonalBean, each with an avatar, a name, a creation time and a
 * status button. The button's text, padding, corner radius and colors depend on status. convert
 * binds through data binding and picks the button style with a when over status. Taps on the
 * button go to the adapter's child-click listener.
 */
package com.garsafen.chat.adapter

import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.R
import com.garsafen.chat.bean.CustomPersonalBean
import com.garsafen.chat.databinding.ItemCustomHistoryBinding

class CustomHistoryAdapter(list:MutableList<CustomPersonalBean>) :
    BaseQuickAdapter<CustomPersonalBean, BaseViewHolder>(R.layout.item_custom_history, list) {

    init {
        addChildClickViewIds(R.id.tv_add_status)
    }
    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position and each row gets its own holder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun convert(helper: BaseViewHolder, item: CustomPersonalBean) {
        val avatar = item.avatar
        val status = item.status

        val binding = DataBindingUtil.bind<ItemCustomHistoryBinding>(helper.itemView)
        if (binding != null) {
            if (!TextUtils.isEmpty(avatar)) {
                // Avatar is loaded only when non-empty; otherwise the row shows the default avatar.
                GlideUtils.loadImageView(context, avatar!!, binding.ivAvatar)
            } else {
                binding.ivAvatar.setImageResource(R.mipmap.icon_user_default_avatar)
            }
            //  昵称
            binding.tvPersonalName.text = item.name

            //  创建时间
            binding.tvCreateTime.text = item.dateTime

            //  0:待生成，1:添加键盘，其他:已添加
            val tips: String
            val verPadding: Int
            val horPadding: Int
            val radius: Float
            // Every branch below overwrites these defaults.
            var textColor: Int = R.color.white
            var bgColor: Int = R.color.white
            // Status 0 gives a pink pill and 1 a pill in the accent color. Any other value,
            // including negatives, gives a flat, unpadded white label with hint-colored text.
            when (status) {
                0 -> {
                    tips = "待生成"
                    verPadding = 5
                    horPadding = 14
                    radius = 28f
                    textColor = R.color.white
                    bgColor = R.color.color_pink
                }
                1 -> {
                    tips = "添加键盘"
                    verPadding = 5
                    horPadding = 14
                    radius = 28f
                    textColor = R.color.white
                    bgColor = R.color.dialog_text_agreement_span_color
                }
                else -> {
                    tips = "已添加"
                    verPadding = 0
                    horPadding = 0
                    radius = 0f
                    textColor = R.color.hint_color
                    bgColor = R.color.white
                }
            }
            // Padding and radius are written in dp and converted to pixels; for example, 14
            // becomes 14dp of horizontal padding.
            binding.tvAddStatus.setPadding(horPadding.dp2px(), verPadding.dp2px(), horPadding.dp2px(), verPadding.dp2px())
            binding.tvAddStatus.setRoundedRadius(radius.dp2px())
            // getColor takes resource ids, so bgColor and textColor hold R.color ids rather than
            // color values.
            binding.tvAddStatus.setBackgroundColor(binding.tvAddStatus.context.resources.getColor(bgColor))
            binding.tvAddStatus.text = tips
            binding.tvAddStatus.setTextColor(binding.tvAddStatus.context.resources.getColor(textColor))
        }
    }
}
