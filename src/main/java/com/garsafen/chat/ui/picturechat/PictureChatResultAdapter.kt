/*
 * Binds picture-chat result items through data binding and keeps a per-item selection used for
 * bulk deletion. Each holder gets its binding when created, and convert then fills it, hiding or
 * applying a blur over the topic depending on lock state, VIP status and topic text. Payload
 * updates rebind only the selected flag. Child clicks on the title and unlock views reach the
 * adapter's child-click listener.
 */
package com.garsafen.chat.ui.picturechat

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.R
import com.garsafen.chat.databinding.ItemPictureChatResultBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.view.blurview.BlurAlgorithm
import com.garsafen.chat.view.blurview.BlurView
import com.garsafen.chat.view.blurview.RenderEffectBlur
import com.garsafen.chat.view.blurview.RenderScriptBlur

class PictureChatResultAdapter : BaseQuickAdapter<PictureChatResultBean, BaseViewHolder>(
    R.layout.item_picture_chat_result, null
) {
    init {
        addChildClickViewIds(R.id.tv_title)
        addChildClickViewIds(R.id.tv_topic_unlock)
    }
    @SuppressLint("NotifyDataSetChanged")
    fun delSelect() {
        data.removeAll { it.selected }
        notifyDataSetChanged()
    }

    /**
     * Blurs the recycler view content behind blurView at radius 5. Setup exceptions are caught and
     * printed so binding continues.
     */
    private fun applyBlur(blurView: BlurView) {
        try {
            blurView.setupWith(recyclerView, createBlurAlgorithm()).setBlurRadius(5f)
            blurView.setupWith(recyclerView, createBlurAlgorithm()).setBlurRadius(5f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createBlurAlgorithm(): BlurAlgorithm {
        // Android 12 (S) and above uses RenderEffect-based blur. Older versions use RenderScript,
        // which needs a context.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(context)
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Attaches a binding once per item view, so convert and the payload path can get it with
        // getBinding. Without it getBinding returns null and those rows stay unbound.
        DataBindingUtil.bind<ItemPictureChatResultBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: PictureChatResultBean) {
        val binding = DataBindingUtil.getBinding<ItemPictureChatResultBinding>(holder.itemView)
        if (binding != null) {
            binding.selected = item.selected
            binding.bean = item
            val topic = item.topic
            binding.tvTopic.text = topic
            // The blur is shown only when isLocked is 0, the user is not VIP and the topic is
            // non-empty, and the topic is then held to at least three lines. Any other case hides
            // the blur and removes the line minimum.
            if (item.isLocked != 0 || GlobalConfig.checkIsVip() || topic.isNullOrEmpty()){
                binding.blurView.visibility = View.GONE
                binding.tvTopic.text = item.topic
                binding.tvTopic.minLines = 0
            } else {
                val blurView = binding.blurView
                applyBlur(blurView)
                binding.tvTopic.minLines = 3
                binding.blurView.visibility = View.VISIBLE
            }
            // Applies the bound variables now rather than on the next frame, so the row is drawn
            // with current values.
            binding.executePendingBindings()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshEditStatus(b: Boolean) {
        for (pictureChatResultBean in data) {
            pictureChatResultBean.editStatus = b
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the ids of selected items in list order, or an empty array when none are selected.
     */
    fun selectedIds(): Array<Int> {
        return data.filter { it.selected }.map { it.id }.toTypedArray()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is used, and it must be a PictureChatResultBean because it is
            // cast directly. Only its selected flag is rebound.
            payloads[0].let {
                val bean = it as PictureChatResultBean
                val binding = DataBindingUtil.getBinding<ItemPictureChatResultBinding>(holder.itemView)
                if (binding != null) {
                    binding.selected = bean.selected
                    binding.executePendingBindings()
                }
            }
        }
    }
}
