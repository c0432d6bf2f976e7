/*
 * Binds a ranked list of personal entries: avatar, name, prompt, a usage count shortened past ten
 * thousand, a VIP lock, an add/added icon, and rank styling. Binding runs in onBindViewHolder from
 * the constructor list, and convert is left empty. Binding position 1 records that card and runs
 * showGuide, which needs setAlive(true) first. A tap on the guide is reported through
 * clickGuideItemListener.
 */
package com.garsafen.chat.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.R
import com.garsafen.chat.bean.CategoryInfoBean
import com.garsafen.chat.databinding.ItemPersonalBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.ui.guide.NewbieGuideView
import java.text.NumberFormat

/**
 * list is the same MutableList given to the base adapter, so onBindViewHolder indexes the
 * adapter's data.
 */
class PersonalPageItemAdapter(private val list: MutableList<CategoryInfoBean>) :
    BaseQuickAdapter<CategoryInfoBean, BaseViewHolder>(R.layout.item_personal, list) {

    private var alive = false
    private var guideView: NewbieGuideView? = null

    private var secondItemView: View? = null
    private var secondItemBound = false

    /**
     * Controls only whether the rank badge or number shows. The rank card backgrounds apply either
     * way.
     */
    private var showOrder = false

    var clickGuideItemListener: ((position: Int) -> Unit)? = null

    init {
        // Taps on the status icon reach the adapter's child click listener, not its item click
        // listener.
        addChildClickViewIds(R.id.iv_status)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        val guide = NewbieGuideView(context as FragmentActivity)
        guide.setAlive(alive)
        guideView = guide
    }

    fun setAlive(alive: Boolean) {
        this.alive = alive
    }

    fun setShowOrder(showOrder: Boolean) {
        this.showOrder = showOrder
    }

    /**
     * One view type per position, so holders, and their guides, are not recycled between
     * positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun showGuide() {
        guideView?.setAlive(alive)
        if (alive && secondItemBound) {
            var position = 0
            //需要获取第二个item的位置，但是data的长度不一定大于2
            if (data.size >= 2) {
                position = 1
            }
            val item = data[position]
            guideView?.showPersonalGuide(item, position, secondItemView) {
                clickGuideItemListener?.invoke(position)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = list[position]
        val binding: ItemPersonalBinding? = DataBindingUtil.getBinding(holder.itemView)
        binding?.run {
            val avatar = item.avatar
            if (!TextUtils.isEmpty(avatar)) {
                GlideUtils.loadImageView(
                    context, avatar!!,
                    ivPersonal
                )
            }
            tvName.text = item.name
            tvPrompt.text = item.prompt
            tvPrompt.ellipsize = TextUtils.TruncateAt.END

            // Counts of 10000 or more are divided by 10000, shown with at most one decimal, and
            // given the w suffix. Example: 12345 becomes 1.2345 and shows "1.2w人使用", while 10000
            // shows "1w人使用".
            val useNum = item.useNum
            if (useNum >= 10000) {
                val formatter = NumberFormat.getInstance()
                formatter.maximumFractionDigits = 1
                val s = formatter.format(useNum / 10000.0)
                tvUseCount.text = "$s" + "w人使用"
            } else {
                tvUseCount.text = "${useNum}人使用"
            }

            val isVipUser = GlobalConfig.checkIsVip()
            // A row is locked only when its isVip is 0 and the current user is not a VIP.
            val isVipLock = (item.isVip == 0) && !isVipUser

            //显示VIP标签
            ivVipTag.visibility = if (isVipLock) View.VISIBLE else View.GONE

            //显示图标
            val iconRes = if (item.isExist == 0) R.mipmap.ic_keyboard_added else {
                if (isVipLock) R.mipmap.ic_vip_locked else R.mipmap.ic_add
            }
            // An isExist of 0 shows the added icon even on locked rows. Otherwise a locked row
            // shows the locked icon and an unlocked row shows the add icon.
            ivStatus.setImageResource(iconRes)


            //排名逻辑
            if (position < 3) {
                tvSort.text = ""
                var rankIcon = 0
                var rankBackground = 0
                when (position) {
                    0 -> {
                        rankIcon = R.mipmap.icon_personal_sort_one
                        rankBackground = R.drawable.bg_personal_sort_one
                    }
                    1 -> {
                        rankIcon = R.mipmap.icon_personal_sort_two
                        rankBackground = R.drawable.bg_personal_sort_two
                    }
                    else -> {
                        rankIcon = R.mipmap.icon_personal_sort_three
                        rankBackground = R.drawable.bg_personal_sort_three
                    }
                }
                if (showOrder) {
                    tvSort.visibility = View.VISIBLE
                    tvSort.setBackgroundResource(rankIcon)
                } else {
                    tvSort.visibility = View.GONE
                }
                clContainer.setBackgroundResource(rankBackground)
            } else {
                if (showOrder) {
                    tvSort.text = "${position + 1}"
                    // Resource 0 clears any badge background still on the text view.
                    tvSort.setBackgroundResource(0)
                    tvSort.visibility = View.VISIBLE
                } else {
                    tvSort.visibility = View.GONE
                }
                clContainer.setBackgroundColor(Color.WHITE)
            }

            executePendingBindings()

            // Binding the second row records its view and triggers showGuide, again on each
            // rebind.
            if (holder.layoutPosition == 1) {
                secondItemView = holder.itemView
                secondItemBound = true
                showGuide()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: CategoryInfoBean) {
    }
}
