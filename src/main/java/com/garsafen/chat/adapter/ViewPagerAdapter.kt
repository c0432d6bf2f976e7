/*
 * Pages for a picture viewer. For each position it inflates a FramePhotoBinding, loads the address
 * through GlideUtils into the photo view and adds the page to the container. The root view serves
 * as the page's key.
 */
package com.garsafen.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.databinding.FramePhotoBinding

/**
 * Pages of a picture viewer: one zoomable PhotoView per picture address.
 */
class ViewPagerAdapter(private val imageUrls: List<String>, private val context: Context) : PagerAdapter() {

    override fun getCount(): Int = imageUrls.size

    /**
     * This holds because instantiateItem returns the page's root view itself as the key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false because the page is added by hand below, as PagerAdapter expects.
        val binding = FramePhotoBinding.inflate(LayoutInflater.from(context), container, false)
        GlideUtils.loadImageView(context, imageUrls[position], binding.photoView)
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the page's root view, so it can be removed directly.
        container.removeView(`object` as View)
    }
}
