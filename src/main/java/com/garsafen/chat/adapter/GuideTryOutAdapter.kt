/*
 * Binds a guided sample chat as a list of bubbles: left bubbles hold either one text or a title, a
 * prompt and a column of copyable tips, and right bubbles hold the user's message beside an avatar
 * picked from the global user profile's gender. Data binding is attached to each item view when
 * its holder is created, and convert reads that binding back by item type to fill it. All widths
 * come from the screen width and narrow step by step from the right bubble to the left bubble to
 * the text inside it.
 */
package com.garsafen.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.getScreenWidth
import com.garsafen.base.view.rounded.RoundedLinearLayout
import com.garsafen.chat.R
import com.garsafen.chat.bean.QuesExampleBean
import com.garsafen.chat.databinding.ItemTryOutLeftMessageBinding
import com.garsafen.chat.databinding.ItemTryOutRightMessageBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.extend.copyContentToClipBoard

class GuideTryOutAdapter :
    BaseMultiItemQuickAdapter<QuesExampleBean, BaseViewHolder>(null) {

    /**
     * Both left types share one layout that holds a single-text view and a multi-part section;
     * convert shows one and hides the other, so both visibilities must be set on every bind of a
     * recycled holder.
     */
    init {
        addItemType(QuesExampleBean.LEFT_ONE_MESSAGE, R.layout.item_try_out_left_message)
        addItemType(QuesExampleBean.LEFT_MORE_MESSAGE, R.layout.item_try_out_left_message)
        addItemType(QuesExampleBean.RIGHT_ONE_MESSAGE, R.layout.item_try_out_right_message)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Attaches a binding to each new item view; convert reads it back with getBinding, and if
        // none were attached the apply blocks would be skipped and the row left unfilled.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: QuesExampleBean) {
        // Widths nest: maxWidth is the screen less 12dp on each side, the left bubble is 56dp
        // narrower, and text inside it is 56dp narrower again; at 1080px wide with dp2px(1) = 3
        // that gives 1008, 840 and 672.
        val maxWidth = getScreenWidth() - dp2px(12) * 2
        val lMessageMaxWidth = maxWidth - dp2px(48) - dp2px(8)
        val lMoreMessageWidth = lMessageMaxWidth - dp2px(48) - dp2px(8)
        val gender = GlobalConfig.userBean?.extra?.gender

        if (item.itemType == QuesExampleBean.LEFT_ONE_MESSAGE) {
            holder.itemView.layoutParams.width = lMessageMaxWidth
            val binding = DataBindingUtil.getBinding<ItemTryOutLeftMessageBinding>(holder.itemView)
            binding?.apply {
                llMoreMessage.visibility = View.GONE
                tvOneMessage.visibility = View.VISIBLE
                tvOneMessage.maxWidth = lMoreMessageWidth
                tvOneMessage.text = item.title
            }
        } else if (item.itemType == QuesExampleBean.LEFT_MORE_MESSAGE) {
            holder.itemView.layoutParams.width = lMessageMaxWidth
            val binding = DataBindingUtil.getBinding<ItemTryOutLeftMessageBinding>(holder.itemView)
            binding?.apply {
                llMoreMessage.visibility = View.VISIBLE
                tvOneMessage.visibility = View.GONE
                tvMessageTitle.maxWidth = lMoreMessageWidth
                tvMessagePrompt.maxWidth = lMoreMessageWidth
                tvMessageTitle.text = item.title
                tvMessagePrompt.text = item.prompt
                // This return leaves convert entirely. Tips from a previous bind are cleared
                // first, then tips are inflated only when the list is non-empty, so they are
                // not added twice.
                llTips.removeAllViews()
                if (item.tips.isNullOrEmpty()) return
                // Only rows with tips get the section's width fixed; rows without tips keep
                // whatever width the layout or an earlier bind left.
                llMoreMessage.layoutParams.width = lMoreMessageWidth
                item.tips?.forEach { text ->
                    val messageView =
                        LayoutInflater.from(context).inflate(R.layout.item_try_out_message_copy, null)
                    val rlContainer: RoundedLinearLayout = messageView.findViewById(R.id.ll_container)
                    val tvMessage: TextView = messageView.findViewById(R.id.tv_message)
                    val ivCopy: ImageView = messageView.findViewById(R.id.iv_copy)
                    // The view is inflated without a parent, so its width is set here explicitly
                    // as LinearLayout parameters, matching the text width with wrapped height.
                    rlContainer.layoutParams = LinearLayout.LayoutParams(
                        lMoreMessageWidth, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    tvMessage.text = text
                    // Each listener captures its own tip text, so the icon copies the tip beside
                    // it.
                    ivCopy.setOnClickListener {
                        copyMessageText(text)
                    }
                    llTips.addView(messageView)
                }
            }
        } else if (item.itemType == QuesExampleBean.RIGHT_ONE_MESSAGE) {
            holder.itemView.layoutParams.width = maxWidth
            val binding = DataBindingUtil.getBinding<ItemTryOutRightMessageBinding>(holder.itemView)
            binding?.apply {
                // Only a gender equal to this literal selects the male avatar; any other value,
                // including a missing user, profile or gender, selects the female one.
                val avatarRes = if (gender == "男") {
                    R.mipmap.icon_experience_male
                } else {
                    R.mipmap.icon_experience_female
                }
                ivUserAvatar.setImageResource(avatarRes)
                tvUserMessage.maxWidth = lMoreMessageWidth
                tvUserMessage.text = item.title
            }
        }
    }

    private fun copyMessageText(text: String) {
        // 复制文本到粘贴板
        copyContentToClipBoard(context, text)
    }
}
