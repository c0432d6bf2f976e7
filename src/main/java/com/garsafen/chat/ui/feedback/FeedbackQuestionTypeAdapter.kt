package com.garsafen.chat.ui.feedback

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.chat.R

/**
 * Question category chips of the feedback form; the tab's isSelected drives the chip's selected
 * state.
 */
class FeedbackQuestionTypeAdapter(list: MutableList<FeedbackConfigBean.FeedbackCategoryTabBean>) :
    BaseQuickAdapter<FeedbackConfigBean.FeedbackCategoryTabBean, BaseViewHolder>(
        R.layout.adapter_feecback_question_type,
        list
    ) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: FeedbackConfigBean.FeedbackCategoryTabBean) {
        val tvQuestionType = holder.getView<TextView>(R.id.tv_question_type)
        tvQuestionType.text = item.category
        tvQuestionType.isSelected = item.isSelected
    }
}
