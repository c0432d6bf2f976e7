/*
 * Binds PictureChatBean rows into item_picture_chat through data binding, and shows a newbie guide
 * anchored to the first row once it is bound. onItemViewHolderCreated attaches the binding that
 * convert later reads back. It also builds a new NewbieGuideView for each holder, replacing the
 * previous one. The guide appears only when alive (set from outside via setAlive) and
 * hasGuideTarget (set when position 0 binds) are both true, so a caller can call setAlive and then
 * showGuide to retry.
 */
package com.garsafen.chat.ui.picturechat

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.chat.R
import com.garsafen.chat.databinding.ItemPictureChatBinding
import com.garsafen.chat.ui.guide.NewbieGuideView

class PictureChatAdapter: BaseQuickAdapter<PictureChatBean, BaseViewHolder>(
    R.layout.item_picture_chat
) {

    private var guideView: NewbieGuideView? = null

    private var guideTargetView: View? = null

    private var hasGuideTarget: Boolean = false

    private var alive: Boolean = false

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ItemPictureChatBinding>(viewHolder.itemView)
        // The cast throws ClassCastException if the adapter's context is not a FragmentActivity.
        guideView = NewbieGuideView(context as FragmentActivity)
        guideView?.setAlive(alive)
    }

    fun setAlive(alive: Boolean) {
        this.alive = alive
    }

    fun showGuide() {
        guideView?.setAlive(alive)
        if(alive && hasGuideTarget) {
            guideView?.showPictureChatGuide(getItem(0), guideTargetView)
        }
    }

    override fun convert(holder: BaseViewHolder, item: PictureChatBean) {
        val mDataBinding = DataBindingUtil.getBinding<ItemPictureChatBinding>(holder.itemView)
        mDataBinding?.let {
            // Alternates 0 and 1 by row: position 3 gives 1, position 4 gives 0.
            item.positionType = holder.layoutPosition % 2
            it.bean = item
            it.executePendingBindings()
            if(holder.layoutPosition == 0) {
                guideTargetView = holder.itemView
                hasGuideTarget = true
                showGuide()
            }
        }
    }
}
