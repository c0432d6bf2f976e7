package com.garsafen.chat.ui.feedback

import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.R

/**
 * The feedback picture grid: picked pictures with a delete button, and the "add picture" slot.
 */
class FeedbackUploadAdapter(list: MutableList<FeedbackUploadBean>) :
    BaseMultiItemQuickAdapter<FeedbackUploadBean, BaseViewHolder>(list) {

    init {
        addItemType(FeedbackUploadBean.TYPE_ADD, R.layout.adapter_feecback_holder)
        addItemType(FeedbackUploadBean.TYPE_IMAGE, R.layout.adapter_feecback_image)
        addChildClickViewIds(R.id.iv_del)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Only the picture layout is a data binding layout.
        if (viewType == FeedbackUploadBean.TYPE_IMAGE) {
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }
    }

    override fun convert(holder: BaseViewHolder, item: FeedbackUploadBean) {
        if (item.itemType == FeedbackUploadBean.TYPE_IMAGE) {
            GlideUtils.loadImageView(context, item.imagePath, holder.getView<ImageView>(R.id.iv_img))
        }
    }
}
