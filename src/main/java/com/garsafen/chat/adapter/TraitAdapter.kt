/*
 * Shows traits in a list that seems endless by repeating the same items. Each row has a name, an
 * optional emoji image loaded by GlideUtils, and a background that marks selection.
 * onBindViewHolder maps each adapter position to a trait index and installs a click handler that
 * passes both numbers and the item to the registered listener. Selection lives in each
 * CategoryInfoBean's isSelect, so all rows showing the same trait share it.
 */
package com.garsafen.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.view.rounded.RoundedRelativeLayout
import com.garsafen.chat.R
import com.garsafen.chat.bean.CategoryInfoBean

class TraitAdapter(private var context: Context, private var traits: List<CategoryInfoBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int, childPosition: Int, item: CategoryInfoBean)
    }

    /**
     * Checked on each bind. Register it before rows are bound, since rows already bound get no
     * click handler until they are bound again.
     */
    private var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TraitHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_personal_setting_tv, parent, false)
        return TraitHolder(view)
    }

    /**
     * With any traits, a very large count makes the list appear endless; real items repeat by taking
     * the position modulo traits.size. With no traits the list is empty.
     */
    override fun getItemCount(): Int = if (traits.isEmpty()) 0 else Integer.MAX_VALUE

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Example: with 3 traits, position 7 maps to trait 1. With no traits, getItemCount returns
        // 0, so this modulo is never reached.
        val childPosition = position % traits.size
        val item = traits[childPosition]
        val mHolder = holder as TraitHolder
        // The tag holds the raw adapter position, not the trait index.
        mHolder.itemView.tag = position
        val traitsItem = traits[0]
        // Only the very first row qualifies, and there item and traitsItem are the same bean.
        if (position == 0 && traitsItem.isSelect && childPosition == 0) {
            item.isSelect = true
        }
        mHolder.tvTrait.text = item.name
        val emoji = item.emoji
        if (emoji.isNullOrEmpty()) {
            mHolder.ivEmoji.visibility = View.GONE
        } else {
            mHolder.ivEmoji.visibility = View.VISIBLE
            GlideUtils.loadImageView(context, emoji!!, mHolder.ivEmoji)
        }
        val relativeLayout = mHolder.rlContainer
        // New params replace the layout's own on every bind, giving each recycled row 16dp top and
        // 8dp end margins plus fixed padding. They require the container's parent to be a
        // LinearLayout.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, dp2px(16), dp2px(8), 0)
        relativeLayout.layoutParams = params
        relativeLayout.setPadding(dp2px(16), dp2px(20), dp2px(16), dp2px(20))

        // Both branches set a background, so a recycled row never keeps the previous trait's look.
        if (item.isSelect) {
            mHolder.rlContainer.setBackgroundResource(R.drawable.bg_trait_selected)
        } else {
            mHolder.rlContainer.setBackgroundResource(R.drawable.bg_item_home_keyboard_rv)
        }
        if (itemClickListener != null) {
            // Captures this bind's position, childPosition and item; binding the row again
            // replaces the handler.
            mHolder.itemView.setOnClickListener { view: View? ->
                itemClickListener!!.onItemClick(
                    position,
                    childPosition,
                    item
                )
            }
        }
    }

    inner class TraitHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder and reused on every bind.
         */
        var tvTrait: TextView = itemView.findViewById(R.id.tv_personal_setting)
        var ivEmoji: ImageView = itemView.findViewById(R.id.iv_emoji)
        var rlContainer: RoundedRelativeLayout = itemView.findViewById(R.id.rl_container)
    }
}
