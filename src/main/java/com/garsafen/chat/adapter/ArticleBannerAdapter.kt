/*
 * Feeds banner items into image pages. onCreateHolder builds a rounded, full-size ImageView that
 * shows a theme-colour fill, and onBindView loads each item's url into it.
 */
package com.garsafen.chat.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.R
import com.garsafen.chat.bean.BannerBean
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class ArticleBannerAdapter(imageUrls: List<BannerBean>) :
    BannerAdapter<BannerBean, ArticleBannerAdapter.ImageHolder>(imageUrls) {

    override fun onBindView(holder: ImageHolder, data: BannerBean, position: Int, size: Int) {
        val url = data.url
        // When the url is null or empty, nothing is loaded and the holder keeps whatever image it
        // already shows.
        if (!url.isNullOrEmpty()) {
            val imageView = holder.imageView
            imageView.visibility = View.VISIBLE
            Glide.with(holder.itemView.context)
                .load(url)
                .into(imageView)
        }
    }

    class ImageHolder(view: View) :
        RecyclerView.ViewHolder(view) {
            /**
             * The cast works only because onCreateHolder passes in a bare ImageView as the item
             * view.
             */
            var imageView: ImageView = view as ImageView
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int) : ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Shows the theme colour until an image loads, and keeps showing it when no url is given.
        imageView.setImageResource(R.color.theme_font_color)
        imageView.setScaleType(ImageView.ScaleType.FIT_XY)
        imageView.setAdjustViewBounds(true)
        BannerUtils.setBannerRound(imageView, 16f)
        return ImageHolder(imageView)
    }
}
