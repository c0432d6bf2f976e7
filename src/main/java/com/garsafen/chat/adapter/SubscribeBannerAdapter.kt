/*
 * Feeds a banner with image urls. Each page is a full-size, center-cropped ImageView with corners
 * rounded at 16 and a theme color shown until Glide loads the url.
 */
package com.garsafen.chat.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.R
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class SubscribeBannerAdapter(imageUrls: List<String>) :
    BannerAdapter<String, SubscribeBannerAdapter.ImageHolder>(imageUrls) {

    override fun onBindView(holder: ImageHolder, data: String, position: Int, size: Int) {
        // Blank urls skip loading and leave the theme color showing on the page.
        if (!isNullOrEmpty(data)) {
            Glide.with(holder.itemView).load(data).into(holder.imageView)
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        // parent is asserted non-null, and its context builds the page view.
        val imageView = ImageView(parent!!.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.color.theme_font_color)
            BannerUtils.setBannerRound(this, 16f)
        }
        return ImageHolder(imageView)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder passes only ImageViews.
         */
        var imageView: ImageView = view as ImageView
    }

}
